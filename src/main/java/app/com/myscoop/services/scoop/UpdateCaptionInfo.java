/*
 * Request body for the caption update, serialised by Gson with the scoop id under scoop_id and the
 * text under caption.
 */
package app.com.myscoop.services.scoop;

import com.google.gson.annotations.SerializedName;

class UpdateCaptionInfo {
	@SerializedName("scoop_id")
	private String scoopId;
	@SerializedName("caption")
	private String caption;

	public UpdateCaptionInfo(String scoopId, String caption) {
		this.scoopId = scoopId;
		this.caption = caption;
	}
}
