/*
 * Keeps committed settings in the view's fields and pending ones in the inner State, so onDraw
 * only sees values applied together by commit. goToStep changes just currentStep and the animation
 * progress. onMeasure sizes the height from the larger radius plus the title text. onDraw splits
 * the width into equal cells and draws the lines first, then the circles, numbers, check marks and
 * titles over them. One Paint and one TextPaint serve all drawing, so each helper sets the style,
 * colour and size it needs before it draws.
 */
package com.symera.innomaint.utils.stepper_indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal step indicator: a row of numbered circles joined by lines, each with its title
 * below. Steps before the current one are drawn as done (a filled circle with a check mark),
 * the current one as selected and the rest as next. Settings are gathered in {@link State} and
 * take effect on {@link State#commit()}.
 */
public class StepView extends View {

    /**
     * These are the values animationType holds. onDraw animates the line for LINE and ALL and the
     * circle for CIRCLE and ALL; goToStep starts no animator for NONE.
     */
    private static final int ANIMATION_LINE = 0;
    private static final int ANIMATION_CIRCLE = 1;
    private static final int ANIMATION_ALL = 2;
    private static final int ANIMATION_NONE = 3;
    private static final long ANIMATION_DURATION = 250L;

    /**
     * The single State that getState returns; apart from the steps, commit does not clear its
     * pending values.
     */
    private final State state = new State();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Path markPath = new Path();

    /**
     * Committed titles; an empty list makes onDraw draw nothing.
     */
    private List<String> steps = new ArrayList<>();
    /**
     * 0-based index of the selected step; every step below it is drawn as done.
     */
    private int currentStep;
    private int animationType = ANIMATION_ALL;
    private int doneCircleColor = Color.DKGRAY;
    private int doneStepLineColor = Color.DKGRAY;
    private int doneStepMarkColor = Color.WHITE;
    private int nextStepLineColor = Color.LTGRAY;
    private int nextTextColor = Color.GRAY;
    private int nextStepCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.DKGRAY;
    private int selectedStepNumberColor = Color.WHITE;
    private int selectedTextColor = Color.BLACK;
    private int doneTextColor = Color.BLACK;
    /**
     * Sizes from here down are pixels, set from the screen density in the constructor until commit
     * replaces them.
     */
    private int selectedCircleRadius;
    private int doneCircleRadius;
    private boolean nextStepCircleEnabled = true;
    private int stepLineWidth;
    private int stepNumberTextSize;
    private int stepPadding;
    private int textSize;

    /** 1 when no move is being animated; grows from 0 to 1 while the last move animates. */
    private float animationProgress = 1f;
    private ValueAnimator animator;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2 the defaults come out as radius 28, line width 2, number size 28, padding 8
        // and title size 24 pixels; the line width never drops below 1.
        float density = context.getResources().getDisplayMetrics().density;
        selectedCircleRadius = Math.round(14 * density);
        doneCircleRadius = selectedCircleRadius;
        stepLineWidth = Math.max(1, Math.round(density));
        stepNumberTextSize = Math.round(14 * density);
        stepPadding = Math.round(4 * density);
        textSize = Math.round(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The settings of this view; changes apply when {@link State#commit()} is called. */
    public State getState() {
        return state;
    }

    /**
     * Moves the selection to step (0-based). Steps outside the committed list are ignored. With
     * animate, the line to the new step and its circle grow in as the animation type allows.
     */
    public void goToStep(int step, boolean animate) {
        // The committed list bounds step, and reselecting the current step is ignored, so no
        // animation restarts.
        if (step < 0 || step >= steps.size() || step == currentStep) {
            return;
        }
        currentStep = step;
        // A running move is cancelled first so its updates cannot overwrite the progress of the
        // new move.
        if (animator != null) {
            animator.cancel();
        }
        if (animate && animationType != ANIMATION_NONE) {
            // Each frame stores the animated value in animationProgress and invalidates, and
            // onDraw reads it for the growing line and circle.
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animationProgress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            // Without animation, the new step is drawn complete at once.
            animationProgress = 1f;
        }
        invalidate();
    }

    /**
     * Vertical layout uses the larger radius so both kinds of circle fit.
     */
    private int maxRadius() {
        return Math.max(selectedCircleRadius, doneCircleRadius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        // Height is top padding, the largest circle's diameter, the gap and one line of title
        // text, plus bottom padding. E.g. radius 28, padding 8 and a 32-pixel text line give 96
        // without view padding.
        int desiredHeight = getPaddingTop() + 2 * maxRadius() + stepPadding + textHeight
                + getPaddingBottom();
        // The width is whatever the parent offers, and resolveSize keeps the desired height unless
        // the parent's spec forbids it.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer invalidates a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = steps.size();
        if (count == 0) {
            return;
        }
        // Each step gets an equal cell; e.g. width 400, no padding and 4 steps give cells of 100
        // and centres at 50, 150, 250 and 350.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float centerY = getPaddingTop() + maxRadius();
        boolean animateLine = animationType == ANIMATION_LINE || animationType == ANIMATION_ALL;
        boolean animateCircle = animationType == ANIMATION_CIRCLE || animationType == ANIMATION_ALL;

        // Lines between neighbouring circles; the one leading to the current step fills in.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stepLineWidth);
        for (int i = 0; i < count - 1; i++) {
            // A line runs from the edge of circle i to the edge of circle i+1. A hidden next
            // circle has radius 0, so its line reaches that circle's centre.
            float startX = centerX(i, cellWidth) + radiusOf(i);
            float endX = centerX(i + 1, cellWidth) - radiusOf(i + 1);
            // Skipped when the circles touch or overlap, as in very narrow cells.
            if (endX <= startX) {
                continue;
            }
            // The whole line is drawn in the next colour first, and the done colour is laid over
            // as much of it as is done.
            paint.setColor(nextStepLineColor);
            canvas.drawLine(startX, centerY, endX, centerY, paint);
            if (i < currentStep) {
                float doneEnd = endX;
                if (i == currentStep - 1 && animateLine) {
                    // Only the line into the current step grows; e.g. a line from 78 to 122 at
                    // progress 0.5 is drawn done up to 100.
                    doneEnd = startX + (endX - startX) * animationProgress;
                }
                paint.setColor(doneStepLineColor);
                canvas.drawLine(startX, centerY, doneEnd, centerY, paint);
            }
        }

        // Circles with their number or check mark, and the titles below them.
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so subtracting it puts the baseline one ascent below the gap under
        // the largest circle, and the tops of the titles line up there.
        float titleBaseline = centerY + maxRadius() + stepPadding - metrics.ascent;
        for (int i = 0; i < count; i++) {
            float cx = centerX(i, cellWidth);
            int titleColor;
            if (i < currentStep) {
                paint.setColor(doneCircleColor);
                canvas.drawCircle(cx, centerY, doneCircleRadius, paint);
                drawCheckMark(canvas, cx, centerY);
                titleColor = doneTextColor;
            } else if (i == currentStep) {
                // The selected circle grows with the progress when circles animate; e.g. radius 28
                // at progress 0.25 is drawn at 7.
                float radius = selectedCircleRadius * (animateCircle ? animationProgress : 1f);
                paint.setColor(selectedCircleColor);
                canvas.drawCircle(cx, centerY, radius, paint);
                drawNumber(canvas, i, cx, centerY, selectedStepNumberColor);
                titleColor = selectedTextColor;
            } else {
                // With next circles turned off, the number is still drawn, on the bare background.
                if (nextStepCircleEnabled) {
                    paint.setColor(nextStepCircleColor);
                    canvas.drawCircle(cx, centerY, doneCircleRadius, paint);
                }
                drawNumber(canvas, i, cx, centerY, nextTextColor);
                titleColor = nextTextColor;
            }
            String title = steps.get(i);
            if (!TextUtils.isEmpty(title)) {
                textPaint.setColor(titleColor);
                textPaint.setTextSize(textSize);
                // The title is cut with an ellipsis to the cell width so neighbouring titles do
                // not run into each other.
                CharSequence shown = TextUtils.ellipsize(title, textPaint, cellWidth,
                        TextUtils.TruncateAt.END);
                canvas.drawText(shown.toString(), cx, titleBaseline, textPaint);
            }
        }
    }

    private float centerX(int index, float cellWidth) {
        float x = getPaddingLeft() + cellWidth * index + cellWidth / 2f;
        // In right-to-left layout positions are mirrored, so with width 400 a centre of 50 moves
        // to 350 and the first step sits at the right.
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? getWidth() - x : x;
    }

    /**
     * Must match the radii onDraw draws so lines stop at the circles; the selected step counts
     * with its full radius even while its circle grows.
     */
    private float radiusOf(int index) {
        if (index == currentStep) {
            return selectedCircleRadius;
        }
        return index < currentStep || nextStepCircleEnabled ? doneCircleRadius : 0f;
    }

    private void drawNumber(Canvas canvas, int index, float cx, float cy, int color) {
        textPaint.setColor(color);
        textPaint.setTextSize(stepNumberTextSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the digits vertically on cy; with ascent -26 and descent 7 the baseline is cy +
        // 9.5.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(String.valueOf(index + 1), cx, baseline, textPaint);
    }

    private void drawCheckMark(Canvas canvas, float cx, float cy) {
        // The mark spans half the radius each side. With radius 28 it runs from (cx-14, cy) down
        // to (cx-4.67, cy+9.24) and up to (cx+14, cy-8.4).
        float size = doneCircleRadius * 0.5f;
        markPath.reset();
        markPath.moveTo(cx - size, cy);
        markPath.lineTo(cx - size / 3f, cy + size * 0.66f);
        markPath.lineTo(cx + size, cy - size * 0.6f);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a sixth of the radius but no thinner than the step line, e.g. 4.67 for
        // radius 28.
        paint.setStrokeWidth(Math.max(stepLineWidth, doneCircleRadius / 6f));
        paint.setColor(doneStepMarkColor);
        canvas.drawPath(markPath, paint);
        // Restores FILL because the circles drawn after this mark use the same paint.
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Pending settings of the view. Each setter returns this state so calls can be chained; none
     * of them changes the view until {@link #commit()}.
     */
    public class State {
        /**
         * A null field means not set, and commit leaves the view's value unchanged for it.
         */
        private List<String> steps;
        private Integer animationType;
        private Integer doneCircleColor;
        private Integer doneStepLineColor;
        private Integer doneStepMarkColor;
        private Integer nextStepLineColor;
        private Integer nextTextColor;
        private Integer nextStepCircleColor;
        private Integer selectedCircleColor;
        private Integer selectedCircleRadius;
        private Integer selectedStepNumberColor;
        private Integer selectedTextColor;
        private Integer doneTextColor;
        private Integer doneCircleRadius;
        private Boolean nextStepCircleEnabled;
        private Integer stepLineWidth;
        private Integer stepNumberTextSize;
        private Integer stepPadding;
        private Integer textSize;

        /** The titles of the steps, in order; committing them selects the first step. */
        public State steps(List<String> steps) {
            // A copy, so later changes to the caller's list do not reach the view.
            this.steps = new ArrayList<>(steps);
            return this;
        }

        /** 0 animates the line, 1 the circle, 2 both and 3 neither. */
        public State animationType(int animationType) {
            this.animationType = animationType;
            return this;
        }

        public State doneCircleColor(int color) {
            this.doneCircleColor = color;
            return this;
        }

        public State doneStepLineColor(int color) {
            this.doneStepLineColor = color;
            return this;
        }

        public State doneStepMarkColor(int color) {
            this.doneStepMarkColor = color;
            return this;
        }

        public State nextStepLineColor(int color) {
            this.nextStepLineColor = color;
            return this;
        }

        public State nextTextColor(int color) {
            this.nextTextColor = color;
            return this;
        }

        public State nextStepCircleColor(int color) {
            this.nextStepCircleColor = color;
            return this;
        }

        public State selectedCircleColor(int color) {
            this.selectedCircleColor = color;
            return this;
        }

        public State selectedCircleRadius(int radius) {
            this.selectedCircleRadius = radius;
            return this;
        }

        public State selectedStepNumberColor(int color) {
            this.selectedStepNumberColor = color;
            return this;
        }

        public State selectedTextColor(int color) {
            this.selectedTextColor = color;
            return this;
        }

        public State doneTextColor(int color) {
            this.doneTextColor = color;
            return this;
        }

        public State doneCircleRadius(int radius) {
            this.doneCircleRadius = radius;
            return this;
        }

        public State nextStepCircleEnabled(boolean enabled) {
            this.nextStepCircleEnabled = enabled;
            return this;
        }

        public State stepLineWidth(int width) {
            this.stepLineWidth = width;
            return this;
        }

        public State stepNumberTextSize(int size) {
            this.stepNumberTextSize = size;
            return this;
        }

        public State stepPadding(int padding) {
            this.stepPadding = padding;
            return this;
        }

        public State textSize(int size) {
            this.textSize = size;
            return this;
        }

        /** Applies the settings made since the last commit, then measures and redraws the view. */
        public void commit() {
            StepView v = StepView.this;
            // New titles move the selection back to step 0 and show it complete.
            if (steps != null) {
                v.steps = steps;
                v.currentStep = 0;
                v.animationProgress = 1f;
            }
            if (animationType != null) v.animationType = animationType;
            if (doneCircleColor != null) v.doneCircleColor = doneCircleColor;
            if (doneStepLineColor != null) v.doneStepLineColor = doneStepLineColor;
            if (doneStepMarkColor != null) v.doneStepMarkColor = doneStepMarkColor;
            if (nextStepLineColor != null) v.nextStepLineColor = nextStepLineColor;
            if (nextTextColor != null) v.nextTextColor = nextTextColor;
            if (nextStepCircleColor != null) v.nextStepCircleColor = nextStepCircleColor;
            if (selectedCircleColor != null) v.selectedCircleColor = selectedCircleColor;
            if (selectedCircleRadius != null) v.selectedCircleRadius = selectedCircleRadius;
            if (selectedStepNumberColor != null) v.selectedStepNumberColor = selectedStepNumberColor;
            if (selectedTextColor != null) v.selectedTextColor = selectedTextColor;
            if (doneTextColor != null) v.doneTextColor = doneTextColor;
            if (doneCircleRadius != null) v.doneCircleRadius = doneCircleRadius;
            if (nextStepCircleEnabled != null) v.nextStepCircleEnabled = nextStepCircleEnabled;
            if (stepLineWidth != null) v.stepLineWidth = stepLineWidth;
            if (stepNumberTextSize != null) v.stepNumberTextSize = stepNumberTextSize;
            if (stepPadding != null) v.stepPadding = stepPadding;
            if (textSize != null) v.textSize = textSize;
            // Only the steps are cleared, so a later commit does not reset the selection again.
            // Every other pending value stays and is applied once more on each later commit.
            steps = null;
            // requestLayout is needed because radii, padding and text sizes change the measured
            // height.
            requestLayout();
            invalidate();
        }
    }
}
