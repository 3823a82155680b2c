/*
 * Binds one timeline video item. The constructor finds the item's views, passes them to an
 * AAH_CustomVideoView, and registers Callable hooks that the video view runs to toggle the
 * progress bar, thumbnail, play icon, sound toggle and replay row. Callers set scoopId,
 * isCountView, the link and the source through setters, then drive playback through pass-through
 * methods; most of these do nothing when the layout has no video view. Sound toggles and replay
 * taps also go out as local broadcasts, so other components can follow the state.
 */
package app.com.myscoop.autoplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.customviews.mission.EllipsizedTextView;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.listeners.CustomSpannableStringTouch;
import app.com.myscoop.listeners.OnDetectClickReplayActionListener;
import app.com.myscoop.listeners.OnDetectVideoPlayingListener;
import app.com.myscoop.listeners.OnGeneratedCustomText;
import app.com.myscoop.models.Event;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.Util;
import app.com.myscoop.viewholder.TimelineViewHolder;
import app.com.myscoop.viewholder.VideoScoopHolder;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.concurrent.Callable;

public class AAH_CustomViewHolder extends TimelineViewHolder {

    private static final String TAG = "AAH_CustomVideoView";
    /**
     * scoopId is read when playback starts, inside the hide-thumb hook, so it must be set before
     * the video plays.
     */
    private String scoopId, link, mediaFullLink;
    private boolean isScoopDetail = false;
    private AAH_CustomVideoView aah_vi;
    private ImageView aah_iv, ivPlay;
    private TextView tvVideoLenght;
    private LinearLayout linPlayAgain;
    private ProgressBar progressBar;
    private Activity _act;
    private TIMELINE_ITEM_TYPE mTimeline_item_type;
    private View mRootView;
    /**
     * Stored only here and passed, with scoopId, to onVideoStartPlaying when playback begins.
     */
    private boolean isCountView;

    private String videoUrl;
    private FrameLayout frameLayout;
    private EllipsizedTextView myCaptionTV;

    private float mLatitudeEvent;
    private float mLongitudeEvent;

    private AuthenticationServiceInterface mAuthenticationServiceInterface;
    /**
     * Holds the last source given to the video view by initVideoView or setSource.
     */
    private Uri mSource;

    public AAH_CustomViewHolder(final Activity activity,
                                final View rootView,
                                TIMELINE_ITEM_TYPE type,
                                final boolean hasControls,
                                AuthenticationServiceInterface authenticationServiceInterface,
                                final OnDetectClickReplayActionListener listener,
                                final OnDetectVideoPlayingListener videoPlayingListener) {
        super(rootView, hasControls);
        this._act = activity;
        this.mRootView = rootView;
        this.mTimeline_item_type = type;
        aah_vi = rootView.findViewById(R.dimen.aah_video_normal);
        aah_iv = rootView.findViewById(R.id.sdvThumb);
        ivPlay = rootView.findViewById(R.id.ivPlay);
        linPlayAgain = rootView.findViewById(R.id.linPlayAgain);
        tvVideoLenght = rootView.findViewById(R.id.tvVideoLenght);
        progressBar = rootView.findViewById(R.id.progressBar);
        frameLayout = rootView.findViewById(R.id.fl_texture_view);
        final ImageView relSound = rootView.findViewById(R.id.relSound);
        final View myView = rootView.findViewById(R.id.my_view);
        myCaptionTV = rootView.findViewById(R.id.my_caption_tv);
        // A tap on the caption expands it in place.
        if (myCaptionTV != null) {
            myCaptionTV.setOnClickListener(view -> myCaptionTV.expand(99));
        }

        // Each item starts with the replay row hidden and the thumbnail showing, until the video
        // view's hooks change them.
        if (linPlayAgain != null) linPlayAgain.setVisibility(View.INVISIBLE);
        if (aah_iv != null) aah_iv.setVisibility(View.VISIBLE);

        mAuthenticationServiceInterface = authenticationServiceInterface;

        if (aah_vi != null) {
            if (linPlayAgain != null) aah_vi.setLinPlayAgain(linPlayAgain);
            if (relSound != null) {
                aah_vi.setIvSound(relSound);
            }
            // Passes the length label to the video view; the field is reassigned to the same view.
            setTvVideoLenght(tvVideoLenght);

            aah_vi.setmAuthenticationServiceInterface(mAuthenticationServiceInterface);
            aah_vi.set_act(activity);

            // Each hook below is a Callable whose Integer result is always null. Only its effect
            // on the views matters, and the video view decides when each one runs.
            aah_vi.setHideProgress(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    progressBar.setVisibility(View.INVISIBLE);
                    return null;
                }
            });
            aah_vi.setShowProgress(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    progressBar.setVisibility(View.VISIBLE);
                    return null;
                }
            });
            // Playback has begun, so the thumbnail and play icon are hidden and the start is
            // reported. scoopId and isCountView are read when the hook runs, not when it is
            // created, so their setters may be called after construction.
            aah_vi.setHideThumb(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    aah_iv.setVisibility(View.INVISIBLE);
                    ivPlay.setVisibility(View.INVISIBLE);
                    if (videoPlayingListener != null) {
                        videoPlayingListener.onVideoStartPlaying(scoopId, isCountView);
                    }
                    return null;
                }
            });
            aah_vi.setCannotPlay(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // Without controls the play icon stays hidden even when the video cannot play.
                    // With controls, the sound toggle is replaced by the play icon and the my_view
                    // overlay.
                    if (hasControls) {
                        ivPlay.setVisibility(View.VISIBLE);
                        if (relSound != null) {
                            relSound.setVisibility(View.GONE);
                        }
                        if (myView != null) {
                            myView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivPlay.setVisibility(View.INVISIBLE);
                    }
                    // Whatever the controls setting, the spinner and the replay row are hidden
                    // once the video is known to be unplayable.
                    progressBar.setVisibility(View.INVISIBLE);

                    linPlayAgain.setVisibility(View.INVISIBLE);
                    return null;
                }
            });
            aah_vi.setCanPlay(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // The reverse of the cannot-play hook: the play icon goes away, and with
                    // controls the sound toggle returns and the overlay is removed.
                    ivPlay.setVisibility(View.INVISIBLE);
                    if (hasControls) {
                        if (relSound != null) {
                            relSound.setVisibility(View.VISIBLE);
                        }
                        if (myView != null) {
                            myView.setVisibility(View.GONE);
                        }
                    }

                    // While the replay row is showing, the thumbnail is shown again, so a finished
                    // video keeps its still image next to the replay row.
                    if (linPlayAgain.getVisibility() == View.VISIBLE) {
                        aah_iv.setVisibility(View.VISIBLE);
                    }
                    return null;
                }
            });

            aah_vi.setShowThumb(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    if (aah_iv != null) {
                        aah_iv.setVisibility(View.VISIBLE);
                    }
                    return null;
                }
            });
        }

        // isSoundOn is the state before the tap. The broadcast carries its inverse and the video
        // is set to match. For example, isSoundOn true sends is_sound_turn_on false and mutes the
        // video. videoScoopHolder is inherited from TimelineViewHolder.
        videoScoopHolder.setOnSoundSelectedListener(new VideoScoopHolder.OnSoundSelectedListener() {
            @Override
            public void onSoundSelectedListener(boolean isSoundOn) {
                Intent soundChanged = new Intent("sound_turn_on_off");
                soundChanged.putExtra("is_sound_turn_on", !isSoundOn);
                LocalBroadcastManager.getInstance(mRootView.getContext()).sendBroadcast(soundChanged);
                if (isSoundOn) {
                    muteVideo();
                } else {
                    unmuteVideo();
                }
            }
        });

        if (linPlayAgain != null) {
            linPlayAgain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The broadcast is sent at once; the replay itself follows 500 ms later.
                    if (_act != null) {
                        LocalBroadcastManager.getInstance(_act).
                                sendBroadcast(new Intent("CLIKED_PLAY_AGAIN_INTENT"));
                    }

                    // new Handler() binds to the looper of the thread that delivered the click, so
                    // the replay runs on that same thread. A supplied listener takes over the
                    // replay; the video view replays itself only when there is no listener.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onClickedReplayButtton();
                            } else {
                                aah_vi.onReplay();
                            }
                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * The adapters call this when a holder is recycled, so the video view releases its state
     * before the holder shows another item.
     */
    public void clearAll() {
        if (aah_vi != null) {
            aah_vi.clearAll();
        }
    }

    public ImageView getAAH_ImageView() {
        if (aah_iv != null) {
            return aah_iv;
        }
        return null;
    }

    public AAH_CustomVideoView getAah_vi() {
        return aah_vi;
    }

    public Bitmap getBitmap() {
        return Util.getViewBitmap(aah_vi);
    }

    /**
     * Returns 0 when the layout has no video view.
     */
    public Long getCurrentPosition() {
        if (aah_vi != null) {
            return aah_vi.getCurrentPosition();
        }
        return 0L;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public String getLink() {
        return link;
    }

    public String getMediaFullLink() {
        return mediaFullLink;
    }

    public SimpleExoPlayer getPlayer() {
        if (aah_vi != null) return aah_vi.getPlayer();
        return null;
    }

    public String getScoopId() {
        return scoopId;
    }

    /**
     * String concatenation turns a null url into the text "null", so callers never receive null.
     */
    public String getVideoUrl() {
        return "" + videoUrl;
    }

    public float getmLatitudeEvent() {
        return mLatitudeEvent;
    }

    public float getmLongitudeEvent() {
        return mLongitudeEvent;
    }

    public View getmRootView() {
        return mRootView;
    }

    /**
     * Reads the source back from the video view rather than from mSource.
     */
    public Uri getmSource() {
        return aah_vi.getmSource();
    }

    public TIMELINE_ITEM_TYPE getmTimeline_item_type() {
        return mTimeline_item_type;
    }

    /**
     * A null link leaves everything untouched. A non-empty link makes the video view visible
     * unless the inherited videoScoopHolder's replay row is showing. An empty link still becomes
     * the source but does not change visibility.
     */
    public void initVideoView(String link, Activity act) {
        if (aah_vi != null) {
            if (aah_vi != null && link != null) {
                if (videoScoopHolder.linPlayAgain.getVisibility() != View.VISIBLE &&
                        link != null && !link.equalsIgnoreCase("")) {
                    aah_vi.setVisibility(View.VISIBLE);
                }
                // mSource is kept in step with the source the video view plays.
                mSource = Uri.parse(link);
                aah_vi.setSource(mSource);
            }
        }
    }

    public boolean isCountView() {
        return isCountView;
    }

    public boolean isPlaying() {
        if (aah_vi != null) {
            return aah_vi.isPlaying();
        }
        return false;
    }

    public void muteVideo() {
        if (aah_vi != null) {
            aah_vi.muteVideo();
        }
    }

    public void onReAddTextureView() {
        if (aah_vi != null) {
            aah_vi.onReAddTextureView();
        }
    }

    public void pauseVideo() {
        if (aah_vi != null) {
            aah_vi.pauseVideo();
        }
    }

    public void playVideo() {
        if (aah_vi != null) {
            aah_vi.playVideo();
        }
    }

    public void playVideo(HandlerThread mHandlerThread) {
        if (aah_vi != null) {
            aah_vi.playVideo(mHandlerThread);
        }
    }

    public void resumeVideo() {
        if (aah_vi != null) {
            aah_vi.resumeVideo();
        }
    }

    public void setCountView(boolean countView) {
        isCountView = countView;
    }

    public void setCurrentPosition(long position) {
        if (aah_vi != null) {
            aah_vi.setCurrentPosition(position);
        }
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMediaFullLink(String mediaFullLink) {
        this.mediaFullLink = mediaFullLink;
    }

    /**
     * Blank text, including text that is only whitespace, clears and hides the caption. Otherwise
     * the caption gets a custom ellipsis and either plain text or, when hashtagClicked is true,
     * text with highlighted hashtags.
     */
    public void setMyCaptionTV(String text, Context context, boolean hashtagClicked) {
        if (myCaptionTV != null) {
            if (text != null && !text.trim().equalsIgnoreCase("")) {
                myCaptionTV.setVisibility(View.VISIBLE);
                // In "... More" the word More covers indices 4 to 8, end exclusive: the three dots
                // are at 0 to 2 and the space is at 3. Only that word is made bold and grey, and
                // RelativeSizeSpan(1f) leaves its size unchanged.
                SpannableString ellipsisText = new SpannableString("... More");
                ellipsisText.setSpan(new StyleSpan(Typeface.BOLD), 4, 8, 0);
                ellipsisText.setSpan(new RelativeSizeSpan(1f), 4, 8, 0);
                ellipsisText.setSpan(new ForegroundColorSpan(Color.parseColor("#b7b7bb")), 4, 8, 0);
                myCaptionTV.setEllipsizeText(
                        ellipsisText,
                        0);

                if (hashtagClicked) {
                    // The generated text is applied in the callback, and a
                    // CustomSpannableStringTouch listener built from the same spannable handles
                    // touches on it. The event callback is left empty.
                    Util.createHighlightedHashtag(text, 0, context, new OnGeneratedCustomText() {
                        @Override
                        public void onExistEvent(Event event) {
                        }

                        @Override
                        public void onGeneratedCustomText(SpannableString spannableString) {
                            myCaptionTV.setText(spannableString);
                            myCaptionTV.setOnTouchListener(new CustomSpannableStringTouch(spannableString));
                        }
                    });
                } else {
                    myCaptionTV.setText(text);
                }
            } else {
                myCaptionTV.setText("");
                myCaptionTV.setVisibility(View.GONE);
            }
        }
    }

    public void setPlayer(SimpleExoPlayer simpleExoPlayer) {
        if (aah_vi != null) aah_vi.setPlayer(simpleExoPlayer);
    }

    public void setScoopDetail(boolean scoopDetail) {
        // The flag is stored here and also forwarded, so the video view follows the same detail
        // mode.
        isScoopDetail = scoopDetail;
        if (aah_vi != null) {
            aah_vi.setScoopDetail(isScoopDetail);
        }
    }

    public void setScoopId(String scoopId) {
        this.scoopId = scoopId;
    }

    public void setSource(Uri source) {
        // Unlike initVideoView, this changes no visibility; it only records the source and hands
        // it on.
        mSource = source;
        aah_vi.setSource(mSource);
    }

    public void setTurnOnSound(boolean turn) {
        if (aah_vi != null) {
            aah_vi.setTurnOnSound(turn);
        }
    }

    public void setTvVideoLenght(TextView tvVideoLenght) {
        this.tvVideoLenght = tvVideoLenght;
        if (aah_vi != null) {
            aah_vi.setTvVideoLenght(tvVideoLenght);
        }
    }

    /**
     * The text goes to the video view, which also holds the length label given in
     * setTvVideoLenght.
     */
    public void setVideoLenght(String videoLenght) {
        if (aah_vi != null) {
            aah_vi.setVideoLenght(videoLenght);
        }
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void set_act(Activity _act) {
        this._act = _act;
    }

    public void setmAuthenticationServiceInterface(AuthenticationServiceInterface mAuthenticationServiceInterface) {
        this.mAuthenticationServiceInterface = mAuthenticationServiceInterface;
    }

    public void setmLatitudeEvent(float mLatitudeEvent) {
        this.mLatitudeEvent = mLatitudeEvent;
    }

    public void setmLongitudeEvent(float mLongitudeEvent) {
        this.mLongitudeEvent = mLongitudeEvent;
    }

    public void startVideo(int startPosition, boolean isTurnOnSound) {
        aah_vi.startVideo(startPosition, isTurnOnSound);
    }

    public void unmuteVideo() {
        if (aah_vi != null) {
            aah_vi.unmuteVideo();
        }
    }
}
