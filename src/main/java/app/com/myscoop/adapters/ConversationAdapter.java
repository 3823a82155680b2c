/*
 * Backs a swipeable list of conversations. Each row shows the other user's name, handle, verified
 * mark and avatar, plus an unread marker, a last-message preview and a relative time. generateView
 * inflates a row, wires its delete and block buttons to the callback, and fills it. fillValues
 * fills a given row for a position with the same steps. Each button stores its position as a tag,
 * so the callback receives whatever position was last written to that row.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.interfaces.IConversation;
import app.com.myscoop.models.Conversation;
import app.com.myscoop.models.chat.MessagesJson;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.CustomDateUtils;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.google.gson.Gson;

import java.util.List;

import org.joda.time.DateTime;

public class ConversationAdapter extends BaseSwipeAdapter {
	private Context mContext;
	private IConversation callback;
	/**
	 * Held by reference. getCount and both fill methods read it at the moment they are called.
	 */
	List<Conversation> conversations;
	private AuthenticationServiceInterface mAuthenticationService;

	public ConversationAdapter(Context mContext, List<Conversation> conversations, AuthenticationServiceInterface authenticationService, IConversation callback) {
		this.mContext = mContext;
		this.conversations = conversations;
		this.mAuthenticationService = authenticationService;
		this.callback = callback;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe layout id.
		return R.id.swipe;
	}

	@Override
	public void fillValues(int position, View convertView) {
		// Rewriting the tags on every fill keeps the delete and block buttons pointing at the
		// position this row now shows.
		convertView.findViewById(R.id.delete).setTag(position);
		convertView.findViewById(R.id.block).setTag(position);
		View unReadView = convertView.findViewById(R.id.flUnread);
		Conversation conversation = conversations.get(position);
		// The unread marker is shown only when the conversation is not yet seen.
		unReadView.setVisibility(conversation.isSeen() ? View.GONE : View.VISIBLE);

		String displayName;
		// The name falls back to the username when the profile's display name is null or empty.
		if(conversation.getUser().getProfile().getDisplayName() != null && !conversation.getUser().getProfile().getDisplayName().isEmpty()) {
			displayName = conversation.getUser().getProfile().getDisplayName();
		}
		else {
			displayName = conversation.getUser().getUsername();
		}
		((TextView) convertView.findViewById(R.id.tvDisplayName)).setText(displayName);

		convertView.findViewById(R.id.ivVerify).setVisibility(conversation.getUser().getProfile().isIs_verified() ? View.VISIBLE : View.GONE);

		((TextView) convertView.findViewById(R.id.tvUsername)).setText("@" + conversation.getUser().getUsername());

		ImageView avatar = ((ImageView) convertView.findViewById(R.id.ivAvatar));

		// The last message is stored as a JSON string. Any parse or field failure is logged, and
		// the preview text is cleared.
		try{
			Gson gson = new Gson();
			MessagesJson messagesJson = gson.fromJson(conversation.getLastMessages(), MessagesJson.class);
			if(messagesJson != null){
				String lastMsg = "";
					// The id compared with the current user is the offer sender's id when it is
					// set. When that field is 0, the message sender's id is used instead. For
					// example, id_user_sent_offer 0 with senderId 42 gives 42.
					long userId;
					if(messagesJson.getId_user_sent_offer() == 0)
						userId = messagesJson.getSenderId();
					else
						userId = messagesJson.getId_user_sent_offer();

				// Offer messages get a status line, worded by whether that id is the current user.
				// Any other message type shows the decoded message text. A status outside the
				// listed cases leaves the preview as the empty string.
				if(messagesJson.getMessageType() == MessagesJson.OFFER_TYPE){
					switch (messagesJson.getOfferStatus()){
						case MessagesJson.STATUS_OFFERING:
							if(userId == mAuthenticationService.getCurrentUser().getId()) {
								lastMsg = "offer sent";
							}else{
								lastMsg = messagesJson.getSenderDisplayName() + " sent you an offer";
							}
							break;
						case MessagesJson.STATUS_ACCEPTED:
							if(userId == mAuthenticationService.getCurrentUser().getId()) {
								// Here displayName is the conversation user's name. With name
								// "Ana" and price 20, this reads "Ana accepted your offer $20".
								lastMsg = displayName + " accepted your offer $" + messagesJson.getOfferBody().getOfferPrice();
							}else{
								lastMsg = "offer accepted";
							}
							break;
						case MessagesJson.STATUS_DECLINED:
						case MessagesJson.STATUS_EXPIRED:
							if(userId ==mAuthenticationService.getCurrentUser().getId()) {
								lastMsg = displayName + " rejected your offer $" + messagesJson.getOfferBody().getOfferPrice();
							}else{
								lastMsg = "offer rejected";
							}
							break;
						// Purchased and posted offers read as accepted for the offer's sender, and
						// as earnings for the other side.
						case MessagesJson.STATUS_PURCHASED:
						case MessagesJson.STATUS_POSTED:
							if(userId ==mAuthenticationService.getCurrentUser().getId()) {
								lastMsg = displayName + " accepted your offer $" + messagesJson.getOfferBody().getOfferPrice();
							}else{
								lastMsg = "Congrats, you have earned $" + messagesJson.getOfferBody().getOfferPrice() + " from " + messagesJson.getSenderDisplayName();
							}
							break;
					}
				}else{
					lastMsg = Util.decodeTextForChat(messagesJson.getMessages());
				}

				((TextView) convertView.findViewById(R.id.tvLastMessages)).setText(lastMsg);
			}
		}catch(Exception e){
			e.printStackTrace();
			((TextView) convertView.findViewById(R.id.tvLastMessages)).setText("");
		}


		//get user profile image
		if (conversation.getUser().getProfile() != null && conversation.getUser().getProfile().getuAvatar() != null) {
			// The avatar loads at size 300. Without a profile avatar, the empty_avatar drawable is
			// set instead, so a refilled row does not keep the previous user's picture.
			ProcessImageUtils.onLoadAvatarWithGlide(avatar, conversation.getUser().getProfile().getuAvatar(), 300);

		} else {
			avatar.setImageResource(R.drawable.empty_avatar);
		}

		((TextView) convertView.findViewById(R.id.tvDateTime)).setText(CustomDateUtils.getRelativeTimeSpanString(mContext, new DateTime(Long.valueOf(conversation.getDateTime())), new DateTime(System.currentTimeMillis())));
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		// The row is inflated with no parent, so this call does not apply layout params from the
		// XML root.
		final View v = LayoutInflater.from(mContext).inflate(R.layout.item_conversation, null);
		final SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
		swipeLayout.addSwipeListener(new SimpleSwipeListener() {
			@Override
			public void onOpen(SwipeLayout layout) {
			}
		});
		swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
			@Override
			public void onDoubleClick(SwipeLayout layout, boolean surface) {

			}
		});

		// Inside the click handler, v is the button, not the row. Its tag is read at click time,
		// so the callback gets the position from the latest fill rather than the one captured
		// here.
		v.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The swipe layout is closed with animation before the callback runs.
				swipeLayout.close(true);
				if(callback != null){
					callback.onDelete((Integer) v.getTag());
				}
			}
		});

		v.findViewById(R.id.block).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swipeLayout.close(true);
				if(callback != null){
					callback.onBlock((Integer) v.getTag());
				}
			}
		});

		// From here on, the new row is filled with the same steps as fillValues.
		v.findViewById(R.id.delete).setTag(position);
		v.findViewById(R.id.block).setTag(position);
		View unReadView = v.findViewById(R.id.flUnread);
		Conversation conversation = conversations.get(position);
		unReadView.setVisibility(conversation.isSeen() ? View.GONE : View.VISIBLE);

		String displayName;
		if(conversation.getUser().getProfile().getDisplayName() != null && !conversation.getUser().getProfile().getDisplayName().isEmpty()) {
			displayName =conversation.getUser().getProfile().getDisplayName();
		}
		else {
			displayName =conversation.getUser().getUsername();
		}
		((TextView) v.findViewById(R.id.tvDisplayName)).setText(displayName);

		v.findViewById(R.id.ivVerify).setVisibility(conversation.getUser().getProfile().isIs_verified() ? View.VISIBLE : View.GONE);

		((TextView) v.findViewById(R.id.tvUsername)).setText("@" + conversation.getUser().getUsername());

		ImageView avatar = ((ImageView) v.findViewById(R.id.ivAvatar));

		try{
			Gson gson = new Gson();
			MessagesJson messagesJson = gson.fromJson(conversation.getLastMessages(), MessagesJson.class);
			if(messagesJson != null){
				String lastMsg = "";
				long userId;
				if(messagesJson.getId_user_sent_offer() == 0)
					userId = messagesJson.getSenderId();
				else
					userId = messagesJson.getId_user_sent_offer();

				if(messagesJson.getMessageType() == MessagesJson.OFFER_TYPE){
					switch (messagesJson.getOfferStatus()){
						case MessagesJson.STATUS_OFFERING:
							if(userId == mAuthenticationService.getCurrentUser().getId()) {
								lastMsg = "offer sent";
							}else{
								lastMsg = messagesJson.getSenderDisplayName() + " sent you an offer";
							}
							break;
						case MessagesJson.STATUS_ACCEPTED:
							if(userId == mAuthenticationService.getCurrentUser().getId()) {
								lastMsg = displayName + " accepted your offer $" + messagesJson.getOfferBody().getOfferPrice();
							}else{
								lastMsg = "offer accepted";
							}
							break;
						case MessagesJson.STATUS_DECLINED:
						case MessagesJson.STATUS_EXPIRED:
							if(userId ==mAuthenticationService.getCurrentUser().getId()) {
								lastMsg = displayName + " rejected your offer $" + messagesJson.getOfferBody().getOfferPrice();
							}else{
								lastMsg = "offer rejected";
							}
							break;
						case MessagesJson.STATUS_PURCHASED:
						case MessagesJson.STATUS_POSTED:
							if(userId ==mAuthenticationService.getCurrentUser().getId()) {
								lastMsg = displayName + " accepted your offer $" + messagesJson.getOfferBody().getOfferPrice();
							}else{
								lastMsg = "Congrats, you have earned $" + messagesJson.getOfferBody().getOfferPrice() + " from " + messagesJson.getSenderDisplayName();
							}
							break;
					}
				}else{
					lastMsg = Util.decodeTextForChat(messagesJson.getMessages());
				}

				((TextView) v.findViewById(R.id.tvLastMessages)).setText(lastMsg);
			}
		}catch(Exception e){
			// Here a parse or field failure is only logged. The preview text is not cleared.
			e.printStackTrace();
		}


		//get user profile image
		if (conversation.getUser().getProfile() != null && conversation.getUser().getProfile().getuAvatar() != null) {
			ProcessImageUtils.onLoadAvatarWithGlide(avatar, conversation.getUser().getProfile().getuAvatar(), 300);

		} else {
			avatar.setImageResource(R.drawable.empty_avatar);
		}

		((TextView) v.findViewById(R.id.tvDateTime)).setText(CustomDateUtils.getRelativeTimeSpanString(mContext, new DateTime(Long.valueOf(conversation.getDateTime())), new DateTime(System.currentTimeMillis())));
		return v;
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
