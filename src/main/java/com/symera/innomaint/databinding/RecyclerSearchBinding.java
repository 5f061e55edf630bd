/*
 * Abstract holder for a searchable list: an edit text, a RecyclerView, text labels, a divider, a
 * container and an optional included header. The constructor receives twelve views or bindings but
 * keeps only seven of them in public fields.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class RecyclerSearchBinding extends ViewDataBinding {
  /**
   * Can be null when the layout has no header include; check it before use.
   */
  @Nullable
  public final IncludedLayoutBinding headerInclude;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextViewFont emptyText;

  @NonNull
  public final TextViewFont countText;

  /**
   * contentLayout, scrollView, searchLayout, titleLabel and subtitleLabel are accepted but not
   * stored, so callers cannot reach them through this binding. The arguments are positional:
   * recyclerView comes third and headerInclude fourth, ahead of container.
   */
  protected RecyclerSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerView, @Nullable IncludedLayoutBinding headerInclude,
      @NonNull ConstraintLayout container, @NonNull LinearLayout searchLayout,
      @NonNull View divider, @NonNull EditText searchInput, @NonNull TextViewFont emptyText,
      @NonNull TextViewFont titleLabel, @NonNull TextViewFont subtitleLabel,
      @NonNull TextViewFont countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerInclude = headerInclude;
    this.container = container;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.emptyText = emptyText;
    this.countText = countText;
  }
}
