/*
 * Shows the defects known for one asset model, lets the user filter them by typing, and sends the
 * user on to either a question flow or a ticket request. onCreate reads the model and serial from
 * the json_data extra, links the search box to an in-memory filter over defectsList, and calls
 * loadDefects, which fills defectsList and defectIdMap from the view model's response. Those two
 * collections are shared: the filter, raiseTicket, submitFeedback and onDefectSelected all turn
 * the typed or chosen defect name into an id through defectIdMap. Both child screens are started
 * with request code 508, and a RESULT_OK from either closes this screen with RESULT_OK too.
 */
package com.symera.innomaint.feature.asset.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.feature.adapter.RatingAdapter
import com.symera.innomaint.adapters.SelfDiagnosisNewAdapter
import com.symera.innomaint.bean.DefectQuestion
import com.symera.innomaint.feature.common.model.RatingModel as RatingItem
import com.symera.innomaint.asset.viewmodel.AssetViewModel
import com.symera.innomaint.databinding.ActivitySelfDiagnosisBinding
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.DebugLog
import com.symera.innomaint.utils.location.LocationUpdateListener
import com.symera.innomaint.utils.views.ButtonFont
import com.symera.innomaint.utils.views.EditTextFont
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class SelfDiagnosisActivity : LocationUpdateListener(),
    View.OnClickListener, SelfDiagnosisNewAdapter.OnDefectClickListener {

    /**
     * Created in onCreate over the same defectsList instance, so it must exist before loadDefects
     * or the text watcher calls updateView.
     */
    private lateinit var selfDiagnosisNewAdapter: SelfDiagnosisNewAdapter
    private lateinit var layoutBinding: ActivitySelfDiagnosisBinding
    /**
     * Defect names in response order; filled by loadDefects and used as the unfiltered source for
     * the search filter.
     */
    private var defectsList = ArrayList<String>()
    /**
     * Maps each defect name to its id string; with duplicate names the later id wins, and freely
     * typed names have no entry.
     */
    private var defectIdMap: HashMap<String, String> = hashMapOf()
    /**
     * Read by hasAnyAnswer; an entry counts as answered once its youAnswer is non-null.
     */
    private var questions = ArrayList<DefectQuestion>()
    private lateinit var assetViewModel: AssetViewModel
    /**
     * Whole payload from the json_data extra, passed on unchanged to the child screens; its
     * searchdata object holds the model and serial fields.
     */
    private var jsonData: JSONObject = JSONObject()
    private var customDefect: String? = null
    /**
     * Set from searchdata.model; stays uninitialized when parsing fails before this line, which
     * loadDefects checks before use.
     */
    private lateinit var modelId: Any
    private var searchData: JSONObject = JSONObject()
    private lateinit var serialNoId: Any

    private var modelName = ""
    private var serialName = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title =
            AssistHelper.getLocalizedString(this, "ASSIST_SELF_DIAGNOSIS")
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_self_diagnosis)
        // Calling the factory directly builds a new AssetViewModel on every onCreate, rather than
        // one kept by the activity's ViewModelStore across configuration changes.
        assetViewModel = ViewModelProvider.NewInstanceFactory().create(AssetViewModel::class.java)
        defectsList = ArrayList()
        defectIdMap = HashMap()

        try {
            // A missing extra becomes "{}", and getJSONObject("searchdata") on it throws, so the
            // catch shows placeholders; any failing field stops the block there, leaving fields
            // read before it with their values.
            jsonData = JSONObject(intent.getStringExtra("json_data") ?: "{}")
            searchData = jsonData.getJSONObject("searchdata")

            modelId = searchData.get("model")
            modelName = searchData.getString("model_name")
            serialNoId = searchData.get("tracebility_id")
            serialName = searchData.getString("serial_name")
            layoutBinding.inAssetHeading.txtModel.text = String.format(
                resources.getString(R.string.details_concat),
                AssistHelper.getLocalizedString(this, "ASSIST_MODEL_NAME"),
                jsonData.getJSONObject("searchdata").getString("model_name")
            )
            layoutBinding.inAssetHeading.txtSerialNo.text =
                jsonData.getJSONObject("searchdata").getString("serial_name")

        } catch (e: Exception) {
            // Reached for any parse failure, including a missing json_data extra; both header
            // lines then show their label followed by "--".
            layoutBinding.inAssetHeading.txtModel.text = String.format(
                resources.getString(R.string.details_concat),
                AssistHelper.getLocalizedString(this, "ASSIST_MODEL_NAME"),
                "--"
            )
            layoutBinding.inAssetHeading.txtSerialNo.text = String.format(
                resources.getString(R.string.details_concat),
                AssistHelper.getLocalizedString(this, "ASSIST_SERIAL_NUMBER"),
                "--"
            )
        }
        layoutBinding.tvAutoCompl.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_equip_search,
            0
        );
        layoutBinding.expList.layoutManager = LinearLayoutManager(this)
        questions = ArrayList()
        // The adapter is given defectsList itself, still empty here; it is filled later when the
        // asynchronous loadDefects response arrives.
        selfDiagnosisNewAdapter = SelfDiagnosisNewAdapter(defectsList, this)
        layoutBinding.expList.adapter = selfDiagnosisNewAdapter
        layoutBinding.txtLabelDefectNotFound.text =
            AssistHelper.getLocalizedString(this, "ASSIST_DEFECT_NOT_FOUND")

        // Set before the text so the TextView stores the HTML result as a Spannable, which makes
        // the cast below succeed and lets the span receive taps.
        layoutBinding.txtDefectNotFound.movementMethod = LinkMovementMethod.getInstance()
        layoutBinding.txtDefectNotFound.text = HtmlCompat.fromHtml(
            AssistHelper.getLocalizedString(this, "ASSIST_CREATE_TICKET"),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val span = layoutBinding.txtDefectNotFound.text as Spannable

        // One span over the whole sentence turns the localized create-ticket text into a single
        // tap target.
        val noLinkSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // linkColor is set before calling super because ClickableSpan's updateDrawState
                // copies linkColor into the paint color and adds the underline.
                ds.linkColor = ContextCompat.getColor(this@SelfDiagnosisActivity, R.color.colorBlue)
                super.updateDrawState(ds)
            }

            override fun onClick(widget: View) {
                // Blank or whitespace-only search text blocks ticket creation; otherwise the
                // trimmed text becomes customDefect before raiseTicket builds the request.
                if (layoutBinding.tvAutoCompl.text.toString().trim().isEmpty()) {
                    AppHelper.showToast(this@SelfDiagnosisActivity,
                        AssistHelper.getLocalizedString(
                            this@SelfDiagnosisActivity,"ASSIST_PLEASE_ENTER_THE_DEFECT"
                        ))
                } else {
                    customDefect = layoutBinding.tvAutoCompl.text.toString().trim()
                    raiseTicket()
                }
            }
        }
        try {
            // Covers index 0 to the full text length; a setSpan failure is only logged, leaving
            // the text visible but not clickable.
            span.setSpan(
                noLinkSpan,
                0,
                layoutBinding.txtDefectNotFound.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
        layoutBinding.tvAutoCompl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(q: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Filters by case-insensitive substring on every edit: with defects "Oil leak" and
            // "Noise", typing "OIL" keeps only "Oil leak".
            override fun afterTextChanged(q: Editable?) {
                q.toString().let {
                    var defectSuggestionList = ArrayList<String>()
                    for (i in 0 until defectsList.size) {
                        if (defectsList[i].lowercase(Locale.getDefault())
                                .contains(it.lowercase(Locale.getDefault()))
                        )
                            defectSuggestionList.add(defectsList[i])
                    }
                    // Empty text hands the adapter defectsList itself instead of the filtered
                    // copy, restoring the full list.
                    if (it.isEmpty()) {
                        defectSuggestionList = defectsList
                    }
                    selfDiagnosisNewAdapter.updateView(defectSuggestionList)
                    // No match hides the list and shows the not-found label and create-ticket
                    // link; any match does the reverse.
                    when {
                        selfDiagnosisNewAdapter.itemCount == 0 -> {
                            layoutBinding.expList.visibility = View.GONE
                            layoutBinding.txtDefectNotFound.visibility = View.VISIBLE
                            layoutBinding.linLabelDefectNotFound.visibility = View.VISIBLE
                        }
                        else -> {
                            layoutBinding.expList.visibility = View.VISIBLE
                            layoutBinding.txtDefectNotFound.visibility = View.GONE
                            layoutBinding.linLabelDefectNotFound.visibility = View.GONE
                        }
                    }
                }
            }
        })

        loadDefects()
    }

    /**
     * Builds the ticket request from the current search text and the parsed model and serial; a
     * true status opens RaiseTickets, otherwise the server's message is shown as a toast.
     */
    private fun raiseTicket() {
        try {
            val request = JSONObject()
            request.put("modelid", modelId)
            request.put(
                "selectmodelno",
                JSONObject().put("id", modelId).put("name", modelName)
            )
            request.put(
                "selectserialno",
                JSONObject().put("id", serialNoId).put("name", serialName)
            )
            // Free text that is not a known defect name gets id "0": typing "Strange smell" with
            // no map entry sends id "0" with that name, while a listed name sends its mapped id.
            request.put(
                "defecttypes",
                JSONObject().put(
                    "id",
                    if (defectIdMap[layoutBinding.tvAutoCompl.text.toString().trim()] != null)
                        defectIdMap[layoutBinding.tvAutoCompl.text.toString().trim()]
                    else "0"
                ).put(
                    "name",
                    layoutBinding.tvAutoCompl.text.toString().trim()
                )
            )
            request.put("otherdefects", layoutBinding.tvAutoCompl.text.toString().trim())

            assetViewModel.requestAssetDetail(this, request).observe(this) { response ->
                if (response.getBoolean("status")) {
                    val intent = Intent(this, RaiseTickets::class.java)
                    intent.putExtra("custom_defect", layoutBinding.tvAutoCompl.text.toString())
                    intent.putExtra("json_data", jsonData.toString())
                    intent.putExtra("self_diagnosis", false)
                    // Request code 508 is shared with QuestionsActivity, so onActivityResult
                    // handles a successful result from either one the same way.
                    startActivityForResult(intent, 508)
                } else
                    AppHelper.showToast(this,
                        response.getJSONObject("response").getString("message")
                    )
            }

        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Sends the chosen defect id and the model id; comments and rating are added only when rating
     * is non-empty, so the path without the dialog sends neither.
     */
    private fun submitFeedback(message: String, rating: String) {
        try {
            val request = JSONObject()
            // Looks up the untrimmed search text; a name absent from defectIdMap gives null, and
            // org.json's put then leaves the key out.
            request.put("defect_types_id", defectIdMap[layoutBinding.tvAutoCompl.text.toString()])
            request.put("model_id", modelId)
            if (rating != "") {
                request.put("comments", message)
                request.put("ratings_for_equipment", rating)
            }
            assetViewModel.requestAssetSummary(this, request).observe(this) { response ->
                if (response.getBoolean("status")) {
                    // Success closes the screen and shows the response message; failure shows an
                    // error message and keeps the screen open.
                    finish()
                    AppHelper.showResponseMessage(this, response)
                } else
                    AppHelper.showErrorMessage(this, response)
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }

    }

    /**
     * Requests the defect list for modelId and rebuilds defectsList and defectIdMap from
     * response.list, where each entry supplies defect_type and id.
     */
    private fun loadDefects() {
        // modelId is unset when header parsing failed before it, so no request is made and the
        // list stays empty.
        if (!::modelId.isInitialized) return
        try {
            val request = JSONObject()
            request.put("id", modelId)
            assetViewModel.requestAssetDocuments(this, request).observe(this) { response ->
                if (response.getBoolean("status")) {
                    // Clearing first makes a repeated emission replace the collections instead of
                    // appending duplicates.
                    defectsList.clear()
                    defectIdMap.clear()
                    val resultArr = response.getJSONObject("response").getJSONArray("list")
                    for (i in 0 until resultArr.length()) {
                        defectsList.add(resultArr.getJSONObject(i).getString("defect_type"))
                        defectIdMap[resultArr.getJSONObject(i).getString(
                            "defect_type"
                        )
                        ] = resultArr.getJSONObject(i).getString("id")
                    }
                    selfDiagnosisNewAdapter.updateView(defectsList)
                    // Only a non-empty result switches the list into view; an empty one leaves
                    // visibility as it was.
                    if (defectsList.size > 0) {
                        layoutBinding.txtDefectNotFound.visibility = View.GONE
                        layoutBinding.linLabelDefectNotFound.visibility = View.GONE
                        layoutBinding.expList.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_issue_fixed -> {
                // Feedback needs at least one answered question; requestRatingComments equal to 1
                // opens the rating dialog, and any other value submits at once without comments or
                // rating.
                if (hasAnyAnswer())
                    if (AppPreferences(this).requestRatingComments == 1)
                        showCommentsDialog()
                    else
                        submitFeedback("", "")
                else
                    AppHelper.showToast(this,
                        AssistHelper.getLocalizedString(
                            this,"ASSIST_PLEASE_CHOOSE_ANY_ONE_QUESTION"))
            }
            R.id.txt_issue_still_exist -> {
                raiseTicket()
            }
        }
    }

    /**
     * Returns true at the first question whose youAnswer is set; an empty questions list gives
     * false.
     */
    private fun hasAnyAnswer(): Boolean {
        for (item: DefectQuestion in questions)
            if (item.youAnswer != null)
                return true
        return false
    }

    /**
     * Builds a rating-and-comments dialog with a transparent window background; the close button
     * cancels it, and the send button checks the input before submitting.
     */
    private fun showCommentsDialog() {
        val root = LayoutInflater.from(this).inflate(R.layout.custom_comments_alert, null)
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(root)
        val dialog = dialogBuilder.create()
        val window = dialog.window
        val commentsInput: EditTextFont = root.findViewById(R.id.edt_comments)!!
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val sendBtn: ButtonFont = root.findViewById(R.id.send)!!
        val feedbackList: RecyclerView = root.findViewById(R.id.rv_feedback)!!
        // A single rating row starting at 0.0; the send handler reads ratingList[0] when tapped,
        // so it sees whatever value the row holds at that moment.
        val ratingList = arrayListOf(
            RatingItem(
                AssistHelper.getLocalizedString(
                    this,"ASSIST_HOW_WOULD_YOU_RATE_ABOUT_ASSET"), 0.0))
        feedbackList.layoutManager = LinearLayoutManager(this)
        feedbackList.adapter = RatingAdapter(ratingList, true)
        val closeBtn: CircleImageView = root.findViewById(R.id.civ_close_btn)!!
        closeBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_white))
        closeBtn.setOnClickListener(CancelDialogListener(dialog))

        sendBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A rating below 5 requires a non-blank comment: 4.0 with an empty box shows a
                // toast, while 5.0 submits even with no comment.
                if (ratingList[0].rating < 5 && commentsInput.text.toString()
                        .trim().isEmpty()
                ) {
                    AppHelper.showToast(this@SelfDiagnosisActivity,
                        AssistHelper.getLocalizedString(
                            this@SelfDiagnosisActivity,"ASSIST_PLEASE_ENTER_YOUR_COMMENTS"))
                } else {
                    val comments = commentsInput.text.toString().trim()
                    // The rating is sent as text, for example 4.0 becomes "4.0".
                    submitFeedback(comments, ratingList[0].rating.toString())
                    // Dismissed right after submitFeedback starts the request, without waiting for
                    // its response.
                    dialog.dismiss()
                }
            }
        })
        dialog.show()
    }

    /**
     * Opens the question flow for the tapped defect name, passing its id ("0" when unmapped), the
     * original payload and the whole name-to-id map.
     */
    override fun onDefectSelected(id: Int, item: String) {
        DebugLog.logInfo("Test","OnPopupClick")
        AppHelper.hideKeyboard(this)
        val intent = Intent(this, QuestionsActivity::class.java)
        intent.putExtra(
            "defect_id",
            defectIdMap[item] ?: "0"
        )
        intent.putExtra("json_data", jsonData.toString())
        intent.putExtra("defect_type", item)
        // HashMap is Serializable, so the whole map can travel as one extra.
        intent.putExtra("defect_map", defectIdMap)
        startActivityForResult(intent, 508)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 508 is passed on: this screen reports RESULT_OK to its own
        // caller and closes, while a cancelled child leaves it open.
        if(resultCode == RESULT_OK && requestCode == 508){
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * Runs once when the class is initialized, before any instance exists, and lets AppCompat
         * load vector drawables referenced by resource id.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
