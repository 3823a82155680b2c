/*
 * Subscription operations, each returning a Bolts Task whose IsResult holds the server's answer.
 */
package app.com.myscoop.services_new.payment_controller;

import app.com.myscoop.models.payment_new.VerifyPlayStorePost;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

public interface PaymentControllerInterface {

    Task<IsResult> cancelSubs();

    Task<IsResult> verifyPurchase(VerifyPlayStorePost tmpRequest);
}
