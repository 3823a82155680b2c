package app.com.myscoop.models;

/**
 * The style for comment text box
 */
public enum CommentStyle {

    /**
     * Round comment box
     * Control de comentario redondo
     */
    SQUARE,

    /**
     * Rectangle comment box width horizontally
     * Control horizontal rectangular
     */
    LANDSCAPE,

    /**
     * Rectangle comment box vertically
     * Control vertical rectangular
     */
    PORTRAIT
}
