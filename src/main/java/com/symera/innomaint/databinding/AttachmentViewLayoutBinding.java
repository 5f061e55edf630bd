/*
 * Declares the attachment screen's three views and stores the ones a subclass passes in, in the
 * order toolbar, frame, button. The toolbar is held as a plain View, so code that needs toolbar
 * methods has to cast it.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract base for the attachment screen: the toolbar, the fragment container and the add button.
 */
public abstract class AttachmentViewLayoutBinding extends ViewDataBinding {

  @NonNull
  public final View toolBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FloatingActionButton fab;

  protected AttachmentViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar,
      FrameLayout contentFrame,
      FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.contentFrame = contentFrame;
    this.fab = fab;
  }
}
