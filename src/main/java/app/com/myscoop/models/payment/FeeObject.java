package app.com.myscoop.models.payment;

import java.io.Serializable;

/**
 * One part of a FeeDetail ("fee_of_msc", "fee_of_stripe"). The app reads none of its values.
 */
public class FeeObject implements Serializable {
}
