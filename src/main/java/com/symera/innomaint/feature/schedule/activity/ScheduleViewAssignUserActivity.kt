/*
 * Lists the users assigned to a schedule task, sorted by task sequence, and lets one be handed to
 * ScheduleReAssignApprovalTaskActivity for reassignment. onCreate picks the title from the task
 * type, sorts the task's users in place and binds them to TaskUserAdapter with this activity as
 * the listener. onEditClick forwards the schedule id, the task id and the preventive maintenance
 * id from the launching intent. A successful return from that screen is passed back as RESULT_OK
 * before this one closes.
 */
package com.symera.innomaint.feature.schedule.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding
import com.symera.innomaint.feature.schedule.model.ScheduleTasksModel
import com.symera.innomaint.feature.schedule.model.TaskUserModel
import com.symera.innomaint.adapters.TaskUserAdapter
import com.symera.innomaint.utils.BaseActivity
import org.json.JSONObject

class ScheduleViewAssignUserActivity : BaseActivity(), TaskUserAdapter.OnUserClickListener {

    lateinit var binding: ActivityRecyclerViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        // A missing extra falls back to an empty ScheduleTasksModel, so the screen still builds.
        val selectedTask = intent.getParcelableExtra<ScheduleTasksModel>("selected_tasks") ?: ScheduleTasksModel()
        setTitle(
            if (selectedTask.task_type == 4) {
                AssistHelper.getLocalizedString(
                    this, "ASSIST_ASSIGNED_APPROVERS"
                )
            } else {
                AssistHelper.getLocalizedString(
                    this, "ASSIST_ASSIGNED_USERS"
                )
            }
        )

        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view)

        binding.recyclerView.swipeRefresh.isEnabled = false
        binding.recyclerView.rvView.visibility = View.VISIBLE
        binding.recyclerView.txtNoResult.visibility = View.GONE
        binding.recyclerView.rvView.layoutManager = LinearLayoutManager(this)

        val allowReAssign = intent.getBooleanExtra("reassign_approver", false)

        // Users are shown in the order of their task sequence
        val sortedUsers = selectedTask.taskUsers

        val comparator: Comparator<TaskUserModel> =
            Comparator { user1, user2 -> (user1?.task_sequence as Int).compareTo(user2?.task_sequence as Int) }
        sortedUsers.sortWith(comparator)

        val taskUserAdapter =
            TaskUserAdapter(sortedUsers, selectedTask.task_type, selectedTask.is_parallel_approval, allowReAssign, this)
        binding.recyclerView.rvView.adapter = taskUserAdapter
    }

    override fun onEditClick(view: View, scheduleTasksModel: TaskUserModel) {
        // The schedule_id extra is a JSON string, and get throws JSONException if it lacks id;
        // only the id is re-wrapped for the next screen.
        val scheduleId = JSONObject(intent.getStringExtra("schedule_id") ?: "{}").get("id")
        val taskId = intent.getStringExtra("task_id") ?: ""

        val intent = Intent(this, ScheduleReAssignApprovalTaskActivity::class.java)
        intent.putExtra("selected_users", scheduleTasksModel)
        intent.putExtra("schedule_id", JSONObject().put("id", scheduleId).toString())
        intent.putExtra("task_id", taskId)
        // this.intent is the launching intent, because the local val named intent shadows it here;
        // 0 is passed when the id extra is missing.
        intent.putExtra("fk_preventive_maintenance_id", this.intent.getIntExtra("fk_preventive_maintenance_id", 0))
        startActivityForResult(intent, 153)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 153 with RESULT_OK is handled, so a cancelled reassignment leaves this
        // screen open.
        if (requestCode == 153 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK, Intent())
            finish()
        }
    }

}
