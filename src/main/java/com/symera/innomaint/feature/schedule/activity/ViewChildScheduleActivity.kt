/*
 * Shows the child schedules passed in the child_schedules extra and filters them by a search query
 * from the toolbar menu. childSchedules keeps the full list for the life of the activity, while
 * the adapter only receives filtered copies, so clearing the search restores every entry. Tapping
 * a schedule opens ScheduleDetailsActivity with its id wrapped in a JSON string.
 */
package com.symera.innomaint.feature.schedule.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding
import com.symera.innomaint.feature.schedule.model.ChildScheduleModel
import com.symera.innomaint.adapters.ChildScheduleAdapter
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.permission.ValueListener
import org.json.JSONObject
import java.util.Locale

class ViewChildScheduleActivity : BaseActivity(), ChildScheduleAdapter.ScheduleClickListener {

    private lateinit var binding: ActivityRecyclerViewBinding
    private lateinit var adapter: ChildScheduleAdapter
    /**
     * Never changed after onCreate; every filter pass starts again from this full list.
     */
    private var childSchedules: ArrayList<ChildScheduleModel> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        setTitle(AssistHelper.getLocalizedString(this, "ASSIST_VIEW_ALL_SCHEDULES"))

        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view)
        binding.recyclerView.rvView.layoutManager = LinearLayoutManager(this)

        childSchedules = intent.getParcelableArrayListExtra("child_schedules") ?: arrayListOf()
        // The adapter starts empty and receives the list through updateChildSchedules, the same
        // path the search uses.
        adapter = ChildScheduleAdapter(arrayListOf(), this)

        binding.recyclerView.rvView.adapter = adapter
        binding.recyclerView.swipeRefresh.isEnabled = false
        adapter.updateChildSchedules(childSchedules)
    }

    override fun onScheduleClick(view: View, childScheduleModel: ChildScheduleModel) {
        val intent = Intent(this, ScheduleDetailsActivity::class.java).apply {
            putExtra("schedule_id", JSONObject().put("id", childScheduleModel.id).toString())
        }
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Each search value from the menu is passed straight to filterSchedules.
        AssistHelper.setupSearchMenu(menuInflater, menu, this, object : ValueListener {
            override fun onValue(search: String) {
                filterSchedules(search)
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    fun filterSchedules(query: String) {
        val queryLc = query.lowercase(Locale.getDefault())
        val filteredList = ArrayList<ChildScheduleModel>()
        // An empty query restores all schedules.
        if (queryLc.isEmpty()) {
            filteredList.addAll(childSchedules)
        } else {
            for (child in childSchedules) {
                // Matching is a case-insensitive substring test on the maintenance name or the
                // reference id; for example, the query "pum" matches a maintenance name "Pump
                // Check".
                if (child.maintenance_name.lowercase(Locale.getDefault()).contains(queryLc) ||
                    child.schedule_reference_id.lowercase(Locale.getDefault()).contains(queryLc)
                ) {
                    filteredList.add(child)
                }
            }
        }
        adapter.updateChildSchedules(filteredList)
    }
}
