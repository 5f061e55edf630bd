/*
 * Shows a ticket's attachments in a list with sticky headers, and opens or downloads an attachment
 * when one is tapped. newInstance stores a JSON string in the arguments. onViewCreated parses that
 * string, builds the adapter and then registers two observers on TicketViewModel: one fills the
 * list with fetched attachments, the other reacts when loading ends and shows the no-result text
 * if the list is still empty. Taps on document rows use the download status and stored local path
 * to decide between a toast, starting a download (recorded through the ticket DAO) and opening the
 * local copy.
 */
package com.symera.innomaint.attachment.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.RefreshListBinding
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.attachment.adapter.AttachmentListAdapter
import com.symera.innomaint.modules.attachment.utils.AttachmentUtils
import com.symera.innomaint.modules.download.DocumentIntentFactory
import com.symera.innomaint.ticketassist.TicketViewModel
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import org.json.JSONObject

class AttachmentsFragment : Fragment(), AttachmentListAdapter.OnAttachmentClickListener {
    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var rvViewBinding: RefreshListBinding
    lateinit var ticketsViewModel: TicketViewModel
    /**
     * Parsed in onViewCreated; its "id" value must be present, because getInt throws JSONException
     * when the key is missing.
     */
    lateinit var jsonObject: JSONObject
    lateinit var adapter: AttachmentListAdapter

    companion object Factory {
        /**
         * The string is stored under "json_object", the same key onViewCreated reads back.
         */
        fun newInstance(jsonObject: String): AttachmentsFragment {
            val fragment = AttachmentsFragment()
            val bundle = Bundle()
            bundle.putString("json_object", jsonObject)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * When loading ends, stops the spinner and disables pull-to-refresh, then swaps the list for
     * the no-result text if nothing was loaded.
     */
    private fun observeLoadingState() {

        ticketsViewModel.observeLoadingState().observe(viewLifecycleOwner, Observer { isLoading ->
            if (!isLoading) {
                if (rvViewBinding.swipeRefresh.isRefreshing) {
                    rvViewBinding.swipeRefresh.setRefreshing(false)
                    rvViewBinding.swipeRefresh.isEnabled = (false)
                }
                // The isInitialized check keeps this callback from touching the adapter before it
                // has been assigned.
                if (this::adapter.isInitialized && adapter.getAttachmentList().isEmpty()) {
                    rvViewBinding.swipeRefresh.setRefreshing(false)
                    rvViewBinding.rvView.visibility = View.GONE
                    rvViewBinding.txtNoResult.visibility = View.VISIBLE
                }
            }
        })

    }

    /**
     * The parameter is sent as the request data, while the ticket id is read from the field;
     * onViewCreated passes the field itself, so both come from the same object.
     */
    private fun loadAttachments(jsonObject: JSONObject) {
        ticketsViewModel.fetchAttachmentsForTicket(
            requireActivity(),
            jsonObject,
            this.jsonObject.getInt("id")
        ).observe(viewLifecycleOwner, Observer { attachments ->

            if (attachments != null && attachments.isNotEmpty()) {
                // A null or empty result leaves the views unchanged, so the empty state is left to
                // the loading observer.
                adapter.updateList(attachments as ArrayList<AttachmentsModel>)
                rvViewBinding.rvView.visibility = View.VISIBLE
                rvViewBinding.txtNoResult.visibility = View.GONE
                rvViewBinding.swipeRefresh.setRefreshing(false)

            }
        })

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rvViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return rvViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calling create on the factory directly builds a new TicketViewModel each time the view
        // is created, rather than reusing one kept for this fragment.
        ticketsViewModel = ViewModelProvider.NewInstanceFactory().create(TicketViewModel::class.java)
        // If no argument was supplied, "{}" is parsed; loadAttachments then fails on the missing
        // "id".
        val jsonStr = arguments?.getString("json_object") ?: "{}"
        jsonObject = JSONObject(jsonStr)
        // The spinner stays on until one of the two observers switches it off.
        rvViewBinding.swipeRefresh.setRefreshing(true)

        rvViewBinding.rvView.layoutManager = LinearLayoutManager(requireActivity())

        // The tickets table is cleared before the adapter and observers are set up.
        InnomaintDatabase.getDatabase(requireActivity())?.ticketDao()?.clearTickets()

        // The adapter starts empty and is filled by loadAttachments; the header decoration reads
        // from this same adapter.
        adapter = AttachmentListAdapter(ArrayList(), this)
        adapter.setHasStableIds(true)
        rvViewBinding.rvView.adapter = adapter
        rvViewBinding.rvView.addItemDecoration(
            StickyRecyclerHeadersDecoration(adapter))


        observeLoadingState()

        loadAttachments(jsonObject)

    }


    /**
     * Handles a tap according to which view inside the row was tapped.
     */
    override fun onItemClick(container: View, assetInstalledDocModel: AttachmentsModel) {
        when (container.id) {
            R.id.cl_layout -> {
                // A downloading_status of 1 or 2 only shows the localized downloading toast.
                if ((assetInstalledDocModel.downloading_status == 1 || assetInstalledDocModel.downloading_status == 2)) {
                    AppHelper.showToast(
                        requireActivity(),
                        AssistHelper.getLocalizedString(
                            requireActivity(),
                            "ASSIST_DOWNLOADING"
                        )
                    )
                } else {
                    // No local copy yet: start the download and record it in the database
                    if (AppHelper.defaultIfEmpty(assetInstalledDocModel.internal_storage_path) == "--") {
                        // The remote source is file_path when isNeverAllowed is true and
                        // files_location otherwise; a null in the chosen field throws here.
                        val path: String = if (AssistHelper.isNeverAllowed(requireActivity())) {
                            assetInstalledDocModel.file_path!!
                        } else {
                            assetInstalledDocModel.files_location!!
                        }
                        val internalFile =
                            AttachmentUtils.getFilePath(
                                requireActivity(),
                                assetInstalledDocModel.files_name!!,
                                assetInstalledDocModel.id,
                                4
                            )

                        // onItemClick reads only the "observer_id" and "storage_path" entries of
                        // this map, in the call below.
                        val params: HashMap<String, Any> = DocumentIntentFactory.buildDocumentParams(
                            requireActivity(),
                            path,
                            internalFile.absolutePath,
                            assetInstalledDocModel.id,
                        )
                        // The status written is 1, one of the values the check above treats as
                        // downloading.
                        InnomaintDatabase.getDatabase(requireActivity())?.ticketDao()?.insertOrUpdate(
                            params["observer_id"] as Any,
                            params["storage_path"] as String,
                            1,
                            assetInstalledDocModel.id,
                            assetInstalledDocModel.attachment_id,
                            assetInstalledDocModel.attachment_type
                        )

                    } else {
                        // A local copy exists, so it is opened from internal_storage_path with
                        // mode 0.
                        AssistHelper.openAttachment(
                            requireActivity(),
                            assetInstalledDocModel.internal_storage_path,
                            0
                        )
                    }
                }
            }
            // Image, audio and video rows open file_path directly, with modes 1, 3 and 2.
            R.id.cl_image_parent -> {
                AssistHelper.openAttachment(requireActivity(), assetInstalledDocModel.file_path, 1)
            }
            R.id.cl_audio_parent -> {
                AssistHelper.openAttachment(requireActivity(), assetInstalledDocModel.file_path, 3)
            }
            R.id.cl_video_parent -> {
                AssistHelper.openAttachment(requireActivity(), assetInstalledDocModel.file_path, 2)
            }
        }
    }


    /**
     * No request codes are handled here; results go only to the base implementation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }




}
