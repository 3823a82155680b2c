// Stands in for FMOD's Java entry point; the sound engine itself is a device-side native library.
package org.fmod;

import android.content.Context;

public class FMOD {
    public static void init(Context context) {
    }

    public static void close() {
    }
}
