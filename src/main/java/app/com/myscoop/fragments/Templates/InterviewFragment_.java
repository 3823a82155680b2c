/*
 * Subclass that binds the views and handlers InterviewFragment declares with annotations. onCreate
 * briefly installs this instance's notifier so init_ registers it as a listener and sets
 * cacheService. onCreateView inflates the interview layout when super returns none. onViewCreated
 * then fires the notifier, which calls onViewChanged to look up views, attach click, focus and
 * editor-action listeners, and finally call initializeView. onDestroyView drops the view
 * references, and the static builder makes new instances carrying arguments.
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

public final class InterviewFragment_ extends InterviewFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class supplies no view, the layout is inflated with attachToRoot false,
        // since the fragment's container adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_interview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super so contentView_, set in onCreateView, is in place for
        // internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every view reference; the focus handlers and resetAll check these fields for
        // null.
        contentView_ = null;
        parentView = null;
        tvDataTime = null;
        flHideKeyboard = null;
        etName = null;
        etPosition = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is restored afterwards. This keeps
        // the registration in init_ tied to this instance's notifier only, and init_ runs before
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before the view exists or after onDestroyView, which is why onViewChanged
        // checks each view before adding listeners.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each listener below is attached only when its view was found in the layout.
        parentView = hasViews.internalFindViewById(R.id.parentView);
        tvDataTime = hasViews.internalFindViewById(R.id.tvDateTime);
        flHideKeyboard = hasViews.internalFindViewById(R.id.flHideKeyboard);
        etName = hasViews.internalFindViewById(R.id.etName);
        etPosition = hasViews.internalFindViewById(R.id.etPosition);
        View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
        if (flHideKeyboard!= null) {
            flHideKeyboard.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InterviewFragment_.this.hideKeyboardClick();
                }

            });
        }
        if (view_llInfo!= null) {
            view_llInfo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InterviewFragment_.this.updateInfoClick();
                }

            });
        }
        if (etName!= null) {
            etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    InterviewFragment_.this.etNameFocusChange();
                }

            });
        }
        if (etPosition!= null) {
            etPosition.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    InterviewFragment_.this.etPositionFocusChange();
                }

            });
            etPosition.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    InterviewFragment_.this.doneEtPositionClick();
                    // Returning true consumes every editor action, whatever its action id or key
                    // event.
                    return true;
                }

            });
        }
        // Called last so all fields and listeners are set; it runs again whenever the view is
        // recreated.
        initializeView();
    }

    /**
     * One bean per class: putBean replaces an earlier one of the same class, and getBean returns
     * null for a class never put.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return((T) beans_.get(clazz));
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts to the UI thread with an empty id and no delay. The body calls the super version
        // so it does not re-enter this override.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InterviewFragment_.super.showErrorMessage(e);
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, InterviewFragment>
    {


        @Override
        public InterviewFragment build() {
            // Builds the binding subclass rather than the plain fragment, so the view wiring above
            // applies; args holds what was given to the builder.
            InterviewFragment_ fragment_ = new InterviewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
