/*
 * Exposes the views of the spare part form as public final fields, filled once by the protected
 * constructor from a concrete binding. The input views are the AutoCompleteTextView and two
 * EditTextFont fields, alongside text views, buttons and containers. Nothing here reads, computes
 * or observes values.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for the spare part form: the chosen part, its quantity and unit cost, the cost
 * estimate, and the replace and request buttons.
 */
public abstract class AddSparePartsBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView autoTextviewSpare;

  @NonNull
  public final ButtonFont btnReplace;

  @NonNull
  public final ButtonFont btnRequest;

  /**
   * This field is separate from txtCostEstimation and tvLabelCostEstimation. All three are
   * TextViewFont, so the type alone cannot tell them apart.
   */
  @NonNull
  public final TextViewFont costEstimation;

  @NonNull
  public final CardView cvBtnRequest;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout llCostEstimation;

  @NonNull
  public final LinearLayout llQty;

  @NonNull
  public final LinearLayout llRequest;

  @NonNull
  public final LinearLayout llUnitCost;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditTextFont spareQuanitity;

  @NonNull
  public final ImageView sparepartImage;

  /**
   * Typed as a plain View, so any toolbar-specific call needs a cast.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final TextViewFont tvLabelCostEstimation;

  @NonNull
  public final TextViewFont tvQuantity;

  @NonNull
  public final TextViewFont tvSelectSpareParts;

  @NonNull
  public final TextViewFont tvUnitCost;

  @NonNull
  public final TextViewFont txtCostCurrencyType;

  @NonNull
  public final TextViewFont txtCostEstimation;

  @NonNull
  public final EditTextFont unitCost;

  /**
   * Twenty-one views follow the base arguments, in field order. Several share a type (seven
   * TextViewFont, four LinearLayout, two ButtonFont, two EditTextFont), so swapping two of the
   * same type still compiles.
   */
  protected AddSparePartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView autoTextviewSpare, ButtonFont btnReplace, ButtonFont btnRequest,
      TextViewFont costEstimation, CardView cvBtnRequest, RelativeLayout rootLayout,
      LinearLayout llCostEstimation, LinearLayout llQty, LinearLayout llRequest,
      LinearLayout llUnitCost, ScrollView scrollView, EditTextFont spareQuanitity,
      ImageView sparepartImage, View toolBar, TextViewFont tvLabelCostEstimation,
      TextViewFont tvQuantity, TextViewFont tvSelectSpareParts, TextViewFont tvUnitCost,
      TextViewFont txtCostCurrencyType, TextViewFont txtCostEstimation, EditTextFont unitCost) {
    // ViewDataBinding is set up before any field is stored. Each final field is assigned exactly
    // once, below.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoTextviewSpare = autoTextviewSpare;
    this.btnReplace = btnReplace;
    this.btnRequest = btnRequest;
    this.costEstimation = costEstimation;
    this.cvBtnRequest = cvBtnRequest;
    this.rootLayout = rootLayout;
    this.llCostEstimation = llCostEstimation;
    this.llQty = llQty;
    this.llRequest = llRequest;
    this.llUnitCost = llUnitCost;
    this.scrollView = scrollView;
    this.spareQuanitity = spareQuanitity;
    this.sparepartImage = sparepartImage;
    this.toolBar = toolBar;
    this.tvLabelCostEstimation = tvLabelCostEstimation;
    this.tvQuantity = tvQuantity;
    this.tvSelectSpareParts = tvSelectSpareParts;
    this.tvUnitCost = tvUnitCost;
    this.txtCostCurrencyType = txtCostCurrencyType;
    this.txtCostEstimation = txtCostEstimation;
    this.unitCost = unitCost;
  }
}
