package app.com.myscoop.models;

/**
 * Type of editing mode (for viewpager)
 * Type de modo de edición (para viewpager)
 */
public enum EditStatus {

    /**
     * No mode
     * Sin modo
     */
    None,

    /**
     * Crop mode
     * Modo de corte
     */
    Crop,

    /**
     * DrawText mode
     * Modo de texto
     */
    DrawText,

    /**
     * Paint mode
     * Modo de pintura
     */
    FingerPaint
}
