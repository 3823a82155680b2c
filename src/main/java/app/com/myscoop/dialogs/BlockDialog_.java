/*
 * AndroidAnnotations subclass that wires BlockDialog. onCreate sets app from CoreApplication_
 * while this instance's notifier is installed. onCreateView inflates dialog_block when the
 * superclass returns no view, and onViewCreated fires onViewChanged. onViewChanged binds the base
 * views and the content text, hooks tvBlock and tvCancel to confirmBlock and cancelBlock, and
 * finally runs loadContent. onDestroyView nulls the stored view and every bound field.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlockDialog_
    extends BlockDialog
    implements BeanHolder, HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
  private View contentView_;

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate, so app is ready by the time loadContent calls
    // getApplicationComponent.
    app = CoreApplication_.getInstance();
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz) {
    return (T) beans_.get(clazz);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return (contentView_ == null ? null : (T) contentView_.findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this instance's notifier so init_ registers here, then restores the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // attachToRoot is false because the fragment manager attaches the returned view itself.
      contentView_ = inflater.inflate(R.layout.dialog_block, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    mRootViewRel = null;
    mDialogContentLin = null;
    contentTextView = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mRootViewRel = (RelativeLayout) hasViews.internalFindViewById(R.id.relRoot);
    mDialogContentLin = (LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent);
    contentTextView = (TextView) hasViews.internalFindViewById(R.id.tvContentBlock);
    View view_tvBlock = hasViews.internalFindViewById(R.id.tvBlock);
    View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
    // Click listeners are attached only for ids present in the layout.
    if (view_tvBlock != null) {
      view_tvBlock.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BlockDialog_.this.confirmBlock();
        }
      });
    }
    if (view_tvCancel != null) {
      view_tvCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BlockDialog_.this.cancelBlock();
        }
      });
    }
    // Called last because loadContent writes into contentTextView, which must already be bound.
    loadContent();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged once the view returned by onCreateView is in place.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BlockDialog> {

    @Override
    public BlockDialog build() {
      // Only the builder's argument Bundle goes onto the new fragment; values given through
      // setmUser or the listener setter are ordinary fields.
      BlockDialog_ fragment_ = new BlockDialog_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

}
