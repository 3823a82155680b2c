/*
 * Splash screen that prepares the app and then opens the home screen. Once the layout is shown, it
 * injects its services. With a network it refreshes the current user and fetches settings in the
 * background, and it navigates when the user refresh ends. Without a network it goes home after
 * 100 ms. It also retries server verification of a stored Play Store purchase token and, when that
 * succeeds, marks the user verified and acknowledges the purchase. Separately, it takes one
 * location fix, reverse geocodes it to a country code for the cache, and then stops location
 * updates.
 */
package app.com.myscoop.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.commons.MyScoopNetworkReceiver;
import app.com.myscoop.models.User;
import app.com.myscoop.models.payment_new.VerifyPlayStorePost;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.utils.PermissionsManager;
import app.com.myscoop.utils.Util;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * The activity acts as the PurchasesUpdatedListener that the BillingClient in handlePurchase2
 * requires. Updates delivered to onPurchasesUpdated are ignored.
 */
@EActivity(R.layout.splash_screen)
public class SplashScreenActivity extends Activity implements PurchasesUpdatedListener {

    /**
     * SplashScreenActivity_'s init_ assigns these two fields before onCreate, so they are ready
     * when initScreen runs.
     */
    @App
    public CoreApplication mCoreApplication;
    @Bean
    public CacheService cacheService;

    /**
     * The injected fields stay null until initScreen calls inject on the application component.
     * Every service call in this class is reached only after that call.
     */
    @Inject
    AuthenticationServiceInterface authenticationService;

    @Inject
    UserControllerInterface userController;

    @Inject
    PaymentControllerInterface paymentController;

    @Inject
    NotificationInterface notificationController;

    /**
     * initScreen creates the client and callback before requestLocation runs.
     * onInitRequestLocation builds the request, and stopLocationUpdate needs the client and
     * callback.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    /**
     * While this is true, startHome returns without navigating, so the splash stays on screen.
     */
    private boolean isUpdateNeeded = false;


    /**
     * Called after the server accepts the token. It first sets the cached user to business type 3
     * and verified, then opens a new billing connection to acknowledge the token. The local user
     * change is stored before the connection starts, so it does not depend on the acknowledgement
     * result.
     */
    private void handlePurchase2(String purchaseToken) {
        User userModel = authenticationService.getCurrentUser();
        userModel.setBusinessType(3);
        userModel.getProfile().setIs_verified(true);
        authenticationService.setCurrentUser(userModel);
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        BillingClient billingClient = BillingClient.newBuilder(SplashScreenActivity.this).enablePendingPurchases().setListener(SplashScreenActivity.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // The acknowledgement is sent only when setup returns OK. Other response codes, or
                // a disconnect, leave the token unacknowledged by this method.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                        }
                    });
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Checks that device location settings allow a high-accuracy request every 30 s (at most every
     * 10 s). If they do, it subscribes mLocationCallback to updates. The permission check inside
     * the success listener is why the lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    private void onInitRequestLocation() {
        mLocationRequest =
                LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setInterval(30 * 1000)
                        .setFastestInterval(10 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

        builder.setAlwaysShow(true);

        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, locationSettingsResponse -> {
            // The method stops only when neither fine nor coarse location permission is granted;
            // either one is enough.
            if (ActivityCompat.checkSelfPermission(SplashScreenActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    SplashScreenActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null /* Looper */);

        });

        // If the settings check fails, no updates are requested, so no country code is cached on
        // this launch.
        task.addOnFailureListener(this, e -> {
        });

    }

    /**
     * The screen only asks for a location when PermissionsManager reports that permission is
     * already granted. Nothing in this class asks the user for permission.
     */
    private void requestLocation() {
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            onInitRequestLocation();
        }
    }


    /**
     * Starts HomeActivity_ with isFromLogin false and passes on the launching intent's data URI,
     * with its extras as start options. It then finishes so that Back does not return to the
     * splash. Any exception is printed and the splash stays open.
     */
    private void startHome() {
        try {
            if (isUpdateNeeded) {
                return;
            }
            Uri data = null;
            Bundle extras = null;
            if (getIntent() != null) {
                data = getIntent().getData();
                extras = getIntent().getExtras();
            }
            HomeActivity_.intent(this)
                    .isFromLogin(false)
                    .data(data)
                    .withOptions(extras)
                    .start();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This also runs from onDestroy. If initScreen never ran, the client is null, and the
     * resulting exception is caught and printed.
     */
    private void stopLocationUpdate() {
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of steps matters. Injection must come before checkUser, fetchSettings and
     * verifyPurchase, which use the injected services. The location client and callback must exist
     * before requestLocation.
     */
    @AfterViews
    void initScreen() {
        MobileAds.initialize(this);
        // Set your test devices.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("BB0D7150FC6E106CB68660CDF8A2E6CF");
        testDeviceIds.add("DA9A90AF0FD468189AA7C1A7CC69EB62");

        // The listed IDs are registered as ad test devices for every later ad request in the
        // process.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lets the window draw beyond the screen's layout limits; applied only on API 19 and
            // above.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        mCoreApplication.getApplicationComponent().inject(this);
        // Online, checkUser handles navigation and the settings fetch runs without being waited
        // on. Offline, the app goes home after 100 ms.
        if (MyScoopNetworkReceiver.isCheckNetWork(this) != MyScoopNetworkReceiver.NO_NETWORK) {
            checkUser();
            if (authenticationService != null)
                fetchSettings(authenticationService.getCurrentUser());
        } else {
            new Handler().postDelayed(() -> startHome()
                    , 100);
        }
        // Verification is retried only when an earlier attempt recorded a server error and a
        // purchase token is stored. The token is passed on again so it can be acknowledged after
        // success.
        if (Util.getServerError(this) && !Util.getTokenPurchase(this).isEmpty()) {
            VerifyPlayStorePost verifyPlayStorePost = new VerifyPlayStorePost(getPackageName(), Constants.SUB_ID, Util.getTokenPurchase(this));
            verifyPurchase(verifyPlayStorePost, Util.getTokenPurchase(this));
        }

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location in the result is used.
                double lat = locationResult.getLocations().get(0).getLatitude();
                double longt = locationResult.getLocations().get(0).getLongitude();
                try {
                    Geocoder geocoder = new Geocoder(SplashScreenActivity.this, Locale.getDefault());
                    List<Address> addresses = geocoder.getFromLocation(lat, longt, 1);
                    String countryCode = addresses.get(0).getCountryCode();
                    // When the geocoder returns an all-digit country code, the code is looked up
                    // from the country name with spaces removed. For example, "United States" is
                    // looked up as "UnitedStates".
                    if (TextUtils.isDigitsOnly(countryCode))
                        countryCode = Util.getCountryCode(addresses.get(0).getCountryName().replace(" ", ""));

                    cacheService.setCountryCode(countryCode);
                } catch (Exception e) {
                    // A geocoder error, an empty address list or a null code is caught here and
                    // leaves the cached country code unchanged.
                    e.printStackTrace();
                }
                // Updates are removed after the first callback even if geocoding failed, so each
                // request yields at most one processed fix.
                stopLocationUpdate();

            }
        };
        requestLocation();
    }

    /**
     * Runs off the UI thread. The task the controller returns is given a continuation that returns
     * null, so its result is not used here.
     */
    @Background
    void fetchSettings(User user) {
        notificationController.getSettings(false, user).continueWith(task -> {
            return null;
        });
    }

    /**
     * Sends the store verification request off the UI thread. The finished task, faulted or not,
     * goes to handleVerification.
     */
    @Background
    void verifyPurchase(VerifyPlayStorePost user, String purchaseId) {
        final bolts.Task<IsResult> resultTask = paymentController.verifyPurchase(user);
        resultTask.continueWith(task -> {
            handleVerification(task, purchaseId);
            return null;
        });
    }

    /**
     * On a non-faulted task, this clears the stored server-error flag and acknowledges the
     * purchase. On a fault the flag stays set, so the next launch retries the check in initScreen.
     */
    @UiThread
    void handleVerification(bolts.Task<IsResult> task, String purchaseId) {
        try {

            if (!task.isFaulted()) {
                Util.saveServerError(this, false);
                handlePurchase2(purchaseId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Refreshes the current user by id off the UI thread. It navigates home in every case: when
     * the task completes, when no task is returned, or when the call throws, for example when
     * there is no current user.
     */
    @Background
    void checkUser() {
        try {
            final bolts.Task<?> resultTask = userController.getUser(authenticationService.getCurrentUser().getId());
            if (resultTask != null) {
                resultTask.continueWith(task -> {
                    goToHome();
                    return null;
                });

            } else {
                goToHome();
            }
        } catch (Exception e) {
            goToHome();
        }
    }

    /**
     * Runs on the UI thread so that startHome starts the activity and finishes from the main
     * thread.
     */
    @UiThread
    void goToHome() {
        startHome();
    }


    @Override
    protected void onPause() {
        // Sets the reverse slide animation for when this screen leaves.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the location callback so it does not outlive the activity.
        stopLocationUpdate();
        super.onDestroy();
    }


    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

    }


}
