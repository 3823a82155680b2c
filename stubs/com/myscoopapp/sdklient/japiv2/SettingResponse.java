// Stands in for the MyScoop API client's SettingResponse: a user's settings, read by Gson.
package com.myscoopapp.sdklient.japiv2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SettingResponse implements Serializable {
    @SerializedName("alert")
    private Alert alert;
    @SerializedName("general")
    private General general;

    public Alert getAlert() {
        return alert;
    }

    public General getGeneral() {
        return general;
    }

    public static class Alert implements Serializable {
        @SerializedName("chat")
        private boolean chat;

        public boolean isChat() {
            return chat;
        }
    }

    public static class General implements Serializable {
        @SerializedName("autoplay")
        private int autoplay;

        public int getAutoplay() {
            return autoplay;
        }
    }
}
