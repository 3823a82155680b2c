/*
 * Request body for the contact search: Gson writes the phone-number list under the JSON key
 * contact and the country code under code, and the setters let a caller change either value before
 * the request is built.
 */
package app.com.myscoop.services.settings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactInfo {
	
	@SerializedName("contact")
	private List<String> listContacts;
	
	@SerializedName("code")
	private String countryCode;

	public ContactInfo(List<String> listContacts, String countryCode) {
		this.listContacts = listContacts;
		this.countryCode = countryCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public List<String> getListContacts() {
		return listContacts;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setListContacts(List<String> listContacts) {
		this.listContacts = listContacts;
	}
	
	
}
