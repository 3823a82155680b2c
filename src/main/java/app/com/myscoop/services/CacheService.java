/*
 * Process-wide in-memory store for state the app shares: location, the posts being shown or
 * replied to, capture and upload progress, draft ids, players and bitmaps. Almost every member is
 * a plain getter and setter pair. The methods with behaviour are clearCache, which resets the
 * capture fields and deletes temporary files, and the processing and uploading setters, which also
 * send broadcasts or adjust a related field. One instance is reached through
 * CacheService_.getInstance_, so all callers share the same fields.
 */
package app.com.myscoop.services;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.GalleryGridItem;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.Report;
import app.com.myscoop.models.User;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.models.Weather;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.posts.PostsCommonInfo;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EBean;

/**
 * Singleton scope: CacheService_ keeps one instance built on the application context, so every
 * caller reads and writes the same fields.
 */
@EBean(scope = EBean.Scope.Singleton)
public class CacheService {
	/**
	 * Public as well as behind getters; the getters turn null into an empty string, but reading
	 * the fields directly does not.
	 */
	public String city, country, countryCode;
	SimpleExoPlayer exoPlayerFullScreen;
	SimpleExoPlayer exoPlayerReplyDetail;
	Posts mUploadedScoop;
	Bitmap coverBitmap;
	List<Category> mCategories;
	List<Event> mEvents;
	Bitmap mainBitmap;
	/**
	 * Holds a file path, not a Bitmap; clearCache deletes the file it names.
	 */
	String smallBitmap;
	/**
	 * These lists start empty, so their getters return non-null values until a caller stores null.
	 */
	List<LineProgressBar.Segment> listSegment = new ArrayList<>();
	List<VideoRecordInfo> listPath = new ArrayList<>();
	List<String> listGallery = new ArrayList<>();
	boolean isVideoMode = false;
	/**
	 * getVideoLength treats this as whole seconds; clearCache sets it back to 0.
	 */
	long videoLength = 0;
	String mSmallSquareThumb;
	/**
	 * The four bitmap strings are nulled by clearCache without any file being deleted.
	 */
	String bitmap1, bitmap2, bitmap3, bitmap4, location, cityName;
	public LatLng currentLatLng;
	String nextPostThumbnail;
	String mediaPath;
	String district;
	String attachLink = null;
	MusicItem musicItem;
	Orientation orientation;
	Weather weather;
	PostsCommonInfo postsCommonInfo;
	private PostsCommonInfo postsCommonInfoGallery;

	/**
	 * Starts empty rather than null, so getTookAt returns "" before anything is set.
	 */
	String tookAt = "";
	Posts mExclusiveScoop;
	LatLng eventLocation;
	Posts mReplyDetailPost;
	boolean isProcessingAndUploading = false;
	boolean isUploadingGallery = false;
	private long parentCommentId;
	MediaInfo mFullScreenMediaInfo;
	private MediaInfo mediaInfoDraft;
	Posts mFullScreenPost;
	private List<Report> mReportCategories;
	String croppedBitmapPath;
	private String uploadingPath;
	private int theCurrentPercentUploading = 0;
	String temperature;
	/**
	 * File paths; clearCache deletes each file and then replaces the list.
	 */
	private List<String> photos = new ArrayList<>();
	List<String> photosName = new ArrayList<>();
	private boolean isLoadingProfile = false;
	private String selectedCompareVideo;
	private boolean isProcessing = false;
	private boolean isUploading = false;
	private MissionResponse mMissionToSendExclusive;
	private User mReceivedExclusiveUser;
	private Bitmap mFullScreenThumb;
	private boolean isFromDraftGallery;
	private String realPathGallery;
	private boolean isVideoGallery;
	private long newDraftIdGallery;
	private String mPostId;
	private Posts mRepliedPost;
	private Posts favoritedPost;
	private String stickerBitmap;
	private Bitmap fingerPaintBitmap;
	/**
	 * Stays 0 until set; setProcessingAndUploading(false, ...) sets it to -1 after broadcasting.
	 */
	private long draftId;
	List<GalleryGridItem> listVideos = new ArrayList<>();
	private Bitmap mAvatarBitmap;

	/**
	 * Removes the file only when the path is non-empty and the file exists. The boolean result of
	 * delete is ignored, so a failed delete is silent.
	 */
	private void deleteFile(String path) {
		if (path != null && !path.isEmpty()) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * The Intent's action and its boolean extra share the key Constants.IS_PROCESSING, so
	 * receivers filter on and read the same constant.
	 */
	private void processingBroadcast(boolean processing, Context context) {
		Intent intent = new Intent(Constants.IS_PROCESSING);
		intent.putExtra(Constants.IS_PROCESSING, processing);
		context.sendBroadcast(intent);
	}

	/**
	 * Deletes each listed file but leaves the list untouched; clearCache swaps in a new list
	 * afterwards.
	 */
	private void clearPhotos() {
		for (String photo : photos) {
			deleteFile(photo);
		}
	}

	/**
	 * Resets the captured-media state. It drops the main bitmap, deletes the smallBitmap file,
	 * nulls the four bitmap strings and the attach link, zeroes the video length, and deletes
	 * every file in photos. Other fields, such as listPath, listSegment, draft ids and the upload
	 * flags, are kept.
	 */
	public void clearCache() {
		setMainBitmap(null);
		if (smallBitmap != null && !smallBitmap.isEmpty()) {
			deleteFile(smallBitmap);
		}
		smallBitmap = null;

		setBitmap1(null);
		setBitmap2(null);
		setBitmap3(null);
		setBitmap4(null);
		setVideoLength(0);
		// A new list is assigned rather than clearing the old one, so a caller still holding the
		// previous list keeps its contents.
		setListGallery(new ArrayList<String>());
		setAttachLink(null);
		// Empty string, not null, so getSelectedCompareVideo returns "" after a reset.
		setSelectedCompareVideo("");
		// The null check matters because setPhotos can store null, and clearPhotos would throw
		// when iterating a null list.
		if (photos != null && photos.size() > 0) {
			clearPhotos();
		}
		// photos ends as a fresh empty list even if it was null before.
		photos = new ArrayList<>();
	}

	public String getAttachLink() {
		return attachLink;
	}

	public String getBitmap1() {
		return bitmap1;
	}

	public String getBitmap2() {
		return bitmap2;
	}

	public String getBitmap3() {
		return bitmap3;
	}

	public String getBitmap4() {
		return bitmap4;
	}

	/**
	 * Null maps to "" here, and the same holds in getCountry and getCountryCode.
	 */
	public String getCity() {
		return city == null ? "" : city;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountry() {
		return country == null ? "" : country;
	}

	public Bitmap getCoverBitmap() {
		return coverBitmap;
	}

	public String getCountryCode() {
		return countryCode == null ? "" : countryCode;
	}

	public String getCroppedBitmapPath() {
		return croppedBitmapPath;
	}

	public LatLng getCurrentLatLng() {
		return currentLatLng;
	}

	public String getDistrict() {
		return district;
	}

	public List<Event> getmEvents() {
		return mEvents;
	}

	public long getDraftId() {
		return draftId;
	}

	public List<Category> getmCategories() {
		return mCategories;
	}

	public LatLng getEventLocation() {
		return eventLocation;
	}

	public SimpleExoPlayer getExoPlayerFullScreen() {
		return exoPlayerFullScreen;
	}

	public SimpleExoPlayer getExoPlayerReplyDetail() {
		return exoPlayerReplyDetail;
	}

	public Posts getFavoritedPost() {
		return favoritedPost;
	}

	public Bitmap getFingerPaintBitmap() {
		return fingerPaintBitmap;
	}

	/**
	 * Returns the live list rather than a copy, so a caller's changes are changes to the cache.
	 */
	public List<String> getListGallery() {
		return listGallery;
	}

	public List<VideoRecordInfo> getListPath() {
		return listPath;
	}

	public List<LineProgressBar.Segment> getListSegment() {
		return listSegment;
	}

	public List<GalleryGridItem> getListVideos() {
		return listVideos;
	}

	public String getLocation() {
		return location;
	}

	public Bitmap getMainBitmap() {
		return mainBitmap;
	}

	public MediaInfo getMediaInfoDraft() {
		return mediaInfoDraft;
	}

	public String getMediaPath() {
		return mediaPath;
	}

	public MusicItem getMusicItem() {
		return musicItem;
	}

	public Bitmap getmAvatarBitmap() {
		return mAvatarBitmap;
	}

	public long getNewDraftIdGallery() {
		return newDraftIdGallery;
	}

	public Posts getmExclusiveScoop() {
		return mExclusiveScoop;
	}

	public MediaInfo getmFullScreenMediaInfo() {
		return mFullScreenMediaInfo;
	}

	public String getNextPostThumbnail() {
		return nextPostThumbnail;
	}

	public Posts getmFullScreenPost() {

		return mFullScreenPost;
	}

	public Bitmap getmFullScreenThumb() {
		return mFullScreenThumb;
	}

	public Orientation getOrientation() {
		return orientation;
	}

	public long getParentCommentId() {
		return parentCommentId;
	}

	/**
	 * Can return null after setPhotos(null); clearCache restores an empty list.
	 */
	public List<String> getPhotos() {
		return photos;
	}

	public List<String> getPhotosName() {
		return photosName;
	}

	public PostsCommonInfo getPostsCommonInfo() {
		return postsCommonInfo;
	}

	public PostsCommonInfo getPostsCommonInfoGallery() {
		return postsCommonInfoGallery;
	}

	public String getRealPathGallery() {
		return realPathGallery;
	}

	public List<Report> getmReportCategories() {
		return mReportCategories;
	}

	public Posts getmRepliedPost() {
		return mRepliedPost;
	}

	public String getSelectedCompareVideo() {
		return selectedCompareVideo;
	}

	public Posts getmReplyDetailPost() {
		return mReplyDetailPost;
	}

	public boolean isFromDraftGallery() {
		return isFromDraftGallery;
	}

	public String getSmallBitmap() {
		return smallBitmap;
	}

	public String getStickerBitmap() {
		return stickerBitmap;
	}

	public String getmSmallSquareThumb() {
		return mSmallSquareThumb;
	}

	public String getTemperature() {
		return temperature;
	}

	public int getTheCurrentPercentUploading() {
		return theCurrentPercentUploading;
	}

	public String getTookAt() {
		return tookAt;
	}

	public Posts getmUploadedScoop() {
		return mUploadedScoop;
	}

	public String getUploadingPath() {
		return uploadingPath;
	}

	/**
	 * Formats videoLength as m:ss, treating it as seconds and dropping whole hours. For example,
	 * 3725 gives 3725 % 3600 = 125, then 125 / 60 = 2 minutes, and 3725 % 60 = 5 seconds, so the
	 * result is "2:05". Locale.US keeps the digits ASCII.
	 */
	public String getVideoLength() {
		int minutes = (int) ((videoLength % 3600) / 60);
		int seconds = (int) (videoLength % 60);
		return String.format(Locale.US, "%01d:%02d", minutes, seconds);
	}

	/**
	 * The raw value stored by setVideoLength, without formatting.
	 */
	public long getVideoLength2() {
		return videoLength;
	}

	public Weather getWeather() {
		return weather;
	}

	public boolean isLoadingProfile() {
		return isLoadingProfile;
	}

	public boolean isProcessing() {
		return isProcessing;
	}

	public boolean isProcessingAndUploading() {
		return isProcessingAndUploading;
	}

	public boolean isUploading() {
		return isUploading;
	}

	public boolean isUploadingGallery() {
		return isUploadingGallery;
	}

	public boolean isVideoGallery() {
		return isVideoGallery;
	}

	public boolean isVideoMode() {
		return isVideoMode;
	}

	public void setAttachLink(String attachLink) {
		this.attachLink = attachLink;
	}

	public void setBitmap1(String bitmap1) {
		this.bitmap1 = bitmap1;
	}

	public void setBitmap2(String bitmap2) {
		this.bitmap2 = bitmap2;
	}

	public void setBitmap3(String bitmap3) {
		this.bitmap3 = bitmap3;
	}

	public void setBitmap4(String bitmap4) {
		this.bitmap4 = bitmap4;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCoverBitmap(Bitmap coverBitmap) {
		this.coverBitmap = coverBitmap;
	}

	public void setCroppedBitmapPath(String croppedBitmapPath) {
		this.croppedBitmapPath = croppedBitmapPath;
	}

	public void setCurrentLatLng(LatLng currentLatLng) {
		this.currentLatLng = currentLatLng;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setmEvents(List<Event> mEvents) {
		this.mEvents = mEvents;
	}

	public void setDraftId(long draftId) {
		this.draftId = draftId;
	}

	public void setmCategories(List<Category> mCategories) {
		this.mCategories = mCategories;
	}

	public void setEventLocation(LatLng eventLocation) {
		this.eventLocation = eventLocation;
	}

	public void setExoPlayerFullScreen(SimpleExoPlayer exoPlayerFullScreen) {
		this.exoPlayerFullScreen = exoPlayerFullScreen;
	}

	public void setExoPlayerReplyDetail(SimpleExoPlayer exoPlayerReplyDetail) {
		this.exoPlayerReplyDetail = exoPlayerReplyDetail;
	}

	public void setFavoritedPost(Posts favoritedPost) {
		this.favoritedPost = favoritedPost;
	}

	public void setFingerPaintBitmap(Bitmap fingerPaintBitmap) {
		this.fingerPaintBitmap = fingerPaintBitmap;
	}

	public void setFromDraftGallery(boolean fromDraftGallery) {
		isFromDraftGallery = fromDraftGallery;
	}

	public void setListGallery(List<String> listGallery) {
		this.listGallery = listGallery;
	}

	public void setListPath(List<VideoRecordInfo> listPath) {
		this.listPath = listPath;
	}

	public void setListSegment(List<LineProgressBar.Segment> listSegment) {
		this.listSegment = listSegment;
	}

	public void setListVideos(List<GalleryGridItem> listVideos) {
		this.listVideos = listVideos;
	}

	public void setLoadingProfile(boolean loadingProfile) {
		isLoadingProfile = loadingProfile;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMainBitmap(Bitmap mainBitmap) {
		this.mainBitmap = mainBitmap;
	}

	public void setMediaInfoDraft(MediaInfo mediaInfoDraft) {
		this.mediaInfoDraft = mediaInfoDraft;
	}

	public void setMediaPath(String mediaPath) {
		this.mediaPath = mediaPath;
	}

	public void setMusicItem(MusicItem musicItem) {
		this.musicItem = musicItem;
	}

	public void setmAvatarBitmap(Bitmap mAvatarBitmap) {
		this.mAvatarBitmap = mAvatarBitmap;
	}

	public void setNewDraftIdGallery(long newDraftIdGallery) {
		this.newDraftIdGallery = newDraftIdGallery;
	}

	public void setmExclusiveScoop(Posts mExclusiveScoop) {
		this.mExclusiveScoop = mExclusiveScoop;
	}

	public void setmFullScreenMediaInfo(MediaInfo mFullScreenMediaInfo) {
		this.mFullScreenMediaInfo = mFullScreenMediaInfo;
	}

	public void setNextPostThumbnail(String nextPostThumbnail) {
		this.nextPostThumbnail = nextPostThumbnail;
	}

	public void setmFullScreenPost(Posts mFullScreenPost) {
		this.mFullScreenPost = null;
		this.mFullScreenPost = mFullScreenPost;
	}

	public void setmFullScreenThumb(Bitmap mFullScreenThumb) {
		this.mFullScreenThumb = mFullScreenThumb;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}

	public void setParentCommentId(long parentCommentId) {
		this.parentCommentId = parentCommentId;
	}

	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}

	public void setPhotosName(List<String> photosName) {
		this.photosName = photosName;
	}

	public void setPostsCommonInfo(PostsCommonInfo postsCommonInfo) {
		this.postsCommonInfo = postsCommonInfo;
	}

	public void setPostsCommonInfoGallery(PostsCommonInfo postsCommonInfoGallery) {
		this.postsCommonInfoGallery = postsCommonInfoGallery;
	}

	/**
	 * Broadcasts only when the flag actually changes, so repeating the same value sends nothing,
	 * and a first call with false is silent because the default is false. The field is assigned
	 * after the check so the comparison sees the old value.
	 */
	public void setProcessing(boolean processing, Context context) {
		if (isProcessing != processing) {
			processingBroadcast(processing, context);
		}
		isProcessing = processing;
		Log.d("ISPROCESSING", isProcessing + " ");
	}

	/**
	 * Broadcasts IS_PROCESSING_AND_UPLOADING with the current draftId whether state is true or
	 * false. The state itself is not put in the Intent; it is kept only in the field.
	 */
	public void setProcessingAndUploading(boolean state, Context context) {
		this.isProcessingAndUploading = state;
		// Any failure while building or sending the Intent, such as a null context, is printed and
		// swallowed, so the reset below still runs.
		try {
			Intent intent = new Intent(Constants.IS_PROCESSING_AND_UPLOADING);
			intent.putExtra("draft_id", draftId);
			context.sendBroadcast(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the broadcast, so the Intent carries the id of the draft that just
		// finished before draftId becomes -1.
		if (!state) {
			draftId = -1;
		}
	}

	public void setRealPathGallery(String realPathGallery) {
		this.realPathGallery = realPathGallery;
	}

	public void setmRepliedPost(Posts mRepliedPost) {
		this.mRepliedPost = mRepliedPost;
	}

	public void setSelectedCompareVideo(String selectedCompareVideo) {
		this.selectedCompareVideo = selectedCompareVideo;
	}

	public void setmReplyDetailPost(Posts mReplyDetailPost) {
		this.mReplyDetailPost = mReplyDetailPost;
	}

	public void setmReportCategories(List<Report> mReportCategories) {
		this.mReportCategories = mReportCategories;
	}

	public void setSmallBitmap(String smallBitmap) {
		this.smallBitmap = smallBitmap;
	}

	public void setStickerBitmap(String stickerBitmap) {
		this.stickerBitmap = stickerBitmap;
	}

	public void setmSmallSquareThumb(String mSmallSquareThumb) {
		this.mSmallSquareThumb = mSmallSquareThumb;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public void setTheCurrentPercentUploading(int theCurrentPercentUploading) {
		this.theCurrentPercentUploading = theCurrentPercentUploading;
	}

	public void setTookAt(String tookAt) {
		this.tookAt = tookAt;
	}

	public void setmUploadedScoop(Posts mUploadedScoop) {
		this.mUploadedScoop = mUploadedScoop;
	}

	/**
	 * The path is kept only while uploading; turning uploading off stores "" rather than null.
	 */
	public void setUploading(boolean uploading, String path) {
		this.isUploading = uploading;
		Log.d("ISUPLOADING", isUploading + " ");
		if (isUploading) {
			setUploadingPath(path);
		} else {
			setUploadingPath("");
		}
	}

	public void setUploadingGallery(boolean uploadingGallery) {
		isUploadingGallery = uploadingGallery;
	}

	public void setUploadingPath(String uploadingPath) {
		this.uploadingPath = uploadingPath;
	}

	public void setVideoGallery(boolean videoGallery) {
		isVideoGallery = videoGallery;
	}

	/**
	 * clearCache resets this to 0, which getVideoLength shows as 0:00.
	 */
	public void setVideoLength(long videoLength) {
		this.videoLength = videoLength;
	}

	public void setVideoMode(boolean videoMode) {
		isVideoMode = videoMode;
	}

	public void setWeather(Weather weather) {
		this.weather = weather;
	}

	public MissionResponse getmMissionToSendExclusive() {
		return mMissionToSendExclusive;
	}

	public void setmMissionToSendExclusive(MissionResponse mMissionToSendExclusive) {
		this.mMissionToSendExclusive = mMissionToSendExclusive;
	}

	public User getmReceivedExclusiveUser() {
		return mReceivedExclusiveUser;
	}

	public void setmReceivedExclusiveUser(User mReceivedExclusiveUser) {
		this.mReceivedExclusiveUser = mReceivedExclusiveUser;
	}
}
