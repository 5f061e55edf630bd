/*
 * Edit text that localizes its hint from the text-id registry and reports taps on its compound
 * drawables. A touch-down records its coordinates in actionX and actionY. On touch-up those stored
 * coordinates, not the release point, are tested against the drawable edges, and a hit goes to the
 * listener and consumes the event. The action coordinates can also be set from outside, which
 * changes what the next touch-up tests.
 */
package com.symera.innomaint.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.symera.innomaint.StyleableRes;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.TextIdRegistry;

public final class EditTextFont extends AppCompatEditText {
    private int actionX;
    private int actionY;
    private DrawableClickListener drawableClickListener;

    /**
     * Obtains and recycles the font attributes without reading any of them; all-caps is left as
     * styled here.
     */
    private final void applyStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.FONT_ATTRS);
        typedArray.recycle();
    }

    @Override
    protected final void finalize() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public final int getActionX() {
        return this.actionX;
    }

    public final int getActionY() {
        return this.actionY;
    }

    public final void setActionX(int actionX) {
        this.actionX = actionX;
    }

    public final void setActionY(int actionY) {
        this.actionY = actionY;
    }

    public final void setDrawableClickListener(EditTextFont.DrawableClickListener listener) {
        this.drawableClickListener = listener;
    }

    /**
     * Hears a tap on one of the compound drawables.
     */
    public interface DrawableClickListener {

        enum DrawablePosition {
            TOP, BOTTOM, LEFT, RIGHT
        }

        void onClick(DrawablePosition target);
    }

    /** A tap that ends on a compound drawable goes to the drawable click listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actionX = (int) event.getX();
            actionY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && drawableClickListener != null) {
            DrawableClickListener.DrawablePosition target = drawableAt(actionX, actionY);
            if (target != null) {
                drawableClickListener.onClick(target);
                // Returning here skips super, so the framework never sees this release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Checks the edges in the order left, right, top, bottom and returns the first match, so a
     * corner tap goes to a side drawable; getCompoundDrawables orders its array left, top, right,
     * bottom. The left hit zone is the padding plus the drawable's bounds width: padding 16 and
     * width 24 accept x up to 40, and a drawable with empty bounds leaves only the padding.
     */
    private DrawableClickListener.DrawablePosition drawableAt(int x, int y) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
            return DrawableClickListener.DrawablePosition.LEFT;
        }
        if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
            return DrawableClickListener.DrawablePosition.RIGHT;
        }
        if (drawables[1] != null && y <= getPaddingTop() + drawables[1].getBounds().height()) {
            return DrawableClickListener.DrawablePosition.TOP;
        }
        if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
            return DrawableClickListener.DrawablePosition.BOTTOM;
        }
        return null;
    }

    public EditTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyStyleAttributes(context, attrs);

        TextIdRegistry.Registry registry = TextIdRegistry.registry;
        // The hint comes from the added-ids map first and falls back to the hint map only when the
        // id is absent from the first map.
        if (registry.getAddIdsMap().get(getId()) != null) {
            setHint(AssistHelper.companion.getLocalizedString(context, registry.getAddIdsMap().get(getId())));
        } else if (registry.getSetHintIdMap().get(getId()) != null) {
            setHint(AssistHelper.companion.getLocalizedString(context, registry.getSetHintIdMap().get(getId())));
        }

    }
}
