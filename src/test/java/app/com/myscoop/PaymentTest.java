/*
 * Runs the app's payment flows against the local test backend, which is started once before any
 * test in the class. Each test signs up new users through the launcher helpers and swaps the auth
 * controller's current user to act as buyer or seller. sell posts a paid exclusive scoop and
 * returns it; buy opens the payment link the app is given, reads the approval anchor out of the
 * returned HTML and executes the payment with the ids it carries. Each service result is read
 * through ok, so purchase state, downloads, ratings, the earnings wallet, payouts and the Play
 * upgrade and downgrade are checked as the app's own calls see them.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.authController;
import static app.com.myscoop.AppLauncher.authentication;
import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.AppLauncher.service;
import static app.com.myscoop.AppLauncher.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_PaymentControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_PaymentDevServiceInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_PaymentServiceInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProExclusiveControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopControllerInterfaceFactory;
import app.com.myscoop.models.AddRatingInfo;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RatingInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.models.chat.CheckPriceChanged;
import app.com.myscoop.models.payment_new.UploadLogoInfo;
import app.com.myscoop.models.payment_new.VerifyPlayStorePost;
import app.com.myscoop.models.paymentv2.EarningSummary;
import app.com.myscoop.models.paymentv2.PayoutRequest;
import app.com.myscoop.models.paymentv2.ScoopFeeDetail;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.payment.PaymentServiceInterface;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.payment_controller.PaymentControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import backend.Payments;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Buying a scoop through the PayPal pages, rating its seller, the wallet and cash out, and the
 * Play subscription, through the app's payment services.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Every service handle is reassigned in setUp before each test, so no handle carries state
     * from one test into the next.
     */
    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private UserControllerInterface userController;
    private ExclusiveControllerInterface exclusiveController;
    private ScoopControllerInterface scoopController;
    private V2PaymentServiceInterface paymentService;
    private PaymentServiceInterface legacyPaymentService;
    private PaymentControllerInterface paymentController;

    @BeforeClass
    public static void startBackend() {
        // The backend has to be up before setUp resolves the app's services, so it is started in
        // the class-level hook rather than per test.
        TestBackend.server();
    }

    @Before
    public void setUp() {
        // The dev payment service handles the link, fee detail, wallet and payout calls; the
        // legacy one is kept only for the downgrade.
        authenticationService = authentication();
        authController = authController();
        userController = service(ApplicationModule_NewUserControllerFactory::create);
        exclusiveController = service(ApplicationModule_ProExclusiveControllerInterfaceFactory::create);
        scoopController = service(ApplicationModule_ProScoopControllerInterfaceFactory::create);
        paymentService = service(ApplicationModule_PaymentDevServiceInterfaceFactory::create);
        legacyPaymentService = service(ApplicationModule_PaymentServiceInterfaceFactory::create);
        paymentController = service(ApplicationModule_PaymentControllerFactory::create);
    }

    /** The signed-in user sends the buyer a scoop for $20. */
    private Posts sell(User buyer) {
        // The recipient array holds only the buyer's id, so the scoop is addressed to that one
        // user.
        PostsExclusiveInfo info = new PostsExclusiveInfo(false, "For sale", null, "Hanoi", new long[] {buyer.getId()}, 1,
                21.0, 105.8, "Hanoi", "Vietnam", 0f, 0f, "00:05", null, 1024, "device", "1080x1920", "9:16", "jpg",
                20, 0, 0, "2024-01-01");
        // The nanoTime suffix gives every posted scoop its own file name, so scoops from earlier
        // tests on the same backend never share one.
        info.setAlbum_name(new String[] {"sale" + System.nanoTime() + ".jpg"});
        ok(exclusiveController.postExclusiveScoop(info));
        // Every test signs up a fresh seller, so the first item on the first page of sent scoops
        // is the one just posted.
        return ok(exclusiveController.getSentExclusive(1, 10)).get(0);
    }

    /** The signed-in user pays as PaymentInvoiceActivity and its PayPal web view do. */
    private void buy(Posts scoop) throws Exception {
        // The payment URL is fetched directly, as the web view would load it, and the page is
        // decoded as UTF-8 so the regex sees the markup as text.
        String url = ok(paymentService.getLink(scoop.getId())).getPaymentUrl();
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher pay = Pattern.compile("id=\"pay\" href=\"[^\"?]+\\?paymentId=([^&]+)&amp;PayerID=([^\"]+)\"").matcher(page);
        // The page is the assertion message, so a failed match prints the HTML that was served.
        assertTrue(page, pay.find());
        // execute takes the payer id first and the payment id second, which is why the groups are
        // passed in reverse order.
        ok(paymentService.execute(pay.group(2), pay.group(1)));
    }

    @Test
    public void aBoughtScoopDownloadsAndItsSellerIsRated() throws Exception {
        User buyer = signUp("buyer");
        User seller = signUp("seller");
        Posts scoop = sell(buyer);
        authController.setCurrentUser(buyer);

        // The scoop is still unbought here, so isData is false, while the price already reports
        // the 20 set when the scoop was posted.
        CheckPriceChanged before = ok(scoopController.isPurchased((int) scoop.getId()));
        assertFalse(before.isData());
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, and
        // 20 would not equal 20.00.
        assertEquals(0, new BigDecimal("20").compareTo(before.getPrice()));
        // A download of an unbought scoop has to come back faulted.
        assertTrue(scoopController.downloadScoop(String.valueOf(scoop.getId())).isFaulted());
        ScoopFeeDetail fee = ok(paymentService.getDetail(scoop.getId()));
        // The buyer's total for the 20 price is 20.88, which is 0.88 above the price.
        assertEquals(0, new BigDecimal("20.88").compareTo(fee.getTotal()));

        buy(scoop);

        // After buy, the same checks flip: the scoop counts as purchased and sold out, and the
        // download returns exactly one file.
        assertTrue(ok(scoopController.isPurchased((int) scoop.getId())).isData());
        assertTrue(ok(scoopController.getScoops((int) scoop.getId())).isSoldout());
        assertEquals(1, ok(scoopController.downloadScoop(String.valueOf(scoop.getId()))).getData().length);
        // The current user is still the buyer, so the rating is recorded with the buyer as its
        // author, as the next check confirms.
        ok(authenticationService.onAddRating(new AddRatingInfo(seller.getId(), 4, "Great shot")));
        List<RatingInfo> ratings = ok(authenticationService.getRatingInfoList(1, seller.getId()));
        // A delta of 0 makes the floating-point score match exactly.
        assertEquals(4, ratings.get(0).getScore(), 0);
        assertEquals(buyer.getId(), ratings.get(0).getUser().getId());
        assertEquals(4, ok(userController.getUser(seller.getId())).getProfile().getRatingScore(), 0);
    }

    @Test
    public void earningsWaitInTheWalletUntilCashedOut() throws Exception {
        User buyer = signUp("buyer");
        User seller = signUp("seller");
        Posts scoop = sell(buyer);
        authController.setCurrentUser(buyer);
        buy(scoop);
        // In the buyer's payment list, the newest entry is addressed to the seller's username.
        assertEquals(seller.getUsername(), ok(paymentService.getPayments(0, 10)).getItems().get(0).getTo());

        authController.setCurrentUser(seller);
        // After the switch to the seller, the earning list shows the same payment as coming from
        // the buyer.
        assertEquals(buyer.getUsername(), ok(paymentService.getEarning(0, 10)).getItems().get(0).getFrom());
        EarningSummary summary = ok(paymentService.getSummary());
        assertEquals(0, new BigDecimal("20").compareTo(summary.getEarning()));
        // Earning keeps the full 20 of the sale, while the total earning is 19.60, 0.40 less.
        assertEquals(0, new BigDecimal("19.60").compareTo(summary.getTotalEarning()));
        // No payout has happened yet, so there is no primary email.
        assertEquals("", summary.getPrimaryEmail());

        PayoutRequest wrong = new PayoutRequest();
        wrong.setEmail("me@example.org");
        wrong.setPassword("wrong");
        // A payout with the wrong password faults, and the later checks show it moved no money and
        // added no history entry.
        assertTrue(paymentService.payout(wrong).isFaulted());
        PayoutRequest request = new PayoutRequest();
        request.setEmail("me@example.org");
        request.setPassword("secret");
        // The amount sent is the 19.60 total earning, not the 20 sale price.
        assertEquals(0, new BigDecimal("19.60").compareTo(ok(paymentService.payout(request)).getSendAmount()));

        summary = ok(paymentService.getSummary());
        // After the payout, earning drops to zero and the payout email becomes the primary email.
        // Only one cash-out history exists, so the earlier faulted attempt left none.
        assertEquals(0, BigDecimal.ZERO.compareTo(summary.getEarning()));
        assertEquals("me@example.org", summary.getPrimaryEmail());
        assertEquals(1, summary.getCashoutHistories().size());
        // The earning entry of the sale now carries the PAID payout status.
        assertEquals("PAID", ok(paymentService.getEarning(0, 10)).getItems().get(0).getTransactionPayoutStatus());
    }

    @Test
    public void onlyAPlayPurchaseUpgradesTheAccount() {
        User user = signUp("subscriber");
        // A nanoTime-based token keeps tokens accepted in earlier tests from already being known
        // to the backend.
        String token = "play-token-" + System.nanoTime();
        // Before the backend has accepted this token, verification faults, and logo upload is
        // refused for the account that has not been upgraded.
        assertTrue(paymentController.verifyPurchase(new VerifyPlayStorePost("app.com.myscoop", "verified", token)).isFaulted());
        assertTrue(userController.uploadLogo(new UploadLogoInfo("logo.png")).isFaulted());

        // The backend is told to treat the token as a valid Play purchase, and only after that
        // does the same verification succeed.
        Payments.acceptPlayPurchase(token, "verified");
        assertTrue(ok(paymentController.verifyPurchase(new VerifyPlayStorePost("app.com.myscoop", "verified", token))).isYes());
        // The verified purchase sets the account's business type to 3, which lets the logo upload
        // go through.
        assertEquals(3, ok(userController.getUser(user.getId())).getBusinessType());
        assertTrue(ok(userController.uploadLogo(new UploadLogoInfo("logo.png"))).getData().endsWith("logo/logo.png"));

        ok(legacyPaymentService.confirmToDowngrade("Too expensive"));
        // Downgrading brings the business type back to 0.
        assertEquals(0, ok(userController.getUser(user.getId())).getBusinessType());
    }
}
