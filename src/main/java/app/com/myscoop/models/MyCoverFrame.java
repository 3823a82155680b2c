/*
 * Holds one candidate cover frame: its name, its bitmap, a position given as a percent, and the
 * segment selected for it.
 */
package app.com.myscoop.models;

import android.graphics.Bitmap;

public class MyCoverFrame {
    public String name;
    public Bitmap bitmap;

    public float percent;
    public MySegment selectedSegment;


    public MyCoverFrame(String name, Bitmap bitmap, float percent, MySegment segment){
        this.name = name;
        this.bitmap = bitmap;
        this.percent = percent;
        this.selectedSegment = segment;
    }
}
