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
        @SerializedName("mention")
        private boolean mention;
        @SerializedName("reply")
        private boolean reply;
        @SerializedName("comment")
        private boolean comment;
        @SerializedName("favorite")
        private boolean favorite;
        @SerializedName("follower")
        private boolean follower;
        @SerializedName("mission")
        private boolean mission;
        @SerializedName("exclusive")
        private boolean exclusive;

        public boolean isChat() {
            return chat;
        }

        public boolean isMention() {
            return mention;
        }

        public boolean isReply() {
            return reply;
        }

        public boolean isComment() {
            return comment;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public boolean isFollower() {
            return follower;
        }

        public boolean isMission() {
            return mission;
        }

        public boolean isExclusive() {
            return exclusive;
        }
    }

    public static class General implements Serializable {
        @SerializedName("autoplay")
        private int autoplay;
        @SerializedName("receive_email")
        private boolean receiveEmail;
        @SerializedName("receive_exclusive")
        private boolean receiveExclusive;
        @SerializedName("chat_exclusive")
        private boolean chatExclusive;
        @SerializedName("receive_mission")
        private boolean receiveMission;

        public int getAutoplay() {
            return autoplay;
        }

        public boolean isReceiveEmail() {
            return receiveEmail;
        }

        public boolean isReceiveExclusive() {
            return receiveExclusive;
        }

        public boolean isChatExclusive() {
            return chatExclusive;
        }

        public boolean isReceiveMission() {
            return receiveMission;
        }
    }
}
