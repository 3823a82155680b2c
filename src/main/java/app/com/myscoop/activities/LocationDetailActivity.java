/*
 * Shows the posts for one place in a scrolling list, with a map marker at that place's
 * coordinates. setupViews runs once the views are bound. It injects dependencies, sets the title,
 * prepares the list with its scroll and refresh listeners, asks for the map asynchronously, and
 * then loads the first batch of posts. loadPosts asks the scoop service for the place's posts and
 * passes the finished task to onShowResult. The overridden getData sends paging and refresh
 * requests back through loadPosts with the stored place. onMapReady places the marker and camera
 * whenever the map becomes available, which is independent of the post loading.
 */
package app.com.myscoop.activities;

import android.os.Build;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.com.myscoop.R;
import app.com.myscoop.models.Posts;
import app.com.myscoop.services.scoop.ScoopServiceInterface;

import bolts.Continuation;
import bolts.Task;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_location_detail)
public class LocationDetailActivity extends BaseVerticalScoopsActivity implements OnMapReadyCallback{

    @Inject
    ScoopServiceInterface scoopService4;

    @ViewById(R.id.tvTitle)
    TextView titleView;
    @Extra
    String place;
    @Extra
    double longitude,latitude;
    GoogleMap googleMap;
    @Override
    protected void onResume() {
        super.onResume();

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @AfterViews
    void setupViews() {
        // Injection must come first, because loadPosts at the end of this method uses
        // scoopService4, which is null until it is injected.
        mCoreApplication.getApplicationComponent().inject(LocationDetailActivity.this);
        titleView.setText(place);
        onInitRecyclerView();

        //Init swipe functions
        onAddScrollAndRefreshListener();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is returned later through onMapReady, so the marker is added after this method
        // has already returned.
        mapFragment.getMapAsync(this);








        // The first request starts from id 0 with isRefresh false; later requests go through
        // getData.
        LocationDetailActivity.this.loadPosts(0, place, false);
    }

    @Background
    void loadPosts(int lastId, String place, boolean isRefresh) {
        // continueWith runs when the task finishes, including when it fails or is cancelled, so
        // onShowResult receives every outcome and must check the task itself.
        scoopService4.getScoopsOfPlace(lastId ,place)
                .continueWith(new Continuation<List<Posts>, Object>() {
                    @Override
                    public Object then(Task<List<Posts>> task) throws Exception {
                        onShowResult(task, isRefresh);
                        return null;
                    }
                });
    }

    @Click(R.id.relBack)
    void onBackClick() {
        finish();
    }

    @Override
    public void getData(int id, boolean isRefresh) {
        loadPosts(id, place, isRefresh);
    }



    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        // latitude and longitude are 0.0 unless extras set them, so a missing extra puts the
        // marker at 0,0.
        LatLng location = new LatLng(latitude,  longitude);
        googleMap.addMarker(new MarkerOptions().position(location).title(place));
        // Zoom level 12 centres the camera on the marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 12));
    }
}
