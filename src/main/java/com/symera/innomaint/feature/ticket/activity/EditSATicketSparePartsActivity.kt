/*
 * Lets the user edit the quantity and unit cost of one already chosen spare part and hands the new
 * values back to the calling screen. onCreate fills the form from the "spare_selected" extra. It
 * attaches watchers so that every edit to either field reruns computeCostEstimation, keeping the
 * costEstimation view current. onClick validates both fields, puts qty, price, total and position
 * on the launching intent, and finishes with RESULT_OK.
 */
package com.symera.innomaint.feature.ticket.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.AddSparePartsBinding
import com.symera.innomaint.feature.ticket.model.SparePartsModell
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.image_utils.ImageUtils
import com.symera.innomaint.utils.views.EditTextFont
import com.symera.innomaint.utils.views.TextViewFont

class EditSATicketSparePartsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: AddSparePartsBinding
    /**
     * Row index received as "selected_pos" (default 0) and returned unchanged as the string extra
     * "position".
     */
    private var position: Int = 0
    private lateinit var spareSelected: SparePartsModell

    /**
     * Shows quantity times unit cost through the double_string_concat format, so "3" and "2.5"
     * give 7.5 formatted. If either text is empty, the estimate reads "0".
     */
    private fun computeCostEstimation(qty: String, cost: String) {
        if (cost.isNotEmpty() && qty.isNotEmpty()) {

            val total = getString(R.string.double_string_concat).format(
                (AppHelper.parseDoubleOrZero(qty) * AppHelper.parseDoubleOrZero(cost))
            )
            findViewById<TextViewFont>(R.id.costEstimation)!!.text = total
        } else {
            findViewById<TextViewFont>(R.id.costEstimation)!!.text = 0.toString()
        }

    }

    override fun onClick(v: View?) {
        var msg = "ASSIST_ENTER_THE_QUANTITY"

        // The quantity must be a whole number above zero, otherwise the quantity message is shown;
        // the cost is checked only after that.
        if (findViewById<EditTextFont>(R.id.spareQuanitity)!!.text.toString().trim() != "" && (
                findViewById<EditTextFont>(R.id.spareQuanitity)!!.text.toString().trim().toIntOrNull() ?: 0) > 0
        ) {

            if (findViewById<EditTextFont>(R.id.unitCost)!!.text.toString().trim() != "" && findViewById<EditTextFont>(
                    R.id.unitCost)!!.text.toString().trim().toDouble() > 0
            ) {

                // The results go on the launching intent itself, which setResult hands back to the
                // caller.
                intent.putExtra("qty", findViewById<EditTextFont>(R.id.spareQuanitity)!!.text.toString().trim())

                intent.putExtra("price", findViewById<EditTextFont>(R.id.unitCost)!!.text.toString().trim())

                // The total is whatever computeCostEstimation last wrote and is not recomputed
                // here.
                intent.putExtra("total", findViewById<TextViewFont>(R.id.costEstimation)!!.text.toString().trim())

                msg = position.toString().trim()
                intent.putExtra("position", msg)
                setResult(Activity.RESULT_OK, intent)
                finish()
                return

            } else
                msg = "ASSIST_ENTER_THE_COST"
        }

        // Reached only when a check fails, with msg naming the field that failed.
        AppHelper.showToast(this, AssistHelper.getLocalizedString(this, msg))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowToolbar(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_EDIT_SPARE_PARTS")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_sa_spare_parts)

        position = intent.getIntExtra("selected_pos", 0)

        // Falls back to an empty SparePartsModell when no "spare_selected" extra was passed.
        spareSelected = if (intent.getParcelableExtra<SparePartsModell>("spare_selected") != null) intent.getParcelableExtra("spare_selected")!! else SparePartsModell()

        // The part itself cannot be changed here, only its quantity and cost.
        findViewById<TextView>(R.id.auto_textview_spare)!!.apply {
            isClickable = false
            isEnabled = false
        }

        binding.cvBtnRequest.visibility = View.VISIBLE

        binding.btnRequest.setOnClickListener(this)

        binding.btnRequest.text = AssistHelper.getLocalizedString(this, "ASSIST_UPDATE")

        // Each watcher pairs its own new text with the other field's current text, so an edit to
        // either field refreshes the estimate.
        findViewById<EditTextFont>(R.id.spareQuanitity)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                computeCostEstimation("" + s, binding.unitCost.text.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })

        findViewById<EditTextFont>(R.id.unitCost)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                computeCostEstimation(binding.spareQuanitity.text.toString(), "" + s)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        ImageUtils.loadImage(spareSelected.equipment_spareparts_image, findViewById<ImageView>(R.id.sparepart_image))
        findViewById<TextView>(R.id.auto_textview_spare)!!.text = spareSelected.spareparts_name
        // The watchers are already attached, so these setText calls also fill the estimate when
        // the screen opens. "%.0f" shows the stored quantity without decimals, so 2.0 becomes "2".
        findViewById<EditTextFont>(R.id.spareQuanitity)!!.setText(String.format("%.0f", spareSelected.requested_quantity))
        findViewById<EditTextFont>(R.id.unitCost)!!.setText(
            getString(R.string.double_string_concat).format(
                spareSelected.per_unit_cost
            )
        )

    }

}
