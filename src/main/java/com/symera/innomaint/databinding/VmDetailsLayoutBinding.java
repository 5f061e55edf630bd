package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of vm_details_layout, the class the mapper instantiates for that layout. MeetScreenBinding
 * maps the layout's views and its included vm_meet_detail_layout; this class only gives it the
 * layout's name.
 */
public class VmDetailsLayoutBinding extends MeetScreenBinding {

  public VmDetailsLayoutBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root);
  }
}
