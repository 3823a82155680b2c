/*
 * Declares an empty type with no fields or methods.
 */
package app.com.myscoop.models.mapbox;

public class UserItem {
}
