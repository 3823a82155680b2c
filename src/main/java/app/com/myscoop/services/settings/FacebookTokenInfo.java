package app.com.myscoop.services.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for the Facebook link and friend search, carrying the Facebook access token.
 */
public class FacebookTokenInfo {

	@SerializedName("facebook_token")
	private String facebook_token;

	public FacebookTokenInfo(String facebook_token) {
		this.facebook_token = facebook_token;
	}

}
