/*
 * Holds notification counts per kind (likes, rescoops, comments, mentions, follows), plus a
 * verification message, a welcome text and an inbox flag. totals first comes from the JSON key
 * "total". Each setter of one of the five counts then recomputes totals as their sum, which
 * replaces the server's value. The sum uses int arithmetic and can wrap on overflow.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class NotificationCount {

	/**
	 * The JSON key "verify" fills messageText.
	 */
	@SerializedName("verify")
    String messageText;

	@SerializedName("welcome")
	private String welcomeText;

	@SerializedName("likes")
	private int likes;
	
	@SerializedName("rescoops")
	private int rescoops;
	
	@SerializedName("comments")
	private int comments;
	
	@SerializedName("mention")
	private int mentions;
	
	@SerializedName("follows")
	private int follows;
	
	@SerializedName("total")
	private int totals;

	/**
	 * The JSON key "isInbox" fills this flag.
	 */
	@SerializedName("isInbox")
	private boolean hasNewScoopsInExclusiveInbox;

	/**
	 * For example, likes 2, rescoops 1, comments 3, mentions 0 and follows 4 give a total of 10.
	 */
	private void updateTotal() {
		setTotals(likes + rescoops + comments + mentions + follows);
	}

	public boolean hasNewScoopsInExclusiveInbox() {
		return hasNewScoopsInExclusiveInbox;
	}

	public int getComments() {
		return comments;
	}

	public int getFollows() {
		return follows;
	}

	public int getLikes() {
		return likes;
	}

	public int getMentions() {
		return mentions;
	}

	public String getMessageText() {
		return messageText;
	}

	public int getRescoops() {
		return rescoops;
	}

	public int getTotals() {
		return totals;
	}

	public String getWelcomeText() {
		return welcomeText;
	}

	public void setComments(int comments) {
		this.comments = comments;
		updateTotal();
	}

	public void setFollows(int follows) {
		this.follows = follows;
		updateTotal();
	}

	public void setHasNewScoopsInExclusiveInbox(boolean hasNewScoopsInExclusiveInbox) {
		this.hasNewScoopsInExclusiveInbox = hasNewScoopsInExclusiveInbox;
	}

	public void setLikes(int likes) {
		this.likes = likes;
		updateTotal();
	}

	public void setMentions(int mentions) {
		this.mentions = mentions;
		updateTotal();
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public void setRescoops(int rescoops) {
		this.rescoops = rescoops;
		updateTotal();
	}

	/**
	 * Sets the total directly; the next count setter replaces it with the recomputed sum.
	 */
	public void setTotals(int totals) {
		this.totals = totals;
	}

	public void setWelcomeText(String welcomeText) {
		this.welcomeText = welcomeText;
	}
}
