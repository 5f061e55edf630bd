/*
 * Binds a coordinator-layout screen that holds an app bar and a content area; the content area
 * includes a meet detail layout. The mapped views and the included binding go to BaseMeetBinding.
 * The constructor maps all nine views in one pass, registers the include as a child, then marks
 * everything dirty. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own flag first and then forward to inMeetDetail, so the include rebinds together with
 * its parent.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symera.innomaint.R;

public class MeetScreenBinding extends BaseMeetBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the view at index 2, the ConstraintLayout kept in mboundView2,
        // and its binding object is placed at index 4 of the bindings array.
        sIncludes.setIncludes(2, 
            new String[] {"vm_meet_detail_layout"},
            new int[] {4},
            new int[] {R.layout.vm_meet_detail_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.cl_view, 5);
        sViewsWithIds.put(R.id.cl_visitor_badge, 6);
        sViewsWithIds.put(R.id.txt_visitor_badge, 7);
        sViewsWithIds.put(R.id.iv_visitor_pass, 8);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final com.google.android.material.appbar.AppBarLayout mboundView1;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public MeetScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one past the highest index used, which is 8 for the visitor pass image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MeetScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single include. The casts are positional against
        // BaseMeetBinding's constructor, so tool_bar at index 3 is passed as a plain View.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.symera.innomaint.databinding.VmMeetDetailLayoutBinding) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[3]
            , (com.symera.innomaint.utils.views.TextViewFont) bindings[7]
            );
        // Makes this binding the parent of the include, so the include's rebinds run through this
        // one.
        setContainedBinding(this.inMeetDetail);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one local field, bit 0 belongs to that field and bit 1 (0x2) is the
                // invalidate-all flag.
                mDirtyFlags = 0x2L;
        }
        inMeetDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean screen still reports pending work if the include has not yet bound.
        if (inMeetDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The screen sets no views itself; after its flag is cleared it only runs the include's
        // pending bindings.
        executeBindingsOn(inMeetDetail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
