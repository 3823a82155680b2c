/*
 * Shows a full-screen date picker that the user cannot cancel and that stops at today. On OK it
 * sends the picked day, month and year to the host activity, with a flag for whether 17 or more
 * whole years have passed since that date. onAttach takes the host activity as the
 * OnTimePickedListener before the dialog is built. onCreateDialog then sets up the picker and the
 * OK button. The click handler builds a Date from the picker and asks getDiffYears for the number
 * of whole years up to now.
 */
package app.com.myscoop.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import app.com.myscoop.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SelectDateDialog extends BaseDialogFragment {
    public int year, month, day;
    Dialog dialog;

    /**
     * Set in onAttach from the host activity. The click handler still checks it for null before
     * each callback.
     */
    OnTimePickedListener timePickedListener;

    /**
     * Counts whole years from first to last by taking the year difference and subtracting one when
     * last's month and day come before first's. Example: first on the 15th of a month and last on
     * the 14th of the same month 17 years later gives 17, then day 15 > 14 lowers it to 16.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Both dates in getDiffYears go through this helper, so the same kind of calendar reads YEAR,
     * MONTH and DATE for each.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails unless the activity implements OnTimePickedListener. The exception thrown
        // in its place names the activity.
        try {
            timePickedListener = (OnTimePickedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnTimePickedListener.");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout call below.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Cancel and outside-touch are both off, so the OK button's dismiss is the only way this
        // dialog closes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_select_date);

        final TextView okButton = (TextView) dialog.findViewById(R.id.okButton);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);

        // Dates after the current moment cannot be picked, and the picker opens on today's date.
        datePicker.setMaxDate(new Date().getTime());

        Calendar calendar = Calendar.getInstance();

        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                cal.set(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());


                Date date = new Date();
                int year = datePicker.getYear() - 1900;
                // Date's setters roll over into the next month. The day is set to 1 before the
                // year and month change, so that a current day of 31 moved into a 30-day month
                // does not spill forward. setYear takes the year minus 1900.
                date.setDate(1);
                date.setYear(year);
                date.setMonth(datePicker.getMonth());
                date.setDate(datePicker.getDayOfMonth());
                // DatePicker months start at 0, so the callback gets month + 1, in the range 1 to
                // 12. The flag is true when getDiffYears against the current time returns 17 or
                // more.
                if (getDiffYears(date, new Date()) >= 17) {
                    if (null != timePickedListener)
                        timePickedListener.onTimePicked(datePicker.getDayOfMonth(), datePicker.getMonth() + 1, datePicker.getYear(), true);
                } else {
                    if (null != timePickedListener)
                        timePickedListener.onTimePicked(datePicker.getDayOfMonth(), datePicker.getMonth() + 1, datePicker.getYear(), false);
                }
                // Runs after the callback in both branches.
                dismiss();
            }
        });
        return dialog;
    }

    public interface OnTimePickedListener {
        void onTimePicked(int day, int month, int year, boolean isOverSeventeen);
    }
}
