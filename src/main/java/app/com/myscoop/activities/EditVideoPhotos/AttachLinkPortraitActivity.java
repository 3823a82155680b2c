/*
 * Reuses AttachLinkActivity unchanged, with the annotation binding it to the template_attach_link
 * layout.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import app.com.myscoop.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.template_attach_link)
public class AttachLinkPortraitActivity extends AttachLinkActivity {
}
