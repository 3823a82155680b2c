/*
 * Shows a short "Coming soon" toast on the given context.
 */
package app.com.myscoop.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void onShowComingSoonToast(Context context) {
        Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show();
    }
}
