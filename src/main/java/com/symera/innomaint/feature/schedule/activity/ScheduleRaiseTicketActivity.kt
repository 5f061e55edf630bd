/*
 * Shows the checklist items of one schedule task that were flagged with a problem, so that tickets
 * can be raised for them. onCreate reads the task JSON from the launching intent and fills the
 * header with the checklist name and the looked-up task type label. It then calls loadCheckList,
 * which observes the view model's checklist data. Each non-empty emission is filtered to problem
 * items, appended to checkListItems and shown through TaskSheetListAdapter, with this activity as
 * the click listener. Tapping an item's attachment view opens AttachmentsTabActivity with a JSON
 * of the keys that link that item to the schedule.
 */
package com.symera.innomaint.feature.schedule.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityTaskRaiseTicketsBinding
import com.symera.innomaint.feature.attachment.activity.AttachmentsTabActivity
import com.symera.innomaint.feature.task.model.CheckListModel
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel
import com.symera.innomaint.task.list.adapter.TaskSheetListAdapter
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.database.DatabaseUtils
import org.json.JSONObject

class ScheduleRaiseTicketActivity  : BaseActivity(), TaskSheetListAdapter.OnItemClickListener {

    private lateinit var binding: ActivityTaskRaiseTicketsBinding
    private lateinit var scheduleViewModel: WorkOrderViewModel
    private var taskType = 0
    private lateinit var taskSheetItemAdapter: TaskSheetListAdapter

    /**
     * Parsed from the json_data extra in onCreate and read again by onItemClick for the schedule
     * ids.
     */
    private var taskData = JSONObject()
    /**
     * Holds only problem items, and both the adapter and hasUnraisedItems work on this list.
     */
    private var checkListItems = ArrayList<CheckListModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        setTitle(
            AssistHelper.getLocalizedString(
                this, "ASSIST_RAISE_TICKET"
            )
        )

        binding = DataBindingUtil.setContentView(this, R.layout.activity_task_raise_tickets)
        // A missing extra becomes an empty object, but the getInt and getString calls below throw
        // JSONException unless task_type and checklist_name are present.
        taskData = JSONObject(intent.getStringExtra("json_data") ?: "{}")

        taskType =
            taskData.getInt("task_type")

        scheduleViewModel = ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel::class.java)

        binding.inAssetHeading.txtModel.text = taskData.getString("checklist_name")

        // The serial number slot shows the lookup label for the task type; for example, taskType 3
        // is looked up under the key "3".
        binding.inAssetHeading.txtSerialNo.text = DatabaseUtils.getLookUpLabel(
            this,
            LookupKeys.INSTANCE.getAssetScheduleTaskType(),
            taskType.toString()
        )

        // The spinner stays on until the observer receives a non-empty list.
        binding.inRvView.swipeRefresh.isRefreshing = true
        binding.inRvView.rvView.layoutManager = LinearLayoutManager(this)

        loadCheckList(taskData)

    }

    private fun loadCheckList(json: JSONObject) {
        scheduleViewModel.loadCheckLists(this, json)
            .observe(this, object : Observer<ArrayList<CheckListModel>> {
                override fun onChanged(value: ArrayList<CheckListModel>) {
                    // An empty emission changes nothing: the spinner keeps running and neither the
                    // list nor the no-result text is switched.
                    if (value.isNotEmpty()) {
                        binding.inRvView.swipeRefresh.isRefreshing = false
                        binding.inRvView.swipeRefresh.isEnabled = false
                        checkListItems.addAll(filterProblemItems(value))

                        // Items may arrive yet all be filtered out, and that case leads to the
                        // no-result branch.
                        if (checkListItems.isNotEmpty()) {
                            taskSheetItemAdapter = TaskSheetListAdapter(
                                checkListItems, taskType, 0, false, true,
                                this@ScheduleRaiseTicketActivity,
                                showProblemSection = true
                            )
                            binding.inRvView.rvView.adapter = taskSheetItemAdapter
                            binding.inRvView.rvView.visibility = View.VISIBLE
                            binding.inRvView.txtNoResult.visibility = View.GONE
                            // The bottom bar is shown only while at least one listed item still
                            // has no raised id.
                            if (hasUnraisedItems()) {
                                binding.clBottom.visibility = View.VISIBLE
                            } else {
                                binding.clBottom.visibility = View.GONE
                            }

                        } else {
                            binding.inRvView.rvView.visibility = View.GONE
                            binding.inRvView.txtNoResult.visibility = View.VISIBLE
                        }
                    }

                }
            })
    }

    private fun hasUnraisedItems(): Boolean {
        for (checkListModel in checkListItems) {
            // Returns on the first item whose raised_id equals the empty string; an empty list
            // gives false.
            if (checkListModel.raised_id == "")
                return true
        }
        return false
    }

    override fun onItemClick(checkListModel: CheckListModel, position: Int, view: View) {
        when (view.id) {
            R.id.tv_attachment -> {
                val params = JSONObject()
                // The schedule ids are copied only when the task JSON has them, so absent keys are
                // left out of params rather than sent as null.
                if (taskData.has("users_schedule_id")) {
                    params.put(
                        "fk_users_schedule_id", taskData.get("users_schedule_id")
                    )
                }
                if (taskData.has("id")) {
                    params.put(
                        "fk_schedule_checklist_answers_id", taskData.get("id")
                    )
                }
                params.put(
                    "fk_schedule_check_list_item_master_id",
                    checkListModel.fk_schedule_check_list_item_master_id
                )
                // Spare part fields are added only for task type 5; for other types params holds
                // just the schedule ids, the item master id and the status.
                if (taskType == 5) {
                    params.put(
                        "fk_schedule_spare_parts_id", checkListModel.id
                    )
                    params.put(
                        "spare_qty", checkListModel.spare_qty
                    )
                    params.put(
                        "fk_equipment_spareparts_id", checkListModel.fk_equipment_spareparts_id
                    )
                }
                params.put("status", 0)

                val intent = Intent(this, AttachmentsTabActivity::class.java)
                intent.putExtra("attachments", checkListModel.attachments)
                intent.putExtra("task_type", taskType)
                intent.putExtra("attachment_add_options", false)
                intent.putExtra("json_object", params.toString())
                intent.putExtra("attachment_view_type", 1)
                startActivityForResult(intent, 506)
            }
        }
    }

    // Keeps only the items whose problem status is set, either as 1 or as true
    private fun filterProblemItems(items: ArrayList<CheckListModel>): ArrayList<CheckListModel> {
        val filteredItems = ArrayList<CheckListModel>()
        for (checkListModel in items) {
            // problem_status may be a Number or a Boolean: 1 or 1.0 pass through toInt and true
            // passes as a Boolean, while 0, 2, false, null or the string "1" are dropped.
            if ((checkListModel.problem_status as? Number)?.toInt() == 1 || (checkListModel.problem_status is Boolean && checkListModel.problem_status as Boolean)) {
                filteredItems.add(checkListModel)
            }
        }
        return filteredItems
    }

}
