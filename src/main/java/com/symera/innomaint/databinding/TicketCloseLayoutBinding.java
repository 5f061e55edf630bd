/*
 * Declares the views of the ticket close layout as public final fields that a concrete subclass
 * fills through the protected constructor. Two of them, inHeader and inSignaturePad, are bindings
 * of included layouts rather than views. No mapping tables or binding logic live here: the
 * subclass finds the views, passes them in, and handles dirty flags and included bindings. Every
 * field is assigned once in the constructor and never changes afterwards.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the feature_ticket_close_layout binding,
 * with the views typed as the code reads them.
 */
public abstract class TicketCloseLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ButtonFont btnClose;

    @NonNull
    public final ConstraintLayout clRatings;

    @NonNull
    public final ConstraintLayout clWorkOrder;

    @NonNull
    public final EditTextFont edtComments;

    /**
     * The included heading layout's binding. The subclass is responsible for registering it as a
     * contained binding and for forwarding invalidation and execution to it.
     */
    @NonNull
    public final WorkorderHeadingLayoutBinding inHeader;

    /**
     * The included signature pad's binding, which is handled by the subclass in the same way as
     * inHeader.
     */
    @NonNull
    public final SignaturePadViewBinding inSignaturePad;

    @NonNull
    public final RecyclerView rvNotes;

    @NonNull
    public final RecyclerView rvRatingView;

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final TextViewFont tvAckHeading;

    @NonNull
    public final TextViewFont tvEngineerHeading;

    @NonNull
    public final TextViewFont tvFeedbackHeading;

    @NonNull
    public final TextViewFont tvRatingsHeading;

    @NonNull
    public final TextViewFont tvTotalAmount;

    @NonNull
    public final TextViewFont tvWorkorderHeading;

    @NonNull
    public final TextViewFont txtAckComments;

    /**
     * The arguments are stored exactly as passed. Many share a type: three RecyclerViews, two
     * ConstraintLayouts and seven TextViewFonts. Because of that, swapping two arguments in a
     * subclass's super call compiles cleanly and binds the wrong views.
     */
    protected TicketCloseLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ButtonFont btnClose,
            ConstraintLayout clRatings,
            ConstraintLayout clWorkOrder,
            EditTextFont edtComments,
            WorkorderHeadingLayoutBinding inHeader,
            SignaturePadViewBinding inSignaturePad,
            RecyclerView rvNotes,
            RecyclerView rvRatingView,
            RecyclerView rvView,
            TextViewFont tvAckHeading,
            TextViewFont tvEngineerHeading,
            TextViewFont tvFeedbackHeading,
            TextViewFont tvRatingsHeading,
            TextViewFont tvTotalAmount,
            TextViewFont tvWorkorderHeading,
            TextViewFont txtAckComments) {
        // The local field count is passed straight through, so the subclass decides how many
        // observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.clRatings = clRatings;
        this.clWorkOrder = clWorkOrder;
        this.edtComments = edtComments;
        this.inHeader = inHeader;
        this.inSignaturePad = inSignaturePad;
        this.rvNotes = rvNotes;
        this.rvRatingView = rvRatingView;
        this.rvView = rvView;
        this.tvAckHeading = tvAckHeading;
        this.tvEngineerHeading = tvEngineerHeading;
        this.tvFeedbackHeading = tvFeedbackHeading;
        this.tvRatingsHeading = tvRatingsHeading;
        this.tvTotalAmount = tvTotalAmount;
        this.tvWorkorderHeading = tvWorkorderHeading;
        this.txtAckComments = txtAckComments;
    }
}
