/*
 * Dialog that lists report categories and passes the chosen category id to a listener before
 * closing. initViews injects the notification service, then shows categories from the cache
 * service when it holds them, or else loads them. Loading runs in the background: it shows reports
 * the notification service already holds, or else fetches all categories and either shows them or
 * reports the error through the hosting BaseActivity. The list adapter gives the last row a
 * different background and makes each row select and dismiss; cancel only dismisses.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.models.Report;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;

import bolts.Task;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_purpose_report)
public class ReportDialog extends BaseDialogFragment {

    @Inject
    NotificationInterface notificationService;
    @App
    CoreApplication application;
    @Bean
    CacheService cacheService;
    @ViewById(R.id.lvReportCategories)
    ListView categoriesList;
    /**
     * Adapter, rebuilt on every showReports call.
     */
    QuickAdapter<Report> adapter;
    /**
     * Optional receiver of the selected category id.
     */
    private OnSelectReportListener mOnSelectReportListener;

    /**
     * init views
     */
    @AfterViews
    void initViews() {
        // Injection must come before the loading path, which uses notificationService.
        application.getApplicationComponent().inject(this);
        // Cached categories skip loading entirely.
        if (cacheService.getmReportCategories() != null) {
            showReports(cacheService.getmReportCategories());
        } else
            loadReportCategories();
    }

    /**
     * show report
     *
     * @param reportCategories
     */
    @UiThread
    void showReports(final List<Report> reportCategories) {
        // The list is null once the view is destroyed, so a late result is ignored then.
        if (categoriesList == null) {
            return;
        }
        adapter = new QuickAdapter<Report>(getActivity(), R.layout.item_report) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Report report) {
                TextView nameView = ((TextView) helper.getView().findViewById(R.id.tvReportName));
                // Only the row at position size-1 gets the rounded-bottom background: with 4
                // categories, row 3 does and rows 0 to 2 get the plain one.
                nameView.setBackgroundResource(helper.getPosition() == reportCategories.size() - 1 ? R.drawable.bg_white_bottom_corner_11dot5_no_opacity : R.drawable
                        .bg_white_no_corner_no_opacity);
                nameView.setText(report.getName());
                /**
                 * on report item click
                 */
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnSelectReportListener != null) {
                            mOnSelectReportListener.onSelectReport(report.getId());
                        }
                        // Dismisses whether or not a listener is set.
                        dismiss();
                    }
                });
            }
        };
        adapter.addAll(reportCategories);
        categoriesList.setAdapter(adapter);
    }

    /**
     * click cancel report
     */
    @Click(R.id.tvCancel)
    void cancel() {
        dismiss();
    }

    /**
     * load report category
     */
    @Background
    void loadReportCategories() {
        // Reports the service already holds are shown directly, with no new fetch.
        if (notificationService.getReports() == null) {
            // The continuation runs on the UI thread executor, so both the success and the error
            // path can touch views and the activity directly.
            notificationService.getAllReportCategories().continueWith(task -> {
                if (!task.isFaulted()) {
                    showReports(task.getResult());
                }
                else {
                    ((BaseActivity) getActivity()).showErrorMessage((ApplicationException) task.getError());
                }
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        } else
            showReports(notificationService.getReports());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // After the base setup, the dialog window's enter and exit animation is set to the
        // MenuAnimation style; getDialog() must be non-null here.
        super.onActivityCreated(savedInstanceState);

        // change animation
        getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
    }

    public void setmOnSelectReportListener(OnSelectReportListener onSelectReportListener) {
        this.mOnSelectReportListener = onSelectReportListener;
    }

    /**
     * Callback for the id of the chosen category.
     */
    public interface OnSelectReportListener {
        void onSelectReport(long category_id);
    }

}
