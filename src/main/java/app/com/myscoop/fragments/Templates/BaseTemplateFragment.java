package app.com.myscoop.fragments.Templates;

import android.text.Editable;
import android.widget.EditText;

import app.com.myscoop.activities.camera.DefaultCameraActivity2;
import app.com.myscoop.activities.camera.TemplatesActivity3;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.BaseFragment;
import app.com.myscoop.models.Weather;

import com.google.android.gms.maps.model.LatLng;

import org.androidannotations.annotations.EFragment;

/**
 * Base for the camera template pages. Each page names its template mode; the host camera screen
 * resets it, asks it to point out missing fields and passes location changes on to it.
 */
@EFragment
public abstract class BaseTemplateFragment extends BaseFragment {

    protected abstract TemplateMode getTemplateModeFromFragment();

    public TemplateMode getTemplateMode() {
        return getTemplateModeFromFragment();
    }

    public void resetAll() {
    }

    public void blinkMissingFields() {
    }

    public void onLocationChanged(String address, String city, String state, String zip, Weather weather, LatLng location, String timeZone) {
    }

    /**
     * Drops the last character and keeps the cursor at the end.
     */
    public void removeLastCharacter(EditText editText) {
        Editable text = editText.getText();
        text.delete(text.length() - 1, text.length());
        editText.setSelection(text.length());
    }

    public TemplatesActivity3 getParentActivity() {
        return (TemplatesActivity3) getActivity();
    }

    public DefaultCameraActivity2 getParentActivity2() {
        return (DefaultCameraActivity2) getActivity();
    }
}
