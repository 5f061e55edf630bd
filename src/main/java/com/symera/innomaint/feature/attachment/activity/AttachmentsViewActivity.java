/*
 * Shows all task attachments in one AttachmentFragment and offers an add button whose visibility
 * comes from the add_options field of the json_object extra. onCreate parses that JSON, takes the
 * attachments extra, places the fragment into content_frame, and sets the button state and click,
 * all inside one try that rethrows JSONException unchecked. Results from the add screen are handed
 * to every fragment on RESULT_OK; unlike the tab screen, nothing is converted into this activity's
 * own result.
 */
package com.symera.innomaint.feature.attachment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.AttachmentViewLayoutBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.attachment.ui.AttachmentFragment;
import com.symera.innomaint.utils.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttachmentsViewActivity extends BaseActivity {
     /**
      * Starts as an empty list from the constructor and is replaced in onCreate by the attachments
      * extra, or by a new empty list when that extra is missing.
      */
     private ArrayList<AttachmentsModel> attachments;
     private int viewType;
     private JSONObject jsonObject;
     /**
      * Read from the JSON key add_options, not from an intent extra.
      */
     private boolean addOptions;
     private AttachmentViewLayoutBinding binding;

     public AttachmentsViewActivity() {
          this.attachments = new ArrayList();
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          // The try covers the whole method, so any JSONException from parsing or getBoolean
          // leaves onCreate through rethrowUnchecked.
          try {
               super.onCreate(savedInstanceState);
               setShowToolbar(true);
               setTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_ATTACHMENTS"));

               ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this,
                  R.layout.attachment_view_layout);
               Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.setConte\u2026t.attachment_view_layout)");
               this.binding = (AttachmentViewLayoutBinding)viewDataBinding;
               this.viewType = this.getIntent().getIntExtra("attachment_view_type", 0);

               // break fabState ends this block once the button state is set, skipping the throws
               // after it and continuing to the listener setup.
               fabState: {
                    String jsonObjectStr = this.getIntent().getStringExtra("json_object");
                    JSONObject parsedJson =
                       new JSONObject(jsonObjectStr == null ? "{}" : jsonObjectStr);
                    this.jsonObject = parsedJson;
                    ArrayList initialDataFromIntent =
                       this.getIntent().getParcelableArrayListExtra("attachments");
                    this.attachments = initialDataFromIntent == null ? new ArrayList() : initialDataFromIntent;
                    JSONObject json = this.jsonObject;
                    if (json != null) {
                         // getBoolean throws JSONException when add_options is absent, so a
                         // missing json_object extra, read as {}, fails onCreate; the strings true
                         // and false are also accepted.
                         this.addOptions = json.getBoolean("add_options");
                    } else {
                         Intrinsics.throwUninitializedPropertyAccessException("jsonObject");
                         throw null;
                    }

                    AttachmentFragment.Companion fragmentCompanion = AttachmentFragment.companion;
                    boolean isBefore = false;
                    ArrayList attachmentList = this.attachments;
                    // The whole list goes into one fragment with false as the first argument; no
                    // before or after split is made here.
                    Fragment fragment = fragmentCompanion.newInstance(isBefore, attachmentList);
                    FragmentManager fm = this.getSupportFragmentManager();
                    FragmentTransaction ft2 = fm.beginTransaction();
                    ft2.replace(R.id.content_frame, fragment);
                    // The fragment transaction is committed before the button is configured;
                    // commit only schedules it.
                    ft2.commit();

                    try {
                         if (this.addOptions) {
                              AttachmentViewLayoutBinding viewBinding = this.binding;
                              if (viewBinding != null) {
                                   viewBinding.fab.show();
                                   break fabState;
                              }

                              Intrinsics.throwUninitializedPropertyAccessException("attachmentViewLayoutBinding");
                              throw null;
                         }

                         AttachmentViewLayoutBinding viewBinding = this.binding;
                         if (viewBinding != null) {
                              viewBinding.fab.hide();
                              break fabState;
                         }

                         Intrinsics.throwUninitializedPropertyAccessException("attachmentViewLayoutBinding");
                         throw null;
                    } catch (Exception e) {
                         AttachmentViewLayoutBinding viewBinding = this.binding;
                         if (viewBinding != null) {
                              viewBinding.fab.hide();
                              AssistHelper.Companion.logException(e);
                         } else {
                              Intrinsics.throwUninitializedPropertyAccessException("attachmentViewLayoutBinding");
                              throw null;
                         }
                    }
               }

               AttachmentViewLayoutBinding viewBinding = this.binding;
               if (viewBinding != null) {
                    viewBinding.fab.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public final void onClick(View view) {
                              // The click forwards only json_object and the view type, with
                              // request code 506; unlike the tab screen, no is_before or task_type
                              // extra is sent.
                              Intent i = new Intent(AttachmentsViewActivity.this, AttachmentAddActivity.class);
                              i.putExtra("json_object", AttachmentsViewActivity.this.getIntent().getStringExtra("json_object"));
                              i.putExtra("attachment_view_type", AttachmentsViewActivity.this.viewType);
                              AttachmentsViewActivity.this.startActivityForResult(i, 506);
                         }
                    });
                    return;
               } else {
                    Intrinsics.throwUninitializedPropertyAccessException("attachmentViewLayoutBinding");
                    throw null;
               }
          } catch (JSONException e) {
               throw rethrowUnchecked(e);
          }
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // On RESULT_OK the result goes to every non-null fragment held by the support manager,
          // including the one placed in content_frame; other result codes are ignored.
          if (resultCode == Activity.RESULT_OK) {
               FragmentManager fragmentManager = this.getSupportFragmentManager();
               Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
               List fragments = fragmentManager.getFragments();
               Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
               Iterator iterator = fragments.iterator();

               while(iterator.hasNext()) {
                    Object next = iterator.next();
                    Fragment f = (Fragment)next;
                    if (f != null) {
                         f.onActivityResult(requestCode, resultCode, data);
                    }
               }
          }
     }

     // Rethrows a checked exception without declaring it
     @SuppressWarnings("unchecked")
     private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
          // Erasure makes the cast do nothing at runtime, so the original JSONException is thrown
          // as is; the declared RuntimeException return value is never produced.
          throw (T) thrown;
     }
}
