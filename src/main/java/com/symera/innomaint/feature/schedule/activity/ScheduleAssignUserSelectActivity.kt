/*
 * Shows a list of users to pick from and returns the tapped user to the caller through setResult
 * under "selected_user". It runs in one of two modes. In approval mode the RolesUserModel list
 * arrives in the intent and no request is made. In every other case AssignUserModel entries are
 * loaded once through the view model, from one of three endpoints chosen by the intent flags. The
 * search menu filters the locally kept full lists and hands the adapter the filtered copy, so the
 * adapter never holds the only copy of the data.
 */
package com.symera.innomaint.feature.schedule.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding
import com.symera.innomaint.adapters.AssignUserAdapter
import com.symera.innomaint.feature.schedule.model.AssignUserModel
import com.symera.innomaint.feature.schedule.model.RolesUserModel
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.permission.ValueListener
import org.json.JSONObject
import java.util.Locale

class ScheduleAssignUserSelectActivity : BaseActivity(), AssignUserAdapter.UserClickListener {

    private lateinit var scheduleViewModel: WorkOrderViewModel
    private lateinit var activityRecyclerViewBinding: ActivityRecyclerViewBinding
    private lateinit var assignUserAdapter: AssignUserAdapter
    /**
     * Row index handed in by the caller and echoed back only when an approver is selected.
     */
    private var position: Int = 0
    private lateinit var scheduleId: Any
    /**
     * Full, unfiltered lists used as the base for every search; only filtered copies of them are
     * passed to the adapter.
     */
    private var assignUserList = ArrayList<AssignUserModel>()
    private var rolesUserList = ArrayList<RolesUserModel>()
    private var taskId: String = ""
    /**
     * These initial values are always overwritten in onCreate, where an absent extra gives false.
     */
    private var assignApproval: Boolean = true
    private var assignStatus: Boolean = true
    private var assignReApproval: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_ASSIGN_USER")
        position = intent.getIntExtra("position", 0)
        assignStatus = intent.getBooleanExtra("assign_status", false)
        assignApproval = intent.getBooleanExtra("assign_approval", false)
        assignReApproval = intent.getBooleanExtra("assign_re_approval", false)

        val objScheduleId = JSONObject(intent.getStringExtra("schedule_id") ?: "{}")
        scheduleId = objScheduleId.get("id")
        taskId = intent.getStringExtra("task_id") ?: ""
        scheduleViewModel = ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel::class.java)
        activityRecyclerViewBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_recycler_view)

        activityRecyclerViewBinding.recyclerView.rvView.layoutManager = LinearLayoutManager(this)

        // Starts empty and is filled either from the intent in approval mode or from the network
        // response.
        assignUserAdapter = AssignUserAdapter(ArrayList(), ArrayList(), this, assignApproval)
        activityRecyclerViewBinding.recyclerView.rvView.adapter = assignUserAdapter
        // Approval mode needs no request, so pull-to-refresh is switched off and the passed list
        // is shown at once.
        if (assignApproval) {
            activityRecyclerViewBinding.recyclerView.swipeRefresh.isEnabled = false
            val assignedUser = intent.getParcelableArrayListExtra<RolesUserModel>("roles_user_list") ?: ArrayList()
            rolesUserList.addAll(assignedUser)
            assignUserAdapter.updateApproverUsers(assignedUser)
        } else {
            activityRecyclerViewBinding.recyclerView.swipeRefresh.isRefreshing = true
            loadAssignUsers()
        }
    }

    private fun loadAssignUsers() {
        val objAssignedUserRequest = JSONObject()
        objAssignedUserRequest.put("scheduleID", scheduleId)
        objAssignedUserRequest.put("taskID", taskId)
        // user_type and role_id are sent only with re-approval requests, and default to 0 when the
        // caller did not supply them.
        if (assignReApproval) {
            objAssignedUserRequest.put("user_type", intent.getIntExtra("user_type", 0))
            objAssignedUserRequest.put("role_id", intent.getIntExtra("role_id", 0))
        }
        // The flags are checked in order, so re-approval wins: if it is true,
        // usersForApprovalReassignUrl is used whatever assign_status says; otherwise assign_status
        // true picks userRoles and false picks userForReassign.
        val baseApiUrl = when {
            assignReApproval -> {
                ApiUrls.getInstance(false, this).usersForApprovalReassignUrl
            }
            assignStatus -> {
                ApiUrls.getInstance(false, this).userRoles
            }
            else -> {
                ApiUrls.getInstance(false, this).userForReassign
            }
        }
        scheduleViewModel.loadAssignUsers(this, objAssignedUserRequest, baseApiUrl).observe(this) { it2 ->
            when {
                it2.isNotEmpty() -> {
                    val assignedUser = it2
                    // Appended rather than replaced, so the search base holds every non-empty list
                    // this observer delivers.
                    assignUserList.addAll(assignedUser)
                    assignUserAdapter.updateUsers(assignedUser)
                    activityRecyclerViewBinding.recyclerView.rvView.visibility = View.VISIBLE
                    activityRecyclerViewBinding.recyclerView.txtNoResult.visibility = View.GONE
                }
                else -> {
                    activityRecyclerViewBinding.recyclerView.rvView.visibility = View.GONE
                    activityRecyclerViewBinding.recyclerView.txtNoResult.visibility = View.VISIBLE
                }
            }
            // Whatever the result, the spinner stops and pull-to-refresh stays disabled, so the
            // list is loaded only from onCreate.
            activityRecyclerViewBinding.recyclerView.swipeRefresh.isRefreshing = false
            activityRecyclerViewBinding.recyclerView.swipeRefresh.isEnabled = false
        }
    }

    /**
     * Returns the approver together with the caller's position, whereas onUserClick returns the
     * user alone.
     */
    override fun onApproverUserClick(view: View, rolesUserModel: RolesUserModel) {
        val intent = Intent()
        intent.putExtra("selected_user", rolesUserModel)
        intent.putExtra("position", position)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onUserClick(view: View, assignUserModel: AssignUserModel) {
        val intent = Intent()
        intent.putExtra("selected_user", assignUserModel)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AssistHelper.setupSearchMenu(menuInflater, menu, this, object : ValueListener {
            override fun onValue(search: String) {
                applySearch(search)
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Example: typing "AN" becomes "an". In approval mode it keeps rows whose username or
     * role_name contains "an"; otherwise it keeps rows whose fname or lname does. An empty query
     * restores the full list.
     */
    fun applySearch(searchText: String) {
        val filterText = searchText.lowercase(Locale.getDefault())
        if (assignApproval) {
            assignUserAdapter.updateApproverUsers(filterRolesUsers(filterText))
        } else {
            assignUserAdapter.updateUsers(filterAssignUsers(filterText))
        }
    }

    private fun filterAssignUsers(searchText: String): ArrayList<AssignUserModel> {
        val filteredAssignUsers = ArrayList<AssignUserModel>()
        if (searchText.isEmpty()) {
            filteredAssignUsers.addAll(assignUserList)
        } else {
            assignUserList.forEach { assignUserModel ->
                if (matchesSearch(assignUserModel.fname, assignUserModel.lname, searchText)) {
                    filteredAssignUsers.add(assignUserModel)
                }
            }
        }
        return filteredAssignUsers
    }

    private fun filterRolesUsers(searchText: String): ArrayList<RolesUserModel> {
        val filteredAssignUsers = ArrayList<RolesUserModel>()
        if (searchText.isEmpty()) {
            filteredAssignUsers.addAll(rolesUserList)
        } else {
            rolesUserList.forEach { rolesUserModel ->
                if (matchesSearch(rolesUserModel.username, rolesUserModel.role_name, searchText)) {
                    filteredAssignUsers.add(rolesUserModel)
                }
            }
        }
        return filteredAssignUsers
    }

    /**
     * Both fields are lowercased with the same default locale as the query, which makes the match
     * case-insensitive for plain letters.
     */
    private fun matchesSearch(value1: String, value2: String, searchText: String): Boolean {
        return value1.lowercase(Locale.getDefault()).contains(searchText) ||
                value2.lowercase(Locale.getDefault()).contains(searchText)
    }
}
