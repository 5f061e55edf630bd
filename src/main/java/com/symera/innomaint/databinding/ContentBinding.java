/*
 * Declares the defect type label, the editable container and the defect name label as public final
 * fields. A concrete binding fills them through the protected constructor, which also passes the
 * component, root and local field count to ViewDataBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the ticket-assign header: the defect type, and the defect name inside the
 * editable container.
 */
public abstract class ContentBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont txtDefectType;

  @NonNull
  public final ConstraintLayout clEditLayout;

  @NonNull
  public final TextViewFont txtDefectName;

  /**
   * Arguments come in the order type label, container, name label, and a subclass must cast its
   * slots to match.
   */
  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont txtDefectType,
      ConstraintLayout clEditLayout,
      TextViewFont txtDefectName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDefectType = txtDefectType;
    this.clEditLayout = clEditLayout;
    this.txtDefectName = txtDefectName;
  }
}
