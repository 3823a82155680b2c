/*
 * Turns touch input into app-level gestures for an ITouchEvent listener: double tap, single tap,
 * long press, four-way swipes and pinch zoom. The class listens to both a GestureDetectorCompat
 * (taps, presses, flings) and a ScaleGestureDetector (pinch), but never reads touch events itself,
 * so its owner must pass every MotionEvent to both public detectors. DetectSwipe sorts flings into
 * swipe directions, and pinch steps feed a running zoom level clamped between minZoom and maxZoom.
 */
package app.com.myscoop.activities.Templates;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.GestureDetectorCompat;

import app.com.myscoop.commons.Constants;

public class HandleTouchEvent implements GestureDetector.OnDoubleTapListener ,
        GestureDetector.OnGestureListener ,
        ScaleGestureDetector.OnScaleGestureListener {
    private static final String DEBUG_TAG = "DEBUG_TAG" ;

    /**
     * Each callback is reached from exactly one detector callback below; onScroll, onShowPress,
     * onSingleTapUp and onDoubleTapEvent forward nothing.
     */
    public interface ITouchEvent {
        void onDoubleTap();

        void onLongPress(MotionEvent event);

        void onSwipeUp();

        void onSwipeDown();

        void onLeftSwipe();

        void onRightSwipe();

        void onSingleTapConfirmed(MotionEvent e);

        void onZoom(float factor);
    }
    public GestureDetectorCompat mDetector;
    public ScaleGestureDetector mScaleDetector ;

    private ITouchEvent iTouchEvent;

    public HandleTouchEvent(Context context, ITouchEvent iTouchEvent) {
        this.iTouchEvent = iTouchEvent;
        // Instantiate the gesture detector with the
        // given context and an implementation of
        // GestureDetector.OnGestureListener
        mDetector = new GestureDetectorCompat(context, this);
        // Set the gesture detector as the double tap
        // listener.
        mDetector.setOnDoubleTapListener(this);
        mScaleDetector = new ScaleGestureDetector(context, this);
    }
    /**
     * Fires only when horizontal or vertical travel exceeds Constants.MinDetectSwipe, then picks
     * the axis with the larger travel, with ties going vertical. Example: (100,200) to (300,220)
     * gives X 200, Y 20, so past the threshold it is a right swipe; (100,400) to (110,150) gives Y
     * 250 with a smaller end Y, so an up swipe.
     */
    private void DetectSwipe(float from_rawX, float to_rawX, float from_rawy, float to_rawY){
        float distanceSwipeX = to_rawX;
        float distanceSwipeY = from_rawy;

        distanceSwipeX -= from_rawX;
        distanceSwipeX = Math.abs(distanceSwipeX);

        distanceSwipeY -= to_rawY;
        distanceSwipeY = Math.abs(distanceSwipeY);
        Log.d("Distance" , "X " +  distanceSwipeX + " Y " + distanceSwipeY);
        if (distanceSwipeX > Constants.MinDetectSwipe || distanceSwipeY > Constants.MinDetectSwipe) {
            float distanceDetect = to_rawX;


            distanceDetect -= from_rawX;
            if (Math.abs(distanceDetect) > Math.abs(distanceSwipeY)) {
                if (to_rawX < from_rawX) {
                    Log.d(DEBUG_TAG, "Left swipe");
                    iTouchEvent.onLeftSwipe();
                } else {
                    Log.d(DEBUG_TAG, "right swipe");
                    iTouchEvent.onRightSwipe();
                }
            } else if (from_rawy < to_rawY) {
                Log.d(DEBUG_TAG, "down swipe");
                iTouchEvent.onSwipeDown();
            } else {
                Log.d(DEBUG_TAG, "up swipe");
                iTouchEvent.onSwipeUp();

            }

        }
    }
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        Log.d(DEBUG_TAG, "onDoubleTap: ");
        iTouchEvent.onDoubleTap();
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        Log.d(DEBUG_TAG, "onDoubleTapEvent: ");
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        Log.d(DEBUG_TAG,"onDown: ");
        return true;
    }

    /**
     * Velocity is ignored; a fast but short fling under the threshold reports nothing.
     */
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
                           float velocityY) {
        Log.d(DEBUG_TAG, "onFling: ");
        DetectSwipe(event1.getX(),event2.getX(),event1.getY(),event2.getY());
        return true;
    }
    int minZoom = 1;
    int maxZoom = 100;
    float currentZoom = 1;
    @Override
    public void onLongPress(MotionEvent event) {
        Log.d(DEBUG_TAG,"onLongPress: ");
        iTouchEvent.onLongPress(event);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (detector.getScaleFactor() > 1){
            currentZoom += detector.getScaleFactor() / 2f;
        }else{
            currentZoom -= detector.getScaleFactor() * 2 ;
        }
        currentZoom = Math.max(minZoom, Math.min(currentZoom, maxZoom));
        Log.d("DEBUG_TAG1", "ZOOM SCALE: " + currentZoom + " Value: " + detector.getScaleFactor());
        iTouchEvent.onZoom(currentZoom);
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX,
                            float distanceY) {
        Log.d(DEBUG_TAG, "onScroll: ");
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
        Log.d(DEBUG_TAG,"onShowPress: ");
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.d(DEBUG_TAG,"onSingleTapConfirmed: ");
        iTouchEvent.onSingleTapConfirmed(e);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        Log.d(DEBUG_TAG,"onSingleTapUp: ");
        return true;
    }

    /**
     * Only the bound changes; currentZoom is clamped to it at the next onScale.
     */
    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }
}
