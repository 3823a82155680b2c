package app.com.myscoop.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.com.myscoop.R;
import app.com.myscoop.interfaces.IChatActionsView;

import com.rd.utils.DensityUtils;

/**
 * Overlay that hosts the reply, copy and delete popup. A tap on the overlay outside the popup
 * hides the whole overlay.
 */
public class ChatActionsView extends FrameLayout {

    IChatActionsView callback;
    FrameLayout replyLayout, deleteLayout, copyLayout;
    LinearLayout rootLayout;
    float anchorX;
    boolean defaultLeft = true;
    int verticalOffset;

    View actionsView;

    ImageView triangleView;
    boolean arrowOnLeft = true;

    public ChatActionsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ChatActionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatActionsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChatActionsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initClick(View view) {
        replyLayout = view.findViewById(R.id.flReply);
        copyLayout = view.findViewById(R.id.flCopy);
        deleteLayout = view.findViewById(R.id.flDelete);
        rootLayout = view.findViewById(R.id.llRoot);
        triangleView = view.findViewById(R.id.triangleView);
        // Each option runs the callback first and then hides the overlay. With no callback set, a
        // tap only hides it.
        replyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReply();
                }
                hideAction();
            }
        });

        copyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCopy();
                }
                hideAction();
            }
        });

        deleteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDelete();
                }
                hideAction();
            }
        });

        // setPositionX reads view widths, which are zero before the first layout, so the stored
        // anchor is applied again after every layout pass. The listener is never removed.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setPositionX(anchorX, arrowOnLeft);
            }
        });

    }


    void initView(Context context) {
        // With a null root, LayoutInflater ignores attachToRoot and returns the inflated layout
        // itself, so it is added explicitly below.
        actionsView = LayoutInflater.from(context).inflate(R.layout.chat_actions_view, null, true);
        actionsView.setY(0);
        initClick(actionsView);
        addView(actionsView);

        // Taps on the option frames are handled by their own listeners, so only taps on the
        // overlay itself reach this dismiss handler.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAction();
            }
        });

        // This 50 dp lift is subtracted by setPositionY.
        verticalOffset = DensityUtils.dpToPx(50);
    }


    /**
     * gets callback interface IChatActionsView
     */
    public IChatActionsView getCallback() {
        return callback;
    }

    /**
     * hides view
     */
    public void hideAction() {
        setVisibility(View.GONE);
    }

    /**
     * Sets the callback for click handling of menu options. Must implement IChatActionsView <br></br>
     * {@link IChatActionsView }
     *
     * @param callback the instance of IChatActionsView.
     */
    public void setCallback(IChatActionsView callback) {
        this.callback = callback;
    }

    /**
     * Sets gravity of the view. True for left and False for right
     *
     * @param left gravity of the item
     */
    public void setGravity(boolean left) {
        // The cast only holds while rootLayout sits directly in a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        params.gravity = left ? Gravity.LEFT : Gravity.RIGHT;
        rootLayout.setLayoutParams(params);
    }


    /**
     * Positions the arrow horizontally relative to the given anchor.
     *
     * @param anchorX the x position of the anchor
     * @param left    true if the arrow is measured from the left side
     */
    public void setPositionX(float anchorX, boolean left) {
        // Both values are stored so the layout listener can reapply them once widths are known.
        arrowOnLeft = left;
        this.anchorX = anchorX;
        if (left) {
            // The arrow is centred at anchorX + 41 dp. If it would pass the right edge, it is
            // pinned at rootWidth - 2 * arrowWidth. Example at 1x density, root 300 and arrow 20:
            // anchor 250 gives 311 > 300, so x = 260. Anchor 100 gives x = 100 + 41 - 10 = 131.
            if (triangleView.getWidth() + anchorX + DensityUtils.dpToPx(41) > rootLayout.getWidth()) {
                triangleView.setX(rootLayout.getWidth() - (triangleView.getWidth() * 2));
            } else {
                triangleView.setX(anchorX + DensityUtils.dpToPx(41) - (triangleView.getWidth() / 2.0f));
            }
        } else {
            // Here the anchor is measured from the right edge: root 300, anchor 50 and arrow 20
            // give x = 240. Integer division drops half a pixel for odd arrow widths.
            triangleView.setX(rootLayout.getWidth() - anchorX - triangleView.getWidth() / 2);
        }
    }

    /**
     * Sets the y axis position of the view
     *
     * @param y the y position of the parent where this view needs to be
     */
    public void setPositionY(float y) {
        // For example, y = 400 at density 2 gives 400 - 100 = 300.
        actionsView.setY(y - verticalOffset);
    }

    /**
     * Sets the position of action view by given parameters
     *
     * @param x the x position of the parent
     * @param y the y position of the parent
     */
    public void setPostion(float x, float y) {
        // Unlike setPositionY, no vertical offset is applied here.
        actionsView.setX(x);
        actionsView.setY(y);
    }


    /**
     * Shows hide delete option in action view of message
     *
     * @param show true for show and vice versa
     */
    public void showDeleteMessages(boolean show) {
        deleteLayout.setVisibility(show ? VISIBLE : GONE);
    }
}
