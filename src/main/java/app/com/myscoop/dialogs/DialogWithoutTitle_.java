/*
 * Subclass of DialogWithoutTitle that binds its views. onCreate registers the fragment on its own
 * view-change notifier, and onCreateView keeps the dialog_without_title root. onViewCreated fires
 * the notifier, so onViewChanged finds the message, buttons, separator and rotating layout, routes
 * both buttons to onButton1Click and onButton2Click, then calls updateViews. onDestroyView clears
 * all of those references again.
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

public final class DialogWithoutTitle_ extends DialogWithoutTitle implements BeanHolder, HasViews, OnViewChangedListener {
   /**
    * View lookups go through this root and return null whenever it is unset, before creation or
    * after onDestroyView.
    */
   private View contentView_;
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   /**
    * One bean per class: a second putBean for the same class overwrites the first, and a missing
    * class gives null from getBean.
    */
   private final Map<Class<?>, Object> beans_ = new HashMap();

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
      // Swapping in this fragment's notifier before init_ directs the listener registration to it;
      // putting the old one back after super.onCreate keeps later registrations elsewhere away
      // from this fragment.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Falls back to inflating dialog_without_title, unattached, when the parent returns no view.
      this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if(this.contentView_ == null) {
         this.contentView_ = inflater.inflate(R.layout.dialog_without_title, container, false);
      }

      return this.contentView_;
   }

   public void onDestroyView() {
      super.onDestroyView();
      // Releases every view reference so the old hierarchy is not held after the view is
      // destroyed; onViewChanged sets them again for a new view.
      this.contentView_ = null;
      this.mRootViewRel = null;
      this.mDialogContentLin = null;
      this.messageView = null;
      this.button1 = null;
      this.button2 = null;
      this.separatorView = null;
      this.rotateLayout = null;
   }

   public void onViewChanged(HasViews hasViews) {
      this.mRootViewRel = (RelativeLayout)hasViews.internalFindViewById(R.id.relRoot);
      this.mDialogContentLin = (LinearLayout)hasViews.internalFindViewById(R.id.linDialogContent);
      this.messageView = (TextView)hasViews.internalFindViewById(R.id.message_tv);
      this.button1 = (TextView)hasViews.internalFindViewById(R.id.dialog_button_1);
      this.button2 = (TextView)hasViews.internalFindViewById(R.id.dialog_button_2);
      // The separator is used only as a plain View, so it needs no cast.
      this.separatorView = hasViews.internalFindViewById(R.id.view);
      this.rotateLayout = (LinearLayout)hasViews.internalFindViewById(R.id.rotate_layout);
      // A missing button id leaves that field null and skips its listener instead of failing here.
      if(this.button1 != null) {
         this.button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               DialogWithoutTitle_.this.onButton1Click();
            }
         });
      }

      if(this.button2 != null) {
         this.button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               DialogWithoutTitle_.this.onButton2Click();
            }
         });
      }

      // updateViews uses messageView, both buttons, separatorView and rotateLayout directly, so it
      // runs only after every lookup above and assumes each id exists in the layout.
      this.updateViews();
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Binding happens after super.onViewCreated, so the parent's own view setup is complete
      // first.
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public <T> void putBean(Class<T> clazz, T bean) {
      this.beans_.put(clazz, bean);
   }

   public static class FragmentBuilder_ extends FragmentBuilder<DialogWithoutTitle_.FragmentBuilder_, DialogWithoutTitle> {
      /**
       * build returns a new DialogWithoutTitle_ carrying the builder's argument bundle.
       */
      public DialogWithoutTitle build() {
         DialogWithoutTitle_ fragment_ = new DialogWithoutTitle_();
         fragment_.setArguments(this.args);
         return fragment_;
      }
   }
}
