/*
 * Declares typed references to fourteen cells of a single-row calendar strip, each cell made of a
 * ConstraintLayout, a TextViewFont named in, a LinearLayout and a count text view. A subclass
 * finds the views and passes them to the protected constructor, which only stores them; no data is
 * held or bound here. Fields and parameters are grouped by view kind and sorted by name inside
 * each group, so a field's position does not follow the ordinal in its name.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the include_single_row_calendar_fragment binding,
 * with the views typed as the code reads them.
 */
public abstract class IncludeSingleRowCalendarFragmentBinding extends ViewDataBinding {

    /**
     * First of the 14 ConstraintLayout cells; the order runs Eight, Eleventh, Fifth, First,
     * Fourteen, Fourth and so on, so pick a cell by its name, not by its position in the list.
     */
    @NonNull
    public final ConstraintLayout clEight;

    @NonNull
    public final ConstraintLayout clEleventh;

    @NonNull
    public final ConstraintLayout clFifth;

    @NonNull
    public final ConstraintLayout clFirst;

    @NonNull
    public final ConstraintLayout clFourteen;

    @NonNull
    public final ConstraintLayout clFourth;

    @NonNull
    public final ConstraintLayout clNine;

    @NonNull
    public final ConstraintLayout clSecond;

    @NonNull
    public final ConstraintLayout clSeventh;

    @NonNull
    public final ConstraintLayout clSixth;

    @NonNull
    public final ConstraintLayout clTenth;

    @NonNull
    public final ConstraintLayout clThird;

    @NonNull
    public final ConstraintLayout clThirteen;

    @NonNull
    public final ConstraintLayout clTweleve;

    /**
     * Start of the 14 in text views, one per cell, in the same alphabetical order as the cl group
     * above.
     */
    @NonNull
    public final TextViewFont inEight;

    @NonNull
    public final TextViewFont inEleventh;

    @NonNull
    public final TextViewFont inFifth;

    @NonNull
    public final TextViewFont inFirst;

    @NonNull
    public final TextViewFont inFourteen;

    @NonNull
    public final TextViewFont inFourth;

    @NonNull
    public final TextViewFont inNinth;

    @NonNull
    public final TextViewFont inSecond;

    @NonNull
    public final TextViewFont inSeventh;

    @NonNull
    public final TextViewFont inSixth;

    @NonNull
    public final TextViewFont inTenth;

    @NonNull
    public final TextViewFont inThird;

    @NonNull
    public final TextViewFont inThirteen;

    @NonNull
    public final TextViewFont inTweleve;

    /**
     * Start of the 14 LinearLayout fields; the Impl fills each from the third slot of its cell's
     * four, for example llFirst from slot 3 and llEight from slot 31.
     */
    @NonNull
    public final LinearLayout llEight;

    @NonNull
    public final LinearLayout llEleventh;

    @NonNull
    public final LinearLayout llFifth;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final LinearLayout llFourteen;

    @NonNull
    public final LinearLayout llFourth;

    @NonNull
    public final LinearLayout llNinth;

    @NonNull
    public final LinearLayout llSecond;

    @NonNull
    public final LinearLayout llSeventh;

    @NonNull
    public final LinearLayout llSixth;

    @NonNull
    public final LinearLayout llTenth;

    @NonNull
    public final LinearLayout llThird;

    @NonNull
    public final LinearLayout llThirteen;

    @NonNull
    public final LinearLayout llTweleve;

    /**
     * Start of the count text views: 13 named tvCount, followed by tvFourteen, which stands in the
     * fourteenth cell's count position and is filled from slot 56.
     */
    @NonNull
    public final TextViewFont tvCountEight;

    @NonNull
    public final TextViewFont tvCountEleventh;

    @NonNull
    public final TextViewFont tvCountFifth;

    @NonNull
    public final TextViewFont tvCountFirst;

    @NonNull
    public final TextViewFont tvCountFourth;

    @NonNull
    public final TextViewFont tvCountNinth;

    @NonNull
    public final TextViewFont tvCountSecond;

    @NonNull
    public final TextViewFont tvCountSeventh;

    @NonNull
    public final TextViewFont tvCountSixth;

    @NonNull
    public final TextViewFont tvCountTenth;

    @NonNull
    public final TextViewFont tvCountThird;

    @NonNull
    public final TextViewFont tvCountThirteen;

    @NonNull
    public final TextViewFont tvCountTweleve;

    /**
     * Sits after the tvCount group instead of in its alphabetical place, and is the last
     * constructor argument.
     */
    @NonNull
    public final TextViewFont tvFourteen;

    /**
     * Parameters follow the field order exactly: 56 views after the three base arguments. Many
     * share a type, so two arguments of the same type swapped by mistake still compile; a caller
     * has to match each argument to its name by hand, as the Impl does by slot number.
     */
    protected IncludeSingleRowCalendarFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ConstraintLayout clEight,
            ConstraintLayout clEleventh,
            ConstraintLayout clFifth,
            ConstraintLayout clFirst,
            ConstraintLayout clFourteen,
            ConstraintLayout clFourth,
            ConstraintLayout clNine,
            ConstraintLayout clSecond,
            ConstraintLayout clSeventh,
            ConstraintLayout clSixth,
            ConstraintLayout clTenth,
            ConstraintLayout clThird,
            ConstraintLayout clThirteen,
            ConstraintLayout clTweleve,
            TextViewFont inEight,
            TextViewFont inEleventh,
            TextViewFont inFifth,
            TextViewFont inFirst,
            TextViewFont inFourteen,
            TextViewFont inFourth,
            TextViewFont inNinth,
            TextViewFont inSecond,
            TextViewFont inSeventh,
            TextViewFont inSixth,
            TextViewFont inTenth,
            TextViewFont inThird,
            TextViewFont inThirteen,
            TextViewFont inTweleve,
            LinearLayout llEight,
            LinearLayout llEleventh,
            LinearLayout llFifth,
            LinearLayout llFirst,
            LinearLayout llFourteen,
            LinearLayout llFourth,
            LinearLayout llNinth,
            LinearLayout llSecond,
            LinearLayout llSeventh,
            LinearLayout llSixth,
            LinearLayout llTenth,
            LinearLayout llThird,
            LinearLayout llThirteen,
            LinearLayout llTweleve,
            TextViewFont tvCountEight,
            TextViewFont tvCountEleventh,
            TextViewFont tvCountFifth,
            TextViewFont tvCountFirst,
            TextViewFont tvCountFourth,
            TextViewFont tvCountNinth,
            TextViewFont tvCountSecond,
            TextViewFont tvCountSeventh,
            TextViewFont tvCountSixth,
            TextViewFont tvCountTenth,
            TextViewFont tvCountThird,
            TextViewFont tvCountThirteen,
            TextViewFont tvCountTweleve,
            TextViewFont tvFourteen) {
        // The base receives component, root and local field count before any view is stored; the
        // Impl passes 0 for the count.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores the argument as given with no null check, so a null argument
        // leaves a null field despite the NonNull mark.
        this.clEight = clEight;
        this.clEleventh = clEleventh;
        this.clFifth = clFifth;
        this.clFirst = clFirst;
        this.clFourteen = clFourteen;
        this.clFourth = clFourth;
        this.clNine = clNine;
        this.clSecond = clSecond;
        this.clSeventh = clSeventh;
        this.clSixth = clSixth;
        this.clTenth = clTenth;
        this.clThird = clThird;
        this.clThirteen = clThirteen;
        this.clTweleve = clTweleve;
        // Same cell order as the cl assignments, now for the in text views.
        this.inEight = inEight;
        this.inEleventh = inEleventh;
        this.inFifth = inFifth;
        this.inFirst = inFirst;
        this.inFourteen = inFourteen;
        this.inFourth = inFourth;
        this.inNinth = inNinth;
        this.inSecond = inSecond;
        this.inSeventh = inSeventh;
        this.inSixth = inSixth;
        this.inTenth = inTenth;
        this.inThird = inThird;
        this.inThirteen = inThirteen;
        this.inTweleve = inTweleve;
        // LinearLayout group, again Eight, Eleventh, Fifth, First and onward.
        this.llEight = llEight;
        this.llEleventh = llEleventh;
        this.llFifth = llFifth;
        this.llFirst = llFirst;
        this.llFourteen = llFourteen;
        this.llFourth = llFourth;
        this.llNinth = llNinth;
        this.llSecond = llSecond;
        this.llSeventh = llSeventh;
        this.llSixth = llSixth;
        this.llTenth = llTenth;
        this.llThird = llThird;
        this.llThirteen = llThirteen;
        this.llTweleve = llTweleve;
        // Thirteen count views in the same order; tvFourteen is assigned last.
        this.tvCountEight = tvCountEight;
        this.tvCountEleventh = tvCountEleventh;
        this.tvCountFifth = tvCountFifth;
        this.tvCountFirst = tvCountFirst;
        this.tvCountFourth = tvCountFourth;
        this.tvCountNinth = tvCountNinth;
        this.tvCountSecond = tvCountSecond;
        this.tvCountSeventh = tvCountSeventh;
        this.tvCountSixth = tvCountSixth;
        this.tvCountTenth = tvCountTenth;
        this.tvCountThird = tvCountThird;
        this.tvCountThirteen = tvCountThirteen;
        this.tvCountTweleve = tvCountTweleve;
        this.tvFourteen = tvFourteen;
    }
}
