/*
 * Finds the 56 cell views by id, packs them into numbered slots and hands them to the base
 * constructor in its own field order. The id map assigns slots cell by cell, four per cell, while
 * the base wants each view kind grouped alphabetically, so the private constructor reorders the
 * slots. The public constructor maps the views, the private one passes them on, clears and sets
 * the root tags, and schedules the first rebind.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for include_single_row_calendar_fragment. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class IncludeSingleRowCalendarFragmentBindingImpl extends IncludeSingleRowCalendarFragmentBinding {

    /**
     * Null because the layout has no include tags; mapBindings fills slots only from the root and
     * the id map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // For the (k+1)th cell the slots are 4k+1 for cl, 4k+2 for in, 4k+3 for ll and 4k+4 for
        // the count view; for the fifth cell, k is 4, giving cl_fifth 17, in_fifth 18, ll_fifth 19
        // and tv_count_fifth 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_first, 1);
        sViewsWithIds.put(R.id.in_first, 2);
        sViewsWithIds.put(R.id.ll_first, 3);
        sViewsWithIds.put(R.id.tv_count_first, 4);
        sViewsWithIds.put(R.id.cl_second, 5);
        sViewsWithIds.put(R.id.in_second, 6);
        sViewsWithIds.put(R.id.ll_second, 7);
        sViewsWithIds.put(R.id.tv_count_second, 8);
        sViewsWithIds.put(R.id.cl_third, 9);
        sViewsWithIds.put(R.id.in_third, 10);
        sViewsWithIds.put(R.id.ll_third, 11);
        sViewsWithIds.put(R.id.tv_count_third, 12);
        sViewsWithIds.put(R.id.cl_fourth, 13);
        sViewsWithIds.put(R.id.in_fourth, 14);
        sViewsWithIds.put(R.id.ll_fourth, 15);
        sViewsWithIds.put(R.id.tv_count_fourth, 16);
        sViewsWithIds.put(R.id.cl_fifth, 17);
        sViewsWithIds.put(R.id.in_fifth, 18);
        sViewsWithIds.put(R.id.ll_fifth, 19);
        sViewsWithIds.put(R.id.tv_count_fifth, 20);
        sViewsWithIds.put(R.id.cl_sixth, 21);
        sViewsWithIds.put(R.id.in_sixth, 22);
        sViewsWithIds.put(R.id.ll_sixth, 23);
        sViewsWithIds.put(R.id.tv_count_sixth, 24);
        sViewsWithIds.put(R.id.cl_seventh, 25);
        sViewsWithIds.put(R.id.in_seventh, 26);
        sViewsWithIds.put(R.id.ll_seventh, 27);
        sViewsWithIds.put(R.id.tv_count_seventh, 28);
        sViewsWithIds.put(R.id.cl_eight, 29);
        sViewsWithIds.put(R.id.in_eight, 30);
        sViewsWithIds.put(R.id.ll_eight, 31);
        sViewsWithIds.put(R.id.tv_count_eight, 32);
        sViewsWithIds.put(R.id.cl_nine, 33);
        sViewsWithIds.put(R.id.in_ninth, 34);
        sViewsWithIds.put(R.id.ll_ninth, 35);
        sViewsWithIds.put(R.id.tv_count_ninth, 36);
        sViewsWithIds.put(R.id.cl_tenth, 37);
        sViewsWithIds.put(R.id.in_tenth, 38);
        sViewsWithIds.put(R.id.ll_tenth, 39);
        sViewsWithIds.put(R.id.tv_count_tenth, 40);
        sViewsWithIds.put(R.id.cl_eleventh, 41);
        sViewsWithIds.put(R.id.in_eleventh, 42);
        sViewsWithIds.put(R.id.ll_eleventh, 43);
        sViewsWithIds.put(R.id.tv_count_eleventh, 44);
        sViewsWithIds.put(R.id.cl_tweleve, 45);
        sViewsWithIds.put(R.id.in_tweleve, 46);
        sViewsWithIds.put(R.id.ll_tweleve, 47);
        sViewsWithIds.put(R.id.tv_count_tweleve, 48);
        sViewsWithIds.put(R.id.cl_thirteen, 49);
        sViewsWithIds.put(R.id.in_thirteen, 50);
        sViewsWithIds.put(R.id.ll_thirteen, 51);
        sViewsWithIds.put(R.id.tv_count_thirteen, 52);
        sViewsWithIds.put(R.id.cl_fourteen, 53);
        sViewsWithIds.put(R.id.in_fourteen, 54);
        sViewsWithIds.put(R.id.ll_fourteen, 55);
        sViewsWithIds.put(R.id.tv_fourteen, 56);
    }

    /**
     * Slot 0, the LinearLayout at the root of the layout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts as -1 with every bit set; the constructor's invalidateAll narrows it to 1, and any
     * nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and returns an array of 57 entries indexed by slot; a
     * slot whose id the inflated view does not contain stays null.
     */
    public IncludeSingleRowCalendarFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 56 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    /**
     * Reorders slots into the base's groups. For cl it passes 29, 41, 17, 1, 53, 13, 33, 5, 25,
     * 21, 37, 9, 49, 45, which are Eight, Eleventh, Fifth, First and so on. The in and ll groups
     * use the same cells at slot +1 and +2. The count group uses +3 but leaves out slot 56, which
     * comes last for tvFourteen.
     */
    private IncludeSingleRowCalendarFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts rely on the slot map; if a view under one of these ids is of another type,
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[29]
                , (ConstraintLayout) bindings[41]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[53]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[33]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[25]
                , (ConstraintLayout) bindings[21]
                , (ConstraintLayout) bindings[37]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[49]
                , (ConstraintLayout) bindings[45]
                , (TextViewFont) bindings[30]
                , (TextViewFont) bindings[42]
                , (TextViewFont) bindings[18]
                , (TextViewFont) bindings[2]
                , (TextViewFont) bindings[54]
                , (TextViewFont) bindings[14]
                , (TextViewFont) bindings[34]
                , (TextViewFont) bindings[6]
                , (TextViewFont) bindings[26]
                , (TextViewFont) bindings[22]
                , (TextViewFont) bindings[38]
                , (TextViewFont) bindings[10]
                , (TextViewFont) bindings[50]
                , (TextViewFont) bindings[46]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[43]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[55]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[35]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[39]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[51]
                , (LinearLayout) bindings[47]
                , (TextViewFont) bindings[32]
                , (TextViewFont) bindings[44]
                , (TextViewFont) bindings[20]
                , (TextViewFont) bindings[4]
                , (TextViewFont) bindings[16]
                , (TextViewFont) bindings[36]
                , (TextViewFont) bindings[8]
                , (TextViewFont) bindings[28]
                , (TextViewFont) bindings[24]
                , (TextViewFont) bindings[40]
                , (TextViewFont) bindings[12]
                , (TextViewFont) bindings[52]
                , (TextViewFont) bindings[48]
                , (TextViewFont) bindings[56]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root held once mapBindings has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be found from that view.
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock, then asks for a rebind after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only while the flag is nonzero; there are no child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, telling the caller no variable was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * The base was given 0 local fields, so no observable is registered and there is never a
     * change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; no view is written, so hasPendingBindings stays false until the next
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
