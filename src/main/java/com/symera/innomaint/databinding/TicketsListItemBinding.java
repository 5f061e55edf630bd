/*
 * Wraps one tickets list card. mapBindings walks the inflated card and stores each view whose id
 * appears in the table under that id's slot, with the CardView root in slot 0. The private
 * constructor then casts 23 of those slots and hands them to the inherited card type, so the
 * fields a caller uses are declared on the parent type, not here. After construction the object's
 * only state is a single dirty flag, which invalidateAll sets and hasPendingBindings reads.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for tickets_list_item. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class TicketsListItemBinding extends DetailCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry sends the view with that id to the given slot. The slots run from 1 to 23
        // with no gaps, which leaves slot 0 free for the root and makes the array size 23 + 1 =
        // 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.cl_parent, 2);
        sViewsWithIds.put(R.id.icon_first, 3);
        sViewsWithIds.put(R.id.icon_second, 4);
        sViewsWithIds.put(R.id.icon_third, 5);
        sViewsWithIds.put(R.id.logo_image, 6);
        sViewsWithIds.put(R.id.rl_view, 7);
        sViewsWithIds.put(R.id.label_first, 8);
        sViewsWithIds.put(R.id.value_first, 9);
        sViewsWithIds.put(R.id.label_second, 10);
        sViewsWithIds.put(R.id.value_second, 11);
        sViewsWithIds.put(R.id.label_third, 12);
        sViewsWithIds.put(R.id.value_third, 13);
        sViewsWithIds.put(R.id.label_fourth, 14);
        sViewsWithIds.put(R.id.value_fourth, 15);
        sViewsWithIds.put(R.id.value_fifth, 16);
        sViewsWithIds.put(R.id.defect_layout, 17);
        sViewsWithIds.put(R.id.txt_confirmed, 18);
        sViewsWithIds.put(R.id.txt_date, 19);
        sViewsWithIds.put(R.id.rl_line, 20);
        sViewsWithIds.put(R.id.dr_line, 21);
        sViewsWithIds.put(R.id.section_layout, 22);
        sViewsWithIds.put(R.id.bottom_divider, 23);
    }

    @NonNull
    private final CardView rootLayout;

    private long mDirtyFlags = -1L;

    public TicketsListItemBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 23 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private TicketsListItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: bindings[1],
        // the ll_container view, goes first, bindings[21] for dr_line goes second and bindings[23]
        // for bottom_divider goes last. A view whose class differs from its cast makes
        // construction fail with ClassCastException, so the layout and these casts must change
        // together.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (View) bindings[21]
                , (ImageView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[17]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[20]
                , (TextViewFont) bindings[8]
                , (TextViewFont) bindings[18]
                , (TextViewFont) bindings[19]
                , (TextViewFont) bindings[10]
                , (TextViewFont) bindings[12]
                , (TextViewFont) bindings[14]
                , (TextViewFont) bindings[9]
                , (TextViewFont) bindings[11]
                , (TextViewFont) bindings[13]
                , (TextViewFont) bindings[15]
                , (TextViewFont) bindings[16]
                , (View) bindings[23]);
        this.rootLayout = (CardView) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view so it can later be looked up from the
        // view, and invalidateAll then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this flag is checked, because there are no included bindings whose pending work
            // could also count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
