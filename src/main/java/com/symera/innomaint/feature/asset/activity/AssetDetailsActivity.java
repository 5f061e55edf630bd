/*
 * Shows one asset's detail screen: onCreate reads the asset, equipment and manuals from the
 * launching Intent, fills the header, then setupTabs asks AssetViewModel for counts keyed by the
 * equipment id and builds the tab pager when the answer arrives. A click on create ticket checks
 * the customer or location id for the user's role, then opens either self-diagnosis or ticket
 * raising for a result, passing the JSON from buildSearchData. A successful result from that flow
 * ends this screen with RESULT_OK. assetModel, assetEquipmentModel and requestJson must be set
 * before setupTabs runs, because its request and observer read them.
 */
package com.symera.innomaint.feature.asset.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssetAssistHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TabsPagerAdapter;
import com.symera.innomaint.bean.TabsBean;
import com.symera.innomaint.databinding.AssetDetailsScreenBinding;
import com.symera.innomaint.feature.asset.model.AssetEquipmentModel;
import com.symera.innomaint.feature.asset.model.AssetManualsModel;
import com.symera.innomaint.feature.asset.model.AssetModel;
import com.symera.innomaint.feature.common.activity.AssetManualsActivity;
import com.symera.innomaint.asset.details.AssetDetailsFragment;
import com.symera.innomaint.asset.details.AssetHistoryFragment;
import com.symera.innomaint.asset.details.AssetInstalledDocFragment;
import com.symera.innomaint.asset.details.AssetSpareFragment;
import com.symera.innomaint.asset.viewmodel.AssetViewModel;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.image_utils.ImageUtils;
import com.symera.innomaint.utils.location.LocationUpdateListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssetDetailsActivity extends LocationUpdateListener implements View.OnClickListener {

    private AssetViewModel assetViewModel;
    private TabsPagerAdapter pagerAdapter;
    private AssetDetailsScreenBinding assetDetailsScreenBinding;
    private AssetModel assetModel;
    private AssetEquipmentModel assetEquipmentModel;
    /**
     * Starts empty and is replaced in onCreate by the "manuals" extra; it is what the documents
     * click hands to AssetManualsActivity.
     */
    private ArrayList<AssetManualsModel> manuals;
    /**
     * Holds only the equipment "id" put in onCreate; it is the body of the count request in
     * setupTabs.
     */
    private JSONObject requestJson;


    public AssetDetailsActivity() {
        this.manuals = new ArrayList<>();
        this.requestJson = new JSONObject();
    }

    /**
     * Builds {"searchdata":{...}} from the equipment and model fields, with assign_to_me always
     * false. It dereferences both models, so it relies on onCreate having set them.
     */
    private JSONObject buildSearchData() {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("tracebility_id",assetEquipmentModel.getFk_equipment_traceability_id());
            jsonObject.put("serial_name",assetEquipmentModel.getSerialnumber());
            jsonObject.put("model",assetModel.getEquipments_model_id());
            jsonObject.put("model_name",assetModel.getEquipment_model_name());
            jsonObject.put("is_movable",assetEquipmentModel.is_movable());
            jsonObject.put("is_running",assetEquipmentModel.is_running());
            jsonObject.put("asset_type",assetModel.getAsset_type());
            jsonObject.put("assign_to_me",false);

            return new JSONObject().put("searchdata",jsonObject);
        } catch (JSONException e) {
            // put can throw a checked JSONException; sneakyThrow rethrows it unchanged, so the
            // method needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    private void setupTabs() {
        // The observer runs on each emission of the returned LiveData, and every run builds a new
        // adapter and tab set from the response.
        assetViewModel.requestAssetCount(this, requestJson).observe(this, new Observer<JSONObject>() {
            @Override
            public final void onChanged(JSONObject t) {
                final ArrayList<TabsBean> tabList = new ArrayList<>();
                // The count response is passed as a string to the general tab and, when present,
                // the spare parts tab; the other two tabs take no data.
                tabList.add(new TabsBean(AssetDetailsFragment.Companion.newInstance(t.toString()), AssistHelper.Companion.getLocalizedString(AssetDetailsActivity.this, "ASSIST_GENERAL")));
                // The spare parts tab is added only when isStatusOne accepts the asset type, so
                // there are four tabs (General, Spare Parts, Installed Documents, History) or
                // three without Spare Parts.
                if (AssetAssistHelper.Companion.isStatusOne(assetModel.getAsset_type())) {
                    tabList.add(new TabsBean(AssetSpareFragment.Factory.newInstance(t.toString()), AssistHelper.Companion.getLocalizedString(AssetDetailsActivity.this, "ASSIST_SPARE_PARTS")));
                }
                tabList.add(new TabsBean(AssetInstalledDocFragment.Companion.newInstance(), AssistHelper.Companion.getLocalizedString(AssetDetailsActivity.this, "ASSIST_INSTALLED_DOCUMENTS")));
                tabList.add(new TabsBean(AssetHistoryFragment.Companion.newInstance(), AssistHelper.Companion.getLocalizedString(AssetDetailsActivity.this, "ASSIST_HISTORY")));
                pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), tabList, AssetDetailsActivity.this, false);
                // The offscreen limit equals the page count (3 or 4), so each tab's fragment stays
                // created while the user switches tabs.
                assetDetailsScreenBinding.viewpager.setOffscreenPageLimit(pagerAdapter.getCount());
                assetDetailsScreenBinding.viewpager.setAdapter(pagerAdapter);
                // setupWithViewPager creates one tab per adapter page, which must happen before
                // the loop below replaces their views.
                assetDetailsScreenBinding.tabs.setupWithViewPager(assetDetailsScreenBinding.viewpager);
                assetDetailsScreenBinding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                // getTabAt cannot return null here because i stays below the tab count just
                // created.
                for (int count = assetDetailsScreenBinding.tabs.getTabCount(), i = 0; i < count; ++i) {
                    final TabLayout.Tab tab = assetDetailsScreenBinding.tabs.getTabAt(i);
                    tab.setCustomView(pagerAdapter.createTabView(i));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 508 is the request code used when the ticket flow starts below.
        if (resultCode == Activity.RESULT_OK && requestCode == 508) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(final View view) {
        // A null view gives a null id, which falls through both checks below and does nothing.
        final Integer viewId = (view != null) ? Integer.valueOf(view.getId()) : null;
        if (viewId == null || viewId != R.id.txt_create_ticket) {
            if (viewId != null && viewId == R.id.txt_user_manuals) {
                final Intent intent = new Intent(this, AssetManualsActivity.class);
                intent.putExtra("asset_manuals", manuals);
                startActivity(intent);
            }
        } else {
            // Type-three roles need a customer location and others need a customer; an id of 0
            // counts as unset, so a toast is shown and no screen is started.
            if (AssistHelper.Companion.isTypeThreeRole(this)) {
                if (assetEquipmentModel.getFk_customers_locations_id() == 0) {
                    AppHelper.Utils.showToast(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_NO_USERS_FOUND"));
                    return;
                }
            }else {
                if (assetEquipmentModel.getFk_customers_id() == 0) {
                    AppHelper.Utils.showToast(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_NO_USERS_FOUND"));
                    return;
                }
            }

            Intent ticketIntent;
            // Self-diagnosis is chosen only if diagnosis is enabled in preferences, the equipment
            // is not a measuring type and isTypeOne accepts the asset type. Otherwise RaiseTickets
            // opens with self_diagnosis false, and both targets get the same search JSON.
            if (new AppPreferences(this).isDiagnosisEnabled() && !assetEquipmentModel.getMeasuring_equipment_type() && AssistHelper.Companion.isTypeOne(assetModel.getAsset_type())) {
                ticketIntent = new Intent(this, SelfDiagnosisActivity.class).putExtra("json_data", buildSearchData().toString());
            }
            else {
                ticketIntent = new Intent(this, RaiseTickets.class);
                ticketIntent.putExtra("json_data", buildSearchData().toString());
                ticketIntent.putExtra("self_diagnosis", false);
            }
            // Started for a result with 508, so onActivityResult can recognise the answer.
            startActivityForResult(ticketIntent, 508);
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        // The try only exists for the checked JSONException from requestJson.put below.
        try {
            super.onCreate(bundle);
            setShowToolbar(true);
            setTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_ASSET_DETAILS"));
            this.assetDetailsScreenBinding = DataBindingUtil.setContentView(this, R.layout.asset_details_screen);
            // NewInstanceFactory.create makes a new AssetViewModel directly, not one stored for
            // the activity, so it does not outlive a configuration change.
            this.assetViewModel = new ViewModelProvider.NewInstanceFactory().create(AssetViewModel.class);
            final Intent intent = getIntent();
            AssetModel assetModel = null;
            // Each extra falls back to an empty default, so the rest of the screen never handles a
            // null model or list.
            if (intent != null) {
                assetModel = intent.getParcelableExtra("asset_model");
            }
            if (assetModel == null) {
                // Missing extra: use a model with all default values
                assetModel = new AssetModel();
            }
            this.assetModel = assetModel;
            AssetEquipmentModel assetEquipmentModel = null;
            if (intent != null) {
                assetEquipmentModel = intent.getParcelableExtra("equip_model");
            }
            if (assetEquipmentModel == null) {
                assetEquipmentModel = new AssetEquipmentModel();
            }
            this.assetEquipmentModel = assetEquipmentModel;
            ArrayList<AssetManualsModel> manuals = null;
            if (intent != null) {
                manuals = intent.getParcelableArrayListExtra("manuals");
            }
            if (manuals == null) {
                manuals = new ArrayList<>();
            }
            this.manuals = manuals;
            ImageUtils.loadImage(this.assetModel.getEquipment_model_image(), assetDetailsScreenBinding.imgAsset);
            assetDetailsScreenBinding.txtAssetName.setText(this.assetModel.getEquipments_name());
            final String manufacturerLabel = AssistHelper.Companion.getLocalizedString(this, "ASSIST_MANUFACTURER");
            String manufacturerText;
            // The name is compared with "--" after defaultIfEmpty. Both branches fill
            // details_concat with the label and a value, the second with "--" itself. For example,
            // a name "Pump 1" gives the template filled with the label and "Pump 1".
            if (!Intrinsics.areEqual(AppHelper.Utils.defaultIfEmpty(this.assetModel.getManufacturer_name()), "--")) {
                final String template = this.getResources().getString(R.string.details_concat);
                final Object[] args = {manufacturerLabel, this.assetModel.getManufacturer_name()};
                // Arrays.copyOf hands format a copy of args as its varargs, giving the same result
                // as passing args.
                manufacturerText = String.format(template, Arrays.copyOf(args, args.length));
            }
            else {
                final String template = this.getResources().getString(R.string.details_concat);
                final Object[] args = { manufacturerLabel, "--" };
                manufacturerText = String.format(template, Arrays.copyOf(args, args.length));
            }
            assetDetailsScreenBinding.txtManufacturer.setText(manufacturerText);
            final String serialLabel = AssistHelper.Companion.getLocalizedString(this, "ASSIST_SERIAL_NUMBER");
            final String template = this.getResources().getString(R.string.details_concat);
            // The serial number is formatted as it is, with no "--" fallback as the manufacturer
            // has.
            final Object[] serialArgs = {serialLabel, this.assetEquipmentModel.getSerialnumber()};
            final String serialText = String.format(template, Arrays.copyOf(serialArgs, serialArgs.length));
            assetDetailsScreenBinding.txtAssetId.setText(serialText);
            assetDetailsScreenBinding.txtCreateTicket.setText(AssistHelper.Companion.getLocalizedString(this, "ASSIST_CREATE_TICKET"));
            assetDetailsScreenBinding.txtCreateTicket.setOnClickListener(this);
            // The documents button gets a click listener only when needsWarrantyPrompt is true;
            // otherwise it is hidden and the manuals branch of onClick cannot be reached.
            if (AssetAssistHelper.Companion.needsWarrantyPrompt(this, this.assetModel.getAsset_type())) {
                assetDetailsScreenBinding.txtUserManuals.setVisibility(View.VISIBLE);
                assetDetailsScreenBinding.txtUserManuals.setText(AssistHelper.Companion.getLocalizedString(this, "ASSIST_DOCUMENTS"));
                assetDetailsScreenBinding.txtUserManuals.setOnClickListener(this);
            }
            else {
                assetDetailsScreenBinding.txtUserManuals.setVisibility(View.GONE);
            }
            // The id must be in requestJson before setupTabs sends it.
            this.requestJson.put("id", this.assetEquipmentModel.getId());
            this.setupTabs();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged. No RuntimeException is ever returned; the return type only lets callers write
        // throw sneakyThrow(e) so the compiler treats that branch as ended.
        throw (T) thrown;
    }
}
