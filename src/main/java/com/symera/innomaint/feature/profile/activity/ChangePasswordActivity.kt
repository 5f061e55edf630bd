/*
 * Lets a user change their password from a three-field form. Tapping btn_update runs
 * attemptPasswordChange, which checks the inputs in a fixed order and shows a toast for the first
 * rule that fails. If every check passes, it sends the three values as JSON to the
 * changeUserPassword URL with request code 45. ApiClient reports back through ResponseCallback.
 * onSuccess acts only on code 45: if status is true it clears the fields and restarts at
 * LoginActivity in a new task, otherwise it shows the server's error.
 */
package com.symera.innomaint.feature.profile.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.homepage.LoginActivity
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.network.ApiClient
import com.symera.innomaint.utils.network.ResponseCallback
import com.symera.innomaint.utils.views.ButtonFont
import com.symera.innomaint.utils.views.EditTextFont

import org.json.JSONException
import org.json.JSONObject

class ChangePasswordActivity : BaseActivity(), View.OnClickListener, ResponseCallback {
    /**
     * These fields are lateinit and are bound in onCreate, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var confirmPassword: EditTextFont
    private lateinit var currentPassword: EditTextFont
    private lateinit var newPassword: EditTextFont

    /**
     * Only the first failing check shows a toast. For example, a new password "abc" stops at the
     * length check even if the confirmation also differs.
     */
    private fun attemptPasswordChange() {
        if (currentPassword.getText().toString().isEmpty()) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLabel(this, "ASSIST_PLEASE_ENTER_THE_CURRENT_PASSWORD")
            )
        } else if (newPassword.getText().toString().isEmpty()) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLabel(this, "ASSIST_PLEASE_ENTER_THE_NEW_PASSWORD")
            )
        } else if (newPassword.getText().toString().length < 6 || newPassword.getText().toString().length > 24) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLabel(this, "ASSIST_PASSWORD_LENGTH_SHOULD_BE_BETWEEN_6__TO_24_CHARACTERS")
            )
        } else if (currentPassword.getText().toString() == newPassword.getText().toString()) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLabel(this, "ASSIST_NEW_PASSWORD_SHOULD_NOT_BE_SAME_AS_CURRENT_PASSWORD")
            )
        } else if (!AppHelper.utils.isValidPassword(newPassword.getText().toString())) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLabel(this, "ASSIST_PASSWORD_SHOULD_CONTAINS_ATLEAST_ONE_CAPITAL_LETTER_AND_DIGIT")
            )
        } else if (newPassword.getText().toString() != confirmPassword.getText().toString()) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLabel(this, "ASSIST_PASSWORD_MISMATCHPLEASE_TRY_AGAIN")
            )
        } else {
            val reqObject = JSONObject()
            reqObject.put("currentpassword", currentPassword.getText().toString())
            reqObject.put("password", newPassword.getText().toString())
            reqObject.put("confirmpassword", confirmPassword.getText().toString())
            val url = ApiUrls.getInstance(
                false,
                this
            ).changeUserPassword
            // The 45 passed here is the request code that onSuccess checks, so the two values must
            // stay equal.
            ApiClient.helper.sendRequest(
                this,
                url,
                reqObject,
                true,
                this,
                45,
                ""
            )
        }
    }

    override fun onProgress(progress: Int) {
        super.onProgress(progress)
    }

    /**
     * Failures reported here produce no message and no change on this screen.
     */
    override fun onError(requestCode: Int, error: Throwable) {}

    override fun onClick(v: View) {
        // Only btn_update is handled, and clicks from any other view are ignored.
        if (v.id == R.id.btn_update) {
            attemptPasswordChange()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        setToolbarTitle(AssistHelper.getLabel(this, "ASSIST_CHANGE_PASSWORD"))
        // The layout must be set before the findViewById calls below, or they find no views and
        // the casts fail.
        setContentView(R.layout.activity_change_password)
        confirmPassword = findViewById<EditTextFont>(R.id.edt_confirm_password) as EditTextFont
        currentPassword = findViewById<EditTextFont>(R.id.edt_current_password) as EditTextFont
        newPassword = findViewById<EditTextFont>(R.id.edt_new_password) as EditTextFont
        (findViewById<ButtonFont>(R.id.btn_update) as ButtonFont).setOnClickListener(this)
    }

    override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
        // Responses for any other request code are ignored.
        if (requestCode != 45) return
        try {
            // getBoolean throws JSONException if "status" is missing or is not a boolean. The
            // catch below only logs it, so no navigation or message follows.
            if (newJsObj.getBoolean("status")) {
                confirmPassword.setText("")
                currentPassword.setText("")
                newPassword.setText("")
                val intent = Intent(this, LoginActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes this activity and the rest of the back
                // stack, so pressing Back from login cannot return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                // The server's message is shown after the login screen is started, using this
                // activity as the context.
                AppHelper.utils.showResponseMessage(this, newJsObj)
            } else {
                AppHelper.utils.showErrorMessage(this, newJsObj)
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }
}
