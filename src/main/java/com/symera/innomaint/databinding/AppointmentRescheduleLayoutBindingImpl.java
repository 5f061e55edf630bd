/*
 * Concrete binding for the reschedule screen, combining two included layouts with five id-tagged
 * views. The static tables tell mapBindings to place the header binding in slot 1 and the calendar
 * binding in slot 4, both directly under the root, and the plain views in slots 2, 3, 5, 6 and 7.
 * Every state method also reaches the two child bindings: invalidateAll invalidates them,
 * hasPendingBindings is true if any of the three is dirty, and executeBindings clears its own flag
 * and then runs theirs.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for appointment_reschedule_layout. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag and runs the included bindings.
 */
public class AppointmentRescheduleLayoutBindingImpl extends AppointmentRescheduleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 8, matching the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 means these includes hang directly under the root. The three arrays pair up by
        // position, so header_details_view goes to slot 1 with its layout resource, and
        // calendar_layout goes to slot 4.
        sIncludes.setIncludes(0,
                new String[] {"header_details_view", "calendar_layout"},
                new int[] {1, 4},
                new int[] {R.layout.header_details_view, R.layout.calendar_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 4 are absent here because the includes above fill them.
        sViewsWithIds.put(R.id.tv_req_date, 2);
        sViewsWithIds.put(R.id.tv_appointment_date, 3);
        sViewsWithIds.put(R.id.tv_available_date, 5);
        sViewsWithIds.put(R.id.edt_comments, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public AppointmentRescheduleLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The root in slot 0 plus the 7 slots mapped above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AppointmentRescheduleLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; for example
        // slot 7 is the button and slot 1 is the header.
        super(bindingComponent, root, 0
                , (ButtonFont) bindings[7]
                , (CalendarLayoutBinding) bindings[4]
                , (EditTextFont) bindings[6]
                , (HeaderDetailsViewBinding) bindings[1]
                , (TextViewFont) bindings[3]
                , (TextViewFont) bindings[5]
                , (TextViewFont) bindings[2]);
        // Registers each child with this binding as its container. This has to follow super, which
        // assigns these fields.
        setContainedBinding(this.inHeader);
        setContainedBinding(this.calendarLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come last, because invalidateAll dereferences inHeader and calendarLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Children are invalidated as well, so one call here marks the whole screen dirty.
        inHeader.invalidateAll();
        calendarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; each child binding guards its own flag.
        if (inHeader.hasPendingBindings()) {
            return true;
        }
        if (calendarLayout.hasPendingBindings()) {
            return true;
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
        // Runs the children after clearing the parent flag, the header before the calendar.
        executeBindingsOn(inHeader);
        executeBindingsOn(calendarLayout);
    }
}
