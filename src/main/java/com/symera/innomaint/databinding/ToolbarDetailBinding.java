/*
 * Declares the typed views of a detail screen with a collapsing toolbar: an app bar, a toolbar, a
 * floating action button, a list, several ConstraintLayout frames, fonted texts and buttons, and
 * two plain Views. The protected constructor copies its arguments into public final fields, all
 * but one under the argument's own name.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

public abstract class ToolbarDetailBinding extends ViewDataBinding {
  public final AppBarLayout appbarId;

  public final ButtonFont btnSave;

  public final TextViewFont device;

  public final TextViewFont deviceId;

  public final ButtonFont edtSite;

  public final ConstraintLayout frameArchive;

  public final ConstraintLayout frameArchiveId;

  public final ConstraintLayout frameLayout;

  /**
   * Field types, not name prefixes, say what each view is: ivToolbarBackground holds a
   * CollapsingToolbarLayout, and edtSite, txtImage and txtLengh are ButtonFont buttons.
   */
  public final CollapsingToolbarLayout ivToolbarBackground;

  public final FloatingActionButton liButton;

  public final AppCompatImageView liCallImage;

  public final RecyclerView liRecyclerview;

  public final ConstraintLayout liSlive;

  public final TextViewFont liText;

  /**
   * The Toolbar itself; ivToolbarBackground holds the collapsing layout and appbarId holds the
   * AppBarLayout.
   */
  public final Toolbar tool5;

  public final TextViewFont txt2;

  public final TextViewFont txtFace;

  public final ButtonFont txtImage;

  public final ButtonFont txtLengh;

  public final TextViewFont txtLong;

  public final TextViewFont txtMid;

  public final TextViewFont txtRight;

  public final View view13;

  public final View view21;

  /**
   * Parameters are positional. frameArchive, frameArchiveId, frameDefia and frameDetails are four
   * ConstraintLayouts in a row, so the position of frameDefia alone decides which layout becomes
   * frameLayout.
   */
  protected ToolbarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarId, ButtonFont btnSave, TextViewFont device, TextViewFont deviceId,
      ButtonFont edtSite, ConstraintLayout frameArchive, ConstraintLayout frameArchiveId,
      ConstraintLayout frameDefia, ConstraintLayout frameDetails,
      CollapsingToolbarLayout ivToolbarBackground, FloatingActionButton liButton,
      AppCompatImageView liCallImage, RecyclerView liRecyclerview, ConstraintLayout liSlive,
      TextViewFont liText, Toolbar tool5, TextViewFont txt2, TextViewFont txtFace,
      ButtonFont txtImage, ButtonFont txtLengh, TextViewFont txtLong, TextViewFont txtMid,
      TextViewFont txtRight, FrameLayout frameContainer, View view13, View view21) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarId = appbarId;
    this.btnSave = btnSave;
    this.device = device;
    this.deviceId = deviceId;
    this.edtSite = edtSite;
    this.frameArchive = frameArchive;
    this.frameArchiveId = frameArchiveId;
    // The one field whose name differs from its argument: frameLayout is frameDefia, the third of
    // the four adjacent ConstraintLayout arguments.
    this.frameLayout = frameDefia;
    this.ivToolbarBackground = ivToolbarBackground;
    this.liButton = liButton;
    this.liCallImage = liCallImage;
    this.liRecyclerview = liRecyclerview;
    this.liSlive = liSlive;
    this.liText = liText;
    this.tool5 = tool5;
    this.txt2 = txt2;
    this.txtFace = txtFace;
    this.txtImage = txtImage;
    this.txtLengh = txtLengh;
    // txtLong, txtMid and txtRight are consecutive TextViewFont arguments, so their order in a
    // subclass call fixes which text each one shows.
    this.txtLong = txtLong;
    this.txtMid = txtMid;
    this.txtRight = txtRight;
    this.view13 = view13;
    this.view21 = view21;
  }
}
