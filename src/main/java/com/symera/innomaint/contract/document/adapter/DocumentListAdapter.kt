/*
 * RecyclerView adapter that shows one card per contract document, with its name, type, contract
 * dates, verification status and an optional insurance policy section. Binding reads each
 * DocumentModel in the shared list and uses the verification status to pick between editable
 * fields and a read-only layout. Contract and policy files are downloaded by an AsyncTask that
 * writes the file and sets flags, progress and the absolute path on the same model, then calls
 * notifyItemChanged so the download button is drawn again. Picked dates and edited policy fields
 * are written back into the model and reported through the listeners. Both listener setters must
 * be called before any click or edit reaches a listener, because both fields are lateinit.
 */
package com.symera.innomaint.contract.document.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.AsyncTask
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.dmitrymalkovich.android.ProgressFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.EmailPatternProvider
import com.symera.innomaint.modules.attachment.utils.AttachmentUtils
import com.symera.innomaint.feature.contract_management.model.DocumentModel
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.database.DatabaseUtils
import com.symera.innomaint.utils.views.EditTextFont
import com.symera.innomaint.utils.views.TextViewFont
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The documents list is shared by binding, the click and text handlers and DownloadFileTask.
 * viewMode is fixed for the adapter's lifetime, so every holder makes the same hint and
 * expiry-field choices.
 */
class DocumentListAdapter(private val activity: Activity,
                          private var documents: ArrayList<DocumentModel>,private val viewMode: Int):
    RecyclerView.Adapter<DocumentListAdapter.DocumentViewHolder>() {

    /**
     * Receives onDocumentAction with the row position and 1 for the contract document or 2 for the
     * policy document.
     */
    private lateinit var itemClickListener: OnDocumentActionListener
    /**
     * Notified with the row position after a date is picked, or after a policy field's text
     * becomes different from the value stored in the model.
     */
    private lateinit var dateChangeListener: OnDateChangeListener
    /**
     * Created once from the activity and reused by every onCreateViewHolder call.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(activity)

    companion object {
        // Runs once, when the class is first initialized, so vector drawable support from
        // resources is switched on before any holder sets its icons.
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * The button's id selects the contract or the policy fields. If no local file is recorded, a
     * download starts, or a toast appears if one is already running. If a local file is recorded,
     * it is opened instead.
     */
    private fun startDownload(position: Int, downloadFab: FloatingActionButton) {
        val model = documents[position]
        val absolutePath = getAbsolutePath(downloadFab, model)
        val isDownloading = isDownloading(downloadFab, model)

        // A "--" result from defaultIfEmpty means the path is empty, so no downloaded copy is
        // known for this document.
        if (AppHelper.utils.defaultIfEmpty(absolutePath) == "--") {
            if (isDownloading) {
                AppHelper.utils.showToast(activity, AssistHelper.getLocalizedString(activity, "ASSIST_DOWNLOADING"))
            } else {
                // The destination file is named after the part of the stored document path that
                // follows its first slash. The numeric arguments are passed through unchanged.
                val doc = AttachmentUtils.getFilePath(activity, getDocumentFileName(downloadFab, model),
                    0, 6
                )
                val documentPath = getDocumentPath(downloadFab, model)

                val workQueue = LinkedBlockingQueue<Runnable>(80)
                val threadPoolExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
                    60, 80, 10, TimeUnit.SECONDS, workQueue
                )

                // downloadType is 1 for the contract button and 2 for any other button. The task
                // later uses it to choose which model flags and paths to update. The remote
                // document path is passed as the URL.
                DownloadFileTask(
                    activity, doc, position, if (downloadFab.id == R.id.fab_download) 1 else 2
                ).execute(documentPath)
            }
        } else {
            // A downloaded copy already exists, so tapping the button views the file rather than
            // fetching it again.
            AssistHelper.openAttachment(activity, absolutePath, 0)
        }
    }

    /**
     * This helper and the three below pick the contract field for the fab_download button and the
     * policy field for any other button. Passing the same button to each keeps their answers about
     * one document.
     */
    private fun getAbsolutePath(downloadFab: FloatingActionButton, model: DocumentModel): String {
        return if (downloadFab.id == R.id.fab_download) model.contract_absolute_path else model.policy_absolute_path
    }

    private fun getDocumentPath(downloadFab: FloatingActionButton, model: DocumentModel): String {
        return if (downloadFab.id == R.id.fab_download) model.contract_document else model.policy_document
    }

    private fun isDownloading(downloadFab: FloatingActionButton, model: DocumentModel): Boolean {
        return if (downloadFab.id == R.id.fab_download) model.isContractDownlading else model.isPolicyDownlading
    }

    private fun getDocumentFileName(downloadFab: FloatingActionButton, model: DocumentModel): String {
        // Only the first slash is stripped. "a/b/c.pdf" gives "b/c.pdf". With no slash, indexOf
        // returns -1, so the whole string is kept.
        return if (downloadFab.id == R.id.fab_download) model.contract_document_path.substring(model.contract_document_path.indexOf("/") + 1)
        else model.policy_document_path.substring(model.policy_document_path.indexOf("/") + 1)
    }

    /**
     * Only the list reference is replaced. A DownloadFileTask that is still running reads the
     * outer property, so its position then indexes into the new list.
     */
    fun updateDocuments(newDocuments: ArrayList<DocumentModel>) {
        this.documents = newDocuments
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = documents.size

    /**
     * The common fields are filled first. The status branch then decides editability and button
     * visibility, and the policy section's visibility is set last.
     */
    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val document = documents[position]

        bindInputHints(viewMode, activity, holder)
        holder.contractNameLabel.setText(document.contract_name)
        holder.contractTypeLabel.setText(document.contracttype)
        // The stored date is converted from the yyyy-MM-dd pattern to the dd-MMM-yyyy pattern for
        // display.
        holder.contractStartDate.setText(AppHelper.utils.convertDateFormat(document.contract_start_date,
            "yyyy-MM-dd", "dd-MMM-yyyy"))
        holder.contractEndDate.setText(AppHelper.utils.convertDateFormat(document.contract_end_date,
            "yyyy-MM-dd", "dd-MMM-yyyy"))
        holder.policyName.setText(document.policy_number)
        holder.policyProducer.setText(document.policy_producer)
        holder.producerNo.setText(document.producer_contact_no)
        // The status label is looked up by the verification status turned into a string, under the
        // task status lookup key.
        holder.statusMessage.text = DatabaseUtils.getLookUpLabel(activity, LookupKeys.INSTANCE.taskStatusKey, document.verification_status.toString())

        bindContractDocument(document, holder)
        bindPolicyEffectiveDate(document, holder)
        bindPolicyExpiryDate(document, holder)
        bindPolicyDocument(document, holder)
        bindStatusColor(document, holder)

        // Statuses 0, 1, 3 and 4 get editable policy fields and per-file download buttons. Every
        // other status gets disabled fields and a read-only expiry label.
        when (document.verification_status) {
            0, 3, 4, 1 -> {
                holder.policyDocument.visibility = View.VISIBLE
                holder.uploadedDocument.visibility = View.VISIBLE
                holder.policyName.isEnabled = true
                holder.policyProducer.isEnabled = true
                holder.producerNo.isEnabled = true
                holder.policyFab.visibility = View.GONE

                // Contract Document
                if (document.contract_document.trim { it <= ' ' }.isNotEmpty()) {
                    holder.contractFab.visibility = View.VISIBLE
                    updateDownloadButton(
                        document.isContractDownlading, document.contractDocprogress,
                        holder.contractDownloadFab, holder.contractProgress, position, document.contract_absolute_path
                    )
                } else {
                    holder.contractFab.visibility = View.GONE
                }

                // Policy Document
                val hasPolicyDocument = document.policy_document.trim { it <= ' ' }.isNotEmpty()
                // This replaces the GONE set a few lines above, so the policy button shows
                // whenever a policy document path is present.
                holder.policyFab.visibility = if (hasPolicyDocument) View.VISIBLE else View.GONE
                if (hasPolicyDocument) {
                    updateDownloadButton(
                        document.isPolicyDownlading, document.policyDocprogress,
                        holder.policyDownloadFab, holder.policyProgress, position, document.policy_absolute_path
                    )
                }
                // The editable expiry-date field is only shown in this branch. The other branch
                // always hides it, so its click handler can only be reached for these statuses.
                bindContractEndDate(document, holder)
            }
            else -> {
                holder.docExpiryDate.visibility = View.GONE
                holder.docExpiryDateLayout.visibility = View.GONE
                // The read-only expiry label needs the same two conditions as the editable field:
                // the model requires an expiry date, and viewMode is not 1.
                if (document.isReqExpiryDate() == 1 && viewMode != 1) {
                    holder.expiryLabel.visibility = View.VISIBLE
                    // The details_concat resource is formatted with the localized caption and the
                    // converted contract end date.
                    holder.expiryLabel.text = String.format(
                        activity.resources.getString(R.string.details_concat),
                        AssistHelper.getLocalizedString(activity, "ASSIST_DOCUMENT_EXPIRY_DATE"),
                        AppHelper.utils.convertDateFormat(document.contract_end_date,
                            "yyyy-MM-dd", "dd-MMM-yyyy")
                    )
                } else {
                    holder.expiryLabel.visibility = View.GONE
                }

                holder.policyName.isEnabled = false
                holder.policyProducer.isEnabled = false
                holder.producerNo.isEnabled = false

                // Here only status 5 with an exactly empty path hides a document. A path made of
                // blanks still counts as present.
                updateContractVisibility(document, holder)
                updatePolicyVisibility(document, holder)

                // Both buttons are refreshed even when hidden, so a recycled view never keeps the
                // icon or progress of another row.
                updateDownloadButton(
                    document.isContractDownlading, document.contractDocprogress,
                    holder.contractDownloadFab, holder.contractProgress, position, document.contract_absolute_path
                )
                updateDownloadButton(
                    document.isPolicyDownlading, document.policyDocprogress,
                    holder.policyDownloadFab, holder.policyProgress, position, document.policy_absolute_path
                )
            }
        }
        // The policy section is hidden unless is_policy_include() returns 1, whatever the status.
        bindPolicyLayout(document, holder)
    }

    private fun bindInputHints(viewMode: Int, context: Context, holder: DocumentViewHolder) {
        // View modes 2 and 3 hide the contract date fields and use document wording for the hints.
        // Any other mode keeps contract wording.
        if (viewMode != 3 && viewMode != 2) {
            holder.contractTypeLayout.hint = AssistHelper.getLocalizedString(context, "ASSIST_CONTRACT_TYPE")
            holder.contractNameLayout.hint = AssistHelper.getLocalizedString(context, "ASSIST_CONTRACT_NAME")
        } else {
            holder.contractStartDateLayout.visibility = View.GONE
            holder.contractEndDateLayout.visibility = View.GONE
            holder.contractTypeLayout.hint = AssistHelper.getLocalizedString(context, "ASSIST_DOCUMENT_TYPE")
            holder.contractNameLayout.hint = AssistHelper.getLocalizedString(context, "ASSIST_DOCUMENT_NAME")
        }
    }

    private fun updateContractVisibility(document: DocumentModel, holder: DocumentViewHolder) {
        // Only an exact empty string counts as missing here. Both the contract button and the
        // uploaded-document field are hidden together.
        if (document.verification_status == 5 && document.contract_document == "") {
            holder.contractFab.visibility = View.GONE
            holder.uploadedDocument.visibility = View.GONE
        } else {
            holder.uploadedDocument.visibility = View.VISIBLE
            holder.contractFab.visibility = View.VISIBLE
        }
    }

    private fun updatePolicyVisibility(document: DocumentModel, holder: DocumentViewHolder) {
        // One visibility value is shared, so the policy button and the policy document field
        // always appear or disappear together.
        val visibility = if (document.verification_status == 5 && document.policy_document == "") {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.policyFab.visibility = visibility
        holder.policyDocument.visibility = visibility
    }

    private fun bindContractDocument(document: DocumentModel, holder: DocumentViewHolder) {
        // When a path is present, only the text after its first slash is shown. Otherwise the
        // field is cleared, so a recycled view shows no stale name.
        val contractDocName = if (AppHelper.utils.defaultIfEmpty(document.contract_document) != "--") {
            extractFileName(document.contract_document)
        } else ""
        holder.uploadedDocument.setText(contractDocName)
    }

    private fun bindPolicyEffectiveDate(document: DocumentModel, holder: DocumentViewHolder) {
        // An empty effective date clears the field instead of being passed to the date converter.
        val effectiveDate = if (AppHelper.utils.defaultIfEmpty(document.policy_effective_date) != "--") {
            AppHelper.utils.convertDateFormat(document.policy_effective_date, "yyyy-MM-dd", "dd-MMM-yyyy")
        } else ""
        holder.insuranceEffectiveOn.setText(effectiveDate)
    }

    private fun bindPolicyExpiryDate(document: DocumentModel, holder: DocumentViewHolder) {
        // An empty expiry date is handled the same way as the effective date: the field is
        // cleared.
        val expiryDate = if (AppHelper.utils.defaultIfEmpty(document.policy_expiry_date) != "--") {
            AppHelper.utils.convertDateFormat(document.policy_expiry_date, "yyyy-MM-dd", "dd-MMM-yyyy")
        } else ""
        holder.insuranceExpiryOn.setText(expiryDate)
    }

    private fun bindPolicyDocument(document: DocumentModel, holder: DocumentViewHolder) {
        val policyDocName = if (AppHelper.utils.defaultIfEmpty(document.policy_document) != "--") {
            extractFileName(document.policy_document)
        } else ""
        holder.policyDocument.setText(policyDocName)
    }

    private fun bindContractEndDate(document: DocumentModel, holder: DocumentViewHolder) {
        // All three expiry views are switched together, so the label never shows without its field
        // in this branch.
        if (document.isReqExpiryDate() == 1 && viewMode != 1) {
            holder.docExpiryDate.visibility = View.VISIBLE
            holder.docExpiryDateLayout.visibility = View.VISIBLE
            holder.docExpiryDate.setText(AppHelper.utils.convertDateFormat(document.contract_end_date,
                "yyyy-MM-dd", "dd-MMM-yyyy"))
            holder.expiryLabel.visibility = View.VISIBLE
        } else {
            holder.docExpiryDateLayout.visibility = View.GONE
            holder.docExpiryDate.visibility = View.GONE
            holder.expiryLabel.visibility = View.GONE
        }
    }

    private fun bindStatusColor(document: DocumentModel, holder: DocumentViewHolder) {
        // The color is looked up by the numeric status. If none is found, the status background
        // keeps whatever color it had before.
        val colorCode = EmailPatternProvider.statusColors.colors[document.verification_status]
        colorCode?.let { holder.statusMessage.setBackgroundColor(Color.parseColor(it)) }
    }

    private fun bindPolicyLayout(document: DocumentModel, holder: DocumentViewHolder) {
        holder.policyLayout.visibility = if (document.is_policy_include() == 1) View.VISIBLE else View.GONE
    }

    /**
     * There are three states. While downloading, the button shows a cancel icon and the bar shows
     * the stored percentage. With no local file, it shows a download icon. With a local file, it
     * shows a view icon and the bar is reset to 0.
     */
    private fun updateDownloadButton(
        isDownloading: Boolean, progress: Int, downloadFab: FloatingActionButton,
        progressBar: ProgressBar, position: Int, absolutePath: String
    ) {
        if (!isDownloading) {
            val drawableRes = if (AppHelper.utils.defaultIfEmpty(absolutePath) == "--") {
                R.drawable.ic_file_download_black_24dp
            } else {
                progressBar.progress = 0
                R.drawable.ic_manual_view
            }
            downloadFab.setImageResource(drawableRes)
        } else {
            downloadFab.setImageResource(R.drawable.ic_cancel_download)
            progressBar.progress = progress
        }
    }

    /**
     * The background work runs on a worker thread, while the other callbacks run on the main
     * thread and mutate the model at the given position. Each callback then calls
     * notifyItemChanged, so onBindViewHolder redraws the button through updateDownloadButton. The
     * context is held only weakly.
     */
    private inner class DownloadFileTask(context: Context, private val file: File, private val position: Int, private val downloadType: Int) :
        AsyncTask<String?, String?, String>() {
        private val contextRef: WeakReference<Context> = WeakReference(context)

        override fun onPreExecute() {
            super.onPreExecute()
            // The flag is set before any network work, so a second tap during the download shows
            // the "downloading" toast instead of starting another task.
            if (downloadType == 1) {
                documents[position].isContractDownlading = true
            } else {
                documents[position].isPolicyDownlading = true
            }
            notifyItemChanged(position)
        }

        /**
         * The URL comes from the first execute argument. Bytes are read in 1024-byte chunks
         * through an 8192-byte buffered stream and written straight to the destination file.
         */
        override fun doInBackground(vararg params: String?): String {
            return try {
                val url = URL(params[0])
                val connection = url.openConnection()
                connection.connect()

                // contentLength is -1 when the server sends no length. No progress is published in
                // that case, and the stored progress keeps its previous value.
                val lengthOfFile = connection.contentLength
                val inputStream: InputStream = BufferedInputStream(connection.getInputStream(), 8192)
                inputStream.use {
                val outputStream: OutputStream = FileOutputStream(file)
                outputStream.use {

                val data = ByteArray(1024)
                var total: Long = 0
                var count: Int
                while ((inputStream.read(data).also { count = it }) != -1) {
                    total += count.toLong()
                    if (lengthOfFile > 0) {
                        // For example, 512 bytes read out of 2048 publishes "25". Multiplying
                        // before dividing keeps whole percentages from 0 to 100, and the Long
                        // total avoids overflow for large files.
                        publishProgress("" + (total * 100 / lengthOfFile).toInt())
                    }
                    outputStream.write(data, 0, count)
                }

                outputStream.flush()
                outputStream.close()
                inputStream.close()
                }
                }

                // The returned text is the file name on success or a fixed message on failure;
                // onPostExecute compares it with the file name to tell a finished download.
                file.absoluteFile.name
            } catch (e: Exception) {
                // Any exception, including a malformed URL or a read or write failure, is logged
                // here. The returned message does not match the file name.
                AssistHelper.logException(e)
                "Something went wrong"
            }
        }

        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)
            // A value that does not parse as an integer is stored as 0.
            if (downloadType == 1) {
                // The published percentage is stored so the progress bar follows the download.
                documents[position].contractDocprogress = values[0]?.toIntOrNull() ?: 0
                // Setting the flag again keeps the cancel icon shown, even if the row was rebound
                // in the meantime.
                documents[position].isContractDownlading = true
            } else {
                documents[position].policyDocprogress = values[0]?.toIntOrNull() ?: 0
                documents[position].isPolicyDownlading = true
            }
            notifyItemChanged(position)
        }

        override fun onPostExecute(message: String?) {
            // When the context has already been collected, no model field is changed and no row is
            // refreshed.
            if (contextRef.get() != null) {
                // The absolute path is stored only when the whole file was written. After the flag
                // is cleared, updateDownloadButton shows the view icon and startDownload opens
                // this file instead of downloading again.
                val isComplete = message == file.absoluteFile.name
                if (downloadType == 1) {
                    if (isComplete) documents[position].contract_absolute_path = file.absolutePath
                    documents[position].isContractDownlading = false
                } else {
                    if (isComplete) documents[position].policy_absolute_path = file.absolutePath
                    documents[position].isPolicyDownlading = false
                }
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Each view is looked up once per holder. The !! calls require the document_list_item layout
     * to contain every one of these ids. The holder itself handles every click.
     */
    inner class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val contractProgress: ProgressBar = itemView.findViewById(R.id.progress_download)!!
        val contractDownloadFab: FloatingActionButton = itemView.findViewById(R.id.fab_download)!!
        val policyProgress: ProgressBar = itemView.findViewById(R.id.policy_progress_download)!!
        val policyDownloadFab: FloatingActionButton = itemView.findViewById(R.id.fab_policy_download)!!
        val contractTypeLayout: TextInputLayout = view.findViewById(R.id.til_contract_type)!!
        val contractNameLayout: TextInputLayout = view.findViewById(R.id.til_contract_name)!!
        val contractStartDateLayout: TextInputLayout = view.findViewById(R.id.ll_contract_start_date)!!
        val contractStartDate: EditTextFont = view.findViewById(R.id.txt_contract_start_date)!!
        val contractEndDateLayout: TextInputLayout = view.findViewById(R.id.ll_contract_end_date)!!
        val contractEndDate: EditTextFont = view.findViewById(R.id.txt_contract_end_date)!!
        val uploadedDocument: EditTextFont = view.findViewById(R.id.edt_uploaded_document)!!
        val contractNameLabel: EditTextFont = view.findViewById(R.id.txt_label_contract_name)!!
        val contractTypeLabel: EditTextFont = view.findViewById(R.id.txt_label_contract_type)!!
        val policyLayout: LinearLayout = view.findViewById(R.id.policy_layout)!!
        val policyName: EditTextFont = view.findViewById(R.id.edt_policy_name)!!
        val policyProducer: EditTextFont = view.findViewById(R.id.edt_policy_producer)!!
        val producerNo: EditTextFont = view.findViewById(R.id.edt_producer_no)!!
        val insuranceEffectiveOn: EditTextFont = view.findViewById(R.id.txt_insurance_effective_on)!!
        val insuranceExpiryOn: EditTextFont = view.findViewById(R.id.edt_insurance_expiry_on)!!
        val policyDocument: EditTextFont = view.findViewById(R.id.edt_policy_document)!!
        val statusMessage: TextViewFont = view.findViewById(R.id.status_message)!!
        val expiryLabel: TextViewFont = view.findViewById(R.id.label_document_expiry_date)!!
        val docExpiryDate: EditTextFont = view.findViewById(R.id.doc_expiry_date)!!
        val docExpiryDateLayout: TextInputLayout = view.findViewById(R.id.til_doc_expiry_date)!!
        val policyFab: ProgressFloatingActionButton = view.findViewById(R.id.policyProgressFAB)!!
        val contractFab: ProgressFloatingActionButton = view.findViewById(R.id.progressFloatingActionButton)!!

        /**
         * The download buttons, the two document fields and the three date fields all route
         * through onClick. The icons are placed on the right-hand side of the text fields.
         */
        init {
            contractDownloadFab.setOnClickListener(this)
            policyDownloadFab.setOnClickListener(this)
            uploadedDocument.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachments, 0)
            docExpiryDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0)
            insuranceEffectiveOn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0)
            insuranceExpiryOn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0)
            policyDocument.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_attachments, 0)

            policyDocument.setOnClickListener(this)
            uploadedDocument.setOnClickListener(this)
            insuranceEffectiveOn.setOnClickListener(this)
            insuranceExpiryOn.setOnClickListener(this)
            docExpiryDate.setOnClickListener(this)

            // The numbers select which model field each watcher writes, as described above
            // addFieldWatcher.
            addFieldWatcher(1, policyName)
            addFieldWatcher(2, policyProducer)
            addFieldWatcher(3, producerNo)
        }

        /**
         * The status is read from the model at the holder's current layout position each time a
         * click happens.
         */
        override fun onClick(view: View) {
            val currentStatus = documents[layoutPosition].verification_status
            when (view.id) {
                R.id.fab_download -> startDownload(layoutPosition, contractDownloadFab)
                R.id.fab_policy_download -> startDownload(layoutPosition, policyDownloadFab)
                R.id.edt_uploaded_document -> {
                    // The contract document field reports action type 1, and only for statuses 0,
                    // 1, 3 and 4.
                    if (itemClickListener != null && (currentStatus == 0 || currentStatus == 3 ||
                                currentStatus == 4 || currentStatus == 1)) {
                        itemClickListener.onDocumentAction(layoutPosition, 1)
                    }
                }
                R.id.edt_policy_document -> {
                    if (itemClickListener != null && (currentStatus == 0 || currentStatus == 3 ||
                                currentStatus == 4 || currentStatus == 1)) {
                        // The policy document field reports action type 2 under the same status
                        // rule.
                        itemClickListener.onDocumentAction(layoutPosition, 2)
                    }
                }
                // There is no status check here. The field is made visible only in the editable
                // status branch of onBindViewHolder.
                R.id.doc_expiry_date -> showDatePicker(docExpiryDate, layoutPosition)
                R.id.txt_insurance_effective_on -> {
                    if (currentStatus == 0 || currentStatus == 3 ||
                        currentStatus == 4 || currentStatus == 1) {
                        showDatePicker(insuranceEffectiveOn, layoutPosition)
                    }
                }
                R.id.edt_insurance_expiry_on -> {
                    if (currentStatus == 0 || currentStatus == 3 ||
                        currentStatus == 4 || currentStatus == 1) {
                        showDatePicker(insuranceExpiryOn, layoutPosition)
                    }
                }
            }
        }

        // what: 1 = policy number, 2 = policy producer, otherwise producer contact number
        private fun addFieldWatcher(what: Int, view: EditTextFont) {
            // The watcher is added once per holder and reads whichever document the holder is
            // showing at the moment the text changes.
            view.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    val document = documents[layoutPosition]
                    // Edits are written to the model only when the policy section is included.
                    if (document.is_policy_include() == 1) {
                        // The comparison is made before the assignment. Binding calls setText with
                        // the model's own value, which fires this watcher, and matching text is
                        // not reported as a change.
                        val isSame = when (what) {
                            1 -> document.policy_number == charSequence.toString()
                            2 -> document.policy_producer == charSequence.toString()
                            else -> document.producer_contact_no == charSequence.toString()
                        }

                        when (what) {
                            1 -> document.policy_number = charSequence.toString()
                            2 -> document.policy_producer = charSequence.toString()
                            else -> document.producer_contact_no = charSequence.toString()
                        }

                        if (dateChangeListener != null && !isSame) {
                            dateChangeListener.onDateChanged(layoutPosition)
                        }
                    }
                }
            })
        }
    }

    private fun showDatePicker(dateText: EditTextFont, position: Int) {
        val document = documents[position]
        // Today's date is used both as the picker's starting date and as the default minimum.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // The month from the picker starts at 0, so it is shifted by one and zero-padded. Month 0
        // and day 7 give "-01-07" after the year, which matches the yyyy-MM-dd pattern stored in
        // the model.
        val datePickerDialog = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val dateString = StringBuilder()
                .append(year)
                .append("-")
                .append(String.format(Locale.US, "%02d", monthOfYear + 1))
                .append("-")
                .append(String.format(Locale.US, "%02d", dayOfMonth))
                .toString()

            dateText.setText(AppHelper.utils.convertDateFormat(dateString, "yyyy-MM-dd", "dd-MMM-yyyy"))

            // The view id chooses the target field. A document expiry date also overwrites the
            // contract end date, and any other id, in practice the insurance expiry field, sets
            // policy_expiry_date.
            when {
                dateText.id == R.id.txt_insurance_effective_on -> document.policy_effective_date = dateString
                dateText.id == R.id.doc_expiry_date -> {
                    document.expiry_date = dateString
                    document.contract_end_date = dateString
                }
                else -> document.policy_expiry_date = dateString
            }

            if (dateChangeListener != null) {
                dateChangeListener.onDateChanged(position)
            }
        }, year, month, day)

        when (dateText.id) {
            // An insurance expiry date cannot be picked until an effective date exists. The
            // effective date then becomes the earliest allowed choice.
            R.id.edt_insurance_expiry_on -> {
                if (AppHelper.utils.defaultIfEmpty(document.policy_effective_date) != "--") {
                    val effectiveCalendar = Calendar.getInstance()
                    // The stored effective date is expected in yyyy-MM-dd form. A value that
                    // splits into any number of parts other than three shows the toast and no
                    // picker.
                    val dateParts = document.policy_effective_date.split("-").toTypedArray()
                    if (dateParts.size == 3) {
                        effectiveCalendar.set(Calendar.YEAR, dateParts[0].toInt())
                        effectiveCalendar.set(Calendar.MONTH, dateParts[1].toInt() - 1)
                        effectiveCalendar.set(Calendar.DAY_OF_MONTH, dateParts[2].toInt())
                        datePickerDialog.setMinDate(effectiveCalendar)
                    } else {
                        AppHelper.utils.showToast(activity,
                            AssistHelper.getLocalizedString(activity, "ASSIST_PLEASE_SELECT_THE_INSURANCE_EFFECTIVE_DATE"))
                        return
                    }
                } else {
                    AppHelper.utils.showToast(activity,
                        AssistHelper.getLocalizedString(activity, "ASSIST_PLEASE_SELECT_THE_INSURANCE_EFFECTIVE_DATE"))
                    return
                }
            }
            else -> datePickerDialog.setMinDate(calendar)
        }

        // The adapter's activity must be a FragmentActivity, because the dialog is shown through
        // its support fragment manager.
        datePickerDialog.show((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager, "DatePickerDialog")
    }

    private fun extractFileName(documentPath: String): String {
        // Only the text after the first slash is returned. "docs/a.pdf" gives "a.pdf", and a path
        // with no slash is returned whole.
        return documentPath.substring(documentPath.indexOf("/") + 1)
    }

    /**
     * There is a single view type, so every row inflates the same item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val view = inflater.inflate(R.layout.document_list_item, parent, false)
        return DocumentViewHolder(view)
    }

    /**
     * This must be set before a date is picked or a policy field changes, because the lateinit
     * field is read at that point.
     */
    fun setOnDateChangeListener(listener: OnDateChangeListener) {
        this.dateChangeListener = listener
    }

    /**
     * This must be set before a document field is clicked in an editable status.
     */
    fun setOnItemClickListener(listener: OnDocumentActionListener) {
        this.itemClickListener = listener
    }

    /**
     * Implemented by the screen to react to a changed date or policy field on the given row.
     */
    interface OnDateChangeListener {
        fun onDateChanged(position: Int)
    }

    /**
     * actionType is 1 for the contract document and 2 for the policy document.
     */
    interface OnDocumentActionListener {
        fun onDocumentAction(position: Int, actionType: Int)
    }
}
