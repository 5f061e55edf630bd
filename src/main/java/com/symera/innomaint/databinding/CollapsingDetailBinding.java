package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for a detail screen with a collapsing toolbar over a scrolling body. It exposes
 * thirty-six views as fields.
 */
public abstract class CollapsingDetailBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ButtonFont backButton;

  @NonNull
  public final TextViewFont titleText;

  @NonNull
  public final TextViewFont subtitleText;

  @NonNull
  public final ButtonFont shareButton;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final ConstraintLayout statsContainer;

  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ConstraintLayout bodyContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewFont counterText;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final View divider;

  /**
   * This is the androidx.appcompat Toolbar, as imported, not the platform one.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewFont labelOne;

  @NonNull
  public final TextViewFont labelTwo;

  @NonNull
  public final TextViewFont labelThree;

  @NonNull
  public final TextViewFont labelFour;

  @NonNull
  public final TextViewFont labelFive;

  /**
   * editButton comes between labelFive and labelSix in the argument list, so label numbers do not
   * follow argument positions.
   */
  @NonNull
  public final ButtonFont editButton;

  @NonNull
  public final TextViewFont labelSix;

  @NonNull
  public final TextViewFont labelSeven;

  @NonNull
  public final TextViewFont labelEight;

  @NonNull
  public final TextViewFont labelNine;

  @NonNull
  public final TextViewFont labelTen;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * scrollContainer, emptyInner and frameContainer are accepted but not stored. Seven
   * ConstraintLayout arguments come before scrollContainer, and adding or removing one shifts
   * every later container. The labels share one type, so a swapped pair still compiles.
   */
  protected CollapsingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ButtonFont backButton, TextViewFont titleText,
      TextViewFont subtitleText, ButtonFont shareButton, ConstraintLayout headerContainer,
      ConstraintLayout infoContainer, ConstraintLayout statsContainer,
      ConstraintLayout actionContainer, ConstraintLayout footerContainer,
      ConstraintLayout bottomContainer, ConstraintLayout bodyContainer,
      ConstraintLayout scrollContainer, CollapsingToolbarLayout collapsingToolbar,
      ImageView coverImage, ImageView avatarImage, AppCompatImageView badgeImage, ImageView iconOne,
      ImageView iconTwo, RecyclerView recyclerView, TextViewFont counterText,
      ConstraintLayout emptyContainer, ConstraintLayout emptyInner, View divider, Toolbar toolbar,
      TextViewFont labelOne, TextViewFont labelTwo, TextViewFont labelThree, TextViewFont labelFour,
      TextViewFont labelFive, ButtonFont editButton, TextViewFont labelSix,
      TextViewFont labelSeven, TextViewFont labelEight, TextViewFont labelNine,
      TextViewFont labelTen, FrameLayout frameContainer, View dividerTopView,
      View dividerBottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.shareButton = shareButton;
    this.headerContainer = headerContainer;
    this.infoContainer = infoContainer;
    this.statsContainer = statsContainer;
    this.actionContainer = actionContainer;
    this.footerContainer = footerContainer;
    this.bottomContainer = bottomContainer;
    this.bodyContainer = bodyContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.recyclerView = recyclerView;
    this.counterText = counterText;
    this.emptyContainer = emptyContainer;
    this.divider = divider;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.editButton = editButton;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    // The last two View arguments are stored under shorter field names. The divider field holds an
    // earlier, different View argument.
    this.dividerTop = dividerTopView;
    this.dividerBottom = dividerBottomView;
  }
}
