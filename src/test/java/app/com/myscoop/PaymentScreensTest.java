package app.com.myscoop;

import static app.com.myscoop.MissionScreensTest.click;
import static app.com.myscoop.MissionScreensTest.dialogButton;
import static app.com.myscoop.MissionScreensTest.missions;
import static app.com.myscoop.MissionScreensTest.next;
import static app.com.myscoop.MissionScreensTest.ok;
import static app.com.myscoop.MissionScreensTest.postMission;
import static app.com.myscoop.MissionScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.activities.ExclusiveActivity_;
import app.com.myscoop.activities.PostScoopActivity1_;
import app.com.myscoop.activities.PurchaseActivity_;
import app.com.myscoop.activities.mission.PaymentInvoiceActivity_;
import app.com.myscoop.activities.mission.PaypalWebActivity_;
import app.com.myscoop.activities.mission.WalletActivity_;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.enums.PURCHASE_ACTION;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.fragments.TimelineNormalFragment;
import app.com.myscoop.infrastructures.ApplicationModule;
import app.com.myscoop.infrastructures.ApplicationModule_ProExclusiveControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideNetworkProviderFactory;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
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
        TestBackend.server();
    }

    static ExclusiveControllerInterface exclusives() {
        ApplicationModule module = MissionScreensTest.module();
        NetworkProviderInterface network = ApplicationModule_ProvideNetworkProviderFactory.create(module).get();
        AuthenticationServiceInterface auth = MissionScreensTest.authentication();
        return ApplicationModule_ProExclusiveControllerInterfaceFactory.create(module, () -> network, () -> auth).get();
    }

    /** The current user sends the buyer a $20 exclusive, for a mission when missionId is not 0. */
    static Posts sell(User buyer, long missionId) {
        PostsExclusiveInfo info = new PostsExclusiveInfo(false, "For sale", null, "Hanoi", new long[] {buyer.getId()}, 1,
                21.0, 105.8, "Hanoi", "Vietnam", 0f, 0f, "00:05", null, 1024, "device", "1080x1920", "9:16", "jpg",
                20, missionId, 0, "2024-01-01");
        info.setAlbum_name(new String[] {"sale" + System.nanoTime() + ".jpg"});
        ok(exclusives().postExclusiveScoop(info));
        return ok(exclusives().getSentExclusive(1, 10)).get(0);
    }

    static ScoopControllerInterface scoops() {
        ApplicationModule module = MissionScreensTest.module();
        NetworkProviderInterface network = ApplicationModule_ProvideNetworkProviderFactory.create(module).get();
        AuthenticationServiceInterface auth = MissionScreensTest.authentication();
        return ApplicationModule_ProScoopControllerInterfaceFactory.create(module, () -> network, () -> auth).get();
    }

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
        MissionScreensTest.authentication().setCurrentUser(buyer);

        Activity screen = Robolectric.buildActivity(ExclusiveActivity_.class,
                ExclusiveActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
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

        click(screen, R.id.relBussinessAccount);
        Intent wallet = next(screen);
        assertEquals(WalletActivity_.class.getName(), wallet.getComponent().getClassName());
        Robolectric.buildActivity(WalletActivity_.class, wallet).setup();
    }

    @Test
    public void aMissionOwnerBuysTheScoopThroughPayPalAndRatesTheScooper() throws Exception {
        User owner = AppLauncher.signUp("buyowner");
        MissionResponse mission = postMission("Buy market");
        User scooper = AppLauncher.signUp("buyscooper");
        ok(missions().acceptMission(mission.getId()));
        Posts scoop = sell(owner, mission.getId());
        MissionScreensTest.authentication().setCurrentUser(owner);

        Activity purchase = Robolectric.buildActivity(PurchaseActivity_.class, PurchaseActivity_.intent(RuntimeEnvironment.getApplication())
                .purchase_action(PURCHASE_ACTION.DOWNLOAD).mMediaId(scoop.getMediaId()).mPostId(String.valueOf(scoop.getId()))
                .mTimeline_normal_type(TIMELINE_NORMAL_TYPE.DOWNLOAD_EXCLUSIVE).get()).setup().get();
        waitFor("purchase button", () -> purchase.findViewById(R.id.relPurchase) != null
                && purchase.findViewById(R.id.relPurchase).isShown());
        click(purchase, R.id.relPurchase);
        Intent invoiceIntent = next(purchase);
        assertEquals(PaymentInvoiceActivity_.class.getName(), invoiceIntent.getComponent().getClassName());
        Activity invoice = Robolectric.buildActivity(PaymentInvoiceActivity_.class, invoiceIntent).setup().get();

        click(invoice, R.id.confirm_tv);
        waitFor("PayPal page", () -> shadowOf(invoice).peekNextStartedActivity() != null);
        Intent webIntent = next(invoice);
        assertEquals(PaypalWebActivity_.class.getName(), webIntent.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(PaypalWebActivity_.class, webIntent).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        String link = shadowOf(view).getLastLoadedUrl();
        String page;
        try (InputStream in = new URL(link).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher pay = Pattern.compile("id=\"pay\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, pay.find());
        // the person taps Pay: the page goes to the success address, which the screen catches
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, pay.group(1).replace("&amp;", "&"));
        assertTrue(web.isFinishing());
        shadowOf(invoice).receiveResult(webIntent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        waitFor("payment done", () -> {
            for (Fragment fragment : ((FragmentActivity) invoice).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogWithoutTitle) {
                    return true;
                }
            }
            return false;
        });
        MissionScreensTest.dialogOf(invoice, DialogWithoutTitle.class).getView().findViewById(R.id.dialog_button_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(invoice.isFinishing());
        assertTrue(ok(scoops().isPurchased((int) scoop.getId())).isData());

        shadowOf(purchase).receiveResult(invoiceIntent, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        Fragment rating = ((FragmentActivity) purchase).getSupportFragmentManager().findFragmentByTag("RatingDialog");
        assertNotNull(rating);
        ViewGroup stars = rating.getView().findViewById(R.id.linStar);
        stars.getChildAt(3).performClick();
        rating.getView().findViewById(R.id.tvSubmit).performClick();
        waitFor("rated", () -> !ok(MissionScreensTest.authentication().getRatingInfoList(1, scooper.getId())).isEmpty());

        // the bought scoop can be reposted
        PurchaseActivity_ repost = Robolectric.buildActivity(PurchaseActivity_.class, PurchaseActivity_.intent(RuntimeEnvironment.getApplication())
                .purchase_action(PURCHASE_ACTION.REPOST).mMediaId(scoop.getMediaId()).mPostId(String.valueOf(scoop.getId()))
                .mTimeline_normal_type(TIMELINE_NORMAL_TYPE.REPOST_EXCLUSIVE).get()).setup().get();
        waitFor("repost button", () -> repost.findViewById(R.id.relPost) != null && repost.findViewById(R.id.relPost).isShown());
        click(repost, R.id.relPost);
        Intent post = next(repost);
        assertEquals(PostScoopActivity1_.class.getName(), post.getComponent().getClassName());
        assertTrue(post.getBooleanExtra("isRepostExclusive", false));
    }
}
