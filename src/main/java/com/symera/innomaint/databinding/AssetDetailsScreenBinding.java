/*
 * Holds final references to the asset details screen: a toolbar kept as a plain View, the asset
 * image, name, manufacturer and id texts, create-ticket and user-manual texts, and a TabLayout
 * with a ViewPager. The concrete subclass supplies them once from the inflated layout. Tabs and
 * pager are only exposed here, so any linking between them is done by callers.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of asset_details_screen: the asset image and details, create-ticket and
 * user-manual links, and tabs over a pager.
 */
public abstract class AssetDetailsScreenBinding extends ViewDataBinding {

  /**
   * Typed as a plain View, so callers that need toolbar-specific methods must cast it.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final ImageView imgAsset;

  @NonNull
  public final TextViewFont txtAssetName;

  @NonNull
  public final TextViewFont txtManufacturer;

  @NonNull
  public final TextViewFont txtAssetId;

  @NonNull
  public final TextViewFont txtCreateTicket;

  @NonNull
  public final TextViewFont txtUserManuals;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  protected AssetDetailsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar, ImageView imgAsset, TextViewFont txtAssetName, TextViewFont txtManufacturer,
      TextViewFont txtAssetId, TextViewFont txtCreateTicket, TextViewFont txtUserManuals,
      TabLayout tabs, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.imgAsset = imgAsset;
    this.txtAssetName = txtAssetName;
    this.txtManufacturer = txtManufacturer;
    this.txtAssetId = txtAssetId;
    this.txtCreateTicket = txtCreateTicket;
    this.txtUserManuals = txtUserManuals;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }
}
