package com.symera.innomaint.appointment.tools

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.taskactions.filter.TaskFilters
import com.symera.innomaint.databinding.VMApprovalRequestFragmentBinding
import com.symera.innomaint.feature.visitor_management.activity.VMApproveDetailsActivity
import com.symera.innomaint.feature.visitor_management.model.UserModel
import com.symera.innomaint.feature.visitor_management.model.VMModel
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.adapter.VisitorRequestAdapter
import com.symera.innomaint.ui.sheet.FilterBottomSheetDialog
import com.symera.innomaint.ui.sheet.SelectBottomSheetDialog
import com.symera.innomaint.visitor.request.viewmodel.VisitorRequestViewModel
import org.json.JSONException
import org.json.JSONObject
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener

class VMApprovalRequestFragment : Fragment(), VisitorRequestAdapter.OnRequestClickListener,
    View.OnClickListener {
    private lateinit var binding: VMApprovalRequestFragmentBinding
    private var viewCache: HashMap<Any, Any>? = null
    private lateinit var viewModel: VisitorRequestViewModel
    private var countDetails: JSONObject = JSONObject()
    private var requestParams: JSONObject = JSONObject()
    /**
     * Host sent as fk_host_id. It is 0 when a contact person can be picked but none has been,
     * otherwise it is the logged-in or selected user's id.
     */
    private var hostId: Any = 0
    private lateinit var adapter: VisitorRequestAdapter
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
    /**
     * Current page, starting at 1. The value is mirrored into requestParams["page"] by every
     * caller that changes it.
     */
    private var page: Int = 1
    /**
     * Status filter sent as status_filter. Values 0 to 6 map to count keys in observeCountDetails,
     * and a pick from the filter dialog replaces it.
     */
    private var statusFilter: Int = 0
    private var selectedUsers: ArrayList<UserModel> = ArrayList()
    /**
     * True while a next-page request is outstanding, which stops onLoadMore from requesting the
     * same page twice.
     */
    private var loading: Boolean = false
    private lateinit var endlessScrollListener: EndlessRecyclerViewScrollListener
    private var requestsLiveData: LiveData<List<VMModel>>? = null


    /**
     * Called to configure all UI components and initialize core functionalities.
     *
     * Steps:
     * 1. Setup view model using factory instance.
     * 2. Extract list of selected users from bundle arguments.
     * 3. Default params: status filter, item count and page.
     * 4. Configure host selection:
     *    - If TaskFilters allows it → show contact person field
     *    - Else → default to current logged-in user
     * 5. Initialize RecyclerView:
     *    - LayoutManager → linear
     *    - Adapter → request item clicks
     * 6. ScrollListener → pagination (endless scroll)
     * 7. Initialize observers for empty state & count display.
     * 8. Prepare pull-to-refresh → resets data & fetch fresh requests.
     * 9. Final state → reset local sync state & trigger first data load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Step 1: ViewModel initialization
        viewModel =
            ViewModelProvider.NewInstanceFactory().create(VisitorRequestViewModel::class.java)
        // Step 2: Extract user list from arguments
        selectedUsers = arguments?.getParcelableArrayList<UserModel>("user_list") ?: ArrayList()
        // Step 3: Initialize default pagination & filter params
        statusFilter = 0
        // Ten items are requested per page. Page numbers start at 1, and onLoadMore raises them by
        // one, so page 3 asks for items 21 to 30.
        requestParams.put("count", 10)
        requestParams.put("page", page)
        // Step 4: Check for contact person selection
        if (TaskFilters.companion.canShowDialog(requireActivity())) {
            binding.tfContactPerson.visibility = View.VISIBLE
            binding.tfContactPerson.hint =
                AssistHelper.getLocalizedString(
                    requireContext(),
                    "ASSIST_CONTACT_PERSON"
                )
            // Until a contact person is picked, requests go out with fk_host_id 0.
            hostId = 0
            binding.edtContactPerson.setOnClickListener(this)
        } else {
            // Without the contact person field, requests are always scoped to the logged-in user.
            hostId = AppPreferences(requireActivity()).getUserId()
            binding.tfContactPerson.visibility = View.GONE
        }
        // Step 5: RecyclerView setup
        binding.inRvView.rvView.layoutManager = layoutManager
        // The adapter starts empty, and rows come only from loadRequests.
        adapter = VisitorRequestAdapter(ArrayList(), this)
        binding.inRvView.rvView.adapter = adapter
        // Step 6: Endless pagination
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int, totalItemsCount: Int) {
                // The loading flag allows only one page request at a time. It is cleared only when
                // a later page returns a non-empty list, or by a reset path, so an empty page
                // blocks further loads until the next refresh, filter or host change.
                if (!loading) {
                    page += 1
                    requestParams.put("page", page)
                    loading = true
                    loadRequests(hostId, statusFilter)
                }
            }
        }
        binding.inRvView.rvView.addOnScrollListener(endlessScrollListener)
        // Step 7: Observers for data & state
        observeNoResults()
        observeCountDetails()
        // Step 8: Pull-to-refresh behavior
        binding.inRvView.swipeRefresh.setOnRefreshListener {
            resetAndReload()
        }
        // Step 9: Fresh initialization → reset sync and fetch first page
        val database = InnomaintDatabase.getDatabase(requireActivity())
        // Every reload path (first load, refresh, filter pick, host pick) calls resetSync(1)
        // before fetching page 1.
        database?.ticketDao()?.resetSync(1)
        // The indicator is switched off by the list observer when records arrive, or by
        // observeNoResults when the first page is empty.
        binding.inRvView.swipeRefresh.isRefreshing = true
        loadRequests(hostId, statusFilter)
    }

    /**
     * Handles click events for selecting users/host in visitor request list.
     *
     * Steps:
     * 1. Check if click is on contact person field.
     * 2. Prepare bundle for selection list dialog.
     * 3. Show BottomSheetDialog to choose a contact person.
     * 4. Once selected:
     *    - Fetch selected user details
     *    - Reset pagination, status, item list & scroll listener
     *    - Reset local sync state
     *    - Set new hostId
     *    - Refresh UI & fetch updated visitor request list
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Step 1: Handle contact person field click
            R.id.edt_contact_person -> {
                // Step 2: Prepare dialog arguments
                val bundle = Bundle().apply {
                    // The dialog gets the same users that were passed in through "user_list".
                    putInt("request_type", 1)
                    putParcelableArrayList("list", selectedUsers)
                }
                // Step 3: Open dialog to choose contact person
                val instance =
                    SelectBottomSheetDialog(object : SelectBottomSheetDialog.ResultListener {
                        override fun onResult(data: Intent) {
                            try {
                                // Step 4: Extract selected user
                                var selectedUser: UserModel? =
                                    data.getParcelableExtra("selected_list")
                                // A missing selection falls back to a new UserModel, so the name
                                // and id read below come from its defaults instead of failing.
                                if (selectedUser == null) {
                                    selectedUser = UserModel()
                                }
                                // Reset states & refresh UI
                                binding.tvSelectedStatus.text = ""
                                binding.inRvView.swipeRefresh.isRefreshing = true
                                binding.tfContactPerson.error = null
                                binding.edtContactPerson.apply {
                                    setText(selectedUser.name)
                                }
                                // Reset filters & pagination
                                statusFilter = 0
                                // Page, loading flag, scroll listener and list are all reset
                                // before the reload below. Otherwise the new host's first page
                                // would be appended or blocked by a stale loading flag.
                                page = 1
                                requestParams.put("page", page)
                                loading = false
                                endlessScrollListener.resetState()
                                adapter.updateList(ArrayList())
                                // Reset ticket sync status
                                val database =
                                    InnomaintDatabase.getDatabase(requireActivity())
                                database?.ticketDao()?.resetSync(1)
                                // hostId must be set before loadRequests, which copies it into
                                // "fk_host_id".
                                hostId = selectedUser.id
                                // Step 5: Fetch requests for selected host
                                loadRequests(hostId, statusFilter)
                            } catch (e: Exception) {
                                // If anything above throws, the refresh indicator may stay on,
                                // because the reload is never started.
                                AssistHelper.logException(e)
                            }
                        }
                    })
                instance.arguments = bundle
                instance.show(childFragmentManager, "")
            }
        }
    }

    /**
     * Observes the count details of visitor requests and updates the status text.
     *
     * Steps:
     * 1. Observe `countDetails` LiveData in the ViewModel.
     * 2. If the data is available:
     *    - Update local `countDetails` variable.
     *    - If no status is already displayed:
     *        - Fetch localized resources.
     *        - Format the status string based on `statusFilter` value.
     *        - Update `tvSelectedStatus` in the UI.
     * 3. Handle exceptions gracefully by logging them.
     */
    private fun observeCountDetails() {
        // Step 1: Observe count details from ViewModel
        viewModel.countDetails.observe(viewLifecycleOwner, Observer { newValue ->
            if (newValue != null) {
                // getString throws JSONException when a key such as "pending" is missing from the
                // counts; the exception is logged and the status text stays as it was.
                try {
                    // Step 2: Update local count details
                    countDetails = newValue
                    // Step 3: Update UI only if status text is empty
                    if (binding.tvSelectedStatus.text == "") {
                        // The template is formatted with the localized label first and the count
                        // second.
                        val template =
                            requireActivity().resources.getString(R.string.dashboard_string_concat)
                        binding.tvSelectedStatus.setText(
                            when (statusFilter) {
                                // Filters 0 and 1 both show the pending count, and 2 to 6 each
                                // read their own key. Any other value leaves the text empty
                                // through the else branch.
                                0, 1 -> String.format(
                                    template,
                                    AssistHelper.getLocalizedString(
                                        requireActivity(),
                                        "ASSIST_PENDING"
                                    ),
                                    countDetails.getString("pending")
                                )

                                2 -> String.format(
                                    template,
                                    AssistHelper.getLocalizedString(
                                        requireActivity(),
                                        "ASSIST_TODAY"
                                    ),
                                    countDetails.getString("today")
                                )

                                3 -> String.format(
                                    template,
                                    AssistHelper.getLocalizedString(
                                        requireActivity(),
                                        "ASSIST_CHECKED_IN"
                                    ),
                                    countDetails.getString(
                                        "checkedin"
                                    )
                                )

                                4 -> String.format(
                                    template,
                                    AssistHelper.getLocalizedString(
                                        requireActivity(),
                                        "ASSIST_SCHEDULED"
                                    ),
                                    countDetails.getString(
                                        "scheduled"
                                    )
                                )

                                5 -> String.format(
                                    template,
                                    AssistHelper.getLocalizedString(
                                        requireActivity(),
                                        "ASSIST_APPROVED"
                                    ),
                                    countDetails.getString(
                                        "approved"
                                    )
                                )
                                6 -> String.format(
                                    template,
                                    AssistHelper.getLocalizedString(
                                        requireActivity(),
                                        "ASSIST_INVITE"
                                    ),
                                    countDetails.getString(
                                        "invited"
                                    )
                                )
                                else -> return@Observer
                            }
                        )
                    }
                } catch (e: Exception) {
                    // Step 4: Log any exceptions
                    AssistHelper.logException(e)
                }
            }
        })
    }

    private fun observeNoResults() {
        // The no-results view replaces the list only on the first page. An empty signal for a
        // later page keeps the rows already shown.
        viewModel.emptyResult.observe(viewLifecycleOwner, Observer { newValue ->
            if (!newValue && page == 1) {
                binding.inRvView.swipeRefresh.isRefreshing = false
                binding.inRvView.rvView.visibility = View.GONE
                binding.inRvView.txtNoResult.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Resets data and reloads the visitor requests based on the selected status and host.
     *
     * Steps:
     * 1. Clear the selected status text in UI.
     * 2. Show the swipe-to-refresh indicator.
     * 3. Reset the endless scroll state.
     * 4. Reset sync state in local DB for refresh.
     * 5. Clear the requests in the adapter.
     * 6. Reset pagination to page 1 and update request parameters.
     * 7. Clear loading flag to allow new fetch.
     * 8. Call `loadRequests` with current host ID and selected status filter.
     */
    private fun resetAndReload() {
        // Step 1: Reset UI status text
        binding.tvSelectedStatus.setText("")
        // Step 2: Show pull-to-refresh
        binding.inRvView.swipeRefresh.isRefreshing = true
        // Step 3: Reset endless scroll state
        endlessScrollListener.resetState()
        // Step 4: Reset database sync
        val database = InnomaintDatabase.getDatabase(requireContext())
        database?.ticketDao()?.resetSync(1)
        // Step 5: Clear list in adapter
        adapter.updateList(ArrayList())
        // Step 6: Reset pagination and request parameters
        page = 1
        // This writes the literal 1, which matches page after the assignment above.
        requestParams.put("page", 1)
        // Step 7: Clear loading state
        loading = false
        // Step 8: Load requests with current parameters
        loadRequests(hostId, statusFilter)
    }

    /**
     * Displays the filter dialog for approval requests.
     *
     * Steps:
     * 1. Create a `FilterBottomSheetDialog` instance.
     * 2. Define callback `onStatusPicked` to handle selected status:
     *    - Update UI with selected status text.
     *    - Refresh the swipe-to-refresh indicator.
     *    - Reset scroll state and reload data.
     *    - Reset pagination to first page.
     *    - Clear loading state.
     *    - Update local `statusFilter`.
     *    - Fetch requests using selected status.
     * 3. Pass `countDetails` as arguments.
     * 4. Show the dialog in child fragment manager.
     */
    private fun showFilterDialog() {
        // Step 1: Initialize dialog
        val instance = FilterBottomSheetDialog(object : FilterBottomSheetDialog.FilterSelectCallback {
            // The status is cast to Int, so a dialog that passes any other type throws
            // ClassCastException here. The picked label goes into the status text, and the count
            // observer then leaves it unchanged.
            override fun onStatusPicked(status: Any?, text: String?) {
                // Step 2a: Update status text in UI
                binding.tvSelectedStatus.setText(text)
                // Step 2b: Show refresh indicator
                binding.inRvView.swipeRefresh.isRefreshing = true
                // Step 2c: Reset scroll state
                endlessScrollListener.resetState()
                // Step 2d: Reset corresponding database entries
                val database = InnomaintDatabase.getDatabase(requireContext())
                database?.ticketDao()?.resetSync(1)
                // Step 2e: Reset adapter
                adapter.updateList(ArrayList())
                // Step 2f: Reset pagination
                page = 1
                // The page is written to requestParams here because loadRequests sets only the
                // host and status.
                requestParams.put("page", page)
                // Step 2g: Reset loading state
                loading = false
                // Step 2h: Update local variables
                statusFilter = status as Int
                // Step 2i: Fetch approval request data for selected status
                loadRequests(hostId, statusFilter)
            }
        })
        // Step 3: Pass count details to dialog
        val bundle = Bundle()
        // Counts travel as a JSON string. Before the first count update arrives, this is an empty
        // JSON object.
        bundle.putString("count_details", countDetails.toString())
        instance.arguments = bundle
        // Step 4: Show dialog
        instance.show(childFragmentManager, "")
    }

    /**
     * Handles click event for menu items in the options menu.
     *
     * Steps:
     * 1. Check if the pressed menu item is the "filter" option (`R.id.menu_filter`).
     * 2. If true, show the filter dialog using `showFilterDialog()`.
     * 3. Always call `super.onOptionsItemSelected(item)` to ensure default behavior.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Step 1: Handle filter menu item
        if (item.itemId == R.id.menu_filter) {
            // Super's result is returned even after the filter dialog is shown, so the click is
            // not reported as consumed here.
            showFilterDialog()
        }
        // Step 2: Call super to process other menu items
        return super.onOptionsItemSelected(item)
    }

    /**
     * Creates an instance of the [VMApprovalRequestFragment] with a list of users.
     *
     * Steps:
     * 1. Instantiate a new [VMApprovalRequestFragment].
     * 2. Create a [Bundle] to hold arguments.
     * 3. Add the passed [userList] to the bundle under the key `"user_list"`.
     * 4. Set the bundle as arguments of the fragment.
     * 5. Return the configured fragment instance.
     */
    fun newInstance(userList: ArrayList<UserModel>): VMApprovalRequestFragment {
        // Step 1: Instantiate fragment
        val fragment = VMApprovalRequestFragment()
        // Step 2: Prepare bundle with user list
        val bundle = Bundle()
        // The key must match the one read in onViewCreated, which falls back to an empty list when
        // it is absent.
        bundle.putParcelableArrayList("user_list", userList)
        // Step 3: Attach bundle to fragment
        fragment.arguments = bundle
        // Step 4: Return configured fragment
        return fragment
    }

    /**
     * Called when the item is clicked from the request list.
     * Starts the VMApproveDetailsActivity and passes the selected VMModel object to it.
     *
     * Steps:
     * 1. Create an intent to launch VMApproveDetailsActivity.
     * 2. Add the selected vmModel into the intent as a Parcelable extra.
     * 3. Start the activity for result.
     */
    override fun onItemClick(vmModel: VMModel, view: View) {
        val intent = Intent(requireActivity(), VMApproveDetailsActivity::class.java)
        // The cast selects the Parcelable overload of putExtra, and "vm_model" is the key the
        // details screen is given.
        intent.putExtra("vm_model", vmModel as Parcelable?)
        // The activity starts the details screen, so result code 101 is delivered to the hosting
        // activity's onActivityResult.
        requireActivity().startActivityForResult(intent, 101)
    }

    /**
     * Called to inflate and initialize the view for this fragment.
     * Binds the layout using DataBindingUtil and returns the root view.
     *
     * Steps:
     * 1. Inflate the layout using data binding without attaching it to the provided container.
     * 2. Assign the binding instance to the 'binding' variable for UI access.
     * 3. Return the root view so it can be displayed in the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Step 1: Inflate layout with data binding
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.vm_approval_request_fragment,
            container,
            false
        )
        // Step 2: Get root view
        val view = binding.getRoot()
        // Step 3: Return root view
        return view
    }

    /**
     * Called when the fragment is created. Enables support for options menu in the fragment.
     *
     * Steps:
     * 1. Call super.onCreate() to perform the default fragment initialization.
     * 2. Call setHasOptionsMenu(true) to allow the fragment to handle menu items.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Step 1: Call super to perform default initialization
        super.onCreate(savedInstanceState)
        // Step 2: Enable options menu for this fragment
        setHasOptionsMenu(true)
    }


    /**
     * Called when the fragment view is destroyed.
     * Clears any cached views.
     *
     * Steps:
     * 1. Call super.onDestroyView() to perform default fragment destruction steps.
     * 2. Call clearViewCache() to remove all cached view references held by this fragment.
     */
    override fun onDestroyView() {
        // Step 1: Call super to clean up default fragment view resources
        super.onDestroyView()
        // Step 2: Clear view cache
        clearViewCache()
    }

    /**
     * Clears all cached view references for this fragment.
     * Step:
     * 1. Check if viewCache is not null.
     * 2. If not null, call clear() to remove all cached views.
     */
    fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }

    /**
     * Loads visitor requests based on the provided host/user ID and status filter.
     * Observes the ViewModel to get filtered data and updates the adapter and UI accordingly.
     *
     * Steps:
     * 1. Add host ID and status filter parameters to the request JSON object.
     * 2. Call the ViewModel to fetch visitor requests for the given parameters.
     * 3. Observe the list returned from ViewModel:
     *    a. If records are available:
     *       - If page > 1 and loading is true, reset loading flag to false.
     *       - Set the records to the adapter to display on UI.
     *       - Hide "No Results" view and show requests RecyclerView.
     *       - Stop the swipe-to-refresh animation if active.
     * 4. Handle potential exceptions and log them using AssistHelper.logException().
     */
    fun loadRequests(userId: Any, selectedStatus: Int) {
        // Step 1: Add host ID and status filter to request JSON
        requestParams.put("fk_host_id", userId)
        // requestParams is shared by every call. Only the host and status are written here, so
        // "count" and "page" keep whatever value the last caller set, and callers must set "page"
        // before calling.
        requestParams.put("status_filter", selectedStatus)
        // Each call replaces the previous observer, which is owned by the view lifecycle, so
        // earlier observers do not stay attached. An empty list changes
        // nothing here; the empty state is handled by observeNoResults.
        try {
            // Step 2: Fetch visitor requests from ViewModel
            val liveData: LiveData<List<VMModel>>? =
                viewModel.fetchVisitorRequests(requireActivity(), requestParams, 1)
            // Step 3: Observe the returned data
            requestsLiveData?.removeObservers(viewLifecycleOwner)
            requestsLiveData = liveData
            liveData?.observe(viewLifecycleOwner, Observer { records: List<VMModel>? ->
                if (records!!.isNotEmpty()) {
                    // Step 4: Reset loading flag if paginating
                    if (page > 1 && loading) {
                        loading = false
                    }
                    // Step 5: Update adapter with fetched data
                    adapter.updateList(records as ArrayList<VMModel?>?)
                    // Step 6: Hide No Results view, show list, stop refreshing
                    binding.inRvView.swipeRefresh.isRefreshing = false
                    binding.inRvView.rvView.visibility = View.VISIBLE
                    binding.inRvView.txtNoResult.visibility = View.GONE
                    if (binding.inRvView.swipeRefresh.isRefreshing) {
                        binding.inRvView.swipeRefresh.isRefreshing = false
                    }
                }
            })
        } catch (e: JSONException) {
            // Step 7: Log any error
            AssistHelper.logException(e)
        }
    }
}
