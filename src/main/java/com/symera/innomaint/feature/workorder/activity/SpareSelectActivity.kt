/*
 * Shows spare parts received in the "spare_list" intent extra as a searchable list and hands back
 * the one the user taps. onCreate loads that list into displayedSpares, and updateListVisibility
 * also copies it into allSpares. Each search-menu query then runs filterSpares, which rebuilds
 * displayedSpares from allSpares. A tap finishes the screen with RESULT_OK and the spare in
 * "selected_spare".
 */
package com.symera.innomaint.feature.workorder.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding
import com.symera.innomaint.feature.workorder.model.WorkOrderSpareModel
import com.symera.innomaint.feature.workorder.spare.WorkOrderSpareAdapter
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.permission.ValueListener
import java.util.Locale

class SpareSelectActivity : BaseActivity(), WorkOrderSpareAdapter.OnSpareClickListener {

    private lateinit var spareAdapter: WorkOrderSpareAdapter
    /**
     * Master list that filtering reads from; it is filled only when updateListVisibility copies
     * the initial list in.
     */
    private var allSpares: ArrayList<WorkOrderSpareModel> = arrayListOf()
    /**
     * The list on screen; the same object is passed to the adapter, and filterSpares clears and
     * refills it in place.
     */
    private var displayedSpares: ArrayList<WorkOrderSpareModel> = arrayListOf()
    lateinit var activityRecyclerViewBinding: ActivityRecyclerViewBinding

    private fun updateListVisibility() {
        if (displayedSpares.isNotEmpty()) {
            // Copies the intent's spares into the master list so later searches can restore them
            // after displayedSpares is cleared.
            allSpares.addAll(displayedSpares)
            activityRecyclerViewBinding.recyclerView.rvView.visibility = View.VISIBLE
            activityRecyclerViewBinding.recyclerView.txtNoResult.visibility = View.GONE
            spareAdapter.setSpareList(displayedSpares)
        } else {
            activityRecyclerViewBinding.recyclerView.rvView.visibility = View.GONE
            activityRecyclerViewBinding.recyclerView.txtNoResult.visibility = View.VISIBLE
        }
    }

    fun filterSpares(searchText: String) {
        val filteredText = searchText.lowercase(Locale.getDefault())
        displayedSpares.clear()
        // An empty query restores every spare. Otherwise a spare is kept on a case-insensitive
        // substring match on spareparts_name, so "bolt" keeps "Hex Bolt", and spares with a null
        // name are left out.
        if (filteredText.isEmpty()) {
            displayedSpares.addAll(allSpares)
        } else {
            allSpares.forEach { spare ->
                spare.spareparts_name?.let {
                    if (it.lowercase(Locale.getDefault()).contains(filteredText)) {
                        displayedSpares.add(spare)
                    }
                }
            }
        }
        spareAdapter.setSpareList(displayedSpares)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        setTitle(AssistHelper.getLocalizedString(this, "ASSIST_SELECT_SPARE_PARTS"))
        activityRecyclerViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view)
        activityRecyclerViewBinding.recyclerView.rvView.layoutManager = LinearLayoutManager(this)
        // A missing extra gives an empty list, which shows the no-result text.
        displayedSpares =
            intent.getParcelableArrayListExtra("spare_list") ?: ArrayList()
        activityRecyclerViewBinding.recyclerView.swipeRefresh.isEnabled = false
        spareAdapter = WorkOrderSpareAdapter(displayedSpares, this)
        activityRecyclerViewBinding.recyclerView.rvView.adapter = spareAdapter
        // Must run after the adapter is assigned, since it calls setSpareList on the lateinit
        // spareAdapter.
        updateListVisibility()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        AssistHelper.setupSearchMenu(
            menuInflater,
            menu, this, object : ValueListener {
                override fun onValue(search: String) {
                    filterSpares(search)
                }
            }
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onSpareClick(spareModel: WorkOrderSpareModel) {
        val resultIntent = Intent()
        resultIntent.putExtra("selected_spare", spareModel)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }


}
