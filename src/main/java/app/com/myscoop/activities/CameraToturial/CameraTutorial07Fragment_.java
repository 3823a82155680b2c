/*
 * Wraps CameraTutorial07Fragment with lifecycle wiring: on creation it sets cacheService from
 * CacheService_ and registers itself for view callbacks, then after the view exists it attaches a
 * click handler to done_image_view that calls markTutorialShownAndFinish. onCreate, onCreateView
 * and onViewCreated must run in that order, because the listener registered in onCreate fires only
 * from onViewCreated and looks views up in the contentView_ kept by onCreateView. A simple
 * class-keyed map holds beans. Error messages are forwarded to the superclass on the UI thread.
 */
package app.com.myscoop.activities.CameraToturial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class CameraTutorial07Fragment_
  extends CameraTutorial07Fragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must surround init_ so that registerOnViewChangedListener adds this fragment to its
    // own onViewChangedNotifier_; restoring the previous notifier afterwards leaves any outer
    // registration untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, CameraTutorial07Fragment> {


    @Override
    public CameraTutorial07Fragment build() {
      CameraTutorial07Fragment_ fragment_ = new CameraTutorial07Fragment_();
      // args is filled by the inherited builder methods, so fragments built this way receive those
      // arguments before onCreate.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass view is used if it returns one; the tutorial layout is inflated only as a
    // fallback, with attach set to false because the fragment manager adds the view to container
    // itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_camera_toturial_07, container, false);
    }
    return contentView_;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    cacheService = CacheService_.getInstance_(getActivity());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the reference makes internalFindViewById return null between onDestroyView and the
    // next onCreateView.
    contentView_ = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // By now contentView_ is set, so onViewChanged can look up done_image_view through
    // internalFindViewById.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    // Unchecked cast; a class that was never passed to putBean yields null.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View view_done_image_view = hasViews.internalFindViewById(R.id.done_image_view);
    // If the layout has no done_image_view, no handler is attached.
    if (view_done_image_view!= null) {
      view_done_image_view.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          CameraTutorial07Fragment_.this.markTutorialShownAndFinish();
        }
      }
      );
    }
  }

  @Override
  public void showErrorMessage(final ApplicationException e) {
    // Posts the superclass call to the UI thread with no delay and an empty id, so callers on
    // background threads can report errors.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        CameraTutorial07Fragment_.super.showErrorMessage(e);
      }
    }
    , 0);
  }

}
