/*
 * Extends DialogWithTitle with the AndroidAnnotations view wiring. onCreate registers the fragment
 * on its own view-change notifier, and onCreateView keeps the inflated root. onViewCreated then
 * fires that notifier, so onViewChanged looks up the child views, attaches the two button
 * listeners and calls updateViews. onDestroyView drops every view reference, so the views are
 * non-null only between onViewChanged and onDestroyView, and updateViews always sees them already
 * bound.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogWithTitle_ extends DialogWithTitle implements BeanHolder, HasViews, OnViewChangedListener {
   /**
    * Root returned by onCreateView; internalFindViewById searches only inside it, so lookups
    * return null before the view exists and after onDestroyView clears it.
    */
   private View contentView_;
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   /**
    * Beans keyed by class: putBean with a class already present replaces the earlier bean, and
    * getBean for an absent class returns null.
    */
   private final Map<Class<?>, Object> beans_ = new HashMap();

   /**
    * The builder's build creates a new DialogWithTitle_ and attaches the argument bundle the
    * builder collected.
    */
   public static FragmentBuilder_ builder() {
      return new FragmentBuilder_();
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   public <T> T getBean(Class<T> clazz) {
      return (T)this.beans_.get(clazz);
   }

   public <T extends View> T internalFindViewById(int id) {
      return this.contentView_ == null?null:this.contentView_.findViewById(id);
   }

   public void onCreate(Bundle savedInstanceState) {
      // The static notifier is swapped for this fragment's own before init_, so
      // registerOnViewChangedListener lands on onViewChangedNotifier_; the previous notifier is
      // restored after super.onCreate so registrations made elsewhere afterwards do not go to this
      // fragment.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // If the parent supplies no view, dialog_with_title is inflated without attaching it to the
      // container, because the fragment system adds the returned view itself.
      this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if(this.contentView_ == null) {
         this.contentView_ = inflater.inflate(R.layout.dialog_with_title, container, false);
      }

      return this.contentView_;
   }

   public void onDestroyView() {
      super.onDestroyView();
      // Clearing these lets the destroyed view hierarchy be released while the fragment object
      // lives on; they are filled again on the next onViewChanged.
      this.contentView_ = null;
      this.mRootViewRel = null;
      this.mDialogContentLin = null;
      this.titleView = null;
      this.messageView = null;
      this.button1View = null;
      this.button2View = null;
   }

   public void onViewChanged(HasViews hasViews) {
      this.mRootViewRel = (RelativeLayout)hasViews.internalFindViewById(R.id.relRoot);
      this.mDialogContentLin = (LinearLayout)hasViews.internalFindViewById(R.id.linDialogContent);
      this.titleView = (TextView)hasViews.internalFindViewById(R.id.title_tv);
      this.messageView = (TextView)hasViews.internalFindViewById(R.id.message_tv);
      this.button1View = (TextView)hasViews.internalFindViewById(R.id.dialog_button_1);
      this.button2View = (TextView)hasViews.internalFindViewById(R.id.dialog_button_2);
      // The null checks let binding continue if the layout lacks a button id; that button then
      // simply gets no listener.
      if(this.button1View != null) {
         this.button1View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               DialogWithTitle_.this.onPositiveClicked();
            }
         });
      }

      if(this.button2View != null) {
         this.button2View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               DialogWithTitle_.this.onNegativeClicked();
            }
         });
      }

      // Called on every view creation, so the parent's content is reapplied whenever the
      // fragment's view is recreated, after all lookups above.
      this.updateViews();
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      // super runs first so the parent's onViewCreated completes before the views are bound and
      // updateViews runs.
      super.onViewCreated(view, savedInstanceState);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public <T> void putBean(Class<T> clazz, T bean) {
      this.beans_.put(clazz, bean);
   }

   public static class FragmentBuilder_ extends FragmentBuilder<DialogWithTitle_.FragmentBuilder_, DialogWithTitle> {
      public DialogWithTitle build() {
         DialogWithTitle_ fragment_ = new DialogWithTitle_();
         fragment_.setArguments(this.args);
         return fragment_;
      }
   }
}
