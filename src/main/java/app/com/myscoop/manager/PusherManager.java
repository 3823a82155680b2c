/*
 * Declares an empty manager class with no fields or methods.
 */
package app.com.myscoop.manager;

public class PusherManager {
}
