package app.com.myscoop.models;

/**
 * Type of mode for draft
 */
public enum DraftMode {

    /**
     * Mode for post
     */
    POST_MODE,

    /**
     * Mode for edit post
     */
    EDIT_MODE
}
