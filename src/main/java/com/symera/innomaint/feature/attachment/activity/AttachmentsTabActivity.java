/*
 * Shows task attachments on two pager tabs, before and after the task, and opens the add screen
 * from a floating button. onCreate validates the json_object extra, splits the incoming
 * TaskAttachmentModel list by its is_before flag into AttachmentsModel lists, and builds one
 * AttachmentFragment per tab. It then sets the button's visibility and click, and calls
 * setupViewPager, which needs the binding and the tabs list already filled. Results from the add
 * screen come back through onActivityResult, which may turn them into this activity's own result
 * via loadAttachments and then hands them to every fragment.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TabsPagerAdapter;
import com.symera.innomaint.bean.TabsBean;
import com.symera.innomaint.databinding.TabbedPagerBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.attachment.model.TaskAttachmentModel;
import com.symera.innomaint.attachment.ui.AttachmentFragment;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.NetworkChecker;
import com.symera.innomaint.utils.NullToDashAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AttachmentsTabActivity extends BaseActivity {
     /**
      * Holds the before tab at index 0 and the after tab at index 1; the button's click relies on
      * this order to derive is_before from the current page.
      */
     private final ArrayList<TabsBean> tabs = new ArrayList();
     /**
      * Forwarded to the add screen; only the value 1 makes onActivityResult build a result list
      * through loadAttachments.
      */
     private int viewType;
     /**
      * Decides whether the add button is shown; the intent default is false, which keeps the
      * button hidden.
      */
     private boolean addOptions;
     private TabsPagerAdapter pagerAdapter;
     /**
      * Set once in onCreate; every access checks it and throws the uninitialized-property error
      * when it is still null.
      */
     private TabbedPagerBinding binding;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setShowToolbar(true);
          setTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_ATTACHMENTS"));
          addOptions = getIntent().getBooleanExtra("attachment_add_options", false);
          viewType = getIntent().getIntExtra("attachment_view_type", 0);

          String jsonObjectStr = getIntent().getStringExtra("json_object");
          // The JSON is parsed only to validate it and the object is discarded; a missing extra is
          // read as {}, while malformed text throws a JSONException that rethrowUnchecked passes
          // on, ending onCreate.
          try {
               new JSONObject(jsonObjectStr == null ? "{}" : jsonObjectStr);
          } catch (JSONException e) {
               throw rethrowUnchecked(e);
          }
          ArrayList initialDataFromIntent =
             getIntent().getParcelableArrayListExtra("attachments");
          // A missing attachments extra becomes an empty list, giving two empty tabs.
          final ArrayList initial =
             initialDataFromIntent == null ? new ArrayList() : initialDataFromIntent;

          ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_tabs);
          Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.setConte\u2026, R.layout.activity_tabs)");
          // Must be assigned before the button and pager setup below, since each of them reads
          // this field.
          this.binding = (TabbedPagerBinding) viewDataBinding;

          ArrayList beforeList = new ArrayList();
          ArrayList afterList = new ArrayList();

          for (Iterator iterator = initial.iterator(); iterator.hasNext(); ) {
               TaskAttachmentModel model = (TaskAttachmentModel) iterator.next();

               // Only an is_before value of exactly 1 lands in the before tab; 0 or any other
               // value, such as 2, goes to the after tab.
               if (model.is_before() == 1) {
                    // Each TaskAttachmentModel is copied into an AttachmentsModel carrying name,
                    // location, type, thumbnail, duration and size, the element type of the lists
                    // handed to AttachmentFragment.
                    beforeList.add(new AttachmentsModel(model.getItem_files_name(),
                       model.getItem_files_location(),
                       model.getFile_type(),
                       model.getThumb_image(),
                       model.getItem_files_duration(),
                       model.getItem_files_size()));
               } else {
                    afterList.add(new AttachmentsModel(model.getItem_files_name(),
                       model.getItem_files_location(),
                       model.getFile_type(),
                       model.getThumb_image(),
                       model.getItem_files_duration(),
                       model.getItem_files_size()));
               }
          }

          AttachmentFragment.Companion fragmentCompanion = AttachmentFragment.companion;
          AssistHelper.Companion assistHelper = AssistHelper.Companion;
          // The first tab gets true with the before list and the second gets false with the after
          // list; each tab title is looked up as a localized string.
          this.tabs.add(new TabsBean(fragmentCompanion.newInstance(true, beforeList),
             assistHelper.getLocalizedString(this, "ASSIST_BEFORE_TASK")));
          this.tabs.add(new TabsBean(fragmentCompanion.newInstance(false, afterList),
             assistHelper.getLocalizedString(this, "ASSIST_AFTER_TASK")));
          // Any exception while showing or hiding the button leaves it hidden and is logged, so a
          // failure here does not stop onCreate.
          try {
               if (this.addOptions) {
                    TabbedPagerBinding tabsBinding = this.binding;
                    if (tabsBinding != null) {
                         tabsBinding.fab.show();
                    } else {
                         // throwUninitializedPropertyAccessException always throws; the following
                         // throw null only tells the compiler the branch ends.
                         Intrinsics.throwUninitializedPropertyAccessException("activityTabsBinding");
                         throw null;
                    }
               } else {
                    TabbedPagerBinding tabsBinding = this.binding;
                    if (tabsBinding != null) {
                         tabsBinding.fab.hide();
                    } else {
                         Intrinsics.throwUninitializedPropertyAccessException("activityTabsBinding");
                         throw null;
                    }
               }
          } catch (Exception e) {
               TabbedPagerBinding tabsBinding = this.binding;
               if (tabsBinding != null) {
                    tabsBinding.fab.hide();
                    AssistHelper.Companion.logException(e);
               } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityTabsBinding");
                    throw null;
               }
          }

          TabbedPagerBinding tabsBinding = this.binding;
          if (tabsBinding != null) {
               // The listener reads the current page at click time, so the add screen learns which
               // tab is showing when the button is pressed.
               tabsBinding.fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                         Intent i = new Intent(AttachmentsTabActivity.this, AttachmentAddActivity.class);
                         i.putExtra("json_object", AttachmentsTabActivity.this.getIntent().getStringExtra("json_object"));
                         i.putExtra("task_type", AttachmentsTabActivity.this.getIntent().getIntExtra("task_type", 0));
                         ViewPager viewPager = AttachmentsTabActivity.this.binding.viewPager;
                         Intrinsics.checkNotNullExpressionValue(viewPager, "activityTabsBinding.viewpager");
                         // Page 0 is the before tab, so it sends is_before 1; page 1 sends 0.
                         i.putExtra("is_before", viewPager.getCurrentItem() == 0 ? 1 : 0);
                         i.putExtra("attachment_view_type", AttachmentsTabActivity.this.viewType);
                         // Request code 506 is what onActivityResult checks before calling
                         // loadAttachments.
                         AttachmentsTabActivity.this.startActivityForResult(i, 506);
                    }
               });
               // Runs last because it reads both the filled tabs list and the binding.
               setupViewPager();
          } else {
               Intrinsics.throwUninitializedPropertyAccessException("activityTabsBinding");
               throw null;
          }
     }

     /**
      * Builds a TabsPagerAdapter over tabs, attaches it to the ViewPager, links the TabLayout and
      * gives each tab a custom view from the adapter. Each binding read repeats the null check, so
      * calling this before onCreate assigns the binding throws.
      */
     private final void setupViewPager() {
          this.pagerAdapter = new TabsPagerAdapter(this.getSupportFragmentManager(), this.tabs, this, true);
          TabbedPagerBinding tabsBinding = this.binding;
          if (tabsBinding != null) {
               ViewPager viewPager = tabsBinding.viewPager;
               Intrinsics.checkNotNullExpressionValue(viewPager, "activityTabsBinding.viewpager");
               TabsPagerAdapter adapter = this.pagerAdapter;
               if (adapter != null) {
                    // Setting the offscreen limit to the page count keeps every page's fragment
                    // alive instead of destroying the one off screen; with two tabs the limit is
                    // 2.
                    viewPager.setOffscreenPageLimit(adapter.getCount());
                    tabsBinding = this.binding;
                    if (tabsBinding != null) {
                         ViewPager pager = tabsBinding.viewPager;
                         Intrinsics.checkNotNullExpressionValue(pager, "activityTabsBinding.viewpager");
                         pager.setAdapter(this.pagerAdapter);
                         tabsBinding = this.binding;
                         if (tabsBinding != null) {
                              TabLayout tabLayout = tabsBinding.tabLayout;
                              tabsBinding = this.binding;
                              if (tabsBinding != null) {
                                   // setupWithViewPager rebuilds the tabs from the adapter, which
                                   // is why custom views are applied only after this call.
                                   tabLayout.setupWithViewPager(tabsBinding.viewPager);
                                   tabsBinding = this.binding;
                                   if (tabsBinding != null) {
                                        TabLayout tabLayoutView = tabsBinding.tabLayout;
                                        // 0 and 1 are TabLayout's scrollable and fixed modes; the
                                        // two tabs added in onCreate give 2 > 3 as false, so fixed
                                        // mode is chosen.
                                        Intrinsics.checkNotNullExpressionValue(tabLayoutView, "activityTabsBinding.tabs");
                                        // Scrollable tabs when there are more than three, fixed otherwise
                                        tabLayoutView.setTabMode(this.tabs.size() > 3 ? 0 : 1);
                                        tabsBinding = this.binding;
                                        if (tabsBinding != null) {
                                             tabLayoutView = tabsBinding.tabLayout;
                                             Intrinsics.checkNotNullExpressionValue(tabLayoutView, "activityTabsBinding.tabs");
                                             int index = 0;

                                             // The tab count is read once before looping; each
                                             // index gets the adapter's createTabView result for
                                             // that same index.
                                             for(int tabCount = tabLayoutView.getTabCount(); index < tabCount; ++index) {
                                                  tabsBinding = this.binding;
                                                  if (tabsBinding != null) {
                                                       TabLayout.Tab tab = tabsBinding.tabLayout.getTabAt(index);
                                                       if (tab != null) {
                                                            TabsPagerAdapter tabAdapter = this.pagerAdapter;
                                                            if (tabAdapter == null) {
                                                                 Intrinsics.throwNpe();
                                                                 throw null;
                                                            }

                                                            tab.setCustomView(tabAdapter.createTabView(index));
                                                       } else {
                                                            // A null tab at an index below the count throws
                                                            // NullPointerException rather than being skipped.
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                       }
                                                  } else {
                                                       Intrinsics.throwUninitializedPropertyAccessException("activityTabsBinding");
                                                       throw null;
                                                  }
                                             }
                                        } else {
                                             Intrinsics.throwUninitializedPropertyAccessException("activityTabsBinding");
                                             throw null;
                                        }
                                   } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("activityTabsBinding");
                                        throw null;
                                   }
                              } else {
                                   Intrinsics.throwUninitializedPropertyAccessException("activityTabsBinding");
                                   throw null;
                              }
                         } else {
                              Intrinsics.throwUninitializedPropertyAccessException("activityTabsBinding");
                              throw null;
                         }
                    } else {
                         Intrinsics.throwUninitializedPropertyAccessException("activityTabsBinding");
                         throw null;
                    }
               } else {
                    Intrinsics.throwNpe();
                    throw null;
               }
          } else {
               Intrinsics.throwUninitializedPropertyAccessException("activityTabsBinding");
               throw null;
          }
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // Acts only on RESULT_OK; any other result code, including a cancel, is ignored after
          // the super call.
          if (resultCode == Activity.RESULT_OK) {
               // Only the add screen's request 506 combined with view type 1 turns the returned
               // data into this activity's own result.
               if (requestCode == 506 && this.viewType == 1) {
                    this.loadAttachments(data);
               }

               FragmentManager fragmentManager = this.getSupportFragmentManager();
               Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
               // Every non-null fragment the support manager holds receives the same request code,
               // result code and data.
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

     // Passes the attachments returned by the add screen on as this activity's result
     private final void loadAttachments(Intent data) {
          // A missing intent or missing attachments extra yields an empty JSONArray whose toString
          // is [], so Gson parses an empty list; otherwise the raw extra string is parsed.
          Object attachmentsArray = data == null ?
             new JSONArray() :
                (data.getStringExtra("attachments") == null ?
                   new JSONArray() :
                   data.getStringExtra("attachments"));
          // When online the payload is read directly as TaskAttachmentModel objects; offline it is
          // read as AttachmentsModel objects and converted one by one.
          if ((new NetworkChecker(this)).isOnline()) {
               GsonBuilder builder = new GsonBuilder();
               // Both branches build a Gson with NullToDashAdapterFactory registered, so each
               // parse uses the same adapter setup.
               builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
               Gson gson = builder.create();
               Object parsed = gson.fromJson(attachmentsArray.toString(),
                  (new TaskAttachmentsListTypeToken()).getType());
               // A null parse result, as Gson gives for the text null, throws NullPointerException
               // instead of setting a result.
               if (parsed != null) {
                    ArrayList attachments = (ArrayList)parsed;
                    Intent returnIntent = new Intent();
                    returnIntent.putParcelableArrayListExtra("attachments", attachments);
                    // setResult does not finish the activity; the list is delivered only when this
                    // activity later finishes.
                    this.setResult(Activity.RESULT_OK, returnIntent);
               } else {
                    Intrinsics.throwNpe();
                    throw null;
               }
          } else {
               GsonBuilder builder = new GsonBuilder();
               builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
               Gson gson = builder.create();
               Object parsed = gson.fromJson(attachmentsArray.toString(),
                  (new AttachmentsListTypeToken()).getType());
               if (parsed != null) {
                    ArrayList offlineAttachments = (ArrayList)parsed;
                    ArrayList attachments = new ArrayList();
                    Iterator iterator = offlineAttachments.iterator();

                    while(iterator.hasNext()) {
                         Object item = iterator.next();
                         AttachmentsModel a = (AttachmentsModel)item;
                         StringBuilder sb = new StringBuilder();
                         // Appending to an empty string gives the id's string form, so an id of 42
                         // becomes "42".
                         sb.append("");
                         sb.append(a.getId());
                         // Arguments go positionally into TaskAttachmentModel's constructor as id,
                         // storage path, name, size, duration, thumbnail, type and before flag, an
                         // order unlike the AttachmentsModel construction in onCreate.
                         attachments.add(
                            new TaskAttachmentModel(
                               sb.toString(),
                               a.getInternal_storage_path(),
                               a.getFiles_name(),
                               a.getFiles_size(),
                               a.getFile_duration(),
                               a.getThumb_image_file_location(),
                               a.getAttachment_type(),
                               a.is_before()));
                    }

                    Intent returnIntent = new Intent();
                    returnIntent.putParcelableArrayListExtra("attachments", attachments);
                    this.setResult(Activity.RESULT_OK, returnIntent);
               } else {
                    Intrinsics.throwNpe();
                    throw null;
               }
          }
     }

     // Rethrows a checked exception without declaring it
     @SuppressWarnings("unchecked")
     private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
          // The cast to T is erased at runtime, so the original exception propagates unchanged;
          // the RuntimeException return type only lets callers write throw rethrowUnchecked(e) so
          // the compiler sees the path end.
          throw (T) thrown;
     }

     /**
      * Token subclass that keeps ArrayList<AttachmentsModel> available to Gson at runtime for the
      * offline parse.
      */
     public static final class AttachmentsListTypeToken extends TypeToken<ArrayList<AttachmentsModel>> {
     }

     /**
      * Token subclass for the online parse, keeping ArrayList<TaskAttachmentModel> available to
      * Gson at runtime.
      */
     public static final class TaskAttachmentsListTypeToken
        extends TypeToken<ArrayList<TaskAttachmentModel>> {
     }
}
