/*
 * Shows the spare parts of an asset as a two-column grid and opens a detail bottom sheet for a
 * tapped part. newInstance stores a JSON string in the arguments. onViewCreated reads it back,
 * parses its "response"."spareparts" array with Gson into spareList, and either fills the grid or
 * shows the no-result text. Tapping a grid item reaches onItemClick, which builds the sheet as a
 * list of label/value rows. The sheet reads assetModel, which is taken from the host activity's
 * intent in onViewCreated before any item can be tapped.
 */
package com.symera.innomaint.asset.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.symera.innomaint.R
import com.symera.innomaint.asset.list.SparePartsAdapter
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.BottomSheetAssetSpareItemBinding
import com.symera.innomaint.databinding.FragmentRecyclerviewBinding
import com.symera.innomaint.feature.adapter.DetailsAdapter
import com.symera.innomaint.feature.asset.model.AssetModel
import com.symera.innomaint.feature.asset.model.AssetSpareModel
import com.symera.innomaint.feature.common.model.DetailsModel
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.DatabaseUtils
import com.symera.innomaint.utils.image_utils.ImageUtils
import org.json.JSONObject

class AssetSpareFragment : Fragment(), SparePartsAdapter.SparePartClickListener {

    /**
     * Assigned in onCreateView and first read in onViewCreated, so it is never used before
     * inflation.
     */
    private lateinit var fragmentRecyclerviewBinding: FragmentRecyclerviewBinding
    /**
     * Assigned in onViewCreated; showSpareBottomSheet reads its asset_type to decide on the
     * manufacturer row.
     */
    private lateinit var assetModel: AssetModel

    /**
     * Replaced wholesale by the parsed list; the adapter receives this same list instance.
     */
    private var spareList: ArrayList<AssetSpareModel> = ArrayList()

    /**
     * Called by SparePartsAdapter for a tapped grid item.
     */
    override fun onItemClick(view: View, assetSpareModel: AssetSpareModel) {
        showSpareBottomSheet(assetSpareModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentRecyclerviewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return fragmentRecyclerviewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        // The JSON must hold a "response" object with a "spareparts" array, because org.json's
        // getJSONObject and getJSONArray throw JSONException when a key is absent.
        val jsonObject = JSONObject(bundle?.getString("json_obj") ?: "{}")
        val intent = activity?.intent
        // Falls back to an empty AssetModel when there is no activity, intent or extra.
        assetModel = intent?.getParcelableExtra<AssetModel>("asset_model") ?: AssetModel()

        val builder = GsonBuilder()
        // The factory is registered before create(), so it applies to every type this Gson
        // instance reads.
        builder.registerTypeAdapterFactory(NullToDashAdapterFactory())
        val gson = builder.create()
        // The type token keeps the generic ArrayList<AssetSpareModel?> type, so Gson builds
        // AssetSpareModel elements rather than generic maps.
        spareList = gson.fromJson(jsonObject.getJSONObject("response").getJSONArray("spareparts").toString(),
            SpareListTypeToken().type)

        // The list comes only from the arguments, so pull-to-refresh is turned off.
        fragmentRecyclerviewBinding.swipeRefresh.isEnabled = false
        // An empty array hides the grid and shows txtNoResult instead.
        if (spareList.isNotEmpty()) {
            val layoutManager = GridLayoutManager(activity, 2)
            fragmentRecyclerviewBinding.rvView.layoutManager = layoutManager
            fragmentRecyclerviewBinding.rvView.adapter = SparePartsAdapter(spareList, this)
            fragmentRecyclerviewBinding.rvView.visibility = View.VISIBLE
            fragmentRecyclerviewBinding.txtNoResult.visibility = View.GONE
        } else {
            fragmentRecyclerviewBinding.rvView.visibility = View.GONE
            fragmentRecyclerviewBinding.txtNoResult.visibility = View.VISIBLE
        }
    }

    private fun showSpareBottomSheet(spare: AssetSpareModel) {
        // Inflated with no parent because the dialog becomes its container through setContentView.
        val assetSpareItemBinding = DataBindingUtil.inflate<BottomSheetAssetSpareItemBinding>(
            layoutInflater, R.layout.bottom_sheet_asset_spare_item, null, false
        )
        val dialog = BottomSheetDialog(requireActivity())
        dialog.setContentView(assetSpareItemBinding.root)
        // Must be set before show() so that the sheet opens fully expanded rather than at its peek
        // height.
        dialog.setOnShowListener(ShowListener)
        assetSpareItemBinding.btnClose.setOnClickListener(CancelClickListener(dialog))
        assetSpareItemBinding.spareDetails.txtLabel.text =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SPARE_PARTS_DETAILS")
        ImageUtils.loadImage(spare.spareparts_image, assetSpareItemBinding.spareImage)


        assetSpareItemBinding.rvSpareDetails.layoutManager = LinearLayoutManager(activity)
        val detailsList = ArrayList<DetailsModel>()
        detailsList.add(
            DetailsModel(
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SPARE_ID"),
                spare.spareparts_id, false
            )
        )
        detailsList.add(
            DetailsModel(
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SPARE_NAME"),
                spare.spareparts_name, false
            )
        )
        detailsList.add(
            DetailsModel(
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SPARE_ID"),
                spare.spareparts_id, false
            )
        )

        // Both isFieldRequired and getFieldKey receive the same asset type and field index 1, so
        // the row's presence and its label refer to the same field.
        val isManufacturerRequired = AssistHelper.isFieldRequired(
            requireActivity(),
            assetModel.asset_type, 1
        )

        if (isManufacturerRequired) {
            detailsList.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(
                        requireActivity(), AssistHelper.getFieldKey(
                            requireActivity(), assetModel
                                .asset_type, 1
                        )
                    ),
                    AppHelper.utils.defaultIfEmpty(spare.manufacturer)
                )
            )
        }

        // The row is added only for a non-empty category; ignoring case has no effect when
        // comparing with an empty string.
        if (!spare.category.equals("", true)) {
            detailsList.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(requireActivity(), "ASSIST_CATEGORY"),
                    spare.category
                )
            )
        }

        if (!spare.sub_category.equals("", true)) {
            detailsList.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SUB_CATEGORY"),
                    spare.sub_category
                )
            )
        }
        // Concatenating with an empty string turns the stock value into display text.
        detailsList.add(
            DetailsModel(
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_CURRENT_QUANTITY"),
                "" + spare.stock
            )
        )
        detailsList.add(
            DetailsModel(
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_RE_ORDER_LEVEL"),
                "" + spare.reorderstock
            )
        )
        // The value is the currency label, a space, then the raw price, so the price is not
        // rounded here.
        detailsList.add(
            DetailsModel(
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_UNIT_PRICE"),
                DatabaseUtils.getLookUpLabel(
                    requireActivity(),
                    LookupKeys.INSTANCE.currencyType, AppPreferences(requireActivity()).decimalPlaces().toString()
                ) + " " + spare.spareparts_price

            )
        )

        // SpareItemClickListener ignores taps, so the detail rows do nothing when pressed.
        assetSpareItemBinding.rvSpareDetails.adapter = DetailsAdapter(detailsList, SpareItemClickListener())

        // Tapping the image hands spareparts_image to AssistHelper.openAttachment.
        assetSpareItemBinding.spareImage.setOnClickListener {
            AssistHelper.openAttachment(requireActivity(), spare.spareparts_image, 1)
        }
        dialog.show()
    }

    /**
     * A no-op row listener that DetailsAdapter requires.
     */
    class SpareItemClickListener : DetailsAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {}
    }

    /** Expands the bottom sheet fully once it is shown. */
    private object ShowListener : DialogInterface.OnShowListener {
        /**
         * Runs after the dialog is shown, when the Material container view exists and can be
         * found.
         */
        override fun onShow(di: DialogInterface?) {
            // The cast holds because this listener is only attached to a BottomSheetDialog in
            // showSpareBottomSheet.
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // design_bottom_sheet is the container id used by Material's BottomSheetDialog; the !!
            // throws if the view is not found.
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Holds the dialog it closes, so each sheet gets its own instance.
     */
    private class CancelClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            // cancel() notifies any cancel listener and then dismisses the dialog.
            dialog.cancel()
        }
    }


    /** SpareListTypeToken to get spare list */
    class SpareListTypeToken : TypeToken<ArrayList<AssetSpareModel?>?>()

    companion object Factory {
        /**
         * The JSON is stored under "json_obj", the key onViewCreated reads, so both sides must use
         * the same key.
         */
        fun newInstance(jsonObject: String): AssetSpareFragment {
            val fragment = AssetSpareFragment()
            val bundle = Bundle()
            bundle.putString("json_obj", jsonObject)
            fragment.arguments = bundle
            return fragment
        }
    }
}
