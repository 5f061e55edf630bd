/*
 * Holds the thirteen views of a site inspection service row as final public fields, giving typed
 * access to the frequency, asset count and price inputs, the asset model spinner and the nested
 * task list. The constructor forwards the component, root and local field count to ViewDataBinding
 * and then copies each argument into its field. SiteinsServiceListitemBinding supplies the
 * arguments from mapped slots 1 to 13, in the same order as the parameters.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a site inspection service row: the service name, the frequency,
 * asset count, asset model and price inputs, the view toggle and the task list.
 */
public abstract class ServiceListItemBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont tvServicename;

  @NonNull
  public final TextViewFont tvNooffreq;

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
   * This is a Spinner rather than a text input, so the asset model is chosen from the entries of
   * an adapter, not typed.
   */
  @NonNull
  public final Spinner sprAssetmodel;

  @NonNull
  public final TextViewFont tvServiceprice;

  @NonNull
  public final EditTextFont edtServiceprice;

  @NonNull
  public final TextViewFont tvView;

  /**
   * Nested list inside each row; as a RecyclerView it needs a layout manager and an adapter before
   * it shows any items.
   */
  @NonNull
  public final RecyclerView rvServicetask;

  protected ServiceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont tvServicename, TextViewFont tvNooffreq, EditTextFont edtNooffreq,
      ConstraintLayout clNoofasset, TextViewFont tvNoofasset, EditTextFont edtNoofasset,
      ConstraintLayout clAssetmodel, TextViewFont tvAssetmodel, Spinner sprAssetmodel,
      TextViewFont tvServiceprice, EditTextFont edtServiceprice, TextViewFont tvView,
      RecyclerView rvServicetask) {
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
  }
}
