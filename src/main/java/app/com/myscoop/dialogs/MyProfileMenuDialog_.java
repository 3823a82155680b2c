/*
 * Subclass of MyProfileMenuDialog that provides the view and connects the parent's @Click handlers
 * and view fields through the AndroidAnnotations notifier. In onCreate, the dialog registers with
 * its own notifier and obtains the application instance. The layout is inflated in onCreateView if
 * the parent gives none. The notifier then fires from onViewCreated: onViewChanged assigns the two
 * text fields, binds the nine menu items to their handlers, and calls applyUpgradeVisibility. In
 * onDestroyView, the references are cleared.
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

public final class MyProfileMenuDialog_ extends MyProfileMenuDialog implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static MyProfileMenuDialog_.FragmentBuilder_ builder() {
        return new MyProfileMenuDialog_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers through the static notifier API, so this dialog's notifier must be
        // current while init_ runs; the prior notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            // Inflates the profile menu layout only if the parent returned no view.
            this.contentView_ = inflater.inflate(R.layout.dialog_my_profile_menu, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after contentView_ is stored, so every lookup in onViewChanged searches the real
        // layout.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application instance is set here, before super.onCreate, so applyUpgradeVisibility
        // can reach its component later.
        this.application = CoreApplication_.getInstance();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null when no view exists, which leaves the looked-up fields null and skips their
        // listeners.
        return this.contentView_ == null?null:this.contentView_.findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) this.beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        this.beans_.put(key, value);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and the two text fields lets the destroyed hierarchy be collected.
        this.contentView_ = null;
        this.mRootViewRel = null;
        this.mDialogContentLin = null;
        this.upgradeAccountText = null;
        this.editLogoText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        this.mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        // Only the two views whose visibility is toggled are kept in fields; the other items are
        // needed only long enough to attach listeners.
        this.upgradeAccountText = ((TextView) hasViews.internalFindViewById(R.id.tvUpgradeAccount));
        this.editLogoText = ((TextView) hasViews.internalFindViewById(R.id.tvEditLogo));
        View view_tvShareProfile = hasViews.internalFindViewById(R.id.tvShareProfile);
        View view_tvSwitchAccounts = hasViews.internalFindViewById(R.id.tvSwitchAccounts);
        View view_tvDrafts = hasViews.internalFindViewById(R.id.tvDrafts);
        View view_tvSetting = hasViews.internalFindViewById(R.id.tvSetting);
        View view_tvViewProfile = hasViews.internalFindViewById(R.id.tvViewProfile);
        View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
        View view_tvEditProfile = hasViews.internalFindViewById(R.id.tvEditProfile);
        // Each item is bound only if its ID is present in the inflated layout.
        if(view_tvShareProfile != null) {
            view_tvShareProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileMenuDialog_.this.onShareProfileClicked();
                }
            });
        }

        if(view_tvSwitchAccounts != null) {
            view_tvSwitchAccounts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileMenuDialog_.this.onSwitchAccountsClicked();
                }
            });
        }

        if(view_tvDrafts != null) {
            view_tvDrafts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileMenuDialog_.this.onDraftsClicked();
                }
            });
        }

        if(view_tvSetting != null) {
            view_tvSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileMenuDialog_.this.onSettingClicked();
                }
            });
        }

        if(view_tvViewProfile != null) {
            view_tvViewProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileMenuDialog_.this.onViewProfileClicked();
                }
            });
        }

        if(view_tvCancel != null) {
            view_tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileMenuDialog_.this.onCancelClicked();
                }
            });
        }

        // Both upgrade and edit logo get listeners, but a GONE view takes no clicks, so only the
        // one applyUpgradeVisibility shows can fire.
        if(this.upgradeAccountText != null) {
            this.upgradeAccountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileMenuDialog_.this.onUpgradeAccountClicked();
                }
            });
        }

        if(this.editLogoText != null) {
            this.editLogoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileMenuDialog_.this.onEditLogoClicked();
                }
            });
        }

        if(view_tvEditProfile != null) {
            view_tvEditProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileMenuDialog_.this.onEditProfileClicked();
                }
            });
        }

        // Runs after both text fields are assigned because it sets their visibility, and it
        // performs the injection the click handlers rely on.
        this.applyUpgradeVisibility();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MyProfileMenuDialog_.FragmentBuilder_, MyProfileMenuDialog> {
        @Override
        public MyProfileMenuDialog build() {
            MyProfileMenuDialog_ fragment_ = new MyProfileMenuDialog_();
            // The builder's arguments are attached before the fragment is returned.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
