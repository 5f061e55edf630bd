/*
 * Binds a scrolling ticket detail screen made of thirteen included layouts (two headers and eleven
 * rows) plus thirty-one directly mapped views, all passed to BaseDetailBinding. The public
 * constructor maps the whole tree once into a 46-slot array. The private constructor casts each
 * slot, adopts every include as a child binding and marks everything dirty. The screen has no
 * variables of its own. So invalidateAll, hasPendingBindings and executeBindings each manage one
 * dirty word and then forward to every include in the same fixed order.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symera.innomaint.R;

public class TicketDetailBinding extends BaseDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 46 slots cover index 0 (the scroll view root), index 1 (the inner ConstraintLayout),
        // indices 2 to 14 for the includes, and indices 15 to 45 for the views listed in
        // sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        // All thirteen includes live inside the view at index 1. Read the three arrays side by
        // side: index 2 is a details_header_item, 3 to 6 are four list items, 7 is the second
        // header and 8 to 14 are seven more items. The arrays must stay the same length and in
        // step with each other.
        sIncludes.setIncludes(1, 
            new String[] {"details_header_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "details_header_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item", "ticket_general_details_list_item"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14},
            new int[] {R.layout.details_header_item,
                R.layout.ticket_general_details_list_item,
                R.layout.ticket_general_details_list_item,
                R.layout.ticket_general_details_list_item,
                R.layout.ticket_general_details_list_item,
                R.layout.details_header_item,
                R.layout.ticket_general_details_list_item,
                R.layout.ticket_general_details_list_item,
                R.layout.ticket_general_details_list_item,
                R.layout.ticket_general_details_list_item,
                R.layout.ticket_general_details_list_item,
                R.layout.ticket_general_details_list_item,
                R.layout.ticket_general_details_list_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Entries are keyed by view id, so the order of these puts does not matter; each index
        // must still be distinct and fall within 15 to 45.
        sViewsWithIds.put(R.id.cl_ratings, 26);
        sViewsWithIds.put(R.id.txt_ratings_heading, 27);
        // Each rating choice uses three consecutive indices: a LinearLayout, its ImageView and its
        // TextViewFont, for example ll_poor 28, iv_poor 29, tv_rating_poor 30. The text ids do not
        // always echo the row ids: ll_very_good pairs with tv_rating_excellent, and ll_excellent
        // pairs with tv_rating_outstanding.
        sViewsWithIds.put(R.id.ll_poor, 28);
        sViewsWithIds.put(R.id.iv_poor, 29);
        sViewsWithIds.put(R.id.tv_rating_poor, 30);
        sViewsWithIds.put(R.id.ll_average, 31);
        sViewsWithIds.put(R.id.iv_average, 32);
        sViewsWithIds.put(R.id.tv_rating_avg, 33);
        sViewsWithIds.put(R.id.ll_good, 34);
        sViewsWithIds.put(R.id.iv_good, 35);
        sViewsWithIds.put(R.id.tv_rating_good, 36);
        sViewsWithIds.put(R.id.ll_very_good, 37);
        sViewsWithIds.put(R.id.iv_very_good, 38);
        sViewsWithIds.put(R.id.tv_rating_excellent, 39);
        sViewsWithIds.put(R.id.ll_excellent, 40);
        sViewsWithIds.put(R.id.iv_excellent, 41);
        sViewsWithIds.put(R.id.tv_rating_outstanding, 42);
        sViewsWithIds.put(R.id.cl_signature, 43);
        sViewsWithIds.put(R.id.txt_signature_heading, 44);
        sViewsWithIds.put(R.id.iv_signature, 45);
        // The severity and status groups each take a container index followed by their text
        // indices: cl_severity 21 then 22 and 23, and cl_ticket_status 24 then 25.
        sViewsWithIds.put(R.id.cl_severity, 21);
        sViewsWithIds.put(R.id.txt_severity_heading, 22);
        sViewsWithIds.put(R.id.txt_severity_value, 23);
        sViewsWithIds.put(R.id.cl_ticket_status, 24);
        sViewsWithIds.put(R.id.txt_ticket_status, 25);
        sViewsWithIds.put(R.id.cl_ticket_id, 16);
        sViewsWithIds.put(R.id.txt_ticket_id_heading, 17);
        sViewsWithIds.put(R.id.txt_ticket_id_value, 18);
        sViewsWithIds.put(R.id.txt_raised_on, 19);
        sViewsWithIds.put(R.id.txt_last_updated, 20);
        // txt_pay_now is index 15, and the constructor casts it to ButtonFont rather than
        // TextViewFont.
        sViewsWithIds.put(R.id.txt_pay_now, 15);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public TicketDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array that mapBindings returns is read only by index in the private constructor, so
        // each index here must match a cast there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private TicketDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the local field count and matches the thirteen includes; it also puts the
        // invalidate-all flag at bit 13. The view arguments are positional and must match
        // BaseDetailBinding's constructor exactly. Each slot is cast to a concrete type, so a
        // wrong index fails with a ClassCastException when the binding is built.
        super(bindingComponent, root, 13
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.symera.innomaint.databinding.DetailRowBinding) bindings[10]
            , (com.symera.innomaint.databinding.DetailRowBinding) bindings[3]
            , (com.symera.innomaint.databinding.DetailRowBinding) bindings[8]
            , (com.symera.innomaint.databinding.DetailRowBinding) bindings[12]
            , (com.symera.innomaint.databinding.DetailRowBinding) bindings[14]
            , (com.symera.innomaint.databinding.DetailRowBinding) bindings[11]
            , (com.symera.innomaint.databinding.DetailsHeaderItemBinding) bindings[7]
            , (com.symera.innomaint.databinding.DetailsHeaderItemBinding) bindings[2]
            , (com.symera.innomaint.databinding.DetailRowBinding) bindings[9]
            , (com.symera.innomaint.databinding.DetailRowBinding) bindings[13]
            , (com.symera.innomaint.databinding.DetailRowBinding) bindings[4]
            , (com.symera.innomaint.databinding.DetailRowBinding) bindings[5]
            , (com.symera.innomaint.databinding.DetailRowBinding) bindings[6]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[37]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[33]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[39]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[36]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[42]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[30]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[20]
            , (com.symera.innomaint.utils.views.ButtonFont) bindings[15]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[19]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[27]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[22]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[23]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[44]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[17]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[18]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[25]
            );
        // Each include is adopted as a child so that its rebinds are driven from this binding; the
        // thirteen calls cover both headers and all eleven rows.
        setContainedBinding(this.detailRowOne);
        setContainedBinding(this.detailRowTwo);
        setContainedBinding(this.detailRowThree);
        setContainedBinding(this.detailRowFour);
        setContainedBinding(this.detailRowFive);
        setContainedBinding(this.detailRowSix);
        setContainedBinding(this.headerFirst);
        setContainedBinding(this.headerSecond);
        setContainedBinding(this.detailRowSeven);
        setContainedBinding(this.detailRowEight);
        setContainedBinding(this.detailRowNine);
        setContainedBinding(this.detailRowTen);
        setContainedBinding(this.detailRowEleven);
        // The root and the container of the includes are kept privately, and their tags are
        // cleared now that mapping no longer needs them.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as the root's tag so it can be found again from the root view, then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is 1 << 13: bits 0 to 12 belong to the thirteen local fields, which
                // leaves bit 13 to mean that everything changed.
                mDirtyFlags = 0x2000L;
        }
        // Every include is invalidated as well, in the same order used by hasPendingBindings and
        // executeBindings. A new include must be added to all three of these lists and to the
        // setContainedBinding calls.
        headerSecond.invalidateAll();
        detailRowTwo.invalidateAll();
        detailRowNine.invalidateAll();
        detailRowTen.invalidateAll();
        detailRowEleven.invalidateAll();
        headerFirst.invalidateAll();
        detailRowThree.invalidateAll();
        detailRowSeven.invalidateAll();
        detailRowOne.invalidateAll();
        detailRowSix.invalidateAll();
        detailRowFour.invalidateAll();
        detailRowEight.invalidateAll();
        detailRowFive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The screen's own flag is checked first, then each include in turn, and the method
            // returns at the first one with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSecond.hasPendingBindings()) {
            return true;
        }
        if (detailRowTwo.hasPendingBindings()) {
            return true;
        }
        if (detailRowNine.hasPendingBindings()) {
            return true;
        }
        if (detailRowTen.hasPendingBindings()) {
            return true;
        }
        if (detailRowEleven.hasPendingBindings()) {
            return true;
        }
        if (headerFirst.hasPendingBindings()) {
            return true;
        }
        if (detailRowThree.hasPendingBindings()) {
            return true;
        }
        if (detailRowSeven.hasPendingBindings()) {
            return true;
        }
        if (detailRowOne.hasPendingBindings()) {
            return true;
        }
        if (detailRowSix.hasPendingBindings()) {
            return true;
        }
        if (detailRowFour.hasPendingBindings()) {
            return true;
        }
        if (detailRowEight.hasPendingBindings()) {
            return true;
        }
        if (detailRowFive.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all thirteen includes are clean.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the children run, so an invalidation that
            // arrives while they bind sets a bit again and is kept for the next pass.
            mDirtyFlags = 0;
        }
        // No views of the screen itself are set here; the work is only forwarded to each include,
        // which runs its own pending bindings.
        executeBindingsOn(headerSecond);
        executeBindingsOn(detailRowTwo);
        executeBindingsOn(detailRowNine);
        executeBindingsOn(detailRowTen);
        executeBindingsOn(detailRowEleven);
        executeBindingsOn(headerFirst);
        executeBindingsOn(detailRowThree);
        executeBindingsOn(detailRowSeven);
        executeBindingsOn(detailRowOne);
        executeBindingsOn(detailRowSix);
        executeBindingsOn(detailRowFour);
        executeBindingsOn(detailRowEight);
        executeBindingsOn(detailRowFive);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
