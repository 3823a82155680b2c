/*
 * Subclass of VlogFragment that binds its views, the llInfo click handler and the cache service,
 * and provides a builder. onCreate briefly installs its own view-change notifier so that init_
 * registers this fragment on it. onViewCreated later fires that notifier, which runs onViewChanged
 * to look up the views and then call initializeView. onDestroyView clears each view field, and
 * showErrorMessage forwards to the parent on the UI thread.
 */
package app.com.myscoop.fragments.Templates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import pl.droidsonroids.gif.GifImageView;

public final class VlogFragment_
  extends VlogFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Root view kept from onCreateView for internalFindViewById; it is null outside the view's
   * lifetime.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Bracketing init_ with the swap makes registerOnViewChangedListener target this fragment's
    // notifier; the old notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate so cacheService is ready during the parent's own creation.
    cacheService = CacheService_.getInstance_(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated only if the parent returns no view.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_menu_vlog, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Nulling the fields after super lets the destroyed views be released; a later onViewCreated
    // binds them again.
    super.onDestroyView();
    contentView_ = null;
    parentView = null;
    tvLocation = null;
    tvTime = null;
    tvDate = null;
    ivOverlay = null;
    flInfo = null;
    gifImageView = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    parentView = hasViews.internalFindViewById(R.id.parentView);
    tvLocation = ((TextView) hasViews.internalFindViewById(R.id.tv_location));
    tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
    tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
    ivOverlay = ((ImageView) hasViews.internalFindViewById(R.id.ivOverlay));
    flInfo = ((FrameLayout) hasViews.internalFindViewById(R.id.flInfo));
    // gifImageView must be bound before initializeView, whose GIF setup sets its drawable.
    gifImageView = ((GifImageView) hasViews.internalFindViewById(R.id.gif));
    View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
    if (view_llInfo!= null) {
      view_llInfo.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          VlogFragment_.this.updateInfoClick();
        }
      }
      );
    }
    // Called after all lookups and the listener, so initializeView's setInfo, GIF setup and
    // receiver registration find bound views.
    initializeView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged through the notifier this fragment registered on in onCreate.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static VlogFragment_ .FragmentBuilder_ builder() {
    return new VlogFragment_ .FragmentBuilder_();
  }

  @Override
  public <T extends View >T internalFindViewById(int id) {
    // Returns null rather than throwing when no view exists yet or it has been destroyed.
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
    // Runs the parent's error handling on the UI thread at once, using an empty task id.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        VlogFragment_ .super.showErrorMessage(e);
      }
    }
    , 0);
  }

  public static class FragmentBuilder_
      extends FragmentBuilder< VlogFragment_ .FragmentBuilder_, VlogFragment >
  {


    @Override
    public VlogFragment build() {
      // Creates this subclass so its bindings apply, then attaches the arguments collected by the
      // builder.
      VlogFragment_ fragment_ = new VlogFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

}
