package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Binding type of attachment_add_layout: the list of picked attachments (an included
 * fragment_recyclerview) and the submit button.
 */
public abstract class AttachmentAddLayoutBinding extends ViewDataBinding {

  @NonNull
  public final FragmentRecyclerviewBinding inRvView;

  @NonNull
  public final ButtonFont btnSubmit;

  protected AttachmentAddLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentRecyclerviewBinding inRvView, ButtonFont btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inRvView = inRvView;
    this.btnSubmit = btnSubmit;
  }
}
