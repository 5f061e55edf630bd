/*
 * Declares an abstract binding base for a tabbed layout with a ViewPager, a RecyclerView, a nested
 * VmMeetDetailLayoutBinding and four tab texts. The protected constructor stores the views a
 * subclass gives it in final public fields, under names that differ from its parameter names.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class FragmentTabsBinding extends ViewDataBinding {

  public final TextViewFont titleText;

  public final ConstraintLayout topLayout;

  public final VmMeetDetailLayoutBinding headerInclude;

  public final ImageView iconImage;

  public final ViewPager pager;

  public final RecyclerView recyclerList;

  public final View dividerView;

  public final TextViewFont firstText;

  public final TextViewFont secondText;

  public final TextViewFont thirdText;

  public final TextViewFont fourthText;

  protected FragmentTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont titleText, ConstraintLayout monthLayout, ConstraintLayout layout,
      ConstraintLayout topLayout, ConstraintLayout refreshLayout, VmMeetDetailLayoutBinding include,
      ImageView iconImage, ViewPager pager, RecyclerView recyclerList, View textView,
      TextViewFont tvAll, TextViewFont tvAssets, TextViewFont tvForms, TextViewFont tvInspections) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.topLayout = topLayout;
    // The parameter named include is kept as headerInclude.
    this.headerInclude = include;
    this.iconImage = iconImage;
    this.pager = pager;
    this.recyclerList = recyclerList;
    // The textView parameter is a plain View and is stored as dividerView.
    this.dividerView = textView;
    // tvAll, tvAssets, tvForms and tvInspections map to firstText through fourthText, in that
    // order.
    this.firstText = tvAll;
    this.secondText = tvAssets;
    this.thirdText = tvForms;
    this.fourthText = tvInspections;
  }
}
