/*
 * AndroidAnnotations subclass that wires ChooseCountryCodeDialog. onCreate registers this class on
 * its own notifier while that notifier is installed, and onCreateView inflates
 * dialog_choose_country_code when the superclass returns no view. onViewCreated then fires
 * onViewChanged, which binds the root, content and list views, hooks relBack to closeDialog and
 * runs setUpList. onDestroyView nulls the stored view and every bound field.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseCountryCodeDialog_
    extends ChooseCountryCodeDialog
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Each instance has its own notifier, so registrations from different fragments do not mix.
   */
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
    // Returns null before onCreateView and after onDestroyView, which makes every lookup in
    // onViewChanged null in those windows.
    return (contentView_ == null ? null : (T) contentView_.findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate so an outer notifier stays active
    // afterwards.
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
      contentView_ = inflater.inflate(R.layout.dialog_choose_country_code, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    mRootViewRel = null;
    mDialogContentLin = null;
    // Nulling these fields drops references to destroyed views until the next onViewChanged binds
    // fresh ones.
    countryList = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mRootViewRel = (RelativeLayout) hasViews.internalFindViewById(R.id.relRoot);
    mDialogContentLin = (LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent);
    countryList = (RecyclerView) hasViews.internalFindViewById(R.id.lvCountry);
    View view_relBack = hasViews.internalFindViewById(R.id.relBack);
    // closeDialog is wired only if relBack exists in the inflated layout.
    if (view_relBack != null) {
      view_relBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ChooseCountryCodeDialog_.this.closeDialog();
        }
      });
    }
    // Must follow the countryList lookup, since setUpList calls setLayoutManager and setAdapter on
    // it.
    setUpList();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notifies after super so contentView_ already holds the created view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChooseCountryCodeDialog> {

    @Override
    public ChooseCountryCodeDialog build() {
      ChooseCountryCodeDialog_ fragment_ = new ChooseCountryCodeDialog_();
      // Only the builder's argument Bundle travels with the fragment; the listener is a plain
      // field set through its setter.
      fragment_.setArguments(args);
      return fragment_;
    }
  }

}
