/*
 * Swaps the current approver of a schedule task for another one. onCreate reads the approver being
 * replaced, the schedule id from a JSON object string and the task id. Tapping the assigned-to
 * field opens ScheduleAssignUserSelectActivity, and its result fills selectedUserId and the
 * field's text. Assign posts only after a replacement has been picked and a comment typed, and the
 * reply closes the screen.
 */
package com.symera.innomaint.feature.schedule.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ScheduleAssignUserLayoutBinding
import com.symera.innomaint.feature.schedule.model.AssignUserModel
import com.symera.innomaint.feature.schedule.model.TaskUserModel
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.BaseActivity
import org.json.JSONObject

/**
 * Replaces one assigned approver of an approval task: the new approver is picked from the
 * approval re-assign candidates, and the replacement is posted with a comment. Returns RESULT_OK
 * once the server answers.
 */
class ScheduleReAssignApprovalTaskActivity : BaseActivity(), View.OnClickListener {

    private lateinit var scheduleViewModel: WorkOrderViewModel
    private lateinit var binding: ScheduleAssignUserLayoutBinding
    private lateinit var selectedUser: TaskUserModel
    /**
     * Kept as Any because JSONObject.get returns the id with whatever JSON type it arrived in. It
     * goes unchanged into both the picker extra and the request.
     */
    private lateinit var scheduleId: Any
    private var taskId: String = ""
    /**
     * 0 means no replacement has been picked yet, and the Assign button refuses to submit while it
     * stays 0.
     */
    private var selectedUserId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_ASSIGN_APPROVER")
        binding = DataBindingUtil.setContentView(this, R.layout.schedule_assign_user_layout)
        selectedUser = intent.getParcelableExtra("selected_users") ?: TaskUserModel()
        scheduleId = JSONObject(intent.getStringExtra("schedule_id") ?: "{}").get("id")
        taskId = intent.getStringExtra("task_id") ?: ""
        // The factory builds a new view model on each call instead of taking one from the
        // activity's ViewModelStore, so each onCreate gets its own instance.
        scheduleViewModel = ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel::class.java)

        binding.tvAssignedTo.text = selectedUser.username
        binding.tvAssignedTo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
        binding.tvAssignedTo.setOnClickListener(this)
        binding.btnAssign.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_assigned_to -> {
                val intent = Intent(this, ScheduleAssignUserSelectActivity::class.java)
                // The schedule id is wrapped back into {"id": ...}, the same form this screen
                // reads from its own extra. Request code 22 is matched in onActivityResult.
                intent.putExtra("schedule_id", JSONObject().put("id", scheduleId).toString())
                intent.putExtra("task_id", taskId)
                intent.putExtra("assign_re_approval", true)
                intent.putExtra("user_type", selectedUser.user_type)
                intent.putExtra("role_id", selectedUser.role_id)
                startActivityForResult(intent, 22)
            }
            R.id.btn_assign -> {
                // The user check runs first, so with neither a user nor a comment only the
                // select-user message shows. The comment check compares with "" only, so a comment
                // of spaces passes.
                if (selectedUserId == 0) {
                    AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_SELECT_USER"))
                } else if (binding.edtComments.text.toString() != "") {
                    submitReAssignment()
                } else {
                    AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            // Without the extra an empty AssignUserModel is used, and its id still overwrites
            // selectedUserId.
            val assignUserModel: AssignUserModel = data?.getParcelableExtra("selected_user") ?: AssignUserModel()
            selectedUserId = assignUserModel.id
            // First and last name are joined with no space between them, then shown with the role
            // and the ticket and schedule counts.
            binding.tvAssignedTo.text = String.format(
                resources.getString(R.string.schedule_assign_user_concat), assignUserModel.fname + assignUserModel.lname,
                assignUserModel.role_name, AssistHelper.getLocalizedString(this, "ASSIST_TICKET"), assignUserModel.ticketcount,
                AssistHelper.getLocalizedString(this, "ASSIST_SCHEDULE"), assignUserModel.taskcount
            )
        }
    }

    private fun submitReAssignment() {
        val objReAssign = JSONObject()
        objReAssign.put("scheduleID", scheduleId)
        objReAssign.put("taskID", taskId)
        objReAssign.put("fk_preventive_maintenance_id", intent.getIntExtra("fk_preventive_maintenance_id", 0))
        objReAssign.put("comments", binding.edtComments.text.toString())
        objReAssign.put("userID", selectedUser.userID)
        objReAssign.put("reassignedUserID", selectedUserId)
        scheduleViewModel.submitToUrl(
            this, objReAssign, ApiUrls.getInstance(false, this).replaceUserForApprovalTaskUrl
        ).observe(this) {
            // Any reply the observer receives shows its message and closes the screen with
            // RESULT_OK, because the body's status is not read.
            AppHelper.showToast(this, it.getJSONObject("response").getString("message"))
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}
