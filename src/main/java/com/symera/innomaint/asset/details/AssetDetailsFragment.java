/*
 * Shows one asset's details as a read-only list. onViewCreated takes the equipment model from the
 * host activity's intent extra "equip_model" and a JSON string from the "json_obj" argument set by
 * Factory.newInstance. It parses the "response" object into assetDetails with Gson, then appends
 * DetailsModel rows to detailsList in a fixed order: basic details, contract details, then
 * specifications. That list goes to a DetailsAdapter on the RecyclerView. assetDetails must be
 * parsed before any add/build method runs, because each one reads it. Any exception during setup
 * is logged, and no adapter is attached.
 */
package com.symera.innomaint.asset.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssetAssistHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.RefreshListBinding;
import com.symera.innomaint.feature.asset.model.AssetDetailsModel;
import com.symera.innomaint.feature.asset.model.AssetEquipmentModel;
import com.symera.innomaint.feature.common.model.DetailsModel;
import com.symera.innomaint.feature.adapter.DetailsAdapter;
import com.symera.innomaint.utils.NullToDashAdapterFactory;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AssetDetailsFragment extends Fragment implements DetailsAdapter.OnItemClickListener {
  /**
   * Used by callers to create instances through newInstance, so the JSON always arrives under the
   * "json_obj" argument key.
   */
  public static final AssetDetailsFragment.Factory Companion = new AssetDetailsFragment.Factory();
  /**
   * Assigned in onViewCreated from the parsed "response" object; null until then, so every row
   * builder depends on that call order.
   */
  private AssetDetailsModel assetDetails;
  private DetailsAdapter detailsAdapter;
  private RefreshListBinding binding;
  private HashMap viewCache;
  /**
   * Outlives view recreation because it is a field. The adapter keeps a reference to this same
   * list, so it is cleared before rebuilding to avoid duplicate rows.
   */
  private final ArrayList<DetailsModel> detailsList = new ArrayList<>();

  /**
   * Adds the section header and general fields. The customer name comes from the intent's
   * equipment model; every other value comes from assetDetails.
   */
  private final void buildBasicDetails(AssetEquipmentModel equipment_model) {
    AssistHelper.Companion assistHelper = AssistHelper.companion;
    String key = "ASSIST_ASSET_DETAILS";
    String headerLabel = assistHelper.getLocalizedString(this.requireActivity(), key);
    String headerValue = assistHelper.getLocalizedString(this.requireActivity(), key);
    // Label and value are the same localized string and the third argument is true, which sets
    // this header row apart from the field rows that follow.
    this.detailsList.add(new DetailsModel(headerLabel, headerValue, true, false));

    String customerLabel = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_CUSTOMER_NAME");
    String companyName = equipment_model.getCompany_name();
    this.detailsList.add(new DetailsModel(customerLabel, companyName, false, false));

    // The five field-key helpers run in this order, so their rows appear between customer name and
    // serial number.
    this.addManufacturerDetail();
    this.addCategoryDetail();
    this.addSubCategoryDetail();
    this.addEquipmentsDetail();
    this.addEquipmentModelDetail();

    String serialLabel = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_SERIAL_NUMBER");
    String serialNumber = this.assetDetails.getSerialnumber();
    this.detailsList.add(new DetailsModel(serialLabel, serialNumber, false, false));

    AppHelper.Utils utils = AppHelper.utils;
    // Optional field: the row is skipped when defaultIfEmpty returns "--", compared ignoring case.
    // Description, installation date, year and location below have no such check and are always
    // added.
    if (!StringsKt.equals(utils.defaultIfEmpty(this.assetDetails.getAsset_reference_number()), "--", true)) {
      String label = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_ASSET_NUMBER");
      String referenceNumber = this.assetDetails.getAsset_reference_number();
      this.detailsList.add(new DetailsModel(label, referenceNumber, false, false));
    }

    if (!StringsKt.equals(utils.defaultIfEmpty(this.assetDetails.getCapacity_rating()), "--", true)) {
      String label = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_CAPACITY_RATING");
      String capacityRating = utils.defaultIfEmpty(this.assetDetails.getCapacity_rating());
      this.detailsList.add(new DetailsModel(label, capacityRating, false, false));
    }

    if (!StringsKt.equals(utils.defaultIfEmpty(this.assetDetails.getCriticality()), "--", true)) {
      String label = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_CRITICALITY");
      String criticality = utils.defaultIfEmpty(this.assetDetails.getCriticality());
      this.detailsList.add(new DetailsModel(label, criticality, false, false));
    }

    String descriptionLabel = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_DESCRIPTION");
    String description = utils.defaultIfEmpty(this.assetDetails.getEquipment_description());
    this.detailsList.add(new DetailsModel(descriptionLabel, description, false, false));

    String installationLabel = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_INSTALLATION_DATE");
    // convertDateFormat is given the patterns yyyy-MM-dd and dd/MM/yyyy. The contract dates use
    // dd-MMM-yyyy instead.
    String installationDate = utils.convertDateFormat(this.assetDetails.getInstallation_date(), "yyyy-MM-dd", "dd/MM/yyyy");
    this.detailsList.add(new DetailsModel(installationLabel, installationDate, false, false));

    String yearLabel = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_YEAR_OF_MANUFACTURING");
    // Concatenating with "" turns the year into a String before defaultIfEmpty is applied.
    String year = utils.defaultIfEmpty("" + this.assetDetails.getYear_of_manufacturing());
    this.detailsList.add(new DetailsModel(yearLabel, year, false, false));

    String locationLabel = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_LOCATION");
    String location = utils.defaultIfEmpty(this.assetDetails.getLocation_name());
    this.detailsList.add(new DetailsModel(locationLabel, location, false, false));

    if (!StringsKt.equals(utils.defaultIfEmpty(this.assetDetails.getBuilding_name()), "--", true)) {
      String label = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_BUILDING");
      String buildingName = this.assetDetails.getBuilding_name();
      this.detailsList.add(new DetailsModel(label, buildingName, false, false));
    }

    if (!StringsKt.equals(utils.defaultIfEmpty(this.assetDetails.getFloor_name()), "--", true)) {
      String label = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_FLOOR");
      String floorName = this.assetDetails.getFloor_name();
      this.detailsList.add(new DetailsModel(label, floorName, false, false));
    }

    if (!StringsKt.equals(utils.defaultIfEmpty(this.assetDetails.getDepartment_name()), "--", true)) {
      String label = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_DEPARTMENT");
      String departmentName = this.assetDetails.getDepartment_name();
      this.detailsList.add(new DetailsModel(label, departmentName, false, false));
    }
  }

  /**
   * Adds the category row only if the category value is not "--" and getFieldKey for this asset
   * type at index 2 is non-empty. That key also serves as the localization key for the label. The
   * manufacturer, sub-category, equipments and model helpers follow the same two checks, with
   * indexes 1, 3, 4 and 5.
   */
  private final void addCategoryDetail() {
    AppHelper.Utils utils = AppHelper.utils;
    if (!StringsKt.equals(utils.defaultIfEmpty(this.assetDetails.getCategory_name()), "--", true)) {
      AssistHelper.Companion assistHelper = AssistHelper.companion;
      Context context = this.requireContext();
      if (!assistHelper.getFieldKey(context, this.assetDetails.getAsset_type(), 2).isEmpty()) {
        String label = assistHelper.getLocalizedString(this.requireActivity(),
                assistHelper.getFieldKey(this.requireActivity(), this.assetDetails.getAsset_type(), 2));
        String categoryName = this.assetDetails.getCategory_name();
        this.detailsList.add(new DetailsModel(label, categoryName, false, false));
      }
    }
  }

  /**
   * The contract type row and the name/start/end rows are gated separately. The type row needs
   * getContractLabel to return something other than "--"; the other three need hasContractDetails,
   * so either group can appear without the other.
   */
  private final void addContractDetails() {
    AssetAssistHelper.Companion assetHelper = AssetAssistHelper.instance;
    String contractType = AssistHelper.companion.getContractLabel(this.requireActivity(), this.assetDetails.getIn_contract_type());
    if (!"--".equals(contractType)) {
      AssistHelper.Companion assistHelper = AssistHelper.companion;
      String label = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_CONTRACT_TYPE");
      this.detailsList.add(new DetailsModel(label, contractType, false, false));
    }

    if (assetHelper.hasContractDetails(this.assetDetails.getIn_contract_type())) {
      AssistHelper.Companion assistHelper = AssistHelper.companion;
      String nameLabel = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_CONTRACT_NAME");
      String contractName = this.assetDetails.getContract_name();
      this.detailsList.add(new DetailsModel(nameLabel, contractName, false, false));

      String startLabel = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_START_DATE");
      AppHelper.Utils utils = AppHelper.utils;
      String startDate = utils.convertDateFormat(this.assetDetails.getContract_start_date(), "yyyy-MM-dd", "dd-MMM-yyyy");
      this.detailsList.add(new DetailsModel(startLabel, startDate, false, false));

      String endLabel = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_END_DATE");
      String endDate = utils.convertDateFormat(this.assetDetails.getContract_end_date(), "yyyy-MM-dd", "dd-MMM-yyyy");
      this.detailsList.add(new DetailsModel(endLabel, endDate, false, false));
    }
  }

  /**
   * Reads response.customfield_data and adds one row per element, using its "label" and "value"
   * strings. A header row is added only when the array is non-empty. A missing key throws a
   * JSONException, which rethrow passes up unwrapped to the catch in onViewCreated; rows added
   * before the failure stay in detailsList.
   */
  private final void addSpecificationDetails(JSONObject jsonObject) {
    try {
      JSONArray customArray = jsonObject.getJSONObject("response").getJSONArray("customfield_data");
      if (customArray.length() > 0) {
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        String headerLabel = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_SPECIFICATIONS");
        String headerValue = assistHelper.getLocalizedString(this.requireActivity(), "ASSIST_SPECIFICATIONS");
        this.detailsList.add(new DetailsModel(headerLabel, headerValue, true, false));
        int length = customArray.length();

        for (int i = 0; i < length; i++) {
          JSONObject specificationJSON = customArray.getJSONObject(i);
          String label = specificationJSON.getString("label");
          String value = specificationJSON.getString("value");
          this.detailsList.add(new DetailsModel(label, value, false, false));
        }
      }
    } catch (Throwable throwable) {
      // Wrapping in "throw" lets the compiler treat this statement as the end of the method,
      // because rethrow never returns normally.
      throw rethrow(throwable);
    }
  }

  private final void addEquipmentModelDetail() {
    AppHelper.Utils utils = AppHelper.utils;
    if (!StringsKt.equals(utils.defaultIfEmpty(this.assetDetails.getEquipment_model_name()), "--", true)) {
      AssistHelper.Companion assistHelper = AssistHelper.companion;
      Context context = this.requireContext();
      if (!assistHelper.getFieldKey(context, this.assetDetails.getAsset_type(), 5).isEmpty()) {
        String label = assistHelper.getLocalizedString(this.requireActivity(),
                assistHelper.getFieldKey(this.requireActivity(), this.assetDetails.getAsset_type(), 5));
        String modelName = this.assetDetails.getEquipment_model_name();
        this.detailsList.add(new DetailsModel(label, modelName, false, false));
      }
    }
  }

  private final void addEquipmentsDetail() {
    AppHelper.Utils utils = AppHelper.utils;
    if (!StringsKt.equals(utils.defaultIfEmpty(this.assetDetails.getEquipments_name()), "--", true)) {
      AssistHelper.Companion assistHelper = AssistHelper.companion;
      Context context = this.requireContext();
      if (!assistHelper.getFieldKey(context, this.assetDetails.getAsset_type(), 4).isEmpty()) {
        String label = assistHelper.getLocalizedString(this.requireActivity(),
                assistHelper.getFieldKey(this.requireActivity(), this.assetDetails.getAsset_type(), 4));
        String equipmentsName = this.assetDetails.getEquipments_name();
        this.detailsList.add(new DetailsModel(label, equipmentsName, false, false));
      }
    }
  }

  private final void addManufacturerDetail() {
    AppHelper.Utils utils = AppHelper.utils;
    if (!StringsKt.equals(utils.defaultIfEmpty(this.assetDetails.getManufacturer_name()), "--", true)) {
      AssistHelper.Companion assistHelper = AssistHelper.companion;
      Context context = this.requireContext();
      if (!assistHelper.getFieldKey(context, this.assetDetails.getAsset_type(), 1).isEmpty()) {
        String label = assistHelper.getLocalizedString(this.requireActivity(),
                assistHelper.getFieldKey(this.requireActivity(), this.assetDetails.getAsset_type(), 1));
        String manufacturerName = this.assetDetails.getManufacturer_name();
        this.detailsList.add(new DetailsModel(label, manufacturerName, false, false));
      }
    }
  }

  private final void addSubCategoryDetail() {
    AppHelper.Utils utils = AppHelper.utils;
    if (!StringsKt.equals(utils.defaultIfEmpty(this.assetDetails.getSub_category()), "--", true)) {
      AssistHelper.Companion assistHelper = AssistHelper.companion;
      Context context = this.requireContext();
      if (!assistHelper.getFieldKey(context, this.assetDetails.getAsset_type(), 3).isEmpty()) {
        String label = assistHelper.getLocalizedString(this.requireActivity(),
                assistHelper.getFieldKey(this.requireActivity(), this.assetDetails.getAsset_type(), 3));
        String subCategory = this.assetDetails.getSub_category();
        this.detailsList.add(new DetailsModel(label, subCategory, false, false));
      }
    }
  }

  /**
   * Empties viewCache only when it has been allocated, so calling this with a null cache does
   * nothing.
   */
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  // Detail rows are not clickable.
  @Override
  public void onItemClick(int position, View view) {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates fragment_recyclerview and casts it to RefreshListBinding; the binding must exist
    // before onViewCreated reads swipeRefresh and rvView.
    ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false);
    this.binding = (RefreshListBinding) inflated;
    return this.binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after the superclass teardown, so any cached views are dropped together with the
    // destroyed view.
    this.clearViewCache();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      Activity activity = this.getActivity();
      Intent intent;
      AssetEquipmentModel assetEquipment;
      // Without an activity or intent, assetEquipment stays null and the null check below ends
      // setup.
      if (activity != null && (intent = activity.getIntent()) != null) {
        assetEquipment = (AssetEquipmentModel) intent.getParcelableExtra("equip_model");
      } else {
        assetEquipment = null;
      }

      if (assetEquipment == null) {
        // Thrown NullPointerExceptions here and below are caught at the end of this method and
        // logged, so a missing extra or missing arguments leave an empty screen instead of a
        // crash.
        throw new NullPointerException();
      }

      Bundle arguments = this.getArguments();
      if (arguments == null) {
        throw new NullPointerException();
      }

      String jsonObj = arguments.getString("json_obj");
      if (jsonObj == null) {
        // "{}" has no "response" key, so getJSONObject below throws and the failure is logged the
        // same way.
        jsonObj = "{}";
      }

      JSONObject jsonObject = new JSONObject(jsonObj);
      GsonBuilder gsonBuilder = new GsonBuilder();
      // The factory is registered before create(), so it takes part in deserializing every field
      // of the model.
      gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
      Object parsed = gsonBuilder.create()
              .fromJson(jsonObject.getJSONObject("response").toString(), new AssetDetailsTypeToken().getType());
      this.assetDetails = (AssetDetailsModel) parsed;

      SwipeRefreshLayout swipeRefresh = this.binding.swipeRefresh;
      // Disabled because this screen has no refresh action.
      swipeRefresh.setEnabled(false);
      RecyclerView recyclerView = this.binding.rvView;
      recyclerView.setLayoutManager(new LinearLayoutManager(this.requireActivity()));
      // Cleared before rebuilding so that recreating the view, with the fragment instance kept,
      // does not append a second copy of every row.
      this.detailsList.clear();
      // Order sets the on-screen order: basic rows, then contract rows, then specifications.
      this.buildBasicDetails(assetEquipment);
      this.addContractDetails();
      this.addSpecificationDetails(jsonObject);
      // Passes this as the click listener; onItemClick does nothing, so rows do not react to taps.
      this.detailsAdapter = new DetailsAdapter(this.detailsList, this);
      this.binding.rvView.setAdapter(this.detailsAdapter);
    } catch (Exception exception) {
      AssistHelper.companion.logException(exception);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
    // The cast to the type parameter is erased at runtime, so the original throwable is thrown
    // unchanged and callers need no throws clause for checked exceptions.
    throw (T) ex;
  }

  public static final class Factory {
    /**
     * Private, so the only instance is the static Companion field.
     */
    private Factory() {
    }

    /**
     * Stores the raw JSON string so that a recreated fragment gets the same input back from its
     * arguments.
     */
    public final AssetDetailsFragment newInstance(String jsonObject) {
      AssetDetailsFragment detailsFragment = new AssetDetailsFragment();
      Bundle args = new Bundle();
      args.putString("json_obj", jsonObject);
      detailsFragment.setArguments(args);
      return detailsFragment;
    }
  }
}
