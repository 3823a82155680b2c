/*
 * Tests the drawing text view and the quote line adapter by building them directly in a plain
 * activity or the application context. The pinch tests type "Hello" and draw the view into a
 * 1280x720 bitmap. They count the mostly opaque pixels on its middle row, then feed hand-built
 * multi-finger touch events and compare widths. The quote test binds one adapter row under an
 * xhdpi configuration and checks its text size in pixels.
 */
package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.com.myscoop.customviews.DrawingText;
import app.com.myscoop.customviews.QuotesAutoFit.SmartEdittextAutoFitAdapter;
import app.com.myscoop.models.SmartEdittextObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing text and quote line views, driven directly since no screen shows them yet.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingViewsTest {
    /**
     * ACTION_POINTER_DOWN with pointer index 1 in the index bits. Since << binds tighter than |,
     * this is 5 | (1 << 8) = 261.
     */
    private static final int SECOND_FINGER_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    /**
     * The same for the second finger lifting: 6 | 256 = 262.
     */
    private static final int SECOND_FINGER_UP = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    /** A DrawingText on which "Hello" was typed into its editor and confirmed with Done. */
    private static DrawingText typedHello() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawingText drawing = new DrawingText(activity);
        drawing.showNewEditText();
        // The editor is taken as the first child of the view's first child, as showNewEditText
        // leaves it.
        EditText editor = (EditText) ((ViewGroup) drawing.getChildAt(0)).getChildAt(0);
        editor.setText("Hello");
        editor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return drawing;
    }

    /** Draws the view on a 1280x720 screen: how wide the text block shows across its middle row. */
    private static int shownWidth(DrawingText drawing) {
        Bitmap shown = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        drawing.draw(new Canvas(shown));
        int width = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            // Counts the pixels on row 360, the vertical middle, whose alpha is above 127, so
            // faint anti-aliased edges are left out.
            width += Color.alpha(shown.getPixel(x, 360)) > 127 ? 1 : 0;
        }
        assertTrue("the text is shown", width > 0);
        return width;
    }

    /** A touch on the middle row with fingers at the given x positions, finger i having id i. */
    private static MotionEvent fingers(int action, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = 360;
        }
        // Builds the event with every finger placed: down and event time 0, precision 1, device id
        // 0 and a touchscreen source.
        return MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPinchSizesTheTextByHowFarTheFingersSpread() {
        DrawingText drawing = typedHello();
        int before = shownWidth(drawing);

        // fingers 200 px apart spread to 320 px over three moves: 120 / 8 makes size 150 into 165
        drawing.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 540));
        // The second finger lands at 740, a starting spread of 200 px; the three moves widen it to
        // 240, 280 and 320 px.
        drawing.dispatchTouchEvent(fingers(SECOND_FINGER_DOWN, 540, 740));
        drawing.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 540, 780));
        drawing.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 540, 820));
        drawing.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 540, 860));
        // The width is expected to scale with the size, within 3 px. For example, 300 px before
        // gives 300 * 165 / 150 = 330 after.
        assertEquals(before * 165 / 150, shownWidth(drawing), 3);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liftingOneFingerAfterAPinchKeepsTheSizeWhileTheOtherMoves() {
        DrawingText drawing = typedHello();
        // One draw before any touch checks that the text shows; its width is not used.
        shownWidth(drawing);
        drawing.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 540));
        drawing.dispatchTouchEvent(fingers(SECOND_FINGER_DOWN, 540, 740));
        drawing.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 540, 820));
        int pinched = shownWidth(drawing);

        // Lifting the second finger leaves finger 0 as the only pointer. Moving it to 600 must not
        // change the size, so the width must match exactly.
        drawing.dispatchTouchEvent(fingers(SECOND_FINGER_UP, 540, 820));
        drawing.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 600));
        assertEquals(pinched, shownWidth(drawing));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aTypedQuoteLineShowsAt79dp() {
        Context context = RuntimeEnvironment.getApplication();
        List<SmartEdittextObject> lines = new ArrayList<>();
        lines.add(new SmartEdittextObject("Words"));
        SmartEdittextAutoFitAdapter adapter = new SmartEdittextAutoFitAdapter(lines, context, "Your quote");
        // Creates a row with a bare FrameLayout parent and view type 0, then binds the single
        // "Words" line to it.
        SmartEdittextAutoFitAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        // xhdpi is density 2, so 79dp is 158 px
        assertEquals(158f, row.editText.getTextSize(), 0.5f);
    }
}
