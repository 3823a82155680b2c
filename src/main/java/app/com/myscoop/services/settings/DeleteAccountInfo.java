/*
 * JSON body for the account-deletion request, holding a password, a Facebook token, a Twitter
 * token and secret, and a reason, each under the snake_case key in its annotation.
 */
package app.com.myscoop.services.settings;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountInfo {

	@SerializedName("password")
	private String password;
	@SerializedName("facebook_token")
	private String facebook_token;
	@SerializedName("twitter_access_token")
	private String twitter_access_token;
	@SerializedName("twitter_access_token_secret")
	private String twitter_access_token_secret;
	@SerializedName("reason")
	private String reason;

	/**
	 * No argument is checked here, so the caller decides which credential fields to fill in.
	 */
	public DeleteAccountInfo(String password, String facebook_token, String twitter_access_token, String twitter_access_token_secret, String reason) {
		this.password = password;
		this.facebook_token = facebook_token;
		this.twitter_access_token = twitter_access_token;
		this.twitter_access_token_secret = twitter_access_token_secret;
		this.reason = reason;
	}

}
