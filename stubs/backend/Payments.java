// Stands in for the app's REST backend and PayPal: buying and reposting scoops, earnings, payouts, ratings, the Play subscription.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A priced scoop is bought through a PayPal-like flow: paypal/payment/scoop/{id} opens a payment
 * and answers the URL of an approval page this server serves; the page leads to the app's
 * success URL with paymentId and PayerID, and paypal/payment/execute completes the sale. The
 * seller's earnings wait in the wallet until paypal/payout sends them.
 */
public final class Payments {
    /** The return URLs the app's R.string.paypal_success_url and paypal_cancel_url name. */
    static final String SUCCESS_URL = "https://company.example/paypal/success";
    static final String CANCEL_URL = "https://company.example/paypal/cancel";
    /** Purchase tokens Google Play would vouch for, to their subscription id; tests add them. */
    private static final Map<String, String> PLAY_PURCHASES = new ConcurrentHashMap<>();

    static final class Sale {
        final long id;
        final Store.Scoop scoop;
        final Store.User buyer;
        final BigDecimal price;
        final String at = Scoops.now();
        boolean paidOut;

        Sale(long id, Store.Scoop scoop, Store.User buyer, BigDecimal price) {
            this.id = id;
            this.scoop = scoop;
            this.buyer = buyer;
            this.price = price;
        }
    }

    private final Store store;
    /** Newest first. */
    private final List<Sale> sales = new ArrayList<>();
    /** PayPal payment id to the sale it will make once executed. */
    private final Map<String, Sale> payments = new HashMap<>();
    private final Map<Long, String> payoutEmails = new HashMap<>();
    /** User id to models/paymentv2/CashoutHistory records, newest first. */
    private final Map<Long, List<JsonObject>> cashouts = new HashMap<>();
    /** Rated user id to models/RatingInfo records, newest first. */
    private final Map<Long, List<JsonObject>> ratings = new HashMap<>();
    /** Purchase token to the user it was verified for. */
    private final Map<String, Long> verifiedTokens = new HashMap<>();

    private Payments(Store store) {
        this.store = store;
    }

    /** Makes the token a valid Play purchase of the subscription, as the Play Billing stand-in would for a test. */
    public static void acceptPlayPurchase(String purchaseToken, String subscriptionId) {
        PLAY_PURCHASES.put(purchaseToken, subscriptionId);
    }

    static void install(BackendServer backend) {
        Payments p = new Payments(backend.store);
        Store store = backend.store;

        backend.newApi.get("scoops/{id}/is-purchased", req -> {
            Store.User viewer = req.user();
            Store.Scoop scoop = Scoops.readable(store, req, "id");
            return Json.obj("data", p.mayDownload(scoop, viewer), "price", price(scoop, viewer),
                    "scoop_type", scoop.receivers == null ? 0 : 1, "is_changed", false);
        });
        backend.newApi.get("scoops/{scoopId}/download", req -> {
            Store.User viewer = req.user();
            Store.Scoop scoop = Scoops.readable(store, req, "scoopId");
            if (!p.mayDownload(scoop, viewer)) {
                throw new ApiError(402, 402, "Payment required", "Buy this scoop to download it");
            }
            List<String> urls = new ArrayList<>();
            int downloads;
            synchronized (store) {
                scoop.downloadedBy.add(viewer.id);
                downloads = scoop.downloadedBy.size();
                for (JsonElement media : scoop.json.getAsJsonArray("media_resources")) {
                    urls.add(Json.str(media.getAsJsonObject(), "q2000k"));
                }
            }
            Scoops.pushCount(scoop, "download", downloads);
            return Json.obj("data", urls);
        });
        // RepostExclusiveInfo: a bought (or free, or own) exclusive posted again publicly by the caller.
        backend.newApi.post("scoops/repostExclusiveScoop", req -> {
            Store.User viewer = req.user();
            JsonObject info = req.json();
            synchronized (store) {
                Store.Scoop scoop = store.scoop(info.get("exclusive_id").getAsLong());
                if (scoop == null || scoop.receivers == null || scoop.author != viewer && !scoop.receivers.contains(viewer.id)) {
                    throw ApiError.notFound("The scoop does not exist");
                }
                if (!p.mayDownload(scoop, viewer)) {
                    throw new ApiError(402, 402, "Payment required", "Buy this scoop to repost it");
                }
                return Scoops.view(store, Scoops.repost(store, scoop, viewer, info), viewer);
            }
        });

        backend.payment.get("paypal/payment/detail/{scoop_id}", req -> {
            Store.User viewer = req.user();
            Store.Scoop scoop = p.buyable(Scoops.readable(store, req, "scoop_id"), viewer);
            BigDecimal price = price(scoop, viewer);
            BigDecimal fee = fee(price);
            return Json.obj("code", 0, "message", "OK", "subTotal", price, "commissionFee", BigDecimal.ZERO,
                    "commissionFeeInfo", "The seller pays the commission", "transactionFee", fee, "total", price.add(fee));
        });
        backend.payment.post("paypal/payment/scoop/{scoop_id}", req -> {
            Store.User viewer = req.user();
            Store.Scoop scoop = p.buyable(Scoops.readable(store, req, "scoop_id"), viewer);
            String paymentId;
            synchronized (store) {
                Sale sale = new Sale(store.nextId(), scoop, viewer, price(scoop, viewer));
                paymentId = "PAYID-" + sale.id;
                p.payments.put(paymentId, sale);
            }
            return Json.obj("paymentUrl", "http://" + req.header("Host") + "/payment/paypal/approve?paymentId=" + paymentId);
        });
        // The approval page the app's web view opens; it asks for no USER-TOKEN.
        backend.payment.get("paypal/approve", req -> {
            Sale sale;
            synchronized (store) {
                sale = p.payments.get(req.query("paymentId"));
            }
            if (sale == null) {
                throw ApiError.notFound("The payment does not exist");
            }
            BigDecimal total = sale.price.add(fee(sale.price));
            // The approval page only shows the total and a link to SUCCESS_URL carrying paymentId
            // and a PayerID. No login, funding source or balance is asked for. Real PayPal makes
            // the buyer sign in and approve before it redirects.
            return new Page("<!DOCTYPE html><html><head><title>PayPal</title></head><body>"
                    + "<h1>Pay $" + total + "</h1><p>" + Page.escape(sale.scoop.author.username()) + " sells scoop " + sale.scoop.id + ".</p>"
                    + "<p><a id=\"pay\" href=\"" + SUCCESS_URL + "?paymentId=" + req.query("paymentId")
                    + "&amp;PayerID=PAYER-" + sale.buyer.id + "\">Pay now</a></p>"
                    + "<p><a id=\"cancel\" href=\"" + CANCEL_URL + "\">Cancel</a></p></body></html>");
        });
        backend.payment.post("paypal/payment/execute", req -> {
            Store.User viewer = req.user();
            int sold = 0;
            Sale sale;
            synchronized (store) {
                sale = p.payments.get(req.query("paymentId"));
                // The PayerID this stub accepts is "PAYER-" plus the buyer's user id, which the
                // approval page wrote into the link. PayPal issues its own payer ids, which have
                // no tie to the app's user ids.
                if (sale == null || sale.buyer != viewer || !("PAYER-" + viewer.id).equals(req.query("payerId"))) {
                    throw ApiError.badRequest(400, "The payment was not approved");
                }
                p.payments.remove(req.query("paymentId"));
                p.sales.add(0, sale);
                for (Sale other : p.sales) {
                    sold += other.scoop.author == sale.scoop.author ? 1 : 0;
                }
                sale.scoop.author.json.getAsJsonObject("profile").addProperty("sold_scoops", sold);
                sale.scoop.json.addProperty("is_soldout", true);
            }
            Events.toUser(sale.scoop.author, "sale", "total", sold);
            return Json.obj("message", "The payment is complete");
        });

        backend.payment.get("earning", req -> {
            Store.User viewer = req.user();
            return p.items(s -> s.scoop.author == viewer, req.queryInt("page", 0), req.queryInt("size", 10));
        });
        backend.payment.get("purchased", req -> {
            Store.User viewer = req.user();
            return p.items(s -> s.buyer == viewer, req.queryInt("page", 0), req.queryInt("size", 10));
        });
        backend.payment.get("earning/summary", req -> {
            Store.User viewer = req.user();
            synchronized (store) {
                BigDecimal earning = p.balance(viewer);
                BigDecimal fee = payoutFee(earning);
                return Json.obj("earning", earning, "payoutFee", fee, "totalEarning", earning.subtract(fee),
                        "primaryEmail", p.payoutEmails.getOrDefault(viewer.id, ""),
                        "history", p.cashouts.getOrDefault(viewer.id, new ArrayList<>()));
            }
        });
        backend.payment.post("paypal/email", req -> {
            Store.User viewer = req.user();
            JsonObject body = req.json();
            String email = p.confirm(viewer, body);
            synchronized (store) {
                p.payoutEmails.put(viewer.id, email);
            }
            return null;
        });
        backend.payment.post("paypal/payout", req -> {
            Store.User viewer = req.user();
            JsonObject body = req.json();
            String email = Json.str(body, "email") == null ? null : p.confirm(viewer, body);
            synchronized (store) {
                if (email != null) {
                    p.payoutEmails.put(viewer.id, email);
                }
                email = p.payoutEmails.get(viewer.id);
                if (email == null) {
                    throw ApiError.badRequest(400, "Add the PayPal email to send the money to");
                }
                BigDecimal total = p.balance(viewer);
                if (total.signum() <= 0) {
                    throw ApiError.badRequest(400, "There is nothing to cash out");
                }
                BigDecimal fee = payoutFee(total);
                for (Sale sale : p.sales) {
                    sale.paidOut |= sale.scoop.author == viewer;
                }
                // Each payout here completes at once with SUCCESS in both the history record and
                // the reply. No money moves and no PayPal account is checked. PayPal Payouts are
                // processed asynchronously and can fail or stay pending.
                String now = Scoops.now();
                p.cashouts.computeIfAbsent(viewer.id, k -> new ArrayList<>()).add(0, Json.obj("requestedDate", now,
                        "status", "SUCCESS", "statusDescription", "Sent to " + email, "total", total.subtract(fee)));
                return Json.obj("id", store.nextId(), "userId", viewer.id, "createdDate", now, "modifiedDate", now,
                        "gateway", "PAYPAL", "gatewayResultId", "PAYOUT-" + store.nextId(), "receiver", email,
                        "totalAmount", total, "payoutFee", fee, "payoutGatewayFee", BigDecimal.ZERO, "sendAmount", total.subtract(fee),
                        "status", "SUCCESS", "finalStatus", "SUCCESS", "transactionStatus", "SUCCESS", "version", "1");
            }
        });

        backend.api.post("member/addRating", req -> {
            Store.User viewer = req.user();
            JsonObject body = req.json();
            Store.User rated = Social.user(store, body.get("user_id").getAsLong());
            int score = body.get("score").getAsInt();
            if (rated == viewer || score < 1 || score > 5) {
                throw ApiError.badRequest(400, "Rate another user from 1 to 5");
            }
            synchronized (store) {
                List<JsonObject> list = p.ratings.computeIfAbsent(rated.id, k -> new ArrayList<>());
                list.removeIf(r -> r.get("user_id").getAsLong() == viewer.id);
                list.add(0, Json.obj("id", store.nextId(), "status", 1, "user_was_rated", rated.id, "user_id", viewer.id,
                        "score", score, "comment", Json.str(body, "comment"), "created_at", Scoops.now()));
                double sum = 0;
                for (JsonObject rating : list) {
                    sum += rating.get("score").getAsInt();
                }
                rated.json.getAsJsonObject("profile").addProperty("rating_score", sum / list.size());
            }
            return null;
        });
        backend.api.get("member/{user_id}/getRatingList", req -> {
            Store.User viewer = req.user();
            List<JsonObject> list = new ArrayList<>();
            synchronized (store) {
                for (JsonObject rating : p.ratings.getOrDefault(Social.user(store, req.longParam("user_id")).id, new ArrayList<>())) {
                    Store.User rater = store.user(rating.get("user_id").getAsLong());
                    if (rater != null) {
                        JsonObject o = rating.deepCopy();
                        o.add("user", store.view(rater, viewer));
                        o.addProperty("current_time", Scoops.now());
                        list.add(o);
                    }
                }
            }
            return Social.page(list, req, 10);
        });

        backend.newApi.post("payments/verifyInAppReceiptPlayStore", req -> {
            Store.User viewer = req.user();
            JsonObject body = req.json();
            String token = Json.str(body, "token");
            synchronized (store) {
                // Validity comes only from the static PLAY_PURCHASES map that tests fill through
                // acceptPlayPurchase, with no call to Google Play. A token passes only when a test
                // has registered it for the same subscription_id. Google's purchase verification
                // checks the token against the real Play purchase record.
                Long owner = token == null ? null : p.verifiedTokens.get(token);
                if (token == null || !Json.str(body, "subscription_id").equals(PLAY_PURCHASES.get(token))
                        || owner != null && owner != viewer.id) {
                    throw ApiError.badRequest(400, "Google Play does not know this purchase");
                }
                p.verifiedTokens.put(token, viewer.id);
                viewer.json.addProperty("business_type", 3);
                viewer.json.getAsJsonObject("profile").addProperty("is_verified", true);
            }
            Events.toUser(viewer, "subscription", "type", "verify");
            return Json.obj("data", true);
        });
        backend.newApi.post("users/upload/logo", req -> {
            Store.User viewer = req.user();
            String logo = Json.str(req.json(), "logo");
            synchronized (store) {
                if (!viewer.json.has("business_type") || viewer.json.get("business_type").getAsInt() != 3) {
                    throw new ApiError(403, 403, "Forbidden", "Subscribe to add your logo");
                }
                String url = Scoops.mediaUrl("logo/" + logo);
                viewer.json.getAsJsonObject("profile").addProperty("logo_url", url);
                return Json.obj("data", url);
            }
        });
        backend.api.post("payment/confirmToDowngrade", req -> {
            Store.User viewer = req.user();
            synchronized (store) {
                if (!viewer.json.has("business_type") || viewer.json.get("business_type").getAsInt() != 3) {
                    throw ApiError.badRequest(400, "There is no subscription to end");
                }
                viewer.json.addProperty("business_type", 0);
                viewer.json.addProperty("downgrade_reason", req.query("reason"));
                viewer.json.getAsJsonObject("profile").addProperty("is_verified", false);
            }
            Events.toUser(viewer, "subscription", "type", "expire");
            return Json.obj("message", "Your subscription has ended");
        });
    }

    static boolean free(Store.Scoop scoop) {
        return price(scoop).signum() <= 0
                || scoop.json.has("price_is_off") && scoop.json.get("price_is_off").getAsBoolean();
    }

    /** The price the seller accepted from this buyer in chat (scoops/accept-offer-scoop), else the scoop's. */
    static BigDecimal price(Store.Scoop scoop, Store.User buyer) {
        JsonObject offers = scoop.json.getAsJsonObject("offers");
        JsonElement offer = offers == null ? null : offers.get(String.valueOf(buyer.id));
        return offer == null ? price(scoop) : offer.getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal price(Store.Scoop scoop) {
        return scoop.json.has("price") ? scoop.json.get("price").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP)
                : BigDecimal.ZERO.setScale(2);
    }

    /** PayPal's fee on a payment: 2.9% plus 30 cents. */
    private static BigDecimal fee(BigDecimal price) {
        return price.multiply(new BigDecimal("0.029")).add(new BigDecimal("0.30")).setScale(2, RoundingMode.HALF_UP);
    }

    /** 2% of a payout, at least 25 cents and at most the payout. */
    private static BigDecimal payoutFee(BigDecimal total) {
        if (total.signum() <= 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        return total.multiply(new BigDecimal("0.02")).max(new BigDecimal("0.25")).min(total).setScale(2, RoundingMode.HALF_UP);
    }

    private boolean mayDownload(Store.Scoop scoop, Store.User viewer) {
        synchronized (store) {
            if (free(scoop) || scoop.author == viewer) {
                return true;
            }
            for (Sale sale : sales) {
                if (sale.scoop == scoop && sale.buyer == viewer) {
                    return true;
                }
            }
            return false;
        }
    }

    private Store.Scoop buyable(Store.Scoop scoop, Store.User viewer) {
        if (free(scoop) || mayDownload(scoop, viewer)) {
            throw ApiError.badRequest(400, "This scoop needs no payment");
        }
        return scoop;
    }

    /** The seller's earnings not yet paid out. */
    private BigDecimal balance(Store.User seller) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (Sale sale : sales) {
            if (sale.scoop.author == seller && !sale.paidOut) {
                total = total.add(sale.price);
            }
        }
        return total;
    }

    private interface SaleFilter {
        boolean test(Sale sale);
    }

    /** models/paymentv2/EarningResult: a page (from 0) of the sales, and their sum. */
    private JsonObject items(SaleFilter filter, int page, int size) {
        synchronized (store) {
            List<JsonObject> items = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO.setScale(2);
            for (Sale sale : sales) {
                if (filter.test(sale)) {
                    total = total.add(sale.price);
                    JsonObject media = sale.scoop.json.getAsJsonObject("media_files");
                    items.add(Json.obj("id", sale.id, "createdDate", sale.at, "from", sale.buyer.username(),
                            "to", sale.scoop.author.username(), "isAlbum", sale.scoop.json.has("is_album")
                                    && sale.scoop.json.get("is_album").getAsBoolean(),
                            "price", sale.price, "thumb", media == null ? null : Json.str(media, "thumb"),
                            "transactionPayoutStatus", sale.paidOut ? "PAID" : "UNPAID"));
                }
            }
            int from = Math.min(items.size(), Math.max(page, 0) * size);
            int to = Math.min(items.size(), from + size);
            return Json.obj("items", items.subList(from, to), "total", total,
                    "next", to < items.size() ? Json.obj("pageNumber", page + 1) : null);
        }
    }

    /** PayoutRequest: the email, confirmed by the password, or by the social token for a social account. */
    private String confirm(Store.User user, JsonObject body) {
        String email = Json.str(body, "email");
        if (email == null || !email.contains("@")) {
            throw ApiError.badRequest(400, "The email is not valid");
        }
        JsonObject profile = user.json.getAsJsonObject("profile");
        String token = Json.str(body, "token");
        boolean confirmed = Credentials.socialPlatform(user) == 0 ? store.checkPassword(user, Json.str(body, "password"))
                : token != null && (token.equals(Json.str(profile, "token")) || token.equals(Json.str(profile, "access_token")));
        if (!confirmed) {
            throw ApiError.badRequest(400, "Your account did not match");
        }
        return email;
    }
}
