/*
 * Shows a paged, pull-to-refresh list of tasks for one schedule type and turns each row's accept,
 * reject and start buttons into server requests through AssistViewModel. A row click stores the
 * row in taskModel and may pass through an attendance dialog first. handleTaskAction then sends
 * accept to a signature or tentative-time step, reject to a previous-task choice or a cancel
 * reason, and start to an optional QR scan followed by the checklist screen. Each reply carrying
 * task_status is written back to the local Room copy by updateTaskStatus. The list LiveData is
 * observed once per view, and later page, refresh and search requests call loadTaskList without
 * observing its result, so rows reach the adapter only through the observer that loadTasks
 * registered.
 */
package com.symera.innomaint.task.list

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TaskActions
import com.symera.innomaint.databinding.FragmentRecyclerviewBinding
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity
import com.symera.innomaint.feature.task.activity.TaskDetailsActivity
import com.symera.innomaint.feature.task.activity.TaskViewCheckListActivity
import com.symera.innomaint.feature.task.model.CheckListModel
import com.symera.innomaint.feature.task.model.RejectPreviousTaskModel
import com.symera.innomaint.feature.task.model.TaskModel
import com.symera.innomaint.feature.utils.dialog.listener.ApprovalListener
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment
import com.symera.innomaint.dialog.AttendanceUpdateDialog
import com.symera.innomaint.dialog.CancelDialogFragment
import com.symera.innomaint.dialog.RejectTaskDialog2
import com.symera.innomaint.dialog.SignatureDialog
import com.symera.innomaint.task.list.adapter.TaskListAdapter
import com.symera.innomaint.taskassist.AssistViewModel
import com.symera.innomaint.utils.NetworkChecker
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class TaskListFragment : Fragment(), TaskListAdapter.OnItemClickListener,
    ApprovalListener, CancelDialogFragment.DialogCloseListener,
    RejectTaskDialog2.RejectListener, SignatureDialog.SignatureListener,
    AttendanceUpdateDialog.DialogCloseListener {

    /**
     * Tab type read from arguments. A value of 0 sets searchType to task_search and makes
     * onViewCreated load at once.
     */
    private var scheduleType: Int = 0
    /**
     * One-based page sent as "page". The empty-state message is shown only while this is 1.
     */
    private var pageNumber: Int = 1
    /**
     * Sent as fk_equipment_traceability_id only when non-zero.
     */
    private var equipmentTraceabilityId: Int = 0
    private var searchType: String = ""
    private var filterValues: String = ""
    private var qrCode: String = ""
    private var dayCode: String = ""
    private var dashboardMode: Boolean = false
    /**
     * True after onLoadMore requests a further page, and blocks further requests. A non-empty page
     * arriving, a refresh or a search clears it.
     */
    private var loading: Boolean = false
    /**
     * -1 means no pending result. startTask stores scheduleType here, and onActivityResult acts
     * only when it still matches. setMenuVisibility resets it to -1.
     */
    private var pendingScheduleType: Int = -1
    /**
     * Set once loadTasks has registered the list observer, so setMenuVisibility and searchTasks do
     * not register a second one.
     */
    private var listObserved: Boolean = false

    private var taskAdapter: TaskListAdapter? = null
    private lateinit var binding: FragmentRecyclerviewBinding
    private lateinit var taskViewModel: AssistViewModel
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var endlessScrollListener: EndlessRecyclerViewScrollListener
    /**
     * Set by onItemClick before any action runs. Every action method reads it, so they assume a
     * row was clicked first.
     */
    private lateinit var taskModel: TaskModel

    /**
     * One shared request object. page and the search keys are overwritten in place by scrolling,
     * refresh and search.
     */
    private var requestParams: JSONObject = JSONObject()
    /**
     * Built by onAcceptClicked. updateTentativeDate adds the date later, including from the date
     * picker callback.
     */
    private var tentativeParams: JSONObject = JSONObject()

    companion object Factory {
        // Packs the values into the arguments bundle, which onViewCreated and setMenuVisibility
        // read back.
        fun newInstance(
            scheduleType: Int,
            qr_code: String,
            day_code: String,
            dashboard: Boolean,
            filterValues: String
        ): TaskListFragment {
            return TaskListFragment().apply {
                arguments = Bundle().apply {
                    putInt("schedule_type", scheduleType)
                    putString("qr_code", qr_code)
                    putString("day_code", day_code)
                    putString("filter_values", filterValues)
                    putBoolean("dashboard", dashboard)
                }
            }
        }
    }

    /**
     * Sets the in-memory status, then updates the Room row keyed by task id and schedule id with
     * the status text and colour derived from it. The safe calls skip the write if no database or
     * dao is returned.
     */
    private fun updateTaskStatus(status: Int) {
        taskModel.task_status = status
        InnomaintDatabase.getDatabase(requireActivity())?.ticketDao()?.updateLocalTask(
            taskModel.id,
            taskModel.users_schedule_id,
            taskModel.task_status,
            TaskActions.companion.getTaskStatusText(requireContext(), taskModel.task_status),
            TaskActions.companion.getTaskColor(requireContext(), taskModel.task_status)
        )
    }

    /**
     * Finishes an accept for non-signature tasks. It adds tentative_date_time to the params from
     * onAcceptClicked, sends acceptTask, and on reply shows the message and stores the returned
     * status. value is either the task's schedule_date or the formatted picker date.
     */
    private fun updateTentativeDate(value: String) {
        tentativeParams.put("tentative_date_time", value)
        try {
            taskViewModel.acceptTask(requireActivity(), tentativeParams, taskModel)
                .observe(this, object : Observer<JSONObject> {
                    override fun onChanged(response: JSONObject) {
                        response?.let {
                            AppHelper.showToast(requireActivity(), it.getString("message"))
                            updateTaskStatus(it.getInt("task_status"))
                        }
                    }
                })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Submits an accept for task_type 4. Empty remarks leave out comments, and only the first
     * attachment's files_location is sent as user_signature. For example, with no signature bitmap
     * the list is empty and only scheduleID, taskID and any comments go out.
     */
    private fun submitTaskWithAttachments(
        task: TaskModel,
        remarks: String,
        attachments: ArrayList<AttachmentsModel>
    ) {
        val requestJson = JSONObject().apply {
            put("scheduleID", task.users_schedule_id)
            put("taskID", task.id)
            if (remarks != "") {
                put("comments", remarks)
            }
            if (!attachments.isEmpty()) {
                put("user_signature", attachments[0].files_location)
            }
        }

        try {
            taskViewModel.submitAssistRequest(requireActivity(), requestJson).observe(this, object : Observer<JSONObject> {
                override fun onChanged(response: JSONObject) {
                    response?.let {
                        AppHelper.showToast(requireActivity(), it.getString("message"))
                        updateTaskStatus(it.getInt("task_status"))
                    }
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Type 4 tasks need a signature and a connection; offline shows message code 4001 instead.
     * Other types get tentativeParams. With the feature on, the picker continues the flow through
     * onDateSelected; otherwise the scheduled date is used directly.
     */
    private fun onAcceptClicked(task: TaskModel) {
        if (task.task_type == 4) {
            if (NetworkChecker(requireActivity()).isOnline()) {
                SignatureDialog(this@TaskListFragment).newInstance().show(childFragmentManager, "")
            } else {
                AssistHelper.showOfflineMessage(requireContext(), 4001)
            }
        } else {
            tentativeParams = JSONObject().apply {
                put("scheduleID", task.users_schedule_id)
                put("taskID", task.id)
            }
            if (AssistHelper.isFeatureOn(requireContext())) {
                AppHelper.showTentativeTimePicker(requireContext(), this@TaskListFragment)
            } else {
                updateTentativeDate(task.schedule_date)
            }
        }
    }

    /**
     * Type 4 rejects need the server's list of previous tasks, so a connection is required. Other
     * types open the cancel dialog with 4, whose confirmation returns through onDialogConfirmed to
     * cancelTask.
     */
    private fun onRejectClicked(task: TaskModel) {
        if (task.task_type == 4) {
            if (NetworkChecker(requireActivity()).isOnline()) {
                fetchRejectPreviousTasks()
            } else {
                AssistHelper.showOfflineMessage(requireContext(), 4002)
            }
        } else {
            CancelDialogFragment(this@TaskListFragment).newInstance(4)
                .show(childFragmentManager, "")
        }
    }

    /**
     * When canUseFeature is true, the attendance dialog runs first, carrying the action code.
     * onDialogClosed re-enters handleTaskAction only if that dialog closed successfully.
     */
    private fun onTaskActionSelected(actionType: Int) {
        if (AssistHelper.canUseFeature(requireActivity())) {
            AttendanceUpdateDialog(this@TaskListFragment)
                .withRedirectType(actionType)
                .show(childFragmentManager, "")
        } else {
            handleTaskAction(actionType)
        }
    }

    /**
     * Swaps the list for the no-result text once loading ends on page 1 with an empty adapter.
     * loadTasks switches the list back when rows arrive. It needs taskAdapter, so it must run
     * after onViewCreated builds it.
     */
    private fun observeEmptyState() {
        taskViewModel.observeLoading().observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Boolean> {
            override fun onChanged(isLoading: Boolean) {
                if (!isLoading && pageNumber == 1 && taskAdapter!!.taskList.isEmpty()) {
                    binding.swipeRefresh.isRefreshing = false
                    binding.rvView.visibility = View.GONE
                    binding.txtNoResult.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Registers the single list observer. listObserved is set before the call so a delayed
     * setMenuVisibility load cannot add another.
     */
    private fun loadTasks() {
        try {
            context?.let {
                listObserved = true
                taskViewModel.loadTaskList(it, requestParams, searchType, scheduleType)?.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<List<TaskModel>> {
                    override fun onChanged(taskList: List<TaskModel>) {
                        // Empty lists are ignored here; observeEmptyState handles the no-result
                        // case.
                        if (taskList.isNotEmpty()) {
                            // Only a further-page load set loading, so it is only cleared for
                            // pages above 1.
                            if (pageNumber > 1 && loading) {
                                loading = false
                            }
                            taskAdapter!!.updateTasks(taskList as ArrayList<TaskModel>)
                            binding.rvView.visibility = View.VISIBLE
                            binding.txtNoResult.visibility = View.GONE
                            if (binding.swipeRefresh.isRefreshing) {
                                binding.swipeRefresh.isRefreshing = false
                            }
                        }
                    }
                })
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Loads the previous tasks for taskModel, decodes them with a Gson that uses
     * NullToDashAdapterFactory, and opens RejectTaskDialog2 with them. onRejectConfirmed receives
     * the user's choice.
     */
    private fun fetchRejectPreviousTasks() {
        val requestJson = JSONObject().apply {
            put("scheduleID", taskModel.users_schedule_id)
            put("taskID", taskModel.id)
        }
        try {
            taskViewModel.loadPreviousDetails(requireContext(), requestJson).observe(this, object : Observer<JSONArray> {
                override fun onChanged(response: JSONArray) {
                    response?.let {
                        val builder = GsonBuilder().apply {
                            registerTypeAdapterFactory(NullToDashAdapterFactory())
                        }
                        val gson: Gson = builder.create()
                        val typeToken = RejectPreviousTaskTypeToken().type
                        val previousTasks: ArrayList<RejectPreviousTaskModel> = gson.fromJson(it.toString(), typeToken)

                        // Removes only the first entry whose id is "0".
                        for (task in previousTasks) {
                            if (task.id == "0") {
                                previousTasks.remove(task)
                                // Leaving the for-each right after remove avoids a
                                // ConcurrentModificationException from continuing to iterate the
                                // modified ArrayList.
                                break
                            }
                        }
                        RejectTaskDialog2(this@TaskListFragment).newInstance(previousTasks).show(childFragmentManager, "")
                    }
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Writes the signature to an external file named SIGN_ plus the current millis with a .jpg
     * extension. It hands that file to the upload dialog with request code 1002, and once the
     * dialog reports saved attachments, submits the accept with those.
     */
    private fun saveSignature(signatureBitmap: Bitmap, comments: String) {
        val attachments = ArrayList<AttachmentsModel>()
        val filePath = AppHelper.getExternalFile(requireContext(), "SIGN_${System.currentTimeMillis()}.jpg").absolutePath
        val signatureAttachment = createSignatureAttachment(signatureBitmap, filePath)
        attachments.add(signatureAttachment)
        AttachmentUploadDialogFragment(object : AttachmentUploadDialogFragment.DialogCloseListener {
            override fun onAttachmentsSaved(requestCode: Int, imagePath: String, uploadedAttachments: ArrayList<AttachmentsModel>) {
                submitTaskWithAttachments(taskModel, comments, uploadedAttachments)
            }
        }).newInstance(1002, "", attachments).show(childFragmentManager, "")
    }

    /**
     * Starts a task only when online; offline shows message code 4000. pendingScheduleType records
     * this tab so onActivityResult ignores results meant for another tab.
     */
    private fun startTask() {
        if (NetworkChecker(requireActivity()).isOnline()) {
            pendingScheduleType = scheduleType
            activity?.let { hostActivity ->
                if (AssistHelper.shouldShowForType(hostActivity, taskModel.is_service_based_on)
                    && AppHelper.getDisplayValue(taskModel.visitorId) == "--") {
                    val scanIntent = Intent(hostActivity, QRCodeSearchActivity::class.java).apply {
                        putExtra("search_type", 4)
                    }
                    hostActivity.startActivityForResult(scanIntent, 56)
                    return
                }
                openChecklist()
            }
        } else {
            AssistHelper.showOfflineMessage(requireContext(), 4000)
        }
    }

    /**
     * Sends the reason from the cancel dialog to rejectTask on the view model, then shows the
     * reply message and stores the returned status.
     */
    private fun cancelTask(reason: String) {
        val requestJson = JSONObject().apply {
            put("scheduleID", taskModel.users_schedule_id)
            put("taskID", taskModel.id)
            put("reason", reason)
        }

        try {
            taskViewModel.rejectTask(requireContext(), requestJson, taskModel).observe(viewLifecycleOwner, object : Observer<JSONObject> {
                override fun onChanged(response: JSONObject) {
                    response?.let {
                        AppHelper.showToast(requireActivity(), it.getString("message"))
                        updateTaskStatus(it.getInt("task_status"))
                    }
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Saves the bitmap to filePath. The attachment's display name, IMG plus millis with a .jpg
     * extension, is independent of the stored file's name.
     */
    private fun createSignatureAttachment(signatureBitmap: Bitmap, filePath: String): AttachmentsModel {
        val file = File(AppHelper.saveBitmapToFile(signatureBitmap, filePath) ?: "")
        val timestamp = Calendar.getInstance().timeInMillis
        val fileName = "IMG$timestamp.jpg"

        return AttachmentsModel(file.absolutePath, fileName, "image/jpeg.sign")
    }

    // Action codes: 101 accept, 102 reject, 105 start task
    private fun handleTaskAction(actionType: Int) {
        // Any other code does nothing.
        when (actionType) {
            101 -> onAcceptClicked(taskModel)
            102 -> onRejectClicked(taskModel)
            105 -> startTask()
        }
    }

    /**
     * Asks loadTaskHistory for the task's schedule, stores its task_status, and opens
     * TaskViewCheckListActivity with request code 13.
     */
    private fun openChecklist() {
        try {
            val requestJson = JSONObject().apply {
                put("scheduleID", taskModel.users_schedule_id)
                put("taskID", taskModel.id)
            }

            taskViewModel.loadTaskHistory(requireActivity(), requestJson).observe(this, object : Observer<JSONObject> {
                override fun onChanged(response: JSONObject) {
                    response?.let {
                        AppHelper.showToast(requireActivity(), it.getString("message"))
                        val schedule = it.getJSONObject("schedule")
                        updateTaskStatus(schedule.getInt("task_status"))
                        // Tags the schedule with this tab so the checklist screen receives it
                        // inside json_data.
                        schedule.put("tab_type", scheduleType)

                        // Items come from checklist_list, or only if that key is absent from
                        // spareparts. The key is removed so json_data does not carry the list
                        // twice. With neither key, an empty array decodes to an empty list.
                        var checklist = JSONArray()
                        if (schedule.has("checklist_list")) {
                            checklist = schedule.getJSONArray("checklist_list")
                            schedule.remove("checklist_list")
                        } else if (schedule.has("spareparts")) {
                            checklist = schedule.getJSONArray("spareparts")
                            schedule.remove("spareparts")
                        }

                        val gson: Gson = GsonBuilder().apply {
                            registerTypeAdapterFactory(NullToDashAdapterFactory())
                        }.create()

                        val checklistType = CheckListTypeToken().type
                        val checklistModels: ArrayList<CheckListModel> = gson.fromJson(checklist.toString(), checklistType)

                        val taskDetailIntent = Intent(activity, TaskViewCheckListActivity::class.java).apply {
                            putExtra("json_data", schedule.toString())
                            putExtra("check_list", checklistModels)
                            // Attachments can be added only for statuses that isEditableStatus
                            // accepts. problem_identified_options is true when visitorId displays
                            // as "--".
                            putExtra("attachment_add_options", TaskActions.companion.isEditableStatus(taskModel.task_status))
                            putExtra("edit_type", true)
                            putExtra("problem_identified_options", AppHelper.getDisplayValue(taskModel.visitorId).equals("--"))
                            putExtra("task_type", taskModel.task_type)
                            putExtra("task_status", taskModel.task_status)
                        }

                        startActivityForResult(taskDetailIntent, 13)
                    }
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Callback from AttendanceUpdateDialog. redirectType is the action code given to
     * withRedirectType, so a successful close resumes that action.
     */
    override fun onDialogClosed(dialogClosed: Boolean, actionSuccessfull: Boolean, redirectType: Int) {
        if (dialogClosed && actionSuccessfull) {
            handleTaskAction(redirectType)
        }
    }

    /**
     * actionType is not used; every confirmation cancels taskModel with the given reason.
     */
    override fun onDialogConfirmed(actionType: Int, reason: String) {
        cancelTask(reason)
    }

    /**
     * Stores the clicked row before dispatching, because every action reads taskModel. A tap on
     * the card itself just opens the details screen for that row.
     */
    override fun onItemClick(task: TaskModel, view: View) {
        taskModel = task
        when (view.id) {
            R.id.txt_accept -> onTaskActionSelected(101)
            R.id.txt_start_task -> onTaskActionSelected(105)
            R.id.txt_reject -> onTaskActionSelected(102)
            R.id.card_task -> {
                val taskDetailIntent = Intent(requireActivity(), TaskDetailsActivity::class.java).apply {
                    putExtra("task_list", task)
                }
                startActivity(taskDetailIntent)
            }
        }
    }

    /**
     * Formats with the pattern yyyy-MM-dd HH:mm:ssZ, so the time ends in a numeric zone offset
     * such as +0530.
     */
    override fun onDateSelected(date: Date) {
        updateTentativeDate(AppHelper.formatDate(date, "yyyy-MM-dd HH:mm:ssZ"))
    }

    override fun onRejectConfirmed(reason: String, skipTaskId: Any) {
        rejectTask(reason, skipTaskId)
    }

    /**
     * skipTaskId is Any, so == uses equals. Only the String "0" gives rejectType 1; an Int 0 or
     * any other id gives 0.
     */
    private fun rejectTask(reason: String, skipTaskId: Any) {
        val requestJson = JSONObject().apply {
            put("scheduleID", taskModel.users_schedule_id)
            put("taskID", taskModel.id)
            put("reason", reason)
            put("skipTaskID", skipTaskId)
            put("rejectType", if (skipTaskId == "0") 1 else 0)
        }

        try {
            taskViewModel.submitRemarks(requireContext(), requestJson).observe(this, object : Observer<JSONObject> {
                override fun onChanged(response: JSONObject) {
                    response?.let {
                        AppHelper.showToast(requireContext(), it.getString("message"))
                        updateTaskStatus(it.getInt("task_status"))
                    }
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * A null bitmap submits the accept with comments only and no user_signature.
     */
    override fun onSignatureSaved(signatureBitmap: Bitmap?, comments: String) {
        signatureBitmap?.let {
            saveSignature(it, comments)
        } ?: submitTaskWithAttachments(taskModel, comments, ArrayList())
    }

    /**
     * Results count only when OK and when pendingScheduleType still equals this tab's type. A
     * hidden tab's reset to -1 therefore drops them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && pendingScheduleType == scheduleType) {
            when (requestCode) {
                13 -> {
                    // When the checklist screen reports uploaded attachments, the status is left
                    // unchanged. Otherwise the returned task_status is stored, or 0 if there is no
                    // data or extra.
                    if (data == null || !data.getBooleanExtra("attachments_uploaded", false)) {
                        updateTaskStatus(data?.getIntExtra("task_status", 0) ?: 0)
                    }
                }
                56 -> {
                    val qrText = data?.getStringExtra("scanned_text")
                    // taskModel is lateinit and set only by a row click, so the scan result is
                    // ignored if no row was chosen.
                    if (::taskModel.isInitialized) {
                        // Only an exact match with the task's qrcode opens the checklist; a null
                        // scan text never matches a non-null qrcode.
                        if (qrText == taskModel.qrcode) {
                            openChecklist()
                        } else {
                            activity?.let {
                                AppHelper.showToast(it, AssistHelper.getLocalizedString(it, "ASSIST_QR_CODE_DOES_NOT_MATCH"))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the data-binding layout. binding is then used by every view update in this
        // fragment.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // NewInstanceFactory.create builds a new AssistViewModel directly, so the instance is not
        // kept in the fragment's ViewModelStore. A recreated view also starts with listObserved
        // false.
        taskViewModel = ViewModelProvider.NewInstanceFactory().create(AssistViewModel::class.java)
        listObserved = false

        scheduleType = arguments?.getInt("schedule_type", 0) ?: 0
        qrCode = arguments?.getString("qr_code") ?: ""
        dayCode = arguments?.getString("day_code") ?: ""
        dashboardMode = arguments?.getBoolean("dashboard") ?: false
        filterValues = arguments?.getString("filter_values", "") ?: ""

        if (scheduleType == 0) {
            searchType = "task_search"
        }

        // Base request: 10 rows per page, the current page and the tab type. filterValues must be
        // a JSON object holding a searchfilter object, or the JSONObject calls throw here.
        requestParams.apply {
            put("count", 10)
            put("page", pageNumber)
            put("schedule_type", scheduleType)

            if (filterValues != "") {
                put("filterdata", JSONObject(filterValues).getJSONObject("searchfilter"))
            }

            if (equipmentTraceabilityId != 0) {
                put("fk_equipment_traceability_id", equipmentTraceabilityId.toString())
            }

            if (dayCode != "") {
                put("date_range", dayCode)
            }
        }

        val adapterList = ArrayList<TaskModel>()
        taskAdapter = TaskListAdapter(adapterList, this)
        layoutManager = LinearLayoutManager(activity)

        binding.rvView.apply {
            layoutManager = this@TaskListFragment.layoutManager
            setHasFixedSize(true)
            adapter = taskAdapter
            addItemDecoration(StickyRecyclerHeadersDecoration(taskAdapter!!))
        }

        endlessScrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int, totalItemsCount: Int) {
                // A last page that is not a multiple of 10 means the end was reached. For example,
                // 20 rows requests page 3, but 15 rows stops.
                if (!loading && taskAdapter!!.taskList.size % 10 == 0) {
                    pageNumber++
                    requestParams.put("page", pageNumber)
                    // The returned LiveData is not observed here; rows arrive through the observer
                    // from loadTasks.
                    taskViewModel.loadTaskList(requireContext(), requestParams, searchType, scheduleType)
                    loading = true
                }
            }
        }

        binding.rvView.addOnScrollListener(endlessScrollListener)
        binding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (NetworkChecker(requireActivity()).isOnline()) {
                    binding.swipeRefresh.isRefreshing = true
                    // Refresh restarts from page 1 with an empty adapter, so the scroll listener's
                    // page count must restart too. loading is cleared so the next scroll can page
                    // again.
                    endlessScrollListener.resetState()
                    pageNumber = 1
                    requestParams.put("page", pageNumber)
                    loading = false

                    TaskActions.companion.updateTabType(requireContext(), scheduleType)
                    taskAdapter!!.updateTasks(ArrayList())
                    taskViewModel.loadTaskList(requireContext(), requestParams, searchType, scheduleType)
                } else {
                    // Offline, the spinner is stopped and the old rows are kept.
                    binding.swipeRefresh.isRefreshing = false
                    AppHelper.showToast(
                        requireActivity(),
                        AssistHelper.getLocalizedString(requireActivity(), "ASSIST_NO_INTERNET_CONNECTION")
                    )
                }
            }
        })

        // A QR code given at creation runs a search. Day-code, schedule type 0 and dashboard lists
        // load at once; other tabs wait for setMenuVisibility.
        if (qrCode.isNotEmpty()) {
            searchTasks(qrCode)
        } else if (dayCode != "" || scheduleType == 0 || dashboardMode) {
            binding.swipeRefresh.isRefreshing = true
            observeEmptyState()
            TaskActions.companion.updateTabType(requireActivity(), scheduleType)
            loadTasks()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Loads only when the tab becomes visible with no rows yet and its list is not yet
            // observed. A tab that already has
            // rows clears pendingScheduleType.
            if (taskAdapter == null || taskAdapter!!.taskList.isEmpty()) {
                // Runs 250 ms later. The Runnable's run is called directly inside the posted
                // lambda. The activity and listObserved checks are repeated because either may
                // change during the delay.
                Handler().postDelayed({
                    object : Runnable {
                        override fun run() {
                            if (activity != null && !listObserved) {
                                // arguments!! assumes the fragment was built with newInstance.
                                scheduleType = arguments!!.getInt("schedule_type", 0)
                                TaskActions.companion.updateTabType(requireActivity(), scheduleType)
                                binding.swipeRefresh.isRefreshing = true
                                loadTasks()
                                observeEmptyState()
                            }
                        }
                    }.run()
                }, 250)
            } else {
                pendingScheduleType = -1
            }
        } else {
            // A hidden tab drops any pending activity result.
            pendingScheduleType = -1
        }
    }

    /**
     * Starts a fresh search from page 1 with an empty adapter. It needs onViewCreated to have run,
     * because it uses binding, endlessScrollListener and taskAdapter.
     */
    fun searchTasks(searchData: String) {
        binding.swipeRefresh.isRefreshing = true
        endlessScrollListener.resetState()

        TaskActions.companion.updateTabType(requireActivity(), scheduleType)
        taskAdapter!!.updateTasks(ArrayList())
        pageNumber = 1

        requestParams.put("page", 1)

        // A fragment created with a QR code sends qr_searchdata; otherwise searchdata is sent.
        val key = if (qrCode.length > 0) "qr_searchdata" else "searchdata"
        requestParams.put(key, searchData)

        loading = false
        // Once the observer exists, only a new request is needed. Otherwise the empty-state and
        // list observers are registered, and loadTasks issues the request itself.
        if (listObserved) {
            taskViewModel.loadTaskList(requireContext(), requestParams, searchType, scheduleType)
        } else {
            observeEmptyState()
            loadTasks()
        }
    }
}
