/*
 * Shows one spare part handed over by the launching screen, then fetches how its stock is spread
 * and shows everything in one scrolling list. onCreate builds fixed detail rows from the intent's
 * bean. It then requests stock info for the bean's id through the view model. When the response
 * arrives, it parses the location and user stock arrays into model lists and chains them with the
 * detail rows into one ConcatAdapter. The options menu opens the stock log screen for the same
 * bean.
 */
package com.symera.innomaint.feature.spare_parts_stock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.bean.GeneralDetailItem;
import com.symera.innomaint.databinding.SpareStockDetailBinding;
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockLocationModel;
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockModel;
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockTechnicianModel;
import com.symera.innomaint.spare_parts_stock.adapter.GeneralDetailsAdapter;
import com.symera.innomaint.spare_parts_stock.adapter.SpareStockLocationAdapter;
import com.symera.innomaint.spare_parts_stock.adapter.SpareStockTechnicianAdapter;
import com.symera.innomaint.sparestock.viewmodel.SpareStockViewModel;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.DebugLog;
import com.symera.innomaint.utils.image_utils.ImageUtils;
import com.symera.innomaint.utils.network.StringTypeAdapterFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpareStockDetailActivity extends BaseActivity implements GeneralDetailsAdapter.OnItemClickListener {

    private SpareStockDetailBinding spareStockDetailBinding;
    /**
     * Read from the intent in onCreate and passed on unchanged when the log screen is opened.
     */
    private SpareStockModel spareStockBean; // Global variable for Spare Stock bean
    private GeneralDetailsAdapter spareStockDetailsListAdapter;
    private SpareStockViewModel spareViewModel;
    private ArrayList<GeneralDetailItem> detailItems = new ArrayList<>();

    /**
     * Stays null until a response is handled; built from whichever lists turn out non-empty.
     */
    private ConcatAdapter concatAdapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        setToolbarTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SPARE_PARTS_STOCK"));

        spareStockDetailBinding = (SpareStockDetailBinding) DataBindingUtil.setContentView(this, R.layout.spare_stock_detail_activity);

        // The same "spare_bean" key is used when launching the log activity. An empty model stands
        // in when the extra is absent, so the getters below and the id lookup run on a non-null
        // bean.
        spareStockBean = getIntent().getParcelableExtra("spare_bean");
        if (spareStockBean == null) {
            spareStockBean = new SpareStockModel();
        }

        // The first row has an empty value and true as its third argument, while every field row
        // below passes false.
        detailItems.add(new GeneralDetailItem(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SPARE_PARTS_DETAILS"), "", true));
        detailItems.add(new GeneralDetailItem(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SPARE_CATEGORY"), spareStockBean.getSparecategory_name(), false));
        detailItems.add(new GeneralDetailItem(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SPARE_SUB_CATEGORY"), spareStockBean.getSub_sparecategory_name(), false));
        detailItems.add(new GeneralDetailItem(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SPARE_PARTS_ID"), spareStockBean.getSpareparts_id(), false));
        detailItems.add(new GeneralDetailItem(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SPARE_PARTS_NAME"), spareStockBean.getSpareparts_name(), false));
        detailItems.add(new GeneralDetailItem(AssistHelper.Companion.getLocalizedString(this, "ASSIST_QR_CODE_BAR_CODE"), spareStockBean.getQr_code(), false));
        detailItems.add(new GeneralDetailItem(AssistHelper.Companion.getLocalizedString(this, "ASSIST_UOM"), spareStockBean.getUom_name(), false));
        // Concatenating with "" turns the getter's result into text, whatever its type; a null
        // object would show as "null".
        detailItems.add(new GeneralDetailItem(AssistHelper.Companion.getLocalizedString(this, "ASSIST_CURRENT_QUANTITY"), "" + spareStockBean.getStock(), false));
        detailItems.add(new GeneralDetailItem(AssistHelper.Companion.getLocalizedString(this, "ASSIST_RE_ORDER_QUANTITY"), "" + spareStockBean.getReorderstock(), false));
        detailItems.add(new GeneralDetailItem(AssistHelper.Companion.getLocalizedString(this, "ASSIST_TOTAL_QUANTITY"), "" + spareStockBean.getCurrent_stock(), false));
        detailItems.add(new GeneralDetailItem(AssistHelper.Companion.getLocalizedString(this, "ASSIST_UNIT_RATE"), "" + spareStockBean.getSpareparts_price(), false));

        spareStockDetailBinding.rvSparePartsStock.setLayoutManager(new LinearLayoutManager(this));
        // The image comes from the bean directly, so it appears before the stock request returns.
        ImageUtils.loadImage(spareStockBean.getSpareparts_image(), spareStockDetailBinding.spareImage);

        // Calling the factory's create directly builds a fresh instance, not one kept in this
        // activity's ViewModelStore.
        spareViewModel = new ViewModelProvider.NewInstanceFactory().create(SpareStockViewModel.class);

        // The request body carries only the bean's id.
        JSONObject spareStockPostObject = new JSONObject();
        try {
            spareStockPostObject.put("id", spareStockBean.getId());
        } catch (JSONException exception) {
            // JSONObject.put declares the checked JSONException; the helper throws it unchanged
            // without this method declaring it, and the leading throw tells the compiler control
            // stops here.
            throw sneakyRethrow(exception);
        }

        // Passing this as lifecycle owner ties delivery of results to the activity's lifecycle.
        spareViewModel.fetchStockInfo(this, spareStockPostObject).observe(this, new Observer< JSONObject >() {
            @Override
            public void onChanged(@Nullable JSONObject response) {
                // A null result leaves the list without an adapter.
                if (response == null) {
                    return;
                }
                try {

                    // Either lookup throws JSONException if the key is missing or of the wrong
                    // type; the catch below only logs it, so no adapter is set.
                    JSONArray customerJSONArray = response.getJSONObject("response").getJSONArray("location_stock");
                    JSONArray technicianJSONArray = response.getJSONObject("response").getJSONArray("user_spare_stock");

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapterFactory(new StringTypeAdapterFactory());

                    // The array is turned back into text so Gson can parse it into typed models,
                    // using the type captured by the token subclass.
                    ArrayList<SpareStockLocationModel> spareStockLocationList = gsonBuilder.create().fromJson(customerJSONArray.toString(), new SpareStockLocationListToken().getType());

                    GsonBuilder gsonBuilder2 = new GsonBuilder();
                    // Configured the same way as the first builder, so both lists parse under the
                    // same rules.
                    gsonBuilder2.registerTypeAdapterFactory(new StringTypeAdapterFactory());

                    ArrayList<SpareStockTechnicianModel> technicianSpareList = gsonBuilder2.create().fromJson(technicianJSONArray.toString(), new SpareStockTechnicianListToken().getType());

                    DebugLog.logInfo("Customer List", "Size-->" + spareStockLocationList.size());
                    DebugLog.logInfo("Technical Spare List", "Size-->" + technicianSpareList.size());


                    // Receives this activity as click listener, whose onItemClick does nothing.
                    spareStockDetailsListAdapter = new GeneralDetailsAdapter(detailItems, SpareStockDetailActivity.this);
                    // Adapter order sets row order: location rows first, then user stock rows,
                    // then the detail rows, always last. For example, with no locations and two
                    // user entries the list shows those two entries followed by the details.
                    if (!spareStockLocationList.isEmpty()) {
                        SpareStockLocationAdapter customAdapterOne = new SpareStockLocationAdapter(spareStockLocationList);
                        concatAdapters = new ConcatAdapter(customAdapterOne);
                    }
                    if (!technicianSpareList.isEmpty()) {
                        SpareStockTechnicianAdapter customAdapterTwo = new SpareStockTechnicianAdapter(technicianSpareList);

                        // Appends when the location adapter already exists, otherwise starts the
                        // chain with this one.
                        if (concatAdapters != null) {
                            concatAdapters.addAdapter(customAdapterTwo);
                        } else {
                            concatAdapters = new ConcatAdapter(customAdapterTwo);
                        }
                    }
                    // Reached in every successful parse, so the detail rows always show even when
                    // both stock lists are empty.
                    if (concatAdapters != null) {
                        concatAdapters.addAdapter(spareStockDetailsListAdapter);
                    } else {
                        concatAdapters = new ConcatAdapter(spareStockDetailsListAdapter);
                    }
                    spareStockDetailBinding.rvSparePartsStock.setAdapter(concatAdapters);
                } catch (Exception exception) {
                    AssistHelper.Companion.logException(exception);
                }
            }
        });
    }

    /**
     * Required because the detail adapter is given this activity as its listener.
     */
    @Override
    public void onItemClick(int position, View view) {
        // Detail rows have no click action
    }

    ///////////////// Menu implementation /////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_spare_stock, menu);

        MenuItem menuSpareStock = menu.findItem(R.id.menu_stock_log);
        // Forces the stock log entry visible whatever the menu resource sets.
        menuSpareStock.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_stock_log:
                // Opens the log screen with the same bean under the same "spare_bean" key.
                Intent intent = new Intent(SpareStockDetailActivity.this, SpareStockDetailLogActivity.class);
                intent.putExtra("spare_bean", spareStockBean);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Every selection, handled or not, still reaches the base class, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable propagates as-is,
        // while the caller infers T as an unchecked type.
        throw (T) thrown;
    }
}
