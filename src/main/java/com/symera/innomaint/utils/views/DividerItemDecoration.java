/*
 * Computes divider rectangles below each list item, using an offset provider gathered by the
 * builder and the size, paint or drawable settings inherited from DecorationBuilder. Drawable
 * dividers take up a band of divider height, while other types collapse to a line centred in the
 * gap.
 */
package com.symera.innomaint.utils.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

public class DividerItemDecoration extends DecorationBuilder {
    private DividerItemDecoration.OffsetProvider offsetProvider;

    @Override
    protected Rect getItemOffsets(int position, RecyclerView parent, View child) {
        Rect rect = new Rect(0, 0, 0, 0);
        int translationX = (int)ViewCompat.getTranslationX(child);
        int translationY = (int)ViewCompat.getTranslationY(child);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)child.getLayoutParams();
        // The horizontal extent spans the parent's padded width, inset by the offset provider's
        // values and shifted by the child's horizontal translation, so the divider follows an item
        // that is being moved.
        rect.left = parent.getPaddingLeft() + this.offsetProvider.getRightOffset(position, parent) + translationX;
        rect.right = parent.getWidth() - parent.getPaddingRight() - this.offsetProvider.getLeftOffset(position, parent) + translationX;
        int dividerSize = this.getDividerSize();
        // Drawable dividers get a full-height band under the item's bottom margin; for example,
        // bottom 100, margin 8 and size 4 give top 108 and bottom 112.
        if (this.dividerType == DecorationBuilder.DividerType.DRAWABLE) {
            rect.top = child.getBottom() + layoutParams.bottomMargin + translationY;
            rect.bottom = rect.top + dividerSize;
        } else {
            // Other types collapse to a line at the middle of the gap, suited to a stroked paint;
            // the same numbers give both top and bottom 110.
            rect.top = child.getBottom() + layoutParams.bottomMargin + dividerSize / 2 + translationY;
            rect.bottom = rect.top;
        }

        return rect;
    }

    @Override
    protected void setRectOffsets(Rect rect, int position, RecyclerView parent)     {
        // Reserves space only beneath each item, equal to the divider size.
        rect.set(0, 0, 0, this.getDividerSize());
    }

    /**
     * Uses the first source that is set, in this order: the line paint stroke width (truncated, so
     * 2.5 becomes 2), the fixed int size, then the drawable's intrinsic height; with none set the
     * size is 0.
     */
    private int getDividerSize() {
        DecorationBuilder.LinePaintProvider linePaintProvider = this.linePaintProvider;
        if (linePaintProvider != null) {
            return (int)linePaintProvider.getPaint().getStrokeWidth();
        }
        DecorationBuilder.IntSizeProvider intSizeProvider = this.intSizeProvider;
        if (intSizeProvider != null) {
            return intSizeProvider.getValue();
        }
        DecorationBuilder.DrawableProvider drawableProvider = this.drawableProvider;
        if (drawableProvider != null) {
            return drawableProvider.getDrawable().getIntrinsicHeight();
        }
        return 0;
    }

    protected DividerItemDecoration(DividerItemDecoration.Builder builder)   {
        super(builder);
        this.offsetProvider = builder.offsetProvider;
    }


    public static class Builder extends DecorationBuilder.BaseBuilder<DividerItemDecoration.Builder>    {
        private DividerItemDecoration.OffsetProvider offsetProvider;

        public DividerItemDecoration build()   {
            this.prepare();
            return new DividerItemDecoration(this);
        }

        public Builder(Context context)     {
            super(context);
            // Defaults to zero insets on both sides, so without a custom provider dividers span
            // the parent's full padded width.
            this.offsetProvider = (OffsetProvider)(new OffsetProvider() {
                @Override
                public int getLeftOffset(int position, RecyclerView parentView) {
                    return 0;
                }

                @Override
                public int getRightOffset(int position, RecyclerView parentView) {
                    return 0;
                }
            });
        }
    }

    public interface OffsetProvider {
        int getLeftOffset(int position, RecyclerView parent);

        int getRightOffset(int position, RecyclerView parent);
    }

}
