/*
 * Lists the service tasks of one AMC quote and lets the user edit each task's per-frequency price
 * and, in the second mode, its quantity, writing every edit straight back into the shared quote
 * model. Each edit triggers updateTotalPrice, which recomputes the task total, the quote's price
 * per service and its service total, then calls the listener. onBindViewHolder raises the
 * isBinding flag around its own setText calls so the text watchers skip those programmatic
 * changes. context is captured in onCreateViewHolder, so binding and totals depend on a holder
 * having been created first.
 */
package com.symera.innomaint.feature.amc.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.AmcServiceTaskListItemBinding;
import com.symera.innomaint.feature.amc.activity.AMCQuoteServiceTaskItemsActivity;
import com.symera.innomaint.feature.amc.model.AmcQuoteModel;
import com.symera.innomaint.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.innomaint.utils.DebugLog;
import com.symera.innomaint.utils.views.EditTextFont;

public final class AmcQuoteServiceTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Set while views are being bound so text watchers ignore programmatic changes
    private boolean isBinding;
    /**
     * Quote model shared with the caller; its task list drives the item count, and its tasks and
     * totals are mutated in place.
     */
    private AmcQuoteModel amcList;
    /**
     * Applied on each bind to the price and quantity fields, turning user editing of both on or
     * off.
     */
    private boolean enabled;
    /**
     * Null until onCreateViewHolder runs; onBindViewHolder and the quantity branch of
     * updateTotalPrice read it.
     */
    public Context context;
    /**
     * Called once at the end of every updateTotalPrice.
     */
    private OnItemClickListener onItemClickListener;

    public AmcQuoteServiceTaskAdapter(AmcQuoteModel amcListParam, boolean enable, final OnItemClickListener onItemClickListenerParam) {
        super();
        amcList = amcListParam;
        onItemClickListener = onItemClickListenerParam;
        enabled = enable;
    }

    public final class TaskViewHolder extends RecyclerView.ViewHolder {
        private final AmcServiceTaskListItemBinding binding;

        public TaskViewHolder(AmcServiceTaskListItemBinding taskListItemBinding) {
            super(taskListItemBinding.getRoot());
            binding = taskListItemBinding;


            // Watchers are attached once per holder and find their task through getLayoutPosition,
            // so a recycled holder edits whichever row it currently shows.
            binding.edtNoOfQuantity.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {

                    if (!isBinding()) {
                        if (s.length() > 0) {

                            // Integer.parseInt throws on text it cannot read as an int, such as a
                            // value beyond the int range; empty text stores 0 instead.
                            amcList.getService_task().get(getLayoutPosition()).setNo_of_qty(Integer.parseInt(s.toString()));

                        } else {
                            amcList.getService_task().get(getLayoutPosition()).setNo_of_qty(0);
                        }
                        // Recomputes using the values just stored, so the model must be updated
                        // before this call.
                        getOuterAdapter().updateTotalPrice(getLayoutPosition(), binding.edtTotalPrice);
                    }
                }
            });


            binding.edtPriceQuantity.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {

                    if (!isBinding()) {
                        if (s.length() > 0) {

                            // The raw text is stored; empty text is stored as "0", which the
                            // summing loops in updateTotalPrice treat as zero without parsing.
                            amcList.getService_task().get(getLayoutPosition()).setPer_frequency_price(s.toString());

                        } else {
                            amcList.getService_task().get(getLayoutPosition()).setPer_frequency_price("0");
                        }
                        getOuterAdapter().updateTotalPrice(getLayoutPosition(), binding.edtTotalPrice);
                    }
                }
            });
        }


        final AmcQuoteServiceTaskAdapter getOuterAdapter() {
            return AmcQuoteServiceTaskAdapter.this;
        }

        public final AmcServiceTaskListItemBinding getBinding() {
            return binding;
        }


    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Must stay set until every setText below has run, otherwise the watchers would write the
        // displayed values back and recalculate totals during binding.
        isBinding = true;

        if (holder instanceof TaskViewHolder) {

            AmcQuoteServiceTaskModel taskList = amcList.getService_task().get(position);

            String serviceNameConcat = String.format(context.getResources().getString(R.string.details_concat), AssistHelper.Companion.getLocalizedString(context, "ASSIST_TASK_NAME"), taskList.getService_task_name());

            ((TaskViewHolder) holder).getBinding().tvTaskname.setText(serviceNameConcat);
            ((TaskViewHolder) holder).getBinding().tvPriceQuantity.setText(AssistHelper.Companion.getLocalizedString(context, "ASSIST_PRICE_QUANTITY"));


            // The stored price is shown truncated to a whole number: "12.75" displays as 12, an
            // empty string as 0, and zero shows as an empty field. The model keeps "12.75" until
            // the user edits the field.
            int priceQuantity = (taskList.getPer_frequency_price().equals("")) ? 0 : (int) Double.parseDouble(taskList.getPer_frequency_price());
            ((TaskViewHolder) holder).getBinding().edtPriceQuantity.setText((String.valueOf(priceQuantity).equals("0")) ? "" : String.valueOf(priceQuantity));
            ((TaskViewHolder) holder).getBinding().edtPriceQuantity.setSelection(String.valueOf(((TaskViewHolder) holder).getBinding().edtPriceQuantity.getText()).length());

            // Mode 1 prices each task by its per-frequency price alone, so the unit, quantity and
            // total fields are hidden.
            if (amcList.is_service_based_on() == 1) {
                ((TaskViewHolder) holder).getBinding().clUom.setVisibility(View.GONE);
                ((TaskViewHolder) holder).getBinding().clNoOfQuantity.setVisibility(View.GONE);
                ((TaskViewHolder) holder).getBinding().clTotalPrice.setVisibility(View.GONE);

            } else {
                ((TaskViewHolder) holder).getBinding().clUom.setVisibility(View.VISIBLE);
                ((TaskViewHolder) holder).getBinding().clNoOfQuantity.setVisibility(View.VISIBLE);
                ((TaskViewHolder) holder).getBinding().clTotalPrice.setVisibility(View.VISIBLE);

            /*
        UOM
        */
                ((TaskViewHolder) holder).getBinding().tvUom.setText(AssistHelper.Companion.getLocalizedString(context, "ASSIST_UOM"));

                ((TaskViewHolder) holder).getBinding().edtUom.setText(taskList.getUom_name());
                ((TaskViewHolder) holder).getBinding().edtUom.setEnabled(false);

            /*
            Quantity
            */

                ((TaskViewHolder) holder).getBinding().tvNoOfQuantity.setText(AssistHelper.Companion.getLocalizedString(context, "ASSIST_NO_OF_QUANTITY"));

                ((TaskViewHolder) holder).getBinding().edtNoOfQuantity.setText((String.valueOf(taskList.getNo_of_qty()).equals("0")) ? "" : String.valueOf(taskList.getNo_of_qty()));
                ((TaskViewHolder) holder).getBinding().edtNoOfQuantity.setSelection(String.valueOf(((TaskViewHolder) holder).getBinding().edtNoOfQuantity.getText()).length());

            /*
          Total Price
           */

                ((TaskViewHolder) holder).getBinding().tvTotalPrice.setText(AssistHelper.Companion.getLocalizedString(context, "ASSIST_TOTAL_PRICE"));
                ((TaskViewHolder) holder).getBinding().edtTotalPrice.setText(taskList.getService_task_total_price());
                ((TaskViewHolder) holder).getBinding().edtTotalPrice.setEnabled(false);

        }
            ((TaskViewHolder) holder).getBinding().viewTaskItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the whole quote model, an enable flag fixed at false and the position
                    // captured at bind time, not the holder's current position.
                    getContext().startActivity(new Intent(getContext(), AMCQuoteServiceTaskItemsActivity.class).
                            putExtra("amcQuote", getAmcList()).putExtra("enable", false).putExtra("position", position));
                }
            });

            ((TaskViewHolder) holder).getBinding().edtPriceQuantity.setEnabled(enabled);
            ((TaskViewHolder) holder).getBinding().edtNoOfQuantity.setEnabled(enabled);

        }
            // Cleared for every holder type, even when the instanceof check fails.
            isBinding = false;

    }


    /**
     * Two pricing modes, chosen by is_service_based_on. Mode 1 multiplies the task sum by assets
     * and services; any other value multiplies each task by its quantity and the sum by services
     * only.
     */
    public final void updateTotalPrice(int layoutPosition, final EditTextFont totalPriceEditText) {
        if (amcList.is_service_based_on() == 1) {
            DebugLog.logInfo("Per Frequency", "--->" + amcList.getService_task().get(layoutPosition).getPer_frequency_price());

            // In mode 1 the task total is just its per-frequency price string, copied unchanged.
            amcList.getService_task().get(layoutPosition).setService_task_total_price(amcList.getService_task().get(layoutPosition).getPer_frequency_price());
            double overallPrice = 0.0;
            for (AmcQuoteServiceTaskModel taskList : amcList.getService_task()) {
                // Totals equal to "0" are skipped; any other text goes to Double.parseDouble,
                // which throws on an empty or non-numeric total.
                overallPrice += taskList.getService_task_total_price().equals("0")
                        ? 0.0
                        : Double.parseDouble(taskList.getService_task_total_price());

            }
            amcList.setPrice_per_service(String.valueOf(overallPrice));

            // Example: task totals 100 and 50 give price per service "150.0"; with 2 assets and 3
            // services the total is 150 × 2 × 3 = 900.0.
            overallPrice = overallPrice * amcList.getNo_of_asset() * amcList.getNo_of_service();
            amcList.setService_total_price(String.valueOf(overallPrice));
            totalPriceEditText.setText(String.valueOf(overallPrice));

        } else {

            String perFrequencyPrice = amcList.getService_task().get(layoutPosition).getPer_frequency_price();
            int no_of_qty = amcList.getService_task().get(layoutPosition).getNo_of_qty();
            // Example: price "12.5" with quantity 4 gives 50.0, stored as "50.0"; unreadable price
            // text counts as zero here rather than throwing.
            double newTotalPriceWithQty = AppHelper.Companion.parseDoubleOrZero(perFrequencyPrice) * no_of_qty;
            amcList.getService_task().get(layoutPosition).setService_task_total_price(String.valueOf(newTotalPriceWithQty));
            // Only this branch updates the visible total field through the format resource, and it
            // needs context to be set.
            totalPriceEditText.setText(String.format(context.getResources().getString(R.string.double_string_concat), newTotalPriceWithQty));
            double overallPrice = 0.0;
            for (AmcQuoteServiceTaskModel taskList : amcList.getService_task()) {
                overallPrice += taskList.getService_task_total_price().equals("0")
                        ? 0.0
                        : Double.parseDouble(taskList.getService_task_total_price());

            }
            amcList.setPrice_per_service(String.valueOf(overallPrice));

            // Example: task totals summing to 150.0 with 3 services give 450.0; asset count is not
            // applied in this mode.
            overallPrice *= amcList.getNo_of_service();
            amcList.setService_total_price(String.valueOf(overallPrice));
        }
        // Fires in both modes so the host can refresh whatever shows the quote totals.
        onItemClickListener.onItemClick();

    }

    /**
     * Read by both text watchers to skip changes made during binding.
     */
    public final boolean isBinding() {
        return isBinding;
    }

    public final AmcQuoteModel getAmcList() {
        return amcList;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // Every row maps one-to-one to an entry of the model's task list.
        return amcList.getService_task().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because onBindViewHolder has no parent view to read a context from.
        context = parent.getContext();

        // attachToRoot is false because RecyclerView adds the row view itself.
        AmcServiceTaskListItemBinding ticketListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.amc_service_task_listitem, parent, false);
        return new TaskViewHolder(ticketListItemBinding);
    }

    /**
     * Single callback with no arguments; receivers read the updated totals from the shared model.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }

}
