/*
 * A subclass of SentMissionMenuDialog that does the view binding its annotations ask for. It
 * inflates dialog_sent_mission_menu, fills the view fields, attaches the three click handlers, and
 * then calls bindContent. onCreate registers this instance with its own OnViewChangedNotifier.
 * onViewCreated fires that notifier, and onViewChanged then looks up views in contentView_.
 * builder() returns a FragmentBuilder_ whose args become the arguments that bindContent reads.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SentMissionMenuDialog_
    extends SentMissionMenuDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier private to this instance. The only listener registered on it is this instance, in
     * init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class. getBean returns null for a class that was never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view held from onCreateView until onDestroyView. View lookups return null outside that
     * span.
     */
    private View contentView_;

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> clazz) {
        return((T) beans_.get(clazz));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View >T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return((T) contentView_.findViewById(id));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the static notifier so that the registration in init_ lands on this instance's
        // notifier. The previous notifier is put back afterwards, so other fragments are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout itself when the parent class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_sent_mission_menu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references means no view is kept after destruction. The fields are filled
        // again on the next onViewChanged.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        imageView = null;
        displayNameView = null;
        userNameView = null;
        sendMissionView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mRootViewRel and mDialogContentLin are inherited fields, filled from relRoot and
        // linDialogContent.
        mRootViewRel = hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = hasViews.internalFindViewById(R.id.linDialogContent);
        imageView = hasViews.internalFindViewById(R.id.image_view);
        displayNameView = hasViews.internalFindViewById(R.id.display_name_tv);
        userNameView = hasViews.internalFindViewById(R.id.user_name_tv);
        sendMissionView = hasViews.internalFindViewById(R.id.send_mission_tv);
        {
            View view = hasViews.internalFindViewById(R.id.check_profile_tv);
            View viewCancel = hasViews.internalFindViewById(R.id.cancel_tv);
            // Each listener is attached only when its view exists in the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SentMissionMenuDialog_.this.onProfileClicked();
                    }
                }
                );
            }

            // The send action uses the sendMissionView field bound above instead of a second
            // lookup.
            if (sendMissionView!= null) {
                sendMissionView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SentMissionMenuDialog_.this.onSendClicked();
                    }
                }
                );
            }

            if (viewCancel!= null) {
                viewCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SentMissionMenuDialog_.this.onCancelClicked();
                    }
                }
                );
            }
        }
        // Runs last because it writes into the fields bound above.
        bindContent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once the view exists, this triggers onViewChanged with this fragment as the source of
        // view lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SentMissionMenuDialog_.FragmentBuilder_ builder() {
        return new SentMissionMenuDialog_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SentMissionMenuDialog_.FragmentBuilder_, SentMissionMenuDialog>
    {


        @Override
        public SentMissionMenuDialog build() {
            // The builder's args bundle becomes the fragment's arguments, where bindContent finds
            // user_id, user_name, display_name and url.
            SentMissionMenuDialog_ fragment_ = new SentMissionMenuDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
