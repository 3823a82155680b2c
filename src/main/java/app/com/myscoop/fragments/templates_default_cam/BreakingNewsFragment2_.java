/*
 * Binds BreakingNewsFragment2's views and handlers at runtime and hands out configured instances
 * through a builder. onCreate temporarily installs this instance's OnViewChangedNotifier so that
 * init_ registers the fragment with it and sets cacheService before the superclass onCreate runs.
 * onCreateView keeps the inflated root in contentView_. onViewCreated then fires the notifier,
 * which calls onViewChanged: it looks up every view through internalFindViewById, attaches click,
 * focus and editor-action handlers that forward to superclass methods, and finally calls
 * setupViews. onDestroyView drops all these references, and the next onCreateView/onViewCreated
 * pass fills them again.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.customviews.Edittexts.SmartEdittext;
import app.com.myscoop.customviews.RoundedCornerFrameLayout;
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

/**
 * Subclass of BreakingNewsFragment2 that adds view binding, handler wiring and the bean store;
 * build() creates this type, so the overrides here only run for instances made that way.
 */
public final class BreakingNewsFragment2_
  extends BreakingNewsFragment2
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Root view returned by onCreateView; internalFindViewById searches only inside it, so lookups
   * return null before the view exists and after onDestroyView clears it.
   */
  private View contentView_;
  /**
   * Per-instance notifier that holds this fragment as its listener; it is filled while onCreate
   * has it installed as the current notifier and fired from onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans keyed by their class; putBean overwrites an earlier value for the same key and getBean
   * returns null for a key never stored.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap();
  
  /**
   * Entry point for creating the fragment; arguments set on the returned builder end up in the
   * fragment's arguments bundle.
   */
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  /**
   * Must run while onCreate has onViewChangedNotifier_ installed, because the static register call
   * adds this fragment to whichever notifier is current at that moment; it also sets cacheService
   * before the superclass onCreate can use it.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.cacheService = CacheService_.getInstance_(getActivity());
  }
  
  /**
   * The cast is unchecked, so storing a value under a key of another class only fails where the
   * caller uses the result.
   */
  public <T> T getBean(Class<T> key)
  {
    return (T) this.beans_.get(key);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    if (this.contentView_ == null) {
      return null;
    }
    return (T) this.contentView_.findViewById(id);
  }
  
  /**
   * Swaps in this fragment's notifier, runs init_ and the superclass onCreate, then restores the
   * previous notifier so registrations made later elsewhere do not land on this fragment's
   * notifier.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  /**
   * Keeps the view the superclass supplies; only when it returns null is
   * fragment_menu_breaking_new inflated, without attaching it to the container, since the fragment
   * manager adds the returned view itself.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if ((this.contentView_ == null)) {
      this.contentView_ = inflater.inflate(app.com.myscoop.R.layout.fragment_menu_breaking_new, container, false);
    }
    return this.contentView_;
  }
  
  /**
   * The fragment can outlive its view, so every bound view field is cleared here to stop the old
   * hierarchy from being held; onViewChanged repopulates them when a new view is created.
   */
  public void onDestroyView()
  {
    super.onDestroyView();
    this.contentView_ = null;
    this.parentView = null;
    this.contentFrame = null;
    this.dateTime = null;
    this.displayName = null;
    this.displayNameFake = null;
    this.hideKeyboardLayout = null;
    this.location = null;
    this.header = null;
    this.unverifiedLayout = null;
    this.selfieImage = null;
    this.purpleOverlay = null;
    this.circleGreenOverlay = null;
    this.displayNameGreen = null;
    this.headerGreen = null;
    this.greenCircleImage = null;
    this.locationGreen = null;
    this.dateGreen = null;
    this.locationGreenFake = null;
    this.dateGreenFake = null;
    this.displayNameSquare = null;
    this.locationSquare = null;
    this.dateTimeSquare = null;
    this.headerSquare = null;
    this.squareOverlay = null;
    this.squareAvatar = null;
    this.displayNameGradient = null;
    this.locationGradientText = null;
    this.locationGradientFake = null;
    this.dateTimeGradient = null;
    this.dateTimeGradientFake = null;
    this.headerGradient = null;
    this.gradientOverlay = null;
    this.gradientCircleImage = null;
    this.backgroundHeader = null;
    this.backgroundHeaderImage = null;
    this.purpleContent = null;
    this.gradientContent = null;
    this.circleGreenContent = null;
    this.squareContent = null;
    this.squareInfo = null;
    this.yellowLine = null;
    this.rightLayout = null;
    this.displayNameLayout = null;
    this.purpleBackground = null;
  }
  
  /**
   * Each lookup returns null when the layout lacks that id, so every listener is attached only
   * behind a null check and missing views are skipped without error; setupViews is called last so
   * it sees every field and handler already in place.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.parentView = ((View) hasViews.internalFindViewById(R.id.parentView));
    this.contentFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flContent));
    this.dateTime = ((TextView) hasViews.internalFindViewById(R.id.tvDateTime));
    this.displayName = ((TextView) hasViews.internalFindViewById(R.id.tvDisplayName));
    this.displayNameFake = ((TextView) hasViews.internalFindViewById(R.id.tvDisplayNameFake));
    this.hideKeyboardLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard));
    this.location = ((TextView) hasViews.internalFindViewById(R.id.tvLocation));
    this.header = ((EditText) hasViews.internalFindViewById(R.id.etHeader));
    this.unverifiedLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llUnverified));
    this.selfieImage = ((ImageView) hasViews.internalFindViewById(R.id.ivSelfie));
    this.purpleOverlay = hasViews.internalFindViewById(R.id.overlay_purple);
    this.circleGreenOverlay = hasViews.internalFindViewById(R.id.overlay_circle_green);
    this.displayNameGreen = ((TextView) hasViews.internalFindViewById(R.id.tvDisplayNameGreen));
    this.headerGreen = ((EditText) hasViews.internalFindViewById(R.id.etHeaderGreen));
    this.greenCircleImage = ((ImageView) hasViews.internalFindViewById(R.id.circleImageViewGreen));
    this.locationGreen = ((TextView) hasViews.internalFindViewById(R.id.tvLocationGreen));
    this.dateGreen = ((TextView) hasViews.internalFindViewById(R.id.tvDateGreen));
    this.locationGreenFake = ((TextView) hasViews.internalFindViewById(R.id.tvLocationGreenFake));
    this.dateGreenFake = ((TextView) hasViews.internalFindViewById(R.id.tvDateGreenFake));
    this.displayNameSquare = ((TextView) hasViews.internalFindViewById(R.id.tvDisplayNameSquare));
    this.locationSquare = ((TextView) hasViews.internalFindViewById(R.id.tvLocationSquare));
    this.dateTimeSquare = ((TextView) hasViews.internalFindViewById(R.id.tvDateTimeSquare));
    this.headerSquare = ((SmartEdittext) hasViews.internalFindViewById(R.id.etHeaderSquare));
    this.squareOverlay = hasViews.internalFindViewById(R.id.overlay_square);
    this.squareAvatar = ((ImageView) hasViews.internalFindViewById(R.id.ivAvatarSquare));
    this.displayNameGradient = ((TextView) hasViews.internalFindViewById(R.id.tvDisplayNameGradient));
    this.locationGradientText = ((TextView) hasViews.internalFindViewById(R.id.tvLocationGradient));
    this.locationGradientFake = ((TextView) hasViews.internalFindViewById(R.id.tvLocationGradientFake));
    this.dateTimeGradient = ((TextView) hasViews.internalFindViewById(R.id.tvDateTimeGradient));
    this.dateTimeGradientFake = ((TextView) hasViews.internalFindViewById(R.id.tvDateTimeGradientFake));
    this.headerGradient = ((SmartEdittext) hasViews.internalFindViewById(R.id.etHeaderGradient));
    this.gradientOverlay = hasViews.internalFindViewById(R.id.overlay_gradient);
    this.gradientCircleImage = ((ImageView) hasViews.internalFindViewById(R.id.circleImageViewGradient));
    this.backgroundHeader = ((RoundedCornerFrameLayout) hasViews.internalFindViewById(R.id.backgroundHeader));
    this.backgroundHeaderImage = ((ImageView) hasViews.internalFindViewById(R.id.ivBackgroundHeader));
    this.purpleContent = ((FrameLayout) hasViews.internalFindViewById(R.id.flContentPurple));
    this.gradientContent = ((FrameLayout) hasViews.internalFindViewById(R.id.flContentGradient));
    this.circleGreenContent = ((FrameLayout) hasViews.internalFindViewById(R.id.flContentCircleGreen));
    this.squareContent = ((FrameLayout) hasViews.internalFindViewById(R.id.flContentSquare));
    this.squareInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.llInfoSquare));
    this.yellowLine = hasViews.internalFindViewById(R.id.yellowLine);
    this.rightLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llRight));
    this.displayNameLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llDisplayName));
    this.purpleBackground = hasViews.internalFindViewById(R.id.backgroundPurple);
    // These four views are needed only to receive click handlers, so they stay local instead of
    // being stored in fields.
    View view_flSelfieSquare = hasViews.internalFindViewById(R.id.flSelfieSquare);
    View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
    View view_llInfoGreen = hasViews.internalFindViewById(R.id.llInfoGreen);
    View view_flInfoGradient = hasViews.internalFindViewById(R.id.flInfoGradient);
    // Each tappable view forwards to its own superclass handler; the clicked View argument is not
    // passed on.
    if (this.gradientCircleImage != null) {
      this.gradientCircleImage.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          BreakingNewsFragment2_.this.onCameraIconClick();
        }
      });
    }
    if (this.squareAvatar != null) {
      this.squareAvatar.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          BreakingNewsFragment2_.this.onCameraLabelClick();
        }
      });
    }
    if (view_flSelfieSquare != null) {
      view_flSelfieSquare.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          BreakingNewsFragment2_.this.onCameraCardClick();
        }
      });
    }
    if (this.greenCircleImage != null) {
      this.greenCircleImage.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          BreakingNewsFragment2_.this.onCameraAreaClick();
        }
      });
    }
    if (this.hideKeyboardLayout != null) {
      this.hideKeyboardLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          BreakingNewsFragment2_.this.onHideKeyboardClick();
        }
      });
    }
    if (view_llInfo != null) {
      view_llInfo.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          BreakingNewsFragment2_.this.onLocationLabelClick();
        }
      });
    }
    if (view_llInfoGreen != null) {
      view_llInfoGreen.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          BreakingNewsFragment2_.this.onLocationPinClick();
        }
      });
    }
    if (view_flInfoGradient != null) {
      view_flInfoGradient.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          BreakingNewsFragment2_.this.onLocationRowClick();
        }
      });
    }
    if (this.squareInfo != null) {
      this.squareInfo.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          BreakingNewsFragment2_.this.onLocationButtonClick();
        }
      });
    }
    // Each header text field gets the same pair of handlers, forwarding focus changes and editor
    // actions to the handlers for that header.
    if (this.headerGradient != null)
    {
      this.headerGradient.setOnFocusChangeListener(new View.OnFocusChangeListener()
      {
        // The hasFocus flag is discarded, so the handler is called both when the field gains focus
        // and when it loses it.
        public void onFocusChange(View view, boolean hasFocus)
        {
          BreakingNewsFragment2_.this.onGradientHeaderFocusChange();
        }
      });
      this.headerGradient.setOnEditorActionListener(new TextView.OnEditorActionListener()
      {
        // Returning true marks every editor action as consumed for any actionId or key event, so
        // the keyboard's default action does not also run.
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
          BreakingNewsFragment2_.this.onGradientHeaderEditorAction();
          return true;
        }
      });
    }
    if (this.header != null)
    {
      this.header.setOnFocusChangeListener(new View.OnFocusChangeListener()
      {
        public void onFocusChange(View view, boolean hasFocus)
        {
          BreakingNewsFragment2_.this.onMainHeaderFocusChange();
        }
      });
      this.header.setOnEditorActionListener(new TextView.OnEditorActionListener()
      {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
          BreakingNewsFragment2_.this.onMainHeaderEditorAction();
          return true;
        }
      });
    }
    if (this.headerSquare != null)
    {
      this.headerSquare.setOnFocusChangeListener(new View.OnFocusChangeListener()
      {
        public void onFocusChange(View view, boolean hasFocus)
        {
          BreakingNewsFragment2_.this.onSquareHeaderFocusChange();
        }
      });
      this.headerSquare.setOnEditorActionListener(new TextView.OnEditorActionListener()
      {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
          BreakingNewsFragment2_.this.onSquareHeaderEditorAction();
          return true;
        }
      });
    }
    if (this.headerGreen != null)
    {
      this.headerGreen.setOnFocusChangeListener(new View.OnFocusChangeListener()
      {
        public void onFocusChange(View view, boolean hasFocus)
        {
          BreakingNewsFragment2_.this.onGreenHeaderFocusChange();
        }
      });
      this.headerGreen.setOnEditorActionListener(new TextView.OnEditorActionListener()
      {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
          BreakingNewsFragment2_.this.onGreenHeaderEditorAction();
          return true;
        }
      });
    }
    // Runs after all fields are bound, so the superclass setup can rely on them (though any may be
    // null if its id is absent).
    setupViews();
  }
  
  /**
   * Notifying here, after the superclass onViewCreated, is what triggers onViewChanged and binds
   * the views of the new contentView_.
   */
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public <T> void putBean(Class<T> key, T value)
  {
    this.beans_.put(key, value);
  }
  
  /**
   * Posts the superclass error display to the UI thread with no delay and an empty task id, so
   * callers on background threads can report an ApplicationException without touching views
   * themselves.
   */
  public void showErrorMessage(final ApplicationException e)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        BreakingNewsFragment2_.super.showErrorMessage(e);
      }
    }, 0L);
  }
  
  /**
   * Collects arguments through FragmentBuilder's args bundle and produces the subclass instance.
   */
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, BreakingNewsFragment2>
  {
    public BreakingNewsFragment2 build()
    {
      // Creates BreakingNewsFragment2_ rather than the base class so the binding and lifecycle
      // overrides above are in effect; the builder's args become the fragment's arguments.
      BreakingNewsFragment2_ fragment_ = new BreakingNewsFragment2_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
