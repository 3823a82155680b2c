/*
 * Request body that Gson serializes as one JSON field, password, for the password-confirmation
 * request.
 */
package app.com.myscoop.services.settings;

import com.google.gson.annotations.SerializedName;

public class ConfirmCurrentPasswordInfo {

	@SerializedName("password")
	private String password;

	public ConfirmCurrentPasswordInfo(String password) {
		this.password = password;
	}

}
