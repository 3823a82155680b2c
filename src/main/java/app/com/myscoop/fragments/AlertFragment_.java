/*
 * Subclass that carries out AlertFragment's annotations; it must be the instance actually shown,
 * because view binding and onViewsReady happen only here. onCreate registers it as a view-change
 * listener and fills the application and cache service, and onCreateView inflates fragment_alert.
 * onViewCreated then fires onViewChanged, which binds views and click handlers and finally calls
 * onViewsReady. Background-marked methods run the parent body on BackgroundExecutor, and
 * UI-thread-marked ones post it through UiThreadExecutor.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlertFragment_ extends AlertFragment
    implements HasViews, OnViewChangedListener, BeanHolder {

  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Beans are stored by class through putBean and read back by getBean; a class never stored gives
   * null.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  /**
   * Entry point for creating the fragment with arguments.
   */
  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static current notifier is swapped in so that init_ registers this fragment with its own
    // notifier, then restored so other components keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = CoreApplication_.getInstance();
    // cacheService is filled before any view exists, so initNotificationUI can pass it to the
    // adapter.
    cacheService = CacheService_.getInstance_(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The annotated layout is inflated only when the parent created no view.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_alert, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // super runs first, so AlertFragment unregisters its receiver before these fields are nulled.
    // The nulled fields are what AlertFragment's null checks guard against when background results
    // arrive late.
    super.onDestroyView();
    contentView_ = null;
    recyclerView = null;
    swipeRefreshLayout = null;
    scrollView = null;
    exclusiveImage = null;
    notificationEmptyLayout = null;
    noInternetLayout = null;
    progressBar = null;
    firstLoadProgressBar = null;
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AlertFragment> {

    @Override
    public AlertFragment build() {
      AlertFragment_ fragment_ = new AlertFragment_();
      // Arguments collected by the builder are attached before the fragment is returned.
      fragment_.setArguments(args);
      return fragment_;
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each view is looked up in contentView_; an id that is not found yields null, and that field
    // stays null.
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
    swipeRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout);
    scrollView = (NestedScrollView) hasViews.internalFindViewById(R.id.scrollView);
    exclusiveImage = (ImageView) hasViews.internalFindViewById(R.id.ivExclusive);
    notificationEmptyLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linNotificationEmpty);
    noInternetLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linTimelineNoInternet);
    progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar);
    firstLoadProgressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar_first_load);
    View settingView = hasViews.internalFindViewById(R.id.relSetting);
    View exclusiveView = hasViews.internalFindViewById(R.id.relExclusive);
    if (settingView != null) {
      settingView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          AlertFragment_.this.onSettingClick();
        }
      }
      );
    }
    if (exclusiveView != null) {
      exclusiveView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          AlertFragment_.this.onExclusiveClick();
        }
      }
      );
    }
    // Called last, after every view field is bound, because onViewsReady uses recyclerView and
    // swipeRefreshLayout.
    onViewsReady();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // contentView_ is null before onCreateView and after onDestroyView, so lookups then return
    // null.
    if (contentView_ == null) {
      return null;
    }
    return (T) contentView_.findViewById(id);
  }

  @Override
  public <T> void putBean(Class<T> beanClazz, T bean) {
    beans_.put(beanClazz, bean);
  }

  @Override
  public <T> T getBean(Class<T> beanClazz) {
    return (T) beans_.get(beanClazz);
  }

  @Override
  void loadNotifications(final int page, final boolean isLoadMore) {
    // The parent body runs on a background thread, and any throwable is passed to the default
    // uncaught-exception handler instead of staying inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          AlertFragment_.super.loadNotifications(page, isLoadMore);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  void setNoInternetVisible(final boolean visible) {
    // Posts the parent method to the UI thread, because loadNotifications calls it from a
    // background thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        AlertFragment_.super.setNoInternetVisible(visible);
      }
    }
    , 0L);
  }

  @Override
  public void showErrorMessage(final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        AlertFragment_.super.showErrorMessage(e);
      }
    }
    , 0L);
  }

  @Override
  void reportNotificationClick() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          AlertFragment_.super.reportNotificationClick();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  void onNotificationsLoaded(final Task payload, final boolean isLoadMore) {
    // The continuation that calls this may run off the UI thread; posting keeps the list and view
    // updates on the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        AlertFragment_.super.onNotificationsLoaded(payload, isLoadMore);
      }
    }
    , 0L);
  }
}
