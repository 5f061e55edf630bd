/*
 * Lets the user pick a loaner asset for one schedule and returns the choice to the calling screen.
 * onCreate parses the schedule JSON from the intent, fills the header and builds an empty adapter,
 * then calls loadLoaners, which observes the view model's loaner list and swaps between the list
 * and the no-result text. The submit button leads to assignLoaner, which finds the selected
 * loaner, submits it with the schedule id, and on the reply shows its message and finishes with
 * RESULT_OK and the chosen LoanerModel as the "loaner_assets" extra.
 */
package com.symera.innomaint.feature.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.LoanerAssignLayoutBinding;
import com.symera.innomaint.feature.schedule.model.LoanerModel;
import com.symera.innomaint.adapters.LoanerAdapter;
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel;
import com.symera.innomaint.utils.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoanerAssignActivity extends BaseActivity implements LoanerAdapter.OnLoanerClickListener {
    /**
     * Starts as an empty object so the field is never null; onCreate replaces it with the parsed
     * intent extra.
     */
    private JSONObject scheduleDetails = new JSONObject();
    private LoanerAssignLayoutBinding loanerAssignLayoutBinding;
    private WorkOrderViewModel scheduleViewModel;
    private LoanerAdapter loanerAssetAdapter;
    /**
     * Loaner chosen in assignLoaner; it is kept between taps and is what the result intent carries
     * back.
     */
    private LoanerModel loanerModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setShowToolbar(true);
            AssistHelper.Companion companion = AssistHelper.companion;
            setTitle(companion.getLocalizedString(this, "ASSIST_ASSIGN_LOANER_ASSET"));
            String scheduleJson = getIntent().getStringExtra("schedule_details");
            // A missing extra parses as an empty object, but the getString and getInt calls below
            // then throw JSONException for the absent keys, and rethrow lets that escape onCreate.
            JSONObject details = new JSONObject(scheduleJson == null ? "{}" : scheduleJson);
            this.scheduleDetails = details;
            // NewInstanceFactory builds a fresh instance directly, so this view model is not kept
            // in the activity's ViewModelStore across recreation.
            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel.class);
            this.scheduleViewModel = (WorkOrderViewModel) viewModel;
            ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.loaner_assign_layout);
            LoanerAssignLayoutBinding loanerAssignLayoutBinding = (LoanerAssignLayoutBinding) viewDataBinding;
            this.loanerAssignLayoutBinding = loanerAssignLayoutBinding;
            RecyclerView recyclerView = loanerAssignLayoutBinding.inRvView.rvView;
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            TextView nameText = this.loanerAssignLayoutBinding.inHeader.txtName;
            nameText.setText(this.scheduleDetails.getString("maintenance_name"));
            TextView dateText = this.loanerAssignLayoutBinding.inHeader.txtDate;
            dateText.setText(this.scheduleDetails.getString("schedule_date"));
            TextView idText = this.loanerAssignLayoutBinding.inHeader.txtId;
            idText.setText(this.scheduleDetails.getString("schedule_reference_id"));
            Button button = this.loanerAssignLayoutBinding.btnSubmit;
            button.setText(companion.getLocalizedString(this, "ASSIST_ASSIGN"));
            // The adapter is only assigned further down, but a click can only arrive after
            // onCreate has returned, by which point it exists.
            this.loanerAssignLayoutBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // This only catches a list with no loaners at all; a non-empty list with
                    // nothing selected is caught in assignLoaner.
                    if (LoanerAssignActivity.this.loanerAssetAdapter.getLoanerList().isEmpty()) {
                        AppHelper.utils.showToast(LoanerAssignActivity.this,
                                AssistHelper.companion.getLocalizedString(LoanerAssignActivity.this,
                                        "ASSIST_PLEASE_SELECT_THE_LOANER"));
                        return;
                    }
                    LoanerAssignActivity.this.assignLoaner();
                }
            });
            // The adapter starts empty and is filled by loadLoaners; getInt throws if "asset_type"
            // is missing or not numeric.
            this.loanerAssetAdapter = new LoanerAdapter(new ArrayList<>(), this.scheduleDetails.getInt("asset_type"), this);
            RecyclerView listView = this.loanerAssignLayoutBinding.inRvView.rvView;
            listView.setAdapter(this.loanerAssetAdapter);
            SwipeRefreshLayout swipeRefreshLayout = this.loanerAssignLayoutBinding.inRvView.swipeRefresh;
            // The spinner stays on until the first result reaches the observer in loadLoaners.
            swipeRefreshLayout.setRefreshing(true);
            loadLoaners();
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    private final void loadLoaners() {
        try {
            JSONObject params = new JSONObject();
            // The schedule's "id" is copied as is, whatever its JSON type.
            params.put("id", this.scheduleDetails.get("id"));
            this.scheduleViewModel.loadLoaners(this, params).observe(this, new Observer<ArrayList<LoanerModel>>() {
                @Override
                public final void onChanged(ArrayList<LoanerModel> loaners) {
                    // With an empty result the adapter keeps its previous list and only the
                    // no-result text is shown.
                    if (!loaners.isEmpty()) {
                        LoanerAssignActivity.this.loanerAssetAdapter.updateList(loaners);
                        RecyclerView recyclerView = LoanerAssignActivity.this.loanerAssignLayoutBinding.inRvView.rvView;
                        recyclerView.setVisibility(View.VISIBLE);
                        TextView noResultText = LoanerAssignActivity.this.loanerAssignLayoutBinding.inRvView.txtNoResult;
                        noResultText.setVisibility(View.GONE);
                    } else {
                        RecyclerView recyclerView = LoanerAssignActivity.this.loanerAssignLayoutBinding.inRvView.rvView;
                        recyclerView.setVisibility(View.GONE);
                        TextView noResultText = LoanerAssignActivity.this.loanerAssignLayoutBinding.inRvView.txtNoResult;
                        noResultText.setVisibility(View.VISIBLE);
                    }
                    // The spinner stops on both paths, whether loaners came back or not.
                    SwipeRefreshLayout swipeRefreshLayout = LoanerAssignActivity.this.loanerAssignLayoutBinding.inRvView.swipeRefresh;
                    swipeRefreshLayout.setRefreshing(false);
                    SwipeRefreshLayout swipeRefreshLayout2 = LoanerAssignActivity.this.loanerAssignLayoutBinding.inRvView.swipeRefresh;
                    // Pull-to-refresh is switched off after the first result, so this screen loads
                    // its list only once.
                    swipeRefreshLayout2.setEnabled(false);
                }
            });
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    private final void assignLoaner() {
        try {
            // The loop does not break, so the last selected entry in list order wins; with entries
            // 2 and 5 selected, entry 5 is used.
            for (LoanerModel loanerModel : this.loanerAssetAdapter.getLoanerList()) {
                if (loanerModel.getSelectedStatus()) {
                    this.loanerModel = loanerModel;
                }
            }
            // The field is never cleared, so this is null only while no tap so far has found a
            // selected entry.
            if (this.loanerModel == null) {
                AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_SELECT_THE_LOANER"));
                return;
            }
            JSONObject params = new JSONObject();
            // The request carries just the schedule id and the chosen loaner's id.
            params.put("schedule_id", this.scheduleDetails.get("id"));
            params.put("loaner_asset_id", this.loanerModel.getId());
            this.scheduleViewModel.submitAction(this, params).observe(this, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject result) {
                    try {
                        // Expects the reply to hold a "response" object with a "message" string;
                        // if either is missing, getJSONObject or getString throws and the activity
                        // does not finish.
                        AppHelper.utils.showToast(LoanerAssignActivity.this, result.getJSONObject("response").getString("message"));
                        Intent intent = new Intent();
                        intent.putExtra("loaner_assets", LoanerAssignActivity.this.loanerModel);
                        LoanerAssignActivity.this.setResult(Activity.RESULT_OK, intent);
                        LoanerAssignActivity.this.finish();
                    } catch (JSONException e) {
                        throw rethrow(e);
                    }
                }
            });
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // checked exception is thrown unchanged; the RuntimeException return type lets callers
        // write "throw rethrow(e)" so the compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
