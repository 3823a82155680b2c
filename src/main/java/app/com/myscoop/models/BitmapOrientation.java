package app.com.myscoop.models;

/**
 * Type of the orientation
 * El tipo de orientación de la imagen
 */
public enum BitmapOrientation {

    /**
     * Width is equal to height
     * El ancho es igual que el alto
     */
    Square,

    /**
     * Width is greater than height
     * El ancho es mayor que el alto
     */
    Landscape,

    /**
     * Width is less than height
     * El ancho es menor que el alto
     */
    Portrait
}
