/*
 * Declares an activity that uses TrimVideoActivity's behaviour unchanged, inflating the
 * activity_trim_video layout.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import app.com.myscoop.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_trim_video)
public class TrimVideoLandscapeActivity
  extends TrimVideoActivity
{}
