package app.com.myscoop.models;

/**
 * Type of Flash (Auto, On, Off)
 * Tipo de Flash (Automatico, Prendido, Apagado)
 */
public enum FlashMode {

    /**
     * Auto Flash
     * Flash Automatico
     */
    Auto,

    /**
     * On Flash
     * Flash Prendido
     */
    On,

    /**
     * Off Flash
     * Flash Apagado
     */
    Off;
}
