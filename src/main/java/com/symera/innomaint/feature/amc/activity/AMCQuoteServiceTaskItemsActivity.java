/*
 * Shows the service-task checklist for one quote in a vertical list. onCreate sets the toolbar and
 * a localized title, inflates the checklist layout, and reads a parcelable quote and an int
 * position from the launching intent. When no quote arrives, it uses a default-constructed model
 * instead. It then gives the RecyclerView a linear layout manager and an AmcServiceTaskAdapter
 * built from the quote and position. Each read of the binding or quote field is checked for null
 * and throws UninitializedPropertyAccessException if the field is unset.
 */
package com.symera.innomaint.feature.amc.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ActivityAmcQuoteChecklistBinding;
import com.symera.innomaint.feature.amc.adapter.AmcServiceTaskAdapter;
import com.symera.innomaint.feature.amc.model.AmcQuoteModel;
import com.symera.innomaint.utils.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AMCQuoteServiceTaskItemsActivity extends BaseActivity {
    /**
     * Set once in onCreate from the inflated layout; every later access checks it for null first.
     */
    private ActivityAmcQuoteChecklistBinding binding;
    private AmcQuoteModel amcQuote;
    /**
     * Index handed to the adapter; it is 0 when the intent has no "position" extra.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        setTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_CHECK_LIST"));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_amc_quote_checklist);
        // Throws at once if setContentView returned null, rather than failing later on the cast.
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.setConte…vity_amc_quote_checklist)");
        this.binding = (ActivityAmcQuoteChecklistBinding) binding;
        // A null intent and a missing extra both give null here, and the next check replaces that
        // null.
        AmcQuoteModel quote = getIntent() != null ? (AmcQuoteModel) getIntent().getParcelableExtra("amcQuote") : null;
        if (quote == null) {
            // no quote passed in: fall back to one with default values
            quote = new AmcQuoteModel();
        }

        this.amcQuote = quote;
        this.getIntent().getBooleanExtra("enable", false);
        this.position = this.getIntent().getIntExtra("position", 0);
        ActivityAmcQuoteChecklistBinding layoutBinding = this.binding;
        // The field was just assigned from a value checked as non-null, so this throw is not
        // reached in the normal flow.
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            throw null;
        }

        // Tells the RecyclerView that adapter changes do not resize it, so it can skip relayout of
        // itself on item updates.
        layoutBinding.rvChecklist.setHasFixedSize(true);
        ActivityAmcQuoteChecklistBinding managerBinding = this.binding;
        if (managerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            throw null;
        }

        RecyclerView recyclerView = managerBinding.rvChecklist;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "layoutBinding.rvChecklist");
        // A LinearLayoutManager with only a context lays items out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ActivityAmcQuoteChecklistBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
            throw null;
        }

        recyclerView = adapterBinding.rvChecklist;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "layoutBinding.rvChecklist");
        AmcQuoteModel currentQuote = this.amcQuote;
        if (currentQuote == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amcQuote");
            throw null;
        }
        // The adapter gets the resolved quote, which is never null at this point, and the position
        // read above.
        AmcServiceTaskAdapter adapter = new AmcServiceTaskAdapter(currentQuote, position);
        recyclerView.setAdapter(adapter);
    }
}
