/*
 * Four sign-up methods; every Java enum is already Serializable anyway.
 */
package app.com.myscoop.enums;

import java.io.Serializable;

public enum SIGN_UP_TYPE implements Serializable {

    EMAIL,
    PHONE,
    FACEBOOK,
    TWITTER

}
