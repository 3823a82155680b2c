/*
 * Subclass of StatusFragment that binds its views, its click, focus and editor listeners and its
 * cache service, and supplies a builder. During onCreate it swaps in its own view-change notifier
 * so that init_ registers this fragment on it. onCreateView keeps the root view, and onViewCreated
 * fires the notifier, which runs onViewChanged to look up the views and then call initializeView.
 * onDestroyView drops each bound view field again.
 */
package app.com.myscoop.fragments.Templates;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatusFragment_
  extends StatusFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Root view returned by onCreateView and searched by internalFindViewById; it is null before
   * view creation and after onDestroyView.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans stored by class through putBean; a second put for the same class replaces the first.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must bracket init_ so the registration lands on this fragment's notifier; the
    // previous notifier is put back after super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate runs, so cacheService is already available during the parent's
    // creation.
    cacheService = CacheService_.getInstance_(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the parent takes precedence; the layout is inflated only when the parent returns
    // null, and it is not attached to container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_menu_status, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // After super returns, each view field is nulled so the destroyed view tree is not held and
    // later lookups return null.
    super.onDestroyView();
    contentView_ = null;
    parentView = null;
    etStatus = null;
    flHideKeyboard = null;
    tvLocation = null;
    tvDisplayName = null;
    tvTime = null;
    tvDataTime = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any lookup yields null if the id is absent, so each listener below is attached only when its
    // view was found.
    parentView = hasViews.internalFindViewById(R.id.parentView);
    etStatus = ((EditText) hasViews.internalFindViewById(R.id.etStatus));
    flHideKeyboard = ((FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard));
    tvLocation = ((TextView) hasViews.internalFindViewById(R.id.tvLocation));
    tvDisplayName = ((TextView) hasViews.internalFindViewById(R.id.tvDisplayName));
    tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
    tvDataTime = ((TextView) hasViews.internalFindViewById(R.id.tvDateTime));
    View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
    if (flHideKeyboard!= null) {
      flHideKeyboard.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          StatusFragment_.this.hideKeyboardClick();
        }
      }
      );
    }
    if (view_llInfo!= null) {
      view_llInfo.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          StatusFragment_.this.updateInfo();
        }
      }
      );
    }
    if (etStatus!= null) {
      // Fires both when focus is gained and when it is lost; hasFocus is not passed on.
      etStatus.setOnFocusChangeListener(new View.OnFocusChangeListener() {


        @Override
        public void onFocusChange(View view, boolean hasFocus) {
          StatusFragment_.this.titleFocusChange();
        }
      }
      );
      etStatus.setOnEditorActionListener(new TextView.OnEditorActionListener() {


        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
          StatusFragment_.this.doneEtHeaderClick();
          // Returning true marks every editor action as consumed, whatever its actionId.
          return true;
        }
      }
      );
    }
    // Runs last, after all fields and listeners are set, so initializeView sees bound views.
    initializeView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged through the notifier registered in onCreate, after the parent
    // finishes its own setup.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static StatusFragment_ .FragmentBuilder_ builder() {
    return new StatusFragment_ .FragmentBuilder_();
  }

  @Override
  public <T extends View >T internalFindViewById(int id) {
    // Null before onCreateView and after onDestroyView, so lookups then return null instead of
    // failing.
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public <T >void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public <T >T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public void showErrorMessage(final ApplicationException e) {
    // Posts the parent's handling to the UI thread with no delay and an empty id, so errors
    // reported from other threads still reach views safely on the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        StatusFragment_ .super.showErrorMessage(e);
      }
    }
    , 0);
  }

  public static class FragmentBuilder_
      extends FragmentBuilder< StatusFragment_ .FragmentBuilder_, StatusFragment >
  {


    @Override
    public StatusFragment build() {
      // Builds this subclass rather than plain StatusFragment so the bindings apply, and hands
      // over the arguments collected by the builder.
      StatusFragment_ fragment_ = new StatusFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

}
