/*
 * Shows the user's notifications as a paged list with endless scrolling and pull-to-refresh, marks
 * a tapped unread notification as read, and opens the screen that matches its type. The shared
 * requestParams object carries the page number, which the scroll and refresh handlers rewrite
 * before asking the view model for data. Those handlers ignore the value the view model returns,
 * and only the observer attached once in loadNotifications() handles a result. The notifications
 * list is the source for every adapter update; during a load-more it ends with a blank
 * placeholder, which the observer strips off before adding the next page.
 */
package com.symera.innomaint.feature.notification.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding
import com.symera.innomaint.feature.contract_management.activity.ContractManagementActivity
import com.symera.innomaint.feature.home.activity.HomeActivity
import com.symera.innomaint.feature.notification.model.NotificationModel
import com.symera.innomaint.feature.schedule.activity.ScheduleDetailsActivity
import com.symera.innomaint.feature.task.activity.TaskDetailsActivity
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity
import com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity
import com.symera.innomaint.notification.NotificationViewModel
import com.symera.innomaint.notification.adapter.NotificationListAdapter
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.BaseActivity
import org.json.JSONException
import org.json.JSONObject
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener

class NotificationActivity : BaseActivity(),NotificationListAdapter.OnItemClickListener {
    private lateinit var binding: ActivityRecyclerViewBinding
    private lateinit var notificationViewModel: NotificationViewModel
    /**
     * Request body reused by every list request; only the "page" key changes after setup.
     */
    private var requestParams = JSONObject()
    /**
     * Page counter: 1 on start and after a refresh, increased by one for each load-more.
     */
    private var page = 1
    private lateinit var notificationAdapter: NotificationListAdapter
    /**
     * Items gathered across pages; while a load-more is pending, the last entry is the empty
     * placeholder.
     */
    private var notifications = ArrayList<NotificationModel>()
    /**
     * Stops a second load-more from being sent while one is pending; the observer or a refresh
     * clears it.
     */
    private var isLoadingMore = false

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
     // Returns true without inflating anything, so the options menu has no items of its own.
     return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Returns false even when the home button was handled here.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title= AssistHelper.getLocalizedString(this,"ASSIST_NOTIFICATIONS")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view)
        // NewInstanceFactory builds a plain instance that is not kept in this activity's
        // ViewModelStore, so it does not outlive the activity.
        notificationViewModel=ViewModelProvider.NewInstanceFactory().create(NotificationViewModel::class.java)
        requestParams.put("page",page)
        // Ten items per page, with an empty sorting object.
        requestParams.put("count",10)
        requestParams.put("sorting", JSONObject())

        val mLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.rvView.layoutManager = mLayoutManager
        binding.recyclerView.rvView.setHasFixedSize(true)
        // The spinner shows until the first result arrives; the observer turns it off.
        binding.recyclerView.swipeRefresh.isRefreshing = true

        notificationAdapter = NotificationListAdapter(ArrayList(), this)
        binding.recyclerView.rvView.adapter = notificationAdapter

        val recyclerViewScrollListener = object : EndlessRecyclerViewScrollListener(mLayoutManager) {
            // The listener's own page argument is not used; the activity's counter drives paging.
            // For example, after page 1 (10 items), scrolling near the end sets page 2 and shows
            // 10 items plus the footer.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!isLoadingMore) {
                    this@NotificationActivity.page++
                    requestParams.put("page",this@NotificationActivity.page)
                    // empty item shown as the loading footer
                    notifications.add(NotificationModel())
                    notificationAdapter.updateList(notifications)
                    notificationViewModel.loadNotifications(this@NotificationActivity,requestParams)
                    // The flag is set after the request is sent, and the observer uses it to know
                    // a placeholder must be removed.
                    isLoadingMore = true
                }
            }
        }
        binding.recyclerView.rvView.addOnScrollListener(recyclerViewScrollListener)

        binding.recyclerView.swipeRefresh.setOnRefreshListener {
            binding.recyclerView.swipeRefresh.isRefreshing=true
            // Resetting the listener lets it fire again from the top of the fresh list.
            recyclerViewScrollListener.resetState()
            page = 1
            requestParams.put("page",page)
            isLoadingMore = false
            // Clearing first keeps the new first page from being added after the old items.
            notifications.clear()
            notificationAdapter.updateList(notifications)
            notificationViewModel.loadNotifications(this,requestParams)
        }
        loadNotifications()
    }

    private fun loadNotifications(){
        try{
            notificationViewModel.loadNotifications(this,requestParams).observe(this,
                {
                    if (binding.recyclerView.swipeRefresh.isRefreshing) {
                        binding.recyclerView.swipeRefresh.isRefreshing=false
                    }
                    // A placeholder exists only after a load-more, so page 1 and refreshes (which
                    // clear the flag) skip the removal.
                    if (page > 1 && isLoadingMore) {
                        notifications.removeAt(notifications.size - 1)
                        isLoadingMore = false
                    }
                    // The adapter gets a new combined list before notifications itself grows. For
                    // example, 10 held plus 10 received gives 20 rows, and the next line brings
                    // notifications to 20 as well.
                    notificationAdapter.updateList((notifications + it) as ArrayList<NotificationModel>)

                    notifications.addAll(it)
                    // The "no result" text shows only when nothing has been gathered across all
                    // pages.
                    if (notifications.isNotEmpty()) {
                        binding.recyclerView.apply {
                            rvView.visibility = View.VISIBLE
                            txtNoResult.visibility = View.GONE
                        }
                    } else {
                        binding.recyclerView.apply {
                            rvView.visibility = View.GONE
                            txtNoResult.visibility = View.VISIBLE
                        }
                    }
                })
        }catch (e: JSONException){
            AssistHelper.logException(e)
        }
    }

    override fun onBackPressed() {
        // When opened with is_from_notification set to 1, HomeActivity is started before this
        // screen closes, so going back lands on the home screen.
        if(intent.getIntExtra("is_from_notification",0)==1){
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }

    /**
     * Asks for the notification's detail by id. If the reply reports read status 1, the item is
     * taken out of the list and the stored unread count drops by one.
     */
    private fun markNotificationAsRead(notificationId:String,notificationIndexValue:Int){
        try{
            val requestParams=JSONObject()
            requestParams.put("id",notificationId)
            notificationViewModel.loadNotificationDetail(this,requestParams).observe(this,
                {
                    val notificationDetailObj=it.getJSONObject("response")
                    if (notificationDetailObj.getInt("notification_read_status")==1){
                        // The item is found by id, not by the tapped position, because the list
                        // may have changed since the tap. If no item matches, indexOfFirst gives
                        // -1 and removeNotificationAt returns without doing anything.
                        removeNotificationAt(notifications.indexOfFirst { item -> item.id == notificationId })
                        val count=AppPreferences(this).getNotificationCount()
                        // This check keeps the stored count from going below zero.
                        if (count>0){
                            AppPreferences(this).setNotificationCount(count-1)
                        }
                    }
                })
        }catch (ex: Exception){
            AssistHelper.logException(ex)
        }
    }
    private fun removeNotificationAt(index: Int) {
        // The item at this position is taken now and removed 300 ms later by reference.
        val item = notifications.getOrNull(index) ?: return
        // Because the removal is by reference, items shifting during the 300 ms delay cannot cause
        // the wrong row to be removed. If a refresh has already cleared the item, nothing is
        // updated.
        Handler().postDelayed({
            if (notifications.remove(item)) {
                notificationAdapter.updateList(notifications)
            }
        }, 300)
    }

    /**
     * Starts marking an unread notification as read, then opens a screen chosen by
     * notification_type without waiting for that reply.
     */
    override fun onItemClick(model: NotificationModel, position: Int, view: View) {
        if(model.notification_read_status==0){
            markNotificationAsRead(model.id,position)
        }
        val intent=when(model.notification_type){
            3-> {
                // Type 3 opens the schedule when there is no sub-reference or the user has no
                // restricted role. Restricted roles with a sub-reference open the task instead,
                // which needs both the schedule id and the task id.
                if(AppHelper.defaultIfEmpty(model.notification_sub_reference_id)=="--"){
                    Intent(this, ScheduleDetailsActivity::class.java).putExtra("schedule_id", JSONObject().put("id", model.notification_reference_id).toString())
                }else if(!AssistHelper.isAnyRestrictedRole(this)){
                    Intent(this, ScheduleDetailsActivity::class.java).putExtra("schedule_id", JSONObject().put("id", model.notification_reference_id).toString())
                }else{
                    val taskRequestParams = JSONObject()
                    taskRequestParams.put("users_schedule_id", model.notification_reference_id)
                    taskRequestParams.put("id", model.notification_sub_reference_id)
                    Intent(this, TaskDetailsActivity::class.java).putExtra("task_id", taskRequestParams.toString())
                }
            }
            4-> {
                // This check is isRestrictedRole, not the isAnyRestrictedRole used for type 3; it
                // selects the technician view of the ticket.
                if(AssistHelper.isRestrictedRole(this)) {
                    Intent(this, TicketTechnicianViewActivity::class.java).putExtra("ticket_id", JSONObject().put("id", model.notification_reference_id).toString())
                }
                else {
                    Intent(this, TicketsViewActivity::class.java).putExtra("ticket_id", JSONObject().put("id", model.notification_reference_id).toString())
                }
            }
            8-> {
                 // Type 8 ignores the reference ids and opens contract management with
                 // is_from_profile set to 1.
                 Intent(this, ContractManagementActivity::class.java).putExtra("is_from_profile", 1)
            }
            11-> Intent(this, ScheduleDetailsActivity::class.java).putExtra("schedule_id", JSONObject().put("id", model.notification_reference_id).toString())
            else -> null
        }
        // Types without a branch open nothing; for them, only the read marking happens.
        intent?.let { startActivity(it) }
    }
}
