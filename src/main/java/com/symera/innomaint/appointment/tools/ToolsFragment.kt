/*
 * Collects the tools a visitor carries for an appointment request step, with validated entry
 * fields, an editable list and submission to the host activity. The add button either appends a
 * new ToolsModel or overwrites the one at editIndex; edit and delete clicks from the adapter load
 * a row into the fields or remove it, keeping editIndex on the same item. The adapter is created
 * once over the tools list and is only notified of changes afterwards. When the page becomes
 * visible it takes over the activity's next button, which on step 3 either skips the tools or
 * serializes the list to JSON for the activity.
 */
package com.symera.innomaint.appointment.tools

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.adapter.ToolsAdapter
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.VmAppointmentRequestToolsBinding
import com.symera.innomaint.feature.visitor_management.activity.VMAppointmentReqActivity
import com.symera.innomaint.feature.visitor_management.model.ToolsModel
import org.json.JSONArray
import org.json.JSONObject

class ToolsFragment : Fragment(), View.OnClickListener, ToolsAdapter.OnToolClickListener {

    lateinit var binding: VmAppointmentRequestToolsBinding
    private lateinit var toolsAdapter: ToolsAdapter
    /**
     * Adapter positions index straight into this list, so its order must match what the
     * RecyclerView shows.
     */
    private var tools = ArrayList<ToolsModel>()

    // Index of the tool being edited, -1 when a new tool is added
    private var editIndex: Int = -1

    /**
     * Being an instance method, this needs an existing fragment to call it; it returns a fresh
     * fragment with an empty argument bundle.
     */
    fun newInstance(): ToolsFragment {
        val bundle = Bundle()
        return ToolsFragment().apply {
            arguments = bundle
        }
    }

    private fun setupViews() {

        binding.tfToolsName.hint =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_TOOLS")

        binding.tfToolsDesc.hint =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_DESCRIPTION")

        binding.btnToolsAdd.text =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_ADD")

        binding.cbToolsCarried.text =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SHOW_TOOLS_CARRIED")

        binding.btnToolsAdd.setOnClickListener(this)

        // Unchecking only hides the entry panel and keeps any tools already added; the next button
        // then skips submission entirely.
        binding.cbToolsCarried.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.clToolsView.visibility = View.VISIBLE
            } else {
                binding.clToolsView.visibility = View.GONE
            }
        }

        binding.edtToolsName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // Clears the validation error set in onClick as soon as the user edits the field.
                binding.tfToolsName.error = null
            }
        })

        binding.edtToolsDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                binding.tfToolsDesc.error = null
            }
        })
    }

    /**
     * Builds one object with keys tool_name and tool_desc per tool, in list order, so two tools
     * give a two-element array. The host must be VMAppointmentReqActivity for the cast to succeed.
     */
    private fun sendToolsToActivity() {
        val jsonArray = JSONArray()
        tools.forEach { item ->
            val valObject = JSONObject()
            valObject.put("tool_name", item.tool_name)
            valObject.put("tool_desc", item.tool_desc)
            jsonArray.put(valObject)
        }
        (activity as VMAppointmentReqActivity).submitToolsCarried(jsonArray)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the layout manager is set here; the adapter is attached on the first successful
        // add.
        binding.rvTools.layoutManager = LinearLayoutManager(requireActivity())

        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View {
        // binding is assigned here, before onViewCreated reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.vm_appointment_request_tools, container, false)
        return binding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_tools_add -> {
                val name = binding.edtToolsName.text.toString()
                val desc = binding.edtToolsDesc.text.toString()
                // Both fields are checked before deciding, so both errors can show at once instead
                // of stopping at the first.
                var check = true
                if (name == "") {
                    check = false
                    binding.tfToolsName.error =
                        AssistHelper.getLocalizedString(requireActivity(), "ASSIST_ENTER_TOOL_NAME")
                }
                if (desc == "") {
                    check = false
                    binding.tfToolsDesc.error =
                        AssistHelper.getLocalizedString(requireActivity(), "ASSIST_ENTER_DESCRIPTION")
                }
                if (check) {
                    // Both branches yield -1, so every successful save returns to add mode. For
                    // example, while editing index 2, tools[2] is overwritten and editIndex goes
                    // back to -1.
                    editIndex = if (editIndex == -1) {
                        tools.add(ToolsModel(name, desc))
                        -1
                    } else {
                        tools[editIndex].tool_name = name
                        tools[editIndex].tool_desc = desc
                        -1
                    }
                    // Until the first valid add, the RecyclerView has no adapter.
                    if (::toolsAdapter.isInitialized) {
                        toolsAdapter.notifyDataSetChanged()
                    } else {
                        toolsAdapter = ToolsAdapter(tools, this@ToolsFragment, true)
                        binding.rvTools.adapter = toolsAdapter
                    }
                    // Clearing the fields also clears their errors through the text watchers, and
                    // lets the unsaved-text check on the next button pass.
                    binding.edtToolsName.setText("")
                    binding.edtToolsDesc.setText("")
                    binding.btnToolsAdd.text =
                        AssistHelper.getLocalizedString(requireActivity(), "ASSIST_ADD")
                }
            }
        }
    }

    override fun onItemClick(position: Int, view: View) {
        when (view.id) {
            R.id.cl_edit -> {
                // The next add click now overwrites this row instead of appending, and the button
                // label switches to update.
                editIndex = position
                binding.edtToolsName.setText(tools[position].tool_name)
                binding.edtToolsDesc.setText(tools[position].tool_desc)
                binding.btnToolsAdd.text =
                    AssistHelper.getLocalizedString(requireActivity(), "ASSIST_UPDATE")

            }
            R.id.cl_delete -> {

                // editIndex is kept on the same tool: if index 3 is being edited and index 1 is
                // deleted, editIndex becomes 2. Deleting the edited row returns to add mode, but
                // the fields keep their text.
                tools.removeAt(position)
                if (editIndex == position) {
                    editIndex = -1
                    binding.btnToolsAdd.text =
                        AssistHelper.getLocalizedString(requireActivity(), "ASSIST_ADD")
                } else if (editIndex > position) {
                    editIndex -= 1
                }
                // No initialization check is needed here because these clicks come from
                // toolsAdapter itself.
                toolsAdapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Visibility is the signal that this page is the current one. After a 200 ms delay the next
     * button's listener is replaced, so it serves this step until another page rebinds it.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Bind the activity's next button to this step once the page becomes visible
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    // The fragment may have been detached during the delay, leaving no activity to
                    // bind to.
                    if (activity == null) return
                    (activity as VMAppointmentReqActivity).binding.nextButton
                        .setOnClickListener {
                            // The listener acts only when the activity is on step 3; on other
                            // steps the click does nothing here.
                            if ((activity as VMAppointmentReqActivity).currentStep == 3) {
                                if (binding.cbToolsCarried.isChecked) {
                                    // With the checkbox on, an empty list blocks progress with a
                                    // toast.
                                    if (tools.isEmpty()) {
                                        AppHelper.utils.showToast(
                                            requireActivity(),
                                            AssistHelper.getLocalizedString(
                                                requireActivity(),
                                                "ASSIST_ADD_TOOLS"
                                            )
                                        )
                                    } else {
                                        // Text left in either field means a tool was typed but not
                                        // added, so submission is refused rather than silently
                                        // dropping it.
                                        if (binding.edtToolsName.text.toString() != "" || binding.edtToolsDesc.text.toString() != "") {
                                            AppHelper.utils.showToast(
                                                requireActivity(),
                                                AssistHelper.getLocalizedString(
                                                    requireActivity(),
                                                    "ASSIST_SELECT_ADD_BUTTON"
                                                )
                                            )
                                        } else {
                                            // Only hands the list over; this branch does not
                                            // change currentStep itself.
                                            sendToolsToActivity()
                                        }
                                    }
                                } else {
                                    (activity as VMAppointmentReqActivity).currentStep += 1
                                    (activity as VMAppointmentReqActivity).updateStepUi()
                                }
                            }
                        }
                }
            }, 200)
        }
    }
}
