/*
 * Shows the attachments screen by inflating the attachment layout with a localized title and
 * placing an AttachmentsFragment into the content frame, built from the json_object string passed
 * in the launching intent.
 */
package com.symera.innomaint.feature.attachment.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.AttachmentViewLayoutBinding;
import com.symera.innomaint.attachment.ui.AttachmentsFragment;
import com.symera.innomaint.utils.BasePermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentInstallationDocumentActivity extends BasePermissionActivity {
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          setShowToolbar(true);
          setTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_ATTACHMENTS"));

          // setContentView must run before the fragment transaction, since it inflates the layout
          // holding content_frame that the fragment is placed into.
          ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.attachment_view_layout);
          Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.setConte\u2026t.attachment_view_layout)");
          AttachmentViewLayoutBinding attachmentViewLayoutBinding =
             (AttachmentViewLayoutBinding)viewDataBinding;

          String jsonObjectStr = getIntent().getStringExtra("json_object");
          FragmentManager fm = getSupportFragmentManager();
          // A missing json_object extra is passed on as an empty string, so the fragment factory
          // never receives null.
          Fragment fragment =
             (jsonObjectStr == null) ? AttachmentsFragment.Factory.newInstance("") :
                AttachmentsFragment.Factory.newInstance(jsonObjectStr);

          FragmentTransaction ft2 = fm.beginTransaction();
          // replace swaps out whatever fragment already sits in content_frame, and commit only
          // schedules the change rather than running it at once.
          ft2.replace(R.id.content_frame, fragment);
          ft2.commit();
     }
}
