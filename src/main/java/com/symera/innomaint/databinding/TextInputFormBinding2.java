package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a form with title and description inputs, an attachment icon and an item list.
 */
public abstract class TextInputFormBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final View header;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextViewFont titleLabel;

  @NonNull
  public final TextViewFont hintLabel;

  /**
   * Positional parameters with repeated types: three ConstraintLayout, two TextInputEditText, two
   * TextInputLayout and three TextViewFont. A swap compiles silently and then binds the wrong
   * widget.
   */
  protected TextInputFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View header, ConstraintLayout formLayout, ConstraintLayout container,
      TextInputEditText titleInput, TextInputEditText descriptionInput, ImageView attachIcon,
      RecyclerView itemList, View footerDivider, TextInputLayout titleInputLayout,
      TextInputLayout descriptionInputLayout, TextViewFont headingLabel, TextViewFont titleLabel,
      TextViewFont hintLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachIcon = attachIcon;
    this.header = header;
    this.container = container;
    this.titleInput = titleInput;
    this.descriptionInput = descriptionInput;
    this.itemList = itemList;
    this.footerDivider = footerDivider;
    this.titleLabel = titleLabel;
    this.hintLabel = hintLabel;
  }
}
