/*
 * Shows the checklist of service task items for one site inspection. onCreate inflates the layout
 * and reads a SiteInsDetailModel from the "amcQuote" parcelable extra. It also reads the "enable"
 * flag, defaulting to false, and "position", defaulting to 0. These three values go into a
 * ServiceTaskItemsAdapter on rvChecklist, which has a vertical layout manager. The public fields
 * layoutBinding and siteInsDetail are assigned only in onCreate, so they are null before it runs.
 */
package com.symera.innomaint.feature.siteinspection.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ActivityAmcQuoteChecklistBinding;
import com.symera.innomaint.feature.siteinspection.model.SiteInsDetailModel;
import com.symera.innomaint.siteinspection.adapter.ServiceTaskItemsAdapter;
import com.symera.innomaint.utils.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"SetTextI18n"})
public final class SiteInsServiceTaskItemsActivity extends BaseActivity {
    public ActivityAmcQuoteChecklistBinding layoutBinding;
    public SiteInsDetailModel siteInsDetail;
    private int position;
    private boolean enabled;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowToolbar(true);
        setTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_CHECK_LIST"));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_amc_quote_checklist);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.setConte\u2026vity_amc_quote_checklist)");
        layoutBinding = (ActivityAmcQuoteChecklistBinding) binding;
        Parcelable parcelableExtra = getIntent().getParcelableExtra("amcQuote");
        // Throws when the extra is absent, so this screen cannot open without an "amcQuote" model.
        Intrinsics.checkExpressionValueIsNotNull(parcelableExtra, "intent.getParcelableExtra(\"amcQuote\")");
        siteInsDetail = (SiteInsDetailModel) parcelableExtra;
        // Passed to the adapter; an intent without "enable" gives false.
        enabled = getIntent().getBooleanExtra("enable", false);
        position = getIntent().getIntExtra("position", 0);

        RecyclerView rvChecklist = layoutBinding.rvChecklist;
        Intrinsics.checkExpressionValueIsNotNull(rvChecklist, "layoutBinding.rvChecklist");
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring itself when items change.
        rvChecklist.setHasFixedSize(true);
        layoutBinding.rvChecklist.setLayoutManager(new LinearLayoutManager(this));
        rvChecklist = layoutBinding.rvChecklist;
        Intrinsics.checkExpressionValueIsNotNull(rvChecklist, "layoutBinding.rvChecklist");
        SiteInsDetailModel siteInsDetailModel = siteInsDetail;
        if (siteInsDetailModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("siteInsDetailModel");
        } else {
            rvChecklist.setAdapter(
                    new ServiceTaskItemsAdapter(
                            siteInsDetailModel,
                            enabled,
                            position
                    )
            );
        }
    }
}
