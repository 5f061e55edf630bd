/*
 * Runs a dialog that confirms a mobile number by one-time code. Get OTP posts the typed number to
 * the contact-check endpoint under callback code 37, and Verify posts the number and code under
 * code 38; onSuccess branches on those codes. Views are found in onCreateView and stored in
 * nullable fields that the other methods dereference with !!, so the click, touch and response
 * handlers assume the view already exists. The number field switches between a display look (edit
 * icon, hidden cursor, "Get OTP" label) and an editing look ("Save and get OTP"). The dialog
 * closes on cancel or on successful verification, and onDismiss notifies a host activity that
 * implements DismissListener.
 */
package com.symera.innomaint.verification

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.DebugLog
import com.symera.innomaint.utils.network.ApiClient
import com.symera.innomaint.utils.network.ResponseCallback
import com.symera.innomaint.utils.views.ButtonFont
import com.symera.innomaint.utils.views.EditTextFont
import org.json.JSONObject

class MobileVerificationDialog : DialogFragment(), ResponseCallback, View.OnClickListener {
    companion object Factory {
        /**
         * The companion is initialised with the class, so AppCompat vector loading is enabled
         * before any dialog inflates vector drawables such as ic_edit.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Values go into the fragment arguments rather than fields so that they survive the
         * framework recreating the fragment; onCreateView reads them back under the same keys.
         */
        fun newInstance(mobileNum: String?, verificationStatus: Int): MobileVerificationDialog {
            val sd = MobileVerificationDialog()
            val args = Bundle()
            args.putString("mobile_num", mobileNum)
            args.putInt("verification_status", verificationStatus)
            sd.arguments = args
            return sd
        }
    }

    /**
     * Starts as the number passed in through the arguments and is overwritten with the field's
     * text when Verify is pressed; the verify success branch saves whatever this holds at that
     * moment.
     */
    private var mobileNum : String? = ""

    /**
     * The host activity implements this to learn when the dialog closes, whichever path closed it.
     */
    interface DismissListener{
        fun onDialogDismissed(dialog: DialogInterface)
    }

    var mobileNoEditText : EditTextFont? = null
    var verificationCodeEditText : EditText? = null
    var getOtpButton : ButtonFont? = null
    private var verifyButton : ButtonFont? = null
    private var cancelButton : ButtonFont? = null
    private var outsideTouch : ConstraintLayout? = null


    /**
     * Outside taps are set not to dismiss, so this dialog closes through the dismiss() calls in
     * the cancel and verify branches.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  Dialog(activity!!, R.style.DialogFragment)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun checkContactNumber(contactNo: String){
        try{
            val request = JSONObject()
            request.put("contactno",contactNo)
            // Callback code 37 routes the reply to the contact-check branch of onSuccess; an
            // exception while building or sending the request is only logged.
            ApiClient.helper.sendRequest(activity!!, ApiUrls.getInstance(false, activity).checkContactNo,
                    request, true, this, 37, "")
        }catch (e: Exception){
            AssistHelper.logException(e)
        }
    }

    private fun verifyOtp(contactNo: String, otp: String){
        try{
            val request = JSONObject()
            request.put("contactno",contactNo)
            request.put("mobile_otp",otp)
            // Callback code 38 routes the reply to the OTP branch of onSuccess.
            ApiClient.helper.sendRequest(activity!!, ApiUrls.getInstance(false, activity).updateOtpVerify,
                    request, true, this, 38, "")
        }catch (e: Exception){
            AssistHelper.logException(e)
        }
    }

    /**
     * Does nothing unless some view in the activity has focus. The label is recalculated only if
     * the number field was in editing mode (cursor visible). For example, with "9876" stored and
     * "9876" typed, the case-insensitive match gives "Get OTP", and any other text gives "Save and
     * get OTP". The keyboard is then hidden using the touched view's window token.
     */
    fun hideKeyboard(activity: Activity?, view: View?) {
        if (activity!!.currentFocus != null) {
            if (verificationCodeEditText!!.isCursorVisible ) {
                verificationCodeEditText!!.setCursorVisible(false)
            }

            if (mobileNoEditText!!.isCursorVisible) {
                mobileNoEditText!!.setCursorVisible(false)
                // Button label depends on whether the entered number is the stored one
                if (mobileNoEditText!!.text.toString().equals(AppPreferences(activity).getContactNo(),true))
                    getOtpButton!!.setText(AssistHelper.getLocalizedString(getActivity()!!,"ASSIST_GET_OTP"))
                else
                   getOtpButton!!.setText(AssistHelper.getLocalizedString(getActivity()!!,"ASSIST_SAVE_AND_GET_OTP"))
            }

            val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
        }
    }

    /**
     * Walks the view tree depth-first and gives every non-EditText view a touch listener that
     * hides the keyboard. EditTexts are skipped so that touching them can still open the keyboard.
     * The listener returns false, so buttons still receive their clicks, but it replaces any touch
     * listener those views already had.
     */
    fun setupTouchToHideKeyboard(c : View?) {
        if (c !is EditText) {
            c!!.setOnTouchListener { v, event ->
                hideKeyboard(activity,c)
                false
            }
        }
        if (c is ViewGroup) {
            (0 until c.childCount)
                    .map { c.getChildAt(it) }
                    .forEach { setupTouchToHideKeyboard(it) }
        }
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.getOtpButton -> {
                val mobile = mobileNoEditText!!.text.toString()
                // Only an exactly empty string is rejected; whitespace-only input is still sent to
                // the server.
                if(!mobile.equals("", true))
                    checkContactNumber(mobile)
                else
                    AppHelper.utils.showToast(activity!!, AssistHelper.getLocalizedString(activity!!,"ASSIST_ENTER_MOBILE_NUMBER"))
            }

            R.id.cancelButton -> {
                // The cancelled flag is written before dismiss(), and onDismiss then still
                // notifies the host.
                AppPreferences(activity!!).setVerificationDialogCancelled(1)
                dismiss()
            }

            R.id.verifyButton -> {
                // Because the number is read again here, the number that is saved can differ from
                // the one that was sent with Get OTP if the field was edited in between.
                mobileNum = mobileNoEditText!!.text.toString()
                val otpCode = verificationCodeEditText!!.text.toString()
                if(!otpCode.equals("", true))
                    verifyOtp(mobileNum!!, otpCode)
                else
                    AppHelper.utils.showToast(activity!!, AssistHelper.getLocalizedString(activity!!,"ASSIST_ENTER_VERIFICATION_CODE"))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_mobile_verification, container, false)
        val args = arguments
        mobileNum = args!!.getString("mobile_num")
        args.getInt("verification_status")
        mobileNoEditText = view.findViewById<View>(R.id.mobNoEditText) as EditTextFont
        verificationCodeEditText = view.findViewById<View>(R.id.enterVerificationCodeEditText) as EditText
        getOtpButton = view.findViewById<View>(R.id.getOtpButton) as ButtonFont
        verifyButton = view.findViewById<View>(R.id.verifyButton) as ButtonFont
        cancelButton = view.findViewById<View>(R.id.cancelButton) as ButtonFont
        outsideTouch = view.findViewById<View>(R.id.outsideTouch) as ConstraintLayout
        getOtpButton!!.setOnClickListener(this)
        verifyButton!!.setOnClickListener(this)
        cancelButton!!.setOnClickListener(this)

        // Initial display look: the passed number is shown, the cursor is hidden and the edit icon
        // sits in the right drawable slot.
        mobileNoEditText!!.setText(mobileNum)
        mobileNoEditText!!.setCursorVisible(false)
        mobileNoEditText!!.setClickable(true)
        verificationCodeEditText!!.setEnabled(true)
        mobileNoEditText!!.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_edit, 0)

        // Returning false lets the EditText's normal touch handling, such as focus and the
        // keyboard, continue after the cursor is shown.
        verificationCodeEditText!!.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
                verificationCodeEditText!!.setCursorVisible(true)
                return false
            }
        })

        // Runs for every touch event on the field, not only taps, and each one switches it into
        // the editing look.
        mobileNoEditText!!.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
                mobileNoEditText!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                getOtpButton!!.setText(AssistHelper.getLocalizedString(activity!!,"ASSIST_SAVE_AND_GET_OTP"))
                mobileNoEditText!!.setEnabled(true)
                mobileNoEditText!!.setCursorVisible(true)
                return false
            }
        })

        // EditTextFont reports which drawable was tapped; only RIGHT, where ic_edit was placed,
        // switches to editing, the same as touching the field.
        mobileNoEditText!!.setDrawableClickListener(object : EditTextFont.DrawableClickListener{
            override fun onClick(target: EditTextFont.DrawableClickListener.DrawablePosition?) {
                if(target == EditTextFont.DrawableClickListener.DrawablePosition.RIGHT){
                    mobileNoEditText!!.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0)
                    mobileNoEditText!!.setEnabled(true)
                    mobileNoEditText!!.setCursorVisible(true)
                    getOtpButton!!.setText(AssistHelper.getLocalizedString(activity!!,"ASSIST_SAVE_AND_GET_OTP"))
                }
            }
        })

        // Touches on the background layout and its non-text children hide the keyboard and settle
        // the number field's label.
        setupTouchToHideKeyboard(outsideTouch)
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        // The window is sized in onStart because the dialog window exists by then; this makes it
        // full width with its height set by the content.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onSuccess(callbackCode: Int, jsonObject: JSONObject) {
        when(callbackCode){
            // getBoolean throws if "status" is missing, and the catch logs it. On success, the
            // number field goes back to the display look and the code field is enabled to receive
            // the OTP.
            37 -> try{
                DebugLog.logInfo("Check Contact No","-->"+jsonObject)

                if (jsonObject.getBoolean("status")) {
                    AppHelper.utils.showResponseMessage(activity!!,jsonObject)
                    if(mobileNoEditText!!.isEnabled){
                        mobileNoEditText!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit, 0)
                        mobileNoEditText!!.setEnabled(true)
                        mobileNoEditText!!.setCursorVisible(false)
                        getOtpButton!!.setText(AssistHelper.getLocalizedString(activity!!,"ASSIST_GET_OTP")
                        )
                    }
                    verificationCodeEditText!!.setEnabled(true)

                } else {
                    AppHelper.utils.showErrorMessage(activity!!,jsonObject)
                }

            }catch (e:Exception){
                AssistHelper.logException(e)
            }

            38 -> try{
                DebugLog.logInfo("Verify OTP","-->"+jsonObject)

                if (jsonObject.getBoolean("status")) {
                    AppHelper.utils.showResponseMessage(activity!!,jsonObject)
                    // Stores the verified number with flag 1 before closing, so the stored contact
                    // then matches what hideKeyboard compares against.
                    AppPreferences(activity!!).setContactNo(mobileNum!!, 1)
                    dismiss()
                } else {
                    AppHelper.utils.showErrorMessage(activity!!,jsonObject)
                }

            }catch (e:Exception){
                AssistHelper.logException(e)
            }
        }
    }

    override fun onError(callbackCode: Int, error: Throwable) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a host activity that implements DismissListener is told; with any other host the
        // dismissal happens without a notice.
        if (activity is DismissListener) {
            (activity as DismissListener).onDialogDismissed(dialog)
        }
    }
}
