/*
 * Extends DiscoverPeopleFragment with the lifecycle hooks, view binding and thread switching that
 * the AndroidAnnotations library needs. onCreate fills coreApplication and cacheService and
 * registers this fragment for view-change events. Once the view exists, onViewChanged finds the
 * eight views by id, assigns them to the parent's fields and calls setUpViews, and onDestroyView
 * clears them again. The loading and follow methods run the parent's code on BackgroundExecutor.
 * showUsers, markAllFollowing, showErrorMessage, showEmptyState and the two listener setups
 * instead post the parent's code to the main thread through UiThreadExecutor. Instances are made
 * through builder().
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.FollowAllInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.settings.FacebookTokenInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverPeopleFragment_ extends DiscoverPeopleFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Collects this fragment's OnViewChangedListener registrations; onViewCreated fires them once
   * the view exists.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Root view returned by onCreateView. It is null before that and after onDestroyView, and
   * internalFindViewById returns null during those times.
   */
  private View contentView_;

  /**
   * Backing store for BeanHolder, keyed by class, so putting a second bean of the same class
   * replaces the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  /**
   * onViewChanged uses this to find views. The cast is unchecked, so a wrong view type only fails
   * at the explicit cast where the result is assigned.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return contentView_ == null? null:(T) contentView_.findViewById(id);
  }

  /**
   * Entry point for creating the fragment; build() returns this subclass, which is the only place
   * the wiring below exists.
   */
  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's notifier so the registration inside init_ lands on it rather than
    // on whichever notifier was current. The previous notifier is restored after super.onCreate,
    // so an outer notifier is left as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so coreApplication and cacheService are already set when the
    // parent's onCreate code runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.coreApplication = CoreApplication_.getInstance();
    this.cacheService = CacheService_.getInstance_(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent's onCreateView takes precedence when it returns a view; only a null result falls
    // back to inflating fragment_discover_people.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // attachToRoot is false because the fragment system adds the returned view to the container
      // itself.
      contentView_ = inflater.inflate(R.layout.fragment_discover_people, container, false);
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires the registered listeners, here this fragment's onViewChanged, after
    // super.onViewCreated has finished.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    // Returns null when no bean of that class has been put.
    return (T) beans_.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the root and every bound view, so the fragment, which can outlive its view, holds no
    // reference to them. The fields stay null until the next onViewChanged.
    contentView_ = null;
    discoverPeopleSwipeLayout = null;
    numberUsersView = null;
    followAllLayout = null;
    followAllText = null;
    discoverProgressBar = null;
    loadMoreProgressBar = null;
    peopleRecyclerView = null;
    emptyLayout = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    discoverPeopleSwipeLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swlDiscoverPeople);
    numberUsersView = (TextView) hasViews.internalFindViewById(R.id.tvNumberUsers);
    followAllLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.relFollowAllLayout);
    followAllText = (TextView) hasViews.internalFindViewById(R.id.tvFollowAll);
    discoverProgressBar = (ProgressBar) hasViews.internalFindViewById(R.id.pdDiscoverPeople);
    loadMoreProgressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar);
    peopleRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rvDiscoverPeople);
    emptyLayout = (FrameLayout) hasViews.internalFindViewById(R.id.discover_people_empty_layout);
    // Called only after all eight fields are assigned, so setUpViews can use any of them. An id
    // missing from the layout leaves its field null.
    setUpViews();
  }

  @Override
  void loadFavoritedByUsers(final int page, final boolean isLoadMore) {
    // Hands the parent's loader to BackgroundExecutor, so this call returns at once and the
    // parent's work runs later on a worker thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.loadFavoritedByUsers(page, isLoadMore);
        } catch (Throwable e) {
          // Any Throwable from the task, errors included, is passed to the default
          // uncaught-exception handler together with the worker thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void followAll(final FollowAllInfo info) {
    // Follows the same pattern: the parent's follow-all work runs on a worker thread and this call
    // returns immediately.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.followAll(info);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void loadFacebookFriends(final FacebookTokenInfo facebookTokenInfo, final int page,
      final boolean isLoadMore) {
    // The token, page and isLoadMore are captured as finals and passed unchanged to the parent on
    // the worker thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.loadFacebookFriends(facebookTokenInfo, page, isLoadMore);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void showUsers(final List<User> result, final int total, final boolean isLoadMore) {
    // Posted to the main thread through UiThreadExecutor, so callers on any thread can use it. The
    // parent's showUsers runs after this method has returned.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        DiscoverPeopleFragment_.super.showUsers(result, total, isLoadMore);
      }
    }, 0);
  }

  @Override
  void markAllFollowing() {
    // Marking every user as followed is posted like the other display methods instead of running
    // inline.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        DiscoverPeopleFragment_.super.markAllFollowing();
      }
    }, 0);
  }

  @Override
  void loadDownloaders(final int page, final boolean isLoadMore) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.loadDownloaders(page, isLoadMore);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void initScrollListener() {
    // Listener setup is also posted, so the scroll listener is attached on a later main-thread
    // pass rather than during this call.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        DiscoverPeopleFragment_.super.initScrollListener();
      }
    }, 0);
  }

  @Override
  void initRefreshListener() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        DiscoverPeopleFragment_.super.initRefreshListener();
      }
    }, 0);
  }

  @Override
  public void showErrorMessage(final ApplicationException e) {
    // Error display is posted to the main thread, so the exception object is kept until the posted
    // task runs.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        DiscoverPeopleFragment_.super.showErrorMessage(e);
      }
    }, 0);
  }

  @Override
  void showEmptyState() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        DiscoverPeopleFragment_.super.showEmptyState();
      }
    }, 0);
  }

  @Override
  public void searchPeople(final int currentPage, final boolean isLoadMore) {
    // Each search and list fetch returns at once, and the parent's method runs later on a worker
    // thread with the captured page and isLoadMore.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.searchPeople(currentPage, isLoadMore);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void searchSuggestExclusiveScoopers(final int currentPage, final boolean isLoadMore) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.searchSuggestExclusiveScoopers(currentPage, isLoadMore);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void getSuggestedPeople(final int page, final boolean isLoadMore) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.getSuggestedPeople(page, isLoadMore);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void getFollowingYou(final int page, final boolean isLoadMore) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.getFollowingYou(page, isLoadMore);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void getFollowingMe(final int page, final boolean isLoadMore) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.getFollowingMe(page, isLoadMore);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void getFollowersYou(final int page, final boolean isLoadMore) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.getFollowersYou(page, isLoadMore);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void getFollowersMe(final int page, final boolean isLoadMore) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.getFollowersMe(page, isLoadMore);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Last of the paged fetches; its page and isLoadMore values are passed unchanged to the parent.
   */
  @Override
  public void getBlockedUsers(final int page, final boolean isLoadMore) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DiscoverPeopleFragment_.super.getBlockedUsers(page, isLoadMore);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Builder returned by builder(); args is the Bundle that the FragmentBuilder base collects.
   */
  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DiscoverPeopleFragment> {

    @Override
    public DiscoverPeopleFragment build() {
      DiscoverPeopleFragment_ fragment_ = new DiscoverPeopleFragment_();
      // Arguments are set before the fragment is returned, so they are in place before it is
      // attached and onCreate runs.
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
