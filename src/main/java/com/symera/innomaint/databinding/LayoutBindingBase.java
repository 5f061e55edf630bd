/*
 * Keeps final references to the views of the self-diagnosis questions screen, supplied once by a
 * concrete subclass through the constructor. inAssetHeading is a nested binding for an included
 * layout rather than a plain view, so the heading's own views are reached through its fields.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the self-diagnosis questions screen: the included asset heading, the question
 * and its options, the two outcome texts and the previous/next buttons.
 */
public abstract class LayoutBindingBase extends ViewDataBinding {

  /**
   * A binding object, not a view; its getRoot() returns the heading's root view.
   */
  @NonNull
  public final AssetHeadingLayoutBinding inAssetHeading;

  @NonNull
  public final TextViewFont txtDefectType;

  @NonNull
  public final TextViewFont txtQuestion;

  @NonNull
  public final RecyclerView recyclerOptions;

  @NonNull
  public final TextViewFont txtIssueFixed;

  @NonNull
  public final TextViewFont txtIssueStillExist;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ButtonFont btnPrev;

  @NonNull
  public final ButtonFont btnNext;

  /**
   * Four TextViewFont and two ButtonFont parameters appear in a row, so a subclass that passes
   * them out of order still compiles but wires, for example, btnPrev to the view meant for
   * btnNext.
   */
  protected LayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AssetHeadingLayoutBinding inAssetHeading,
      TextViewFont txtDefectType,
      TextViewFont txtQuestion,
      RecyclerView recyclerOptions,
      TextViewFont txtIssueFixed,
      TextViewFont txtIssueStillExist,
      LinearLayout llBottom,
      ButtonFont btnPrev,
      ButtonFont btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inAssetHeading = inAssetHeading;
    this.txtDefectType = txtDefectType;
    this.txtQuestion = txtQuestion;
    this.recyclerOptions = recyclerOptions;
    this.txtIssueFixed = txtIssueFixed;
    this.txtIssueStillExist = txtIssueStillExist;
    this.llBottom = llBottom;
    this.btnPrev = btnPrev;
    this.btnNext = btnNext;
  }
}
