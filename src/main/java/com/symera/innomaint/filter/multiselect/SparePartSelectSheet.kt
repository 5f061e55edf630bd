/*
 * Shows a searchable bottom sheet list of spare parts and returns the tapped one to a
 * caller-supplied listener. The parts arrive as a JSON string argument, are parsed with Gson,
 * reordered so mapped parts come first, and copied into allSpareParts as the fixed source. Typing
 * in the search box rebuilds filteredSpareParts from that source and hands it to the adapter. A
 * tap reads the item at the same position from filteredSpareParts, wraps it in an Intent and
 * dismisses the sheet.
 */
package com.symera.innomaint.filter.multiselect

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.SelectBottomSheetLayoutBinding
import com.symera.innomaint.feature.ticket.model.SparePartsModel
import com.symera.innomaint.feature.adapter.SparePartsAdapter
import com.symera.innomaint.utils.network.StringTypeAdapterFactory
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import org.json.JSONArray
import java.util.Locale

class SparePartSelectSheet(private val myDialogCloseListener: DialogCloseListener? = null) : BottomSheetDialogFragment(),
    SparePartsAdapter.OnItemClickListener {
    private lateinit var sparePartsAdapter: SparePartsAdapter
    private lateinit var selectBottomSheetLayoutBinding: SelectBottomSheetLayoutBinding
    private var jsonArray: JSONArray = JSONArray()
    /**
     * Full parsed list, filled once by updateViewState; search results are always rebuilt from it.
     */
    private val allSpareParts = ArrayList<SparePartsModel>()
    /**
     * List currently shown; its positions must match adapter positions because onItemClick indexes
     * it directly.
     */
    private var filteredSpareParts = ArrayList<SparePartsModel>()

    interface DialogCloseListener {
        fun onSparePartSelected(result: Intent?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists at this point, so the listener makes it open fully expanded
        // instead of at peek height.
        dialog?.setOnShowListener(BottomSheetShowListener)
        selectBottomSheetLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.select_bottomsheet_layout, container, false)
        return selectBottomSheetLayoutBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectBottomSheetLayoutBinding.inLayout.rvView.layoutManager =
            LinearLayoutManager(requireActivity())
        sparePartsAdapter = SparePartsAdapter(ArrayList(), this)
        selectBottomSheetLayoutBinding.inLayout.rvView.adapter = sparePartsAdapter
        // The spinner stays on until updateViewState stops it and disables pull-to-refresh.
        selectBottomSheetLayoutBinding.inLayout.swipeRefresh.isRefreshing = true
        selectBottomSheetLayoutBinding.edtSearch.hint =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SEARCH")
        // Attach a helper built on the adapter to the list
        selectBottomSheetLayoutBinding.inLayout.rvView.addItemDecoration(StickyRecyclerHeadersDecoration(sparePartsAdapter))
        selectBottomSheetLayoutBinding.btnClose.setOnClickListener {
            dismiss()
        }
        selectBottomSheetLayoutBinding.edtSearch.addTextChangedListener(object :
            android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit; clearing the box restores the whole list.
                filterParts(s.toString())
            }
        })

        try {
            // A missing argument throws here and is only logged, leaving jsonArray empty so the
            // sheet shows the no-result text.
            jsonArray = JSONArray(arguments?.getString("json_array") ?: throw NullPointerException())
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
        val gsonBuilder: GsonBuilder =
            GsonBuilder().registerTypeAdapterFactory(StringTypeAdapterFactory())
        filteredSpareParts = gsonBuilder.create().fromJson(jsonArray.toString(), SparePartListType().type)
        // The sorted copy replaces the contents in place before the list is shown.
        val sortedList = sortMappedFirst(filteredSpareParts).toList()
        filteredSpareParts.clear()
        filteredSpareParts.addAll(sortedList)
        updateViewState()
    }

    private fun updateViewState() {
        selectBottomSheetLayoutBinding.apply {
            inLayout.swipeRefresh.isRefreshing = false
            inLayout.swipeRefresh.isEnabled = false
            // Only a non-empty result seeds allSpareParts, so with nothing parsed later searches
            // also find nothing.
            if (filteredSpareParts.isNotEmpty()) {
                allSpareParts.addAll(filteredSpareParts)
                inLayout.rvView.visibility = View.VISIBLE
                inLayout.txtNoResult.visibility = View.GONE
                sparePartsAdapter.setSpareParts(filteredSpareParts)
            } else {
                inLayout.rvView.visibility = View.GONE
                inLayout.txtNoResult.visibility = View.VISIBLE
            }
        }
    }

    private fun sortMappedFirst(list: ArrayList<SparePartsModel>): List<SparePartsModel> {
        val interimList = ArrayList<SparePartsModel>()
        interimList.addAll(list)
        // sortWith is stable, so parts with equal is_mapped keep their JSON order.
        interimList.sortWith(SparePartMappedComparator)
        return interimList.toList()
    }

    override fun onItemClick(position: Int, view: View) {
        val intent = Intent()
        // position indexes the filtered list, so after a search it refers to the matching part,
        // not the original order.
        intent.putExtra("selected_list", filteredSpareParts[position])
        myDialogCloseListener?.onSparePartSelected(intent)
        dismiss()
    }


    fun filterParts(searchText: String) {
        // Both sides are lowercased with the default locale, so "BOLT" matches a part named "Hex
        // bolt".
        val query = searchText.lowercase(Locale.getDefault())
        filteredSpareParts.clear()


        if (query.isEmpty()) {
            filteredSpareParts.addAll(allSpareParts)
        } else {
            for (sparePart in allSpareParts) {
                if (sparePart.spareparts_name.lowercase(Locale.getDefault()).contains(query)) {
                    filteredSpareParts.add(sparePart)
                }
            }
        }

        // The adapter receives the same list object that was just cleared and refilled.
        sparePartsAdapter.setSpareParts(filteredSpareParts)
    }

}
