/*
 * Shows the installation documents of the equipment passed in the host activity's intent as a list
 * with sticky headers, and opens or downloads one when its row is tapped. Loading starts from
 * onViewCreated or setMenuVisibility, but only when the page is visible and nothing has been
 * loaded yet. loadAttachments fills the shared attachments list and the adapter. observeLoading
 * stops the spinner and shows the no-result text if the list stayed empty. Taps either open a file
 * or store a download record through the ticket DAO.
 */
package com.symera.innomaint.asset.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.asset.list.AttachmentsAdapter
import com.symera.innomaint.asset.viewmodel.AssetViewModel
import com.symera.innomaint.modules.attachment.utils.AttachmentUtils
import com.symera.innomaint.modules.download.DocumentIntentFactory
import com.symera.innomaint.databinding.FragmentRecyclerviewBinding
import com.symera.innomaint.feature.asset.model.AssetEquipmentModel
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import org.json.JSONObject

class AssetInstalledDocFragment: Fragment(), AttachmentsAdapter.AttachmentClickListener {

    /**
     * Holds every result the fragment has received. Its emptiness is the only check that stops a
     * second load from onViewCreated or setMenuVisibility.
     */
    private var attachments = ArrayList<AttachmentsModel>()
    private lateinit var fragmentRecyclerviewBinding: FragmentRecyclerviewBinding
    private lateinit var assetInstalledDocAdapter: AttachmentsAdapter
    private lateinit var assetViewModel:AssetViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentRecyclerviewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return fragmentRecyclerviewBinding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentRecyclerviewBinding.rvView.layoutManager = LinearLayoutManager(activity)
        // The spinner stays on until a non-empty result arrives or observeLoading reports that
        // loading has finished.
        fragmentRecyclerviewBinding.swipeRefresh.isRefreshing = true
        fragmentRecyclerviewBinding.rvView.setHasFixedSize(true)

        // NewInstanceFactory builds a fresh AssetViewModel each time the view is created, rather
        // than one scoped to the fragment or activity.
        assetViewModel =
            ViewModelProvider.NewInstanceFactory().create(AssetViewModel::class.java)

        val db = InnomaintDatabase.getDatabase(requireActivity())
        db?.ticketDao()?.clearTickets()

        assetInstalledDocAdapter = AttachmentsAdapter(ArrayList(), this)
        // Stable ids depend on the adapter's getItemId returning a unique value for each
        // attachment.
        assetInstalledDocAdapter.setHasStableIds(true)
        fragmentRecyclerviewBinding.rvView.adapter = assetInstalledDocAdapter
        fragmentRecyclerviewBinding.rvView.addItemDecoration(StickyRecyclerHeadersDecoration(assetInstalledDocAdapter))
        // Loads only if this page is visible now. A page that becomes visible later is handled by
        // setMenuVisibility.
        if(isMenuVisible && attachments.isEmpty()){
            loadAttachments()
            observeLoading()
        }
    }
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // setMenuVisibility can run before onCreateView, when the binding and viewLifecycleOwner
        // do not exist yet, so the call waits for a view.
        if(visible && view != null){
            if(attachments.isEmpty()){
                loadAttachments()
                observeLoading()
            }
        }
    }
    private fun observeLoading() {
        assetViewModel.observeLoading().observe(viewLifecycleOwner) {
            // Once loading is false, the swipe gesture is disabled so the user cannot refresh
            // again.
            if(!it){
                if (fragmentRecyclerviewBinding.swipeRefresh.isRefreshing){
                    fragmentRecyclerviewBinding.swipeRefresh.isRefreshing=false
                    fragmentRecyclerviewBinding.swipeRefresh.isEnabled=false
                }
                if(attachments.isEmpty()){
                    fragmentRecyclerviewBinding.swipeRefresh.isRefreshing=false
                    fragmentRecyclerviewBinding.rvView.visibility = View.GONE
                    fragmentRecyclerviewBinding.txtNoResult.visibility = View.VISIBLE
                }
            }
        }
    }
    private fun loadAttachments(){
        // The same traceability id is sent in the JSON body and as a separate argument. The !!
        // throws if the extra or its id is null.
        val model: AssetEquipmentModel? = activity?.intent?.getParcelableExtra("equip_model")
        // requestParams is a field, so put replaces the previous "id" on each load.
        requestParams.put("id",model?.fk_equipment_traceability_id)
        assetViewModel.loadAttachments(requireActivity(),requestParams,model?.fk_equipment_traceability_id!!)
            .observe(viewLifecycleOwner){
                // An empty result changes no views here. observeLoading shows the no-result state
                // in that case.
                if(it.isNotEmpty()){
                    attachments.addAll(it)
                    assetInstalledDocAdapter.updateList(it as ArrayList<AttachmentsModel>)
                    fragmentRecyclerviewBinding.rvView.visibility = View.VISIBLE
                    fragmentRecyclerviewBinding.txtNoResult.visibility = View.GONE
                    fragmentRecyclerviewBinding.swipeRefresh.isRefreshing=false
                }
            }
    }
    override fun onItemClick(view: View, assetInstalledDocModel: AttachmentsModel) {
        when (view.id) {
            R.id.cl_image_parent -> {
                AssistHelper.openAttachment(
                    requireActivity(),
                    assetInstalledDocModel.files_location,
                    1
                )
            }
            R.id.cl_layout -> {
                // Status 1 or 2 counts as a download in progress, so the tap only shows a toast.
                if (assetInstalledDocModel.downloading_status == 1 || assetInstalledDocModel.downloading_status == 2) {
                    AppHelper.showToast(requireActivity(),
                        AssistHelper.getLocalizedString(requireActivity(),"ASSIST_DOWNLOADING")
                    )
                    return
                }
                // Not stored locally yet: start the download and record it
                if (AppHelper.defaultIfEmpty(assetInstalledDocModel.internal_storage_path) == "--") {
                    // The download source is file_path when isNeverAllowed is true, and
                    // files_location otherwise.
                    val sourcePath = if (AssistHelper.isNeverAllowed(requireActivity())) assetInstalledDocModel.file_path!! else assetInstalledDocModel.files_location!!
                    // 2 is the installation document file type
                    val destinationPath = AttachmentUtils.getFilePath(requireContext(),assetInstalledDocModel.files_name!!,
                        assetInstalledDocModel.id ?: "",2).absolutePath

                    // The returned map must contain "observer_id" and a String under
                    // "storage_path". Otherwise the casts below throw.
                    val downloadRecord = DocumentIntentFactory.buildDocumentParams(requireActivity(), sourcePath, destinationPath,assetInstalledDocModel.id)

                    // The record is saved with status 1, the same value the check above treats as
                    // downloading.
                    InnomaintDatabase.getDatabase(requireActivity())
                        ?.ticketDao()
                        ?.insertOrUpdate(downloadRecord["observer_id"] as Any, downloadRecord["storage_path"] as String, 1, assetInstalledDocModel.id,assetInstalledDocModel.attachment_id,assetInstalledDocModel.attachment_type)

                } else {
                    // Opens the local copy with flag 0. The image tap above passes 1 with the
                    // remote location.
                    AssistHelper.openAttachment(
                        requireActivity(),
                        assetInstalledDocModel.internal_storage_path,
                        0
                    )
                }
            }
        }

    }

    companion object {
        /**
         * The argument bundle is empty, so all input comes from the activity intent instead.
         */
        fun newInstance() = AssetInstalledDocFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
    /**
     * This property is initialised when the fragment is constructed, before any method can use it,
     * even though it is declared last.
     */
    private val requestParams = JSONObject()
}
