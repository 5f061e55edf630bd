/*
 * Holds typed, final references to the views of an AMC service row, so callers reach them without
 * looking them up again. A concrete subclass finds each view once through ViewDataBinding's id
 * mapping and passes them to the protected constructor in a fixed order. After that the references
 * never change. The row combines text inputs for frequency, asset count and price, a spinner for
 * the model, a nested RecyclerView for tasks, and texts for the site-inspection assignment.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for an AMC service row: frequency, asset count and model inputs, the price, the
 * service task list and the site-inspection assignment texts.
 */
public abstract class AmcServiceListItemBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont tvServicename;

  @NonNull
  public final TextViewFont tvNooffreq;

  /**
   * An EditTextFont; the binding holds only the view, not its contents, so any value entered is
   * read from the view by the calling code.
   */
  @NonNull
  public final EditTextFont edtNooffreq;

  @NonNull
  public final ConstraintLayout clNoofasset;

  @NonNull
  public final TextViewFont tvNoofasset;

  @NonNull
  public final EditTextFont edtNoofasset;

  @NonNull
  public final ConstraintLayout clAssetmodel;

  @NonNull
  public final TextViewFont tvAssetmodel;

  /**
   * Nothing in this type sets an adapter or a selection on the spinner; both are left to the code
   * that owns the binding.
   */
  @NonNull
  public final AppCompatSpinner sprAssetmodel;

  @NonNull
  public final TextViewFont tvServiceprice;

  @NonNull
  public final EditTextFont edtServiceprice;

  @NonNull
  public final TextViewFont tvView;

  /**
   * Only exposed here; no adapter or layout manager is set in this type, so the nested list shows
   * nothing until outside code supplies them.
   */
  @NonNull
  public final RecyclerView rvServicetask;

  @NonNull
  public final TextViewFont tvAssignSiteInspection;

  @NonNull
  public final TextViewFont tvSeName;

  @NonNull
  public final TextViewFont tvSeStatus;

  @NonNull
  public final TextViewFont tvReassign;

  /**
   * The shown subclass passes mapped slots 1 to 17 in exactly this parameter order. Many
   * parameters share the type TextViewFont, so a reordering would still compile but would silently
   * put views in the wrong fields. _localFieldCount goes straight to ViewDataBinding and sizes its
   * observed-field tracking; the shown subclass passes 0.
   */
  protected AmcServiceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont tvServicename,
      TextViewFont tvNooffreq,
      EditTextFont edtNooffreq,
      ConstraintLayout clNoofasset,
      TextViewFont tvNoofasset,
      EditTextFont edtNoofasset,
      ConstraintLayout clAssetmodel,
      TextViewFont tvAssetmodel,
      AppCompatSpinner sprAssetmodel,
      TextViewFont tvServiceprice,
      EditTextFont edtServiceprice,
      TextViewFont tvView,
      RecyclerView rvServicetask,
      TextViewFont tvAssignSiteInspection,
      TextViewFont tvSeName,
      TextViewFont tvSeStatus,
      TextViewFont tvReassign) {
    // Java requires super first; it records the binding component and root before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvServicename = tvServicename;
    this.tvNooffreq = tvNooffreq;
    this.edtNooffreq = edtNooffreq;
    this.clNoofasset = clNoofasset;
    this.tvNoofasset = tvNoofasset;
    this.edtNoofasset = edtNoofasset;
    this.clAssetmodel = clAssetmodel;
    this.tvAssetmodel = tvAssetmodel;
    this.sprAssetmodel = sprAssetmodel;
    this.tvServiceprice = tvServiceprice;
    this.edtServiceprice = edtServiceprice;
    this.tvView = tvView;
    this.rvServicetask = rvServicetask;
    this.tvAssignSiteInspection = tvAssignSiteInspection;
    this.tvSeName = tvSeName;
    this.tvSeStatus = tvSeStatus;
    this.tvReassign = tvReassign;
  }
}
