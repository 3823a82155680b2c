/*
 * Robolectric screen tests for exclusives. The current user sends a priced exclusive to a buyer
 * through the exclusive controller. The buyer pays by fetching the payment approval page and
 * executing the ids it links to, and activities are then built and driven by clicks, with waitFor
 * polling until asynchronous loads settle. The helpers are static so other test classes can reuse
 * them. They depend on whoever is the current user: sell posts as that user and buy pays as that
 * user, so tests switch users between the two steps.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.MissionScreensTest.click;
import static app.com.myscoop.MissionScreensTest.dialogButton;
import static app.com.myscoop.MissionScreensTest.missions;
import static app.com.myscoop.MissionScreensTest.next;
import static app.com.myscoop.MissionScreensTest.postMission;
import static app.com.myscoop.MissionScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.activities.ExclusiveActivity_;
import app.com.myscoop.activities.PostScoopActivity1_;
import app.com.myscoop.activities.PurchaseActivity_;
import app.com.myscoop.activities.mission.PaymentInvoiceActivity_;
import app.com.myscoop.activities.mission.ReleaseEarningActivity_;
import app.com.myscoop.activities.mission.WalletActivity_;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.enums.PURCHASE_ACTION;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.fragments.TimelineNormalFragment;
import app.com.myscoop.infrastructures.ApplicationModule_PaymentDevServiceInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProExclusiveControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopControllerInterfaceFactory;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;

import backend.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Exclusives, buying through the PayPal stand-in pages, the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    @BeforeClass
    public static void startBackend() {
        // Reaches the shared backend before any test, so the services built by the helpers have a
        // server to call.
        TestBackend.server();
    }

    static ExclusiveControllerInterface exclusives() {
        return AppLauncher.service(ApplicationModule_ProExclusiveControllerInterfaceFactory::create);
    }

    /** The current user sends the buyer a $20 exclusive, for a mission when missionId is not 0. */
    static Posts sell(User buyer, long missionId) {
        return sell(buyer, missionId, 20);
    }

    static Posts sell(User buyer, long missionId, int price) {
        // Only the buyer id, price and mission id vary between calls; the other fields are fixed
        // sample values.
        PostsExclusiveInfo info = new PostsExclusiveInfo(false, "For sale", null, "Hanoi", new long[] {buyer.getId()}, 1,
                21.0, 105.8, "Hanoi", "Vietnam", 0f, 0f, "00:05", null, 1024, "device", "1080x1920", "9:16", "jpg",
                price, missionId, 0, "2024-01-01");
        // The nanosecond timestamp gives every sale a distinct file name, even when a test sells
        // many times in a row.
        info.setAlbum_name(new String[] {"sale" + System.nanoTime() + ".jpg"});
        ok(exclusives().postExclusiveScoop(info));
        // Takes the first entry of the first page of sent exclusives as the one just posted.
        return ok(exclusives().getSentExclusive(1, 10)).get(0);
    }

    /**
     * Depth-first search through children in index order; returns the view itself if it is a
     * RecyclerView, the first one found below it, or null when there is none or the view is null.
     */
    static RecyclerView recyclerIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recyclerIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theInboxListsAReceivedExclusiveAndTheWalletOpens() throws Exception {
        User buyer = AppLauncher.signUp("inboxbuyer");
        AppLauncher.signUp("inboxseller");
        sell(buyer, 0);
        AppLauncher.authentication().setCurrentUser(buyer);

        Activity screen = Robolectric.buildActivity(ExclusiveActivity_.class,
                ExclusiveActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // Polls until a TimelineNormalFragment has a view whose list holds at least one item,
        // meaning the received exclusive has loaded.
        waitFor("inbox listed", () -> {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TimelineNormalFragment && fragment.getView() != null) {
                    RecyclerView list = recyclerIn(fragment.getView());
                    if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 1) {
                        return true;
                    }
                }
            }
            return false;
        });

        // next returns the intent the click started, and the wallet is then built only to check
        // that it sets up without throwing.
        click(screen, R.id.relBussinessAccount);
        Intent wallet = next(screen);
        assertEquals(WalletActivity_.class.getName(), wallet.getComponent().getClassName());
        Robolectric.buildActivity(WalletActivity_.class, wallet).setup();
    }

    /** A $20 exclusive that a new seller sends the buyer and the buyer pays for; the buyer is the current user after. */
    static Posts boughtFrom(String seller, User buyer) throws Exception {
        // signUp makes the new seller current, so sell then posts as the seller.
        AppLauncher.signUp(seller);
        Posts scoop = sell(buyer, 0);
        AppLauncher.authentication().setCurrentUser(buyer);
        buy(scoop);
        return scoop;
    }

    /** The current user pays for the scoop on the PayPal stand-in's approval page. */
    static void buy(Posts scoop) throws Exception {
        V2PaymentServiceInterface payments = AppLauncher.service(ApplicationModule_PaymentDevServiceInterfaceFactory::create);
        // The link points at an HTML approval page on the backend, which is fetched over plain
        // HTTP.
        String url = ok(payments.getLink(scoop.getId())).getPaymentUrl();
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page escapes the ampersand as &amp;, so for
        // href="...paymentId=PAY-1&amp;PayerID=P2", group 1 is "PAY-1" and group 2 is "P2".
        Matcher pay = Pattern.compile("paymentId=([^&]+)&amp;PayerID=([^\"]+)\"").matcher(page);
        // Passing the page as the message prints it when no link is found.
        assertTrue(page, pay.find());
        // execute takes the PayerID first and the paymentId second.
        ok(payments.execute(pay.group(2), pay.group(1)));
    }

    /** The purchase screen as the exclusive inbox's download or repost button opens it, with the post in the cache. */
    static Activity purchase(Posts scoop, PURCHASE_ACTION action) {
        // The post is placed in the cache before setup() and cleared right after, so it is present
        // while the screen is created and does not carry over into later tests.
        CacheService_ cache = CacheService_.getInstance_(RuntimeEnvironment.getApplication());
        cache.setmReplyDetailPost(scoop);
        // DOWNLOAD maps to DOWNLOAD_EXCLUSIVE and every other action to REPOST_EXCLUSIVE.
        Activity screen = Robolectric.buildActivity(PurchaseActivity_.class, PurchaseActivity_.intent(RuntimeEnvironment.getApplication())
                .purchase_action(action).mMediaId(scoop.getMediaId()).mPostId(String.valueOf(scoop.getId()))
                .mTimeline_normal_type(action == PURCHASE_ACTION.DOWNLOAD ? TIMELINE_NORMAL_TYPE.DOWNLOAD_EXCLUSIVE
                        : TIMELINE_NORMAL_TYPE.REPOST_EXCLUSIVE).get()).setup().get();
        cache.setmReplyDetailPost(null);
        return screen;
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window.
        return view != null && view.isShown();
    }

    @Test
    public void aFreeExclusiveGoesStraightToTheDownloadLayout() throws Exception {
        User buyer = AppLauncher.signUp("freebuyer");
        AppLauncher.signUp("freeseller");
        // Price 0 makes the exclusive free.
        Posts scoop = sell(buyer, 0, 0);
        AppLauncher.authentication().setCurrentUser(buyer);

        Activity screen = purchase(scoop, PURCHASE_ACTION.DOWNLOAD);
        waitFor("download button", () -> shown(screen, R.id.relDownload));
        // A free exclusive never shows the purchase button, so findViewById finds no view with
        // that id; the text with the id upon_tv is hidden as well.
        assertNull(screen.findViewById(R.id.relPurchase));
        assertFalse(screen.findViewById(R.id.upon_tv).isShown());
    }

    @Test
    public void theInvoiceShowsThePriceAndFees() throws Exception {
        User buyer = AppLauncher.signUp("feebuyer");
        AppLauncher.signUp("feeseller");
        Posts scoop = sell(buyer, 0);
        AppLauncher.authentication().setCurrentUser(buyer);

        Activity screen = purchase(scoop, PURCHASE_ACTION.DOWNLOAD);
        waitFor("purchase button", () -> shown(screen, R.id.relPurchase));
        click(screen, R.id.relPurchase);
        Intent intent = next(screen);
        assertEquals(PaymentInvoiceActivity_.class.getName(), intent.getComponent().getClassName());
        Activity invoice = Robolectric.buildActivity(PaymentInvoiceActivity_.class, intent).setup().get();
        // The total loads asynchronously, so the test polls for it. The price plus the fee gives
        // it: 20.00 + 0.88 = 20.88.
        waitFor("fees", () -> "$20.88".equals(((TextView) invoice.findViewById(R.id.scoop_total_tv)).getText().toString()));
        assertEquals("$20.00", ((TextView) invoice.findViewById(R.id.scoop_price_tv)).getText().toString());
        assertEquals("+ $0.88", ((TextView) invoice.findViewById(R.id.stripe_fee_tv_2)).getText().toString());
    }

    @Test
    public void aBoughtExclusiveDownloads() throws Exception {
        User buyer = PostScreensTest.signIn("downloadbuyer");
        Posts scoop = boughtFrom("downloadseller", buyer);

        Activity screen = purchase(scoop, PURCHASE_ACTION.DOWNLOAD);
        waitFor("download button", () -> shown(screen, R.id.relDownload));
        click(screen, R.id.relDownload);
        // The backend's record of buyers who downloaded the scoop confirms the click reached the
        // server before the local download is checked.
        waitFor("downloaded", () -> TestBackend.server().store.scoop(scoop.getId()).downloadedBy.contains(buyer.getId()));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request should reach the platform DownloadManager, which the shadow records
        // without downloading anything.
        waitFor("download enqueued", () -> downloads.getRequestCount() == 1);
        assertEquals("http", shadowOf(downloads.getRequest(0)).getUri().getScheme());
    }

    @Test
    public void aBoughtExclusiveIsRepostedPublicly() throws Exception {
        User buyer = PostScreensTest.signIn("repostbuyer");
        Posts scoop = boughtFrom("repostseller", buyer);

        Activity screen = purchase(scoop, PURCHASE_ACTION.REPOST);
        waitFor("repost button", () -> shown(screen, R.id.relPost));
        click(screen, R.id.relPost);
        Intent intent = next(screen);
        assertEquals(PostScoopActivity1_.class.getName(), intent.getComponent().getClassName());
        Activity post = Robolectric.buildActivity(PostScoopActivity1_.class, intent).setup().get();
        click(post, R.id.flPost);

        Store.Scoop repost = PostScreensTest.await(() -> PostScreensTest.scoopBy(buyer));
        // No receivers means the repost is public, not another exclusive; exclusive_id links it
        // back to the bought scoop.
        assertNull(repost.receivers);
        assertEquals(scoop.getId(), repost.json.get("exclusive_id").getAsLong());
        assertTrue(ok(AppLauncher.service(ApplicationModule_ProScoopControllerInterfaceFactory::create).getScoops((int) scoop.getId())).isReposted());
        CacheService_ cache = CacheService_.getInstance_(RuntimeEnvironment.getApplication());
        // Waits until the cache reports no processing or upload, so background work from the
        // repost does not run on into the next test.
        PostScreensTest.await(() -> !cache.isProcessingAndUploading());
    }

    @Test
    public void theWalletsPaymentsTabListsEveryPurchaseWhenScrolled() throws Exception {
        User buyer = AppLauncher.signUp("manybuyer");
        AppLauncher.signUp("manyseller");
        // Eleven purchases, one more than the wallet's first page of 10, so reaching the last one
        // requires loading a second page.
        Posts[] sold = new Posts[11];
        for (int i = 0; i < sold.length; i++) {
            sold[i] = sell(buyer, 0);
        }
        AppLauncher.authentication().setCurrentUser(buyer);
        for (Posts scoop : sold) {
            buy(scoop);
        }

        Activity wallet = Robolectric.buildActivity(WalletActivity_.class,
                WalletActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        ((ViewPager) wallet.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Takes the second fragment the manager holds as the payments tab, matching page index 1.
        RecyclerView list = recyclerIn(((FragmentActivity) wallet).getSupportFragmentManager().getFragments().get(1).getView());
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // the list's end comes into view, which loads the next page: the eleventh purchase
        waitFor("next page", () -> {
            // Each poll scrolls another 2000 pixels until the end of the list comes into view and
            // the next page loads.
            list.scrollBy(0, 2000);
            return list.getAdapter().getItemCount() == 11;
        });
    }

    @Test
    public void aSellerCashesOutEarningsFromTheWallet() throws Exception {
        User buyer = AppLauncher.signUp("walletbuyer");
        User seller = PostScreensTest.signIn("walletseller");
        // A $150 sale, so the seller's earnings summary should start with "$1".
        Posts scoop = sell(buyer, 0, 150);
        AppLauncher.authentication().setCurrentUser(buyer);
        buy(scoop);
        AppLauncher.authentication().setCurrentUser(seller);

        Activity wallet = Robolectric.buildActivity(WalletActivity_.class,
                WalletActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // The earnings row only opens the release screen once the wallet has loaded, so the test
        // clicks on every poll until an activity has started.
        waitFor("earnings shown", () -> {
            wallet.findViewById(R.id.earning_layout).performClick();
            return shadowOf(wallet).peekNextStartedActivity() != null;
        });
        Intent release = next(wallet);
        assertEquals(ReleaseEarningActivity_.class.getName(), release.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ReleaseEarningActivity_.class, release).setup().get();
        waitFor("summary", () -> ((TextView) screen.findViewById(R.id.money_tv)).getText().toString().startsWith("$1"));

        ((EditText) screen.findViewById(R.id.email_et)).setText("seller@example.org");
        ((EditText) screen.findViewById(R.id.password_et)).setText("secret");
        click(screen, R.id.cash_out_tv);
        V2PaymentServiceInterface payments = AppLauncher.service(ApplicationModule_PaymentDevServiceInterfaceFactory::create);
        // The payout is done when the summary reports the entered email as primary.
        waitFor("paid out", () -> "seller@example.org".equals(ok(payments.getSummary()).getPrimaryEmail()));
        // compareTo ignores scale, so an earning of 0.00 also counts as zero, which equals would
        // not accept.
        assertEquals(0, BigDecimal.ZERO.compareTo(ok(payments.getSummary()).getEarning()));
    }
}
