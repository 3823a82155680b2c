/*
 * Sets up the app process and relays server-side events to the rest of the app. onCreate
 * configures the shared libraries (time zones, swipe-back, default font, Hawk storage, OneSignal
 * push, the Dagger component, FFmpeg) and starts a remote config fetch that stores in-app purchase
 * flags in the default SharedPreferences. After a user is signed in, connectPusher must be called.
 * It clears earlier Firestore listeners through onInitPusher, then attaches one listener to four
 * collections. Each document change is recorded per user in SharedPreferences and handed to
 * processEvent, which treats the document id as an event name and mostly answers with a
 * LocalBroadcastManager intent, sometimes also updating the stored current user.
 */
package app.com.myscoop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.infrastructures.ApplicationComponent;
import app.com.myscoop.infrastructures.ApplicationModule;
import app.com.myscoop.infrastructures.DaggerApplicationComponent;
import app.com.myscoop.models.Notification;
import app.com.myscoop.models.TempScoop;
import app.com.myscoop.models.User;
import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.models.mission.NewPrivateMission;
import app.com.myscoop.models.mission.ValueBoolean;
import app.com.myscoop.models.payment_new.SubscriptionPusher;
import app.com.myscoop.models.user.BlockPusher;
import app.com.myscoop.models.user.ChangeEmailSuccess;
import app.com.myscoop.models.user.IapConfig;
import app.com.myscoop.models.user.TotalFollow;
import app.com.myscoop.models.user.VerifyEmailStatus;
import app.com.myscoop.service_config.NetworkUtils;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.notifications.OpenNotificationHandler;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.gw.swipeback.tools.WxSwipeBackActivityManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.GsonParser;
import com.orhanobut.hawk.Hawk;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.danlew.android.joda.JodaTimeAndroid;

import nl.bravobit.ffmpeg.FFmpeg;

import org.androidannotations.annotations.EApplication;
import org.json.JSONObject;

@EApplication
public class CoreApplication extends MultiDexApplication {
    /**
     * Built once in onCreate and handed out by getApplicationComponent, so it is null until
     * onCreate has run.
     */
    private ApplicationComponent applicationComponent;
    /**
     * The four snapshot listeners from the last connectPusher call are kept here so the next call
     * can remove them before attaching new ones, keeping a single set of live listeners.
     */
    private ListenerRegistration listenerRegistration1;
    private ListenerRegistration listenerRegistration2;
    private ListenerRegistration listenerRegistration3;
    private ListenerRegistration listenerRegistration4;
    /**
     * Assigned only in onInitPusher, which connectPusher always calls before it uses this field.
     */
    private FirebaseFirestore firestore;


    public String getSocketId() {
        return "";
    }

    /**
     * This runs before onCreate, so the secondary dex files are installed before any class loaded
     * in onCreate is needed.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JodaTimeAndroid.init(this);
        WxSwipeBackActivityManager.getInstance().init(this);
        // Replaces the static activity list with a new empty list at every process start.
        BaseActivity.mActivities = new ArrayList<>();
        initFont();
        // Hawk gets a Gson parser built from the same builder as the network layer, so stored
        // objects are serialized the same way as API models.
        Hawk.init(this)
                .setParser(new GsonParser(NetworkUtils.createBuilder().create()))
                .build();
        // The one-argument builder chain below configures the push client already set up by this
        // call: opened notifications go to OpenNotificationHandler, the device unsubscribes when
        // the user turns notifications off, and pushes arriving while the app is in front are
        // still shown as system notifications.
        OneSignal.init(getApplicationContext(), "YOUR_GOOGLE_PROJECT_NUMBER", Constants.oneSignalAppId);
        OneSignal.getCurrentOrNewInitBuilder()
                .setNotificationOpenedHandler(new OpenNotificationHandler(getApplicationContext()))
                .unsubscribeWhenNotificationsAreDisabled(true)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();
        OneSignal.setSubscription(true);
        // The module gets this Application, so dependencies built by the component can use the app
        // context.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        FFmpeg ffmpeg = FFmpeg.getInstance(this);
        ffmpeg.isSupported();

        // Returns at once; the remote config result is handled later in a completion callback.
        checkUpdateApp();
    }

    /**
     * Registers defaults, then fetches and activates remote values. The completion listener runs
     * whether the fetch succeeded or failed, so getString returns either the fetched value or the
     * default set here. The JSON is parsed into IapConfig and its two flags are written to default
     * SharedPreferences as iap_is_enable and iap_open_maintenance, where other code can read them
     * without waiting on the network.
     */
    private void checkUpdateApp() {
        try {
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            Map<String, Object> map = new HashMap<>();
            // These defaults apply whenever no fetched value is active, for example on first
            // launch with no network.
            map.put(ForceUpdateChecker.KEY_UPDATE_REQUIRED, false);
            map.put("force_update_current_version", "4.10");
            map.put("force_update_store_url", "https://play.google.com/store/apps/details?id=app.com.myscoop");
            map.put("android_iap_config", "{\"is_enable\":\"true\",\"open_maintenance\":\"false\"}");
            firebaseRemoteConfig.setDefaultsAsync(map);
            CoreApplication coreApplication = this;
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                try {
                    Gson gson = new Gson();
                    String json = firebaseRemoteConfig.getString("android_iap_config");
                    IapConfig config = gson.fromJson(json, IapConfig.class);
                    // apply writes in the background, so a reader straight after may briefly see
                    // the old flags.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(coreApplication.getApplicationContext()).edit();
                    editor.putBoolean("iap_is_enable", config.isEnable());
                    editor.putBoolean("iap_open_maintenance", config.isOpenMaintenance());
                    editor.apply();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The thread policy logs disk reads, disk writes and network access on the calling thread. The
     * VM policy logs unclosed SQLite and closable objects and then kills the process.
     */
    private void enableStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }

    /**
     * Adds a Calligraphy interceptor to ViewPump so inflated text views get the regular SF UI font
     * unless a layout sets the fontPath attribute.
     */
    private void initFont() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/SFUIText-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    /**
     * Gets the Firestore instance and detaches any listeners left from an earlier connectPusher
     * call. The fields keep their old references until connectPusher overwrites them.
     */
    private void onInitPusher() {
        firestore = FirebaseFirestore.getInstance();
        if (listenerRegistration1 != null)
            listenerRegistration1.remove();
        if (listenerRegistration2 != null)
            listenerRegistration2.remove();
        if (listenerRegistration3 != null)
            listenerRegistration3.remove();
        if (listenerRegistration4 != null)
            listenerRegistration4.remove();

    }

    /**
     * Requires a signed-in user, since the listener keys and the per-user collection name come
     * from getCurrentUser. Each call replaces the previous subscriptions, so calling it again, for
     * example after an account switch, does not double deliveries.
     */
    public void connectPusher(AuthenticationServiceInterface authenticationService) throws Exception {
        onInitPusher();
        // One listener instance serves all four collections, so a change from any of them takes
        // the same path. Only the document id decides which event processEvent handles.
        EventListener<QuerySnapshot> ev = new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException error) {
                // Firestore errors and null snapshots are dropped without a retry; the listener
                // stays registered.
                if (error == null) {
                    if (value != null) {
                        try {
                            // Keys have the form username_documentId and mark which event
                            // documents this user has already seen.
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(CoreApplication.this);
                            for (DocumentChange doc : value.getDocumentChanges()) {
                                DocumentSnapshot dc = doc.getDocument();
                                // Skip newly added documents that were already handled for this user
                                if (doc.getType() == DocumentChange.Type.ADDED) {
                                    // On attach, Firestore reports every existing document as
                                    // ADDED. This check stops those from being replayed. Example
                                    // for user alice and document new_home: the first ADDED finds
                                    // alice_new_home false, sets it true and processes the event.
                                    // A later MODIFIED change is processed again. After a
                                    // reconnect, the ADDED change for it is skipped.
                                    if (sp.getBoolean(authenticationService.getCurrentUser().getUsername() + "_" + dc.getId(), false))
                                        continue;
                                }
                                // Only writes when the flag is still false, so repeated MODIFIED
                                // changes cost no extra write.
                                if (!sp.getBoolean(authenticationService.getCurrentUser().getUsername() + "_" + dc.getId(), false)) {
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putBoolean(authenticationService.getCurrentUser().getUsername() + "_" + dc.getId(), true);
                                    editor.apply();
                                }
                                // data is the map's toString form, such as {scoop_id=5,
                                // type=reply}, not strict JSON. The Gson readers below are set
                                // lenient, which accepts = separators and unquoted values. The raw
                                // map is also passed for branches that build a JSONObject from it.
                                processEvent(authenticationService, dc.getId(), dc.getData() == null ? "" : dc.getData().toString(), dc.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        };
        // The per-user collection name uses the Base64 of the decimal user id. For id 42 the text
        // 42 encodes to NDI=. DEFAULT mode ends the output with a line break, which is removed so
        // the collection name is a single token.
        String encodedFirebaseId = Base64.encodeToString(Long.valueOf(authenticationService.getCurrentUser().getId()).toString().getBytes(), Base64.DEFAULT).replace("\n", "");
        // Three collections are shared by all users; only the mb_ collection is specific to the
        // signed-in user. All names carry the same Constants.FIRE_STORE_PREFIX.
        listenerRegistration1 = firestore.collection(Constants.FIRE_STORE_PREFIX + "scoop_number")
                .addSnapshotListener(ev);
        listenerRegistration2 = firestore.collection(Constants.FIRE_STORE_PREFIX + "mb_" + encodedFirebaseId)
                .addSnapshotListener(ev);
        listenerRegistration3 = firestore.collection(Constants.FIRE_STORE_PREFIX + "scoop")
                .addSnapshotListener(ev);
        listenerRegistration4 = firestore.collection(Constants.FIRE_STORE_PREFIX + "cancel")
                .addSnapshotListener(ev);
    }

    /**
     * Dispatches on the event name. The first five names are matched ignoring case and the rest
     * exactly. Most branches parse data into a model, put selected fields on an intent and send it
     * through LocalBroadcastManager, so only in-process receivers registered for that action get
     * it. Any exception not caught in a branch ends up in the final catch, and no broadcast is
     * sent for that event.
     */
    private void processEvent(AuthenticationServiceInterface authenticationService, String event, String data, Map<String, Object> properties) {
        Context context = getApplicationContext();
        try {
            Intent intent;
            if (event.equalsIgnoreCase("update_scoop")) {
                JSONObject jsonObject = new JSONObject(data);
                long scoopId = jsonObject.getLong("scoop_id");
                String type = jsonObject.getString("type");
                int number = jsonObject.getInt("number");
                intent = new Intent("new_interaction_post_info");
                // For replies, the child scoop and media ids are added when present. If they are
                // missing, the inner catch lets the broadcast go out without them.
                if (type.equals("reply")) {
                    try {
                        long childScoopId = jsonObject.getLong("child_scoop_id");
                        String mediaId = jsonObject.getString("media_id");
                        intent.putExtra("media_id", mediaId);
                        intent.putExtra("child_scoop_id", childScoopId);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                intent.putExtra("scoop_id", scoopId);
                intent.putExtra("type", type);
                intent.putExtra("number", number);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (event.equalsIgnoreCase("new_notification")) {
                try {
                        Gson gson = new Gson();
                        JsonReader reader = new JsonReader(new StringReader(data));
                        reader.setLenient(true);
                        Notification notification = gson.fromJson(reader, Notification.class);
                        // Types 5 and 7 end here, before any broadcast.
                        if (notification.getType() == 5 || notification.getType() == 7)
                            return;
                        intent = new Intent("new_notification_intent");
                        intent.putExtra("notification", notification);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        // Type 13 raises the stored user to business type 2 and stops after the
                        // general notification broadcast, with no mission broadcast.
                        if (notification.getType() == 13 && authenticationService != null) {
                            User user = authenticationService.getCurrentUser();
                            user.setBusinessType(2);
                            authenticationService.setCurrentUser(user);
                            return;
                        } else {
                            Intent missionIntent;
                            // Type 10 also announces a new mission, and types 11 and 15 a mission
                            // update. Every other type ends after the general broadcast.
                            if (notification.getType() == 10) {
                                missionIntent = new Intent("new_mission_intent");
                            } else if (notification.getType() == 11 || notification.getType() == 15) {
                                missionIntent = new Intent("update_mission_intent");
                            } else {
                                return;
                            }
                            LocalBroadcastManager.getInstance(context)
                                    .sendBroadcast(missionIntent);
                        }

                } catch (Exception ex) {
                    // If the notification cannot be parsed, receivers still get
                    // new_notification_intent, only without the notification extra, so they can
                    // refresh on their own.
                    intent = new Intent("new_notification_intent");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            } else if (event.equalsIgnoreCase("new_exclusive")) {
                intent = new Intent("new_exclusive_intent");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (event.equalsIgnoreCase("new_home")) {
                intent = new Intent("new_home_intent");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (event.equalsIgnoreCase("private_mission_number")) {
                Gson gson = new Gson();
                JsonReader reader = new JsonReader(new StringReader(data));
                reader.setLenient(true);
                NewPrivateMission privateMission = gson.fromJson(reader, NewPrivateMission.class);

                intent = new Intent("new_private_mission_intent");
                // Only the mission count is forwarded; the rest of the parsed object is not used.
                intent.putExtra("number", privateMission.getNumber());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }  else if (event.equals("new_comment")) {
                try {
                    Gson gson = new Gson();
                    JsonReader reader = new JsonReader(new StringReader(data));
                    reader.setLenient(true);
                    Comment comment = gson.fromJson(reader, Comment.class);
                    intent = new Intent("new_comment_real_time");
                    intent.putExtra("SCOOP_ID", comment.getScoopId());
                    // The unparsed data string is forwarded as the comment body; only the scoop id
                    // is taken from the parsed comment.
                    intent.putExtra(Constants.COMMENT_BODY, data);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (event.equals("accept_mission") || event.equals("decline_mission")) {
                // Accept and decline share one action with no extras, so receivers must reload the
                // mission status themselves.
                intent = new Intent("update_mission_status_intent");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (event.equals("cancel_mission")) {
                Gson gson = new Gson();
                JsonReader reader = new JsonReader(new StringReader(data));
                reader.setLenient(true);
                NewPrivateMission privateMission = gson.fromJson(reader, NewPrivateMission.class);
                intent = new Intent("cancel_mission_intent");
                intent.putExtra("mission_id", privateMission.getMission());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (event.equals("on_off_maps")) {
                Gson gson = new Gson();
                JsonReader reader = new JsonReader(new StringReader(data));
                reader.setLenient(true);
                ValueBoolean valueBoolean = gson.fromJson(reader, ValueBoolean.class);
                // The action string is update_on_of_map, and receivers must register that exact
                // spelling.
                intent = new Intent("update_on_of_map");
                intent.putExtra("value", valueBoolean.isValue());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (event.equals("block")) {
                Gson gson = new Gson();
                JsonReader reader = new JsonReader(new StringReader(data));
                reader.setLenient(true);
                BlockPusher blockPusher = gson.fromJson(reader, BlockPusher.class);
                intent = new Intent("update_block_status");
                intent.putExtra("user_id", blockPusher.getUserId());
                intent.putExtra("user_was_blocked", blockPusher.getUserWasBlocked());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (event.equals("verify_email_profile_status")) {
                Gson gson = new Gson();
                JsonReader reader = new JsonReader(new StringReader(data));
                reader.setLenient(true);
                VerifyEmailStatus verifyEmailStatus = gson.fromJson(reader, VerifyEmailStatus.class);
                intent = new Intent("verify_email_profile_status");
                intent.putExtra("status", verifyEmailStatus.getStatus());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (event.equals("subscription")) {
                Gson gson = new Gson();
                JsonReader reader = new JsonReader(new StringReader(data));
                reader.setLenient(true);
                SubscriptionPusher subscriptionPusher = gson.fromJson(reader, SubscriptionPusher.class);
                Log.e("ssss", "subs" + subscriptionPusher.getType());
                if (authenticationService == null)
                    return;
                User user = authenticationService.getCurrentUser();
                if (subscriptionPusher.getType().equals("verify")) {
                    user.setBusinessType(3);
                    user.getProfile().setIs_verified(true);
                    authenticationService.setCurrentUser(user);
                    if (context == null)
                        return;
                    intent = new Intent("is_verify_change");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } else if (subscriptionPusher.getType().equals("cancel")) {
                } else if (subscriptionPusher.getType().equals("expire")) {
                    user.setBusinessType(0);
                    user.getProfile().setIs_verified(false);
                    authenticationService.setCurrentUser(user);
                    if (context == null)
                        return;
                    intent = new Intent("is_verify_change");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            } else if (event.equals("change_email_success")) {
                Gson gson = new Gson();
                JsonReader reader = new JsonReader(new StringReader(data));
                reader.setLenient(true);
                ChangeEmailSuccess success = gson.fromJson(reader, ChangeEmailSuccess.class);
                // An empty email is ignored, so the stored user keeps its current address.
                if (success.getEmail().isEmpty())
                    return;
                User user = authenticationService.getCurrentUser();
                user.setEmail(success.getEmail());
                authenticationService.setCurrentUser(user);
                intent = new Intent("change_email_success");
                intent.putExtra("email", success.getEmail());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (event.equals("scoop_completed")){
                // Unlike other branches, this one reads the raw properties map, taking id and
                // thumbnail from its nested scoop object.
                JSONObject jsonObject = new JSONObject(properties);
                long socoopId = jsonObject.getJSONObject("scoop").getLong("id");
                String thumbnail = jsonObject.getJSONObject("scoop").getString("thumbnail");
                // The helper is released in the finally block, so every getHelper is paired with a
                // release even if the DAO calls throw.
                DatabaseHelper databaseHelper =
                        OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);
                TempScoop tempScoop;
                try {
                    Dao<TempScoop, Long> tempScoopDao = databaseHelper.getDao(TempScoop.class);
                    // The temporary scoop row is read before it is deleted, so its media links,
                    // album flag and shared link are still available for the broadcast below.
                    tempScoop = tempScoopDao.queryForId(socoopId);
                    tempScoopDao.deleteById(tempScoop.scoopId);
                } finally {
                    OpenHelperManager.releaseHelper();
                }
                intent = new Intent("upload_media_complete");
                intent.putExtra("ServerDoneProcess", true);
                intent.putStringArrayListExtra("MEDIA_FULL_LINK", tempScoop.getMediaFullLinks());
                // The scoop id is sent as a String here, while other branches send scoop ids as
                // longs.
                intent.putExtra("SCOOP_ID", "" + tempScoop.scoopId);
                intent.putExtra("IS_ALBUM", tempScoop.isAlbum);
                intent.putExtra("/api/scoop/shareScoop/", tempScoop.sharedLink);
                intent.putExtra("WATERMARK_STEP", 2);
                intent.putExtra("THUMBNAIL", thumbnail);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (event.equals("following")) {
                Gson gson = new Gson();
                JsonReader reader = new JsonReader(new StringReader(data));
                reader.setLenient(true);
                TotalFollow totalFollow = gson.fromJson(reader, TotalFollow.class);
                // A negative total is ignored. Otherwise the profile following count is
                // overwritten with the server total, the user is saved, and a flag tells receivers
                // which count changed.
                if (totalFollow.getTotal() < 0)
                    return;
                User user = authenticationService.getCurrentUser();
                user.getProfile().setFollowing(totalFollow.getTotal());
                authenticationService.setCurrentUser(user);
                intent = new Intent("change_follow_number");
                intent.putExtra("is_following",true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if ( event.equals("follower")) {
                Gson gson = new Gson();
                JsonReader reader = new JsonReader(new StringReader(data));
                reader.setLenient(true);
                TotalFollow totalFollow = gson.fromJson(reader, TotalFollow.class);
                if (totalFollow.getTotal() < 0)
                    return;
                // Same as following but for the follower count. Both share the
                // change_follow_number action and are told apart by is_following or is_follower.
                User user = authenticationService.getCurrentUser();
                user.getProfile().setFollower(totalFollow.getTotal());
                authenticationService.setCurrentUser(user);
                intent = new Intent("change_follow_number");
                intent.putExtra("is_follower",true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            else if ( event.equals("sale")) {
                // Reuses the TotalFollow model for the sale total. This branch does not touch the
                // stored user and passes the total on the intent with an is_sale flag.
                Gson gson = new Gson();
                JsonReader reader = new JsonReader(new StringReader(data));
                reader.setLenient(true);
                TotalFollow totalFollow = gson.fromJson(reader, TotalFollow.class);
                if (totalFollow.getTotal() < 0)
                    return;
                intent = new Intent("change_follow_number");
                intent.putExtra("is_sale",true);
                intent.putExtra("total", totalFollow.getTotal());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Failed parses, missing fields and JSON errors from any branch are only printed, so a
            // bad event is dropped without stopping the listener.
            e.printStackTrace();
        }
    }

    /**
     * Returns the component built in onCreate; callers that use it earlier get null.
     */
    public ApplicationComponent getApplicationComponent() {
        return this.applicationComponent;
    }
}
