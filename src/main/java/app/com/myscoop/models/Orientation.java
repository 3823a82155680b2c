package app.com.myscoop.models;

// used in DB
public enum Orientation {
    /**
     * ORMLite saves drafts by constant name, so renaming LANDSCAPE or PORTRAIT stops saved rows
     * from loading.
     */
    LANDSCAPE,
    PORTRAIT
}
