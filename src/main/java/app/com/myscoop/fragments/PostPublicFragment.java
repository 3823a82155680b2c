/*
 * Runs the public-post screen: it shows a grid of events and categories, keeps the selected item
 * in step with the caption text, and toggles sharing to Twitter and Facebook. initialize builds
 * the caption watcher, fills the grid from the cache or from categoryService, and sets up both
 * logins. An event is tracked in parentId and mediaName, and a category in categoryId and
 * mediaTitle. The caption watcher, grid clicks and onCheckCategory write these fields, and changes
 * are reported through scoopInfoListener.onEventInterestChange. Login results come back through
 * onActivityResult, and tokens are kept in static fields so later toggles can reuse them.
 */
package app.com.myscoop.fragments;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.PostScoopActivity1;
import app.com.myscoop.customviews.StaticGridView;
import app.com.myscoop.enums.PostType;
import app.com.myscoop.listeners.OnGeneratedCustomText;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.GroupSocial;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;

import bolts.Continuation;
import bolts.Task;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * When the caption watcher or a grid click selects an event it clears the category pair, and a
 * category click clears the event pair, so those paths leave only one kind of selection.
 */
@EFragment(R.layout.fragment_post_public)
public class PostPublicFragment extends PostCommonFragment {

    /**
     * Created in initLoginFacebook and fed from onActivityResult; without that forwarding the
     * Facebook callback never fires.
     */
    private CallbackManager callbackManager;
    /**
     * Its callback in initLoginTwitter only runs if onActivityResult forwards the login result to
     * it.
     */
    private TwitterLoginButton twitterLogin;
    /**
     * Read only by endAuthorizeInProgress, which reaches into its private state.
     */
    private TwitterAuthClient twitterAuthClient;

    /**
     * May still be null when setupCategoryAdapter runs; the adapter is then built but never
     * attached.
     */
    @ViewById(R.id.rvPostCategory)
    StaticGridView categoryGrid;

    @ViewById(R.id.switchTwitter)
    ImageView twitterSwitch;

    @ViewById(R.id.switchFacebook)
    ImageView facebookSwitch;

    @ViewById(R.id.tvWhoReply)
    TextView whoReplyText;

    @ViewById(R.id.linWhoReply)
    LinearLayout whoReplyLayout;

    @ViewById(R.id.lineWhoReply)
    View whoReplyLine;

    /**
     * Replaced on every setupCategoryAdapter call. The click handler reads groupSocials by adapter
     * position, so both must hold the same items in the same order.
     */
    QuickAdapter<GroupSocial> categoryAdapter;
    /**
     * Static, so they outlive this fragment instance: once set by a login or the profile, a later
     * toggle can reuse them without logging in again.
     */
    public static String sOriginalTwitterToken, sOriginalTwitterTokenSecret;
    /**
     * Same role as the Twitter copies: reused by onFacebookSwitchClick before it falls back to the
     * profile or a new login.
     */
    private static String sOriginalFacebookToken;
    /**
     * Mixed grid contents of Event and Category items; the selected flag on each item drives its
     * check mark.
     */
    List<GroupSocial> groupSocials;
    /**
     * Hashtags that the caption watcher compares caption words against.
     */
    List<Event> events;
    /**
     * Replaced in full on each successful load in loadCategories.
     */
    List<Category> categories;
    TextWatcher captionWatcher;
    /**
     * One-shot guard: set just before a grid click rewrites the caption, so the watcher skips that
     * single pass and resets the flag.
     */
    boolean isSetByItemClicked = false;

    @AfterViews
    @Override
    void initialize() {
        setPostType(PostType.PUBLIC);
        // This price is passed to doRepostExclusive in repostPublic.
        price = 1;
        super.initialize();

        captionWatcher = new TextWatcher() {
            // Snapshot taken in beforeTextChanged; afterTextChanged compares against it to detect
            // a real change.
            String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = captionView.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A caption rewritten by a grid click already carries the right selection, so
                // re-matching it here would undo the click.
                if (isSetByItemClicked) {
                    isSetByItemClicked = false;
                    return;
                }
                // The comparison ignores case, so editing "hi" to "Hi" changes nothing here and
                // nothing is reported.
                if (!previousText.equalsIgnoreCase(captionView.getText().toString())) {
                    if (scoopInfoListener != null) {
                        scoopInfoListener.onCaptionChangeListener(captionView.getText().toString());
                    }
                    // firstMatch is cleared after a second match, while existEvent keeps the
                    // latest matched event and decides the selection below.
                    Event firstMatch = null;
                    Event existEvent = null;
                    // Each word is compared with every event hashtag, ignoring case and
                    // surrounding spaces. The first match is kept in firstMatch. A second matching word
                    // removes the first hashtag from the caption, and the later event wins. For
                    // example, "#a hi #b" becomes " hi #b" with #b selected. That setText call
                    // runs this watcher again before this pass finishes.
                    String[] textWords = captionView.getText().toString().split(" ");
                    if (events != null) {
                        for (String textWord : textWords) {
                            for (int i = 0; i < events.size(); i++) {
                                if (textWord.trim().equalsIgnoreCase(events.get(i).getHashTag().trim())) {
                                    if (firstMatch != null) {
                                        existEvent = events.get(i);
                                        captionView.setText(captionView.getText().toString().replaceFirst("(?i)" + firstMatch.getHashTag(), ""));
                                        firstMatch = null;
                                        break;
                                    } else {
                                        firstMatch = events.get(i);
                                        existEvent = firstMatch;
                                    }

                                }
                            }

                            // Scanning stops once a second match has replaced the first. With one
                            // match, for example "hello #a", the later words are still checked and
                            // #a stays selected.
                            if (existEvent != null && firstMatch == null) {
                                break;
                            }

                        }
                    }
                    // An event hashtag is in the caption: select that event, clear the category
                    // pair, and mark only the grid item whose hashtag equals mediaName.
                    if (existEvent != null) {
                        mediaName = existEvent.getHashTag();
                        parentId = existEvent.getId();

                        mediaTitle = null;
                        categoryId = 0;

                        for (int i = 0; i < groupSocials.size(); i++) {
                            if (groupSocials.get(i) instanceof Event) {
                                if (((Event) groupSocials.get(i)).getHashTag().equalsIgnoreCase(mediaName)) {
                                    groupSocials.get(i).setSelected(true);
                                } else {
                                    groupSocials.get(i).setSelected(false);
                                }

                            } else if (groupSocials.get(i) instanceof Category) {
                                groupSocials.get(i).setSelected(false);
                            }
                        }
                        // The redraw is posted to the UI thread and skipped when the fragment has
                        // no activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> categoryAdapter.notifyDataSetChanged());
                        }


                    } else { //khong co pattern => xoa highlight neu k thuoc hastag
                        // No hashtag matched: if an event was selected, deselect it and clear
                        // mediaName and parentId. If mediaName matches no event in the list, only
                        // the redraw happens.
                        if (mediaName != null) {
                            for (int i = 0; i < groupSocials.size(); i++) {
                                if (groupSocials.get(i) instanceof Event && ((Event) groupSocials.get(i)).getHashTag().equalsIgnoreCase(mediaName)) {
                                    groupSocials.get(i).setSelected(false);
                                    mediaName = null;
                                    parentId = 0;
                                    break;
                                }
                            }

                            categoryAdapter.notifyDataSetChanged();
                        }


                    }
                    // Reported on every real caption change, whether or not the selection moved.
                    scoopInfoListener.onEventInterestChange(parentId, mediaName, categoryId, mediaTitle);
                }
            }
        };
        // Attached before the lists below are created, so the watcher depends on no text change
        // arriving before they exist.
        captionView.addTextChangedListener(captionWatcher);

        groupSocials = new ArrayList<>();
        events = new ArrayList<>();
        categories = new ArrayList<>();
        // Cached categories are shown at once with stale selection flags cleared; without a cache
        // the grid is filled once loadCategories finishes.
        if (cacheServiceBean.getmCategories() != null) {
            groupSocials.addAll(cacheServiceBean.getmCategories());
            for (int i = 0; i < groupSocials.size(); i++) {
                groupSocials.get(i).setSelected(false);
            }
            setupCategoryAdapter();
        } else {
            fetchCategories();
        }

        // Both logins set their switch from isSharedToProfile and isSharedToFeed, so earlier share
        // choices show again.
        initLoginTwitter();
        initLoginFacebook();
        // Gallery posts hide both the who-can-reply row and its divider.
        if (isPostGallery) {
            whoReplyLine.setVisibility(View.GONE);
            whoReplyLayout.setVisibility(View.GONE);
        }
    }

    public String[] getAlbumName() {
        // The array is sized to the list, so toArray fills it and returns it rather than
        // allocating another.
        String[] array = new String[cacheService.getPhotosName().size()];
        return cacheService.getPhotosName().toArray(array);
    }

    @Override
    void repostPublic() {
        // Broadcasts upload progress of 90 locally under this action, then asks the host activity
        // to repost. The cast requires the host to be a BaseActivity, and the exclusive scoop id
        // is passed as a string with all share tokens.
        Intent intent = new Intent("in_progress_upload_media");
        intent.putExtra("progress", 90);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        ((BaseActivity) getActivity()).doRepostExclusive(isFree, cacheService.getmExclusiveScoop().getId() + "", location, latitude, longitude, categoryId, countryCode, parentId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
    }

    @Override
    void repostExclusive() {

    }

    /**
     * The continuation runs on the UI thread executor, so it can change the lists and build the
     * adapter. A faulted task leaves the lists unchanged and builds no adapter.
     */
    @Background
    void loadCategories() {
        categoryService.getCategories()
                .continueWith(new Continuation<List<Category>, Void>() {
                    @Override
                    public Void then(Task<List<Category>> task) throws Exception {
                        if (!task.isFaulted()) {
                            categories.clear();
                            categories.addAll(task.getResult());

                            // Events are appended before categories, so events come first in the
                            // grid.
                            groupSocials.addAll(events);
                            groupSocials.addAll(categories);
                            for (int i = 0; i < groupSocials.size(); i++) {
                                groupSocials.get(i).setSelected(false);
                            }
                            // Caching the result makes the next initialize take the cache path
                            // instead of loading again.
                            cacheServiceBean.setmCategories(task.getResult());
                            setupCategoryAdapter();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Delegates to loadCategories; the result arrives through its UI-thread continuation.
     */
    @Background
    void fetchCategories() {
        loadCategories();
    }

    /**
     * Runs on the main thread and builds a new adapter each call, replacing any earlier one.
     */
    @UiThread
    void setupCategoryAdapter() {

        categoryAdapter = new QuickAdapter<GroupSocial>(getActivity(), R.layout.item_interest_post) {
            @Override
            protected void convert(BaseAdapterHelper helper, GroupSocial item) {
                if (item == null) {
                    return;
                }
                ImageView sdvIcon = helper.getView().findViewById(R.id.sdvIcon);
                TextView tvName = helper.getView().findViewById(R.id.tvInterestName);
                ImageView ivCheck = helper.getView().findViewById(R.id.ivCheck);
                // INVISIBLE rather than GONE keeps the item size the same whether or not it is
                // checked.
                ivCheck.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

                // Set on every bind. The handler reads the clicked item from groupSocials by
                // position rather than using item.
                helper.getView().setOnClickListener(v -> {
                    // A selected event's hashtag is first removed from the caption, so selecting
                    // another item never leaves the old hashtag behind.
                    if (mediaName != null) {
                        String content = captionView.getText().toString();
                        boolean beginWithWhiteSpace = content.startsWith(" ");
                        boolean endWithWhiteSpace = content.endsWith(" ");
                        // Splitting on single spaces yields empty words for runs of spaces, and
                        // those are dropped on rejoin. For example " #a  hi " with #a selected
                        // gives words "", "#a", "", "hi", which rejoin as "hi" and then " hi "
                        // once the edges are restored.
                        String[] words = content.split(" ");

                        for (int i = 0; i < words.length; i++) {
                            if (words[i].equalsIgnoreCase(mediaName)) {
                                words[i] = "";
                            }
                        }

                        String stringAfterRemove = "";
                        for (int i = 0; i < words.length; i++) {
                            if (!words[i].equalsIgnoreCase("")) {
                                stringAfterRemove = stringAfterRemove.isEmpty() ? stringAfterRemove + words[i] : stringAfterRemove + " " + words[i];
                            }
                        }

                        // Only one leading and one trailing space are restored, however many there
                        // were.
                        stringAfterRemove = (beginWithWhiteSpace ? " " : "") + stringAfterRemove + (endWithWhiteSpace ? " " : "");
                        // Raised before setText so the watcher ignores this programmatic edit.
                        isSetByItemClicked = true;
                        captionView.setText(stringAfterRemove);
                        scoopInfoListener.onCaptionChangeListener(stringAfterRemove);
                    }
                    // Clicking the selected item deselects it and clears both the event and the
                    // category pairs.
                    if (groupSocials.get(helper.getPosition()).isSelected()) {
                        groupSocials.get(helper.getPosition()).setSelected(false);
                        categoryId = 0;
                        parentId = 0;
                        mediaTitle = null;
                        mediaName = null;
                    } else {
                        // Otherwise only the clicked item is selected and every other item is
                        // cleared.
                        for (int i = 0; i < groupSocials.size(); i++) {
                            if (i != helper.getPosition()) {
                                groupSocials.get(i).setSelected(false);
                            } else {
                                groupSocials.get(i).setSelected(true);
                                // Choosing an event puts its hashtag in front of the caption. For
                                // "hello" and #a the result is "#a hello", and a caption that
                                // already starts with a space gets no extra space.
                                if (groupSocials.get(i) instanceof Event) {
                                    parentId = groupSocials.get(i).getId();
                                    mediaName = ((Event) groupSocials.get(i)).getHashTag();

                                    categoryId = 0;
                                    mediaTitle = null;

                                    isSetByItemClicked = true;
                                    String content = captionView.getText().toString();
                                    boolean beginWithWhiteSpace = content.startsWith(" ");
                                    content = mediaName + (beginWithWhiteSpace ? "" : " ") + content;
                                    captionView.setText(content);
                                    scoopInfoListener.onCaptionChangeListener(content);

                                } else if (groupSocials.get(i) instanceof Category) {
                                    categoryId = groupSocials.get(i).getId();
                                    mediaTitle = ((Category) groupSocials.get(i)).getName();

                                    parentId = 0;
                                    mediaName = null;
                                }
                            }
                        }
                    }
                    // Reported after every click; notifyDataSetChanged then redraws all the check
                    // marks.
                    scoopInfoListener.onEventInterestChange(parentId, mediaName, categoryId, mediaTitle);
                    notifyDataSetChanged();
                });
                // Events show their title and categories their name, each with the icon loaded
                // through Glide.
                if (item instanceof Event) {

                    ProcessImageUtils.onLoadFullThumbWithGlide(sdvIcon, item.getIcon().getPath());
                    tvName.setText(((Event) item).getTitle());
                } else if (item instanceof Category) {
                    tvName.setText(((Category) item).getName());
                    ProcessImageUtils.onLoadFullThumbWithGlide(sdvIcon, item.getIcon().getPath());

                }
            }
        };
        // Returning here leaves the adapter empty and unattached, and onCheckCategory is not run.
        if (categoryGrid == null) {
            return;
        }
        categoryAdapter.addAll(groupSocials);

        categoryGrid.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
        // Runs after binding so a preset groupSocial can mark its item and redraw.
        onCheckCategory();

    }

    /**
     * Items are scanned in list order and the first item that matches groupSocial wins: a category
     * by name, or an event by hashtag, ignoring case. A category match stops there without
     * touching the caption. An event match, or no match, appends the trimmed groupSocial to the
     * caption after 500 ms, but only when draftId is -1.
     */
    private void onCheckCategory() {
        //nếu có category set vào category
        if (groupSocial == null || groupSocial.trim().equalsIgnoreCase("")) {
            return;
        }
        try {
            for (int i = 0; i < groupSocials.size(); i++) {
                // Concatenating with an empty string turns a null category name into the text
                // "null" instead of throwing.
                if (groupSocials.get(i) instanceof Category && groupSocial.equalsIgnoreCase("" + ((Category) groupSocials.get(i)).getName())) {
                    categoryId = groupSocials.get(i).getId();
                    mediaTitle = ((Category) groupSocials.get(i)).getName();
                    groupSocials.get(i).setSelected(true);
                    categoryAdapter.notifyDataSetChanged();
                    scoopInfoListener.onEventInterestChange(parentId, mediaName, categoryId, mediaTitle);
                    return;
                } else if (groupSocials.get(i) instanceof Event && groupSocial.equalsIgnoreCase(((Event) groupSocials.get(i)).getHashTag())) {
                    parentId = groupSocials.get(i).getId();
                    mediaName = ((Event) groupSocials.get(i)).getHashTag();
                    groupSocials.get(i).setSelected(true);
                    categoryAdapter.notifyDataSetChanged();
                    scoopInfoListener.onEventInterestChange(parentId, mediaName, categoryId, mediaTitle);
                    // The handler is created on the calling thread; setupCategoryAdapter, the only
                    // caller, runs on the UI thread, so the delayed caption edit runs there too.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (draftId == -1 && groupSocial != null) {
                            // The styled setText passes through captionWatcher, which can then
                            // select the event whose hashtag now appears in the caption.
                            captionView.append(groupSocial.trim());
                            Util.createHighlightedHashtagAndMention(captionView.getText().toString(), getActivity(), new OnGeneratedCustomText() {
                                @Override
                                public void onGeneratedCustomText(SpannableString styled) {
                                    captionView.setText(styled);
                                }

                                @Override
                                public void onExistEvent(Event existEvent) {
                                }
                            });
                        }
                    }, 500);
                    return;
                }
            }

            // Reached when neither a category nor an event matched.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (draftId == -1 && groupSocial != null) {
                    captionView.append(groupSocial.trim());
                    Util.createHighlightedHashtagAndMention(captionView.getText().toString(), getActivity(), new OnGeneratedCustomText() {
                        @Override
                        public void onGeneratedCustomText(SpannableString styled) {
                            captionView.setText(styled);
                        }

                        @Override
                        public void onExistEvent(Event existEvent) {
                        }
                    });
                }
            }, 500);

        } catch (Exception e) {
            // Any failure is only printed, so a selection may be left half applied.
            e.printStackTrace();
        }

    }

    /**
     * The login button is created in code and only driven through callOnClick. On success, the
     * token goes to twitterToken and the secret to twitterTokenSecret, which hold the Twitter credentials
     * for the post.
     */
    private void initLoginTwitter() {
        // If setup throws, twitterLogin can stay null; onActivityResult checks for that before
        // forwarding.
        try {
            TwitterAuthConfig authConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
            TwitterConfig twitterConfig = new TwitterConfig.Builder(getActivity())
                    .twitterAuthConfig(authConfig)
                    .build();

            // Called again on each initialize, before the auth client and button are created from
            // the new config.
            Twitter.initialize(twitterConfig);
            twitterAuthClient = new TwitterAuthClient();
            twitterLogin = new TwitterLoginButton(getActivity());
            twitterLogin.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>() {
                @Override
                public void failure(TwitterException e) {
                    // A failed login turns the switch off and marks the post as not shared to
                    // Twitter.
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    twitterSwitch.setSelected(false);
                    isSharedToProfile = false;
                }

                @Override
                public void success(Result<TwitterSession> result) {
                    TwitterSession twitterSession = result.data;
                    twitterToken = twitterSession.getAuthToken().token;
                    twitterTokenSecret = twitterSession.getAuthToken().secret;
                    // Static copies let later toggles, even in a new fragment instance, reuse
                    // these credentials.
                    sOriginalTwitterToken = twitterToken;
                    sOriginalTwitterTokenSecret = twitterTokenSecret;
                    twitterSwitch.setSelected(true);
                    twitterSwitch.setSelected(true);
                    isSharedToProfile = true;
                }
            });

            // Restores the switch from the current share state before any login happens.
            twitterSwitch.setSelected(isSharedToProfile);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void initLoginFacebook() {
        // A new manager is created and registered on every initialize.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook access token is carried in facebookToken.
                facebookToken = loginResult.getAccessToken().getToken();
                // Kept statically so onFacebookSwitchClick can reuse it without another login.
                sOriginalFacebookToken = facebookToken;
                facebookSwitch.setSelected(true);
                isSharedToFeed = true;
            }

            // A cancelled login leaves the token and the switch unchanged.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                facebookSwitch.setSelected(false);
                isSharedToFeed = false;
            }
        });
        // Restores the switch from the current share state.
        facebookSwitch.setSelected(isSharedToFeed);

    }

    @Click(R.id.switchTwitter)
    void onTwitterSwitchClick() {
        // Turning sharing on tries, in order, the static token pair, the profile's token pair and
        // then a login. Both token and secret must be non-blank. With no user it goes straight to
        // a login.
        if (!isSharedToProfile) {
            if (sOriginalTwitterToken != null && sOriginalTwitterTokenSecret != null
                    && !sOriginalTwitterToken.trim().equals("") && !sOriginalTwitterTokenSecret.trim().equals("")) {
                twitterToken = sOriginalTwitterToken;
                twitterTokenSecret = sOriginalTwitterTokenSecret;
                twitterSwitch.setSelected(true);
                isSharedToProfile = true;

            } else {
                if (user == null) {
                    twitterLogin.callOnClick();
                } else {
                    sOriginalTwitterToken = user.getProfile().getTwitterToken();
                    sOriginalTwitterTokenSecret = user.getProfile().getTwitterSecretToken();

                    if (sOriginalTwitterToken != null && sOriginalTwitterTokenSecret != null
                            && !sOriginalTwitterToken.trim().equals("") && !sOriginalTwitterTokenSecret.trim().equals("")) {
                        twitterToken = sOriginalTwitterToken;
                        twitterTokenSecret = sOriginalTwitterTokenSecret;
                        twitterSwitch.setSelected(true);
                        isSharedToProfile = true;
                    } else {
                        // The switch stays off here; the success callback in initLoginTwitter
                        // turns it on once the login completes.
                        endAuthorizeInProgress();
                        twitterLogin.callOnClick();
                        return;
                    }

                }
            }
        } else {
            // Only the working tokens are cleared; the static copies remain, so turning sharing
            // back on needs no login.
            twitterToken = null;
            twitterTokenSecret = null;
            twitterSwitch.setSelected(false);
            isSharedToProfile = false;
        }

    }

    // Ends a pending Twitter authorization through reflection so a new login can start.
    private void endAuthorizeInProgress() {
        try {
            // Reads the client's private authState field and calls its endAuthorize method; any
            // reflection failure is printed and the login attempt goes ahead anyway.
            Field authStateField = twitterAuthClient.getClass().getDeclaredField("authState");
            authStateField.setAccessible(true);
            Object authState = authStateField.get(twitterAuthClient);
            Method endAuthMethod = authState.getClass().getDeclaredMethod("endAuthorize");
            endAuthMethod.invoke(authState);
        } catch (NoSuchFieldException | SecurityException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data return early and reach neither login callback.
        if (data == null) {
            return;
        }

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (twitterLogin != null) {
            twitterLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEventInterestChange(long postId, String eventName, long categoryId, String categoryName) {

    }

    @Click(R.id.switchFacebook)
    void onFacebookSwitchClick() {
        // To turn sharing off, the code clears the token. To turn it on, it takes the token from
        // the static copy, the profile or a login, and marks the switch once a token is known.
        if (isSharedToFeed) {
            facebookToken = null;
            facebookSwitch.setSelected(false);
            isSharedToFeed = false;
        } else {
            // A blank static token falls back to the profile token and then to a login. After a
            // login the switch is set by the success callback, not here.
            if (sOriginalFacebookToken == null || sOriginalFacebookToken.trim().equals("")) {
                if (user == null) {
                    callLoginFacebook();
                    return;
                } else {
                    sOriginalFacebookToken = user.getProfile().getFacebookToken();
                    if (sOriginalFacebookToken == null || sOriginalFacebookToken.trim().equals("")) {
                        callLoginFacebook();
                        return;
                    } else {
                        facebookToken = sOriginalFacebookToken;
                    }
                }
            } else {
                facebookToken = sOriginalFacebookToken;
            }
            facebookSwitch.setSelected(true);
            isSharedToFeed = true;

        }

    }

    private void callLoginFacebook() {
        // Logging out first makes the request start a new login rather than reuse the current
        // session; the result comes back through onActivityResult and callbackManager.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithPublishPermissions(getActivity(), Collections.singletonList("publish_actions"));
    }

    /**
     * A status of 1 limits replies to followed users. Any other value allows everyone. The value
     * is kept in typeOfReply.
     */
    public void setTvWhoReply(int status) {
        // The value is stored in typeOfReply before the label text is chosen from it.
        typeOfReply = status;
        whoReplyText.setText(status == 1 ? "People you follow can reply" : "Everyone can reply to this scoop");
    }

    @Click(R.id.tvTest)
    void onTestClick() {
        // The reply-audience panel opens only when the host is a PostScoopActivity1; any other
        // host ignores the click.
        if (getActivity() instanceof PostScoopActivity1) {
            ((PostScoopActivity1) getActivity()).showReplyAudiencePanel();
        }
    }
}
