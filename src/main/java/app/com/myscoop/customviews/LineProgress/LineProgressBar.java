package app.com.myscoop.customviews.LineProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.com.myscoop.R;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.LineProgress.utils.OnProgressViewListener;
import app.com.myscoop.customviews.LineProgress.utils.ProgressShape;
import app.com.myscoop.customviews.LineProgress.utils.ShapeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Recording progress line made of segments, one per recorded clip. Progress runs from 0 to 100
 * percent of the duration (one minute unless set). Started fills a new segment at the rate of
 * the duration; Paused ends it there; Zero clears everything. Each state change is reported to
 * IProgressEvents, and while filling, every step and the end of the line go to the
 * OnProgressViewListener.
 */
public class LineProgressBar extends View implements ProgressShape {
    private static final long TICK_MS = 16;

    public enum ProgressState {
        Zero,
        Started,
        Paused
    }

    public interface IProgressEvents {
        void onProgressStarted();

        void onProgressPause();

        void onProgressZero();
    }

    /**
     * One recorded clip, as start and end percents of the line.
     */
    public static class Segment {
        private final float start;
        private float end;

        Segment(float start) {
            this.start = start;
            this.end = start;
        }
    }

    private final Paint backgroundPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final Paint dividerPaint = new Paint();
    private ShapeType type = ShapeType.LINE;
    private List<Segment> listSegment = new ArrayList<>();
    private float currentProgress;
    private long duration = Constants.MAX_VIDEO_LENGTH_IN_MS_1_MIN;
    private ProgressState progressState = ProgressState.Zero;
    private Runnable ticker;
    private IProgressEvents iProgressEvent;
    private OnProgressViewListener onProgressViewListener;

    public LineProgressBar(Context context) {
        super(context);
        init(context);
    }

    public LineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        backgroundPaint.setColor(Color.parseColor("#4DFFFFFF"));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.light_red));
        dividerPaint.setColor(Color.WHITE);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    @Override
    public ShapeType setType(ShapeType mType) {
        type = mType;
        return type;
    }

    public void setIProgressEvent(IProgressEvents iProgressEvent) {
        this.iProgressEvent = iProgressEvent;
    }

    public void setOnProgressViewListener(OnProgressViewListener onProgressViewListener) {
        this.onProgressViewListener = onProgressViewListener;
    }

    /**
     * The recording time, in milliseconds, that the whole line stands for.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public List<Segment> getListSegment() {
        return listSegment;
    }

    /**
     * Restores saved segments; progress continues from the end of the last one.
     */
    public void setListSegment(List<Segment> listSegment) {
        this.listSegment = listSegment;
        currentProgress = listSegment.isEmpty() ? 0 : listSegment.get(listSegment.size() - 1).end;
        invalidate();
    }

    public void setProgressState(ProgressState state) {
        progressState = state;
        if (ticker != null) {
            removeCallbacks(ticker);
            ticker = null;
        }
        switch (state) {
            case Started:
                startSegment();
                if (iProgressEvent != null) {
                    iProgressEvent.onProgressStarted();
                }
                break;
            case Paused:
                // A segment that never grew is dropped.
                if (!listSegment.isEmpty()) {
                    Segment last = listSegment.get(listSegment.size() - 1);
                    if (last.end == last.start) {
                        listSegment.remove(last);
                    }
                }
                if (iProgressEvent != null) {
                    iProgressEvent.onProgressPause();
                }
                break;
            case Zero:
                listSegment.clear();
                currentProgress = 0;
                if (iProgressEvent != null) {
                    iProgressEvent.onProgressZero();
                }
                break;
        }
        invalidate();
    }

    /**
     * Progress follows the clock rather than an animator, so it keeps the recording's pace even
     * with system animations turned off.
     */
    private void startSegment() {
        final Segment segment = new Segment(currentProgress);
        listSegment.add(segment);
        final long startTime = SystemClock.uptimeMillis();
        ticker = new Runnable() {
            @Override
            public void run() {
                currentProgress = Math.min(100f, segment.start + (SystemClock.uptimeMillis() - startTime) * 100f / duration);
                segment.end = currentProgress;
                if (onProgressViewListener != null) {
                    onProgressViewListener.onProgressUpdate(currentProgress);
                }
                invalidate();
                if (currentProgress < 100f) {
                    postDelayed(this, TICK_MS);
                } else {
                    ticker = null;
                    if (onProgressViewListener != null) {
                        onProgressViewListener.onFinish();
                    }
                }
            }
        };
        postDelayed(ticker, TICK_MS);
    }

    /**
     * Removes the last segment and steps the progress back to its start. Refused, returning
     * false, while a segment is filling or when there is none. Removing the only one goes to
     * Zero.
     */
    public boolean deleteSegment() {
        if (progressState == ProgressState.Started || listSegment.isEmpty()) {
            return false;
        }
        Segment last = listSegment.remove(listSegment.size() - 1);
        currentProgress = last.start;
        if (listSegment.isEmpty()) {
            setProgressState(ProgressState.Zero);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        canvas.drawRect(0, 0, width, getHeight(), backgroundPaint);
        for (Segment segment : listSegment) {
            canvas.drawRect(width * segment.start / 100f, 0, width * segment.end / 100f, getHeight(), progressPaint);
        }
        // A white mark after each finished segment shows where the clips join.
        for (Segment segment : listSegment) {
            if (segment.end > 0 && (progressState != ProgressState.Started || segment != listSegment.get(listSegment.size() - 1))) {
                float x = width * segment.end / 100f;
                canvas.drawLine(x, 0, x, getHeight(), dividerPaint);
            }
        }
    }
}
