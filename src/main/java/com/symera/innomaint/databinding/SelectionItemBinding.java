/*
 * Stores the row, check box and text views that a subclass has already located, giving typed
 * access through final fields; the constructor hands the component, root and local field count to
 * ViewDataBinding before assigning the three references.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a selectable row: the clickable row, its check box and its text.
 */
public abstract class SelectionItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextViewFont txtFilterItem;

  protected SelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout, CheckBox checkBox, TextViewFont txtFilterItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.checkBox = checkBox;
    this.txtFilterItem = txtFilterItem;
  }
}
