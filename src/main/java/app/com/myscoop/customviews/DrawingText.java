/*
 * Shows one block of user text as an image on a colored background that the user can drag with one
 * finger, or pinch with two to resize and rotate, plus a full-size overlay with an EditText for
 * typing it. A tap on the text with no drag or pinch opens the editor through showEdittext, and
 * the IME Done action or a tap outside the field commits it through doneClick. Each onDraw renders
 * the text at a fixed size, scales it into a square of textSize*5, draws it rotated into a fresh
 * 1280x720 bitmap, copies that to the screen and rebuilds textHitBox. onTouchEvent tests touches
 * against that hit box. The touch handlers write textX, textY, textSize and rotationAngle, and
 * onDraw reads them.
 */
package app.com.myscoop.customviews;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Scanner;

public class DrawingText extends FrameLayout {
    Context context;
    EditText editText;
    String text = "";
    /**
     * textColor is read by textAsBitmap on every frame. backgroundColor fills the rectangle behind
     * the glyphs in the rendered text image.
     */
    int textColor = Color.parseColor("#59ce98"), backgroundColor = Color.parseColor("#fb5154");
    /**
     * textSize does not set the font size of the drawn text; it only sets the square of textSize*5
     * pixels that the text image is fitted into. startTextSize keeps the size from the moment a
     * pinch began.
     */
    int textSize, startTextSize;
    int viewWidth,viewHeight;
    Typeface typeface;
    View doneButton;
    FrameLayout editContainer;
    /**
     * rotationAngle is in degrees and is applied around textX, textY when drawing.
     */
    float startSpacing, rotationAngle = 0;
    Rect textRect,textHitBox;
    /**
     * textX, textY give the center of the text image in bitmap pixels, and 0,0 means not yet
     * placed, so onDraw centers it. offsetX, offsetY hold the grab point relative to that center
     * so a drag does not jump.
     */
    float textX, textY,offsetX,offsetY;
    boolean zooming = false, textTouched, moved;
    float startAngle = 0f,downX,downY;

    /**
     * Each frame replaces all three bitmaps. The old text bitmaps are recycled first.
     */
    Bitmap drawingBitmap, textBitmap, scaledTextBitmap;
    Canvas bitmapCanvas, drawCanvas;
    private Paint mBitmapPaint;
    Paint textPaint, backgroundPaint;

    public DrawingText(Context context) {
        super(context);
        init(context);
    }

    public DrawingText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawingText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawingText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        textSize=150;
        this.context = context;
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/impact.ttf");
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        textRect = new Rect();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        initEditText();
    }

    /**
     * The container fills the view and sits above the drawn text, so while it is visible a tap
     * outside the centered field commits through doneClick. The container is visible from the
     * start.
     */
    private void initEditText() {
        editContainer = new FrameLayout(context);
        editContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        editContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doneClick();
            }
        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        editText = new EditText(context);
        editText.setTextColor(Color.WHITE);
        editText.setTypeface(typeface);
        editText.setTextSize(40);
        editText.setMinWidth(20);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setSingleLine(false);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doneClick();
                }
                return false;
            }
        });
        editText.setLayoutParams(lp);
        // setBackground exists only from API 16, so older versions keep the EditText's default
        // background.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        editText.setGravity(Gravity.CENTER);
        editContainer.addView(editText);
        this.addView(editContainer);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Masking drops the pointer index bits so that ACTION_POINTER_DOWN matches whichever
            // finger goes down.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                     downY = event.getY();
                    moved=false;
                    // textHitBox is first set by onDraw. If no frame has been drawn yet it is
                    // null, and the exception is handled by the catch at the end, which consumes
                    // the event.
                    if (isOnText(textHitBox, downX, downY)) {
                        textTouched = true;
                        // For example, a touch at (500,300) on a text centered at (450,280) stores
                        // offset (50,20). A later move to (600,400) then puts the center at
                        // (550,380).
                        offsetX = downX-textX;
                        offsetY = downY-textY;
                        zooming = false;
                    } else {
                        textTouched = false;
                        zooming = false;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startSpacing = spacing(event);
                    startTextSize = textSize;
                    // A pinch starts only when the second finger lands more than 10 px from the
                    // first. A spacing of 0, which spacing returns on failure, also keeps it off.
                    if (startSpacing > 10f) {
                        zooming = true;
                        startAngle = rotation(event);
                    } else {
                        zooming = false;
                    }
                    // Nothing has changed yet, so this returns without invalidating.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float mx = event.getX();
                    float my = event.getY();
                    if (zooming == true) {
                        // Zooming
                        // Once a finger has lifted, the one left does not zoom or rotate.
                        if (event.getPointerCount() < 2) break;
                        float delta = 0;
                        delta = zoomDetect(event);
                        // delta is the change in finger spacing since the second finger went down,
                        // so the size is the pinch's starting size plus delta / 8. For example,
                        // spacing 80 px wider gives 10 more. Results outside 21..349 are dropped
                        // and the size stays unchanged.
                        int newTextSize = (int) (startTextSize + (delta / 8));
                        if (20 < newTextSize && newTextSize < 350)
                            textSize = newTextSize;

                        //Rotate
                        rotationAngle = rotation(event) - startAngle;

                    } else if (textTouched == true) {
                        //Dragging
                        float dx = Math.abs(mx - downX);
                        float dy = Math.abs(my - downY);
                        Log.d("Distance",dx+" "+dy);
                        // The 15 px dead zone is measured from the down point, so jitter during a
                        // tap still counts as a tap. Past it, the center follows the finger minus
                        // the grab offset.
                        if (dx > 15 || dy > 15) {
                            moved=true;
                            textX = mx-offsetX;
                            textY = my-offsetY;
                        }
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    // zooming stays true after a pinch until the next ACTION_DOWN, so lifting the
                    // fingers after a pinch does not open the editor.
                    if(textTouched && !moved && ! zooming)
                        TextClick();
                    break;
                // Pointer-up, cancel and other actions are consumed without a redraw.
                default:
                    return true;
            }
            invalidate();
            return true;
        } catch (Exception e) {
            return true;
        }

    }

    /**
     * The coordinates are truncated to whole pixels before the containment test.
     */
    private boolean isOnText(Rect rect, float x, float y) {
        if (rect.contains((int) x, (int) y))
            return true;
        return false;
    }

    private float zoomDetect(MotionEvent event) {
        float newDistance = 0;
        try {
            newDistance = spacing(event) - startSpacing;
        } catch (Exception e) {
            e.getMessage();
            // The caller divides this 1 by 8 and casts to int, giving the pinch's starting size.
            return 1;
        }
        return newDistance;
    }

    /**
     * Returns the angle, in degrees from -180 to 180, of the vector from pointer 1 to pointer 0.
     * It needs two pointers.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Returns the straight-line distance between the first two pointers. If reading either pointer
     * throws, the result stays 0.
     */
    private float spacing(MotionEvent event) {
        float x = 0;
        float y = 0;
        double result = 0;
        try {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
            result = Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            e.getMessage();
        }
        return (float) result;
    }

    private void TextClick() {
        showEdittext();
    }

    /**
     * Unlike a tap on existing text, this also restores the default position, size and rotation
     * and empties the field before opening the editor.
     */
    public void showNewEditText() {
        resetView();
        showEdittext();
    }

    /**
     * Clearing focus is needed because onDraw draws nothing while the EditText is focused. The
     * committed string becomes text, and the overlay is then hidden.
     */
    private void doneClick() {
        if (editText != null) {
            hideKeyboard();
            editText.clearFocus();
            setText(editText.getText().toString());
            hideEditext();
        }
        showDoneButton();
    }

    /**
     * Empties the committed text so that nothing remains behind the editor. The EditText keeps its
     * own contents.
     */
    private void clearCanvas(Canvas drawCanvas) {
        text = "";
        invalidate();
    }

    /**
     * The keyboard is shown and focus requested before the overlay becomes visible. Focus also
     * makes onDraw skip drawing until doneClick clears it.
     */
    private void showEdittext() {
        showKeyboard();
        editText.requestFocus();
        editContainer.setVisibility(VISIBLE);
        clearCanvas(drawCanvas);
        hideDoneButton();
    }

    private void hideEditext() {
        if (editContainer != null) {
            editContainer.setVisibility(GONE);
        }
    }

    private void showDoneButton() {
        if (doneButton != null) {
            doneButton.setVisibility(VISIBLE);
        }
    }

    private void hideDoneButton() {
        if (doneButton != null) {
            doneButton.setVisibility(GONE);
        }
    }

    /**
     * Zero coordinates make the next onDraw center the text again. 150 is the same starting size
     * as in init.
     */
    public void resetView() {
        textX = 0;
        textY = 0;
        textSize = 150;
        rotationAngle = 0;
        if(editText!=null){
            editText.setText("");
        }
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Updating the field as well as the paint matters because textAsBitmap reads textColor.
     */
    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
        this.textColor = textColor;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // While the editor has focus nothing is drawn, so the text does not show through
            // behind the field.
            if (editText.isFocused())
                return;
            drawCanvas = canvas;
            if (textBitmap != null) {
                textBitmap.recycle();
            }
            // The text is always rendered at size 250 and only scaled afterward, so its shape and
            // wrapping do not change with textSize.
            textBitmap = textAsBitmap(text, 250, textColor);
            // On a 1080 px wide canvas textX becomes 540. textY moves down by half of ascent plus
            // descent so the glyphs sit centered vertically. textPaint still has the previous
            // frame's size at this point.
            if (textX == 0 && textY == 0) {
                textX = canvas.getWidth() / 2;
                textY = (int) ((canvas.getHeight() / 2) - (textPaint.descent() + textPaint.ascent()) / 2);
            }
            // clearDrawing recreates the 1280x720 bitmap and its canvas each frame, so the
            // previous frame's text is wiped.
            clearDrawing();
            bitmapCanvas.save();
            // The rotation is around the text center. The save here and the restore below keep it
            // from carrying to later drawing on this canvas.
            bitmapCanvas.rotate(rotationAngle, textX, textY);
            textPaint.setTextSize(textSize);
            if (scaledTextBitmap != null) {
                scaledTextBitmap.recycle();
            }
            // The longer side fills textSize*5. For example, at textSize 150 a 900x300 text image
            // becomes 750x250.
            scaledTextBitmap = ResizeBitmap(textBitmap, textSize * 5, textSize * 5);
            // The offsets are half the scaled size, so the image is centered on textX, textY.
            bitmapCanvas.drawBitmap(scaledTextBitmap, textX - scaledTextBitmap.getWidth() / 2, textY - scaledTextBitmap.getHeight() / 2, mBitmapPaint);
            canvas.drawBitmap(drawingBitmap, 0f, 0f, mBitmapPaint);

            // The hit box is the unrotated bounds of the scaled image. The bitmap is drawn at 0,0
            // without scaling, so these coordinates match touch coordinates.
            int left = (int) textX - scaledTextBitmap.getWidth() / 2;
            int top = (int) textY - scaledTextBitmap.getHeight() / 2;
            int right = (int) textX + scaledTextBitmap.getWidth() / 2;
            int bottom = (int) textY + scaledTextBitmap.getHeight() / 2;
            textHitBox = new Rect();
            textHitBox.set(left, top, right, bottom);
            bitmapCanvas.restore();

        } catch (Exception e) {
            // A failure during drawing is shown as a toast with the exception message.
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            if (w <= 0 || h <= 0) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                w = metrics.widthPixels;
                h = metrics.heightPixels;
            }
            viewWidth=w;
            viewHeight=h;
            drawingBitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(drawingBitmap);
        } catch (Exception e) {
            // If creation throws, the bitmap and canvas fields keep their previous values.
            Toast.makeText(context, "Finger Painting was out of memory", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Recycles the bitmaps but leaves the fields set.
     */
    public void clearMemory() {
        if (textBitmap != null)
            textBitmap.recycle();
        if (scaledTextBitmap != null)
            scaledTextBitmap.recycle();
        if (drawingBitmap != null)
            drawingBitmap.recycle();
    }

    /**
     * Fits the image into a newWidth by newHeight box while keeping its aspect ratio. It uses
     * integer math, and a square image takes the else branch, giving a square result.
     */
    public static Bitmap ResizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {

        if (bitmap.getWidth() > bitmap.getHeight()) {
            newHeight = newWidth * bitmap.getHeight() / bitmap.getWidth();
        } else {
            newWidth = newHeight * bitmap.getWidth() / bitmap.getHeight();
        }
        return Resize(bitmap, newWidth, newHeight);
    }

    /**
     * The canvas scales about the target's middle, and the source is drawn centered on that
     * middle, so after scaling it exactly fills the target. For example, for 900x300 into 750x250
     * with ratio 0.833, the source is drawn at (-75,-25), and x=-75 maps to 375+(-450*0.833)=0.
     */
    public static Bitmap Resize(Bitmap bitmap, int newWidth, int newHeight) {

        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float ratioX = newWidth / (float) bitmap.getWidth();
        float ratioY = newHeight / (float) bitmap.getHeight();
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    /**
     * Both the rendered image and the EditText use the new font, so the text being typed looks
     * like the final text. textAsBitmap reads the typeface field.
     */
    public void setTypeface(Typeface fonts) {
        typeface = fonts;
        textPaint.setTypeface(fonts);
        editText.setTypeface(fonts);
        invalidate();
    }

    public void setmBackgroundColor(int mBackgroundColor) {
        backgroundColor = mBackgroundColor;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    /**
     * onDraw replaces this field every frame, so the result is the bitmap from the latest frame.
     */
    public Bitmap getDrawing() {
        return drawingBitmap;
    }

    /**
     * The bitmap is 100 px wider than the line with the most characters, measured at the given
     * size. It is one line height per row, and the StaticLayout centers each line across the full
     * width. For example, with ascent -200 and descent 50, a line is 250.5 px, so two lines make
     * 501 px. Empty text gives a 100 px wide, one-row background.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor) {

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        String longText = "";
        longText = getMaxLine(text);

        int width = (int) (paint.measureText(longText) + 0.5f);
        int rowCount = countLines(text);
        float lineHeight = baseline + paint.descent() + 0.5f;
        int bitmapHeight = (int) (lineHeight * rowCount);

        Bitmap image = Bitmap.createBitmap(width + 100, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        StaticLayout sl = new StaticLayout(text, paint, canvas.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);

        canvas.save();
        // The background is filled before the layout draws the text on top.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
        sl.draw(canvas);
        canvas.restore();
        return image;
    }

    public void clearDrawing(){
        this.setDrawingCacheEnabled(false);
        // Rebuilds the drawing bitmap using the size that onSizeChanged stored, with drawing cache
        // turned off around the rebuild.
        onSizeChanged(viewWidth, viewHeight, viewWidth, viewHeight);
        this.setDrawingCacheEnabled(true);
    }

    private static int countLines(String str) {
        // Trailing line breaks add no rows because split drops trailing empty strings, while ""
        // still counts as one row.
        String[] lines = str.split("\r\n|\r|\n");
        return lines.length;
    }

    /**
     * Chooses by character count, not by measured width, and keeps the first of equal lines. Empty
     * input gives "".
     */
    private static String getMaxLine(String str) {
        int maxLength = 0;
        String maxLine = "";
        Scanner in = new Scanner(str);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            int length = line.length();
            if (length > maxLength) {
                maxLength = length;
                maxLine = line;
            }
        }
        in.close();
        return maxLine;
    }

    public String getText() {
        return text;
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so if it is already showing this call can
        // hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void hideKeyboard() {
        // The cast requires the context to be an Activity. With no focused view, nothing is
        // hidden.
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The button is optional: it is hidden while editing and shown after a commit, and a null
     * value skips both steps.
     */
    public void setDoneButton(View doneButton) {
        this.doneButton = doneButton;
    }
}
