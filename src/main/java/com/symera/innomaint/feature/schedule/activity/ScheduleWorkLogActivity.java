/*
 * Shows a list of work logs on a screen built from a swipe-refresh layout around a recycler view.
 * onCreate parses the "json_data" intent extra into jsonData, creates the WorkOrderViewModel and
 * the data binding, starts the refresh spinner, gives the recycler a vertical layout manager and
 * then calls loadWorkLogs. loadWorkLogs sends jsonData to the view model and observes the result.
 * Each non-null list stops and disables the spinner and installs a new WorkLogAdapter. binding and
 * scheduleViewModel must be assigned in onCreate before loadWorkLogs or getActivityBinding run,
 * because those throw when the fields are still null.
 */
package com.symera.innomaint.feature.schedule.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding;
import com.symera.innomaint.feature.ticket.model.WorkLogModel;
import com.symera.innomaint.adapters.WorkLogAdapter;
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel;
import com.symera.innomaint.utils.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ScheduleWorkLogActivity extends BaseActivity {
    /**
     * Assigned once in onCreate; other code reads it through getActivityBinding, which throws
     * while it is null.
     */
    private ActivityRecyclerViewBinding binding;
    private WorkOrderViewModel scheduleViewModel;
    /**
     * Request parameters handed to the view model; starts empty and is replaced by the parsed
     * intent extra in onCreate.
     */
    private JSONObject jsonData = new JSONObject();

    /**
     * Asks the view model for work logs matching jsonData and binds every delivered list to the
     * recycler; the observer is tied to this activity's lifecycle.
     */
    private final void loadWorkLogs() {
        WorkOrderViewModel workOrderViewModel = scheduleViewModel;
        // Throws the uninitialized-property exception if called before onCreate has assigned the
        // view model.
        if (workOrderViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
            throw null;
        }
        workOrderViewModel.loadWorkLogs(this, jsonData).observe(this, new Observer<ArrayList<WorkLogModel>>() {
            @Override
            public final void onChanged(ArrayList<WorkLogModel> arrayList) {
                // A null emission leaves the spinner running and the current list untouched.
                if (arrayList == null)
                    return;

                SwipeRefreshLayout swipeRefresh = ScheduleWorkLogActivity.getActivityBinding(ScheduleWorkLogActivity.this).recyclerView.swipeRefresh;
                Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "activityRecyclerViewBind\u2026recyclerView.swipeRefresh");
                // Pull-to-refresh is switched off after the first result, so the user cannot
                // reload by swiping.
                swipeRefresh.setEnabled(false);
                SwipeRefreshLayout swipeRefreshLayout = ScheduleWorkLogActivity.getActivityBinding(ScheduleWorkLogActivity.this).recyclerView.swipeRefresh;
                Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "activityRecyclerViewBind\u2026recyclerView.swipeRefresh");
                swipeRefreshLayout.setRefreshing(false);
                // A new adapter is built for each emission, so a later list replaces the previous
                // one rather than merging with it.
                WorkLogAdapter workLogAdapter = new WorkLogAdapter(arrayList);
                RecyclerView recyclerView = ScheduleWorkLogActivity.getActivityBinding(ScheduleWorkLogActivity.this).recyclerView.rvView;
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "activityRecyclerViewBinding.recyclerView.rvView");
                recyclerView.setAdapter(workLogAdapter);
                ViewGroup recyclerViewGroup = ScheduleWorkLogActivity.getActivityBinding(ScheduleWorkLogActivity.this).recyclerView.rvView;
                Intrinsics.checkExpressionValueIsNotNull(recyclerViewGroup, "activityRecyclerViewBinding.recyclerView.rvView");
                recyclerViewGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The whole body is wrapped so the checked JSONException from parsing can escape through
        // sneakyThrow without a throws clause.
        try {
            super.onCreate(bundle);
            setShowToolbar(true);
            setTitle(AssistHelper.Companion.getLabel(this, "ASSIST_WORK_LOG"));
            String stringExtra = getIntent().getStringExtra("json_data");
            // A missing extra falls back to "{}", giving an empty request object; malformed JSON
            // throws and is rethrown unchanged.
            jsonData = new JSONObject(stringExtra == null ? "{}" : stringExtra);
            // Creating through the factory directly yields a fresh instance on each onCreate that
            // is not kept in the activity's ViewModelStore.
            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider.NewIns\u2026uleViewModel::class.java)");
            scheduleViewModel = (WorkOrderViewModel) viewModel;
            ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view);
            Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.setConte\u2026t.activity_recycler_view)");
            ActivityRecyclerViewBinding activityRecyclerViewBinding = (ActivityRecyclerViewBinding) binding;
            this.binding = activityRecyclerViewBinding;
            if (activityRecyclerViewBinding != null) {
                SwipeRefreshLayout swipeRefresh = activityRecyclerViewBinding.recyclerView.swipeRefresh;
                Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "activityRecyclerViewBind\u2026recyclerView.swipeRefresh");
                // The spinner stays on until the observer in loadWorkLogs receives its first
                // non-null list.
                swipeRefresh.setRefreshing(true);
                ActivityRecyclerViewBinding activityRecyclerViewBinding2 = this.binding;
                if (activityRecyclerViewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
                    throw null;
                }
                RecyclerView recyclerView = activityRecyclerViewBinding2.recyclerView.rvView;
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "activityRecyclerViewBinding.recyclerView.rvView");
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // Called last because the observer callback reads the binding through
                // getActivityBinding.
                loadWorkLogs();
                return;
            }
            // Reached only when the cast binding is null.
            Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
            throw null;
        } catch (Throwable throwable) {
            // The generic type is inferred as RuntimeException, so the original throwable
            // propagates as-is; the outer throw never runs and only ends the catch block.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception (e.g. from JSON parsing) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static accessor used by the observer callback; returns the binding or throws the
     * uninitialized-property exception.
     */
    public static final ActivityRecyclerViewBinding getActivityBinding(ScheduleWorkLogActivity scheduleWorkLogActivity) {
        ActivityRecyclerViewBinding activityRecyclerViewBinding = scheduleWorkLogActivity.binding;
        if (activityRecyclerViewBinding != null)
            return activityRecyclerViewBinding;

        Intrinsics.throwUninitializedPropertyAccessException("activityRecyclerViewBinding");
        throw null;
    }
}
