/*
 * Declares an abstract binding base for a summary layout. It exposes a container, a header and a
 * footer layout, two plain views and eleven TextViewFont fields. A subclass passes the views to
 * the protected constructor, which forwards the component, root and local field count to
 * ViewDataBinding and keeps the references in final public fields.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class FragmentSummaryBinding extends ViewDataBinding {

  public final LinearLayout containerLayout;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  public final View dividerView;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout headerLayout;

  public final TextViewFont titleText;

  public final TextViewFont subtitleText;

  public final TextViewFont valueText;

  public final TextViewFont statusText;

  public final TextViewFont dateText;

  public final TextViewFont amountText;

  public final TextViewFont unitText;

  public final TextViewFont noteText;

  public final TextViewFont codeText;

  public final TextViewFont nameText;

  public final TextViewFont typeText;

  public final View overlayView;

  /**
   * Arguments must follow this order exactly; the eleven TextViewFont parameters share one type,
   * so passing them in another order compiles but fills the wrong fields.
   */
  protected FragmentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, View dividerView, ConstraintLayout topLayout,
      ConstraintLayout footerLayout, LinearLayout rowLayout, ConstraintLayout headerLayout,
      RelativeLayout splitLeftLayout, RelativeLayout splitRightLayout, TextViewFont titleText,
      TextViewFont subtitleText, TextViewFont valueText, TextViewFont statusText,
      TextViewFont dateText, TextViewFont amountText, TextViewFont unitText,
      TextViewFont noteText, TextViewFont codeText, TextViewFont nameText, TextViewFont typeText,
      View overlayView) {
    // ViewDataBinding is set up first, with the local field count the subclass passes in.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.dividerView = dividerView;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.unitText = unitText;
    this.noteText = noteText;
    this.codeText = codeText;
    this.nameText = nameText;
    this.typeText = typeText;
    this.overlayView = overlayView;
  }
}
