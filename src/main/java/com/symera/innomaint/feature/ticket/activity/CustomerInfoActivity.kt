/*
 * Shows a customer's contact details, taken either from a ticket passed in the intent or from the
 * server. onCreate reads the "type" extra. With 0 it fills the views straight from the parcelled
 * "bean" ticket. With any other value it posts the id and type under request code 26, and
 * onSuccess then fills the views from the first response entry.
 */
package com.symera.innomaint.feature.ticket.activity

import android.os.Bundle

import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.feature.ticket.model.SETicketsModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.network.ApiClient
import com.symera.innomaint.utils.network.ResponseCallback
import com.symera.innomaint.utils.views.TextViewFont

import org.json.JSONException
import org.json.JSONObject

class CustomerInfoActivity : BaseActivity(), ResponseCallback {
    /**
     * Set only on the type 0 path in onCreate, so buildAddress must not run before that.
     */
    private lateinit var ticket: SETicketsModel
    /**
     * 0 means show the passed ticket; any other value is sent to the server as the lookup type.
     */
    private var requestType: Int = 0

    private lateinit var addressText: TextViewFont
    private lateinit var firstNameText: TextViewFont
    private lateinit var lastNameText: TextViewFont
    private lateinit var companyNameText: TextViewFont
    private lateinit var phoneText: TextViewFont

    /**
     * The customer's address (customer_geo_location), then the zip code on a line of its own, so
     * "1 Main St" and "12345" give "1 Main St\n12345".
     */
    private fun buildAddress(): String {
        var add = ticket.customer_geo_location

        if (!ticket.zipcode.equals("", ignoreCase = true)) {
            add += "\n"+ticket.zipcode
        }

        return add
    }

    private fun fetchCustomerInfo(type: Int, id: String) {
        try {
            val jsonObj = JSONObject()
            jsonObj.put("id", id)
            jsonObj.put("type", type)
            // Request code 26 is the value onSuccess checks to recognise this reply.
            ApiClient.helper.sendRequest(this, ApiUrls.getInstance(false, this).getCustomerInfo(), jsonObj, true, this, 26, "")
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        setToolbarTitle(AssistHelper.getLocalizedString(this, "ASSIST_INFO"))
        setContentView(R.layout.se_activity_customer_info)

        requestType = intent.getIntExtra("type", 0)

        addressText = findViewById<TextViewFont>(R.id.txt_address)!!
        firstNameText = findViewById<TextViewFont>(R.id.txt_first_name)!!
        lastNameText = findViewById<TextViewFont>(R.id.txt_last_name)!!
        companyNameText = findViewById<TextViewFont>(R.id.txt_company_name)!!
        phoneText = findViewById<TextViewFont>(R.id.txt_phone)!!

        if (requestType != 0) {
            fetchCustomerInfo(requestType, intent.getStringExtra("id") ?: "")

            // On the server path the last name view shows contact_email, so its label is switched
            // to an email label.
            findViewById<TextViewFont>(R.id.label_last_name)!!.text = AssistHelper.getLocalizedString(this, "ASSIST_CUSTOMER_EMAIL")

        } else {
            // Required on this path: a missing "bean" extra throws here.
            ticket = intent.getParcelableExtra("bean")!!

            // Users with the type three role see the ticket's contact_no; everyone else sees
            // customer_contact_number.
            val phone = if (AssistHelper.isTypeThreeRole(this)) ticket.contact_no else ticket.customer_contact_number
            phoneText.text = phone
            firstNameText.text = ticket.user_firstname
            lastNameText.text = ticket.user_lastname
            addressText.text = buildAddress()
            companyNameText.text = ticket.company_name
        }
    }

    override fun onError(requestCode: Int, error: Throwable) {

    }

    override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
        if (requestCode == 26) {
            try {
                // A false status leaves the views empty.
                if (!newJsObj.getBoolean("status")) return

                val arr = newJsObj.getJSONArray("response")
                // Only the first entry is used; an empty array or a missing key throws and is
                // logged below.
                val obj = arr.getJSONObject(0)

                phoneText.text = obj.getString("contact_number")
                // On this path the company name goes into the first name view.
                firstNameText.text = obj.getString("company_name")
                lastNameText.text = obj.getString("contact_email")

            } catch (e: Exception) {
                AssistHelper.logException(e)
            }

        }
    }
}
