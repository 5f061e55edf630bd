/*
 * Hosts one list screen, picked by the search_type extra, and passes the text typed into the
 * search field on to that screen's own search method. onCreate builds the fragment, clears some
 * stored rows, places the fragment in fl_search_layout and then subscribes to text changes. The
 * fragment and fragmentName fields are shared state: they are set once in onCreate, before the
 * subscription starts, and both the clear button and the subscriber read fragmentName to pick the
 * matching cast and method. The subscription is disposed in onDestroy.
 */
package com.symera.innomaint.feature.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.symera.innomaint.R
import com.symera.innomaint.assist.TaskActions
import com.symera.innomaint.databinding.SearchLayoutBinding
import com.symera.innomaint.amc.list.AmcListFragment as AmcFragment
import com.symera.innomaint.asset.details.AssetListFragment as AssetFragment
import com.symera.innomaint.monitoring.MonitoringFragment
import com.symera.innomaint.feature.schedule.list.ScheduleListFragment as ScheduleFragment
import com.symera.innomaint.siteinspection.ui.SiteInsListFragment as SiteInsFragment
import com.symera.innomaint.spare_stock.SpareStockListFragment
import com.symera.innomaint.task.list.TaskListFragment as TaskFragment
import com.symera.innomaint.ticket.list.TicketsListFragment as SupportTicketsFragment
import com.symera.innomaint.ticket.list.TicketListFragment as TicketAttendFragment
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.TextChangeObservable
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Extends BaseActivity. The fragment and fragmentName fields can be read from outside but are only
 * assigned in onCreate.
 */
class SearchActivity : BaseActivity() {

    /**
     * Null until onCreate picks a type. It is then cast to the concrete class that matches
     * fragmentName, so the two must always be set together.
     */
    var fragment: Fragment? = null
        private set
    /**
     * Acts as a key, not as a class name. For example, type 15 builds a ScheduleFragment but sets
     * "SparePartsStockQrFragment", so only this string decides which branch runs.
     */
    var fragmentName = ""
        private set
    /**
     * Assigned at the start of onCreate, before any listener or the subscription uses it.
     */
    private lateinit var binding: SearchLayoutBinding
    /**
     * Text handed over by the caller for the scanned-code types. A missing or null extra leaves it
     * as "".
     */
    private var searchText = ""
    /**
     * Defaults to 0, which no branch of the when in onCreate handles.
     */
    private var searchType = 0
    /**
     * Kept so onDestroy can stop the text pipeline from calling into the fragment after the
     * activity is gone.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Wraps the text unchanged in a one-item Observable, so switchMap below has an inner stream to
     * switch to. Its result for "pump" is just "pump".
     */
    private fun searchResults(s: String): Observable<String> {
        return Observable.just(true)
            .map { s }
    }

    /**
     * Disposing before super.onDestroy ends the debounce timer and the subscription, so no late
     * search reaches a destroyed fragment.
     */
    override fun onDestroy() {
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroy()
    }

    /**
     * Hands results back to the hosted fragments, so a screen started from inside the list can
     * refresh it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is forwarded; cancelled or failed results stop here.
        if (resultCode == Activity.RESULT_OK) {
            // Every attached fragment gets the call, not only the one in this.fragment.
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment == null) continue
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Suppresses the warning about the Disposable returned by subscribe below, which is kept in
     * searchDisposable.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.search_layout)
        // The back icon simply closes the screen without returning a result.
        binding.ivBack.setOnClickListener { finish() }
        binding.llClear.visibility = View.GONE
        // Clears the field and then runs an empty search on the current fragment. The names set by
        // types 8 to 17 have no branch here, so for those screens clearing only empties the field.
        binding.llClear.setOnClickListener {
            binding.edSearch.setText("")
            fragmentName?.let {
                when (it) {
                    "AmcFragment" -> {
                        // The stored rows of tab 0 are cleared before the empty search, as when the
                        // screen opens. If getInstance returns null, the reset is skipped but the
                        // search still runs.
                        InnomaintDatabase.getInstance(this@SearchActivity)?.ticketDao()
                            ?.deleteByTab(0)
                        (fragment as AmcFragment).applySearch("")
                    }

                    "AssetFragment" -> {
                        (fragment as AssetFragment).searchAssets("")
                    }

                    "TaskFragment" -> {
                        // The task tab type is reset to 0 before the empty search, in the same
                        // order as when type 3 opens the screen.
                        TaskActions.companion
                            .updateTabType(this@SearchActivity, 0)
                        (fragment as TaskFragment).searchTasks("")
                    }

                    "SpareStockListFragment" -> {
                        (fragment as SpareStockListFragment).searchSpareStocks("")
                    }

                    "TicketFragment" -> {
                        // Rows stored by type 0 are deleted before the empty search, as when type
                        // 4 opens. A null database skips the delete, but the search still runs.
                        InnomaintDatabase.getInstance(this@SearchActivity)?.ticketDao()
                            ?.deleteByType(0)
                        (fragment as SupportTicketsFragment).search("")
                    }

                    "MonitoringFragment" -> {
                        (fragment as MonitoringFragment).search("")
                    }

                    "TechTicketFragment" -> {
                        // Rows stored by ticket type 0 are deleted before the empty search, as
                        // when type 5 opens.
                        InnomaintDatabase.getInstance(this@SearchActivity)?.ticketDao()
                            ?.deleteByTicketType(0)
                        (fragment as TicketAttendFragment).searchTickets("")
                    }

                    "PreventiveFragment",
                    "ScheduleFragment" -> {
                        // Both names share one branch and one cast. Schedules of tab 0 are cleared
                        // first, as when type 2 opens.
                        InnomaintDatabase.getInstance(this@SearchActivity)?.ticketDao()
                            ?.deleteSchedulesByTab(0)
                        (fragment as ScheduleFragment).searchSchedules("")
                    }

                    else -> {}
                }
            }

        }
        // Picks the screen. For example, 3 gives TaskFragment with "TaskFragment", and 8 gives
        // AssetFragment filtered by searchText.
        searchType = intent.getIntExtra("search_type", 0)
        if (intent.hasExtra("search_text"))
            searchText = intent.getStringExtra("search_text").orEmpty()

        // Types 8, 9, 14, 15, 16 and 17 come from a scanned code: the field shows it and stays locked
        when (searchType) {
            // Types 1 to 7, 10 and 11 start with an empty query and leave the field editable.
            1 -> {
                fragment = AssetFragment.newInstance(true, "")
                fragmentName = "AssetFragment"
            }

            2 -> {
                // The stored schedules of tab 0 are cleared before the fragment is created. The ticket and
                // tech-ticket types below do the same with their own rows.
                InnomaintDatabase.getInstance(this@SearchActivity)?.ticketDao()
                    ?.deleteSchedulesByTab(0)
                fragment = ScheduleFragment.newInstance(
                    0,
                    "",
                    "",
                    "",
                    false
                )
                fragmentName = "ScheduleFragment"
            }

            3 -> {
                TaskActions.companion
                    .updateTabType(this@SearchActivity, 0)

                fragment = TaskFragment.newInstance(
                    0,
                    "",
                    "",
                    false,
                    ""
                )
                fragmentName = "TaskFragment"
            }

            4 -> {
                InnomaintDatabase.getInstance(this@SearchActivity)?.ticketDao()
                    ?.deleteByType(0)
                fragment = SupportTicketsFragment.newInstance(
                    0,
                    0,
                    "", "", false, ""
                )
                fragmentName = "TicketFragment"
            }

            5 -> {
                InnomaintDatabase.getInstance(this@SearchActivity)?.ticketDao()
                    ?.deleteByTicketType(0)

                fragment = TicketAttendFragment.newInstance(
                    0,
                    "",
                    "",
                    false,
                    ""
                )
                fragmentName = "TechTicketFragment"
            }

            6 -> {

                fragment = MonitoringFragment.newInstance(true)
                fragmentName = "MonitoringFragment"
            }

            7 -> {

                // An instance is created only to call newInstance on it, unlike the
                // companion-style calls of the other types.
                fragment = SpareStockListFragment().newInstance(true, "")
                fragmentName = "SpareStockListFragment"
            }

            8 -> {
                binding.edSearch.setText(searchText)
                binding.edSearch.isEnabled = false
                binding.edSearch.isClickable = false
                fragment = AssetFragment.newInstance(true, searchText)
                fragmentName = "AssetQrFragment"
            }

            9 -> {
                TaskActions.companion
                    .updateTabType(this@SearchActivity, 0)

                binding.edSearch.setText(searchText)
                binding.edSearch.isEnabled = false
                binding.edSearch.isClickable = false
                fragment = TaskFragment.newInstance(
                    0,
                    searchText,
                    "",
                    false,
                    ""
                )
                fragmentName = "TaskQrFragment"
            }

            10 -> {
                // The AMC screen gets no database reset here, while its clear branch deletes tab 0
                // rows first.
                fragment = AmcFragment.newInstance(0)
                fragmentName = "AmcFragment"
            }

            11 -> {
                // The site-inspection screen is searched by the subscriber below, but the clear
                // button has no branch for it.
                fragment = SiteInsFragment.newInstance(0)
                fragmentName = "SiteInsFragment"
            }

            14 -> {
                binding.edSearch.setText(searchText)
                binding.edSearch.isEnabled = false
                binding.edSearch.isClickable = false
                fragment = SpareStockListFragment().newInstance(true, searchText)
                fragmentName = "SparePartsStockQrFragment"
            }

            15 -> {
                binding.edSearch.setText(searchText)
                binding.edSearch.isEnabled = false
                binding.edSearch.isClickable = false
                fragment = ScheduleFragment.newInstance(
                    0,
                    searchText,
                    "",
                    "",
                    false
                )
                fragmentName = "SparePartsStockQrFragment"
            }

            16 -> {
                // The ticket-type rows are cleared before a fragment pre-filtered by the scanned
                // text is built, as in type 5.
                InnomaintDatabase.getInstance(this@SearchActivity)?.ticketDao()
                    ?.deleteByTicketType(0)
                binding.edSearch.setText(searchText)
                binding.edSearch.isEnabled = false
                binding.edSearch.isClickable = false
                fragment = TicketAttendFragment.newInstance(
                    0,
                    searchText,
                    "",
                    false,
                    ""
                )
                fragmentName = "TaskQrFragment"
            }

            17 -> {
                // Mirrors type 4, but the scanned text is passed as the last argument of
                // newInstance.
                InnomaintDatabase.getInstance(this@SearchActivity)?.ticketDao()
                    ?.deleteByType(0)
                binding.edSearch.setText(searchText)
                binding.edSearch.isEnabled = false
                binding.edSearch.isClickable = false
                fragment = SupportTicketsFragment.newInstance(
                    0,
                    0,
                    "", "", false, searchText
                )
                fragmentName = "TaskQrFragment"
            }
        }
        // Runs once for every type. Any search_type without a branch, such as 0, 12 or 13, leaves
        // fragment null, and the !! below throws.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // replace removes whatever was in fl_search_layout before adding this fragment.
        fragmentTransaction.replace(R.id.fl_search_layout, fragment!!)
        fragmentTransaction.commit()

        // The pipeline waits for 500 ms of quiet after the last change before it emits. Typing
        // "pump" quickly therefore gives one search for "pump", not four. switchMap turns an error
        // into "", and distinctUntilChanged drops a text equal to the one just sent. observeOn
        // puts the fragment calls on the main thread. The when below reads fragmentName on each
        // emission, and the QR names from types 8 to 17 fall into else, so nothing happens for
        // them.
        searchDisposable = TextChangeObservable.fromView(binding.edSearch)
            .debounce(500, TimeUnit.MILLISECONDS) // default Scheduler is Computation
            .filter { text -> text.isEmpty() || text.isNotEmpty() }
            .switchMap { s ->
                searchResults(s)
                    .doOnError { }
                    .onErrorReturn { "" }
            }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { s: String ->
                when (fragmentName) {
                    "SiteInsFragment" -> {
                        (fragment as SiteInsFragment).searchSites(s)
                    }

                    "AmcFragment" -> {
                        (fragment as AmcFragment).applySearch(s)
                    }

                    "ScheduleFragment" -> {
                        (fragment as ScheduleFragment).searchSchedules(s)
                    }

                    "AssetFragment" -> {
                        (fragment as AssetFragment).searchAssets(s)
                    }

                    "TaskFragment" -> {
                        (fragment as TaskFragment).searchTasks(s)
                    }

                    "SpareStockListFragment" -> {
                        (fragment as SpareStockListFragment).searchSpareStocks(s)
                    }

                    "TicketFragment" -> {
                        (fragment as SupportTicketsFragment).search(s)
                    }

                    "MonitoringFragment" -> {
                        (fragment as MonitoringFragment).search(s)
                    }

                    "TechTicketFragment" -> {
                        (fragment as TicketAttendFragment).searchTickets(s)
                    }

                    else -> {}
                }
            }


    }
}
