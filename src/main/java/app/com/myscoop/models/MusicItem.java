/*
 * Music track entry mapped by Gson from length, link_file, name, singer_name and id, plus local
 * playback and mixing state. Gson serializes unannotated public fields under their Java names, so
 * flags like isPlaying travel with any JSON copy.
 */
package app.com.myscoop.models;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MusicItem {
    public boolean isSelected;
    @SerializedName("length")
    public int Length;

    @SerializedName("link_file")
    public String musicUrl;
    @SerializedName("name")
    public String Name;
    @SerializedName("singer_name")
    public String SingerName;
    @SerializedName("id")
    public int id;

    // transient keeps the Bitmap out of the Gson JSON that a draft stores.
    public transient Bitmap thumbnails;

    public boolean deleteAfterProcess = false;
    public boolean isVideo = false;

    public boolean isPlaying = false;
    public boolean isShowProgress = false;
    /**
     * Default mix levels put the music at half volume and the video's own sound at full; the
     * three-argument constructor sets the music level to 0.5 again.
     */
    public double musicVolume = 0.5;
    public double videoVolume = 1;


    /**
     * The id-only and name-only constructors leave every other field at its default, including a
     * null musicUrl.
     */
    public MusicItem(int id){
        this.id = id;
    }

    public MusicItem(String Name) {
        this.Name = Name;
    }

    public MusicItem(String name, Bitmap thumb, String urlMusic, String singerName, int length){
        this.Name = name;
        this.thumbnails = thumb;
        this.SingerName = singerName;
        this.Length = length;
        musicUrl = urlMusic;
        musicVolume = 0.5;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public double getMusicVolume() {
        return musicVolume;
    }

    public double getVideoVolume() {
        return videoVolume;
    }




    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setMusicVolume(double musicVolume) {
        this.musicVolume = musicVolume;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setVideoVolume(double videoVolume) {
        this.videoVolume = videoVolume;
    }
}
