/*
 * Shows an asset's manuals, passed in the intent under "asset_manuals", as a list of attachments.
 * onCreate either shows the no-result text for an empty list, or sets up an AttachmentAdapter and
 * observes the LiveData that loadAttachments returns, pushing each emission into the adapter.
 * loadAttachments turns the manuals into AttachmentsModel entries, starts their downloads and
 * reads the attachments back from the ticket DAO with the same 1, 1 arguments it gave the
 * downloader. Taps come back through onAttachmentClick, which reports a download in progress,
 * records a download for a file with no local copy, or opens the stored copy.
 */
package com.symera.innomaint.feature.common.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding
import com.symera.innomaint.feature.asset.model.AssetManualsModel
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.attachment.download.AttachmentDownloader
import com.symera.innomaint.modules.attachment.utils.AttachmentUtils
import com.symera.innomaint.feature.adapter.AttachmentAdapter
import com.symera.innomaint.modules.download.DocumentIntentFactory
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

class AssetManualsActivity : BaseActivity(), AttachmentAdapter.OnAttachmentClickListener {
    private lateinit var activityRecyclerViewBinding: ActivityRecyclerViewBinding
    private lateinit var assetManualsList: ArrayList<AssetManualsModel>
    /**
     * Only initialised in the non-empty branch of onCreate, and the observer in that branch is its
     * only other user, so an empty manual list never touches it.
     */
    private lateinit var assetInstalledDocAdapter: AttachmentAdapter
    /**
     * Each LiveData emission is appended here rather than replacing earlier contents.
     */
    private val attachmentsList: ArrayList<AttachmentsModel> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        setTitle(AssistHelper.getLocalizedString(this, "ASSIST_DOCUMENTS"))
        activityRecyclerViewBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_recycler_view
            )
        // A missing extra gives an empty list, which leads to the no-result branch below.
        assetManualsList = intent.getParcelableArrayListExtra("asset_manuals") ?: ArrayList()
        activityRecyclerViewBinding.recyclerView.rvView.layoutManager = LinearLayoutManager(this)
        // Pull-to-refresh is switched off, so the list only changes through the LiveData observer.
        activityRecyclerViewBinding.recyclerView.swipeRefresh.isRefreshing = false
        activityRecyclerViewBinding.recyclerView.swipeRefresh.isEnabled = false
        activityRecyclerViewBinding.recyclerView.rvView.setHasFixedSize(true)
        when {
            assetManualsList.isEmpty() -> {
                activityRecyclerViewBinding.recyclerView.rvView.visibility = View.GONE
                activityRecyclerViewBinding.recyclerView.txtNoResult.visibility = View.VISIBLE
            }

            else -> {
                activityRecyclerViewBinding.recyclerView.rvView.visibility = View.VISIBLE
                activityRecyclerViewBinding.recyclerView.txtNoResult.visibility = View.GONE
                // Starts empty because rows arrive from the observer below, and it must be
                // assigned before observe is called since the observer calls updateList on it.
                assetInstalledDocAdapter = AttachmentAdapter(ArrayList<AttachmentsModel>(), this)
                assetInstalledDocAdapter.setHasStableIds(true)
                activityRecyclerViewBinding.recyclerView.rvView.adapter = assetInstalledDocAdapter
                InnomaintDatabase.getDatabaseInstance(this)?.ticketDao()?.clearTickets()
                activityRecyclerViewBinding.recyclerView.rvView.addItemDecoration(StickyRecyclerHeadersDecoration(assetInstalledDocAdapter))
                // Passing this activity as lifecycle owner ties delivery of each emission to the
                // activity's lifecycle.
                loadAttachments(assetManualsList).observe(this,
                    Observer {
                        attachmentsList.addAll(it)
                        assetInstalledDocAdapter.updateList(it as ArrayList<AttachmentsModel>)
                    })
            }
        }
    }

    /**
     * Builds one AttachmentsModel per manual at the same index, so two manuals give a two-element
     * list for the downloader. A null id, manual_file_name, chosen path or attach_type throws
     * through the !! operators.
     */
    private fun loadAttachments(assetInstalledDocumentList: ArrayList<AssetManualsModel>): LiveData<List<AttachmentsModel>> {
        val attachmentsList: ArrayList<AttachmentsModel> = arrayListOf()
        for (i in assetInstalledDocumentList.indices) {
            attachmentsList.add(
                i,
                AttachmentsModel(
                    assetInstalledDocumentList[i].id!!,
                    assetInstalledDocumentList[i].manual_file_name!!,
                    when {
                        // The path field used depends on isNeverAllowed: attachmentfilepath
                        // when it is true, attachment_file_path otherwise.
                        AssistHelper.isNeverAllowed(this) -> (assetInstalledDocumentList[i].attachmentfilepath!!)
                        else -> (assetInstalledDocumentList[i].attachment_file_path!!)
                    },
                    assetInstalledDocumentList[i].attach_type!!,
                    assetInstalledDocumentList[i].attachmenttype
                )
            )
        }
        AttachmentDownloader.downloadAttachments(
            this,
            attachmentsList,
            1, 1
        )
        // The returned LiveData comes from the DAO query, not from the list built above, and the
        // !! throws if the database instance or the DAO is null.
        return InnomaintDatabase.getDatabaseInstance(this)?.ticketDao()?.getAttachments(
            1,
            1
        )!!
    }

    /**
     * Called by the adapter when a row is tapped, with that row's model.
     */
    override fun onAttachmentClick(
        v: View,
        assetInstalledDocModel: AttachmentsModel
    ) {
        // status 1 or 2: the file is still being downloaded
        if ((assetInstalledDocModel.downloading_status == 1) || (
                    assetInstalledDocModel.downloading_status == 2)
        ) {
            AppHelper.showToast(
                this,
                AssistHelper.getLocalizedString(this, "ASSIST_DOWNLOADING")
            )
        } else {
            // "--" means there is no local copy yet, so fetch it first
            if (AppHelper.defaultIfEmpty(assetInstalledDocModel.internal_storage_path) == "--") {
                // Builds download parameters from the remote file_path and the local target path
                // that AttachmentUtils gives for this file name and id. The map must hold
                // observer_id and storage_path, because the casts below require them.
                val fileData = DocumentIntentFactory.buildDocumentParams(
                    this, assetInstalledDocModel.file_path!!,
                    AttachmentUtils.getFilePath(
                        this,
                        assetInstalledDocModel.files_name!!,
                        assetInstalledDocModel.id, 1
                    ).absolutePath, assetInstalledDocModel.id
                )
                // Records the download against this attachment's id, attachment_id and type. If
                // the database or DAO is null, the safe calls skip the write without error.
                InnomaintDatabase.getDatabaseInstance(this)?.ticketDao()
                    ?.insertOrUpdate(
                        fileData["observer_id"] as Any, fileData["storage_path"] as String, 1,
                        assetInstalledDocModel.id, assetInstalledDocModel.attachment_id,
                        assetInstalledDocModel.attachment_type
                    )
            } else {
                // A local copy exists, so the stored path is opened directly.
                AssistHelper.openAttachment(
                    this,
                    assetInstalledDocModel.internal_storage_path, 0
                )
            }
        }
    }
}
