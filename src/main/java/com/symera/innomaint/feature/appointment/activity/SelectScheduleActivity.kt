/*
 * Shows a searchable list of schedules and hands the one the user taps back to the activity that
 * opened this screen. onCreate creates the view model, binds the recycler layout, starts the
 * refresh spinner and attaches an empty adapter before calling loadSchedules. The adapter has to
 * exist first because the observer pushes results straight into it. Each delivered list is
 * appended to the schedules field, which filterSchedules narrows whenever the search menu reports
 * text. Tapping a row puts the chosen model into the result intent and finishes the activity.
 */
package com.symera.innomaint.feature.appointment.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding
import com.symera.innomaint.appointment.adapter.ScheduleAdapter
import com.symera.innomaint.feature.appointment.model.AllScheduleModel
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.permission.ValueListener
import org.json.JSONObject
import java.util.Locale

class SelectScheduleActivity : BaseActivity(), ScheduleAdapter.ScheduleClickListener {

    private lateinit var scheduleViewModel: WorkOrderViewModel
    private lateinit var selectScheduleAdapter: ScheduleAdapter
    private lateinit var activityRecyclerViewBinding: ActivityRecyclerViewBinding
    /**
     * Full copy of the received schedules; filtering reads from it and only changes what the
     * adapter shows, so the complete list survives a search.
     */
    private val schedules = ArrayList<AllScheduleModel>()

    private fun loadSchedules() {
        val jsonObject = JSONObject()
        // Request body for loadAllSchedules, asking for schedule details.
        jsonObject.put("detailsfor", "schedule")

        // Observed with this activity as lifecycle owner, so results only reach the views while
        // the activity is alive.
        scheduleViewModel.loadAllSchedules(this, jsonObject)
            .observe(this, object : Observer<ArrayList<AllScheduleModel>> {
                override fun onChanged(allschedules: ArrayList<AllScheduleModel>) {
                    if (allschedules.isNotEmpty()) {
                        val swipeRefreshMaintenance =
                            activityRecyclerViewBinding.recyclerView.swipeRefresh
                        // Turns the spinner off and disables the swipe gesture, so the user cannot
                        // pull to trigger another refresh.
                        if (swipeRefreshMaintenance.isRefreshing) {
                            swipeRefreshMaintenance.setRefreshing(false)
                            swipeRefreshMaintenance.isEnabled = false
                        }

                        schedules.addAll(allschedules)
                        // The adapter gets the newly delivered list, while the field keeps
                        // everything received so far.
                        selectScheduleAdapter.updateList(allschedules)
                        activityRecyclerViewBinding.recyclerView.rvView.visibility = View.VISIBLE
                        activityRecyclerViewBinding.recyclerView.txtNoResult.visibility = View.GONE
                    } else {
                        activityRecyclerViewBinding.recyclerView.swipeRefresh.setRefreshing(false)
                        activityRecyclerViewBinding.recyclerView.swipeRefresh.isEnabled = false
                        activityRecyclerViewBinding.recyclerView.rvView.visibility = View.GONE
                        activityRecyclerViewBinding.recyclerView.txtNoResult.visibility = View.VISIBLE
                    }
                }

            })
    }

    // Matches the search text against the reference id or maintenance name, case-insensitively
    fun filterSchedules(text: String) {
        // The query and both fields are lowercased with the same locale, so, for example, "pm"
        // matches the reference id "PM-0105".
        val lowerText = text.lowercase(Locale.getDefault())

        val filteredList = ArrayList<AllScheduleModel>()
        // An empty query restores the full list.
        if (lowerText.isEmpty()) {
            filteredList.addAll(schedules)
        } else {
            for (item: AllScheduleModel in schedules) {
                if (item.schedule_reference_id.lowercase(Locale.getDefault()).contains(lowerText)
                    || item.maintenance_name.lowercase(Locale.getDefault())
                        .contains(lowerText)
                ) {
                    filteredList.add(item)
                }
            }
        }
        // Replaces the adapter contents; schedules itself is never changed by filtering.
        selectScheduleAdapter.updateList(filteredList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowToolbar(true)
        setTitle(AssistHelper.Companion.getLocalizedString(this,"ASSIST_SELECT_SCHEDULE"))
        // NewInstanceFactory builds a new instance directly instead of one kept by a
        // ViewModelProvider, so each onCreate, including after a rotation, gets a fresh view model
        // and loads again.
        scheduleViewModel = ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel::class.java)

        activityRecyclerViewBinding =
            DataBindingUtil.setContentView<ActivityRecyclerViewBinding>(
                this,
                R.layout.activity_recycler_view
            )

        activityRecyclerViewBinding.recyclerView.rvView.layoutManager =
            LinearLayoutManager(this)

        // Spinner stays on until the observer receives a result.
        activityRecyclerViewBinding.recyclerView.swipeRefresh.setRefreshing(true)


        // Starts empty and is filled by the observer in loadSchedules.
        selectScheduleAdapter = ScheduleAdapter(ArrayList(), this)
        activityRecyclerViewBinding.recyclerView.rvView.adapter = selectScheduleAdapter
        loadSchedules()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Each value the search menu reports is passed to filterSchedules.
        AssistHelper.setupSearchMenu(menuInflater, menu, this, object : ValueListener {
            override fun onValue(s: String) {
                filterSchedules(s)
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns the parcelable schedule under "selected_schedule" with RESULT_OK, then closes this
     * screen.
     */
    override fun onScheduleClick(schedule: AllScheduleModel, view: View) {
        val data = Intent()
        data.putExtra("selected_schedule", schedule)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

}
