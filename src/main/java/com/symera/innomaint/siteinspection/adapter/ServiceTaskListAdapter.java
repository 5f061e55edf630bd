/*
 * Lists every service task of a site-inspection detail model, one row each. Each row shows the
 * task name and per-frequency price, plus unit, quantity and total price unless the model is
 * service-based. onCreateViewHolder inflates the single row layout and saves the parent's context,
 * which onBindViewHolder later uses for localized labels and to start the task items screen. Only
 * the price and quantity fields follow the editable flag; unit and total price are always
 * disabled. Tapping a row's task items view starts SiteInsServiceTaskItemsActivity with the model,
 * the flag and the row index.
 */
package com.symera.innomaint.siteinspection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.AmcServiceTaskListItemBinding;
import com.symera.innomaint.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.innomaint.feature.siteinspection.activity.SiteInsServiceTaskItemsActivity;
import com.symera.innomaint.feature.siteinspection.model.SiteInsDetailModel;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned in onCreateViewHolder and read during binding and click handling, so it is null
     * until the first holder is created.
     */
    public Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Enables the price and quantity fields in each row, and is passed to the items screen as
     * "enable".
     */
    private boolean editable;
    private SiteInsDetailModel detailModel;

    public ServiceTaskListAdapter(SiteInsDetailModel amcList, boolean editable, int position, OnItemClickListener onItemClickListener) {
        super();
        this.detailModel = amcList;
        this.editable = editable;
        this.itemClickListener = onItemClickListener;
    }

    public final SiteInsDetailModel getDetailModel() {
        return this.detailModel;
    }

    public final Context getContext() {
        return this.context;
    }

    public final boolean isEditable() {
        return this.editable;
    }

    @Override
    public int getItemCount() {
        // One row per service task. There is no view type override, so every row uses
        // TaskViewHolder.
        return this.detailModel.getService_task().size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TaskViewHolder) {
            Object item = this.detailModel.getService_task().get(position);
            AmcQuoteServiceTaskModel taskModell = (AmcQuoteServiceTaskModel) item;
            TaskViewHolder holder = (TaskViewHolder) viewHolder;
            TextView taskNameView = holder.getBinding().tvTaskname;
            StringBuilder builder = new StringBuilder();
            AssistHelper.Companion assistHelper = AssistHelper.companion;

            // The row title is the localized label, then " : ", then the task name.
            taskNameView.setText(builder.append(assistHelper.getLocalizedString(this.context, "ASSIST_TASK_NAME")).append(" : ").append(taskModell.getService_task_name()).toString());
            TextView priceQuantityLabel = holder.getBinding().tvPriceQuantity;

            priceQuantityLabel.setText(assistHelper.getLocalizedString(this.context, "ASSIST_PRICE_QUANTITY"));
            // The price string is parsed as a double and truncated toward zero, so "12.75" becomes
            // 12. An empty string gives 0 without parsing, and a non-numeric string throws
            // NumberFormatException.
            int price = !Intrinsics.areEqual(taskModell.getPer_frequency_price(), "") ? (int) Double.parseDouble(taskModell.getPer_frequency_price()) : 0;
            // A price of 0 shows as an empty field, so "0.4" and "" both show blank.
            holder.getBinding().edtPriceQuantity.setText(!Intrinsics.areEqual(String.valueOf(price), "0") ? String.valueOf(price) : "");
            EditText priceQuantityEdit = holder.getBinding().edtPriceQuantity;
            AppCompatEditText priceQuantityText = holder.getBinding().edtPriceQuantity;
            // Puts the cursor after the shown text, so typing appends.
            priceQuantityEdit.setSelection(String.valueOf(priceQuantityText.getText()).length());
            // Both branches set all three rows because holders are recycled; a row hidden for a
            // service-based model would otherwise stay hidden when reused.
            if (this.detailModel.is_service_based_on() == 1) {
                // is_service_based_on equal to 1 hides the three rows; any other value shows and
                // fills them.
                ViewGroup layout = holder.getBinding().clUom;
                layout.setVisibility(View.GONE);
                layout = holder.getBinding().clNoOfQuantity;
                layout.setVisibility(View.GONE);
                layout = holder.getBinding().clTotalPrice;
                layout.setVisibility(View.GONE);
            } else {
                ViewGroup layout = holder.getBinding().clUom;
                layout.setVisibility(View.VISIBLE);
                layout = holder.getBinding().clNoOfQuantity;
                layout.setVisibility(View.VISIBLE);
                layout = holder.getBinding().clTotalPrice;
                layout.setVisibility(View.VISIBLE);
                TextView uomLabel = holder.getBinding().tvUom;

                uomLabel.setText(assistHelper.getLocalizedString(this.context, "ASSIST_UOM"));
                holder.getBinding().edtUom.setText(taskModell.getUom_name());
                EditText editText = holder.getBinding().edtUom;
                editText.setEnabled(false);
                TextView quantityLabel = holder.getBinding().tvNoOfQuantity;

                quantityLabel.setText(assistHelper.getLocalizedString(this.context, "ASSIST_NO_OF_QUANTITY"));
                // A quantity of 0 shows blank, the same as the price.
                holder.getBinding().edtNoOfQuantity.setText(!Intrinsics.areEqual(String.valueOf(taskModell.getNo_of_qty()), "0") ? String.valueOf(taskModell.getNo_of_qty()) : "");
                editText = holder.getBinding().edtNoOfQuantity;
                AppCompatEditText quantityText = holder.getBinding().edtNoOfQuantity;
                editText.setSelection(String.valueOf(quantityText.getText()).length());
                TextView totalPriceLabel = holder.getBinding().tvTotalPrice;

                totalPriceLabel.setText(assistHelper.getLocalizedString(this.context, "ASSIST_TOTAL_PRICE"));
                holder.getBinding().edtTotalPrice.setText(taskModell.getService_task_total_price());
                editText = holder.getBinding().edtTotalPrice;
                editText.setEnabled(false);
            }

            // The listener is replaced on every bind and captures this bind's position, so a
            // reused holder opens the task it shows now.
            holder.getBinding().viewTaskItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The extras carry the whole detail model as "amcQuote", the editable flag as
                    // "enable" and the task index as "position". These are the same kinds of input
                    // ServiceTaskItemsAdapter is built from. putExtra accepts the model only
                    // because it is Serializable or Parcelable.
                    ServiceTaskListAdapter.this.getContext().startActivity((new Intent(ServiceTaskListAdapter.this.getContext(), SiteInsServiceTaskItemsActivity.class)).putExtra("amcQuote", ServiceTaskListAdapter.this.getDetailModel()).putExtra("enable", ServiceTaskListAdapter.this.isEditable()).putExtra("position", position));
                }
            });
            EditText editField = holder.getBinding().edtPriceQuantity;
            // Applied on every bind, so reused holders follow the current flag.
            editField.setEnabled(this.editable);
            editField = holder.getBinding().edtNoOfQuantity;
            editField.setEnabled(this.editable);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        this.context = parentContext;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        AmcServiceTaskListItemBinding ticketListItemBinding = (AmcServiceTaskListItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.amc_service_task_listitem, parent, false);
        return new TaskViewHolder(ticketListItemBinding);
    }

    public interface OnItemClickListener {

    }

    /**
     * Keeps the row's binding so onBindViewHolder can reach its fields directly.
     */
    public final class TaskViewHolder extends RecyclerView.ViewHolder {
        private final AmcServiceTaskListItemBinding binding;

        public TaskViewHolder(AmcServiceTaskListItemBinding taskListItemBinding) {
            super(taskListItemBinding.getRoot());
            this.binding = taskListItemBinding;
        }

        public final AmcServiceTaskListItemBinding getBinding() {
            return this.binding;
        }
    }
}
