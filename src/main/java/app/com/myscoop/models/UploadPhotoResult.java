/*
 * Result of a photo upload: a server message and a media_id string. Both are read-only and set
 * only by Gson.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class UploadPhotoResult {
  @SerializedName("message")
  private String message;

  @SerializedName("media_id")
  private String media_id;

  public String getMedia_id() {
    return media_id;
  }

  public String getMessage() {
    return message;
  }
}
