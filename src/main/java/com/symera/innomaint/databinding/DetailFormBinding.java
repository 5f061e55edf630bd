/*
 * Declares the abstract data-binding base for a form with a title, a subtitle, two side containers
 * and an input field, plus an included refreshable list. The list arrives as its own
 * RefreshListBinding, so its RecyclerView, SwipeRefreshLayout and empty text are reached through
 * listInclude rather than through fields here.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

public abstract class DetailFormBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont titleText;

  @NonNull
  public final TextViewFont subtitleText;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final EditTextFont inputField;

  @NonNull
  public final RefreshListBinding listInclude;

  /**
   * leftContainer, rightContainer and container share one type and are matched only by position.
   */
  protected DetailFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont titleText, TextViewFont subtitleText, ConstraintLayout leftContainer,
      ConstraintLayout rightContainer, ConstraintLayout container, EditTextFont inputField,
      RefreshListBinding listInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.inputField = inputField;
    this.listInclude = listInclude;
  }
}
