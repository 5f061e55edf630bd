/*
 * Only stores the views a subclass has already found; finding them, dirty tracking and binding
 * passes are left to the subclass and ViewDataBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract base for the home screen: the fragment container, the bottom navigation and the
 * create-ticket button.
 */
public abstract class HomeLayoutBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FloatingActionButton fabCreateTicket;

  /**
   * Hands component, root and local field count to ViewDataBinding before storing anything, then
   * keeps each view exactly as passed, with no null check.
   */
  protected HomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame,
      BottomNavigationView bottomNavigation,
      FloatingActionButton fabCreateTicket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.bottomNavigation = bottomNavigation;
    this.fabCreateTicket = fabCreateTicket;
  }
}
