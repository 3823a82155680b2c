package app.com.myscoop.commons;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the device rotation (0, 90, 180 or 270 degrees) read from the accelerometer, so screens
 * can react to it even when the activity itself is locked to portrait. Listeners hear a reading
 * when it differs from the last one, or every reading while always-notify is on. The sensor is
 * registered only while there are listeners.
 */
public class SensorOrientationChangeNotifier {

    public interface Listener {
        void onOrientationChange(int orientation);
    }

    private static SensorOrientationChangeNotifier instance;

    private final List<Listener> listeners = new ArrayList<>();
    private final SensorManager sensorManager;
    private int orientation = 0;
    private boolean alwaysNotify = false;

    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            int newOrientation = orientation;
            // Gravity pulls along the axis that points down; about half of g on it is enough.
            if (x < 5 && x > -5 && y > 5) {
                newOrientation = 0;
            } else if (x < -5 && y < 5 && y > -5) {
                newOrientation = 90;
            } else if (x < 5 && x > -5 && y < -5) {
                newOrientation = 180;
            } else if (x > 5 && y < 5 && y > -5) {
                newOrientation = 270;
            }
            if (newOrientation != orientation || alwaysNotify) {
                orientation = newOrientation;
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onOrientationChange(orientation);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private SensorOrientationChangeNotifier(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized SensorOrientationChangeNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new SensorOrientationChangeNotifier(context);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            sensorManager.registerListener(sensorEventListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void remove(Listener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            sensorManager.unregisterListener(sensorEventListener);
        }
    }

    public boolean isAlwaysNotify() {
        return alwaysNotify;
    }

    public void setAlwaysNotify(boolean alwaysNotify) {
        this.alwaysNotify = alwaysNotify;
    }
}
