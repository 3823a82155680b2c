// Stands in for TickSeekBar's SeekParams: the progress a seek reports.
package com.warkiz.tickseekbar;

public class SeekParams {
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
