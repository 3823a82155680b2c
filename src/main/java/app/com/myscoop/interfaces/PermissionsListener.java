/*
 * Permission callbacks: one lists permissions needing explanation, one reports the result.
 */
package app.com.myscoop.interfaces;

import java.util.List;

public interface PermissionsListener {
    void onExplanationNeeded(List<String> permissions);

    void onPermissionResult(boolean result);

}
