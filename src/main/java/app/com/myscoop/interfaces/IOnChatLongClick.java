/*
 * Long-click callback with the pressed view and a key, plus profile request.
 */
package app.com.myscoop.interfaces;

import android.view.View;

public interface IOnChatLongClick {
    public void longClick(View v, int key);
    public void gotoProfile();


}
