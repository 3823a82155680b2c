/*
 * Declares DateUtils as an empty class, visible only inside this payment package.
 */
package app.com.myscoop.customviews.payment;

class DateUtils {}
