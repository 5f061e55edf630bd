/*
 * Drives one work order through loading, editing and a decision. onCreate turns the intent into id
 * and status, derives the approveMode and editable flags, builds the adapter and buttons, then
 * calls loadWorkOrder. Its reply fills the group spinner, the spare catalogue and the two shown
 * lists, and picking another group reloads the items through loadGroupItems. The shown lists are
 * emptied and refilled in place rather than replaced, each time followed by showItems, so the list
 * objects handed to the adapter stay the ones that change. Submit, approve and reject all end in
 * finishWithReply.
 */
package com.symera.innomaint.feature.workorder.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.WorkOrderJsonHelper
import com.symera.innomaint.databinding.WorkOrderApprovalBinding
import com.symera.innomaint.feature.workorder.model.WorkOrderGroupModel
import com.symera.innomaint.feature.workorder.model.WorkOrderItemsModel
import com.symera.innomaint.feature.workorder.model.WorkOrderSpareModel
import com.symera.innomaint.feature.workorder.spare.WorkOrderItemsAdapter
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Work order of a schedule ("work_order_type" 1) or a ticket (2); "json_object" carries the id,
 * work_order_status and the task or ticket status. The screen loads the work order groups, the
 * chosen group's items and the spare replacements; an engineer edits and submits them, a manager
 * approves or rejects a submitted one. The caller gets "work_order_id" and "work_order_status"
 * back (request 505).
 */
class WorkOrderActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: WorkOrderApprovalBinding
    private lateinit var workOrderViewModel: WorkOrderViewModel
    private lateinit var workOrderAdapter: WorkOrderItemsAdapter
    /**
     * 1 for a schedule, 2 for a ticket. It selects the request keys and URLs in every call below.
     */
    private var workOrderType = 1
    /**
     * Keeps the id with whatever JSON type it arrived in, and it is put back into requests
     * unchanged.
     */
    private var id: Any = 0
    /**
     * Stays 0 until a loadWorkOrder reply carries a workorder object. Submit, approve and reject
     * send whatever it holds.
     */
    private var workOrderId = 0
    private var workOrderStatus = 0
    private var parentStatus = 0
    private var approveMode = false
    private var editable = false
    private var workOrderItems: ArrayList<WorkOrderItemsModel> = arrayListOf()
    private var spareItems: ArrayList<WorkOrderSpareModel> = arrayListOf()
    /**
     * The spare catalogue from the reply, used only to feed the spare picker. spareItems holds the
     * spares added to this work order.
     */
    private var spareList: ArrayList<WorkOrderSpareModel> = arrayListOf()
    private var groups: ArrayList<WorkOrderGroupModel> = arrayListOf()
    /**
     * Compared through toString everywhere, so a group id 5 and "5" count as the same group.
     */
    private var selectedGroupId: Any = 0

    /**
     * These subclasses capture the generic list type, so Gson can build typed lists from the reply
     * arrays.
     */
    private class GroupListTypeToken : TypeToken<ArrayList<WorkOrderGroupModel>>()
    private class SpareListTypeToken : TypeToken<ArrayList<WorkOrderSpareModel>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_WORK_ORDER")
        binding = DataBindingUtil.setContentView(this, R.layout.workorder_layout)
        workOrderViewModel = ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel::class.java)

        workOrderType = intent.getIntExtra("work_order_type", 1)
        val data = JSONObject(intent.getStringExtra("json_object") ?: "{}")
        /**
         * opt gives null for a missing key, so the id falls back to 0.
         */
        id = data.opt("id") ?: 0
        workOrderStatus = data.optInt("work_order_status", 0)
        parentStatus = if (workOrderType == 1) data.optInt("task_status", 0) else data.optInt("ticket_status", 0)

        // A submitted work order (status 3) is approved or rejected by a manager; one that is not
        // yet active can still be edited by the engineer.
        approveMode = WorkOrderJsonHelper.canEditWorkOrder(this, workOrderStatus)
        /**
         * editable needs approveMode to be false, so the two flags are never both true. Example:
         * status 3 with canEditWorkOrder false sets neither flag, and the bottom bar stays hidden.
         */
        editable = !approveMode && !WorkOrderJsonHelper.isActiveStatus(workOrderStatus) && workOrderStatus != 3

        binding.labelWorkOrderApproval.text = AssistHelper.getLocalizedString(this, "ASSIST_WORK_ORDER")
        binding.rvView.layoutManager = LinearLayoutManager(this)
        /**
         * The parent status fills exactly one of the last two arguments, chosen by type. A
         * schedule with task_status 4 passes 0 and 4; a ticket with ticket_status 4 passes 4 and
         * 0.
         */
        workOrderAdapter = WorkOrderItemsAdapter(workOrderItems, spareItems, workOrderStatus, editable,
            binding.tvTotalAmount, if (workOrderType == 2) parentStatus else 0, if (workOrderType == 1) parentStatus else 0)
        /**
         * With stable ids RecyclerView can match rows across the notifyDataSetChanged calls in
         * showItems.
         */
        workOrderAdapter.setHasStableIds(true)
        binding.rvView.adapter = workOrderAdapter

        if (approveMode) {
            binding.btnLeft.text = AssistHelper.getLocalizedString(this, "ASSIST_REJECT")
            binding.btnRight.text = AssistHelper.getLocalizedString(this, "ASSIST_APPROVE")
        } else {
            binding.btnLeft.text = AssistHelper.getLocalizedString(this, "ASSIST_ADD_SPARE_PARTS")
            binding.btnRight.text = AssistHelper.getLocalizedString(this, "ASSIST_SUBMIT")
        }
        binding.bottomLayout.visibility = if (approveMode || editable) View.VISIBLE else View.GONE
        binding.btnLeft.setOnClickListener(this)
        binding.btnRight.setOnClickListener(this)
        /**
         * Disabling only blocks taps; setSelection from code still reaches the listener below.
         */
        binding.spinnerWorkOrderGroup.isEnabled = editable
        binding.spinnerWorkOrderGroup.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
                // The group the work order already has is shown as loaded; another one loads its
                // items.
                if (groups[position].id.toString() != selectedGroupId.toString()) {
                    // Example: when the first reply has no items, selectedGroupId stays 0. The
                    // spinner then first reports position 0, and if that group has id 7 its items
                    // are loaded. A setSelection to the group already saved finds a match and
                    // loads nothing.
                    selectedGroupId = groups[position].id
                    loadGroupItems()
                }
            }

            // Nothing is cleared here: the current group and its items stay.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        loadWorkOrder()
    }

    private fun urls(): ApiUrls = ApiUrls.getInstance(false, this)

    private fun loadWorkOrder() {
        val request = JSONObject()
        // The id goes under schedule_id or ticket_id, matching the URL chosen with it.
        val url = if (workOrderType == 1) {
            request.put("schedule_id", id)
            urls().workOrderGroupListForSchedule
        } else {
            request.put("ticket_id", id)
            urls().workOrderGroupListForTicket
        }
        workOrderViewModel.loadFromUrl(this, url, request).observe(this) { response ->
            try {
                if (response.has("workorder")) {
                    val workOrder = WorkOrderJsonHelper.parseWorkOrder(response)
                    workOrderId = workOrder.id
                    binding.workOrderHeading.txtWoReference.text = workOrder.workorder_reference_number
                }
                val gson = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create()
                if (response.has("work_order_group")) {
                    // groups is reassigned rather than refilled, and the spinner gets a new
                    // ArrayAdapter over the new list right after.
                    groups = gson.fromJson(response.getJSONArray("work_order_group").toString(), GroupListTypeToken().type)
                    if (response.has("work_order_items")) {
                        // The saved group is taken only when the reply already has items. A work
                        // order without items therefore starts with no group matched.
                        selectedGroupId = response.optJSONObject("workorder")?.opt("fk_work_order_group_id") ?: 0
                    }
                    binding.spinnerWorkOrderGroup.adapter =
                        ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, groups)
                    val index = groups.indexOfFirst { it.id.toString() == selectedGroupId.toString() }
                    // index is -1 when no group matches, and the spinner then stays at its default
                    // position.
                    if (index >= 0) binding.spinnerWorkOrderGroup.setSelection(index)
                }
                binding.clWorkOrderGroup.visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
                if (response.has("spare_list")) {
                    // The catalogue is read with the same null-handling factory as the groups.
                    spareList = gson.fromJson(response.getJSONArray("spare_list").toString(), SpareListTypeToken().type)
                }
                if (response.has("work_order_items")) {
                    // Items and spares are each replaced only when the reply carries their key;
                    // otherwise their earlier contents stay.
                    workOrderItems.clear()
                    workOrderItems.addAll(WorkOrderJsonHelper.parseWorkOrderItems(response))
                }
                if (response.has("spare_replacement")) {
                    spareItems.clear()
                    spareItems.addAll(WorkOrderJsonHelper.parseSpareList(response))
                }
                showItems()
            } catch (e: Exception) {
                AssistHelper.logException(e)
            }
        }
    }

    private fun loadGroupItems() {
        // The group id goes under id, and the parent id under schedule_id or ticket_id, picked by
        // type.
        val request = JSONObject().put("id", selectedGroupId).put(if (workOrderType == 1) "schedule_id" else "ticket_id", id)
        val url = if (workOrderType == 1) urls().workOrderItems else urls().ticketWorkOrderItems
        workOrderViewModel.loadFromUrl(this, url, request).observe(this) { response ->
            try {
                // The list is cleared before the check, so a reply without work_order_items shows
                // the group as empty. spareItems is not touched.
                workOrderItems.clear()
                if (response.has("work_order_items")) {
                    workOrderItems.addAll(WorkOrderJsonHelper.parseWorkOrderItems(response))
                }
                showItems()
            } catch (e: Exception) {
                AssistHelper.logException(e)
            }
        }
    }

    private fun showItems() {
        workOrderAdapter.notifyDataSetChanged()
        // The empty state needs both lists empty, so one spare with no items still shows the list.
        val empty = workOrderItems.isEmpty() && spareItems.isEmpty()
        binding.rvView.visibility = if (empty) View.GONE else View.VISIBLE
        binding.txtNoResult.visibility = if (empty) View.VISIBLE else View.GONE
        binding.txtNoResult.text = AssistHelper.getLocalizedString(this, "ASSIST_NO_RESULTS_FOUND")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In approve mode this button sends 2, a rejection. Otherwise it opens the spare
            // picker with the catalogue, and the answer comes back to onActivityResult under
            // request 22.
            R.id.btn_left -> if (approveMode) acceptOrReject(2) else {
                startActivityForResult(Intent(this, SpareSelectActivity::class.java).putParcelableArrayListExtra("spare_list", spareList), 22)
            }
            // In approve mode this button sends 1, an approval; in edit mode it submits.
            R.id.btn_right -> if (approveMode) acceptOrReject(1) else submitWorkOrder()
        }
    }

    private fun submitWorkOrder() {
        // With nothing to submit, the no-results message is shown and no request is sent.
        if (workOrderItems.isEmpty() && spareItems.isEmpty()) {
            AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_NO_RESULTS_FOUND"))
            return
        }
        val items = WorkOrderJsonHelper.buildWorkOrderItemsJson(workOrderItems)
        val spares = WorkOrderJsonHelper.buildSpareJson(spareItems)
        // Each helper returns a sub_total and a json_array. Example: an items sub_total of "120.5"
        // and a spares sub_total of "30" give a grand_total of "150.5", sent as a string.
        val subTotal = AppHelper.utils.parseDoubleOrZero(items["sub_total"]) + AppHelper.utils.parseDoubleOrZero(spares["sub_total"])
        // workorder_id is 0 when the loaded reply had no work order.
        val request = JSONObject()
            .put(if (workOrderType == 1) "schedule_id" else "ticket_id", id)
            .put("workorder_id", workOrderId)
            .put("work_order_group_id", selectedGroupId)
            .put("work_order_items", JSONArray(items["json_array"]))
            .put("spare_replacement", JSONArray(spares["json_array"]))
            .put("grand_total", subTotal.toString())
        val url = if (workOrderType == 1) urls().saveScheduleWorkOrderItems else urls().saveTicketWorkOrderItems
        workOrderViewModel.submitToUrl(this, request, url).observe(this) { reply ->
            finishWithReply(reply)
        }
    }

    /**
     * approve is 1 to approve and 2 to reject, as the two buttons pass it.
     */
    private fun acceptOrReject(approve: Int) {
        val request = JSONObject()
            .put(if (workOrderType == 1) "schedule_id" else "ticket_id", id)
            .put("workorder_id", workOrderId)
            .put("approve", approve)
        val url = if (workOrderType == 1) urls().acceptOrRejectWorkOrder else urls().acceptOrRejectWorkOrderForTicket
        workOrderViewModel.submitToUrl(this, request, url).observe(this) { reply ->
            finishWithReply(reply)
        }
    }

    /**
     * Shows the reply's message; an accepted reply hands the new work order id and status back to
     * the caller, a refused one keeps the screen open.
     */
    private fun finishWithReply(reply: JSONObject) {
        try {
            // A reply without response throws here. The catch logs it, and the screen stays open
            // with no toast.
            val response = reply.getJSONObject("response")
            AppHelper.utils.showToast(this, response.optString("message"))
            // The toast comes first, so a refused reply still shows its message.
            if (!reply.getBoolean("status")) return
            val intent = Intent()
            // Fields missing from the reply fall back to the values this screen loaded with.
            intent.putExtra("work_order_id", response.optInt("work_order_id", workOrderId))
            intent.putExtra("work_order_status", response.optInt("work_order_status", workOrderStatus))
            setResult(Activity.RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            // A result without the extra is ignored.
            val spare = data?.getParcelableExtra<WorkOrderSpareModel>("selected_spare") ?: return
            // Each pick is appended, so the same spare picked twice appears twice.
            spareItems.add(spare)
            showItems()
        }
    }
}
