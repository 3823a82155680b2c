package app.com.myscoop.services.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for changing the verification mobile number.
 */
public class PhoneNumberInfo {

	@SerializedName("phone_number")
	private String phone_number;

	public PhoneNumberInfo(String phone_number) {
		this.phone_number = phone_number;
	}

}
