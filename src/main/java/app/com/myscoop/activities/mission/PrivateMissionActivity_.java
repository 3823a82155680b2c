/*
 * Subclass of PrivateMissionActivity that does the wiring its annotations ask for. It binds views
 * and the click handler, fills the application and service fields, reads intent extras, and sends
 * the annotated methods to background or UI threads. onCreate installs this instance's notifier,
 * runs init_ and the base onCreate, then calls setContentView. That fires onViewChanged, which
 * binds every view field and only then calls setUpViews, so the views exist before setup.
 * loadMissions and onMissionsLoaded pass the base body to BackgroundExecutor and UiThreadExecutor,
 * and the remaining overrides do the same for inherited methods. IntentBuilder_ builds the start
 * intent with two extras and chooses how to start for a result.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import bolts.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inject by AA library
 */
public final class PrivateMissionActivity_ extends PrivateMissionActivity
		implements BeanHolder, HasViews, OnViewChangedListener
{
	/**
	 * Notifier that the setContentView overloads fire; init_ registers this activity as its
	 * listener.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Backs getBean and putBean, keyed by class. A second put for the same class replaces the
	 * first bean.
	 */
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

	/**
	 * Extra keys written by IntentBuilder_ and read back by injectExtras_.
	 */
	public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
	public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The static notifier is swapped in while init_ and the base onCreate run, so listeners
		// registered then attach to this activity's notifier. The previous notifier is restored
		// afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the content view last means view binding and setUpViews run only after the
		// services and injected fields are in place.
		setContentView(R.layout.activity_private_mission);
	}

	private void init_(Bundle savedInstanceState)
	{
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Both application fields receive the same instance.
		mCoreApplication = CoreApplication_.getInstance();
		application = CoreApplication_.getInstance();

		// Fills service fields inherited from the base activity before any view setup uses them.
		mGoogleService = GoogleService_.getInstance_(this);
		mProcessVideoService = ProcessVideoService_.getInstance_(this);
		cacheService = CacheService_.getInstance_(this);
		progressUploadingManager = ProgressUploadingManager_.getInstance_(this);

		// Extras are read during creation and again whenever setIntent supplies a new intent.
		injectExtras_();
	}

	private void injectExtras_()
	{
		Bundle extras_ = getIntent().getExtras();
		// With no extras bundle, or a missing key, the field keeps its previous value instead of
		// being reset.
		if (extras_ != null)
		{
			if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA))
			{
				scoopOrientation = (Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA);
			}
			if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA))
			{
				fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
			}
		}
	}

	@Override
	public <T extends View> T internalFindViewById(int id)
	{
		// The lookup that onViewChanged uses to find each bound view.
		return findViewById(id);
	}

	/**
	 * Collects extras into the start intent. startForResult returns results to the fragment or
	 * activity it was built from.
	 */
	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
	{
		private Fragment fragment_;
		private androidx.fragment.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context)
		{
			super(context, PrivateMissionActivity_.class);
		}

		/**
		 * Keeps the platform fragment so that startForResult delivers the result to it rather than
		 * to its activity.
		 */
		public IntentBuilder_(Fragment fragment)
		{
			super(fragment.getActivity(), PrivateMissionActivity_.class);
			fragment_ = fragment;
		}

		/**
		 * Keeps the support fragment for the same purpose; it takes precedence over the others in
		 * startForResult.
		 */
		public IntentBuilder_(androidx.fragment.app.Fragment fragment)
		{
			super(fragment.getActivity(), PrivateMissionActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode)
		{
			// Order is support fragment, then platform fragment, then an Activity context. A
			// non-Activity context uses plain startActivity, so requestCode is dropped and no
			// result comes back.
			if (fragmentSupport_ != null)
			{
				fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
			} else if (fragment_ != null)
			{
				fragment_.startActivityForResult(intent, requestCode, lastOptions);
			} else
			{
				if (context instanceof Activity)
				{
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else
				{
					context.startActivity(intent, lastOptions);
				}
			}
			// The returned starter wraps the same context for chained calls after launch.
			return new PostActivityStarter(context);
		}

		/**
		 * Stored under FROM_DEFAULT_CAM_EXTRA, where injectExtras_ finds it.
		 */
		public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam)
		{
			return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
		}

		/**
		 * Stored as a Serializable under SCOOP_ORIENTATION_EXTRA and cast back to Orientation on
		 * read.
		 */
		public IntentBuilder_ scoopOrientation(Orientation scoopOrientation)
		{
			return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
		}
	}

	/**
	 * Intents
	 */
	public static IntentBuilder_ intent(Context context)
	{
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment)
	{
		return new IntentBuilder_(supportFragment);
	}

	public static IntentBuilder_ intent(Fragment fragment)
	{
		return new IntentBuilder_(fragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		// A lookup returns null if the layout lacks the id; of these fields, only backImage is
		// checked before use.
		backImage = (ImageView) hasViews.internalFindViewById(R.id.back_image);
		swipeLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_layout);
		emptyLayout = (LinearLayout) hasViews.internalFindViewById(R.id.empty_layout);
		noMissionTv = (TextView) hasViews.internalFindViewById(R.id.no_mission_tv);
		recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
		progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar);
		startProgressBar = (ProgressBar) hasViews.internalFindViewById(R.id.start_progress_bar);
		titleTv = (TextView) hasViews.internalFindViewById(R.id.title_tv);
		titleEmptyLayout = (LinearLayout) hasViews.internalFindViewById(R.id.title_empty_layout);
		// The click goes to onBackClicked, which runs the back handling that sets the exit result.
		if (backImage != null)
		{
			backImage.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					onBackClicked();
				}
			});
		}
		// Runs after every view field is assigned, and again each time a setContentView overload
		// fires the notifier.
		setUpViews();
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// Each setContentView overload notifies after the base call, so the new views are in place
		// before binding.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent)
	{
		super.setIntent(newIntent);
		// A replacement intent's extras overwrite the two fields; keys it lacks leave the old
		// values.
		injectExtras_();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getBean(Class<T> beanClass)
	{
		// Unchecked cast of the stored bean; returns null when none was put for the class.
		return (T) beans_.get(beanClass);
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean)
	{
		beans_.put(beanClass, bean);
	}

	@Override
	void loadMissions(final boolean isRefresh)
	{
		// Runs the base body on a worker thread. Anything it throws goes to the default uncaught
		// exception handler instead of being lost.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					// The base body starts the controller request. Its continuation calls
					// onMissionsLoaded, which this class posts back to the UI thread.
					PrivateMissionActivity_.super.loadMissions(isRefresh);
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	void onMissionsLoaded(final Task<List<MissionResponse>> missionsTask, final boolean isRefresh)
	{
		// Posts the base body to the UI thread, so view updates in onMissionsLoaded happen on the
		// main thread wherever the continuation runs.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				PrivateMissionActivity_.super.onMissionsLoaded(missionsTask, isRefresh);
			}
		}, 0L);
	}

	@Override
	public void showResultSendMail(final String message)
	{
		// Same UI-thread hand-off, so a result message can be shown from a worker-thread caller.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				PrivateMissionActivity_.super.showResultSendMail(message);
			}
		}, 0L);
	}

	@Override
	public void clearAllAuthorCachedData()
	{
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				PrivateMissionActivity_.super.clearAllAuthorCachedData();
			}
		}, 0L);
	}

	@Override
	public void connectXMPP()
	{
		// The connection work runs on a worker thread; failures reach the default uncaught
		// exception handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					PrivateMissionActivity_.super.connectXMPP();
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void deleteDraft(final long draftId)
	{
		// The draft deletion runs on the UI thread rather than the caller's thread.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				PrivateMissionActivity_.super.deleteDraft(draftId);
			}
		}, 0L);
	}

	@Override
	public void deleteMediaByPath(final String path)
	{
		// File deletion by path is kept off the UI thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					PrivateMissionActivity_.super.deleteMediaByPath(path);
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo,
								final String fileName, final long draftId, final TemplateMode templateMode)
	{
		// All five arguments are final so the worker task can capture them; the upload body runs
		// off the UI thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					PrivateMissionActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId,
							templateMode);
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo,
							  final long draftId, final TemplateMode templateMode, final long newDraftId)
	{
		// Same background hand-off, with six captured arguments passed through in order.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					PrivateMissionActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId,
							templateMode, newDraftId);
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo,
							 final long draftId, final TemplateMode templateMode, final boolean isGallery)
	{
		// Same background hand-off; isGallery is passed through unchanged.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					PrivateMissionActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId,
							templateMode, isGallery);
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void doRepostExclusive(final boolean isFree, final String repostId, final String location,
								  final float latitude, final float longitude, final long categoryId,
								  final String countryCode, final long eventId, final int price,
								  final String facebookToken, final String twitterToken, final String twitterTokenSecret,
								  final String tumblrToken, final String tumblrSecret)
	{
		// Every argument is captured and forwarded in the same order as the base signature.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					PrivateMissionActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude,
							categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret,
							tumblrToken, tumblrSecret);
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo)
	{
		// The retry runs on a worker thread with the same post info object.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					PrivateMissionActivity_.super.doRetryPostExclusive(postsInfo);
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void doRetryPostPublic(final PostsPublicInfo postsInfo)
	{
		// The public retry uses the same worker-thread path as the exclusive retry.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					PrivateMissionActivity_.super.doRetryPostPublic(postsInfo);
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void getShareLinkResult(final String url, final int id)
	{
		// The share link result is delivered on the UI thread so the base body can touch views.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				PrivateMissionActivity_.super.getShareLinkResult(url, id);
			}
		}, 0L);
	}

	@Override
	public void hideProgressDialog()
	{
		// Hiding the dialog is posted to the UI thread, so worker threads may call this.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				PrivateMissionActivity_.super.hideProgressDialog();
			}
		}, 0L);
	}

	@Override
	public void onGetShareLink(final int id, final String scoopId)
	{
		// The share link request runs on a worker thread; its result comes back through
		// getShareLinkResult.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					PrivateMissionActivity_.super.onGetShareLink(id, scoopId);
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo,
							   final ApplicationException e, final boolean isGallery)
	{
		// The failure handler for public posts runs on the UI thread with all five arguments
		// captured.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				PrivateMissionActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e,
						isGallery);
			}
		}, 0L);
	}

	@Override
	public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo,
							   final ApplicationException e)
	{
		// The overload for exclusive posts is also posted to the UI thread.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				PrivateMissionActivity_.super.onHandleFailed(fileName, postsInfo, e);
			}
		}, 0L);
	}

	@Override
	public void requestSendMail()
	{
		// The mail request runs off the UI thread; showResultSendMail brings its outcome back to
		// the UI thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					PrivateMissionActivity_.super.requestSendMail();
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo,
									final boolean isSavedByUser, final boolean showMessage)
	{
		// Database writes for drafts run on a worker thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
		{
			@Override
			public void execute()
			{
				try
				{
					PrivateMissionActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
				} catch (Throwable e)
				{
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		}
		);
	}

	@Override
	public void sendMessageSaveDraftSuccess()
	{
		// The save-success message is posted to the UI thread.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				PrivateMissionActivity_.super.sendMessageSaveDraftSuccess();
			}
		}, 0L);
	}

	@Override
	public void showErrorMessage(final ApplicationException exception)
	{
		// onMissionsLoaded calls this from the UI thread on a failed load, and the base body is
		// still posted through the UI executor.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				PrivateMissionActivity_.super.showErrorMessage(exception);
			}
		}, 0L);
	}

	@Override
	public void showErrorMessage(final ApplicationException exception, final boolean finishAfter)
	{
		// The overload with finishAfter is posted the same way, with both arguments captured.
		UiThreadExecutor.runTask("", new Runnable()
		{
			@Override
			public void run()
			{
				PrivateMissionActivity_.super.showErrorMessage(exception, finishAfter);
			}
		}, 0L);
	}
}
