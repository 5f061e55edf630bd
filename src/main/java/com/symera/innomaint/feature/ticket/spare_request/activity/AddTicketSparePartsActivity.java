/*
 * Lets the user pick a spare part for a ticket, enter unit cost and quantity, and return the
 * filled part to the calling screen. onCreate parses the ticket from the intent, sets up the
 * buttons for add or edit mode and asks the server for the equipment's spare parts. The part list
 * that onSuccess stores is then read by the picker sheet, the QR scan result and the final
 * validation in onClick. Text watchers keep the total equal to cost times quantity. onClick writes
 * the chosen part into the launching intent, sets it as the result and finishes.
 */
package com.symera.innomaint.feature.ticket.spare_request.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.CardFormBinding;
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;
import com.symera.innomaint.feature.ticket.model.SparePartsModel;
import com.symera.innomaint.feature.ticket.model.TicketSpareModel;
import com.symera.innomaint.filter.multiselect.SparePartSelectSheet;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.image_utils.ImageUtils;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;
import com.symera.innomaint.utils.network.StringTypeAdapterFactory;

import kotlin.text.StringsKt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddTicketSparePartsActivity extends BaseActivity implements ResponseCallback, View.OnClickListener
{
    /**
     * Parts parsed from the server response; the picker, the QR lookup and onClick all match
     * against this list, so it stays empty until onSuccess runs.
     */
    private ArrayList<SparePartsModel> spareParts = new ArrayList<>();
    /**
     * Raw JSON of the same parts, handed to the picker sheet as a string.
     */
    private JSONArray equipmentSpareArray = new JSONArray();
    private CardFormBinding binding;
    /**
     * Read from the "flag" extra; true means an existing spare is being updated rather than a new
     * one added.
     */
    private boolean editMode;
    private SETicketsModel ticketBean;
    /**
     * Set only in edit mode, together with selectedPos, which onClick echoes back so the caller
     * knows which entry to update.
     */
    private TicketSpareModel selectedSpare;
    /**
     * Set only in add mode from "added_spare_list"; fillSpareFields uses it to show the values
     * already entered for a part that was added before.
     */
    private ArrayList<TicketSpareModel> addedSpares = new ArrayList<>();
    private int selectedPos;

    /**
     * In edit mode only the secondary button shows, labelled as an update. In add mode the primary
     * button is labelled replace and the secondary one request, and onClick tells them apart by
     * view id.
     */
    private void initRequestButtons()
    {
        Button button;
        String textValue;

        if (editMode)
        {
            selectedPos = getIntent().getIntExtra("selected_pos", 0);
            selectedSpare = getIntent().getParcelableExtra("spare_selected");
            // Falls back to an empty model so later getter calls on selectedSpare do not hit null.
            if (selectedSpare == null) selectedSpare = new TicketSpareModel();

            binding.secondaryButton.setVisibility(View.VISIBLE);
            binding.primaryButton.setVisibility(View.GONE);
            button = binding.secondaryButton;

            textValue = AssistHelper.Companion.getLocalizedString(this, "ASSIST_UPDATE");
        }
        else
        {
            addedSpares = getIntent().getParcelableArrayListExtra("added_spare_list");
            if (addedSpares == null) addedSpares = new ArrayList<>();
            binding.secondaryButton.setVisibility(View.VISIBLE);
            binding.primaryButton.setVisibility(View.VISIBLE);
            binding.secondaryButton.setText(AssistHelper.Companion.getLocalizedString(this, "ASSIST_REQUEST"));
            button = binding.primaryButton;
            textValue = AssistHelper.Companion.getLocalizedString(this, "ASSIST_REPLACE");
        }
        button.setText(textValue);
    }

    /**
     * Sends the ticket id, so ticketBean must already be parsed when this runs.
     */
    private void loadEquipmentSpareParts()
    {
        try
        {
            JSONObject params = new JSONObject();
            params.put("id", ticketBean.getId());

            // The response arrives in onSuccess with request code 134
            ApiClient.helper.sendRequest(this, ApiUrls.Companion.getInstance(false, this).getPendingSpareParts(), params, true, this, 134, "");
        }
        catch (JSONException e)
        {
            AssistHelper.Companion.logException(e);
        }
    }

    private void showSparePartPicker()
    {
        // The sheet reports a chosen part, which is matched back to its index in spareParts by
        // equals; the loop does not break, so the last equal entry wins. A part that is not in the
        // list leaves the form unchanged.
        SparePartSelectSheet sheet = new SparePartSelectSheet(new SparePartSelectSheet.DialogCloseListener()
        {
            @Override
            public void onSparePartSelected(Intent data)
            {
                SparePartsModel selectedPart = data.getParcelableExtra("selected_list");
                int x = -1;
                if (selectedPart == null) throw new NullPointerException();
                int size = spareParts.size();
                for (int index = 0; index < size; index++)
                {
                    if (selectedPart.equals(spareParts.get(index)))
                        x = index;
                }
                if (x != -1)
                {
                    fillSpareFields(x);
                }
            }
        });
        Bundle args = new Bundle();
        // The sheet gets the unparsed array rather than the model list.
        args.putString("json_array", equipmentSpareArray.toString());
        sheet.setArguments(args);
        sheet.show(getSupportFragmentManager(), "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The scan menu exists only in add mode; scanning is refused with a toast while no parts
        // have been loaded.
        if (!editMode)
        {
            toolbar.inflateMenu(R.menu.scan_spare_menu);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
            {
                @Override
                public final boolean onMenuItemClick(MenuItem item)
                {
                    if (item.getItemId() == R.id.scan_qr)
                    {
                        if (spareParts.size() > 0)
                        {
                            // Result is handled in onActivityResult with request code 0x36
                            startActivityForResult(new Intent(AddTicketSparePartsActivity.this, QRCodeSearchActivity.class).putExtra("search_type", 0x12), 0x36);
                        }
                        else
                        {
                            AppHelper.utils.showToast(AddTicketSparePartsActivity.this, AssistHelper.Companion.getLocalizedString(AddTicketSparePartsActivity.this, "ASSIST_NO_SPARE_PARTS_ADDED_FOR_THIS_EQUIPMENT"));
                        }
                    }
                    return false;
                }
            });
        }
        return true;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject newJsObj)
    {
        // Only the spare parts response is handled; other request codes are ignored.
        if (requestCode == 0x86)
        {
            try
            {
                JSONArray ticketSpareArray = newJsObj.getJSONObject("response").getJSONArray("equipment_spareparts");
                // The raw array is kept even when it is empty, so the picker always sees the
                // latest response.
                equipmentSpareArray = ticketSpareArray;
                if (ticketSpareArray.length() > 0)
                {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new StringTypeAdapterFactory()).create();
                    ArrayList<SparePartsModel> data = gson.fromJson(equipmentSpareArray.toString(), new SparePartsListTypeToken().getType());
                    // Appends rather than replaces, so the list grows with each response that is
                    // handled.
                    spareParts.addAll(data);
                    if (editMode)
                    {
                        binding.titleText.setText(selectedSpare.getSpare_parts_name());
                        String imagePath = ApiUrls.Companion.getInstance(false, this).getEmptyPath() + selectedSpare.getEquipment_spareparts_image();
                        ImageUtils.loadImage(imagePath, binding.iconImage);
                        // Setting cost and quantity fires the text watchers, which recompute the
                        // total; the stored total is written last so it overrides that recomputed
                        // value.
                        binding.secondaryInputField.setText(selectedSpare.getUnit_cost());
                        binding.inputField.setText(selectedSpare.getQty());
                        binding.messageText.setText(selectedSpare.getTotal_cost());
                    }
                }
            }
            catch (Exception ex)
            {
                AssistHelper.Companion.logException(ex);
            }
        }
    }

    @Override
    public void onProgress(int requestCode)
    {
        ResponseCallback.DefaultImpls.onProgressDefault(this, requestCode);
    }

    @Override
    public void onError(int requestCode, Throwable error)
    {

    }

    /**
     * The order matters: editMode must be read before initRequestButtons, and ticketBean must be
     * parsed before loadEquipmentSpareParts reads its id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);

        setTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_ADD_SPARE_PARTS"));

        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_spare_parts);
        binding = (CardFormBinding) viewDataBinding;

        editMode = getIntent().getBooleanExtra("flag", false);

        try
        {
            String bookingBeanString = getIntent().getStringExtra("json_object");

            Gson gsonObj = new GsonBuilder().registerTypeAdapterFactory(new NullToDashAdapterFactory()).create();

            // If parsing throws, ticketBean stays null and the next line will throw.
            ticketBean = gsonObj.fromJson(bookingBeanString, new SETicketsTypeToken().getType());
        }
        catch (Exception e)
        {
            AssistHelper.Companion.logException(e);
        }

        ticketBean.getApproval_required();

        binding.secondaryButton.setOnClickListener(this);
        binding.primaryButton.setOnClickListener(this);
        initRequestButtons();

        // Both fields recompute the total on every edit, including edits made in code by
        // fillSpareFields and onSuccess.
        binding.inputField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                recalculateCost();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        binding.secondaryInputField.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                recalculateCost();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }


            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        binding.titleText.setHint(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SELECT_SPARE_PARTS"));
        binding.titleText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View it)
            {
                showSparePartPicker();
            }
        });
        loadEquipmentSpareParts();
    }

    /**
     * Multiplies the cost field by the quantity field, each read with parseDoubleOrZero, and shows
     * the product via String.valueOf. For example cost 12.5 and quantity 4 give "50.0".
     */
    public final void recalculateCost()
    {
        AppHelper.Utils utils = AppHelper.utils;
        AppCompatEditText secondaryInputField = binding.secondaryInputField;
        double price = utils.parseDoubleOrZero(String.valueOf(secondaryInputField.getText()));
        AppHelper.Utils utils2 = AppHelper.utils;
        AppCompatEditText inputField = binding.inputField;
        double qty = utils2.parseDoubleOrZero(String.valueOf(inputField.getText()));
        binding.messageText.setText(String.valueOf(price * qty));
    }

    /**
     * Fills the form for spareParts[position]. If the part was already added in this ticket (same
     * spare id), its saved cost, quantity and total are restored. Otherwise only the price is
     * prefilled and quantity and total are cleared.
     */
    private void fillSpareFields(int position)
    {
        binding.titleText.setText((spareParts.get(position)).getSpareparts_name());
        String imagePath = ApiUrls.Companion.getInstance(false, this).getEmptyPath() + spareParts.get(position).getEquipment_spareparts_image();
        ImageUtils.loadImage(imagePath, binding.iconImage);
        int matchIndex = -1;
        if (!addedSpares.isEmpty())
        {
            for (TicketSpareModel spare : addedSpares)
            {

                // The loop does not break, so a later entry with the same id replaces an earlier
                // match.
                if (spare.getSpare_id() == spareParts.get(position).getSpare_id()) matchIndex = addedSpares.indexOf(spare);
            }
        }
        if (matchIndex != -1)
        {
            binding.secondaryInputField.setText(addedSpares.get(matchIndex).getUnit_cost());
            binding.inputField.setText(addedSpares.get(matchIndex).getQty());
            // Written after the quantity so the saved total replaces the one the watcher just
            // computed.
            binding.messageText.setText(addedSpares.get(matchIndex).getTotal_cost());
        }
        else
        {
            // Prefer the location specific price when one is set
            if (!"--".equals(AppHelper.utils.defaultIfEmpty(spareParts.get(position).getLocation_spareparts_price())))
            {
                binding.secondaryInputField.setText(spareParts.get(position).getLocation_spareparts_price());
            }
            else
            {
                binding.secondaryInputField.setText(spareParts.get(position).getSpareparts_price());
            }
            // Clearing quantity makes the watcher write price times zero, for example "0.0", so
            // the total is cleared again on the next line.
            binding.inputField.setText("");
            binding.messageText.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the QR scan started in onCreateOptionsMenu are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x36)
        {
            String qrCode = data != null ? data.getStringExtra("scanned_text") : null;
            int matchIndex = -1;

            if (!spareParts.isEmpty())
            {
                for (int x = 0; x < spareParts.size(); x++)
                {
                    // Codes are compared case-insensitively and the first matching part is used; a
                    // null scan result simply matches nothing.
                    if (StringsKt.equals(spareParts.get(x).getQr_code(), qrCode, true))
                    {
                        matchIndex = x;
                        binding.titleText.setText(spareParts.get(x).getSpareparts_name());
                        fillSpareFields(x);
                        break;
                    }
                }
            }
            if (matchIndex == -1)
            {
                AppHelper.utils.showToast(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_QR_CODE_DOES_NOT_MATCH"));
            }
        }
    }

    /**
     * Serves both buttons. Checks run in order and the first failure shows a toast and returns: a
     * title must be set, it must match a loaded part name case-insensitively, a cost is needed
     * only while cardView is visible, and a quantity is always needed.
     */
    @Override
    public void onClick(View view)
    {
        int matchIndex = -1;

        if (StringsKt.equals(binding.titleText.getText().toString(), "", true))
        {
            AppHelper.utils.showToast(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_SPAREPART"));
            return;
        }

        for (int x = 0; x < spareParts.size(); x++)
        {
            if (StringsKt.equals(binding.titleText.getText().toString(), spareParts.get(x).getSpareparts_name(), true)) matchIndex = x;
        }

        if (matchIndex == -1)
        {
            AppHelper.utils.showToast(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_VALID_SPAREPART"));
            return;
        }

        if (binding.cardView.getVisibility() == View.VISIBLE && binding.secondaryInputField.length() == 0)
        {
            AppHelper.utils.showToast(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_VALID_COST"));
            return;
        }

        if (binding.inputField.length() == 0)
        {
            AppHelper.utils.showToast(this, AssistHelper.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_VALID_QUANTITY"));
            return;
        }

        // The model inside spareParts is changed in place and then sent back, so these values stay
        // on the list entry too.
        SparePartsModel models = spareParts.get(matchIndex);
        models.setQuantitiy(AppHelper.utils.parseDoubleOrZero(String.valueOf(binding.inputField.getText())));
        models.setSpareparts_price(String.valueOf(binding.secondaryInputField.getText()));
        models.setTotal_cost(binding.messageText.getText().toString());

        if (editMode)
        {
            // An edited spare keeps the request status it already had instead of taking one from
            // the clicked button.
            models.setRequest_type(selectedSpare.getSpareparts_request_status());
            getIntent().putExtra("selected_pos", selectedPos);
        }
        else
        {
            // Request type: 1 = replace, 2 = request
            if (view != null && view.getId() == R.id.btn_replace)
            {
                models.setRequest_type(0x1);
            }
            else if (view != null && view.getId() == R.id.btn_request)
            {
                models.setRequest_type(0x2);
            }
        }
        // The launching intent, now carrying the part and, in edit mode, the position, is returned
        // as the result.
        getIntent().putExtra("spare_bean", models);
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }
}
