/*
 * Declares the abstract data-binding base for a screen combining three included layouts with
 * lists, a search input, a save button and text labels. The included parts arrive as their own
 * HeaderDetailsViewBinding, ItemBarBinding and SignaturePadViewBinding, so their views are reached
 * through toolbarInclude, barInclude and headerInclude. After the first three arguments, the
 * constructor stores twenty-one of its twenty-two arguments unchanged as public final fields.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

public abstract class ProfileBinding extends ViewDataBinding {

  @NonNull
  public final ButtonFont saveButton;

  @NonNull
  public final CheckBox rememberCheckBox;

  /**
   * topContainer and bottomContainer follow the unstored container argument, and all three are
   * ConstraintLayout, so a shift among them changes which layout each field holds.
   */
  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final EditTextFont searchInput;

  @NonNull
  public final HeaderDetailsViewBinding toolbarInclude;

  @NonNull
  public final ItemBarBinding barInclude;

  @NonNull
  public final SignaturePadViewBinding headerInclude;

  /**
   * One of three RecyclerViews, along with secondListView and rvWorkView; all share one type, so
   * only argument position tells them apart.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondListView;

  @NonNull
  public final View divider;

  /**
   * First of nine TextViewFont fields. titleText through noteText come as one block of seven, and
   * tvWorkorderHeading and tvTotalAmount sit on either side of rvWorkView.
   */
  @NonNull
  public final TextViewFont titleText;

  @NonNull
  public final TextViewFont subtitleText;

  @NonNull
  public final TextViewFont hintText;

  @NonNull
  public final TextViewFont valueText;

  @NonNull
  public final TextViewFont captionText;

  @NonNull
  public final TextViewFont footerText;

  @NonNull
  public final TextViewFont noteText;

  @NonNull
  public final TextViewFont tvWorkorderHeading;

  @NonNull
  public final RecyclerView rvWorkView;

  @NonNull
  public final TextViewFont tvTotalAmount;

  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ButtonFont saveButton, CheckBox rememberCheckBox,
      ConstraintLayout topContainer, ConstraintLayout bottomContainer, EditTextFont searchInput,
      HeaderDetailsViewBinding toolbarInclude, ItemBarBinding barInclude,
      SignaturePadViewBinding headerInclude,
      RecyclerView listView, RecyclerView secondListView, View divider, TextViewFont titleText,
      TextViewFont subtitleText, TextViewFont hintText, TextViewFont valueText,
      TextViewFont captionText, TextViewFont footerText, TextViewFont noteText,
      TextViewFont tvWorkorderHeading, RecyclerView rvWorkView, TextViewFont tvTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.rememberCheckBox = rememberCheckBox;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.searchInput = searchInput;
    this.toolbarInclude = toolbarInclude;
    this.barInclude = barInclude;
    this.headerInclude = headerInclude;
    this.listView = listView;
    this.secondListView = secondListView;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.noteText = noteText;
    this.tvWorkorderHeading = tvWorkorderHeading;
    this.rvWorkView = rvWorkView;
    this.tvTotalAmount = tvTotalAmount;
  }
}
