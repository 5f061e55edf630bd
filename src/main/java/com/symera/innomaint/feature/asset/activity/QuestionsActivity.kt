/*
 * Walks a user through a server-supplied self-diagnosis question tree for one defect type of an
 * asset, then either sends feedback that the issue is fixed or checks the defect and opens ticket
 * raising. onCreate reads the asset and defect from intent extras and requests the tree, and
 * onSuccess routes the replies by request code (42 load, 41 feedback, 23 ticket check). Questions
 * are parsed recursively: a question's nodes are its options, and an option's nodes are follow-up
 * questions. answeredQuestions holds the path from the root to the shown question, and
 * parentPosition indexes it. Adapter callbacks write answers into the current entry before Next
 * reads them, and Previous pops the path.
 */
package com.symera.innomaint.feature.asset.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.adapters.QuestionOptionsAdapter
import com.symera.innomaint.feature.adapter.RatingAdapter
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.bean.DiagnosisQuestion
import com.symera.innomaint.feature.common.model.RatingModel as RatingItem
import com.symera.innomaint.databinding.LayoutBindingBase
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.DebugLog
import com.symera.innomaint.utils.location.LocationUpdateListener
import com.symera.innomaint.utils.network.ApiClient
import com.symera.innomaint.utils.network.ResponseCallback
import com.symera.innomaint.utils.views.ButtonFont
import com.symera.innomaint.utils.views.EditTextFont
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONException
import org.json.JSONObject

class QuestionsActivity : LocationUpdateListener(), QuestionOptionsAdapter.OptionCallback,
    ResponseCallback, View.OnClickListener {

    /**
     * Rebuilt by showQuestion for every question shown, and refreshed in place by
     * onOptionSelected.
     */
    private var optionsAdapter: QuestionOptionsAdapter? = null
    private var searchData = JSONObject()
    private lateinit var activityQuestionsBinding: LayoutBindingBase
    private var serialName = ""
    private var modelName = ""
    private lateinit var defectType: String
    private var defectId = ""
    /**
     * Passed on unchanged to RaiseTickets, so that screen gets the same asset data this one read.
     */
    private var intentJson = JSONObject()
    private lateinit var assetModelId: Any
    private lateinit var equipmentsModelId: Any
    /**
     * Maps each defect type name to its id. The ticket and feedback requests look up defectType in
     * this map again rather than using defectId.
     */
    private lateinit var defectMap: HashMap<*, *>
    private var selfDiagnosisQuestions = ArrayList<DiagnosisQuestion>()
    /**
     * The path through the tree: entry 0 is the root question, and each later entry is the first
     * follow-up question of the option chosen on the entry before it. Answers are stored on these
     * node objects.
     */
    private val answeredQuestions = ArrayList<DiagnosisQuestion>()
    /**
     * Index of the shown question in answeredQuestions. It stays -1 until the tree loads, and Next
     * does nothing while it is negative. Once the tree loads it always equals the last index of
     * the path.
     */
    private var parentPosition = -1
    /**
     * Set by either answer callback and never cleared in this class. hasAnswer therefore stays
     * true even after a numeric answer is erased.
     */
    private var answered = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_CREATE_TICKET")
        activityQuestionsBinding = DataBindingUtil.setContentView(this, R.layout.activity_questions)
        // A missing json_data extra becomes an empty object, but the getJSONObject("searchdata")
        // call below then throws. In practice the extra and its searchdata object are required.
        intentJson = JSONObject(intent.getStringExtra("json_data")?:"{}")
        defectType = intent.getStringExtra("defect_type")?:""
        defectMap=intent.getSerializableExtra("defect_map") as HashMap<*, *>
        // defect_map must hold defect_type with a String value. Otherwise this cast throws and
        // onCreate fails.
        defectId = defectMap[defectType] as String
        searchData = intentJson.getJSONObject("searchdata")
        equipmentsModelId = searchData["tracebility_id"]
        serialName = searchData.getString("serial_name")
        assetModelId = searchData["model"]
        modelName = searchData.getString("model_name")
        // Only the model label has a fallback. If model_name is missing it shows "--" instead of
        // failing, while a missing serial_name still throws.
        try {
            activityQuestionsBinding.inAssetHeading.txtModel.text = String.format(
                resources.getString(R.string.details_concat), AssistHelper.getLocalizedString(this, "ASSIST_MODEL_NAME"),
                intentJson.getJSONObject("searchdata").getString("model_name")
            )
        }catch (e:Exception){
            activityQuestionsBinding.inAssetHeading.txtModel.text = String.format(
                resources.getString(R.string.details_concat), AssistHelper.getLocalizedString(this, "ASSIST_MODEL_NAME"),
                "--"
            )
        }
        activityQuestionsBinding.inAssetHeading.txtSerialNo.text =
            intentJson.getJSONObject("searchdata").getString("serial_name")
        activityQuestionsBinding.btnNext.setOnClickListener {
            dispatchAnswer()
        }
        activityQuestionsBinding.btnPrev.setOnClickListener {
            goToPreviousQuestion()
        }
        activityQuestionsBinding.txtIssueFixed.setOnClickListener(this)
        activityQuestionsBinding.txtIssueStillExist.setOnClickListener(this)
        val layoutManger = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        activityQuestionsBinding.recyclerOptions.layoutManager = layoutManger
        activityQuestionsBinding.txtDefectType.text = defectType
        // "Issue fixed" starts disabled and greyed out. The first non-empty answer from either
        // callback enables it.
        activityQuestionsBinding.txtIssueFixed.isEnabled = false
        activityQuestionsBinding.txtIssueFixed.setTextColor(ContextCompat.getColor(this, R.color.text_inactive_white))
        loadSelfDiagnosis(defectId)
    }

    /**
     * Pops the current question and shows the previous one. A root-only path is never popped.
     * Because parentPosition is the last index, removeAt drops the tail. For example, a path of 3
     * entries with parentPosition 2 becomes 2 entries with parentPosition 1, and the Back button
     * stays visible.
     */
    private fun goToPreviousQuestion() {
        if (answeredQuestions.size > 1) {
            answeredQuestions.removeAt(parentPosition)
            --parentPosition
            activityQuestionsBinding.btnPrev.visibility =
                if (parentPosition == 0) View.GONE else View.VISIBLE
            showQuestion(parentPosition)
        }
    }

    /**
     * Shown when an answer leads to no follow-up question, or matches no numeric range. OK sends
     * the defect-ticket check, and Cancel leaves the user on the current question.
     */
    private fun showNoMoreQuestionsDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setMessage(
            AssistHelper.getLocalizedString(applicationContext,
                "ASSIST_NO_MORE_QUESTIONS_AVAILABLE_ARE_YOU_SURE_WANT_TO_RAISE_TICKET"
            )
        )
        dialogBuilder.setPositiveButton(AssistHelper.getLocalizedString(this, "ASSIST_OK")
        ) { dialog, _ ->
            dialog.cancel()
            submitStillExists()
        }
        dialogBuilder.setNegativeButton(AssistHelper.getLocalizedString(this, "ASSIST_CANCEL")) { dialog, _ ->
            dialog.cancel()
        }
        val alertDialogObj = dialogBuilder.create()
        alertDialogObj.setCancelable(false)
        alertDialogObj.setCanceledOnTouchOutside(false)
        alertDialogObj.show()
    }

    /**
     * Feedback dialog used when commentsMode is 1. It holds one rating row starting at 0.0 and a
     * comment box. Send reads ratingItems[0] at click time, so it picks up whatever rating the row
     * holds then.
     */
    private fun showCommentsDialog() {

        val customView =
            LayoutInflater.from(this).inflate(R.layout.custom_comments_alert, null)
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(customView)

        val customDialog = dialogBuilder.create()
        val edtComments = customView.findViewById<View>(R.id.edt_comments) as EditTextFont
        customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val closeBtn = customView.findViewById<View>(R.id.send) as ButtonFont
        val feedbackRecyclerView = customView.findViewById<View>(R.id.rv_feedback) as RecyclerView
        val ratingItems = ArrayList<RatingItem>()
        ratingItems.add(
            RatingItem(
                AssistHelper.getLocalizedString(this, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_ASSET"), 0.0
            )
        )
        feedbackRecyclerView.layoutManager = LinearLayoutManager(this)
        feedbackRecyclerView.adapter = RatingAdapter(ratingItems, true)
        val imageCloseDialog =
            customView.findViewById<View>(R.id.civ_close_btn) as CircleImageView
        imageCloseDialog.setOnClickListener {
            customDialog.cancel()
        }
        closeBtn.setOnClickListener {
            val item = ratingItems[0]
            // Comments are mandatory for ratings below 5
            if (item.rating < 5) {
                // The predicate trims every char up to the space character, so control characters
                // count as blank as well.
                val comments = edtComments.text.toString().trim { it <= ' ' }
                if (comments.isEmpty()) {
                    AppHelper.showToast(
                        this@QuestionsActivity,
                        AssistHelper.getLocalizedString(this@QuestionsActivity, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS")
                    )
                    return@setOnClickListener
                }
            }
            val comments = edtComments.text.toString().trim { it <= ' ' }
            // The rating is sent as the Double's string, for example "4.0". Because that string is
            // never empty, submitFeedback always includes the comments and rating.
            submitFeedback(comments, item.rating.toString())
            customDialog.dismiss()
        }
        customDialog.show()
    }

    /**
     * Writes a question at a path index, replacing an existing entry or appending. Callers pass at
     * most size: forward moves pass exactly size, and reloading the root passes 0. An index past
     * size would make add throw IndexOutOfBoundsException.
     */
    private fun putQuestionAt(position: Int, question: DiagnosisQuestion) {
        if (position < answeredQuestions.size) {
            answeredQuestions[position] = question
        } else {
            answeredQuestions.add(position, question)
        }
    }

    /**
     * Builds the defect-ticket check from the asset read in onCreate. A successful reply to
     * request 23 opens RaiseTickets.
     */
    private fun submitStillExists() {
        try {
            val jsonObj = JSONObject()
            jsonObj.put("modelid", assetModelId)
            jsonObj.put("selectmodelno", JSONObject().put("id", assetModelId).put("name", modelName))
            jsonObj.put(
                "selectserialno",
                JSONObject().put("id", equipmentsModelId).put("name", serialName)
            )
            jsonObj.put(
                "defecttypes",
                JSONObject().put("id", if (defectMap[defectType] == null) "0" else defectMap[defectType]).put("name", defectType)
            )
            jsonObj.put("otherdefects", defectType)
            DebugLog.logError("Request", jsonObj.toString())
            ApiClient.helper.sendRequest(
                this,
                ApiUrls.getInstance(false, this).checkDefectTicket,
                jsonObj, true,
                this,
                23, ""
            )
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Request 41. An empty rating means the plain "issue fixed" path from onClick, and then only
     * the defect and model ids are sent. A successful reply finishes this screen.
     */
    private fun submitFeedback(comments: String, rating: String) {
        try {
            val jsonObj = JSONObject()
            jsonObj.put("defect_types_id", defectMap[defectType])
            jsonObj.put("model_id", assetModelId)
            if (rating != "") {
                jsonObj.put("comments", comments)
                jsonObj.put("ratings_for_equipment", rating)
            }
            ApiClient.helper.sendRequest(
                this,
                ApiUrls.getInstance(false, this).addDefectRatings,
                jsonObj, true,
                this,
                41, ""
            )
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Request 42. The reply is handed to showSelfDiagnosis as the root question.
     */
    private fun loadSelfDiagnosis(defectId: String) {
        try {
            val jsonObj = JSONObject()
            jsonObj.put("id", defectId)
            ApiClient.helper.sendRequest(
                this, ApiUrls.getInstance(false, this).getDefectSelfdiagnosis(),
                jsonObj, true, this, 42, ""
            )
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }

    }

    /**
     * Hands the answered path, the defect id and the original intent data to RaiseTickets. Request
     * 508 lets onActivityResult close this screen once a ticket is raised.
     */
    private fun openRaiseTicket() {
        val intent = Intent(this, RaiseTickets::class.java)
        intent.putParcelableArrayListExtra("diag_ques", answeredQuestions)
        intent.putExtra("defect_id", if (defectMap[defectType] == null) "0" else defectMap[defectType] as String)
        intent.putExtra("self_diagnosis", true)
        intent.putExtra("custom_defect", defectType)
        intent.putExtra("json_data", intentJson.toString())

        startActivityForResult(intent, 508)

    }

    /**
     * Handles a type "2" question. The numeric answer is matched against each option's range:
     * value is the lower bound, and value1 is the upper bound, where -1 means no upper bound. The
     * path then descends into the matched option's first follow-up question.
     */
    private fun answerNumeric(answer: String) {
        try {
            var questionId = -1
            var optionIndex = -1
            // Input that is not a number throws NumberFormatException, which the catch below turns
            // into the "enter your answer" toast.
            val answerInt = answer.toDouble()
            val innerNodes = answeredQuestions[parentPosition].nodes
            for (i in 0 until innerNodes.size) {
                val lowerLimit: Double
                val higherLimit: Double
                lowerLimit = innerNodes[i].value
                higherLimit = innerNodes[i].value1
                // An upper limit of -1 means the range is open-ended
                if (higherLimit == -1.0 && lowerLimit < answerInt) {
                    innerNodes[i].answer = answerInt.toString()
                    questionId = innerNodes[i].id
                    optionIndex = i
                    break
                } else if (answerInt in lowerLimit..higherLimit) {
                    innerNodes[i].answer = answerInt.toString()
                    questionId = innerNodes[i].id
                    optionIndex = i
                }
            }
            // No range matched, so there is no branch to follow.
            if (questionId == -1 || optionIndex == -1) {
                showNoMoreQuestionsDialog()
                return
            }
            val attachedQuestions = innerNodes[optionIndex].nodes
            if (attachedQuestions.size > 0) {
                parentPosition = parentPosition + 1
                // Only the first question attached to the matched option is followed. Any others
                // are ignored.
                putQuestionAt(parentPosition, attachedQuestions[0])
                activityQuestionsBinding.btnPrev.visibility = View.VISIBLE
                showQuestion(parentPosition)
            } else {
                showNoMoreQuestionsDialog()
            }
        } catch (e: NumberFormatException) {
            AppHelper.showToast(
                this,
                AssistHelper.getLocalizedString(applicationContext, "ASSIST_ENTER_YOUR_ANSWER")
            )
        }

    }

    /**
     * Handles a type "1" question. Its answer holds the index of the chosen option as text,
     * written by onOptionSelected. A blank answer means nothing is selected yet.
     */
    private fun answerSelectOption() {
        val answer = answeredQuestions[parentPosition].answer
        if (answer.isNotEmpty()) {
            val selectedIndex = answeredQuestions[parentPosition].answer.toInt()
            val selectedOption = answeredQuestions[parentPosition].nodes[selectedIndex]
            if (selectedOption.nodes.isNotEmpty()) {
                val attachedQuestions =
                    answeredQuestions[parentPosition].nodes[selectedIndex].nodes
                parentPosition += 1
                activityQuestionsBinding.btnPrev.visibility = View.VISIBLE
                // The visible Back button and the appended entry keep parentPosition equal to the
                // last path index, which goToPreviousQuestion relies on.
                putQuestionAt(parentPosition, attachedQuestions[0])
                showQuestion(parentPosition)
            } else {
                showNoMoreQuestionsDialog()
            }
        } else {
            AppHelper.showToast(
                this,
                AssistHelper.getLocalizedString(applicationContext, "ASSIST_CHOOSE_YOUR_ANSWER")
            )
        }
    }

    /**
     * Gates "issue fixed". A loaded path plus any answer given during this screen's life is
     * enough.
     */
    private fun hasAnswer(): Boolean {
        return answered && answeredQuestions.size > 0
    }

    /**
     * Starts a new walk at the root. parentPosition resets to 0, and index 0 of the path is
     * replaced or filled with the parsed root.
     */
    private fun showSelfDiagnosis(jsonObject: JSONObject) {
        try {
            selfDiagnosisQuestions = ArrayList()
            val questionObj = parseQuestion(jsonObject)
            selfDiagnosisQuestions.add(questionObj)
            if (selfDiagnosisQuestions.size > 0) {
                parentPosition = 0
                activityQuestionsBinding.btnPrev.visibility = View.GONE
                activityQuestionsBinding.btnNext.visibility = View.VISIBLE
                putQuestionAt(parentPosition, selfDiagnosisQuestions[0])
                showQuestion(parentPosition)
            } else {
                activityQuestionsBinding.btnPrev.visibility = View.GONE
                activityQuestionsBinding.btnNext.visibility = View.GONE
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    private fun showQuestion(position: Int) {
        activityQuestionsBinding.txtQuestion.text = answeredQuestions[position].title
        optionsAdapter = QuestionOptionsAdapter(
            answeredQuestions[position].nodes,
            answeredQuestions[position].type, this
        )
        activityQuestionsBinding.recyclerOptions.adapter = optionsAdapter
    }

    /**
     * Recursively converts one JSON node and all its nested nodes. Missing numeric bounds default
     * to -1.0, which answerNumeric reads as an open upper limit. nodes is assigned only when the
     * JSON array is non-empty.
     */
    private fun parseQuestion(jsonObject: JSONObject): DiagnosisQuestion {
        val diagnosisQuestionObj = DiagnosisQuestion(
        )
        diagnosisQuestionObj.id =  jsonObject.optInt("id")
        diagnosisQuestionObj.type =  jsonObject.optString("type")
        diagnosisQuestionObj.isOption = jsonObject.optBoolean("option")
        diagnosisQuestionObj.isQuestion = jsonObject.optBoolean("question")
        diagnosisQuestionObj.isDelete =  jsonObject.optBoolean("delete")
        diagnosisQuestionObj.title = jsonObject.optString("title")
        Log.e("tittle", jsonObject.optString("title"))
        diagnosisQuestionObj.value = jsonObject.optDouble("value", -1.0)
        diagnosisQuestionObj.value1 = jsonObject.optDouble("value1", -1.0)

        if (jsonObject.has("nodes") && jsonObject.getJSONArray("nodes").length() > 0) {
            val nodesList = ArrayList<DiagnosisQuestion>()
            for (i in 0 until jsonObject.getJSONArray("nodes")
                .length()) {
                val nodesObj =
                    jsonObject.getJSONArray("nodes").getJSONObject(i)
                nodesList.add(parseQuestion(nodesObj))
            }
            diagnosisQuestionObj.nodes = nodesList
        }
        return diagnosisQuestionObj
    }

    /**
     * Next button: routes on the current question's type. "1" is a select-option question, "2" is
     * numeric, and any other type makes Next do nothing.
     */
    private fun dispatchAnswer() {
        if (parentPosition < 0) return
        when (answeredQuestions[parentPosition].type) {
            "1" -> {
                answerSelectOption()
                return
            }
            "2" -> {
            }
            else -> {
                return
            }
        }
        // The stored numeric text is trimmed here, so a whitespace-only answer gets the same toast
        // as an empty one.
        val answer = answeredQuestions[parentPosition].answer.trim()
        if (answer.isNotEmpty()) {
            answerNumeric(answer)
        } else {
            AppHelper.showToast(
                this,
                AssistHelper.getLocalizedString(applicationContext, "ASSIST_ENTER_YOUR_ANSWER")
            )
        }

    }

    /**
     * Selection callback from the adapter. It stores the option's id and its list index on the
     * current question, and marks exactly that option as selected so the adapter can redraw the
     * choice.
     */
    override fun onOptionSelected(position: Int, qType: String, model: DiagnosisQuestion) {

        answeredQuestions[parentPosition].answerId = model.id.toString()
        answeredQuestions[parentPosition].answer = position.toString()
        for (i in answeredQuestions[parentPosition].nodes.indices) {
            answeredQuestions[parentPosition].nodes[i].isSelected = i == position
            Log.e("Clicked", "$parentPosition ... $position")
        }
        if (!activityQuestionsBinding.txtIssueFixed.isEnabled)
        {
            activityQuestionsBinding.txtIssueFixed.isEnabled = true
            activityQuestionsBinding.txtIssueFixed.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
        answered = true
        // The adapter exists here because showQuestion creates it before any of its callbacks can
        // fire.
        optionsAdapter!!.setItems(answeredQuestions[parentPosition].nodes)
    }

    /**
     * Text-entry callback for numeric questions. A non-empty value is stored and enables "issue
     * fixed". Clearing the text erases the stored answer but does not reset answered.
     */
    override fun onAnswerChanged(position: Int, answer: String, model: DiagnosisQuestion) {
        if (!answer.equals("", ignoreCase = true)) {
            answered = true
            if (!activityQuestionsBinding.txtIssueFixed.isEnabled)
            {
                activityQuestionsBinding.txtIssueFixed.isEnabled = true
                activityQuestionsBinding.txtIssueFixed.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            }
            answeredQuestions[parentPosition].answerId = model.id.toString()
            answeredQuestions[parentPosition].answer = answer
        } else {
            answeredQuestions[parentPosition].answer = ""
            // "Issue fixed" is greyed again only when the root question is numeric. In a path
            // whose root is a select-option question it stays enabled.
            if (activityQuestionsBinding.txtIssueFixed.isEnabled && answeredQuestions.isNotEmpty() && answeredQuestions[0].type.equals(
                    "2", ignoreCase = true
                )
            )
            {
                activityQuestionsBinding.txtIssueFixed.isEnabled = false
                activityQuestionsBinding.txtIssueFixed.setTextColor(ContextCompat.getColor(this, R.color.text_inactive_white))
            }
        }
    }

    override fun onError(requestCode: Int, error: Throwable) {}
    /**
     * Routes server replies by request code: 23 is the defect-ticket check, 41 is feedback, and 42
     * is the question tree. For 23 and 41, a false status shows the server message.
     */
    override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
        if (requestCode == 23) {
            try {
                if (newJsObj.getBoolean("status")) {
                    openRaiseTicket()
                } else {
                    AppHelper.showToast(
                        this,
                        newJsObj.getJSONObject("response").getString("message")
                    )
                }
            } catch (e: JSONException) {
                AssistHelper.logException(e)
            }

        } else if (requestCode == 41) {
            try {
                if (newJsObj.getBoolean("status")) {
                    // The response message is shown after finish() has been called, using this
                    // activity as its context.
                    finish()
                    AppHelper.showResponseMessage(
                        this,
                        newJsObj
                    )
                } else {
                    AppHelper.showErrorMessage(
                        this,
                        newJsObj
                    )
                }
            } catch (e: JSONException) {
                AssistHelper.logException(e)
            }

        } else if (requestCode == 42) {
            try {
                // For 42, a false status does nothing. A true status without a self_diagnosis
                // object hides the bottom bar and reports that no questions were found.
                if (newJsObj.getBoolean("status")) {
                    if (newJsObj.getJSONObject("response").has("self_diagnosis")) {
                        val selfDiagnosisObj =
                            newJsObj.getJSONObject("response")
                                .getJSONObject("self_diagnosis")
                        showSelfDiagnosis(selfDiagnosisObj)
                    } else {
                        activityQuestionsBinding.llBottom.visibility = View.GONE
                        AppHelper.showToast(
                            this,
                            AssistHelper.getLocalizedString(this, "ASSIST_NO_QUESTIONS_FOUND")
                        )
                    }
                }
            } catch (e: JSONException) {
                AssistHelper.logException(e)
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * When RaiseTickets returns OK for request 508, this screen passes RESULT_OK to its own caller
     * and closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 508) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_issue_fixed -> {
                if (hasAnswer()) {
                    // commentsMode 1 asks for a rating first, and comments too if the rating is
                    // below 5. Any other mode sends the bare "issue fixed" feedback straight away.
                    if (AppPreferences(this).commentsMode == 1) {
                        showCommentsDialog()
                    } else {
                        submitFeedback("", "")
                    }
                } else {
                    AppHelper.showToast(
                        this,
                        AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_CHOOSE_ANY_ONE_QUESTION")
                    )
                }
            }
            // "Still exists" skips the remaining questions and sends the same ticket check as the
            // no-more-questions dialog, without asking for confirmation.
            R.id.txt_issue_still_exist -> submitStillExists()
        }
    }
}
