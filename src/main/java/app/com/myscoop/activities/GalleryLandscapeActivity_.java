/*
 * Extends the landscape gallery screen so that its dependencies, launch extras and views are
 * filled in before they are used, and so that many inherited methods run on a background thread or
 * the main thread. onCreate installs this activity's own notifier, and init_ registers the
 * listener, takes the shared service instances and reads the extras before super.onCreate runs.
 * setContentView then fires onViewChanged, which looks up the views, attaches the two click
 * handlers and calls setupViews. Background overrides return at once and hand their result to the
 * main-thread overrides. IntentBuilder_ writes the same extra keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GalleryLandscapeActivity_ extends GalleryLandscapeActivity implements BeanHolder, HasViews, OnViewChangedListener {

	/**
	 * Each key is written by an IntentBuilder_ setter and read by injectExtras_. If the two sides
	 * differ, the extra is never found and the field keeps its default.
	 */
	public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
	public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
	public final static String M_TITLE_EXTRA = "mTitle";
	public final static String FROM_CREATE_MISSION_EXTRA = "fromCreateMission";
	public final static String FROM_CHOOSE_GALLERY_EXTRA = "fromChooseGallery";
	public final static String ALBUM_INDEX_EXTRA = "albumIndex";
	public final static String TEMPLATE_MODE_EXTRA = "templateMode";
	/**
	 * Fires onViewChanged each time one of the setContentView overrides runs, once registered by
	 * init_.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Backs getBean and putBean with one bean per class; a second putBean for the same class
	 * replaces the first.
	 */
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static register call in init_ goes to whichever notifier is current, so this one is
		// swapped in first. The previous notifier is restored once the superclass onCreate has
		// finished.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Runs before super.onCreate, so the services and extras are already set when the
		// superclass's onCreate runs.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after super.onCreate, so views are not bound during the superclass onCreate. This
		// call triggers onViewChanged.
		setContentView(app.com.myscoop.R.layout.activity_gallery);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Takes shared instances rather than creating new ones, so state in these services is
		// shared with the rest of the app.
		mCoreApplication = CoreApplication_.getInstance();
		mGoogleService = GoogleService_.getInstance_(this);
		mProcessVideoService = ProcessVideoService_.getInstance_(this);
		cacheService = CacheService_.getInstance_(this);
		progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
		injectExtras_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A lookup returns null if the layout lacks that id, which is why the listeners below are
		// only attached to non-null layouts.
		backLayout = (FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flBack);
		nextLayout = (FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flNext);
		recyclerView = (RecyclerView) hasViews.internalFindViewById(app.com.myscoop.R.id.recycleView);
		titleView = (TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvTitle);
		if (nextLayout != null) {
			nextLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					GalleryLandscapeActivity_.this.onConfirm();
				}
			});
		}
		if (backLayout != null) {
			backLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					GalleryLandscapeActivity_.this.onBackClicked();
				}
			});
		}
		// Runs after all four view fields and both listeners are assigned. It runs again on every
		// later setContentView.
		setupViews();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifies only after the superclass has set the content, so findViewById can see the new
		// views.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent intent) {
		super.setIntent(intent);
		// Re-reads extras from the replacement intent. Only keys present in it overwrite fields,
		// so values from the old intent survive when a key is absent.
		injectExtras_();
	}

	private void injectExtras_() {
		// With no extras bundle, every field keeps its previous value.
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
				// A value stored under this key that is not an Orientation makes the cast throw a
				// ClassCastException.
				scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
			}
			if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
				// Bundle.getBoolean gives false when the stored value is not a boolean.
				fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
			}
			if (extras_.containsKey(M_TITLE_EXTRA)) {
				// The "mTitle" key fills title, "fromCreateMission" fills isMissionHeader and
				// "fromChooseGallery" fills singleSelect. Each extra name differs from the field
				// it sets.
				title = extras_.getString(M_TITLE_EXTRA);
			}
			if (extras_.containsKey(FROM_CREATE_MISSION_EXTRA)) {
				isMissionHeader = extras_.getBoolean(FROM_CREATE_MISSION_EXTRA);
			}
			if (extras_.containsKey(FROM_CHOOSE_GALLERY_EXTRA)) {
				singleSelect = extras_.getBoolean(FROM_CHOOSE_GALLERY_EXTRA);
			}
			if (extras_.containsKey(ALBUM_INDEX_EXTRA)) {
				albumIndex = extras_.getInt(ALBUM_INDEX_EXTRA);
			}
			if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
				mode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
			}
		}
	}

	@Override
	public <T> T getBean(Class<T> clazz) {
		// Unchecked cast. A class that was never put returns null.
		return (T) beans_.get(clazz);
	}

	@Override
	public <T> void putBean(Class<T> clazz, T bean) {
		beans_.put(clazz, bean);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	@Override
	public void deleteMediaByPath(final String path) {
		// Runs the superclass version on a background task with no delay and returns before it
		// finishes. A Throwable is passed to the default uncaught-exception handler instead of
		// reaching the caller.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					GalleryLandscapeActivity_.super.deleteMediaByPath(path);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void requestSendMail() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					// The superclass call runs off the main thread. Its result is shown through
					// showResultSendMail, which moves itself back to the main thread.
					GalleryLandscapeActivity_.super.requestSendMail();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void onGetShareLink(final int id, final String scoopId) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					// Finishes through getShareLinkResult, which reposts to the main thread, so
					// callers should not expect a link when this returns.
					GalleryLandscapeActivity_.super.onGetShareLink(id, scoopId);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void getShareLinkResult(final String url, final int id) {
		// The superclass version runs on the main thread, so background tasks above can call this
		// directly.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				GalleryLandscapeActivity_.super.getShareLinkResult(url, id);
			}

		}, 0L);
	}

	@Override
	public void showResultSendMail(final String message) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				GalleryLandscapeActivity_.super.showResultSendMail(message);
			}

		}, 0L);
	}

	@Override
	public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					// Saving runs in the background. sendMessageSaveDraftSuccess is the
					// main-thread path for telling the user.
					GalleryLandscapeActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void sendMessageSaveDraftSuccess() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				GalleryLandscapeActivity_.super.sendMessageSaveDraftSuccess();
			}

		}, 0L);
	}

	@Override
	public void connectXMPP() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					// The connection is opened off the main thread. A failure goes to the default
					// handler rather than to the caller.
					GalleryLandscapeActivity_.super.connectXMPP();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void showErrorMessage(final ApplicationException exception) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				GalleryLandscapeActivity_.super.showErrorMessage(exception);
			}

		}, 0L);
	}

	@Override
	public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
		// Failure handling for a public post or gallery post is moved to the main thread because
		// it is reached from the background post tasks.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				GalleryLandscapeActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
			}

		}, 0L);
	}

	@Override
	public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					// Posting runs in the background. Its failure path is the three-argument
					// onHandleFailed, which returns to the main thread.
					GalleryLandscapeActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					GalleryLandscapeActivity_.super.doRetryPostExclusive(postsInfo);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
		// The exclusive-post counterpart of the failure handler above, also run on the main
		// thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				GalleryLandscapeActivity_.super.onHandleFailed(fileName, postsInfo, e);
			}

		}, 0L);
	}

	@Override
	public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					// All fourteen arguments are passed to the superclass in the same order, so a
					// reordered signature upstream would silently swap same-typed values.
					GalleryLandscapeActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void clearAllAuthorCachedData() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				// Cached author data is cleared on the main thread.
				GalleryLandscapeActivity_.super.clearAllAuthorCachedData();
			}

		}, 0L);
	}

	@Override
	public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					GalleryLandscapeActivity_.super.doRetryPostPublic(postsInfo);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					// The isGallery flag is passed on unchanged and matches the flag taken by the
					// five-argument onHandleFailed.
					GalleryLandscapeActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					GalleryLandscapeActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		});
	}

	@Override
	public void hideProgressDialog() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				// Dialog changes must happen on the main thread, so background tasks reach the
				// dialog through this override.
				GalleryLandscapeActivity_.super.hideProgressDialog();
			}

		}, 0L);
	}

	@Override
	public void deleteDraft(final long draftId) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				// Deleting a draft is posted to the main thread, unlike saveDraftToDatabase, which
				// runs in the background.
				GalleryLandscapeActivity_.super.deleteDraft(draftId);
			}

		}, 0L);
	}

	@Override
	public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				GalleryLandscapeActivity_.super.showErrorMessage(exception, finishAfter);
			}

		}, 0L);
	}

	/**
	 * Starting points for building a launch intent from a Context, a support Fragment or a
	 * platform Fragment. The choice decides how startForResult delivers its result.
	 */
	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}

	public static IntentBuilder_ intent(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {

		/**
		 * At most one of these is set, by the constructor used. They choose the route in
		 * startForResult.
		 */
		private androidx.fragment.app.Fragment fragmentSupport_;
		private Fragment fragment_;

		public IntentBuilder_(Context context) {
			super(context, GalleryLandscapeActivity_.class);
		}

		public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
			// The fragment's getActivity() supplies the context, so the fragment should be
			// attached when the builder is made.
			super(fragment.getActivity(), GalleryLandscapeActivity_.class);
			fragmentSupport_ = fragment;
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), GalleryLandscapeActivity_.class);
			fragment_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A support fragment takes precedence, then a platform fragment, then an Activity.
			// Only these paths deliver a result to onActivityResult.
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
			} else {
				if (fragment_!= null) {
					fragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
			// Returns a starter bound to the same context whichever route launched the activity.
			return new PostActivityStarter(context);
		}

		/**
		 * Stored as a Serializable under the key that injectExtras_ casts back to Orientation.
		 */
		public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
			return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
		}

		public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
			return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
		}

		/**
		 * Ends up in the activity's title field.
		 */
		public IntentBuilder_ mTitle(String m_title) {
			return super.extra(M_TITLE_EXTRA, m_title);
		}

		public IntentBuilder_ fromCreateMission(boolean fromCreateMission) {
			return super.extra(FROM_CREATE_MISSION_EXTRA, fromCreateMission);
		}

		public IntentBuilder_ fromChooseGallery(boolean fromChooseGallery) {
			return super.extra(FROM_CHOOSE_GALLERY_EXTRA, fromChooseGallery);
		}

		public IntentBuilder_ albumIndex(int albumIndex) {
			// Read back with getInt into albumIndex.
			return super.extra(ALBUM_INDEX_EXTRA, albumIndex);
		}

		public IntentBuilder_ templateMode(TemplateMode mode) {
			return super.extra(TEMPLATE_MODE_EXTRA, mode);
		}

	}

}
