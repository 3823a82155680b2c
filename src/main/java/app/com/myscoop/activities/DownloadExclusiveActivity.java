/*
 * Detail screen, built on ScoopDetailActivity, that shows a post's licence, price and media
 * metadata before it is downloaded. After the views are bound, initViews plays the slide-in
 * animation, injects dependencies through the application component and calls loadScoopData. The
 * overridden showPost hook fills the text views from a Posts item. When the permission callback
 * reports acceptance, a DownloadTask is started for the post's media id. requestDownload asks
 * scoopController4 for a download in the background and ignores the result.
 */
package app.com.myscoop.activities;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.commons.DownloadTask;
import app.com.myscoop.interfaces.RequestPermissionInterface;
import app.com.myscoop.models.Posts;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import bolts.Continuation;
import bolts.Task;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_download_exclusive)
public class DownloadExclusiveActivity extends ScoopDetailActivity implements
        RequestPermissionInterface{

    @ViewById(R.id.tvLicense)
    TextView license;
    @ViewById(R.id.tvPriceDownLoad)
    TextView priceDownload;
    @ViewById(R.id.tvCaptureOn)
    TextView captureOn;
    @ViewById(R.id.tvCity)
    TextView city;
    @ViewById(R.id.tvCountry)
    TextView country;
    @ViewById(R.id.tvCategory)
    TextView category;
    @ViewById(R.id.tvImageSize)
    TextView imageSize;
    @ViewById(R.id.tvDeviceMode)
    TextView deviceMode;
    @ViewById(R.id.tvReference)
    TextView reference;
    @ViewById(R.id.tvVideoLength)
    TextView videoLength;
    @ViewById(R.id.tvFileType)
    TextView fileType;
    @ViewById(R.id.tvImageSizeTitle)
    TextView imageSizeTitle;
    @ViewById(R.id.tvVideoRatioTitle)
    TextView videoRatioTitle;
    @ViewById(R.id.tvVideoRatio)
    TextView videoRatio;
    @ViewById(R.id.tblRowVideoLenght)
    TableRow videoLengthRow;

    /**
     * Null until inject(this) runs in initViews, so requestDownload must not be called before
     * that.
     */
    @Inject
    ScoopControllerInterface scoopController4;

    /**
     * Uses the inherited post field. The post and its media files must be non-null by the time the
     * permission callback fires.
     */
    private void downloadScoop(){
        new DownloadTask(this,post.getMediaFiles().getMedia_id());
    }

    @AfterViews
    void initViews(){
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection comes before loadScoopData so that injected fields such as scoopController4
        // are set for anything triggered from then on.
        mCoreApplication.getApplicationComponent().inject(this);
        loadScoopData();
    }

    @Override
    protected void showPost(Posts postItem){
        // For example, a price of 5 is shown as "[5 USD]".
        if (priceDownload!=null)
            priceDownload.setText("["+postItem.getPrice()+" USD]");

        // Only the titles change for video. The title views are used without a null check, so they
        // must exist in the layout.
        if (postItem.getMediaFiles()!=null && postItem.getMediaFiles().isVideo()) {
            imageSizeTitle.setText("Video size");
            videoRatioTitle.setText("Video ratio");
        }

        if (captureOn!=null)
            captureOn.setText(postItem.getTookAt().isEmpty()?"Not detected":postItem.getTookAt());

        if (city!=null)
            city.setText(postItem.getCity().isEmpty()?"Not detected":postItem.getCity());

        if (country!=null)
            country.setText(postItem.getCountry().isEmpty()?"Not detected":postItem.getCountry());

        if (category!=null)
            category.setText(postItem.getCategory()==null?"None":postItem.getCategory().getName());

        if (videoRatio!=null)
            videoRatio.setText(postItem.getMediaRatio());

        if (imageSize!=null)
            imageSize.setText(postItem.getMediaSizeInMB());

        if (deviceMode!=null)
            deviceMode.setText(postItem.getDevice().isEmpty()?"Not detected":postItem.getDevice());

        if (reference!=null)
            reference.setText(String.valueOf(postItem.getId()));

        // The replace drops every dot, so ".mp4" is shown as "mp4".
        if (fileType!=null && postItem.getMediaFormat()!=null)
            fileType.setText(postItem.getMediaFormat().replace(".",""));

        if (videoLength!=null){
            // This call dereferences getMediaFiles without a null check. Worked lengths: "0:05"
            // loses "0:0" and becomes "5s", "0:45" loses "0:" and becomes "45s", and "1:05"
            // matches neither pattern and becomes "1:05s".
            if (postItem.getMediaFiles().isVideo())
                videoLength.setText(postItem.getLengthVideo().replace("0:0","").replace("0:","")+"s");
            else{
                // For non-video posts the whole row is hidden, and the text is still set to "0s".
                videoLengthRow.setVisibility(View.GONE);
                videoLength.setText("0s");
            }
        }

        if (license!=null)
            license.setText(getResources().getString(R.string.open_license_upon));
    }

    @Override
    void showProgress(boolean show){
    }

    @Background
    void requestDownload(){
        // Concatenating with an empty string turns the numeric id into the string argument.
        scoopController4.downloadScoop(post.getId()+"")
                .continueWith(new Continuation() {
                    @Override
                    public Object then(Task task) throws Exception {
                        return null;
                    }
                });
    }

    @Override
    public void onPause(){
        // Plays the reverse of the slide used in initViews, so leaving the screen slides the other
        // way.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    public void onPermissionAccepted(){
        // Starts the file download only after the permission request has been granted.
        downloadScoop();
    }

    @Override
    public void onPermissionNotAccepted(){

    }
}
