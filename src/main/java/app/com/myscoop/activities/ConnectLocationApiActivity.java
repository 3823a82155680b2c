/*
 * Base for activities that need device location: a subclass calls connectIfPermitted, which builds
 * one GoogleApiClient for the Location API and connects it. On a successful connection,
 * onConnected subscribes this activity to fused location updates using the subclass-supplied
 * locationRequest. Each update arrives in onLocationChanged, which closes the progress dialog and
 * passes the fix to handleLocation. Connection failures also close the dialog, while suspension
 * and the PermissionResult callbacks only log or do nothing.
 */
package app.com.myscoop.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import app.com.myscoop.listeners.PermissionResult;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import org.androidannotations.annotations.EActivity;

/**
 * Provides a base for handling of the location api client connection and location updates
 */
@EActivity
public abstract class ConnectLocationApiActivity extends BaseActivity implements PermissionResult, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    protected GoogleApiClient apiClient;
    /**
     * Left null here; a subclass must assign it before the client connects, otherwise onConnected
     * requests no updates and handleLocation is never reached.
     */
    protected LocationRequest locationRequest;


    /**
     * These start at 0.0 and are never updated in this class; any real coordinates must be written
     * by subclasses, for example from handleLocation.
     */
    protected float latitude = 0.0f;
    protected float longitude = 0.0f;

    /**
     * Builds the Google API client and attempts to connect if the coarse location permission is granted
     */
    protected void connectIfPermitted() {

        // Only the coarse permission is checked here; without it no client is built and none of
        // the connection callbacks ever run.
        if (isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            buildApiClient();
            connectApiClient();
        }

    }

    /**
     * Package-private and abstract, so concrete subclasses must live in this package; called for
     * each update after the progress dialog is hidden.
     */
    abstract void handleLocation(Location location);


    /**
     * Builds the api client if it has not been built yet
     */
    protected void buildApiClient() {
        // The null check makes repeated calls reuse the first client instead of registering the
        // callbacks on a second one.
        if (apiClient == null) {
            try {
                apiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
            } catch (Exception e) {
                // On failure apiClient stays null, which makes connectApiClient skip the connect
                // call, so no location is ever delivered.
                e.printStackTrace();
            }

        }
    }

    protected void connectApiClient() {
        if (apiClient != null)
            apiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates proceed if either the fine or the coarse permission is held, which also
        // satisfies the permission requirement of requestLocationUpdates.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (apiClient != null && locationRequest != null)
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        try {
            // Closing the dialog here keeps a progress indicator from staying up when no location
            // will ever arrive.
            hideProgressDialog();
            if (result != null && result.getErrorMessage() != null)
                Log.d("onConnectionFailed", result.getErrorMessage());

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("onConnectionSuspended", i + "");
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onLocationChanged(Location location) {

        hideProgressDialog();
        handleLocation(location);

    }

    @Override
    public void permissionGranted() {
        // Do nothing
    }

    @Override
    public void permissionNotGranted() {
        // Do nothing
    }
}
