package app.com.myscoop.models;

/**
 * Flag type enum
 * Type de flash
 */
public enum Flag {

    /**
     * The only constant, so Flag.values() has exactly one entry.
     */
    R
}
