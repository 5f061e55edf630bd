/*
 * Lets the user choose who to assign to a schedule task, or who replaces its current assignee, and
 * submits that choice with a required comment. onCreate reads the schedule id, task id and current
 * assignee from the launching intent. Tapping the assignee field opens
 * ScheduleAssignUserSelectActivity with request code 22. onActivityResult stores the chosen user's
 * id and shows a summary line. The assign button checks that a user and a comment are present,
 * then submitAssignment posts through the view model, returns RESULT_OK and closes.
 */
package com.symera.innomaint.feature.schedule.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ScheduleAssignUserLayoutBinding
import com.symera.innomaint.feature.schedule.model.AssignUserModel
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.BaseActivity
import org.json.JSONObject

class ScheduleAssignUserActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created directly through NewInstanceFactory, so it is a plain new instance held in no
     * ViewModelStore and is not kept across a configuration change.
     */
    private lateinit var scheduleViewModel: WorkOrderViewModel
    private lateinit var scheduleAssignUserLayoutBinding: ScheduleAssignUserLayoutBinding
    /**
     * Id of the user picked on the selection screen; it stays 0 until a result arrives, and the
     * assign button refuses to submit while it is 0.
     */
    private var selectedUserId = 0
    /**
     * Current assignee passed in by the caller; 0 means the task has no assignee yet, which
     * decides both the list the selection screen loads and the endpoint the submit uses.
     */
    private var assignUserId = 0
    /**
     * Holds whatever JSON value the caller stored under "id" and passes it on unchanged to the
     * selection screen and the request body.
     */
    private lateinit var scheduleId: Any
    private var taskId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_ASSIGN_USER")
        scheduleAssignUserLayoutBinding = DataBindingUtil.setContentView(this, R.layout.schedule_assign_user_layout)
        assignUserId = intent.getIntExtra("assignUserId", 0)
        // The extra must be a JSON object with an "id" key, because JSONObject.get throws when the
        // key is absent, including for the "{}" fallback.
        val objScheduleId = JSONObject(intent.getStringExtra("schedule_id") ?: "{}")
        scheduleId = objScheduleId.get("id")
        taskId = intent.getStringExtra("task_id") ?: ""
        scheduleViewModel = ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel::class.java)

        scheduleAssignUserLayoutBinding.tvAssignedTo.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            R.drawable.ic_arrow_down, 0
        )
        scheduleAssignUserLayoutBinding.btnAssign.setOnClickListener(this)
        scheduleAssignUserLayoutBinding.tvAssignedTo.setOnClickListener(this)
        setUpUI(scheduleAssignUserLayoutBinding.clParent)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setUpUI(view: View) {
        // Every view that is not an EditText hides the keyboard when touched, containers included;
        // returning false leaves the touch unconsumed, so clicks and scrolling still work.
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                hideSoftKeyboard(this)
                false
            }
        }
        // Recurses into containers so that views at any depth get the listener.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setUpUI(innerView)
            }
        }
    }

    private fun hideSoftKeyboard(activity: Activity) {
        val view = activity.currentFocus
        // Hiding needs the focused view's window token; with nothing focused the call is skipped.
        if (view != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_assigned_to -> {
                val intent = Intent(this, ScheduleAssignUserSelectActivity::class.java)
                val objScheduleId = JSONObject()
                objScheduleId.put("id", scheduleId)
                intent.putExtra("schedule_id", objScheduleId.toString())
                intent.putExtra("task_id", taskId)
                // True when there is no current assignee, so the selection screen loads from the
                // userRoles endpoint; false makes it load from userForReassign.
                intent.putExtra("assign_status", assignUserId == 0)
                startActivityForResult(intent, 22)
            }
            R.id.btn_assign -> {
                if (selectedUserId == 0) {
                    AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_SELECT_USER"))
                } else if (scheduleAssignUserLayoutBinding.edtComments.text.toString() != "") {
                    submitAssignment()
                } else {
                    AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            // A missing extra falls back to a default AssignUserModel, and that model's id becomes
            // selectedUserId.
            val assignUserModel: AssignUserModel = data?.getParcelableExtra("selected_user") ?: AssignUserModel()
            selectedUserId = assignUserModel.id

            scheduleAssignUserLayoutBinding.tvAssignedTo.text = String.format(
                resources.getString(R.string.schedule_assign_user_concat), assignUserModel.fname + assignUserModel.lname,
                assignUserModel.role_name, AssistHelper.getLocalizedString(this, "ASSIST_TICKET"), assignUserModel.ticketcount,
                AssistHelper.getLocalizedString(this, "ASSIST_SCHEDULE"), assignUserModel.taskcount
            )
        }
    }

    /**
     * Example: assignUserId 0 and selectedUserId 7 send userID 7 to assignUserForTask;
     * assignUserId 5 and selectedUserId 7 send userID 5 and reassignedUserID 7 to
     * replaceUserForTask.
     */
    private fun submitAssignment() {
        val objAssignTask = JSONObject()
        objAssignTask.put("scheduleID", scheduleId)
        objAssignTask.put("taskID", taskId)
        objAssignTask.put("comments", scheduleAssignUserLayoutBinding.edtComments.text.toString())

        val requestUrl: String
        if (assignUserId == 0) {
            objAssignTask.put("userID", selectedUserId)
            requestUrl = ApiUrls.getInstance(false, this).assignUserForTask
        } else {
            objAssignTask.put("userID", assignUserId)
            objAssignTask.put("reassignedUserID", selectedUserId)
            requestUrl = ApiUrls.getInstance(false, this).replaceUserForTask
        }
        // When the response arrives, its response.message is toasted, RESULT_OK is set with an
        // empty intent, and the screen closes.
        scheduleViewModel.submitToUrl(this, objAssignTask, requestUrl).observe(this) { toastMessage ->
            val message = toastMessage.getJSONObject("response").getString("message")
            AppHelper.showToast(this, message)
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
