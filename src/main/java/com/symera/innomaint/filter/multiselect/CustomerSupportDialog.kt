/*
 * Shows a bottom sheet with two support contacts, WhatsApp and e-mail, listed by a
 * SelectImageAdapter that reports clicks back to onImageClick. onCreateView adds the
 * expand-on-show listener and inflates the binding, and onViewCreated then builds the two-item
 * list, sets the localized title and wires the close area. The id of the clicked item picks the
 * action: 1 opens a WhatsApp chat with the stored support phone, and 2 opens a mailto view for the
 * stored support email. When no app can handle the intent, the failure is logged; the WhatsApp
 * path also shows a toast.
 */
package com.symera.innomaint.filter.multiselect

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.CustomerSupportLayoutBinding
import com.symera.innomaint.feature.adapter.SelectImageAdapter
import com.symera.innomaint.feature.common.model.SelectImageModel
import com.symera.innomaint.utils.AppPreferences
import java.net.URLEncoder

/**
 * Serves as its own image-click and view-click listener; the close listener defaults to null.
 */
class CustomerSupportDialog(private val myDialogCloseListener: DialogCloseListener? = null) : BottomSheetDialogFragment(),
    SelectImageAdapter.OnSelectImageClickListener, View.OnClickListener {

    private lateinit var customerSupportAdapter : SelectImageAdapter
    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle calls later.
     */
    private lateinit var customerSupportLayoutBinding : CustomerSupportLayoutBinding

    /**
     * Builds an api.whatsapp.com send link, restricts the intent to the com.whatsapp package, and
     * starts it only if an activity resolves; otherwise the user sees a localized not-installed
     * toast.
     */
    private fun openWhatsApp() {
        val pm = requireActivity().packageManager
        val intent = Intent(Intent.ACTION_VIEW)

        try {
            val url: String

            // The stored phone goes into the URL unencoded, right after "+"; only the text
            // parameter passes through URLEncoder.
            url = "https://api.whatsapp.com/send?phone=+" +
                AppPreferences(requireActivity()).getSupportPhone() + "&text=" + URLEncoder.encode(
                "",
                "UTF-8"
            )

            intent.setPackage("com.whatsapp")
            intent.data = Uri.parse(url)
            if (intent.resolveActivity(pm) != null) {
                startActivity(intent)
            } else {
                AppHelper.utils.showToast(requireActivity(), AssistHelper.getLocalizedString(requireActivity(),"ASSIST_WHATSAPP_NOT_INSTALLED"))
            }
        } catch (e: Exception) {
            // Any exception here, whether from reading preferences or from starting the activity,
            // gets the same toast and is also logged.
            AppHelper.utils.showToast(requireActivity(), AssistHelper.getLocalizedString(requireActivity(),"ASSIST_WHATSAPP_NOT_INSTALLED"))
            AssistHelper.logException(e)
        }

    }

    /**
     * Only the close area is handled; other ids, or a null view, do nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.cl_close_layout ->{
                dismiss()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val bottomSheet = dialog
        // dialog already exists when onCreateView runs, so attaching the listener here takes
        // effect before the first show and makes the sheet open expanded.
        bottomSheet?.setOnShowListener(CustomerSupportExpandListener)

        // attachToParent is false because the fragment attaches the returned root view itself.
        customerSupportLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.customer_support_layout,
            container, false)

        return customerSupportLayoutBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Type of the optional constructor listener; it declares no methods.
     */
    interface DialogCloseListener {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is rebuilt on each view creation, so after recreation it shows the same two
        // entries again.
        val selectImageList = ArrayList<SelectImageModel>()

        // Ids must match the branches in onImageClick.
        selectImageList.add(SelectImageModel(1, "WhatsApp", ContextCompat.getDrawable(requireContext(), R.drawable.ic_new_call)))
        // Only this label is localized; the WhatsApp entry uses a fixed string.
        selectImageList.add(SelectImageModel(2,
            AssistHelper.getLocalizedString(requireActivity(),"ASSIST_MAIL"),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_email_icon)))

        customerSupportLayoutBinding.txtCustomerSupport.text = AssistHelper.getLocalizedString(requireActivity(),"ASSIST_CUSTOMER_SUPPORT")

        customerSupportLayoutBinding.inLayout.rvView.layoutManager = LinearLayoutManager(requireActivity())

        customerSupportAdapter = SelectImageAdapter(selectImageList, this)
        customerSupportLayoutBinding.inLayout.rvView.adapter = customerSupportAdapter

        // The entries are built locally and never reloaded, so any spinner is cleared and
        // pull-to-refresh is turned off.
        customerSupportLayoutBinding.inLayout.swipeRefresh.isRefreshing = false
        customerSupportLayoutBinding.inLayout.swipeRefresh.isEnabled = false
        customerSupportLayoutBinding.clCloseLayout.setOnClickListener(this)

    }

    /**
     * Dispatches on the ids assigned in onViewCreated; any other id is ignored.
     */
    override fun onImageClick(selectImageModel: SelectImageModel, view: View) {
        when(selectImageModel.id){

            1 -> {
                openWhatsApp()
            }

            2 -> {
                // Opens a mailto URI with the stored support email, a fixed "Support Team" subject
                // and an empty body.
                val addresses = "mailto:"+ AppPreferences(requireActivity()).getSupportEmail()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(addresses))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Support Team")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                // Only ActivityNotFoundException is caught, and it is logged with no toast, unlike
                // the WhatsApp path.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AssistHelper.logException(e)
                }

            }


        }
    }

}
