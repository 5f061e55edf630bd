/*
 * Declares the four view fields shared by loaner rows. LoanerListItemBinding maps these views from
 * its layout and hands them to the constructor; callers then use the public fields.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.RadioButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for a loaner row: a selectable container with a radio button and two texts.
 */
public abstract class ItemBarBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RadioButtonFont rdoEngineer;

  @NonNull
  public final TextViewFont tvAssetsName;

  @NonNull
  public final TextViewFont tvAssetsDetails;

  /**
   * The two TextViewFont parameters share a type, so swapping them still compiles but puts the
   * name and the details on the wrong views.
   */
  protected ItemBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain,
      RadioButtonFont rdoEngineer,
      TextViewFont tvAssetsName,
      TextViewFont tvAssetsDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.rdoEngineer = rdoEngineer;
    this.tvAssetsName = tvAssetsName;
    this.tvAssetsDetails = tvAssetsDetails;
  }
}
