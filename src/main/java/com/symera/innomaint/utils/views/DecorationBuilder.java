package com.symera.innomaint.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list dividers: a subclass says where an item's divider lies and how much room it
 * takes; this draws it as a line of a colour and size, with a paint, or as a drawable (the
 * theme's list divider by default).
 */
public abstract class DecorationBuilder extends RecyclerView.ItemDecoration {

    protected enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    protected DividerType dividerType;
    protected LinePaintProvider linePaintProvider;
    protected IntValueProvider colorProvider;
    protected IntSizeProvider intSizeProvider;
    protected DrawableProvider drawableProvider;
    private final Paint paint = new Paint();

    protected DecorationBuilder(BaseBuilder<?> builder) {
        this.linePaintProvider = builder.linePaintProvider;
        this.colorProvider = builder.colorProvider;
        this.intSizeProvider = builder.intSizeProvider;
        this.drawableProvider = builder.drawableProvider;
        if (linePaintProvider != null) {
            dividerType = DividerType.PAINT;
        } else if (colorProvider != null) {
            dividerType = DividerType.COLOR;
        } else {
            dividerType = DividerType.DRAWABLE;
        }
    }

    /** Where the divider of the item at position lies. */
    protected abstract Rect getItemOffsets(int position, RecyclerView parent, View child);

    /** The room the divider of the item at position takes around it. */
    protected abstract void setRectOffsets(Rect rect, int position, RecyclerView parent);

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Rect bounds = getItemOffsets(position, parent, child);
            if (dividerType == DividerType.DRAWABLE) {
                Drawable drawable = drawableProvider.getDrawable();
                drawable.setBounds(bounds);
                drawable.draw(canvas);
            } else {
                Paint linePaint = paint;
                if (dividerType == DividerType.PAINT) {
                    linePaint = linePaintProvider.getPaint();
                } else {
                    paint.setColor(colorProvider.getValue());
                    paint.setStrokeWidth(intSizeProvider == null ? 1 : intSizeProvider.getValue());
                }
                canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, linePaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setRectOffsets(outRect, parent.getChildAdapterPosition(view), parent);
    }

    public interface LinePaintProvider {
        Paint getPaint();
    }

    public interface IntValueProvider {
        int getValue();
    }

    public interface IntSizeProvider {
        int getValue();
    }

    public interface DrawableProvider {
        Drawable getDrawable();
    }

    /** Collects the divider's look: a colour (with a size) or a drawable. */
    @SuppressWarnings("unchecked")
    public static class BaseBuilder<T extends BaseBuilder<T>> {
        protected final Context context;
        private LinePaintProvider linePaintProvider;
        private IntValueProvider colorProvider;
        private IntSizeProvider intSizeProvider;
        private DrawableProvider drawableProvider;

        public BaseBuilder(Context context) {
            this.context = context;
        }

        public T color(int color) {
            colorProvider = new IntValueHolder(color);
            return (T) this;
        }

        public T sizeResId(int sizeResId) {
            intSizeProvider = new IntOffsetHolder(context.getResources().getDimensionPixelSize(sizeResId));
            return (T) this;
        }

        /** Without a colour or paint, the divider is the theme's list divider drawable. */
        protected void prepare() {
            if (linePaintProvider == null && colorProvider == null && drawableProvider == null) {
                TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
                drawableProvider = new DrawableHolder(attributes.getDrawable(0));
                attributes.recycle();
            }
        }
    }
}
