/*
 * Contract for the version-two payment operations; every method returns a bolts Task, and two of
 * them yield a raw ResponseBody instead of a model.
 */
package app.com.myscoop.services.payment;

import app.com.myscoop.models.paymentv2.EarningResult;
import app.com.myscoop.models.paymentv2.EarningSummary;
import app.com.myscoop.models.paymentv2.PaymentUrl;
import app.com.myscoop.models.paymentv2.PayoutRequest;
import app.com.myscoop.models.paymentv2.PayoutResponse;
import app.com.myscoop.models.paymentv2.ScoopFeeDetail;

import bolts.Task;

import okhttp3.ResponseBody;

public interface V2PaymentServiceInterface {
    /**
     * Takes the same PayoutRequest type that payout uses.
     */
    Task<ResponseBody> updateReceiverEmail(PayoutRequest payoutRequest);
    Task<ResponseBody> execute(String paymentId, String payerId);
    Task<ScoopFeeDetail> getDetail(long scoopId);
    Task<EarningResult> getEarning(int page, int size);
    Task<PaymentUrl> getLink(long scoopId);
    Task<EarningResult> getPayments(int page, int size);
    Task<EarningSummary> getSummary();
    Task<PayoutResponse> payout(PayoutRequest payoutRequest);
}
