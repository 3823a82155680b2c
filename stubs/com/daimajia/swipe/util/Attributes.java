// Stands in for the daimajia swipe layout's Attributes: how many rows may be open at once.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
