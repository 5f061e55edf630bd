/*
 * The two values newInstance puts into the arguments are read back in onViewCreated into the side
 * flag and the fragment's own attachments list, and the adapter is built from a copy of that list.
 * Taps come back through onItemClick, and the id of the tapped container picks the mode number
 * that is passed to AssistHelper.openAttachment. onActivityResult appends the returned items of
 * the same side to the fragment's list, then hands the adapter a fresh copy. showList sets the
 * list or the no-result text after each of these steps.
 */
package com.symera.innomaint.attachment.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.RefreshListBinding
import com.symera.innomaint.feature.attachment.activity.AttachmentsTabActivity
import com.symera.innomaint.feature.attachment.adapter.AttachmentListAdapter
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.attachment.model.TaskAttachmentModel
import com.symera.innomaint.utils.NetworkChecker
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

/**
 * Shows one list of attachments (the before or the after side of a task) and adds the ones the
 * add screen returns (request 506) to it.
 */
class AttachmentFragment : Fragment(), AttachmentListAdapter.OnAttachmentClickListener {
    /**
     * Set in onCreateView; lateinit, so any use before that throws.
     */
    private lateinit var rvViewBinding: RefreshListBinding
    /**
     * Created in onViewCreated; onActivityResult checks isInitialized so that a result arriving
     * before the view exists returns instead of throwing.
     */
    private lateinit var adapter: AttachmentListAdapter
    private var isBefore: Boolean = false
    /**
     * The fragment owns this list, and the adapter only ever gets copies of it, so adding here
     * shows nothing until updateList is called.
     */
    private var attachments: ArrayList<AttachmentsModel> = ArrayList()

    companion object {
        /** The name under which Java callers reach this companion. */
        @JvmField val companion = this

        // These keys must match the ones onViewCreated reads; the Bundle keeps both values when
        // the fragment is recreated.
        fun newInstance(isBefore: Boolean, attachments: ArrayList<AttachmentsModel>): AttachmentFragment {
            val fragment = AttachmentFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_before", isBefore)
            bundle.putParcelableArrayList("attachments", attachments)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rvViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return rvViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isBefore = arguments?.getBoolean("is_before", false) ?: false
        // Missing arguments give an empty list, which makes showList show the no-result text.
        attachments = arguments?.getParcelableArrayList("attachments") ?: ArrayList()
        // Nothing is loaded from the server here, so the pull-to-refresh gesture stays off.
        rvViewBinding.swipeRefresh.isEnabled = false
        rvViewBinding.rvView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = AttachmentListAdapter(ArrayList(attachments), this)
        // Must be set before the adapter is attached on the next line, because RecyclerView
        // rejects this change once the adapter has observers.
        adapter.setHasStableIds(true)
        rvViewBinding.rvView.adapter = adapter
        // The decoration takes the same adapter, which serves as its header source.
        rvViewBinding.rvView.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        showList()
    }

    /**
     * Decides from the fragment's list, not the adapter's, so it must run after every change to
     * attachments.
     */
    private fun showList() {
        if (attachments.isEmpty()) {
            rvViewBinding.rvView.visibility = View.GONE
            rvViewBinding.txtNoResult.visibility = View.VISIBLE
        } else {
            rvViewBinding.rvView.visibility = View.VISIBLE
            rvViewBinding.txtNoResult.visibility = View.GONE
        }
    }

    /**
     * Each handled container passes its own mode number and the item's file_path; taps on any
     * other view id do nothing.
     */
    override fun onItemClick(view: View, attachment: AttachmentsModel) {
        when (view.id) {
            R.id.cl_layout -> AssistHelper.openAttachment(requireActivity(), attachment.file_path, 0)
            R.id.cl_image_parent -> AssistHelper.openAttachment(requireActivity(), attachment.file_path, 1)
            R.id.cl_audio_parent -> AssistHelper.openAttachment(requireActivity(), attachment.file_path, 3)
            R.id.cl_video_parent -> AssistHelper.openAttachment(requireActivity(), attachment.file_path, 2)
        }
    }

    /**
     * The add screen returns the saved attachments as JSON text: the server's items when online,
     * the locally stored ones when offline. Only the items of this fragment's side are added.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, cancelled results and results that come before the
        // adapter exists are all ignored.
        if (requestCode != 506 || resultCode != Activity.RESULT_OK || !this::adapter.isInitialized) return
        // A result without the extra leaves the list unchanged.
        val json = data?.getStringExtra("attachments") ?: return
        val gson = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create()
        // The current network state decides which shape the JSON is parsed as; JSON that parses to
        // null returns from either branch with no change.
        if (NetworkChecker(requireActivity()).isOnline()) {
            val added: ArrayList<TaskAttachmentModel> =
                gson.fromJson(json, AttachmentsTabActivity.TaskAttachmentsListTypeToken().type) ?: return
            for (model in added) {
                // Only is_before == 1 counts as the before side, and every other value counts as
                // after. For example, an item with 0 gives false == true on a before fragment and
                // is skipped, but is added on an after fragment.
                if ((model.is_before == 1) == isBefore) {
                    // Only these six server fields are carried into the list model.
                    attachments.add(AttachmentsModel(model.item_files_name, model.item_files_location,
                        model.file_type, model.thumb_image, model.item_files_duration, model.item_files_size))
                }
            }
        } else {
            val added: ArrayList<AttachmentsModel> =
                gson.fromJson(json, AttachmentsTabActivity.AttachmentsListTypeToken().type) ?: return
            for (model in added) {
                if ((model.is_before == 1) == isBefore) {
                    attachments.add(model)
                }
            }
        }
        // Passes a copy, so later additions to the field do not change the adapter's list behind
        // its back.
        adapter.updateList(ArrayList(attachments))
        showList()
    }
}
