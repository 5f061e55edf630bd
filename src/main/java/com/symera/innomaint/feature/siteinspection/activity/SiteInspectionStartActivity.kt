/*
 * Shows one site inspection record passed in through the intent and lets the user edit its
 * comments, attach at most one image and one document, fill asset rows by scanning, and then save
 * or submit it. A button click sets siteStatus and calls validateAndSubmit. Local attachments go
 * first to AttachmentUploadDialogFragment, whose onAttachmentsSaved callback leads on to
 * submitInspection; without local attachments, submitInspection is called directly.
 * submitInspection builds the request through buildSubmitJson, buildAssetArray and putAttachments,
 * posts it, and finishes with a result. The fields imagePath, documentPath, attachmentPaths and
 * documentPaths are the shared attachment state that the click handlers, the picker results and
 * FileCopyTask read and write.
 */
package com.symera.innomaint.feature.siteinspection.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.EmailPatternProvider
import com.symera.innomaint.databinding.SiteInspectionSaveBinding
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.siteinspection.model.SiteInsAssetModel
import com.symera.innomaint.feature.siteinspection.model.SiteInsDetailModel
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment
import com.symera.innomaint.siteinspection.adapter.SiteInsSaveAssetAdapter
import com.symera.innomaint.siteinspection.SiteInsViewModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.image_utils.ImagePathResolver
import com.symera.innomaint.utils.image_utils.ImageUtils
import com.symera.innomaint.utils.image_utils.ViewPagerImageActivity
import com.symera.innomaint.utils.location.LocationUpdateListener
import com.symera.innomaint.utils.pdf_library.PDFViewActivity
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.URI
import java.util.Calendar

/**
 * Gets its permission helpers and toolbar setup from LocationUpdateListener. It implements
 * DialogCloseListener so that the upload dialog can hand the uploaded attachment models back
 * through onAttachmentsSaved.
 */
class SiteInspectionStartActivity : LocationUpdateListener(), View.OnClickListener,
    AttachmentUploadDialogFragment.DialogCloseListener {
    private lateinit var layoutBinding: SiteInspectionSaveBinding
    private lateinit var siteInsViewModel: SiteInsViewModel
    /**
     * Starts at 0 or at the "site_inspection_status" extra. Before validation, the save button
     * sets it to 4 and the submit button sets it to 2 or leaves it at 3. Its value picks the
     * endpoint, is sent as "site_status" and is returned to the caller.
     */
    private var siteStatus = 0
    private lateinit var siteInsSaveAssetAdapter: SiteInsSaveAssetAdapter
    /**
     * Paths of the shown image and document, remote or local. validateAndSubmit only checks
     * whether it is empty, and showImagePicker uses its size as a limit.
     */
    private val attachmentPaths: ArrayList<String> = ArrayList()
    /**
     * Filled only by FileCopyTask and cleared by the document remove button. Its size decides
     * whether showDocumentPicker opens the picker.
     */
    private val documentPaths: ArrayList<String> = ArrayList()
    /**
     * The image currently attached: the model's stored URL, a camera file or a saved bitmap file.
     * An empty string means no image.
     */
    private var imagePath = ""
    /**
     * The document currently attached: the model's stored URL or a local copy made by
     * FileCopyTask. An empty string means no document.
     */
    private var documentPath = ""
    private var cameraImagePath = ""
    /**
     * Read by every step of building the request. Code 8 in onActivityResult and the asset adapter
     * change its asset list in place.
     */
    private lateinit var siteInsDetailModel: SiteInsDetailModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_SITE_INSPECTION")
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.siteinspection_save)
        // If the extra is missing, an empty model is used, so later field reads still have an
        // object to work on.
        siteInsDetailModel = intent.getParcelableExtra<SiteInsDetailModel>("siteInsDetailModel") ?: SiteInsDetailModel()

        // Without the extra, siteStatus stays 0, so the save button keeps its normal label and the
        // save endpoint is used.
        if (intent.hasExtra("site_inspection_status")) {
            siteStatus = intent.getIntExtra("site_inspection_status", 0)
        }

        // These permissions are asked for here in onCreate, so they are requested before the
        // camera or the pickers can be opened.
        setRequiredPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA))
        checkPermissions()

        // The factory creates the view model directly instead of through
        // ViewModelProvider(owner).get, so it is not stored in the activity's ViewModelStore.
        siteInsViewModel = ViewModelProvider.NewInstanceFactory().create(SiteInsViewModel::class.java)

        // Comments that defaultIfEmpty turns into "--" leave the field empty, so the placeholder
        // is never shown as text the user could submit.
        if (AppHelper.utils.defaultIfEmpty(siteInsDetailModel.comments) != "--") {
            layoutBinding.edtDesc.setText(siteInsDetailModel.comments)
        } else layoutBinding.edtDesc.setText("")
        // details_int_concat is formatted with the localized label and the asset count from the
        // model.
        layoutBinding.tvNoOfAssets.text = String.format(resources.getString(R.string.details_int_concat), AssistHelper.getLocalizedString(this, "ASSIST_NUMBER_OF_ASSETS"), siteInsDetailModel.no_of_asset)
        layoutBinding.tvAddAssets.text = AssistHelper.getLocalizedString(this, "ASSIST_ADD")
        layoutBinding.tvAddAssets.setOnClickListener(this)
        layoutBinding.btnSave.setOnClickListener(this)
        layoutBinding.btnSubmit.setOnClickListener(this)
        layoutBinding.ivUpload.setOnClickListener(this)
        layoutBinding.tvDocUpload.setOnClickListener(this)
        layoutBinding.btnDocRemvoe.setOnClickListener(this)
        layoutBinding.btnImageRemvoe.setOnClickListener(this)
        // Both URL fields are unwrapped with !!, so a model with null URLs makes onCreate throw.
        // An empty string stands for "no attachment".
        imagePath = siteInsDetailModel.inspection_img_document_url!!
        documentPath = siteInsDetailModel.inspection_pdf_document_url!!

        // A stored image is loaded from its URL and added to attachmentPaths, so validateAndSubmit
        // accepts the form even if nothing new is picked.
        if (imagePath != "") {
            showAttachment(imagePath, "image", "")
            attachmentPaths.add(imagePath)
            layoutBinding.btnImageRemvoe.visibility = View.VISIBLE
        } else layoutBinding.btnImageRemvoe.visibility = View.GONE
        // The shown document name is the last part of the URI path. For example, a URI whose path
        // is "/files/report.pdf" shows "report.pdf".
        if (documentPath != "") {
            val fileUri = URI(documentPath)
            val filePath = fileUri.path
            val file = File(filePath)
            val fileName = file.name
            showAttachment(documentPath, "pdf", fileName)
            attachmentPaths.add(documentPath)
            layoutBinding.btnDocRemvoe.visibility = View.VISIBLE
        } else layoutBinding.btnDocRemvoe.visibility = View.GONE

        // The asset list, and the adapter behind it, is only set up when is_service_based_on is 1.
        // Otherwise the adding, counting and list views are hidden.
        if (siteInsDetailModel.is_service_based_on == 1) {
            layoutBinding.rvAsset.run {
                isNestedScrollingEnabled = true
                layoutManager = LinearLayoutManager(this@SiteInspectionStartActivity)
                setHasFixedSize(true)
                // The adapter is built over siteInsDetailModel.asset. Code 8 in onActivityResult
                // writes into that model list by index and then calls notifyDataSetChanged on this
                // adapter.
                siteInsSaveAssetAdapter = SiteInsSaveAssetAdapter(siteInsDetailModel.asset, this@SiteInspectionStartActivity)
                adapter = siteInsSaveAssetAdapter
            }
        } else {
            layoutBinding.tvAddAssets.visibility = View.GONE
            layoutBinding.tvNoOfAssets.visibility = View.GONE
            layoutBinding.rvAsset.visibility = View.GONE
        }

        // With an incoming status of 3, the save button is relabelled Cancel, and onClick then
        // finishes the screen for it.
        if (siteStatus == 3) {
            layoutBinding.btnSave.text = AssistHelper.getLocalizedString(this, "ASSIST_CANCEL")
        }
    }

    /**
     * Request code 4 ends up here. With no data nothing happens; otherwise saveBitmap stores and
     * previews the bitmap, or shows a toast if it is null.
     */
    private fun handleBitmapIntent(data: Intent?) {
        data?.let {
            val bitmap = AssistHelper.readBitmapFromIntent(this, it)
            saveBitmap(bitmap)
        }
    }

    /**
     * imagePath is first set to the file chosen in captureImage. saveBitmap then replaces it with the
     * path of the saved thumbnail.
     */
    private fun handleCameraResult() {
        imagePath = cameraImagePath
        attachmentPaths.add(imagePath)
        // After the camera file's path has been added, saveBitmap adds the saved bitmap's path as
        // a second entry in attachmentPaths.
        val bitmap = AssistHelper.loadThumbnail(this, imagePath)
        saveBitmap(bitmap)
    }

    /**
     * Called from validateAndSubmit with an empty list when nothing local needs uploading, or from
     * onAttachmentsSaved with the uploaded models.
     */
    private fun submitInspection(attachments: ArrayList<AttachmentsModel>) {
        val requestData = buildSubmitJson(attachments)
        // buildSubmitJson returns an empty object only after a failed check, and it has already
        // shown a toast, so nothing is posted.
        if (requestData.length() == 0) return


        val apiUrlService = ApiUrls.getOrCreate(false, this)
        // Status 3 posts to the confirm endpoint. Every other status, including 2 and 4 set by the
        // buttons, posts to the save endpoint.
        val apiEndpoint = if (siteStatus == 3) {
            apiUrlService.getConfirmSiteInspectionDetails()
        } else {
            apiUrlService.getSaveSiteInspectionDetails()
        }

        siteInsViewModel.postToUrl(this, requestData, apiEndpoint)
            .observe(this, Observer<JSONObject> {
                // Only a non-null reply whose "status" is true closes the screen. Any other reply
                // leaves the form open and shows nothing.
                if (it != null && it.getBoolean("status")) {
                    // The server's message is used as a localization key, so getLocalizedString
                    // decides the text of the toast.
                    val str = it.getJSONObject("response").getString("message")
                    AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, str))
                    // The caller gets the final siteStatus and the site id together with
                    // RESULT_OK.
                    val resultIntent = Intent().apply {
                        putExtra("site_status", siteStatus)
                        putExtra("customer_amc_service_site_id", siteInsDetailModel.customer_amc_service_site_id)
                    }
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            })
    }

    /**
     * Checks run in this order: no_of_service, then no_of_asset when the service is asset based,
     * then each task's price and quantity. The first failure shows a toast and returns an empty
     * object, which submitInspection treats as a reason to stop.
     */
    private fun buildSubmitJson(attachments: ArrayList<AttachmentsModel>): JSONObject {
        val requestData = JSONObject()
        if (siteInsDetailModel.no_of_service == 0) {
            AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_FILL_NO_OF_FREQUENCY"))
            return JSONObject()
        }
        if (siteInsDetailModel.is_service_based_on == 1) {
            if (siteInsDetailModel.no_of_asset == 0) {
                AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_FILL_NO_OF_ASSET"))
                return JSONObject()
            }
        }

        requestData.run {
            put("customer_amc_service_site_id", siteInsDetailModel.customer_amc_service_site_id)
            put("customer_amc_service_id", siteInsDetailModel.customer_amc_service_id)
            put("customer_amc_id", siteInsDetailModel.customer_amc_id)
            // A model_id of "--" is sent as the number 0. Any other value is sent unchanged.
            put("model_id", if (siteInsDetailModel.model_id == "--") 0 else siteInsDetailModel.model_id)
            put("fk_customer_amc_service_users_id", siteInsDetailModel.fk_customer_amc_service_users_id)
            put("comments", layoutBinding.edtDesc.text.toString())
            put("price_per_service", siteInsDetailModel.price_per_service)
            put("no_of_service", siteInsDetailModel.no_of_service)
            put("no_of_asset", siteInsDetailModel.no_of_asset)
            put("service_total_price", siteInsDetailModel.service_total_price)
            put("customer_amc_type", siteInsDetailModel.customer_amc_type)
            put("request_number", siteInsDetailModel.request_number)
            put("requested_date", siteInsDetailModel.requested_date)
            put("contract_number", siteInsDetailModel.contract_number)
            put("customer_contract_duration", siteInsDetailModel.customer_contract_duration)
            put("customer_contract_interval", siteInsDetailModel.customer_contract_interval)
            put("customer_amc_status", siteInsDetailModel.customer_amc_status)
            put("contract_name", siteInsDetailModel.contract_name)
            put("fk_customers_id", siteInsDetailModel.fk_customers_id)
            put("cusotomer_name", siteInsDetailModel.cusotomer_name)
            put("fk_customers_locations_id", siteInsDetailModel.fk_customers_locations_id)
            put("location_name", siteInsDetailModel.location_name)
            put("service_id", siteInsDetailModel.service_id)
            put("service_name", siteInsDetailModel.service_name)
            put("service_priority", siteInsDetailModel.service_priority)
            put("is_service_based_on", siteInsDetailModel.is_service_based_on)
            put("amc_service_id", siteInsDetailModel.amc_service_id)
            put("customer_amc_service_status", siteInsDetailModel.customer_amc_service_status)
            put("is_assigned", siteInsDetailModel.is_assigned)
            put("is_assigned_site_inspection", siteInsDetailModel.is_assigned_site_inspection)
            put("amc_id", siteInsDetailModel.amc_id)
            put("is_service_scheduled", siteInsDetailModel.is_service_scheduled)
            // The model's sitetrackingId field is sent under the key "tracking_id".
            put("tracking_id", siteInsDetailModel.sitetrackingId)
            put("checkin_time", siteInsDetailModel.checkin_time)
            put("checkout_time", siteInsDetailModel.checkout_time)
            put("fk_customer_amc_service_site_users_id", siteInsDetailModel.fk_customer_amc_service_site_users_id)
            put("expected_finish_time", siteInsDetailModel.expected_finish_time)
            put("checkedin_reference_number", siteInsDetailModel.checkedin_reference_number)

            // Only assets whose ids are filled in are included; see buildAssetArray.
            put("asset", buildAssetArray())
        }

        // putAttachments changes requestData in place, so its return value is not needed here.
        putAttachments(requestData, attachments)

        // Each entry of service_task becomes one JSON object, with its items nested under
        // "service_task_items".
        val serviceTaskArray = JSONArray()
        siteInsDetailModel.run {
            service_task.forEach { task ->
                with(JSONObject()) {
                    put("customer_amc_service_users_task_id", task.customer_amc_service_users_task_id)
                    put("uom_id", task.uom_id)
                    put("service_task_type", task.service_task_type)
                    put("service_task_sequence", task.service_task_sequence)
                    put("per_frequency", task.per_frequency)
                    // The return inside these inline lambdas leaves buildSubmitJson itself, so one
                    // task with an empty price throws away the whole partly built request.
                    if (task.per_frequency_price == "") {
                        AppHelper.utils.showToast(this@SiteInspectionStartActivity, AssistHelper.getLocalizedString(this@SiteInspectionStartActivity, "ASSIST_PLEASE_FILL_PRICE_PER_QUANTITY"))
                        return JSONObject()
                    } else
                        put("per_frequency_price", task.per_frequency_price)
                    // When the service is not asset based, a task with a no_of_qty of 0 stops the
                    // build. Asset-based services skip this check.
                    if (is_service_based_on != 1) {
                        if (task.no_of_qty == 0) {
                            AppHelper.utils.showToast(this@SiteInspectionStartActivity, AssistHelper.getLocalizedString(this@SiteInspectionStartActivity, "ASSIST_PLEASE_FILL_NO_OF_QUANTITY"))
                            return JSONObject()
                        }
                    }
                    put("no_of_qty", task.no_of_qty)
                    put("no_of_frequency", task.no_of_frequency)
                    put("service_task_total_price", task.service_task_total_price)
                    put("customer_amc_service_task_id", task.customer_amc_service_task_id)
                    put("customer_amc_service_id", task.customer_amc_service_id)
                    put("amc_service_task_id", task.amc_service_task_id)
                    put("amc_service_id", task.amc_service_id)
                    put("service_task_id", task.service_task_id)
                    put("service_id", task.service_id)
                    put("service_task_name", task.service_task_name)
                    put("service_task_assign_to", task.service_task_assign_to)
                    put("service_task_sla_duration", task.service_task_sla_duration)
                    put("service_task_sla_interval", task.service_task_sla_interval)
                    put("uom_name", task.uom_name)

                    val itemsArray = JSONArray()
                    // Every item field is copied under its own name. An item adds nothing that is
                    // checked, so items never stop the build.
                    task.service_task_items.forEach { item ->
                        val itemObject = JSONObject().apply {
                            put("customer_amc_service_task_users_items_id", item.customer_amc_service_task_users_items_id)
                            put("customer_amc_service_task_items_id", item.customer_amc_service_task_items_id)
                            put("customer_amc_service_task_id", item.customer_amc_service_task_id)
                            put("amc_service_task_items_id", item.amc_service_task_items_id)
                            put("amc_service_task_id", item.amc_service_task_id)
                            put("service_task_items_id", item.service_task_items_id)
                            put("service_task_type", item.service_task_type)
                            put("service_task_item", item.service_task_item)
                            put("service_task_item_answer_type", item.service_task_item_answer_type)
                            put("service_task_item_uom", item.service_task_item_uom)
                            put("service_task_item_measurement_type", item.service_task_item_measurement_type)
                            put("service_task_item_parameter_min", item.service_task_item_parameter_min)
                            put("service_task_item_parameter_max", item.service_task_item_parameter_max)
                            put("service_task_item_parameter_value", item.service_task_item_parameter_value)
                            put("service_task_item_is_notify", item.service_task_item_is_notify)
                            put("service_task_item_parameter_notification_message", item.service_task_item_parameter_notification_message)
                            put("service_task_item_is_ticket", item.service_task_item_is_ticket)
                            put("service_task_item_parameter_ticket_message", item.service_task_item_parameter_ticket_message)
                            put("service_task_id", item.service_task_id)
                            put("customer_amc_service_task_spareparts_id", item.customer_amc_service_task_spareparts_id)
                            put("amc_service_task_spareparts_id", item.amc_service_task_spareparts_id)
                            put("service_task_spare_qty", item.service_task_spare_qty)
                            put("company_id", item.company_id)
                            put("service_task_spareparts_id", item.service_task_spareparts_id)
                            put("equipment_spareparts_id", item.equipment_spareparts_id)
                            put("spareparts_name", item.spareparts_name)
                            put("spareparts_id", item.spareparts_id)
                            put("spareparts_price", item.spareparts_price)
                            put("manufacturer", item.manufacturer)
                        }
                        itemsArray.put(itemObject)
                    }
                    put("service_task_items", itemsArray)
                    // Inside with, this is the task's JSONObject, not the activity, so the
                    // finished task object is what gets added to the array.
                    serviceTaskArray.put(this)
                }
            }
        }
        requestData.put("service_task", serviceTaskArray)
        // The edited comment text is sent twice, under "comments" and under "description".
        requestData.put("description", layoutBinding.edtDesc.text.toString())
        // Written last, so it carries the status the clicked button set just before validation.
        requestData.put("site_status", siteStatus)

        return requestData
    }

    /**
     * Rows whose asset_id is empty, such as rows added with "" that were never scanned, are left
     * out. For example, rows "A1" and "" give [{"asset_id":"A1"}]. A null asset_id throws because
     * of the !!.
     */
    private fun buildAssetArray(): JSONArray {
        val assetArray = JSONArray()
        siteInsDetailModel.run {
            asset.forEach { item ->
                if (item.asset_id!!.isNotEmpty()) {
                    val assetItem = JSONObject().apply {
                        put("asset_id", item.asset_id)
                    }
                    assetArray.put(assetItem)
                }
            }
        }
        return assetArray
    }


    /**
     * Each uploaded model fills the image keys or the document keys depending on its files_type,
     * and a later model of the same type overwrites an earlier one. With no uploaded models, the
     * model's stored attachment values are sent again. This is the case when both attachments are
     * remote URLs.
     */
    private fun putAttachments(requestData: JSONObject, attachments: ArrayList<AttachmentsModel>): JSONObject {
        if (attachments.isNotEmpty()) {
            for (item in attachments) {
                if (item.files_type == "image/jpeg") {
                    // files_location comes from the upload result and is sent as the reference to
                    // the stored file.
                    requestData.put("inspection_img_document", item.files_location)
                    val fileObject = JSONObject().apply {
                        put("files_name", item.files_name)
                        put("is_local", true)
                        put("media_type", "image/jpeg")
                        put("file_type", 1)
                        put("file_size", item.files_size)

                    }
                    requestData.put("inspection_img_details_info", fileObject)
                } else if (item.files_type == "application/document") {
                    requestData.put("inspection_pdf_document", item.files_location)
                    val fileObject = JSONObject().apply {
                        put("files_name", item.files_name)
                        put("is_local", true)
                        put("media_type", item.files_type)
                        put("file_type", 4)
                        put("file_size", item.files_size)

                    }
                    requestData.put("inspection_pdf_details_info", fileObject)
                }
            }
        } else {
            siteInsDetailModel.run {
                requestData.put("inspection_pdf_document", inspection_pdf_document)
                requestData.put("inspection_pdf_details_info", inspection_pdf_details_info)
                requestData.put("inspection_img_document", inspection_img_document)
                requestData.put("inspection_img_details_info", inspection_img_details_info)
            }
        }

        return requestData
    }


    /**
     * Used for local files, so the path is wrapped with Uri.fromFile. Making the remove button
     * visible switches onImageClicked from the picker to the viewer.
     */
    private fun showImagePreview(imagePath: String) {
        val glideRequestBuilder = Glide.with(baseContext)
            .load(Uri.fromFile(File(imagePath)));
        glideRequestBuilder.thumbnail(.5f);
        glideRequestBuilder.into(layoutBinding.ivUpload);
        layoutBinding.btnImageRemvoe.visibility = View.VISIBLE;
    }

    /**
     * Loads stored remote attachments directly from their path. For a document, only the label
     * text is set, and fileName comes from onCreate.
     */
    private fun showAttachment(path: String, type: String, fileName: String) {
        if (type == "image") {
            val glideRequestBuilder = Glide.with(this)
                .load(path)
            glideRequestBuilder.into(layoutBinding.ivUpload)
        } else layoutBinding.tvDocUpload.text = fileName
    }

    /**
     * Showing the remove button is what makes onDocumentClicked open the PDF viewer instead of the
     * picker.
     */
    private fun showDocumentName(documentPath: String) {
        layoutBinding.tvDocUpload.text = AppHelper.utils.getFileName(documentPath)
        layoutBinding.btnDocRemvoe.visibility = View.VISIBLE
    }


    /**
     * An image opens in the viewer only when a path exists and its remove button is visible.
     * Otherwise the tap opens the add-photo sheet.
     */
    private fun onImageClicked() {
        if (imagePath != "" && layoutBinding.btnImageRemvoe.visibility == View.VISIBLE) {
            val imageList = ArrayList<String>()
            imageList.add(imagePath)
            val intent = Intent(this, ViewPagerImageActivity::class.java)
            intent.putStringArrayListExtra("image_list", imageList)
            startActivity(intent)
        } else
            showImagePicker()
    }

    /**
     * Same rule as onImageClicked: an attached document opens in PDFViewActivity, and otherwise
     * the tap opens the document picker.
     */
    private fun onDocumentClicked() {
        if (documentPath != "" && layoutBinding.btnDocRemvoe.visibility == View.VISIBLE) {
            val intent = Intent(this, PDFViewActivity::class.java)
            intent.putExtra("path", documentPath)
            startActivity(intent)
        } else showDocumentPicker()
    }

    /**
     * The sheet opens while attachmentPaths holds at most one entry. For example, with only a
     * document attached there is one entry and the sheet opens. With two or more entries, a limit
     * toast is shown instead.
     */
    private fun showImagePicker() {
        if (attachmentPaths.size <= 1)
            showPickerDialog(AssistHelper.getLocalizedString(this, "ASSIST_ADD_PHOTO"), AssistHelper.getLocalizedString(this, "ASSIST_TAKE_PHOTO"), "image")
        else AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_MAXIMUM_LIMIT_REACHED"))
    }

    /**
     * The document picker opens while documentPaths holds at most one local copy. Its result comes
     * back as request code 6.
     */
    private fun showDocumentPicker() {
        if (documentPaths.size <= 1)
            AssistHelper.pickDocument(this)
        else AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_MAXIMUM_LIMIT_REACHED"))
    }


    /**
     * Only the "image" type starts the camera or gallery. Any other type just closes the sheet
     * whichever option is tapped.
     */
    private fun showPickerDialog(title: String, select: String, type: String) {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_dialogue, null)
        val txtTitle = view.findViewById<TextView>(R.id.txt_dia_title)!!
        val selectPhoto = view.findViewById<TextView>(R.id.txt_dia_select_photo)!!
        val choose = view.findViewById<TextView>(R.id.txt_dia_choose)!!
        val cancel = view.findViewById<TextView>(R.id.txt_dia_cancel)!!

        txtTitle.text = title
        selectPhoto.text = select
        val dialog = Dialog(this, R.style.MaterialDialogSheet)
        dialog.apply {
            setContentView(view)
            setCancelable(true)
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            show()
        }

        // Restricted users only get the camera option, because the gallery choice is hidden.
        if (AssistHelper.isRestrictedUser(this)) {
            choose.visibility = View.GONE
        }

        selectPhoto.setOnClickListener {
            if (type == "image") {
                captureImage()
            }
            dialog.dismiss()
        }

        choose.setOnClickListener {
            if (type == "image") {
                AssistHelper.pickImage(this)
            }
            dialog.dismiss()
        }
        cancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * cameraImagePath is set before the camera starts so that request code 3 can load the captured
     * file from it.
     */
    private fun captureImage() {
        val file = AssistHelper.createImageFile(this)
        cameraImagePath = file.absolutePath
        val photoUri = AssistHelper.getFileUri(this, file)
        AssistHelper.launchCamera(this, photoUri)
    }

    /**
     * The home button closes the screen without setting a result. True is returned for every item,
     * so all menu events count as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    /**
     * Results that are not RESULT_OK are ignored for every request code, so a cancelled camera or
     * picker leaves the state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK -> when (requestCode) {
                3 -> handleCameraResult()
                4 -> handleBitmapIntent(data)
                6 -> {
                    data?.data?.let {
                        try {
                            val filePath = ImagePathResolver.resolvePath(this@SiteInspectionStartActivity, it)
                            val selectedFile = File(filePath)
                            val mime = ImageUtils.getMimeType(Uri.fromFile(selectedFile), this@SiteInspectionStartActivity)
                            // Only a file whose MIME type matches getDocumentMimeType is accepted.
                            // Anything else shows a toast and returns from onActivityResult.
                            if (EmailPatternProvider.instance.getDocumentMimeType() != mime) {
                                AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_INVALID_FILE_FORMAT"))
                                return
                            }
                            // The copy runs in the background. FileCopyTask's onPostExecute then
                            // sets documentPath and adds the copy to documentPaths.
                            FileCopyTask(this@SiteInspectionStartActivity, it, selectedFile, requestCode = requestCode).execute()
                        } catch (e: Exception) {
                            // A failure while resolving the path or reading the MIME type is only
                            // logged, and the pick is dropped.
                            AssistHelper.logException(e)
                        }
                    }
                }
                8 -> {
                    val scannedCode = data?.getStringExtra("scanned_text")
                    // pos indexes siteInsDetailModel.asset and defaults to 0. The scanned id is
                    // written into that row only if the user presses OK.
                    val pos = data!!.getIntExtra("position", 0)

                    val dialogBuilder = AlertDialog.Builder(this)
                    dialogBuilder.setMessage(AssistHelper.getLocalizedString(this, "ASSIST_DO_YOU_WANT_TO_ADD_THIS_ASSET") + ": " + scannedCode);
                    dialogBuilder.setPositiveButton(AssistHelper.getLocalizedString(this, "ASSIST_OK")) { dialogInterface, _ ->
                        siteInsDetailModel.asset[pos].asset_id = scannedCode
                        siteInsSaveAssetAdapter.notifyDataSetChanged()
                        dialogInterface.dismiss()
                    }
                    dialogBuilder.setNegativeButton(AssistHelper.getLocalizedString(this, "ASSIST_CANCEL"), DismissListener)
                    val alertBox = dialogBuilder.create()
                    // The dialog cannot be cancelled, so the user must press OK or Cancel.
                    alertBox.setCancelable(false)
                    alertBox.show()
                }
                else -> {
                }
            }
            else -> {
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_doc_upload -> onDocumentClicked()
            R.id.iv_upload -> onImageClicked()
            R.id.btn_doc_remvoe -> {
                // Clears every trace of the document so that validateAndSubmit and putAttachments
                // no longer see it. The image is kept.
                attachmentPaths.remove(documentPath)
                documentPath = ""
                documentPaths.clear()
                layoutBinding.tvDocUpload.text = AssistHelper.getLocalizedString(this, "ASSIST_TAP_TO_ADD_DOCUMENTS")
                layoutBinding.btnDocRemvoe.visibility = View.GONE
            }
            R.id.btn_image_remvoe -> {
                // retainAll keeps only entries equal to documentPath, so every image entry goes,
                // including the two a camera capture adds. For example, ["/a.jpg", "/a_t.jpg",
                // "/r.pdf"] with documentPath "/r.pdf" becomes ["/r.pdf"].
                attachmentPaths.retainAll(listOf(documentPath))
                imagePath = ""
                layoutBinding.ivUpload.setImageResource(R.drawable.camera_image)
                layoutBinding.btnImageRemvoe.visibility = View.GONE
            }
            R.id.tv_add_assets -> {
                // A blank row is added only while there are fewer rows than no_of_asset. For
                // example, with no_of_asset 3 and two rows, a third is added; with three rows, a
                // toast is shown.
                if (siteInsDetailModel.asset.size < siteInsDetailModel.no_of_asset) {
                    val list = ArrayList<SiteInsAssetModel>()
                    list.add(SiteInsAssetModel(""))
                    siteInsSaveAssetAdapter.addAssets(list)
                } else
                    AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_ALREADY_MAXIMUM_NO_OF_ASSETS_ADDED"))
            }
            // With status 3 this button reads Cancel and only finishes. Otherwise the status
            // becomes 4 before validation.
            R.id.btn_save -> {
                if (siteStatus == 3)
                    finish()
                else {
                    siteStatus = 4
                    validateAndSubmit()
                }
            }
            R.id.btn_submit -> {
                // Submit keeps status 3, which goes to the confirm endpoint, and sets every other
                // status to 2.
                siteStatus = if (siteStatus == 3)
                    3
                else 2
                validateAndSubmit()
            }
        }
    }

    /**
     * A non-null bitmap is written to a file, and that file's absolute path is added to
     * attachmentPaths, previewed and made the current imagePath. A null bitmap only shows a toast.
     */
    private fun saveBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            val imagePath = AssistHelper.saveBitmapToFile(this@SiteInspectionStartActivity, bitmap) ?: ""
            val file = File(imagePath)
            attachmentPaths.add(file.absolutePath)
            showImagePreview(file.absolutePath)
            this@SiteInspectionStartActivity.imagePath = file.absolutePath
        } else {
            AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"))
        }
    }

    /** Copies the picked document into a local file and shows it as the attached document. */
    inner class FileCopyTask(activity: SiteInspectionStartActivity,
        private val documentUri: Uri,
        private val file: File, requestCode: Int) : AsyncTask<String, File, File>() {
        /**
         * Held weakly, so the task does not keep the activity alive by itself. doInBackground
         * unwraps it with !!.
         */
        private val activityReference: WeakReference<SiteInspectionStartActivity> = WeakReference(activity)

        override fun onPreExecute() {
            super.onPreExecute()

        }

        /**
         * Copies the content behind documentUri into an external file with the same name as the
         * resolved file. Any IOException is logged and gives null.
         */
        override fun doInBackground(vararg params: String?): File? {
            val activity = activityReference.get()!!
            val destinationFile = AppHelper.utils.getExternalFile(activity, file.name)
            try {
                activity.contentResolver?.openInputStream(documentUri)!!.use { inputStream ->
                    try {
                        destinationFile.createNewFile()
                        FileOutputStream(destinationFile).use { outStream: OutputStream ->
                            inputStream.copyTo(outStream)
                        }
                    } catch (e: IOException) {
                        AssistHelper.logException(e)
                        return null
                    }
                }
            } catch (e: IOException) {
                AssistHelper.logException(e)
                return null
            }
            return destinationFile
        }

        /**
         * Runs on the main thread. A null result returns early, so the previous document state is
         * left as it was.
         */
        override fun onPostExecute(result: File?) {
            super.onPostExecute(result)
            val file = result ?: return
            documentPaths.add(file.absolutePath)
            showDocumentName(file.absolutePath)
            documentPath = file.absolutePath
        }


    }

    /**
     * Only the uploaded models are used. The request code and image path from the dialog are not
     * read here.
     */
    override fun onAttachmentsSaved(requestCode: Int, imagePath: String, attachmentModel: ArrayList<AttachmentsModel>) {
        submitInspection(attachmentModel)
    }

    /**
     * Checks run in order: an empty description, then no attachments at all, then building the
     * upload list from the attachments that are local.
     */
    private fun validateAndSubmit() {
        when {
            layoutBinding.edtDesc.text.toString().trim().isEmpty() -> AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS"))
            attachmentPaths.isEmpty() && documentPaths.isEmpty() -> AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ADD_ANY_ATTACHMENTS"))
            layoutBinding.edtDesc.text.toString().trim().isNotEmpty() -> {
                val attachmentsModel = ArrayList<AttachmentsModel>()
                // A path starting with "http" is already on the server, and an empty path is
                // turned into "--" by defaultIfEmpty, so neither is uploaded. Titles are "IMG"
                // followed by the current milliseconds and ".jpg".
                if (!imagePath.startsWith("http") && AppHelper.utils.defaultIfEmpty(imagePath) != "--") {
                    var title = "IMG" + Calendar.getInstance().timeInMillis + ".jpg"
                    attachmentsModel.add(AttachmentsModel(imagePath, title, "image/jpeg"))
                }
                if (!documentPath.startsWith("http") && AppHelper.utils.defaultIfEmpty(documentPath) != "--") {
                    // The extension is taken from the file's name. For example,
                    // "/data/com.symera.innomaint/report.pdf" gives ".pdf".
                    val extension = "." + File(documentPath).extension
                    var title = "DOC" + Calendar.getInstance().timeInMillis + extension
                    attachmentsModel.add(AttachmentsModel(documentPath, title, "application/document"))
                }
                // When there is at least one local file, the upload dialog runs with request code
                // 1004 and submission goes on in onAttachmentsSaved. Otherwise putAttachments
                // falls back to the model's stored values.
                if (attachmentsModel.isNotEmpty()) {
                    val dialog = AttachmentUploadDialogFragment(this)
                    val fragment = dialog.newInstance(1004, "", attachmentsModel)
                    fragment.show(supportFragmentManager, "")
                } else
                    submitInspection(ArrayList())
            }
            else -> AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_DESCRIPTION"))
        }
    }

    /**
     * A single shared listener that only dismisses the dialog; it is used for the scan dialog's
     * Cancel button.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
