/*
 * Builds a ticket-creation form as a list of SelectModel rows shown by SelectTypeAdapter, where
 * each row is told apart by its request_code and the set of rows changes with the chosen service
 * type, customer, location or service package. Startup loads customers and locations, builds the
 * default asset-based form, and fetches customer details when there is only one customer. Choices
 * made in SelectionDialogFragment come back through openSelectionDialog, rewrite selectModels and
 * then refresh the adapter. A QR scan chains three lookups: serial number, then asset, then
 * filling the rows. Submitting either opens RaiseTickets or SelfDiagnosisActivity with the
 * collected search data for asset-based tickets, or, when the title and comments fields are
 * showing, uploads attachments and posts the ticket itself and shows the outcome in a bottom
 * sheet. The paths share state in selectModels, attachments, servicePackageModel, serialNoModel
 * and serialNumbers.
 */
package com.symera.innomaint.feature.ticket.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.databinding.CreateTicketLayoutBinding
import com.symera.innomaint.databinding.ImageLabelsBinding
import com.symera.innomaint.feature.amc.model.AssetDetailsBasedOnServicePackage
import com.symera.innomaint.feature.amc.model.ServicesBasedAMCModel
import com.symera.innomaint.feature.asset.activity.RaiseTickets
import com.symera.innomaint.feature.asset.activity.SelfDiagnosisActivity
import com.symera.innomaint.feature.asset.model.SerialNoModel
import com.symera.innomaint.feature.attachment.activity.AttachmentAddActivity
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity
import com.symera.innomaint.feature.common.model.SelectModel
import com.symera.innomaint.asset.viewmodel.AssetViewModel
import com.symera.innomaint.feature.attachment.adapter.HorizontalAttachmentAdapter
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment
import com.symera.innomaint.filter.multiselect.SelectionDialogFragment
import com.symera.innomaint.ticket.adapter.SelectTypeAdapter
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.MediaPickerActivity
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.network.StringTypeAdapterFactory as AssetDetailsAdapterFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the listener for its own row adapter, the attachment strip, button clicks and the upload
 * dialog, so every user action is routed back into methods of this class.
 */
class NewCreateTicketActivityy : MediaPickerActivity(), SelectTypeAdapter.SelectItemClickListener, View.OnClickListener,
        HorizontalAttachmentAdapter.OnItemClickListener, AttachmentUploadDialogFragment.DialogCloseListener {
    /**
     * Form rows in display order; the adapter is refreshed from this list after every change.
     * Methods find rows by request_code rather than by position, except the asset type insertion,
     * which relies on the service rows sitting at the head.
     */
    private var selectModels: ArrayList<SelectModel> = ArrayList()
    private var attachments: ArrayList<AttachmentsModel> = ArrayList()
    /**
     * Chosen service package. Null means no package, which submitTicket sends as
     * is_service_based_on 2 and serializeServicePackage as an empty string.
     */
    private var servicePackageModel: ServicesBasedAMCModel?=null
    /**
     * Set only by handleSerialNumberResponse and handleAssetInfo. Reading it earlier, as
     * buildSearchData does once a serial row is filled, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serialNoModel: SerialNoModel
    private lateinit var binding: CreateTicketLayoutBinding
    private lateinit var assetViewModel: AssetViewModel
    private lateinit var adapter:SelectTypeAdapter
    private lateinit var attachmentsAdapter: HorizontalAttachmentAdapter
    /**
     * Filled by loadCustomers. A size of exactly one makes buildFormFields prefill the customer
     * row and makes populateForm fetch that customer's details.
     */
    private var customers = ArrayList<SelectModel>()
    private var locations = ArrayList<SelectModel>()
    /**
     * Serial numbers tied to the chosen service package, handed to the selection dialog when
     * non-empty. Cleared on a QR scan, on the clear menu action and before each package asset
     * lookup.
     */
    private var serialNumbers = ArrayList<SerialNoModel>()

    companion object {
        init {
            // Allows vector drawables to be loaded from resources
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * The title, comments and attachment widgets start hidden because the default form is
     * asset-based; they appear only on paths that build a generic ticket. The row list starts
     * empty and is filled only after loadCustomers gets its response.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title=AssistHelper.getLocalizedString(this,"ASSIST_CREATE_TICKET")
        binding = DataBindingUtil.setContentView(this, R.layout.new_create_ticket_layout)
        assetViewModel = ViewModelProvider.NewInstanceFactory().create(AssetViewModel::class.java)

        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.isNestedScrollingEnabled = false
        adapter = SelectTypeAdapter(ArrayList(), this)
        binding.rvContent.adapter = adapter

        binding.edtOthers.hint = AssistHelper.getLocalizedString(this, "ASSIST_CUSTOM_DEFECT")
        binding.edtOthers.visibility = View.GONE
        binding.edtTaskTitle.hint = AssistHelper.getLocalizedString(this, "ASSIST_TASK_TITLE")
        binding.edtTaskTitle.visibility = View.GONE
        
        // Attachment mode 1 picks the label that mentions audio; any other mode gets the generic
        // label.
        binding.tvAttachment.text = when (AppPreferences(this).getAttachmentMode()) {
            1 -> AssistHelper.getLocalizedString(this, "ASSIST_ATTACHMENTS_MAX_AUDIO")
            else -> AssistHelper.getLocalizedString(this, "ASSIST_ATTACHMENTS_MAX")
        }
        binding.clAttachments.setOnClickListener(this)
        binding.rvAttachments.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        attachmentsAdapter = HorizontalAttachmentAdapter(ArrayList(), this)
        binding.rvAttachments.adapter = attachmentsAdapter
        binding.clAttachments.visibility = View.GONE
        
        binding.edtComments.visibility = View.GONE
        binding.btnSubmit.text = AssistHelper.getLocalizedString(this, "ASSIST_CREATE_TICKET")
        binding.btnSubmit.setOnClickListener(this)

        loadCustomers()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_createticket, menu)
        val item = menu.findItem(R.id.menu_clear)
        item.title = AssistHelper.getLocalizedString(this, "ASSIST_CLEAR")
        // The listener is set on the toolbar itself and returns false for every item, so the event
        // is left unconsumed.
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_clear) {
                // The checkbox is hidden only when both checks pass; otherwise it keeps its
                // current visibility.
                if (TicketRules.canAccessTickets(this)&&AssistHelper.isTypeTwo(this)) {
                    binding.cbAssignToMe.visibility = View.GONE
                }
                // Clearing resets attachments, the chosen package and package serials, then
                // rebuilds the default form. Customers and locations are kept, so single-entry
                // prefills come back, but the customer lookup that populateForm makes is not
                // repeated here.
                attachments.clear()
                servicePackageModel = null
                attachmentsAdapter.notifyDataSetChanged()
                binding.rvAttachments.visibility = View.GONE
                serialNumbers.clear()
                selectModels = buildFormFields(0, true)
                adapter.replaceItems(selectModels)
            } else if (it.itemId == R.id.menu_barcode_scanner) {
                // The scanned text comes back through onActivityResult under request code 513.
                val intent = Intent(this, QRCodeSearchActivity::class.java)
                intent.putExtra("search_type", 13)
                startActivityForResult(intent, 513)
            }

            false
        }

        return true
    }

    /**
     * A close-icon click removes an attachment after confirmation; any other click opens the
     * selection dialog for that form row, if the row is clickable.
     */
    override fun onItemClick2(position: Int, view: View) {
        when (view.id) {
            R.id.ic_close -> {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(AssistHelper.getLocalizedString(this, "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_FILE"))
                builder.setPositiveButton(AssistHelper.getLocalizedString(this, "ASSIST_YES")) { dialog, _ ->
                    dialog.cancel()
                    // Removal happens only in the Yes handler, using the position captured when
                    // the dialog was opened.
                    attachments.removeAt(position)
                    attachmentsAdapter.updateAttachments(attachments)
                    updateAttachmentsView()
                }
                builder.setNegativeButton(AssistHelper.getLocalizedString(this,"ASSIST_NO")) { dialog, _ ->
                    dialog.cancel()
                }
                builder.show()
            }
            else -> {
                // Rows built from a service package, and the service type row once a package locks
                // it, have clickable false, so taps on them do nothing.
                if (selectModels[position].clickable) {
                    openSelectionDialog(position)
                }
            }
        }
    }

    /**
     * Applies a new service type choice. Rows with codes 0 and 3 to 9 survive, the code 1 row
     * takes the chosen id and name, and all others (asset type 2, asset rows 10 and up, severity
     * 18) are dropped before the rows for the chosen type are appended.
     */
    fun updateSelectionFromList(selectedList: SelectModel) {
        val tempList = ArrayList<SelectModel>()
        for (modelItem in selectModels) {
            when (modelItem.request_code) {
                0, 3, 4, 5, 6, 7, 8, 9 -> {
                    tempList.add(modelItem)
                }
                1 -> {
                    modelItem.id = selectedList.id
                    modelItem.name = selectedList.name
                    tempList.add(modelItem)
                }
            }
        }
        selectModels.clear()
        selectModels.addAll(tempList)
        // Id 1 is the asset-based service type, the default set in buildFormFields. Example with
        // no service category row: kept codes 1,3,4,5,6,7 become 1,2,3,4,5,6,7 after the insert,
        // then 10,11,13,14,15 are appended.
        if (selectedList.id == 1) {
            binding.edtTaskTitle.visibility = View.GONE
            binding.edtComments.visibility = View.GONE
            binding.clAttachments.visibility = View.GONE
            // The asset type row goes straight after the service type row. That row is at index 1
            // when a service category row sits at index 0, which happens only while the service
            // category feature is on, and at index 0 otherwise. buildFormFields and
            // loadAssetFromServicePackage use the same index rule.
            val nextIndex = if (TicketRules.isSyncPending(this)) 2 else 1
            // createAssetTypeModel returns null on a JSON error, and !! then throws here.
            selectModels.add(nextIndex, createAssetTypeModel()!!)
            selectModels.addAll(buildAssetFields())
        } else {
            binding.edtTaskTitle.visibility = View.VISIBLE
            binding.edtComments.visibility = View.VISIBLE
            binding.clAttachments.visibility = View.VISIBLE
            // Any other id builds a generic ticket: the text fields and attachments appear and
            // only a severity row is added.
            selectModels.addAll(buildSeverityField())
        }
        adapter.replaceItems(selectModels)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; a cancelled screen leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                506 -> {
                    // A missing extra throws instead of adding nothing.
                    val attachmentsModels = data?.getParcelableArrayListExtra<AttachmentsModel>("attachments")
                            ?: throw NullPointerException()
                    attachments.addAll(attachmentsModels)
                    updateAttachmentsView()
                }
                // Request 508 is the raise-ticket or self-diagnosis screen started by
                // openRaiseTicket; its success also closes this screen with RESULT_OK.
                508 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                513 -> {
                    // A scan starts a fresh asset lookup: request 15 returns serial numbers,
                    // handleSerialNumberResponse takes the first and asks for request 23, and
                    // handleAssetInfo fills the rows.
                    serialNumbers.clear()
                    val qrCodeResult = data!!.getStringExtra("scanned_text")!!
                    lookupAsset(0, 0, 15, qrCodeResult)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // The title field's visibility decides the ticket kind: visible means a generic
                // ticket posted from here, hidden means an asset-based one handed to another
                // screen.
                if (binding.edtTaskTitle.visibility == View.VISIBLE) {
                    validateAndSubmit()
                } else {
                    openRaiseTicket()
                }
            }
            R.id.cl_attachments -> {
                val intent = Intent(this, AttachmentAddActivity::class.java)
                intent.putExtra("attachment_view_type",  3)
                // The current attachments go along with the intent; new ones return under 506 and
                // are appended to the list.
                intent.putExtra("attachments", attachments)
                startActivityForResult(intent, 506)
            }
        }
    }

    /**
     * Builds the asset type row preselected with the lowest asset type id from the stored JSON. An
     * empty stored array makes list[0] throw IndexOutOfBoundsException, which this catch does not
     * cover; a JSON error is logged and null returned, which the callers' !! turns into a
     * NullPointerException.
     */
    private fun createAssetTypeModel(): SelectModel? {
        try {
            val prefs = AppPreferences(this)
            val assetTypesArray = JSONArray(prefs.getAssetTypesJson())
            val list = ArrayList<SelectModel>()
            var i = 0
            val n = assetTypesArray.length()
            while(i < n){
                val `object` = assetTypesArray.getJSONObject(i)
                val name = `object`.getString("asset_type_name")
                val id = `object`.getInt("asset_type")
                list += SelectModel(id, name)
                i++
            }
            // Sorted by asset type id so the first entry becomes the default selection
            list.sortWith(Comparator{data1, data2 -> (data1.id as Int) - (data2.id as Int) })
            return SelectModel(AssistHelper.getLocalizedString(this, "ASSIST_ASSET_TYPE"), AssistHelper.getLocalizedString(this, "ASSIST_SELECT_ASSET_TYPE"), list[0].name,list[0].id, AssistHelper.getLocalizedString(this,"ASSIST_PLEASE_SELECT_ASSET_TYPE"),2, "", clickable = true)
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
        return null
    }

    /**
     * Returns null when no stored asset type matches, and also on a parse error. Unlike the
     * default row, this one is marked not clickable.
     */
    private fun findAssetTypeModel(adbosp: AssetDetailsBasedOnServicePackage): SelectModel? {
        try {
            val prefs = AppPreferences(this)
            val assetTypesArray = JSONArray(prefs.getAssetTypesJson())
            var i = 0
            val n = assetTypesArray.length()
            while(i < n){
                val `object` = assetTypesArray.getJSONObject(i)
                val id = `object`.getInt("asset_type")
                // Matching is by asset_type id only; the first matching entry wins and its stored
                // name is used.
                if (id == adbosp.asset_type) {
                    val name = `object`.getString("asset_type_name")
                    return SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_ASSET_TYPE"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_ASSET_TYPE"), name,id, AssistHelper.getLocalizedString(this,"ASSIST_PLEASE_SELECT_ASSET_TYPE"),2, "", clickable = false)
                }
                i++
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
        return null
    }

    /**
     * Appends the rows for a generic ticket after the kept head rows. Location, building, floor
     * and department carry no warning message, so isFieldEmpty never counts them as missing;
     * contract rows follow when allowed, then a required severity row. Showing the title, comments
     * and attachment widgets makes onClick take the validateAndSubmit path.
     */
    private fun addLocationFields(customer: SelectModel) {
        selectModels.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_LOCATION"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_LOCATION"), "", "", "", 4, ""))
        selectModels.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_BUILDING"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_BUILDING"), "", "", "", 5, ""))
        selectModels.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_FLOOR"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_FLOOR"), "", "", "", 6, ""))
        selectModels.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_DEPARTMENT"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_DEPARTMENT"), "", "", "", 7, ""))
        selectModels.addAll(this.buildContractFields(customer.amc_count))
        selectModels.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_SEVERITY"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_TICKET_SEVERITY"), "", "",AssistHelper.getLocalizedString(this,"ASSIST_PLEASE_SELECT_TICKET_SEVERITY"), 18, ""))
        binding.edtTaskTitle.visibility = View.VISIBLE
        binding.edtComments.visibility = View.VISIBLE
        binding.clAttachments.visibility = View.VISIBLE
    }

    /**
     * Walks the rows in display order and stops at the first missing required value with a toast.
     * The customer row (3) and location row (4) show fixed messages, and location is checked only
     * for the type-three role; every other row uses its own warning_msg. Example: an unset serial
     * row (15) shows its select-serial message and blocks submission.
     */
    private fun validateRequiredFields(): Boolean {
        for (modelItem in selectModels) {
            when (modelItem.request_code) {
                3 -> {
                    if(isFieldEmpty(modelItem)) {
                        AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_SELECT_CUSTOMER"))
                        return false
                    }
                }
                4 -> {
                    if(AssistHelper.isTypeThreeRole(this)) {
                        if(isFieldEmpty(modelItem)) {
                            AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this,"ASSIST_SELECT_LOCATION"))
                            return false
                        }
                    }
                }
                else -> {
                    if(isFieldEmpty(modelItem)) {
                        AppHelper.utils.showToast(this, modelItem.warning_msg)
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * A row counts as missing only if its id is Int 0 or the empty string and it carries a
     * non-empty warning_msg, so rows built with an empty warning are optional. Unlike
     * buildSearchFilter, an id of 0.0 is not treated as unset here.
     */
    private fun isFieldEmpty(modelItem: SelectModel): Boolean {
        return if (modelItem.id == 0 || modelItem.id == "") {
            modelItem.warning_msg != ""
        } else false
    }

    /**
     * Blank asset rows for an asset-based ticket, all clickable. Only the serial number row (15)
     * has a warning message, so it is the only required one.
     */
    private fun buildAssetFields(): ArrayList<SelectModel> {
        val list = ArrayList<SelectModel>()
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_MANUFACTURER"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_MANUFACTURER"), "", "", "", 10, "", clickable = true))
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_CATEGORY"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CATEGORY"), "", "", "", 11, "", clickable = true))
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_ASSET_NAME"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_ASSET"), "", "", "", 13, "", clickable = true))
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_ASSET_MODEL"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_ASSET_MODEL"), "", "", "", 14, "", clickable = true))
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_SERIALNO"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_SERIAL_NO"), "", "", AssistHelper.getLocalizedString(this,"ASSIST_SELECT_SERIAL_NO"), 15, "", clickable = true))
        return list
    }

    /**
     * The same rows prefilled from the service package asset and locked, except the serial number
     * row, which stays open so a serial can still be chosen. The category row is left blank and
     * locked.
     */
    private fun buildAssetFieldsFromPackage(adbosp: AssetDetailsBasedOnServicePackage): ArrayList<SelectModel> {
        val list = ArrayList<SelectModel>()
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_MANUFACTURER"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_MANUFACTURER"), adbosp.manufacturer_name, adbosp.manufacturer, "", 10, "", clickable = false))
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_CATEGORY"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CATEGORY"), "", "", "", 11, "", clickable = false))
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_ASSET_NAME"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_ASSET"), adbosp.equipments_name, adbosp.equipid, "", 13, "", clickable = false))
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_ASSET_MODEL"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_ASSET_MODEL"), adbosp.equipment_model_name, adbosp.equipments_model_id, "", 14, "", clickable = false))
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_SERIALNO"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_SERIAL_NO"), "", "", AssistHelper.getLocalizedString(this,"ASSIST_SELECT_SERIAL_NO"), 15, "", clickable = true))
        return list
    }

    /**
     * Builds the filter passed to the selection dialog and read by openRaiseTicket. Rows with an
     * id of 0, "", 0.0 or null are skipped; the rest are keyed by request_code, some as
     * one-element arrays. Example: customer 42 and building 7 give
     * {"searchfilter":{"customerid":[42],"customer_id":[42],"buildingid":[7]}}. A later row with
     * the same code overwrites an earlier one, and rows with codes 1, 9 and 15 add nothing.
     */
    private fun buildSearchFilter(): JSONObject {
        val json = JSONObject()
        for (selectModel in selectModels) {
            if (selectModel.id != 0 && selectModel.id != "" && selectModel.id != 0.0 && selectModel.id !=  null) {
                when (selectModel.request_code) {
                    2 -> json.put("asset_type", selectModel.id)
                    0 -> json.put("service_category_id", selectModel.id)
                    3 -> {
                        json.put("customerid", JSONArray().put(selectModel.id))
                        json.put("customer_id", JSONArray().put(selectModel.id))
                    }
                    4 -> json.put("locationid", JSONArray().put(selectModel.id))
                    5 -> json.put("buildingid", JSONArray().put(selectModel.id))
                    6 -> json.put("floorid", JSONArray().put(selectModel.id))
                    7 -> json.put("departmentid", JSONArray().put(selectModel.id))
                    8 -> json.put("customer_amc_id", selectModel.id)
                    10 -> json.put("manufacturer", JSONArray().put(selectModel.id))
                    11 -> json.put("category", JSONArray().put(selectModel.id))
                    12 -> json.put("sub_category", selectModel.id)
                    13 -> json.put("asset", selectModel.id)
                    14 -> json.put("model", selectModel.id)
                    18 -> json.put("tracebility_id", selectModel.id)
                }
            } else continue
        }
        return JSONObject().put("searchfilter", json)
    }

    /**
     * Contract (8) and service (9) rows are added only when reports may be viewed and the customer
     * has at least one contract; an amcCount of 0, as passed at startup, gives an empty list. Both
     * rows have empty warnings, so they are optional.
     */
    private fun buildContractFields(amcCount: Int): ArrayList<SelectModel> {
        val list = ArrayList<SelectModel>()
        if (TicketRules.canViewReport(this) && amcCount > 0) {
            list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CONTRACT"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CONTRACT"), "", "", "", 8, ""))
            list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_SERVICE_NAME"), AssistHelper.getLocalizedString(this,"ASSIST_SERVICE_NAME"), "", "", "", 9, ""))
        }
        return list
    }

    /**
     * Builds the asset-based form. With includeServiceFields true, the head is the service
     * category row (0) when isSyncPending holds and the service type row (1) preset to id 1; then
     * come customer (3), location (4), building, floor, department, contract rows, the asset type
     * row inserted after the service type row, and the blank asset rows. Example with
     * isSyncPending false: codes 1,3,4,5,6,7 become 1,2,3,4,5,6,7, then 10,11,13,14,15. With
     * false, callers keep their own head rows and no asset type row is added.
     */
    private fun buildFormFields(amcCount: Int, includeServiceFields: Boolean): ArrayList<SelectModel> {
        val list = java.util.ArrayList<SelectModel>()
        // Index right after the service type row: 1 when it comes first, 2 when the service
        // category row precedes it.
        var contractPositionIndex = 1

        if (includeServiceFields) {
            if (TicketRules.isSyncPending(this)) {
                list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_SERVICE_CATEGORY"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_SERVICE_CATEGORY"), "", "", AssistHelper.getLocalizedString(this,"ASSIST_SELECT_SERVICE_CATEGORY"), 0, ""))
            }
            list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_SERVICE_TYPE"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_SERVICE_TYPE"), AssistHelper.getLocalizedString(this,"ASSIST_ASSET_BASED_TICKET"), 1, AssistHelper.getLocalizedString(this,"ASSIST_SERVICE_TYPE"), 1, ""))
        }

        if (TicketRules.canViewReport(this)) {
            // A single customer is preselected; otherwise the row starts unset and is required
            // through its warning message.
            list.add(if (customers.size == 1) {
                SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_CUSTOMER"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CUSTOMER"), customers[0].name, customers[0].id, AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CUSTOMER"), 3, "")
            }
            else {
                SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_CUSTOMER"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CUSTOMER"), "", "", AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CUSTOMER"), 3, "")
            })
        }

        if (TicketRules.isAssistUser(this)) {
            // The raw key is stored, not localized text: it only needs to be non-empty to make the
            // row required, since validateRequiredFields shows its own localized message for code
            // 4.
            val warningMsg = if (AssistHelper.isTypeThreeRole(this)) "ASSIST_SELECT_LOCATION" else ""
            list.add(if (locations.size == 1) {
                SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_LOCATION"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_LOCATION"), locations[0].name, locations[0].id, warningMsg, 4, "")
            }else{
                SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_LOCATION"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_LOCATION"), "", "", warningMsg, 4, "")
            })
        }

        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_BUILDING"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_BUILDING"), "", "", "", 5, ""))
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_FLOOR"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_FLOOR"), "", "", "", 6, ""))
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_DEPARTMENT"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_DEPARTMENT"), "", "", "", 7, ""))
        list.addAll(this.buildContractFields(amcCount))

        if (includeServiceFields) {
            if (TicketRules.isSyncPending(this)) {
                contractPositionIndex = 2
            }
            list.add(contractPositionIndex, this.createAssetTypeModel()!!)
        }

        list.addAll(this.buildAssetFields())
        // Hidden so that onClick routes submission to openRaiseTicket.
        binding.edtTaskTitle.visibility = View.GONE
        binding.edtComments.visibility = View.GONE
        binding.clAttachments.visibility = View.GONE
        return list
    }

    private fun buildSeverityField(): ArrayList<SelectModel> {
        val list = ArrayList<SelectModel>()
        list.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_SEVERITY"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_TICKET_SEVERITY"), "", "", AssistHelper.getLocalizedString(this,"ASSIST_PLEASE_SELECT_TICKET_SEVERITY"), 18, ""))
        return list
    }

    /**
     * Collects the chosen values, with display names, into the json_data extra for the next
     * screen. Only Int 0 and "" count as unset here. The serial row also copies model and state
     * from serialNoModel, so that field must be loaded by then. The service package is embedded as
     * a JSON string, empty when none is chosen.
     */
    private fun buildSearchData(): JSONObject {
        val json = JSONObject()
        for (selectModel in selectModels) {
            if (selectModel.id == 0 ||selectModel.id == "" )
                continue
            else {
                when (selectModel.request_code) {
                    0 -> {
                        json.put("service_category_id", selectModel.id)
                        json.put("service_category_name", selectModel.name)
                    }
                    2 -> {
                        json.put("asset_type", selectModel.id)
                        json.put("asset_type_name", selectModel.name)
                    }
                    3 -> {
                        json.put("customerid", JSONArray().put(selectModel.id))
                        json.put("customer_name", selectModel.name)
                    }
                    4 -> {
                        json.put("locationid", JSONArray().put(selectModel.id))
                        json.put("location_name", selectModel.name)
                    }
                    5 -> {
                        json.put("building_id", selectModel.id)
                        json.put("building_name", selectModel.name)
                    }
                    6 -> {
                        json.put("floor_id", selectModel.id)
                        json.put("floor_name", selectModel.name)
                    }
                    7 -> {
                        json.put("department_id", selectModel.id)
                        json.put("department_name", selectModel.name)
                    }
                    10 -> {
                        json.put("manufacturer", JSONArray().put(selectModel.id))
                        json.put("manufacturer_name", selectModel.name)
                    }
                    13 -> {
                        json.put("assets", selectModel.id)
                        json.put("asset_name", selectModel.name)
                    }
                    14 -> {
                        // Only the model name is sent from this row; the model id comes from
                        // serialNoModel under the serial row.
                        json.put("model_name", selectModel.name)
                    }
                    15 -> {
                        json.put("tracebility_id", selectModel.id)
                        json.put("serial_name", selectModel.name)
                        json.put("model", serialNoModel.fk_equipments_model_id)
                        json.put("is_movable", serialNoModel.is_movable())
                        json.put("is_running", serialNoModel.is_running())
                    }
                }
            }
        }
        json.put("service_package_model", serializeServicePackage())
        json.put("assign_to_me", binding.cbAssignToMe.isChecked)
        return JSONObject().put("searchdata", json)
    }

    /**
     * Fetches customers and locations in one request; the requested response list holds 4 for the
     * type-three role and 3 otherwise. Each list is replaced only if its key is present, and the
     * form is built only after the response arrives, so the row list stays empty until then.
     */
    private fun loadCustomers(){
        val json = JSONObject()
        json.put("dependency_for", 6)
        json.put("requested_response", if(AssistHelper.isTypeThreeRole(this)) JSONArray().put(4) else JSONArray().put(3))
        assetViewModel.postJson(this, json, ApiUrls.getOrCreate(false, this).getCustomerBasedAssets(), true).observe(this, { jsonObject ->
            if(jsonObject.getJSONObject("response").has("customers")) {
                val jsonArray = jsonObject.getJSONObject("response").getJSONArray("customers")
                val gsonBuilder = GsonBuilder()
                gsonBuilder.registerTypeAdapterFactory(NullToDashAdapterFactory())
                customers = gsonBuilder.create().fromJson(jsonArray.toString(), object : TypeToken<ArrayList<SelectModel>>() {}.type)
            }
            if(jsonObject.getJSONObject("response").has("location")) {
                val jsonArray = jsonObject.getJSONObject("response").getJSONArray("location")
                val gsonBuilder = GsonBuilder()
                gsonBuilder.registerTypeAdapterFactory(NullToDashAdapterFactory())
                locations = gsonBuilder.create().fromJson(jsonArray.toString(), object : TypeToken<ArrayList<SelectModel>>() {}.type)
            }
            populateForm()
        })
    }
    
    /**
     * Single entry point for customer-asset lookups. Barcode, customer id and trace id are sent
     * only when not equal to "" or 0, and response selects both the data requested and the
     * handler: 24 customer info, 23 asset info, 15 serial numbers. A null result is ignored. Each
     * call adds another observer tied to this activity's lifecycle.
     */
    private fun lookupAsset(customer_id:Any?, trace_id:Any?, response:Int, barcode:String) {
        val json = JSONObject()
        if (barcode != "") json.put("barcode", barcode)
        if (customer_id != 0) json.put("customer_id", customer_id)
        if (trace_id != 0) json.put("trace_id", trace_id)
        json.put("requested_response", JSONArray().put(response))
        assetViewModel.postJson(this, json, ApiUrls.getOrCreate(false, this).getCustomerBasedAssets(), true).observe(this, { jsonObject ->
            if (jsonObject == null) return@observe
            when (response) {
                24 -> handleCustomerInfo(jsonObject)
                23 -> handleAssetInfo(jsonObject)
                15 -> handleSerialNumberResponse(jsonObject)
            }
        })
    }
    
    /**
     * Empty string when no package is chosen; otherwise the package as JSON text, which
     * buildSearchData stores as a string value.
     */
    private fun serializeServicePackage(): String {
        return if(servicePackageModel != null) {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapterFactory(NullToDashAdapterFactory())
            gsonBuilder.create().toJson(servicePackageModel!!, object : TypeToken<ServicesBasedAMCModel>() {}.type)
        } else ""
    }
    
    /**
     * Runs after the loadCustomers response. The checkbox follows canAccessTickets, and a single
     * customer triggers its info lookup, which rebuilds the rows in handleCustomerInfo when it
     * returns.
     */
    private fun populateForm(){
        selectModels = this.buildFormFields(0, true)
        adapter.replaceItems(selectModels)
        if(TicketRules.canAccessTickets(this)) {
            binding.cbAssignToMe.visibility = View.VISIBLE
        } else{
            binding.cbAssignToMe.visibility = View.GONE
        }
        binding.btnSubmit.visibility = View.VISIBLE
        if(customers.size == 1) {
            lookupAsset(customers[0].id,0,24,"")
        }
    }
    
    /**
     * Opens the single-choice dialog for one row, passing the current filter so the choices can
     * depend on earlier rows. The result is dispatched by request code: customer fetches customer
     * info, location and service package rebuild rows, service type swaps the row set, and any
     * other code sets the row and clears later ones.
     */
    private fun openSelectionDialog(position:Int) {
        try {
            // The service row (9) follows the contract row (8), so position-1 is checked: when the
            // contract id, passed through defaultIfEmpty, equals "--", the dialog is not opened
            // and a toast asks for a contract.
            if(selectModels[position].request_code == 9) {
                if(selectModels[position-1].id is String) {
                    if(selectModels[position-1].id == 0) {
                        AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CONTRACT"))
                        return
                    } else if(AppHelper.utils.defaultIfEmpty(selectModels[position-1].id as String) == "--") {
                        AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CONTRACT"))
                        return
                    }
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            AssistHelper.logException(e)
        }
        val args = Bundle()
        args.putBoolean("multiple_selection", false)
        args.putInt("dependency_for", 6)
        args.putInt("request_code", selectModels[position].request_code)
        args.putString("apply_filter", buildSearchFilter().toString())
        args.putParcelable("list", selectModels[position])
        // Package serials are passed only when present.
        if(serialNumbers.isNotEmpty()) args.putParcelableArrayList("amc_based_serial_no", serialNumbers)
        val selectionDialog = SelectionDialogFragment(object : SelectionDialogFragment.DialogCloseListener {
            override fun onResult(data: Intent) {
                val listModel = data.getParcelableExtra<SelectModel>("selected_list")!!
                val requestCode = data.getIntExtra("request_code", 0)
                if (requestCode == 3) {
                    lookupAsset(listModel.id,0,24,"")
                } else if (requestCode == 4) {
                    applyLocationSelection(listModel, requestCode, data)
                } else if (requestCode == 9) {
                    applyServicePackageSelection(listModel, data)
                } else if (requestCode == 1){
                    updateSelectionFromList(listModel)
                } else {
                    applyResultFromIntent(requestCode, data)
                }
            }
        })
        selectionDialog.arguments = args
        selectionDialog.show(supportFragmentManager, "")
    }

    /**
     * Reads asset_info into serialNoModel, replacing the serial picked earlier, then copies its
     * fields into the rows.
     */
    private fun handleAssetInfo(jsonObject: JSONObject) {
        val selectModelJson = jsonObject.getJSONObject("response").getJSONObject("asset_info")
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(NullToDashAdapterFactory())
        serialNoModel = gsonBuilder.create().fromJson(selectModelJson.toString(), object : TypeToken<SerialNoModel>() {}.type)
        fillFormFromSerial()
    }

    /**
     * Adds the form values used when posting a generic ticket. Keys differ from buildSearchFilter
     * and buildSearchData, severity (18) is sent as priority, and rows with codes 1, 2, 8, 9 and
     * 10 to 15 are not sent.
     */
    private fun addFieldValues(json: JSONObject): JSONObject {
        for (i in selectModels.indices) {
            if(selectModels[i].id == 0 ||selectModels[i].id == "" )
                continue
            else {
                when (selectModels[i].request_code) {
                    0 -> json.put("service_category_id", selectModels[i].id)
                    3 -> json.put("customer_id", selectModels[i].id)
                    4 -> json.put("location_id", selectModels[i].id)
                    5 -> json.put("building_id", selectModels[i].id)
                    6 -> json.put("floor_id", selectModels[i].id)
                    7 -> json.put("department_id", selectModels[i].id)
                    18 -> json.put("priority", selectModels[i].id)
                }
            }
        }
        return json
    }

    /**
     * Rebuilds the form for a chosen or single customer. Head rows (0, 1, 2) are kept; an
     * asset-based service type appends buildFormFields without head rows, any other type appends a
     * blank customer row plus the generic rows, and the customer's amc_count decides whether
     * contract rows appear. The first customer row then takes the customer's id, name and work
     * order flag, and the checkbox is hidden when a work order is required or tickets cannot be
     * accessed.
     */
    private fun handleCustomerInfo(jsonObject: JSONObject) {
        val selectModelJson = jsonObject.getJSONObject("response").getJSONObject("customer_info")
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(NullToDashAdapterFactory())
        val customerSelectModel = gsonBuilder.create().fromJson<SelectModel>(selectModelJson.toString(), object : TypeToken<SelectModel>() {}.type)
        val modalData = buildSelectionMap()
        selectModels.clear()
        selectModels.addAll(modalData["array_list"] as ArrayList<SelectModel>)
        if (modalData["service_type"] == 1) {
            selectModels.addAll(buildFormFields(customerSelectModel.amc_count, false))
            binding.edtTaskTitle.visibility = View.GONE
            binding.edtComments.visibility = View.GONE
            binding.clAttachments.visibility = View.GONE
        } else {
            selectModels.add(SelectModel(AssistHelper.getLocalizedString(this,"ASSIST_CUSTOMER"), AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CUSTOMER"), "", "", AssistHelper.getLocalizedString(this,"ASSIST_SELECT_CUSTOMER"), 3, ""))
            addLocationFields(customerSelectModel)
        }
        for (i in selectModels.indices) {
            if (selectModels[i].request_code == 3) {
                selectModels[i].id = customerSelectModel.id
                selectModels[i].name = customerSelectModel.name
                selectModels[i].workorder_required = customerSelectModel.workorder_required
                if(customerSelectModel.workorder_required == 1 || !TicketRules.canAccessTickets(this)) {
                    binding.cbAssignToMe.visibility = View.GONE
                } else binding.cbAssignToMe.visibility = View.VISIBLE
                break
            }
        }
        adapter.replaceItems(selectModels)
    }
    
    /**
     * A response without the serialnumber key does nothing, and an empty array shows a no-match
     * toast. Otherwise the first serial number is kept and its asset is fetched with its id as
     * trace id.
     */
    private fun handleSerialNumberResponse(jsonObject: JSONObject){
        if (jsonObject.getJSONObject("response").has("serialnumber")) {
            val jsonArray = jsonObject.getJSONObject("response").getJSONArray("serialnumber")
            if (jsonArray.length() > 0) {
                val gsonBuilder = GsonBuilder()
                gsonBuilder.registerTypeAdapterFactory(NullToDashAdapterFactory())
                val result = gsonBuilder.create().fromJson<ArrayList<SerialNoModel>>(jsonArray.toString(), object : TypeToken<ArrayList<SerialNoModel>>() {}.type)
                serialNoModel = result[0]
                lookupAsset(0, serialNoModel.id,23,"")
            } else AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this,"ASSIST_QR_CODE_DOES_NOT_MATCH"))
        }
    }
    
    /**
     * Posts a generic ticket. Title, comments and the checkbox are read directly; a chosen package
     * adds its service ids, while no package sends is_service_based_on 2; form values come from
     * addFieldValues. A response lacking message or ticketid, or any other error in the handler,
     * shows the failure sheet instead.
     */
    private fun submitTicket(attachments: ArrayList<AttachmentsModel>){
        var json = JSONObject()
        // The global engineer flag is sent only for the type-three role with the feature enabled,
        // as 1 or 0 from preferences.
        if (AssistHelper.isTypeThreeRole(this) && AssistHelper.isGlobalServiceEngineerEnabled(this)) {
            json.put("is_global_serviceengineer", if (AppPreferences(this).isGlobalServiceEngineer()) 1 else 0)
        }
        json.put("task_title", binding.edtTaskTitle.text.toString())
        json.put("comments", binding.edtComments.text.toString())
        json.put("assigntome", if(binding.cbAssignToMe.isChecked) 1 else 0)
        servicePackageModel.let {
            if (it != null) {
                json.put("is_service_based_on", it.is_service_based_on)
                json.put("amc_service_id", it.amc_service_id)
                json.put("service_id", it.service_id)
                json.put("customer_amc_service_id", it.customer_amc_service_id)
                json.put("customer_amc_id", it.customer_amc_id)
            } else json.put("is_service_based_on", 2)
        }
        json = addFieldValues(json)
        json.put("attachments", TicketRules.buildAttachmentsJson(attachments, 1))
        assetViewModel.requestAssetExport(this, json).observe(this, { jsonObject ->
            try {
                val responseMessage = jsonObject.getJSONObject("response").getString("message")
                val ticketNumber = jsonObject.getJSONObject("response").getString("ticketid")
                showResultSheet(responseMessage,ticketNumber,true)
            } catch (e: java.lang.Exception) {
                AssistHelper.logException(e)
                showResultSheet(AssistHelper.getLocalizedString(this,"ASSIST_SOMETHING_WENT_WRONG"),"",false)
            }
        })
    }
    
    /**
     * Returns the head rows (codes 0, 1, 2) under array_list and the service kind under
     * service_type: 1 when the service type row holds id 1, 2 when it holds any other id, 0 when
     * there is no service type row. Callers compare with 1 only, so 0 and 2 both lead to the
     * generic rows.
     */
    private fun buildSelectionMap(): HashMap<String, Any> {
        val mapData = HashMap<String, Any>()

        val listModels = ArrayList<SelectModel>()
        var serviceType = 0

        for (i in selectModels.indices) {
            when (selectModels[i].request_code) {
                0, 1, 2 -> {
                    if (selectModels[i].request_code == 1 && selectModels[i].id == 1) {
                        serviceType = 1
                    } else if(selectModels[i].request_code == 1) serviceType = 2
                    listModels.add(selectModels[i])
                }
            }
        }

        mapData["array_list"] = listModels
        mapData["service_type"] = serviceType

        return mapData
    }

    /**
     * Copies the scanned asset into each matching row. A value that getDisplayValue shows as "--"
     * is treated as missing and leaves its row unchanged; for the customer row that also leaves
     * the checkbox as it was. Each setFieldValue call refreshes the whole adapter.
     */
    private fun fillFormFromSerial() {
        for (selectModel in selectModels) {
            when (selectModel.request_code) {
                2 -> updateAssetTypeName(selectModels.indexOf(selectModel))
                3 -> {
                    if (AppHelper.utils.getDisplayValue(serialNoModel.fk_customers_id) == "--") {
                    } else {
                        // A required work order hides assign-to-me; otherwise it is shown only if
                        // tickets can be accessed, and keeps its current state if not.
                        if (serialNoModel.workorder_required == 1) {
                            binding.cbAssignToMe.visibility = View.GONE
                        } else if(TicketRules.canAccessTickets(this)) binding.cbAssignToMe.visibility = View.VISIBLE
                        setFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_customers_id, serialNoModel.customer_name)
                    }
                }
                4 -> setFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_customers_locations_id, serialNoModel.location_name)
                5 -> setFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_building_id, serialNoModel.building_name)
                6 -> setFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_floor_id, serialNoModel.floor_name)
                7 -> setFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_department_id, serialNoModel.department_name)
                10 -> setFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_manufacturer_id, serialNoModel.manufacturer_name)
                11 -> setFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_category_id, serialNoModel.category_name)
                13 -> setFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_equipments_id, serialNoModel.equipments_name)
                14 -> setFieldValue(selectModels.indexOf(selectModel), serialNoModel.fk_equipments_model_id, serialNoModel.equipment_model_name)
                15 -> setFieldValue(selectModels.indexOf(selectModel), serialNoModel.id, serialNoModel.name)
            }
        }
    }

    /**
     * Loads the asset behind an asset-based package. The text fields are hidden at once and the
     * package serial list is cleared before the request. On success the asset type row goes after
     * the service type row, the locked package rows are appended and the package's serial numbers
     * are stored for the dialog.
     */
    private fun loadAssetFromServicePackage() {
        binding.edtTaskTitle.visibility = View.GONE
        binding.edtComments.visibility = View.GONE
        binding.clAttachments.visibility = View.GONE
        serialNumbers.clear()
        val requestJson = JSONObject()
        // servicePackageModel must already be set, as applyServicePackageSelection does right
        // before calling this; otherwise !! throws.
        requestJson.put("customer_amc_service_id", servicePackageModel!!.customer_amc_service_id)
        requestJson.put("model_id", servicePackageModel!!.model_id)
        assetViewModel.requestAssetStatus(this, requestJson).observe(this, { jsonObject ->
            if (jsonObject == null) return@observe
            try {
                val selectModelJson = jsonObject.getJSONObject("asset_info")
                val gsonBuilder = GsonBuilder()
                gsonBuilder.registerTypeAdapterFactory(AssetDetailsAdapterFactory())
                val adbosp = gsonBuilder.create().fromJson<AssetDetailsBasedOnServicePackage>(selectModelJson.toString(), object : TypeToken<AssetDetailsBasedOnServicePackage>() {}.type)
                // If the package's asset type is not among the stored asset types, the throw below
                // is caught and logged, the form stays without asset rows, and a message is shown.
                val position = if(TicketRules.isSyncPending(this)) 2 else 1
                val assetTypeModel = findAssetTypeModel(adbosp)
                if(assetTypeModel != null) {
                    selectModels.add(position, assetTypeModel)
                    selectModels.addAll(buildAssetFieldsFromPackage(adbosp))
                    adapter.replaceItems(selectModels)
                    // serialnumber is optional; without it serialNumbers stays empty from the
                    // clear above.
                    if (jsonObject.has("serialnumber")) {
                        val jsonArray = jsonObject.getJSONArray("serialnumber")
                        val builder = GsonBuilder()
                        builder.registerTypeAdapterFactory(NullToDashAdapterFactory())
                        serialNumbers = builder.create().fromJson<ArrayList<SerialNoModel>>(jsonArray.toString(), object : TypeToken<ArrayList<SerialNoModel>>() {}.type)
                    }
                } else throw NullPointerException()
            } catch (e: java.lang.Exception) {
                // Parse errors and missing keys end here too; the kept rows are shown again since
                // the adapter was not refreshed before the response.
                AssistHelper.logException(e)
                adapter.replaceItems(selectModels)
                AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"))
            }
        })
    }

    /**
     * Validates the rows, then hands the collected data to the next screen under request 508.
     * Self-diagnosis is used only when the preference is on and AssistHelper.isTypeOne accepts the
     * chosen asset type; without an asset type value it is never used.
     */
    private fun openRaiseTicket() {
        if (validateRequiredFields()) {
            val searchFilter = buildSearchFilter().getJSONObject("searchfilter")
            var selfDiagnosis = false
            if(searchFilter.has("asset_type")) {
                val assetType = searchFilter["asset_type"]
                // The filter stores the asset type row's id unchanged, so that id must be an Int
                // for this cast.
                selfDiagnosis = AssistHelper.isTypeOne(assetType as Int)
            }
            selfDiagnosis = AppPreferences(this).isSelfDiagnosisEnabled() && selfDiagnosis
            val intent = if(selfDiagnosis){
                Intent(this, SelfDiagnosisActivity::class.java).putExtra("json_data", buildSearchData().toString())
            } else{
                Intent(this, RaiseTickets::class.java).apply {
                    putExtra("json_data", buildSearchData().toString())
                    putExtra("self_diagnosis",false)
                }
            }
            startActivityForResult(intent, 508)
        }
    }

    /**
     * Checks in order: required rows, a non-empty title, then non-empty comments, each stopping
     * with a toast. With attachments the upload dialog runs first and submitTicket is called from
     * onAttachmentsSaved; without them the ticket is posted at once.
     */
    private fun validateAndSubmit() {
        if (!validateRequiredFields()) return
        if (binding.edtTaskTitle.text.toString() == "") AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_TASK_TITLE"))
        else if (binding.edtComments.text.toString() == "") AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"))
        else {
            if (attachments.isNotEmpty()) {
                val addDialogFragment = AttachmentUploadDialogFragment(this)
                val dialogF = addDialogFragment.newInstance(1001, "", attachments)
                dialogF.show(supportFragmentManager, "")
            } else submitTicket(ArrayList())
        }
    }
    
    /**
     * Shows the outcome in a bottom sheet that only the close button dismisses. On success closing
     * it finishes this screen with RESULT_OK; on failure it only dismisses, leaving the form for
     * another try. The local binding shadows the form binding inside this method, and any error
     * while building the sheet is logged with no sheet shown.
     */
    private fun showResultSheet(text:String, ticket_num: String, success:Boolean) {
        try {
            val binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_create_ticket_success, null, false) as ImageLabelsBinding
            val mBottomSheetDialog = BottomSheetDialog(this)
            mBottomSheetDialog.setContentView(binding.root)
            mBottomSheetDialog.setCanceledOnTouchOutside(false)
            binding.tvClose.text = AssistHelper.getLocalizedString(this, "ASSIST_CLOSE")
            if (success) {
                binding.icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_success_tick))
                binding.tvSuccessMsg.text = text
                binding.tvTicketId.text = ticket_num
            } else {
                binding.icon.setBackgroundResource(R.drawable.ic_close)
                binding.tvSuccessMsg.text = text
                binding.tvTicketId.visibility = View.GONE
            }
            binding.tvClose.setOnClickListener {
                mBottomSheetDialog.dismiss()
                if (success) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            mBottomSheetDialog.show()
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Writes id and name only when the id does not display as "--"; a present id with a null name
     * throws at !!. The adapter refreshes either way.
     */
    private fun setFieldValue(index: Int, itemId: Any?, itemName: String?) {
        if(AppHelper.utils.getDisplayValue(itemId)!="--"){
            selectModels[index].id = itemId!!
            selectModels[index].name = itemName!!
        }
        adapter.replaceItems(selectModels)
    }
    
    /**
     * Sets the asset type row from the scanned asset. The id is assigned on every loop pass, so it
     * changes whenever the stored array has any entry, while the name changes only on a matching
     * entry. Example: stored types 1 and 4 with asset type 4 give id 4 and the name stored for 4;
     * with no match the old name stays.
     */
    private fun updateAssetTypeName(index: Int) {
        val prefs = AppPreferences(this)
        val assetTypesArray = JSONArray(prefs.getAssetTypesJson())
        var i = 0
        val length = assetTypesArray.length()
        while (i < length) {
            val `object` = assetTypesArray.getJSONObject(i)
            selectModels[index].id = serialNoModel.asset_type
            if(`object`.getInt("asset_type") == serialNoModel.asset_type) {
                selectModels[index].name = `object`.getString("asset_type_name")
                break
            }
            i++
        }
        adapter.replaceItems(selectModels)
    }
    
    /**
     * The strip is shown and refreshed only when attachments exist; an empty list just hides it
     * without updating the adapter.
     */
    private fun updateAttachmentsView() {
        if (attachments.isNotEmpty()) {
            binding.rvAttachments.visibility = View.VISIBLE
            attachmentsAdapter.updateAttachments(attachments)
        } else {
            binding.rvAttachments.visibility = View.GONE
        }
    }

    /**
     * Called by the upload dialog after saving; the models it passes, not the local list, are the
     * ones submitted.
     */
    override fun onAttachmentsSaved(requestCode: Int, imagePath: String, attachmentModel: java.util.ArrayList<AttachmentsModel>) {
        submitTicket(attachmentModel)
    }

    /**
     * Location choices rebuild the rows only for the type-three role; other roles set the row like
     * any simple choice, clearing later rows. In the rebuild, asset-based tickets get
     * buildFormFields with the location's amc_count, generic ones get addLocationFields without
     * the extra customer row that handleCustomerInfo adds, and the first location row then takes
     * the choice.
     */
    private fun applyLocationSelection(model: SelectModel, requestCode: Int, data: Intent) {
        if (AssistHelper.isTypeThreeRole(this)) {
            val mapList = buildSelectionMap()
            selectModels.clear()
            selectModels.addAll(mapList["array_list"] as ArrayList<SelectModel>)
            if (mapList["service_type"] == 1) {
                selectModels.addAll(buildFormFields(model.amc_count, false))
                binding.edtTaskTitle.visibility = View.GONE
                binding.edtComments.visibility = View.GONE
                binding.clAttachments.visibility = View.GONE
            } else {
                addLocationFields(model)
            }
            for (i in selectModels.indices) {
                if (selectModels[i].request_code == 4) {
                    selectModels[i].id = model.id
                    selectModels[i].name = model.name
                    break
                }
            }
            adapter.replaceItems(selectModels)
        } else {
            applyResultFromIntent(requestCode, data)
        }
    }

    /**
     * Applies a chosen service package. Rows with codes 0, 1 and 3 to 9 are kept; the service type
     * row is locked to asset-based (id 1) or generic (id 2) by is_service_based_on, and the
     * service row takes the chosen name and id. Asset-based packages load their asset
     * asynchronously and the adapter is not refreshed until that response; others get the generic
     * widgets and a severity row at once.
     */
    private fun applyServicePackageSelection(model:SelectModel, data: Intent) {
        // A missing service_package_selected extra throws here before any row changes.
        this.servicePackageModel = data.getParcelableExtra("service_package_selected")!!
        val tempList = java.util.ArrayList<SelectModel>()
        for (i in selectModels.indices) {
            if (selectModels[i].request_code == 0 || selectModels[i].request_code == 1|| selectModels[i].request_code == 3  || selectModels[i].request_code == 4 || selectModels[i].request_code == 5  || selectModels[i].request_code == 6 || selectModels[i].request_code == 8  || selectModels[i].request_code == 7  || selectModels[i].request_code == 9 ) {
                if(selectModels[i].request_code == 1) {
                    if (servicePackageModel!!.is_service_based_on == 1) {
                        selectModels[i].name = AssistHelper.getLocalizedString(this,"ASSIST_ASSET_BASED_TICKET")
                        selectModels[i].id = 1
                    } else {
                        selectModels[i].name = AssistHelper.getLocalizedString(this,"ASSIST_GENERIC_TICKET")
                        selectModels[i].id = 2
                    }
                    selectModels[i].clickable = false
                } else if(selectModels[i].request_code == 9) {
                    selectModels[i].name = model.name
                    selectModels[i].id = model.id
                }
                tempList.add(selectModels[i])
            }
        }
        selectModels.clear()
        selectModels.addAll(tempList)

        if (servicePackageModel!!.is_service_based_on == 1) {
            loadAssetFromServicePackage()
        } else {
            binding.edtTaskTitle.visibility = View.VISIBLE
            binding.edtComments.visibility = View.VISIBLE
            binding.clAttachments.visibility = View.VISIBLE
            selectModels.addAll(buildSeverityField())
            adapter.replaceItems(selectModels)
        }
    }

    /**
     * Generic handler for a picked value; codes 508 and 506 repeat what onActivityResult does.
     * Otherwise every row with the matching code takes the choice, and every row with a higher
     * code except 31 is cleared; code 0 clears nothing. Example: picking building (5) clears
     * floor, department, contract, service, asset rows and severity, while customer and location
     * stay. Picking an asset type (2) clears every row with a higher code, customer and location
     * included. A service choice (9) also stores the package, and a serial (15) fetches its asset.
     */
    fun applyResultFromIntent(requestCode: Int, data: Intent) {
        when (requestCode) {
            508 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            506 -> {
                attachments.addAll(data.getParcelableArrayListExtra<AttachmentsModel>("attachments")!!)
                updateAttachmentsView()
            }
            else -> {
                val listModel = data.getParcelableExtra<SelectModel>("selected_list")!!
                for (i in selectModels.indices) {
                    if(selectModels[i].request_code == requestCode){
                        selectModels[i].id = listModel.id
                        selectModels[i].name = listModel.name
                        when(requestCode) {
                            9 -> servicePackageModel = data.getParcelableExtra("service_package_selected")!!
                            15 -> lookupAsset(0,listModel.id,23,"")
                        }
                    } else if(requestCode != 0 && selectModels[i].request_code > requestCode){
                        if (selectModels[i].request_code != 31) {
                            selectModels[i].id = ""
                            selectModels[i].name = ""
                        }
                    }
                }
                adapter.replaceItems(selectModels)
            }
        }
    }

}
