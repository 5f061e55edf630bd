/*
 * Hosts the main screen, where a bottom navigation bar swaps fragments into content_frame and a
 * "more" bottom sheet offers further modules, each shown only if its AssistHelper role check
 * passes. onCreate localizes the bar titles and shows or hides ticket creation by role. It may
 * also start location tracking and sync, then builds the sheet and loads the dashboard. Each sheet
 * entry carries a numeric id that onItemClick maps to a fragment, dialog or activity. Ticket
 * creation is launched for a result, and a successful return switches to the ticket list.
 */
package com.symera.innomaint.feature.home.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.symera.innomaint.R
import com.symera.innomaint.amc.list.AssistQuoteFragment
import com.symera.innomaint.appointment.list.AppointmentTabsFragment
import com.symera.innomaint.asset.details.AssetListFragment
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.bean.GroupItem
import com.symera.innomaint.bottomsheet.BottomSheetAdapter
import com.symera.innomaint.dashboard.DashboardFragment
import com.symera.innomaint.databinding.HomeLayoutBinding
import com.symera.innomaint.feature.schedule.list.ScheduleListFragment
import com.symera.innomaint.feature.ticket.activity.NewCreateTicketActivityy
import com.symera.innomaint.feature.visitor_management.activity.VisitorManagement
import com.symera.innomaint.filter.multiselect.CustomerSupportDialog
import com.symera.innomaint.monitoring.MonitoringFragment
import com.symera.innomaint.siteinspection.ui.TicketsFragment as SiteInspectionFragment
import com.symera.innomaint.spare_stock.SpareStockListFragment
import com.symera.innomaint.task.list.TaskTabsFragment
import com.symera.innomaint.ticket.list.AssistGroupsFragment
import com.symera.innomaint.ticket.list.TicketsFragment
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.NetworkChecker
import com.symera.innomaint.utils.location.LocationTrackingService

class HomeActivity : BaseActivity(), View.OnClickListener,
    BottomSheetAdapter.OnItemClickListener {

    private lateinit var binding: HomeLayoutBinding
    /**
     * True for 2000 ms after a first back press; while it is set, the next press really goes back.
     */
    private var backPressedOnce = false
    /**
     * Holds the id of the bar item chosen most recently, written by the navigation listener.
     */
    private var selectedMenuId = 0
    private lateinit var adapter: BottomSheetAdapter
    /**
     * Rebuilt by setupMoreBottomSheet and given to the adapter as is, so adapter positions match
     * indexes read in onItemClick.
     */
    private val bottomSheetList = ArrayList<GroupItem>()
    /**
     * Assigned in setupMoreBottomSheet from onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomDialog: BottomSheetDialog
    /**
     * Assigned only when isOnlineRestrictedRole is true, so for other roles it stays
     * uninitialized.
     */
    private lateinit var locationIntent: Intent

    init {
        // Runs at construction, before onCreate inflates any layout, so vector drawables from
        // resources resolve through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled ( true )
    }

    /**
     * Each helper takes the activity explicitly. The two public ones let code holding a
     * HomeActivity reference change the shown screen; the private ones serve the listener and back
     * handling.
     */
    companion object {
        /**HANDLE FRAGMENT CHANGES TO OTHER FRAGMENTS THROUGH FRAGMENT MANAGER**/
     fun replaceFragment(activity: HomeActivity, fragment: Fragment) {
            activity.replaceContentFragment(fragment)
        }
        /**SHOWS TICKETS FRAGMENT**/
        fun openTicketTab(activity: HomeActivity){
            activity.showTicketFragment()
        }

        private fun getBottomDialog(activity: HomeActivity):BottomSheetDialog {
            return activity.bottomDialog
        }
        private fun setBackPressedOnce(activity: HomeActivity, value: Boolean) {
            activity.backPressedOnce = value
        }
        private fun setSelectedMenuId(activity: HomeActivity, id: Int) {
            activity.selectedMenuId = id
        }

      private fun openCreateTicket(activity: HomeActivity){
          activity.openCreateTicketScreen()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@HomeActivity, R.layout.activity_home)
        // Registered before any fragment is loaded, so every later tap on the bar goes through
        // navigationListener.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(navigationListener)
        val assistHelper = AssistHelper
        // The location tracking service is started only for this role; other roles never start it
        // here.
        if (assistHelper.isOnlineRestrictedRole(this@HomeActivity)){
            locationIntent = Intent(this@HomeActivity, LocationTrackingService::class.java)
            startService(locationIntent)
        }
        val bottomNavGroup = binding.bottomNavigation
        // Each title is replaced by the string for its key, overriding the labels in the menu
        // resource.
        bottomNavGroup.menu.findItem(R.id.menu_dashboard).title = assistHelper.getLocalizedString(this@HomeActivity, "ASSIST_DASHBOARD")
        bottomNavGroup.menu.findItem(R.id.menu_ticket).title = assistHelper.getLocalizedString(this@HomeActivity, "ASSIST_TICKET")
        bottomNavGroup.menu.findItem(R.id.menu_create_ticket).title = assistHelper.getLocalizedString(this@HomeActivity, "ASSIST_CREATE_TICKET")
        bottomNavGroup.menu.findItem(R.id.menu_task).title = assistHelper.getLocalizedString(this@HomeActivity, "ASSIST_TASKS")
        bottomNavGroup.menu.findItem(R.id.menu_more).title = assistHelper.getLocalizedString(this@HomeActivity, "ASSIST_MORE")
        // The FAB and the create-ticket menu item are shown or hidden together, and the FAB gets
        // its click listener only when shown.
        if (assistHelper.isNotBasicRole(this@HomeActivity)) {
            binding.fabCreateTicket.show()
            bottomNavGroup.menu.findItem(R.id.menu_create_ticket).isVisible = true
            binding.fabCreateTicket.setOnClickListener(this)
        } else {
            binding.fabCreateTicket.hide()
            bottomNavGroup.menu.findItem(R.id.menu_create_ticket).isVisible = false
        }
        // Sync is started or stopped only if the device is online when the activity is created.
        if (NetworkChecker(this@HomeActivity).isOnline()) {
            assistHelper.startOrStopSyncService(this@HomeActivity)
        }
        setupMoreBottomSheet()
        // The dashboard is loaded directly, not by selecting a bar item, so navigationListener is
        // not called for it.
        replaceContentFragment(DashboardFragment.Companion.newInstance())
    }


    /**
     * Builds the "more" sheet from role checks, adding entries in a fixed order. For example, if
     * only isStandardRole and isNotRestricted are true, the list holds ids 6 then 18. With three
     * columns they fill one row.
     */
    private fun setupMoreBottomSheet() {
        val sheetView = this@HomeActivity.layoutInflater.inflate(R.layout.activity_home_fragment_bottom_sheet_dialog, null)
        bottomDialog = BottomSheetDialog(this)
        bottomDialog.setContentView(sheetView)
        // Clearing first means calling this again rebuilds the list instead of adding duplicate
        // entries.
        bottomSheetList.clear()
        val isShowAssets = !AssistHelper.isRestrictedRole(this@HomeActivity)
        if (isShowAssets)
            bottomSheetList.add(GroupItem(2, AssistHelper.getLocalizedString(this@HomeActivity, "ASSIST_ASSET"), ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_new_asset)))
        if (AssistHelper.isRestrictedOnline(this@HomeActivity)){
            bottomSheetList.add(GroupItem(3, AssistHelper.getLocalizedString(this@HomeActivity, "ASSIST_SERVICE_QUOTE"), ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_new_asset)))
        }
        if (AssistHelper.isTypeThreeRole5(this@HomeActivity)) {
            bottomSheetList.add(GroupItem(19, AssistHelper.getLocalizedString(this@HomeActivity, "ASSIST_AMC"), ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_new_asset)))
        }
        if (AssistHelper.isHighPrivilegeRole(this@HomeActivity))
            bottomSheetList.add(GroupItem(4, AssistHelper.getLocalizedString(this@HomeActivity, "ASSIST_SPARE_PARTS_STOCK"), ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic__new_spareparts)))
        if (AssistHelper.isStandardRole(this@HomeActivity))
            bottomSheetList.add(GroupItem(6, AssistHelper.getLocalizedString(this@HomeActivity, "ASSIST_PREVENTIVE_MAINTENANCE"), ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_new_scheudle)))
        if (AssistHelper.isNotRestricted(this@HomeActivity))
            bottomSheetList.add(GroupItem(18, AssistHelper.getLocalizedString(this@HomeActivity, "ASSIST_MONITORING"), ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_new_monitoring)))
        if (AssistHelper.isAdvancedRole(this@HomeActivity))
            bottomSheetList.add(GroupItem(13, AssistHelper.getLocalizedString(this@HomeActivity, "ASSIST_APPOINTMENT"), ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_appointment)))
        if (AssistHelper.isOnlineLimitedRole(this@HomeActivity)) // related to site inspection module
            bottomSheetList.add(GroupItem(17, AssistHelper.getLocalizedString(this@HomeActivity, "ASSIST_SITE_INSPECTION"), ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_new_asset)))
        if (AssistHelper.hasPendingChanges(this@HomeActivity))
            bottomSheetList.add(GroupItem(21, AssistHelper.getLocalizedString(this@HomeActivity, "ASSIST_VISITOR_MANAGEMENT"), ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_new_visitors)))

        if(AssistHelper.isRoleType8(this@HomeActivity))// for open a dialog containg support details
            bottomSheetList.add(GroupItem(20, AssistHelper.getLocalizedString(this@HomeActivity, "ASSIST_CUSTOMER_SUPPORT"), ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_customer_support)))

        val bottomActionRecycler = sheetView.findViewById<View>(R.id.rv_more_bottomsheet) as RecyclerView
        // Three columns per row, so nine entries take three rows.
        bottomActionRecycler.layoutManager = GridLayoutManager(this@HomeActivity, 3)
        adapter = BottomSheetAdapter(bottomSheetList, this)
        bottomActionRecycler.setHasFixedSize(true)
        bottomActionRecycler.adapter = adapter
        // With no entries, the More item is disabled and not checkable, so it cannot open an empty
        // sheet.
        if (bottomSheetList.isEmpty()) {
            binding.bottomNavigation.menu.findItem(R.id.menu_more).isCheckable = false
            binding.bottomNavigation.menu.findItem(R.id.menu_more).isEnabled = false
        }
    }

    /**
     * Returning true for every item marks the tapped item as selected, including More and
     * create-ticket, which open a sheet or screen rather than a fragment.
     */
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { menuItem ->
        setSelectedMenuId(this@HomeActivity, menuItem.itemId)
        when (menuItem.itemId) {
            R.id.menu_dashboard -> replaceFragment(this@HomeActivity, DashboardFragment.Companion.newInstance())
            R.id.menu_ticket -> openTicketTab(this@HomeActivity)
            R.id.menu_task -> replaceFragment(this@HomeActivity, TaskTabsFragment.Companion.newInstance())
            R.id.menu_create_ticket -> openCreateTicket(this@HomeActivity)
            R.id.menu_more ->
                getBottomDialog(this@HomeActivity).show()
        }
        true
    }

    /**
     * Replaces whatever is in content_frame. No back stack entry is added, so back does not step
     * through earlier screens.
     */
    private fun replaceContentFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment)
            .commit()
    }

    /**
     * Checks the ticket item itself so the bar matches when this runs from openTicketTab or after
     * ticket creation, not from a tap.
     */
    private fun showTicketFragment() {
        binding.bottomNavigation.menu.findItem(R.id.menu_ticket).isChecked = true
        val isGrouped = AssistHelper.isTicketGroupEnabled(this@HomeActivity)
        // A grouped list is shown when ticket groups are enabled, otherwise the flat ticket list
        // with empty arguments.
        replaceContentFragment(if (isGrouped) AssistGroupsFragment().newInstance() else TicketsFragment.factory.newInstance("", ""))
    }

   class SupportDialogCallback : CustomerSupportDialog.DialogCloseListener

    private fun showSupportDialog() {
        // The callback object is passed to the dialog's constructor as its close listener.
        val dialog = CustomerSupportDialog(SupportDialogCallback())
        dialog.show(supportFragmentManager, "")
    }

    private fun openCreateTicketScreen() {
        // Request code 508 is the one onActivityResult checks to switch to the ticket list after
        // success.
        startActivityForResult(Intent(this@HomeActivity, NewCreateTicketActivityy::class.java), 508)
    }
    /**
     * The position indexes bottomSheetList, and the entry's id, not its position, picks the
     * action. An id not listed does nothing, though the sheet is still dismissed.
     */
    override fun onItemClick(position: Int) {
        val bottomSheetItem = bottomSheetList[position]
        when (bottomSheetItem.id) {
            2 -> replaceContentFragment(AssetListFragment.newInstance(false, ""))
            3 -> replaceContentFragment(AssistQuoteFragment.Companion(null).newInstance())
            4 -> replaceContentFragment(SpareStockListFragment().newInstance(false, ""))
            6 -> replaceContentFragment(ScheduleListFragment.newInstance(0, "", "", "", false))
            13 -> replaceContentFragment(AppointmentTabsFragment.getAppointmentTabs())
            17 -> replaceContentFragment(SiteInspectionFragment.FACTORY.newInstance())
            18 -> replaceContentFragment(MonitoringFragment.newInstance(false))
            // Ids 19 and 3 both open a fresh AssistQuoteFragment built the same way.
            19 -> replaceContentFragment(AssistQuoteFragment.Companion(null).newInstance())// for AMC
            20 -> showSupportDialog()
            // Unlike the other entries, which swap fragments, this opens a separate activity on
            // top of this one.
            21 -> startActivity(Intent(this@HomeActivity, VisitorManagement::class.java))

        }
        // Dismissed after every choice, including ones that open a dialog or another activity.
        bottomDialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored entirely, for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 508) {
                showTicketFragment()
            } else {
                // Other request codes go to each attached fragment, because a fragment's own
                // launch may report its result here.
                val fragmentList: List<Fragment> = supportFragmentManager.fragments
                for (fragment in fragmentList) {
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // A second press inside the window falls through to the default back behaviour, which
        // leaves the screen.
        if (backPressedOnce) {
            super.onBackPressed()
            return
        }
        backPressedOnce = true
        AppHelper.showToast(this@HomeActivity, AssistHelper.getLocalizedString(this@HomeActivity, "ASSIST_PLEASE_CLICK_BACK_AGAIN_TO_EXIT"))
        // Clears the flag after 2000 ms. With a first press at 0 s, a press at 1.5 s goes back,
        // while a press at 2.5 s only shows the toast again.
        Handler().postDelayed({ setBackPressedOnce(this@HomeActivity, false) }, 2000)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fab_create_ticket -> {
                // Checks the create-ticket item so the bar shows it selected, then opens the same
                // screen as that item.
                binding.bottomNavigation.menu.findItem(R.id.menu_create_ticket).isChecked = true
                openCreateTicketScreen()
            }
        }
    }

}
