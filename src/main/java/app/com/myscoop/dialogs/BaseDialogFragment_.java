/*
 * AndroidAnnotations subclass that binds the base's two @ViewById fields. onCreate registers this
 * class as listener on its own notifier while that notifier is temporarily installed. onCreateView
 * stores whatever view the superclass returns, and onViewCreated notifies the listener, which
 * looks up relRoot and linDialogContent in that view. onDestroyView clears the stored view and
 * both fields, and builder() creates instances carrying the builder's arguments.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseDialogFragment_
    extends BaseDialogFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
  private View contentView_;

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    return (contentView_ == null ? null : (T) contentView_.findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installing this instance's notifier lets init_'s static registration land in it. The
    // previous notifier is restored afterwards so an enclosing one is not lost.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // No layout is inflated here. If the superclass returns null, lookups return null, both fields
    // stay null and onResume skips the outside-touch handler.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulling the fields drops references to destroyed views and makes the base's null check skip
    // until views are rebound.
    contentView_ = null;
    mRootViewRel = null;
    mDialogContentLin = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mRootViewRel = (RelativeLayout) hasViews.internalFindViewById(R.id.relRoot);
    mDialogContentLin = (LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super so contentView_ is set before the lookups in onViewChanged.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BaseDialogFragment> {

    @Override
    public BaseDialogFragment build() {
      BaseDialogFragment_ fragment_ = new BaseDialogFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

}
