/*
 * Shows a bottom sheet that lists task filters built from a JSON count payload in the fragment
 * arguments, and reports the picked filter to the caller. onViewCreated parses the "count_details"
 * argument and builds the filter list through TaskFilters. It hands that same list to
 * FilterListAdapter, so the adapter's positions index into filters. Tapping a row sends that
 * filter's id and label back and closes the dialog; the close layout closes it without sending
 * anything.
 */
package com.symera.innomaint.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.symera.innomaint.R
import com.symera.innomaint.databinding.VmApprovalFilterLayoutBinding
import com.symera.innomaint.feature.common.model.FilterBean
import com.symera.innomaint.taskactions.filter.TaskFilters
import com.symera.innomaint.adapter.FilterListAdapter
import com.symera.innomaint.utils.views.DividerItemDecoration as ListDividerDecoration
import org.json.JSONObject

/**
 * callback may be null, in which case a pick only dismisses the sheet.
 */
class FilterBottomSheetDialog(private val callback: FilterSelectCallback? = null) : BottomSheetDialogFragment(),
    View.OnClickListener, FilterListAdapter.OnFilterClickListener {
    private lateinit var binding: VmApprovalFilterLayoutBinding
    lateinit var filterAdapter: FilterListAdapter

    private var filters: ArrayList<FilterBean> = ArrayList()

    /**
     * position comes from the adapter built over filters, so it indexes the same list; the id is
     * passed on as Any? without change.
     */
    override fun onFilterClick(position: Int, text: String) {
        callback?.onStatusPicked(filters[position].id, text)
        dialog?.dismiss()
    }


    interface FilterSelectCallback {
        fun onStatusPicked(status: Any?, text: String?)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_close_layout -> {
                dialog?.dismiss()
            }
        }
    }

    /**
     * The show listener is attached here, before the dialog is shown, so the sheet opens fully
     * expanded.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setOnShowListener(FilterSheetShowListener.instance)
        binding = DataBindingUtil.inflate(inflater, R.layout.vm_approval_filter_layout, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.clCloseLayout.setOnClickListener(this)
        val countJson = arguments?.getString("count_details") ?: ""

        // "count_details" must hold JSON object text, since the JSONObject constructor throws
        // JSONException on anything else.
        filters = TaskFilters.companion.buildFilterList(requireActivity(), JSONObject(countJson))

        val activity = requireActivity()
        binding.inLayout.rvView.layoutManager = LinearLayoutManager(activity)
        filterAdapter = FilterListAdapter(activity, filters, this)
        binding.inLayout.rvView.adapter = filterAdapter
        val divider = ListDividerDecoration.Builder(activity).apply {
            color(ContextCompat.getColor(activity, R.color.colorGreyLightBg))
            sizeResId(R.dimen.size_1)
        }.build()
        binding.inLayout.rvView.addItemDecoration(divider)

    }
}
