/*
 * Contract for the payment operations, each returning a bolts Task of the server result.
 */
package app.com.myscoop.services.payment;

import app.com.myscoop.models.MessageReponse;
import app.com.myscoop.models.payment.PacketInfo;

import bolts.Task;

public interface PaymentServiceInterface {
    Task<MessageReponse> confirmToDowngrade(String reason);
    Task<PacketInfo> getPackageInfo(long packageId);

}
