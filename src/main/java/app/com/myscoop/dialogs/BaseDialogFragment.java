/*
 * Base class for the app's dialog fragments. In onCreate it applies the dialog theme, and on each
 * resume it installs an outside-touch handler on the root view, but only when both layout views
 * are bound and dismissOnTouchOutside is true. That handler hides the keyboard, reports cancel to
 * the optional listener and dismisses the dialog. The class also offers keyboard helpers, a
 * press-alpha effect for buttons, a line limiter for text fields and a bitmap copy of a view. It
 * keeps one non-cancelable progress dialog in progressDialog, which showProgressDialog replaces
 * and hideProgressDialog dismisses. The flag and listener must be set before onResume runs to take
 * effect.
 */
package app.com.myscoop.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.mission.AllowDialog;
import app.com.myscoop.utils.TextViewUtils;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class BaseDialogFragment extends DialogFragment {
  /**
   * Set by the AndroidAnnotations subclass in onViewChanged and cleared in onDestroyView; onResume
   * does nothing while either bound view is null.
   */
  @ViewById(R.id.relRoot)
  public RelativeLayout mRootViewRel;
  @ViewById(R.id.linDialogContent)
  public LinearLayout mDialogContentLin;
  /**
   * The progress dialog most recently built by showProgressDialog; it is null until the first
   * call.
   */
  Dialog progressDialog;
  /**
   * Optional; it is read only by the outside-touch handler, which calls onClickCancel before
   * dismissing.
   */
  private AllowDialog.OnClickBtnListener onClickBtnListener;
  /**
   * Read only in onResume, so setting it to false after a resume leaves any handler already
   * installed in place.
   */
  boolean dismissOnTouchOutside = true;

  /**
   * Click outside and dismiss dialog.
   */
  public void dismissDialogWhenTouchOutside(final ViewGroup rootView,
                                            final ViewGroup contentView) {
    // The listener is reinstalled on every resume and replaces any earlier touch listener on
    // rootView.
    rootView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        Rect rect = new Rect();
        contentView.getGlobalVisibleRect(rect);

        // The touch point is relative to rootView, while rect is in global screen coordinates from
        // the content view. Any touch action that falls outside, including the first ACTION_DOWN,
        // dismisses at once.
        if (!rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
          InputMethodManager imm = (InputMethodManager) getActivity()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

          if (onClickBtnListener != null) {
            onClickBtnListener.onClickCancel();
          }
          BaseDialogFragment.this.dismiss();
        }
        // Returning false leaves the event unconsumed, so rootView's own touch handling still
        // runs.
        return false;
      }
    });
  }

  /**
   * Copies the drawing cache into a new bitmap before the cache is disabled and destroyed, so the
   * returned bitmap outlives the cache. It returns null after an OutOfMemoryError and a GC
   * request.
   */
  public Bitmap getBitmapFromCacheView(View v) {
    try {
      v.setDrawingCacheEnabled(true);
      v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
      v.buildDrawingCache();
      Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
      v.setDrawingCacheEnabled(false);
      v.destroyDrawingCache();

      return bitmap;
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      System.gc();
      return null;
    }
  }

  public AllowDialog.OnClickBtnListener getOnClickBtnListener() {
    return onClickBtnListener;
  }

  /**
   * Touch outside view to hide keyboard.
   */
  public void hideKeyBoardWhenTouchOutside(final ViewGroup container) {
    container.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent motionEvent) {
            //Hide keyboard
            //Disable auto focus to edit text
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);

            // Only direct children are checked, so an EditText nested inside a child group keeps
            // its focus.
            for (int i = 0; i < container.getChildCount(); i++) {
              View viewChild = container.getChildAt(i);
              if (viewChild instanceof EditText) {
                viewChild.clearFocus();
              }
            }

            // hide basic keyboard
            InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the touched view's window token. Returning false lets the touch continue to the
            // container's normal handling.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            return false;
          }
        }

    );
  }

  /**
   * Hide keyboard.
   */
  public void hideKeyboard() {
    // Does nothing when the fragment is detached or no view has focus; any exception is printed
    // and swallowed.
    try {
      if (getActivity() != null) {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
          InputMethodManager imm = (InputMethodManager) getActivity()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(
              view.getWindowToken(), 0);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void hideProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  /**
   * Limit the number of line of edit text.
   */
  public void limitMaxLineEdittext(final EditText editText, final int maxLine) {
    // Turning off horizontal scrolling lets long lines wrap, so the layout's line count includes
    // wrapped lines. No trimming happens before the first layout exists.
    editText.setMaxLines(maxLine);
    editText.setHorizontallyScrolling(false);
    editText.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
        // Don't allow the number of lines to be greater than maxLines
        if (editText.getLayout() != null && editText.getLayout().getLineCount() > maxLine) {
          // Removes the character before the cursor. The edit fires this watcher again, so
          // trimming repeats while the layout still reports more than maxLine lines.
          TextViewUtils.deleteCharBeforeCursor(editText);
        }
      }

      public void beforeTextChanged(CharSequence s, int start,
                                    int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start,
                                int before, int count) {
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Every subclass that calls super.onCreate gets DialogTheme.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Both views exist only when the layout contains relRoot and linDialogContent.
    if (mRootViewRel != null && mDialogContentLin != null) {
      if (dismissOnTouchOutside) {
        dismissDialogWhenTouchOutside(mRootViewRel, mDialogContentLin);
      }
    }
  }

  /**
   * Looks up each id in the dialog and skips ids it does not find. With zero duration and
   * fill-after, a press drops alpha straight to 0.5 and release or cancel returns it to 1.
   * Returning false lets click listeners still fire.
   */
  public void setButtonEffects(final int[] views, Dialog dialog) {
    for (int i = 0; i < views.length; i++) {
      View button = dialog.findViewById(views[i]);
      if (button != null) {
        button.setOnTouchListener(new View.OnTouchListener() {

          @Override
          public boolean onTouch(View v, MotionEvent event) {
            int duration = 0;
            final int action = event.getAction();
            Animation anim;
            switch (action) {
              case MotionEvent.ACTION_DOWN: {
                anim = new AlphaAnimation(1, 0.5f);
                break;
              }
              case MotionEvent.ACTION_UP: {
                anim = new AlphaAnimation(0.5f, 1);
                break;
              }
              case MotionEvent.ACTION_CANCEL:
                anim = new AlphaAnimation(0.5f, 1);
                break;
              default:
                return false;
            }
            anim.setDuration(duration);
            anim.setFillAfter(true);
            v.startAnimation(anim);
            return false;
          }
        });
      }
    }
  }

  /**
   * Set effect for button when being clicked.
   */
  public void setButtonEffects(final int[] views, View dialog) {
    // Same press effect as the Dialog overload, but the ids are searched inside the given view.
    for (int i = 0; i < views.length; i++) {
      View button = dialog.findViewById(views[i]);
      if (button != null) {
        button.setOnTouchListener(new View.OnTouchListener() {

          @Override
          public boolean onTouch(View v, MotionEvent event) {
            final int duration = 0;
            final int action = event.getAction();
            Animation anim;
            switch (action) {
              case MotionEvent.ACTION_DOWN: {
                anim = new AlphaAnimation(1, 0.5f);
                break;
              }
              case MotionEvent.ACTION_UP: {
                anim = new AlphaAnimation(0.5f, 1);
                break;
              }
              case MotionEvent.ACTION_CANCEL:
                anim = new AlphaAnimation(0.5f, 1);
                break;
              default:
                return false;
            }
            anim.setDuration(duration);
            anim.setFillAfter(true);
            v.startAnimation(anim);
            return false;
          }
        });
      }
    }
  }

  public void setDismissDialogWhenTouchOutside(boolean dismissOnTouchOutside) {
    this.dismissOnTouchOutside = dismissOnTouchOutside;
  }

  public void setOnClickBtnListener(AllowDialog.OnClickBtnListener onClickBtnListener) {
    this.onClickBtnListener = onClickBtnListener;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // Adds the fragment with a plain commit. Any exception, such as the IllegalStateException
    // commit throws after state is saved, is swallowed and the dialog is simply not shown.
    try {
      FragmentTransaction ft = manager.beginTransaction();
      ft.add(this, tag);
      ft.commit();
    } catch (Exception e) {

    }
  }

  /**
   * Show keyboard.
   */
  public void showKeyboard(EditText edtSearch) {
    // Only acts while attached. SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
    if (getActivity() != null) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
          Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
    }
  }

  public void showProgressDialog() {
    // Dismissing the old dialog first means at most one progress dialog from this fragment is
    // showing.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }

    progressDialog = new Dialog(getActivity());
    getActivity().getWindow();
    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A transparent window background leaves only the progress_dialog layout visible.
    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    progressDialog.setContentView(R.layout.progress_dialog);
    // Neither back nor an outside touch closes it; only hideProgressDialog or another
    // showProgressDialog call does.
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
  }
}
