/*
 * Subclass of EditMissionMenuDialog that sets the application field and binds the menu views.
 * onCreate registers the fragment on its own view-change notifier, and onCreateView keeps the
 * dialog_edit_mission_menu root. onViewCreated fires the notifier, so onViewChanged finds the four
 * action rows and cancel, then routes each click to the matching parent handler. Unlike the other
 * dialogs, binding ends without an updateViews call; the parent adjusts the views later in
 * onActivityCreated.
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

public final class EditMissionMenuDialog_ extends EditMissionMenuDialog implements BeanHolder, HasViews, OnViewChangedListener {
   /**
    * internalFindViewById searches only this root and returns null before onCreateView or after
    * onDestroyView.
    */
   private View contentView_;
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   /**
    * Class-keyed bean map: putBean replaces an existing entry for the same class, and getBean for
    * an unknown class returns null.
    */
   private final Map<Class<?>, Object> beans_ = new HashMap();

   public static FragmentBuilder_ builder() {
      return new FragmentBuilder_();
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // application is assigned before super.onCreate runs, so the parent's onCreate can already
      // use it.
      this.application = CoreApplication_.getInstance();
   }

   public <T> T getBean(Class<T> clazz) {
      return (T)this.beans_.get(clazz);
   }

   public <T extends View> T internalFindViewById(int id) {
      return this.contentView_ == null?null:this.contentView_.findViewById(id);
   }

   public void onCreate(Bundle savedInstanceState) {
      // The swap makes init_ register this fragment on onViewChangedNotifier_; the previous
      // notifier is restored afterwards so registrations made elsewhere later do not go to this
      // fragment.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if(this.contentView_ == null) {
         // Inflates the menu layout, unattached, only when the parent returned no view.
         this.contentView_ = inflater.inflate(R.layout.dialog_edit_mission_menu, container, false);
      }

      return this.contentView_;
   }

   public void onDestroyView() {
      super.onDestroyView();
      // Drops the stored views so the destroyed hierarchy can be released; the cancel view was
      // never stored, so there is nothing to clear for it.
      this.contentView_ = null;
      this.mRootViewRel = null;
      this.mDialogContentLin = null;
      this.endMissionView = null;
      this.copyMissionView = null;
      this.shareMissionView = null;
      this.editCaptionView = null;
   }

   public void onViewChanged(HasViews hasViews) {
      this.mRootViewRel = (RelativeLayout)hasViews.internalFindViewById(R.id.relRoot);
      this.mDialogContentLin = (LinearLayout)hasViews.internalFindViewById(R.id.linDialogContent);
      this.endMissionView = (TextView)hasViews.internalFindViewById(R.id.end_mission_tv);
      this.copyMissionView = (TextView)hasViews.internalFindViewById(R.id.copy_mission_tv);
      this.shareMissionView = (TextView)hasViews.internalFindViewById(R.id.share_mission_tv);
      this.editCaptionView = (TextView)hasViews.internalFindViewById(R.id.edit_caption_tv);
      // Cancel only needs a click listener, so its view stays a local variable instead of a field.
      View view_cancel = hasViews.internalFindViewById(R.id.cancel_tv);
      // Each row gets its listener only if the layout contains its id; a missing row is skipped
      // without error.
      if(this.endMissionView != null) {
         this.endMissionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               EditMissionMenuDialog_.this.onEndMissionClicked();
            }
         });
      }

      if(this.copyMissionView != null) {
         this.copyMissionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               EditMissionMenuDialog_.this.onCopyMissionClicked();
            }
         });
      }

      if(this.shareMissionView != null) {
         this.shareMissionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               EditMissionMenuDialog_.this.onShareMissionClicked();
            }
         });
      }

      if(this.editCaptionView != null) {
         this.editCaptionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               EditMissionMenuDialog_.this.onEditCaptionClicked();
            }
         });
      }

      if(view_cancel != null) {
         view_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               EditMissionMenuDialog_.this.onCancelClicked();
            }
         });
      }

   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // onViewChanged runs here, before onActivityCreated, so the rows the parent hides there are
      // already bound.
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public <T> void putBean(Class<T> clazz, T bean) {
      this.beans_.put(clazz, bean);
   }

   public static class FragmentBuilder_ extends FragmentBuilder<EditMissionMenuDialog_.FragmentBuilder_, EditMissionMenuDialog> {
      public EditMissionMenuDialog build() {
         EditMissionMenuDialog_ fragment_ = new EditMissionMenuDialog_();
         // build creates a new EditMissionMenuDialog_ and attaches the argument bundle gathered by
         // the builder.
         fragment_.setArguments(this.args);
         return fragment_;
      }
   }
}
