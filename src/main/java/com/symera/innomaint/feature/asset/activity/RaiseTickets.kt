/*
 * Shows an asset's model and serial above the answers from self-diagnosis, then sends a breakdown
 * ticket built from them, the defect text, the user's comments and the assign-to-me choice.
 * onCreate copies the intent extras into the fields once, fills the header and the answer list,
 * and wires the buttons. submitTicket reads those fields and the form each time Submit is tapped.
 * AnswerAdapter only displays the list it was created with. A reply with a false status leaves the
 * screen open with the error shown, so the user can change the form and submit again.
 */
package com.symera.innomaint.feature.asset.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.asset.viewmodel.AssetViewModel
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.bean.DiagnosisQuestion
import com.symera.innomaint.databinding.RaiseTicketsBinding
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.BaseActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Raises a breakdown ticket for one asset serial. json_data carries the asset (searchdata);
 * after self-diagnosis, diag_ques holds the answered path and defect_id the defect type; a defect
 * not in the list comes as custom_defect. RESULT_OK tells the caller the ticket was raised.
 */
class RaiseTickets : BaseActivity() {

    private lateinit var binding: RaiseTicketsBinding
    private lateinit var assetViewModel: AssetViewModel
    /**
     * Stays an empty object when json_data is missing or has no searchdata, so every read below
     * uses opt calls and the header falls back to "--".
     */
    private var searchData = JSONObject()
    /**
     * Empty unless the intent sets self_diagnosis; the ticket then sends an empty self_diagnosis
     * array.
     */
    private var diagnosisQuestions = ArrayList<DiagnosisQuestion>()
    /**
     * "0" when the caller passes no defect_id; it is sent unchanged as the defect type id.
     */
    private var defectId = "0"
    /**
     * Only prefills the defect field, where the user may still edit it before submitting.
     */
    private var customDefect = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        setToolbarTitle(AssistHelper.getLocalizedString(this, "ASSIST_CREATE_TICKET"))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_raise_tickets)
        assetViewModel = ViewModelProvider.NewInstanceFactory().create(AssetViewModel::class.java)
        try {
            // A missing extra parses as "{}", and its lack of searchdata throws here; the catch
            // only logs, so searchData stays empty.
            searchData = JSONObject(intent.getStringExtra("json_data") ?: "{}").getJSONObject("searchdata")
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
        // details_concat joins the localized label with the model name, for example the label and
        // "--" when searchData is empty.
        binding.headingLayout.txtModel.text = String.format(
            resources.getString(R.string.details_concat),
            AssistHelper.getLocalizedString(this, "ASSIST_MODEL_NAME"),
            searchData.optString("model_name", "--")
        )
        binding.headingLayout.txtSerialNo.text = searchData.optString("serial_name", "--")
        // diag_ques is read only when this flag is set, so a caller that passes answers without
        // the flag gets an empty list.
        if (intent.getBooleanExtra("self_diagnosis", false)) {
            diagnosisQuestions = intent.getParcelableArrayListExtra<DiagnosisQuestion>("diag_ques") ?: ArrayList()
        }
        defectId = intent.getStringExtra("defect_id") ?: "0"
        customDefect = intent.getStringExtra("custom_defect") ?: ""

        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = AnswerAdapter(diagnosisQuestions)
        binding.edtOthers.setText(customDefect)
        binding.edtOthers.hint = AssistHelper.getLocalizedString(this, "ASSIST_DEFECT")
        binding.edtComments.hint = AssistHelper.getLocalizedString(this, "ASSIST_COMMENTS")
        binding.cbAssignToMe.text = AssistHelper.getLocalizedString(this, "ASSIST_ASSIGN_TO_ME")
        // The attachment area is hidden, and the request built in submitTicket carries no files.
        binding.clAttachments.visibility = View.GONE
        binding.rvAttachments.visibility = View.GONE
        binding.btnCancel.text = AssistHelper.getLocalizedString(this, "ASSIST_CANCEL")
        binding.btnSubmit.text = AssistHelper.getLocalizedString(this, "ASSIST_SUBMIT")
        binding.btnCancel.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener { submitTicket() }
    }

    private fun submitTicket() {
        // Comments are the one required input; whitespace-only text counts as empty and nothing is
        // sent.
        val comments = binding.edtComments.text.toString().trim()
        if (comments.isEmpty()) {
            AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"))
            return
        }
        try {
            // The defect field's text, prefilled from custom_defect, is sent both as the defect
            // type's name and as otherdefects.
            val defectName = binding.edtOthers.text.toString().trim()
            val json = JSONObject()
            // A key missing from searchData makes opt return null, and org.json's put with a null
            // value leaves that key out of the request.
            json.put("modelid", searchData.opt("model"))
            json.put("selectmodelno", JSONObject().put("id", searchData.opt("model")).put("name", searchData.optString("model_name")))
            json.put("selectserialno", JSONObject().put("id", searchData.opt("tracebility_id")).put("name", searchData.optString("serial_name")))
            json.put("defecttypes", JSONObject().put("id", defectId).put("name", defectName))
            json.put("otherdefects", defectName)
            json.put("comments", comments)
            // The checkbox state is sent as 1 or 0.
            json.put("assigntome", if (binding.cbAssignToMe.isChecked) 1 else 0)
            // The answered path, from the root question down.
            val answers = JSONArray()
            // Each question adds one entry in list order; for example, two answered questions give
            // a two-element array.
            for (question in diagnosisQuestions) {
                answers.put(JSONObject().put("id", question.id).put("title", question.title)
                    .put("answer_id", question.answerId).put("answer", question.answer))
            }
            json.put("self_diagnosis", answers)
            // The reply is observed with this activity as owner, so it is delivered only while the
            // screen is started.
            assetViewModel.postJson(this, json, ApiUrls.getInstance(false, this).raiseBreakdownTicket, true)
                .observe(this) { response ->
                    if (response.getBoolean("status")) {
                        AppHelper.showResponseMessage(this, response)
                        // This is set before finish so the caller receives RESULT_OK.
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        AppHelper.showErrorMessage(this, response)
                    }
                }
        } catch (e: JSONException) {
            // A JSON error is only logged; the user sees no message and the screen stays open.
            AssistHelper.logException(e)
        }
    }

    /**
     * One row per answered question: the question and the answer given.
     */
    private class AnswerAdapter(private val questions: ArrayList<DiagnosisQuestion>) :
        RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

        /**
         * simple_list_item_2 supplies text1 for the question and text2 for the answer; the !!
         * fails at once if the layout lacks either view.
         */
        class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val question: TextView = view.findViewById(android.R.id.text1)!!
            val answer: TextView = view.findViewById(android.R.id.text2)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder =
            AnswerViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        /**
         * One row per stored question; the adapter never changes its list, so the count stays
         * fixed.
         */
        override fun getItemCount(): Int = questions.size

        override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
            val question = questions[position]
            holder.question.text = question.title
            // A multiple-choice answer holds the picked option's index.
            holder.answer.text = if (question.type == "1" && question.answer.isNotEmpty())
                question.nodes.getOrNull(question.answer.toInt())?.title ?: question.answer
            else question.answer
        }
    }
}
