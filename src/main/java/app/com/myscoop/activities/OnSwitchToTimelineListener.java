/*
 * Declares a single no-argument callback that implementers provide.
 */
package app.com.myscoop.activities;

public abstract interface OnSwitchToTimelineListener
{
  public abstract void onSwitchToTimelineListener();
}
