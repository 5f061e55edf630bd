/*
 * Shows one ticket's comment thread and lets the user post new comments. onCreate reads the ticket
 * from the "json_object" intent extra and fills the header. It then requests the existing remarks
 * through TicketViewModel, and loadComments swaps the Gson-parsed list into the shared comments
 * field and the adapter. A click on the comment icon goes to submitComment, which picks the
 * endpoint and payload based on the attend_screen flag. postComment appends the posted text
 * locally to the same comments list on success instead of reloading it.
 */
package com.symera.innomaint.feature.ticket.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.symera.innomaint.R
import com.symera.innomaint.databinding.TicketCommentsActivityBinding
import com.symera.innomaint.feature.ticket.model.CommentsModel
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.ticket.adapter.CommentsAdapter
import com.symera.innomaint.ticketassist.TicketViewModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.location.LocationUpdateListener
import com.symera.innomaint.utils.views.DividerItemDecoration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * LocationUpdateListener supplies the latitude and longitude that are sent with comments from the
 * attend screen.
 */
class TicketsCommentActivity : LocationUpdateListener(), View.OnClickListener {

    private lateinit var layoutBinding: TicketCommentsActivityBinding
    private lateinit var ticketsViewModel: TicketViewModel

    /**
     * Shared by loadComments, which replaces it with the fetched list, and postComment, which
     * appends to it; the adapter is refreshed after either change.
     */
    private var comments: ArrayList<CommentsModel> = ArrayList()
    private var adapter: CommentsAdapter? = null

    /**
     * Kept exactly as read from the JSON, whether number or string, and echoed back in every
     * request.
     */
    private lateinit var id: Any
    private var ticketStatus: Int = 0
    private var attendScreen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = AssistHelper.getLabel(this, "ASSIST_COMMENTS")

        layoutBinding = DataBindingUtil.setContentView(this, R.layout.ticket_comments_activity)
        // The factory is called directly rather than through a ViewModelProvider store, so each
        // onCreate builds a fresh view model.
        ticketsViewModel = ViewModelProvider.NewInstanceFactory().create(TicketViewModel::class.java)

        // Without the extra this parses to an empty object, and the reads below then throw
        // JSONException for the missing keys.
        val json = JSONObject(intent.getStringExtra("json_object")?:"{}")

        id = json.get("id")
        ticketStatus = json.getInt("ticket_status")
        attendScreen = intent.getBooleanExtra("attend_screen", false)

        // if the ticket type is Other, the equip name with model will be available, otherwise has to combine the equip name and model
        if (TicketRules.isOtherTicketType(json.getInt("ticket_type")))
            layoutBinding.headerTicketsView.txtName.text = json.getString("equip_name")
        else layoutBinding.headerTicketsView.txtName.text =
            String.format(
                resources.getString(R.string.dashboard_string_concat),
                json.getString("equip_name"),
                json.getString("equip_model_name")
            )

        layoutBinding.headerTicketsView.txtId.text =
            json.getString("ticket_id")

        // Ticket type 1 carries a date with a time part, while other types carry a date only; both
        // are shown as dd-MMM-yyyy.
        layoutBinding.headerTicketsView.txtDate.text = if (json.getInt("ticket_type") == 1) {
            AppHelper.convertDateFormat(
                json.getString("ticket_date"),
                "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"
            )
        } else {
            AppHelper.convertDateFormat(
                json.getString("ticket_date"),
                "yyyy-MM-dd", "dd-MMM-yyyy"
            )
        }


        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        // With a reversed layout, index 0 is drawn at the bottom and higher indices stack upward.
        val reverseLayout = true
        (mLayoutManager as LinearLayoutManager).setReverseLayout(reverseLayout)
        layoutBinding.rvComments.setLayoutManager(mLayoutManager)
        layoutBinding.rvComments.setHasFixedSize(true)
        layoutBinding.rvComments.addItemDecoration(
            DividerItemDecoration.Builder(this).color(
                androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent)
            ).sizeResId(R.dimen.size_1).build()
        )
        // The adapter below is built on this empty list, and loadComments later replaces it with
        // the fetched data.
        comments = ArrayList()

        // The remarks request needs only the ticket id.
        loadComments(JSONObject().apply {
            put("id", id)
        })
        adapter = CommentsAdapter(comments, this)
        layoutBinding.rvComments.setAdapter(adapter)

        layoutBinding.ivComment.setOnClickListener(this)

        // hide the comment box when the user has no access or the ticket status is 4 or 5
        if(!TicketRules.canAccessSubmodule(json.getInt("fk_users_id"), this) ||
            ticketStatus == 4 ||
            ticketStatus == 5) {
            layoutBinding.commentBox.visibility = View.GONE
        }

        // no need checkbox
        layoutBinding.cbForInternalPurpose.visibility = View.GONE

    }

    @SuppressLint("CheckResult")
    private fun loadComments(jsonObject: JSONObject) {
        // The observer runs for every value the returned LiveData emits, for as long as the
        // activity is alive.
        ticketsViewModel.fetchRemarks(this, jsonObject)
            .observe(this, { response ->
                try {
                    // If "list" is not an array, the no-result view is shown. A missing "response"
                    // or "list" key throws and is only logged.
                    if (response.getJSONObject("response").get("list") is JSONArray) {
                        val jsonArray = response.getJSONObject("response").getJSONArray("list")
                        val builder = GsonBuilder()
                        builder.registerTypeAdapterFactory(NullToDashAdapterFactory())
                        val gson = builder.create()
                        // This reassigns the field to the parsed list, so the later appends in
                        // postComment go to this new list.
                        comments = gson.fromJson(
                            jsonArray.toString(),
                            CommentsTypeToken().type
                        )
                        // When the list is non-empty, the input field is also cleared.
                        if (comments.isEmpty()) {
                            layoutBinding.txtNoResult.visibility = View.VISIBLE
                            layoutBinding.rvComments.visibility = View.GONE
                        } else {
                            // This relies on onCreate having set the adapter before the response
                            // arrives.
                            adapter!!.updateComments(comments)
                            layoutBinding.edtComments.setText("")
                            layoutBinding.txtNoResult.visibility = View.GONE
                            layoutBinding.rvComments.visibility = View.VISIBLE
                        }
                    } else {
                        layoutBinding.txtNoResult.visibility = View.VISIBLE
                        layoutBinding.rvComments.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            })
    }


    @SuppressLint("CheckResult")
    private fun submitComment() {
        val jsonObject: JSONObject
        val observable: String

        // Comments from the attend screen go to the ticketComment endpoint with the current
        // location. Comments from elsewhere go to addComments with only the id, text and status.
        if (attendScreen) {
            jsonObject = JSONObject().apply {
                put("id", id)
                put("comments", layoutBinding.edtComments.text.toString())
                put("ticket_status", ticketStatus)
                put("check_lat", latitude)
                put("check_long", longitude)

                // This later put replaces the ticket_status written above, because JSONObject
                // keeps one value per key. Status 2 is sent as 5, and any other status is sent
                // unchanged.
                put("ticket_status", if(ticketStatus == 2) 5 else ticketStatus)

                // Sends 1 when the checkbox is checked, otherwise 0. onCreate hides the checkbox.
                put("comment_type", if (layoutBinding.cbForInternalPurpose.isChecked) 1 else 0)
            }
            observable = ApiUrls.getInstance(false, this).ticketComment
        } else {
            jsonObject = JSONObject().apply {
                put("id", id)
                put("comments", layoutBinding.edtComments.text.toString())
                put("ticket_status", ticketStatus)
            }
            observable = ApiUrls.getInstance(false, this).addComments
        }

        postComment(jsonObject, observable)
    }

    @SuppressLint("CheckResult")
    private fun postComment(jsonObject: JSONObject, observable: String) {
        try {
            ticketsViewModel.requestJsonFromUrl(this, jsonObject, observable)
                .observe(this, { newJsObj ->
                    try {
                        // A false status shows nothing and keeps the typed text. A missing
                        // "status" key throws and is logged.
                        if (newJsObj.getBoolean("status")) {
                            AppHelper.showResponseMessage(this@TicketsCommentActivity, newJsObj)
                            layoutBinding.cbForInternalPurpose.isChecked = false
                            // The text is taken from the posted request, so later edits in the
                            // field do not change it. The new comment is appended locally instead
                            // of reloading the list.
                            val postedText = jsonObject.optString("comments")
                            // The local entry gets an empty string and 0 as its first two values.
                            // Its text is the trimmed posted text, its time is now with a zone
                            // offset, and the user id, name and image come from AppPreferences.
                            comments.add(CommentsModel(
                                "",
                                0,
                                postedText.trim(),
                                AppHelper.formatDate(Date(), "yyyy-MM-dd HH:mm:ssZ"),
                                AppPreferences(this@TicketsCommentActivity).getUserId(),
                                AppPreferences(this@TicketsCommentActivity).getUserName(),
                                AppPreferences(this@TicketsCommentActivity).getUserImage()
                            ))
                            adapter!!.updateComments(comments)
                            layoutBinding.txtNoResult.visibility = View.GONE
                            layoutBinding.rvComments.visibility = View.VISIBLE
                            // Scrolls to the newly appended last index. Because the layout is
                            // reversed, that index sits at the top end of the list.
                            layoutBinding.rvComments.smoothScrollToPosition(comments.size - 1)
                            // If the user typed something new while the request was pending, the
                            // field keeps that text.
                            if (layoutBinding.edtComments.text.toString() == postedText) {
                                layoutBinding.edtComments.setText("")
                            }

                        }
                    } catch (e: Exception) {
                        AssistHelper.logException(e)
                    }
                })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_comment -> {
                // The trim removes spaces and control characters, so input such as "  \n" is
                // treated as empty and only the toast is shown.
                if (layoutBinding.edtComments.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    submitComment()
                } else {
                    AppHelper.showToast(
                        this,
                        AssistHelper.getLabel(this, "ASSIST_PLEASE_ENTER_THE_COMMENT")
                    )
                }
            }
            else -> {
            }
        }
    }

}
