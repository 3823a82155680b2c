/*
 * Declares CardNumberEditText as a public class with no members, extending only Object.
 */
package app.com.myscoop.customviews.payment;

public class CardNumberEditText {}
