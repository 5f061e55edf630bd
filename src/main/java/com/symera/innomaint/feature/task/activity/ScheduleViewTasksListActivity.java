/*
 * Shows the tasks of one schedule as a list. onCreate turns the schedule_id extra into a JSON
 * request, sends it through the work order view model and observes the LiveData it returns. The
 * observer parses the response's schedule object with Gson into the schedule model, an optional
 * child schedule list and the task list, then attaches the adapter. A task click opens the
 * assigned-users screen, the child schedule screen or the checklist screen. Those click paths read
 * the schedule model and child list that the observer stores, so they rely on a response having
 * been parsed first.
 */
package com.symera.innomaint.feature.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.ScheduleTextHelper;
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding;
import com.symera.innomaint.feature.schedule.activity.ScheduleViewAssignUserActivity;
import com.symera.innomaint.feature.schedule.activity.ViewChildScheduleActivity;
import com.symera.innomaint.feature.schedule.model.ChildScheduleModel;
import com.symera.innomaint.feature.schedule.model.ScheduleModel;
import com.symera.innomaint.feature.schedule.model.ScheduleTasksModel;
import com.symera.innomaint.adapters.TaskListAdapter;
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.NullToDashAdapterFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleViewTasksListActivity extends BaseActivity implements TaskListAdapter.OnItemClickListener {
  private ActivityRecyclerViewBinding activityRecyclerViewBinding;
  private WorkOrderViewModel scheduleViewModel;
  private TaskListAdapter scheduleTaskAdapter;
  /**
   * Starts empty, so the child schedule screen gets an empty list when the response has no
   * child_Schedule_list key.
   */
  private ArrayList<ChildScheduleModel> childScheduleList=new ArrayList<>();
  /**
   * Set by the observer and null until then; the checklist click path reads it.
   */
  private ScheduleModel scheduleModel;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setShowToolbar(true);
    setTitle(AssistHelper.Companion.getLocalizedString(this,"ASSIST_VIEW_ALL_TASKS"));
    ViewDataBinding databinding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view);
    this.activityRecyclerViewBinding = (ActivityRecyclerViewBinding)databinding;
    // Created directly by the factory rather than through a ViewModelProvider bound to this
    // activity, so the instance is not kept across configuration changes.
    ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel.class);
    this.scheduleViewModel = (WorkOrderViewModel)viewModel;
    // The spinner runs until the observer has parsed a response, which then stops it and disables
    // the pull gesture.
    activityRecyclerViewBinding.recyclerView.swipeRefresh.setRefreshing(true);
    activityRecyclerViewBinding.recyclerView.rvView.setLayoutManager(new LinearLayoutManager(this));
    try {
      // A missing extra falls back to an empty JSON object. The extra must hold JSON object text;
      // otherwise the JSONException is rethrown unchecked.
      loadScheduleTasks(new JSONObject(getIntent().getStringExtra("schedule_id")!=null?getIntent().getStringExtra("schedule_id"):"{}"));
    } catch (JSONException e) {
      throw throwUnchecked(e);
    }
  }

  private final void loadScheduleTasks(JSONObject jsonObject) {
    WorkOrderViewModel viewModel = this.scheduleViewModel;
    LiveData liveData = viewModel.submitWithFlag(this, jsonObject,false);
    liveData.observe(this,new Observer<JSONObject>() {
      @Override
      public final void onChanged(JSONObject t) {
        try {
          // A null emission does nothing, so the spinner keeps running.
          if (t != null) {
            // Expects response.schedule to hold the schedule fields together with schedule_list
            // and, optionally, child_Schedule_list. A missing key throws JSONException, which is
            // rethrown unchecked.
            JSONObject jsonObject = t.getJSONObject("response").getJSONObject("schedule");
            JSONArray taskArray = jsonObject.getJSONArray("schedule_list");

            // Every parse here registers the same NullToDashAdapterFactory, so null values are
            // handled alike in the schedule, child and task models.
            ScheduleViewTasksListActivity.this.scheduleModel = (ScheduleModel) new GsonBuilder().registerTypeAdapterFactory(new NullToDashAdapterFactory()).
              create().fromJson(jsonObject.toString(),(new ScheduleTypeToken()).getType());
            ScheduleViewTasksListActivity scheduleViewTasksListActivity = ScheduleViewTasksListActivity.this;
            ScheduleTextHelper.Formatter formatter = ScheduleTextHelper.formatter;
            // Fills the display texts of the schedule model before it is handed to the adapter
            // below.
            formatter.fillScheduleTexts(scheduleViewTasksListActivity, scheduleViewTasksListActivity.scheduleModel, 0);


            // The key uses a capital S. When it is absent, the child list keeps its previous
            // value, which is empty on the first response.
            if(jsonObject.has("child_Schedule_list")){
              taskArray = jsonObject.getJSONArray("child_Schedule_list");
              ScheduleViewTasksListActivity.this.childScheduleList = (ArrayList<ChildScheduleModel>) new GsonBuilder().registerTypeAdapterFactory(new NullToDashAdapterFactory()).
                create().fromJson(taskArray.toString(),(new ChildScheduleListTypeToken()).getType());
            }

            taskArray = jsonObject.getJSONArray("schedule_list");
            ArrayList<ScheduleTasksModel> scheduleTasksList = (ArrayList<ScheduleTasksModel>) new GsonBuilder().registerTypeAdapterFactory(new NullToDashAdapterFactory()).
              create().fromJson(taskArray.toString(),(new ScheduleTasksListTypeToken()).getType());
            // With no tasks no adapter is set and the list stays blank, but the spinner is still
            // stopped below.
            if (!scheduleTasksList.isEmpty()) {
             for(ScheduleTasksModel scheduleTasksModel : scheduleTasksList) {
               // Each task's partial-completion flag comes from hasCompletedTaskUser on its task
               // users, and it is set before the adapter is built so the first bind sees it.
               scheduleTasksModel.setPartiallyCompleted(ScheduleTextHelper.formatter.hasCompletedTaskUser(scheduleTasksModel.getTaskUsers()));
             }
              scheduleTaskAdapter =  new TaskListAdapter(scheduleTasksList,(ScheduleModel) scheduleModel, ScheduleViewTasksListActivity.this);
              activityRecyclerViewBinding.recyclerView.rvView.setAdapter(scheduleTaskAdapter);
            }
            activityRecyclerViewBinding.recyclerView.swipeRefresh.setRefreshing(false);
            activityRecyclerViewBinding.recyclerView.swipeRefresh.setEnabled(false);
          }
        } catch (JSONException e) {
          throw throwUnchecked(e);
        }
      }
    });
  }
  @Override
  public void onItemClick(View view, ScheduleTasksModel scheduleTasksModel) {
    Intent intent = null;
    // Dispatches on the id of the clicked view; any other id does nothing.
    switch (view.getId()) {
      case R.id.txt_view_assigned:
        intent = new Intent(this, ScheduleViewAssignUserActivity.class);
        intent.putExtra("selected_tasks",scheduleTasksModel);
        break;
      case R.id.txt_view_check_list:
        // A value of 0 opens the child schedule screen with the stored child list. Any other value
        // goes on to the checklist screen.
        if(scheduleModel.is_parent_schedule()==0) {
          intent = new Intent(this, ViewChildScheduleActivity.class);
          intent.putExtra("child_schedules",childScheduleList);
          break;
        }
        // The checklist screen gets its request body as JSON text holding the schedule id and the
        // task id.
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put("id", scheduleModel.getId());
          jsonObject.put("taskid", scheduleTasksModel.getId());
        } catch (JSONException e) {
          throw throwUnchecked(e);
        }
        Intent intent1 = new Intent(ScheduleViewTasksListActivity.this, TaskViewCheckListActivity.class);
        intent1.putExtra("json_data",jsonObject.toString());
        intent1.putExtra("check_list",new ArrayList());
        intent1.putExtra("task_type", scheduleTasksModel.getTask_type());
        intent1.putExtra("edit_type", false);
        startActivity(intent1);
        // Returns here because intent1 has already been started, and the shared startActivity
        // below would otherwise receive the still-null intent.
        return;
      default:
        return;
    }
    startActivity(intent);
  }

  // Rethrows a checked exception as is, without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws T {
    // At each call site T is inferred as RuntimeException, so the checked exception escapes
    // without a throws clause. The declared return type exists only so callers can write throw
    // throwUnchecked(e). The method never returns normally.
    throw (T) throwable;
  }
}
