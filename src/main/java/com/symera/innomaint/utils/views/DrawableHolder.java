/*
 * Wraps a fixed drawable so it can serve as a decoration's drawable provider; getDrawable returns
 * the same instance given to the constructor.
 */
package com.symera.innomaint.utils.views;

import android.graphics.drawable.Drawable;

public final class DrawableHolder implements DecorationBuilder.DrawableProvider {
        public final Drawable drawable;

        @Override
        public final Drawable getDrawable() {
            return this.drawable;
        }

        public DrawableHolder(Drawable drawable) {
            super();
            this.drawable = drawable;
        }
    }
