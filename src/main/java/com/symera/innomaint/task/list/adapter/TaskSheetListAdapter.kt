/*
 * Renders a list of checklist rows and writes the user's answers back into the same list of models
 * it was given. The layout of each row depends on sheetType: 1 is free text or yes/no/not
 * applicable, 2 is done/not done beside a read-only minimum value, 3 is a numeric measurement, and
 * 5 is spare parts replaced or not replaced. onBindViewHolder fills the views from the model in a
 * fixed order and ends with disableIfReadOnly. The listeners, installed once per view holder,
 * update the model at the holder's current position. The checkbox and radio listeners check the
 * shared isBinding flag so that changes made while binding are not stored. A tap on the attachment
 * label is passed to the OnItemClickListener.
 */
package com.symera.innomaint.task.list.adapter

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.TaskSheetListItemBinding
import com.symera.innomaint.feature.task.model.CheckListModel

class TaskSheetListAdapter(
    checkListModel: ArrayList<CheckListModel>,
    val sheetType: Int,
    private var mode: Int,
    private val editable: Boolean,
    private val showTicketInfo: Boolean,
    private var onItemClickListener: OnItemClickListener,
    private var showProblemSection: Boolean
):
    RecyclerView.Adapter<TaskSheetListAdapter.TaskSheetViewHolder>() {
    /**
     * This is the same list the caller passed in, not a copy, so edits the listeners make to its
     * elements can be seen by whoever holds that list.
     */
    val checkListModel: ArrayList<CheckListModel>
    /**
     * Set in onCreateViewHolder and read by every bind helper; RecyclerView always creates a
     * holder before binding it, so the value is assigned before it is used.
     */
    private lateinit var context: Context
    /**
     * True only while onBindViewHolder runs; the checkbox and radio listeners skip their model
     * writes and notifyItemChanged calls while it is set, so the setChecked and clearCheck calls
     * made during binding do not feed back into the list.
     */
    private var isBinding = false

    init {
        this.checkListModel = checkListModel
    }

    /**
     * Modes 2 and 4 label the link for adding attachments, and every other mode labels it for
     * viewing; the icon shows when the list has entries, and otherwise a localized N/A text takes
     * its place.
     */
    private fun bindAttachments(holder: TaskSheetViewHolder, model: CheckListModel) {
        val firstLabel = if (mode == 2 || mode == 4)
           "ASSIST_ADD_ATTACHMENTS" else "ASSIST_VIEW_ATTACHMENTS"
        with(holder.binding.tvAttachment) {
            text = AssistHelper.getLocalizedString(context, firstLabel)
            visibility = View.VISIBLE
        }

        if (model.attachments.isNotEmpty()) {
            holder.binding.tvNotApplicable.visibility = View.GONE
            holder.binding.ivAttachment.visibility = View.VISIBLE
        } else {
            with(holder.binding.tvNotApplicable) {
                text = AssistHelper.getLocalizedString(context, "ASSIST_N_A")
                visibility = View.VISIBLE
            }
            holder.binding.ivAttachment.visibility = View.GONE
        }
    }

    /**
     * For spare parts, id "SP1", name "Belt", qty 2 and category "Drive" give "SP1 -Belt - 2"
     * followed directly by the localized category label and ": Drive", with no separator between
     * them; other sheet types use checklist_description, or an empty string when it is null.
     */
    private fun buildQuestion(model: CheckListModel): String {
        var question = ""
        if(sheetType == 5){
            question = model.spareparts_id + " -" + model.spareparts_name + " - " + model.spare_qty
            // A category equal to the empty string adds nothing, and the sub-category below
            // follows the same rule.
            val category = if (model.category.equals("", ignoreCase = true)) "" else {
                AssistHelper.getLocalizedString(
                    context,
                    "ASSIST_CATEGORY"
                ) + ": " + model.category
            }
            question += category

            if(!model.sub_category.equals("",ignoreCase = true)) {
                question += AssistHelper.getLocalizedString(
                    context,
                    "ASSIST_SUB_CATEGORY"
                ) + ": " + model.sub_category
            }
        } else {
            model.checklist_description?.let {
                question = it
            }
        }
        return question
    }

    private fun bindRaisedTicket(holder: TaskSheetViewHolder, model: CheckListModel) {
        // When ticket info is off, both views stay hidden as the layout has them.
        if(showTicketInfo) {
            // Once a ticket has been raised for the row, the ticket id text takes the place of the
            // checkbox.
            if(model.raised_id != "") {
                holder.binding.checkBox.visibility = View.GONE
                holder.binding.tvRaisedTicket.visibility = View.VISIBLE
                holder.binding.tvRaisedTicket.text = String.format(
                    context.resources.getString(R.string.details_concat),
                    AssistHelper.getLocalizedString(context, "ASSIST_TICKET_RAISED"),
                    model.raised_id
                )
            } else {
                holder.binding.checkBox.visibility = View.VISIBLE
                holder.binding.tvRaisedTicket.visibility = View.GONE
            }
        }
    }

    private fun bindProblem(holder: TaskSheetViewHolder, model: CheckListModel) {
        if(showProblemSection) {
            holder.binding.clProblemIdentified.visibility = View.VISIBLE
            // problem_status may hold either a number (the server's 1 arrives as 1.0) or a Boolean.
            // Both 1 and true count as a flagged problem.
            holder.binding.cbProblem.isChecked =
                (model.problem_status as? Number)?.toInt() == 1 || (model.problem_status as? Boolean ?: false)
        } else {
            holder.binding.clProblemIdentified.visibility = View.GONE
        }
        // This check ignores showProblemSection, so a flagged row still shows its comment field
        // while the problem section is hidden. For example, 1.0 or true show it, and 0, false or a
        // string "1" hide it.
        if((model.problem_status as? Number)?.toInt() != 1 && (model.problem_status as? Boolean != true)) {
            holder.binding.edtComments.visibility = View.GONE
            return
        }

        holder.binding.edtComments.visibility = View.VISIBLE
        // When the helper's result is "--", the field is cleared instead of showing that
        // placeholder; otherwise the raw problem_comments is shown.
        val problemComment = AppHelper.utils.defaultIfEmpty(model.problem_comments)
        holder.binding.edtComments.setText(
            if (problemComment.equals("--", ignoreCase = true))
                ""
            else
                model.problem_comments
        )
    }

    /**
     * Runs after the sheet-type branches, so it overrides the isEnabled = true they set. The radio
     * buttons are disabled one by one because disabling a RadioGroup does not disable its
     * children.
     */
    private fun disableIfReadOnly(holder: TaskSheetViewHolder) {
        if (!editable) {
            holder.binding.edtValue.isEnabled = false
            holder.binding.radioGroupDone.isEnabled = false
            holder.binding.cbProblem.isEnabled = false
            holder.binding.edtComments.isEnabled = false
            for(index in 0 until holder.binding.radioGroupDone.childCount){
                holder.binding.radioGroupDone.getChildAt(index).isEnabled = false
            }
        }
    }

    override fun getItemCount(): Int {
        return checkListModel.size
    }

    override fun onBindViewHolder(
        holder: TaskSheetViewHolder,
        position: Int
    ) {
        // Suppress the change listeners while the views are filled in
        isBinding = true

        val model = checkListModel[position]

        // Rows are numbered from 1, so position 0 is shown with the number 1 in front of its
        // question text.
        holder.binding.tvQuestion.text =
            String.format(
                context.resources.getString(R.string.integer_dot_string_concat), position + 1,
                buildQuestion(model)
            )

        // A sheetType matched by no branch, such as 4, leaves these views as the recycled holder
        // last had them.
        when (sheetType) {
            // Free text answer, or yes / no / not applicable
            1 -> { 
                // Answer type 2 takes typed text in edtValue; any other value shows the three
                // radio buttons.
                if (model.inspection_answer_type == 2) {
                    holder.binding.llMeasurement.visibility = View.VISIBLE
                    holder.binding.radioGroupDone.visibility = View.GONE
                    holder.binding.edtValue.visibility = View.VISIBLE
                    holder.binding.edtValue.isEnabled = true
                    holder.binding.tvType.visibility = View.GONE

                    holder.binding.edtValue.inputType = InputType.TYPE_CLASS_TEXT

                    if (!model.answers.equals("", ignoreCase = true))
                        holder.binding.edtValue.setText(model.answers)
                    else
                        holder.binding.edtValue.setText("")
                } else {
                    holder.binding.llMeasurement.visibility = View.GONE
                    holder.binding.edtValue.isEnabled = false

                    holder.binding.radioGroupDone.visibility = View.VISIBLE
                    holder.binding.rbNotApplicable.visibility = View.VISIBLE

                    holder.binding.rbDone.text = AssistHelper.getLocalizedString(context, "ASSIST_YES")
                    holder.binding.rbNotDone.text = AssistHelper.getLocalizedString(context, "ASSIST_NO")
                    holder.binding.rbNotApplicable.text = AssistHelper.getLocalizedString(context, "ASSIST_N_A")

                    // The codes here match what the radio listener writes: "1" for done, "0" for
                    // not done and "2" for not applicable; any other value, or null, clears the
                    // selection.
                    when (model.answers) {
                        "0" -> holder.binding.rbNotDone.isChecked = true
                        "1" -> holder.binding.rbDone.isChecked = true
                        "2" -> holder.binding.rbNotApplicable.isChecked = true
                        null -> holder.binding.radioGroupDone.clearCheck()
                        else -> holder.binding.radioGroupDone.clearCheck()
                    }
                }
            }
            // Done / not done, with the minimum parameter shown read-only
            2 -> {
                holder.binding.llMeasurement.visibility = View.VISIBLE

                holder.binding.radioGroupDone.visibility = View.VISIBLE
                holder.binding.rbDone.text =
                    AssistHelper.getLocalizedString(context, "ASSIST_DONE")
                holder.binding.rbNotDone.text =
                    AssistHelper.getLocalizedString(context, "ASSIST_NOT_DONE")
                holder.binding.rbNotApplicable.visibility = View.GONE
                holder.binding.edtValue.isEnabled = false
                // The edtValue watcher does not store text for sheetType 2, so showing
                // parameter_min here never overwrites the row's answers.
                holder.binding.edtValue.setText(model.parameter_min)
                holder.binding.tvType.text = String.format(
                    context.resources.getString(R.string.single_text),
                    model.measurementtype
                )

                when (model.answers) {
                    "0" -> holder.binding.rbNotDone.isChecked = true
                    "1" -> holder.binding.rbDone.isChecked = true
                    null -> holder.binding.radioGroupDone.clearCheck()
                    else -> holder.binding.radioGroupDone.clearCheck()
                }
            }
            // Numeric measurement
            3 -> {
                holder.binding.llMeasurement.visibility = View.VISIBLE

                holder.binding.radioGroupDone.visibility = View.GONE
                holder.binding.edtValue.isEnabled = true
                holder.binding.edtValue.setText(model.answers)

                holder.binding.tvType.text = String.format(
                    context.resources.getString(R.string.single_text),
                    model.measurementtype
                )

                // Allows decimal numbers such as 12.5 on the keyboard; the text is still stored as
                // a string in answers.
                holder.binding.edtValue.inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            // Spare parts: replaced / not replaced
            5 -> {
                holder.binding.llMeasurement.visibility = View.GONE
                holder.binding.radioGroupDone.visibility = View.VISIBLE
                holder.binding.rbNotApplicable.visibility = View.GONE

                holder.binding.rbDone.text =
                    AssistHelper.getLocalizedString(context, "ASSIST_REPLACED")
                holder.binding.rbNotDone.text =
                    AssistHelper.getLocalizedString(context, "ASSIST_NOT_REPLACED")

                when (model.answers) {
                    "0" -> holder.binding.rbNotDone.isChecked = true
                    "1" -> holder.binding.rbDone.isChecked = true
                    null -> holder.binding.radioGroupDone.clearCheck()
                    else -> holder.binding.radioGroupDone.clearCheck()
                }
            }
        }

        // The problem, ticket and attachment sections are bound the same way for every sheet type.
        bindProblem(holder, model)
        bindRaisedTicket(holder, model)
        bindAttachments(holder, model)

        disableIfReadOnly(holder)

        // Re-enable from binding phase
        isBinding = false
    }


    /**
     * Captures the parent's context for the bind helpers, which read it through the lateinit
     * field.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TaskSheetViewHolder {
        context = parent.context
        val binding = DataBindingUtil.inflate<TaskSheetListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.task_sheet_list_item, parent, false
        )
        return TaskSheetViewHolder(binding, onItemClickListener)
    }

    /**
     * Declared inner so its listeners can reach checkListModel, sheetType, isBinding and
     * notifyItemChanged. Its listeners are installed once and reused each time the holder is
     * rebound, and they read layoutPosition when an event fires, so a recycled holder writes to
     * the row it currently shows.
     */
    inner class TaskSheetViewHolder(
        val binding: TaskSheetListItemBinding,
        private val listener: OnItemClickListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            with(binding) {
                edtComments.addTextChangedListener(object: TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Fires on every text change, including the setText done in bindProblem,
                        // and stores the full current text as the row's comment.
                        checkListModel[layoutPosition].problem_comments = s.toString()
                    }
                })

                edtValue.addTextChangedListener(object: TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        
                    }

                    override fun afterTextChanged(s: Editable) {
                        // For sheetType 2 the field only displays parameter_min, so edits there
                        // are not stored as answers.
                        if(sheetType != 2)
                            checkListModel[layoutPosition].answers = s.toString()
                    }
                })

                cbProblem.setOnCheckedChangeListener { _, isChecked ->
                    // Handle problem status
                    if (!isBinding) {
                        // Stored as an Int, which bindProblem reads through its Number cast;
                        // rebinding the row then shows or hides the comment field to match.
                        checkListModel[layoutPosition].problem_status = if (isChecked) 1 else 0
                        notifyItemChanged(layoutPosition)
                    }
                }

                radioGroupDone.setOnCheckedChangeListener { _, checkedId ->
                    if (!isBinding) {
                        // Any checked id other than done or not applicable, which covers the
                        // not-done button, is stored as "0".
                        checkListModel[layoutPosition].answers = when (checkedId) {
                            R.id.rb_done -> "1"
                            R.id.rb_not_applicable -> "2"
                            else -> "0"
                        }
                        // Rebinding runs with isBinding set, so setting the checked button again
                        // does not call this listener a second time.
                        notifyItemChanged(layoutPosition)
                    }
                }

                tvAttachment.setOnClickListener(this@TaskSheetViewHolder)
            }
        }

        override fun onClick(v: View) {
            // Passes the tapped row's model, its position and the clicked view, so the listener
            // can tell which row's attachments were requested.
            listener.onItemClick(checkListModel[layoutPosition], layoutPosition, v)
        }
    }

    /**
     * Implemented by the host screen to handle attachment taps for a row.
     */
    interface OnItemClickListener {
        fun onItemClick(model: CheckListModel, position: Int, view: View)
    }
}
