/*
 * Three navigation targets: home, happening and exclusives.
 */
package app.com.myscoop.models;

public enum Navigate {
    HOME,
    HAPPENING,
    EXCLUSIVES,
}
