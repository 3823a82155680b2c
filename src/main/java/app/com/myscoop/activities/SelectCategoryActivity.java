/*
 * Lets the user pick interest categories from a grid and then saves the picks. initViews injects
 * the services and starts loadCategories, whose result reaches showCategories. showCategories
 * fills mCategories and a parallel selectedFlags list and binds a grid adapter. Cell clicks toggle
 * flags and re-evaluate the Done button. onDoneClicked turns the set flags into category ids for
 * saveInterests, whose finished task goes to handleSaveResult; the isAddAccount extra picks the
 * branch both at the save call and after it.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.customviews.StaticGridView;
import app.com.myscoop.listeners.OnEnableDoneButtonListener;
import app.com.myscoop.models.Account;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.InterestCategoryIds;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_select_category)
public class SelectCategoryActivity extends BaseActivity implements OnEnableDoneButtonListener {

    @ViewById(R.id.gvCategories)
    StaticGridView categoriesGrid;
    /**
     * Built in showCategories, so it is null until categories have loaded.
     */
    QuickAdapter<Category> categoryAdapter;
    @ViewById(R.id.relLoadingCategory) RelativeLayout loadingLayout;
    @ViewById(R.id.tvDone) TextView doneButton;

    @Inject CategoryServiceInterface categoryService;
    @Inject AuthenticationServiceInterface authenticationService;
    @Inject SwitchAccountServiceInterface switchAccountService6;

    /**
     * Chooses both the save overload and what happens after a successful save; userToken is only
     * read when this is true.
     */
    @Extra boolean isAddAccount;
    @Extra String userToken;

    /**
     * mCategories and selectedFlags are kept index-aligned: showCategories appends one false flag
     * per category it adds, and onDoneClicked reads both lists at the same index.
     */
    private List<Category> mCategories = new ArrayList<>();
    List<Boolean> selectedFlags = new ArrayList<>();

    /**
     * Injection runs first because loadCategories uses categoryService; Done starts disabled until
     * enough categories are checked.
     */
    @AfterViews
    void initViews() {
        mCoreApplication.getApplicationComponent().inject(this);
        loadCategories();
        onEnableDoneButton(false);
    }

    /**
     * In add-account mode the userToken extra is sent with the request; otherwise the one-argument
     * overload is used. Either way the continuation forwards the finished task, failed or not, to
     * handleSaveResult.
     */
    @Background
    void saveInterests(InterestCategoryIds data) {
        if (isAddAccount){
            categoryService.selectInterestCategories(data, userToken).continueWith(new Continuation() {
                @Override
                public Object then(Task task) throws Exception {
                    handleSaveResult(task);
                    return null;
                }
            });
        } else {
            categoryService.selectInterestCategories(data).continueWith(new Continuation() {
                @Override
                public Object then(Task task) throws Exception {
                    handleSaveResult(task);
                    return null;
                }
            });
        }
    }

    /**
     * Always dismisses the progress dialog that onDoneClicked opened. On success in add-account
     * mode it marks the stored user as having chosen interests and returns RESULT_OK to the
     * caller. Otherwise it updates the current user and its account, fires the signup event and
     * opens HomeActivity as the root of a new task. Both success paths finish this screen; a
     * failure shows the error and keeps it open for another try.
     */
    @UiThread
    void handleSaveResult(Task task) {
        hideProgressDialog();

        if (!task.isFaulted()) {
            if (isAddAccount) {
                // The stored user is a JSON string that is read, changed and written back whole.
                User user = new Gson().fromJson(Util.getQuocBugUser(this), User.class);
                user.setCheckInterest(true);
                Util.saveQuocBugUser(this, new Gson().toJson(user));
                setResult(RESULT_OK);
            } else {
                User user = authenticationService.getCurrentUser();
                user.setCheckInterest(true);
                authenticationService.setCurrentUser(user);
                Account account = switchAccountService6.createOrUpdateAccountExist(user);
                authenticationService.setCurrentUserWithAccount(user, account);
                signupSucceedEventFabric();
                // NEW_TASK with CLEAR_TASK removes every earlier activity, so back from Home
                // cannot return here.
                HomeActivity_.intent(SelectCategoryActivity.this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .isFromLogin(true)
                        .start();
            }
            finish();
        }
        else {
            final ApplicationException exception = (ApplicationException) task.getError();
            showErrorMessage(exception);
        }
    }

    /**
     * Adds one unchecked flag per category, so flag i matches mCategories entry i and adapter
     * position i, then hides the loading overlay once the grid has its adapter.
     */
    @UiThread
    void showCategories(List<Category> categories) {
        mCategories.addAll(categories);
        for (int i = 0; i < categories.size(); i++) {
            selectedFlags.add(false);
        }

        categoryAdapter = new QuickAdapter<Category>(SelectCategoryActivity.this, R.layout.item_category_list) {

            @Override
            protected void convert(final BaseAdapterHelper helper, final Category item) {

                View parent = helper.getView();
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                // Cell height is a third of the display width less a 6dp allowance; if Util.dpToPx
                // returns 18 on a 1080-pixel-wide display, each cell is (1080 - 18) / 3 = 354
                // pixels tall.
                params.height = (width - Util.dpToPx(6, SelectCategoryActivity.this)) / 3;
                parent.setLayoutParams(params);

                ImageView ivCategoryIcon = (ImageView)helper.getView().findViewById(R.id.ivCategoryIcon);
                TextView tvName = (TextView)helper.getView().findViewById(R.id.tvName);
                final RelativeLayout relCheck = (RelativeLayout)helper.getView().findViewById(R.id.relCheck);
                // A cell view can be rebound to another position, so the check mark is set from
                // the flag every time instead of being left from the previous item.
                if(selectedFlags.get(helper.getPosition())){
                    relCheck.setVisibility(View.VISIBLE);
                }else{
                    relCheck.setVisibility(View.INVISIBLE);
                }

                ProcessImageUtils.onLoadFullThumbWithGlide(ivCategoryIcon, item.getIcon().getPath());
                tvName.setText(item.getName());

                parent.setOnClickListener(new View.OnClickListener(){
                    // Position is captured when the cell is bound; a rebind installs a new
                    // listener carrying the new position.
                    int position = helper.getPosition();

                    @Override
                    public void onClick(View v) {
                        selectedFlags.set(position, !selectedFlags.get(position));
                        if(selectedFlags.get(position)){
                            relCheck.setVisibility(View.VISIBLE);
                        }else{
                            relCheck.setVisibility(View.INVISIBLE);
                        }
                        onCheckEnableDoneButton();
                    }
                });
            }

            // Done is enabled only when exactly four categories are selected
            private void onCheckEnableDoneButton() {
                int totalSelected = 0;
                for (int i = 0; i < selectedFlags.size(); i++) {
                    if (selectedFlags.get(i)) {
                        totalSelected = totalSelected + 1;
                    }
                    // The loop returns as soon as the running count reaches four, so five or more
                    // checked cells also enable Done; the test after the loop only decides counts
                    // that never reached four, which disable it.
                    if (totalSelected == 4) {
                        onEnableDoneButton(true);
                        return;
                    }
                }
                if (totalSelected == 4) {
                    onEnableDoneButton(true);
                } else {
                    onEnableDoneButton(false);
                }
            }
        };

        categoryAdapter.addAll(categories);
        categoriesGrid.setAdapter(categoryAdapter);

        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Runs off the main thread; showCategories and showErrorMessage are both posted back to it by
     * their overrides.
     */
    @Background
    void loadCategories() {
        // On a faulted load no categories are listed and the error is shown, as for a failed save.
        categoryService.getCategoriesForSelectedCategories().continueWith(new Continuation<List<Category>, Object>() {
            @Override
            public Object then(Task<List<Category>> task) throws Exception {
                if (!task.isFaulted()) {
                    showCategories(task.getResult());
                } else {
                    showErrorMessage((ApplicationException) task.getError());
                }
                return null;
            }
        });
    }

    @Click(R.id.tvDone)
    void onDoneClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.tvDone));

        showProgressDialog(false);

        // Example: flags [false, true, true, false, true, true] give the ids of categories 1, 2, 4
        // and 5, packed into a Long[4].
        List<Long> interestIds = new ArrayList<>();
        for (int i = 0; i < selectedFlags.size(); i++) {
            if(selectedFlags.get(i)){
                interestIds.add(mCategories.get(i).getId());
            }
        }
        Long[] values = new Long[interestIds.size()];
        interestIds.toArray(values);

        InterestCategoryIds data = new InterestCategoryIds(values);
        saveInterests(data);
    }

    /**
     * Clears the current user before returning to login, then closes all tracked activities
     * through BaseActivity.onClearAllActivity.
     */
    @Click(R.id.ivBack)
    void onBackClicked() {
        authenticationService.setCurrentUser(null);
        LoginActivity_.intent(this).start();
        BaseActivity.onClearAllActivity();
    }

    /**
     * Alpha, clickability and enabled state change together, so a dimmed Done button neither
     * reacts to taps nor looks active.
     */
    @Override
    public void onEnableDoneButton(boolean enabled) {
        if (enabled) {
            doneButton.setAlpha(1.0F);
            doneButton.setClickable(true);
            doneButton.setEnabled(true);
        } else {
            doneButton.setAlpha(0.5F);
            doneButton.setClickable(false);
            doneButton.setEnabled(false);
        }
    }
}
