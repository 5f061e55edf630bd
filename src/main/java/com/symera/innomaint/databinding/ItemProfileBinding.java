/*
 * Declares an abstract binding base for a profile item with an icon, a circular avatar from the
 * hdodenhof library and ten TextViewFont fields. The protected constructor forwards the component,
 * root and local field count to ViewDataBinding, then stores the views in final public fields.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemProfileBinding extends ViewDataBinding {

  public final AppCompatImageView iconImage;

  public final CircleImageView avatarImage;

  public final TextViewFont titleText;

  public final TextViewFont subtitleText;

  public final TextViewFont valueText;

  public final TextViewFont statusText;

  public final TextViewFont dateText;

  public final TextViewFont detailText;

  public final TextViewFont noteText;

  public final TextViewFont amountText;

  public final TextViewFont unitText;

  public final TextViewFont codeText;

  /**
   * A subclass must pass arguments in exactly this order; most parameters share the TextViewFont
   * type, so a swap compiles but fills the wrong field.
   */
  protected ItemProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, CircleImageView avatarImage, LinearLayout containerLayout,
      RelativeLayout dateLayout, RelativeLayout headerLayout, TextViewFont titleText,
      TextViewFont requesterText, TextViewFont representativeText, TextViewFont subtitleText,
      TextViewFont valueText, TextViewFont statusText, TextViewFont dateText,
      TextViewFont valueNote, TextViewFont detailText, TextViewFont noteText,
      TextViewFont amountText, TextViewFont unitText, TextViewFont codeText) {
    // The superclass must be initialised before any field assignment, as Java requires the super
    // call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.amountText = amountText;
    this.unitText = unitText;
    this.codeText = codeText;
  }
}
