/*
 * Lets the user pick one approver for each approval slot of a schedule task and then submit the
 * choices. onCreate reads the task, the schedule id and the task id from the intent, and
 * loadApprovers fetches the slots and builds the list. Tapping a row opens
 * ScheduleAssignUserSelectActivity with request code 22, and its result writes the chosen user's
 * name and id into that slot. If a result arrives before the list is built, it is held in
 * pendingSelection and applied when loading finishes. The assign button submits only once every
 * slot has a non-zero userID, then the screen returns RESULT_OK and closes.
 */
package com.symera.innomaint.feature.schedule.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ScheduleAssignApproverLayoutBinding
import com.symera.innomaint.adapters.ApproverAdapter
import com.symera.innomaint.feature.schedule.model.ApproverUserModel
import com.symera.innomaint.feature.schedule.model.RolesUserModel
import com.symera.innomaint.feature.schedule.model.ScheduleTasksModel
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.BaseActivity
import org.json.JSONArray
import org.json.JSONObject

class ScheduleAssignApprovalTaskActivity : BaseActivity(), View.OnClickListener,
    ApproverAdapter.ApproverClickListener {
    private lateinit var scheduleAssignUserLayoutBinding: ScheduleAssignApproverLayoutBinding
    private lateinit var scheduleViewModel: WorkOrderViewModel
    private lateinit var assignApproveUserAdapter: ApproverAdapter
    private lateinit var scheduleTasksModel: ScheduleTasksModel
    /**
     * Typed Any because it holds whatever JSONObject.get returns for "id"; it is sent on unchanged
     * in both payloads and in the extra for the select screen.
     */
    private lateinit var scheduleId: Any
    /**
     * One entry per approval slot, empty until loadApprovers replaces it with the server list; the
     * same list object is passed to the adapter, so edits to its entries show after
     * notifyDataSetChanged.
     */
    private var approverUsers: ArrayList<ApproverUserModel> = ArrayList()
    // A user chosen for a slot while the approvers were still loading (after a recreate), with
    // its slot; put in place once they arrive.
    private var pendingSelection: Pair<Int, RolesUserModel>? = null
    private var taskId: String = ""

    /**
     * Sends {scheduleID, taskID, users:[{user, comment}]} with the users in slot order, shows the
     * response's response.message, sets RESULT_OK and finishes.
     */
    private fun submitAssignment() {
        val assignmentPayLoad = JSONObject()
        assignmentPayLoad.put("scheduleID", scheduleId)
        assignmentPayLoad.put("taskID", taskId)

        val jsonArray = JSONArray()
        approverUsers.forEachIndexed { _, element ->
            val jObj = JSONObject()
            jObj.put("user", element.userID)
            jObj.put("comment", element.comments)
            jsonArray.put(jObj)
        }

        assignmentPayLoad.put("users", jsonArray)

        scheduleViewModel.submitToUrl(
            this, assignmentPayLoad, ApiUrls.create(false, this).assignUserForApproval
        ).observe(
            this
        ) {
            val response = it.getJSONObject("response")
            AppHelper.utils.showToast(this, response.getString("message"))
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun loadApprovers() {
        val assignmentPayLoad = JSONObject()
        assignmentPayLoad.put("scheduleID", scheduleId)
        assignmentPayLoad.put("taskID", taskId)
        // Nothing happens on an empty list: the spinner keeps refreshing and the assign button
        // stays hidden.
        scheduleViewModel.loadApprovers(this, assignmentPayLoad).observe(this) {
            if (it.isNotEmpty()) {
                scheduleAssignUserLayoutBinding.rvView.recyclerView.swipeRefresh.isRefreshing =
                    false
                scheduleAssignUserLayoutBinding.rvView.recyclerView.swipeRefresh.isEnabled =
                    false
                scheduleAssignUserLayoutBinding.btnAssign.visibility = View.VISIBLE
                approverUsers = it
                // Applies a pick made before this load, for example user 7 chosen for slot 1 is
                // written into approverUsers[1] before the adapter is built, so it shows at once.
                pendingSelection?.let { (position, user) ->
                    approverUsers[position].userName = user.username
                    approverUsers[position].userID = user.id
                }
                pendingSelection = null
                // The adapter is only built here, so the isInitialized check in onActivityResult
                // tells whether the list has loaded yet.
                assignApproveUserAdapter = ApproverAdapter(
                    approverUsers, scheduleTasksModel.task_type,
                    scheduleTasksModel.is_parallel_approval, this
                )
                scheduleAssignUserLayoutBinding.rvView.recyclerView.rvView.adapter =
                    assignApproveUserAdapter
            }
        }
    }

    private fun hideKeyboard(activity: Activity) {
        // Only hide the keyboard when some view currently has focus
        activity.currentFocus?.let {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpUI(view: View) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so clicks and scrolling still work;
            // EditTexts are skipped so that tapping one does not close its own keyboard.
            view.setOnTouchListener { _, _ ->
                hideKeyboard(this)
                false
            }
        }
        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setUpUI(innerView)
            }
        }
    }

    override fun onItemClick(position: Int, view: View) {
        val intent = Intent(this, ScheduleAssignUserSelectActivity::class.java)
        intent.putExtra("position", position)
        intent.putExtra("assign_approval", true)
        // Rewrapped as an {"id": ...} string, the same form onCreate reads from schedule_id.
        intent.putExtra("schedule_id", JSONObject().put("id", scheduleId).toString())
        intent.putExtra("task_id", taskId)
        intent.putExtra("roles_user_list", approverUsers[position].rolesuserslist)
        // 22 is the request code that onActivityResult checks; the position extra makes the round
        // trip so that the result lands in the tapped slot.
        startActivityForResult(intent, 22)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            val selectedUser = data?.getParcelableExtra<RolesUserModel>("selected_user")!!
            // Falls back to slot 0 if the result carries no position.
            val position = data.getIntExtra("position", 0)
            if (!::assignApproveUserAdapter.isInitialized) {
                pendingSelection = position to selectedUser
                return
            }
            approverUsers[position].userName = selectedUser.username
            approverUsers[position].userID = selectedUser.id
            assignApproveUserAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_assign) {
            // Stops at the first slot with userID 0, meaning no user has been picked, shows the
            // localized prompt and submits nothing.
            for (i in approverUsers) {
                if (i.userID == 0) {
                    AppHelper.utils.showToast(
                        this,
                        AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_SELECT_USER")
                    )
                    return
                }
            }
            submitAssignment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_ASSIGN_APPROVER")
        scheduleAssignUserLayoutBinding =
            DataBindingUtil.setContentView(this, R.layout.schedule_assign_approver_layout)
        // A missing extra falls back to an empty ScheduleTasksModel, whose task_type and
        // is_parallel_approval then go to the adapter.
        scheduleTasksModel = intent.getParcelableExtra("selected_tasks") ?: ScheduleTasksModel()
        scheduleId = JSONObject(intent.getStringExtra("schedule_id") ?: "{}").get("id")
        taskId = intent.getStringExtra("task_id") ?: ""
        // NewInstanceFactory.create only constructs the model and does not keep it in a
        // ViewModelStore, so a recreated activity gets a new one and loads again.
        scheduleViewModel = ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel::class.java)
        scheduleAssignUserLayoutBinding.rvView.recyclerView.rvView.layoutManager = LinearLayoutManager(this)
        scheduleAssignUserLayoutBinding.btnAssign.setOnClickListener(this)
        // The spinner stays on and the assign button stays hidden until loadApprovers receives a
        // non-empty list.
        scheduleAssignUserLayoutBinding.rvView.recyclerView.swipeRefresh.isRefreshing =
            true
        scheduleAssignUserLayoutBinding.btnAssign.visibility = View.GONE
        setUpUI(scheduleAssignUserLayoutBinding.clParent)
        // Called last because it reads scheduleId, taskId, scheduleTasksModel and the view model
        // set above.
        loadApprovers()
    }
}
