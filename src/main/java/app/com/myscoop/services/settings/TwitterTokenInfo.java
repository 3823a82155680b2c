package app.com.myscoop.services.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for the Twitter link, carrying the access token and its secret.
 */
public class TwitterTokenInfo {

	@SerializedName("twitter_access_token")
	private String twitter_access_token;
	@SerializedName("twitter_access_token_secret")
	private String twitter_access_token_secret;

	public TwitterTokenInfo(String twitter_access_token, String twitter_access_token_secret) {
		this.twitter_access_token = twitter_access_token;
		this.twitter_access_token_secret = twitter_access_token_secret;
	}

}
