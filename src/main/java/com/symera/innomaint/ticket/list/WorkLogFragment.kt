/*
 * Shows a ticket's work log as a scrolling list of entries. The request JSON arrives as text in
 * the fragment arguments and is read in onCreate. Once the view exists, onViewCreated sets up the
 * list and adapter, starts the refresh spinner and asks the view model for the log. When an
 * observed response has a true "status", the spinner is stopped and disabled. Each element of
 * response.history then becomes a WorkLogModel whose text lines are bold-labelled "key : value"
 * strings. The fragment therefore depends on being built through newInstance.
 */
package com.symera.innomaint.ticket.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.RefreshListBinding
import com.symera.innomaint.feature.ticket.model.WorkLogModel
import com.symera.innomaint.ticket.adapter.WorkLogAdapter
import com.symera.innomaint.ticketassist.TicketViewModel as TicketsViewModel
import org.json.JSONException
import org.json.JSONObject

class WorkLogFragment : Fragment() {
    /**
     * Request kept as text: set in onCreate from the "json_object" argument and parsed only in
     * onViewCreated.
     */
    private lateinit var jsonObject: String
    private lateinit var binding: RefreshListBinding
    private lateinit var ticketsViewModel: TicketsViewModel
    /**
     * Backing list shared by reference with the adapter; parseHistory appends to it and never
     * clears it, so entries build up across calls.
     */
    private lateinit var workLog: ArrayList<WorkLogModel>
    private lateinit var adapter: WorkLogAdapter

    companion object {
        /**
         * Creates a new instance of this fragment for the given request.
         *
         * @param jsonObject JSON request used to load the work log.
         * @return A new instance of fragment WorkLogFragment.
         */
        fun newInstance(
            jsonObject: String
        ) =
            WorkLogFragment().apply {
                // The request is stored under "json_object", the same key onCreate reads back.
                arguments = Bundle().apply {
                    putString("json_object", jsonObject)

                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Needs arguments built by newInstance; if arguments are null, jsonObject stays unset
            // until onViewCreated reads it.
            jsonObject = it.getString("json_object")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ticketsViewModel =
            ViewModelProvider.NewInstanceFactory().create(TicketsViewModel::class.java)

        // The spinner stays on until a response with a true status arrives in fetchWorkLog.
        binding.swipeRefresh.isRefreshing = true
        binding.rvView.layoutManager = LinearLayoutManager(activity)
        workLog = ArrayList()
        // The adapter starts with the same empty list that parseHistory later fills.
        adapter = WorkLogAdapter(workLog)
        binding.rvView.adapter = adapter

        fetchWorkLog(JSONObject(jsonObject))
    }

    // Skips empty values and the fields that are shown separately on a work log entry
    private fun shouldShowField(json: JSONObject, key: String): Boolean {
        // isNull is checked first, so getString is never reached for a null value. For
        // {"ID":"7","remarks":"","cost":"20"}, only cost passes: ID matches "id" regardless of
        // case, and remarks is an empty string.
        return !json.isNull(key) && !key.equals("id", ignoreCase = true) &&
                !key.equals("logdate", ignoreCase = true) &&
                !key.equals("is_schedule_ticket", ignoreCase = true) &&
                !key.equals("ticket_status", ignoreCase = true) &&
                !key.equals("comments_only", ignoreCase = true) &&
                !key.equals("commentby", ignoreCase = true) &&
                !json.getString(key).equals("", ignoreCase = true) &&
                !key.equals("visit", ignoreCase = true)
    }

    private fun fetchWorkLog(json: JSONObject) {
        try {
            // The observer is tied to viewLifecycleOwner, so updates stop when the view is
            // destroyed. The try covers only setting up the observation, not the later onChanged
            // calls.
            ticketsViewModel.fetchFeedback(requireActivity(), json)
                .observe(viewLifecycleOwner, object : Observer<JSONObject> {
                    override fun onChanged(response: JSONObject) {
                        // A response whose status is false leaves the spinner running and the list
                        // unchanged.
                        if (response!!.getBoolean("status")) {
                            binding.swipeRefresh.isRefreshing = false
                            // After the first successful load, the pull-to-refresh gesture is
                            // turned off.
                            binding.swipeRefresh.isEnabled = false
                            parseHistory(response)

                        }
                    }
                })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    private fun parseHistory(json: JSONObject) {
        // Expects {"response":{"history":[...]}}; a missing key makes getJSONObject or
        // getJSONArray throw a JSONException.
        val responseObject = json.getJSONObject("response")
        val historyArray = responseObject.getJSONArray("history")
        for (i in 0..<historyArray.length()) {
            val historyObject = historyArray.getJSONObject(i)
            val keys = ArrayList<String>()
            val iterator = historyObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next() as String
                if (shouldShowField(historyObject, key)) {
                    // Each visible field becomes HTML-styled text in the form "<b>Label</b>  :
                    // value", with the label built by AppHelper.formatLabel from the raw key.
                    val label = "<b>" + AppHelper.formatLabel(
                        requireActivity(),
                        key
                    ) + "</b> " + " : "
                    // A value counts as a date only when AppHelper.isValidDateForKey accepts that
                    // value and key together.
                    val isDate = AppHelper.isValidDateForKey(historyObject.getString(key), key)
                    var value = historyObject.getString(key)
                    if (isDate) {
                        // Date values are shown in the display format
                        value = AppHelper.convertDateFormat(
                            value,
                            "yyyy-MM-dd HH:mm:ss",
                            "dd-MMM-yyyy HH:mm:ss"
                        )
                    }
                    keys.add(label + value)
                }
            }
            // These three fields are excluded from the lines by shouldShowField and are read here
            // instead. ticket_status must be convertible to an int.
            val id = historyObject.getString("id")
            val date = historyObject.getString("logdate")
            val status = historyObject.getInt("ticket_status")

            // Every entry gets an empty image list.
            val image = ArrayList<WorkLogModel>()

            val model = WorkLogModel(id, date, status, keys, image)
            workLog.add(model)

        }
        // The whole accumulated list is handed back to the adapter after each parse.
        adapter.setWorkLogs(workLog)
    }
}
