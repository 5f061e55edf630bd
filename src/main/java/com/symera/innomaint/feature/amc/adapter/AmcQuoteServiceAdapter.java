/*
 * Shows one AMC quote's service as a single editable row: localized labels, asset count and asset
 * model inputs when the service is priced per asset, a nested list of service tasks, and site
 * inspection actions chosen from the quote and site statuses. All listeners write into the one
 * shared AmcQuoteModel. The text watchers on the service count and asset count fields, and the
 * nested task adapter's callback, all lead to updateServicePrice. That method turns the task
 * prices and counts into the stored and displayed total. onCreateViewHolder must run before
 * binding because it sets the context that binding and the toggle read. The isBinding flag keeps
 * the watchers from treating bind-time setText calls as user edits.
 */
package com.symera.innomaint.feature.amc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.AssistStatus;
import com.symera.innomaint.databinding.AmcServiceListItemBinding;
import com.symera.innomaint.feature.amc.model.AmcQuoteModel;
import com.symera.innomaint.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.innomaint.utils.views.EditTextFont;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public final class AmcQuoteServiceAdapter extends RecyclerView.Adapter<AmcQuoteServiceAdapter.TaskViewHolder> {

    // Set while binding so the text watchers ignore programmatic text changes.
    private boolean isBinding;

    /**
     * The single quote shown, shared with the nested task adapter and every listener. It is
     * changed in place by the watchers, the spinner listener and updateServicePrice, and replaced
     * only through updateAmcQuote.
     */
    private AmcQuoteModel amcQuote;

    /**
     * Read on every bind to enable the inputs, and passed to the nested task adapter. It changes
     * only through updateAmcQuote, which also rebinds.
     */
    private boolean canEdit;

    /**
     * Null until onCreateViewHolder assigns the parent's context; onBindViewHolder and the expand
     * toggle both read it.
     */
    public Context context;

    /**
     * Receives the assign, confirm and reassign taps, and is also handed to each holder.
     */
    private final AmcQuoteServiceAdapter.ItemActionListener itemClickListener;

    /**
     * Whether the task list is open. It is held by the adapter rather than the holder, starts
     * true, is set true again on every bind and is flipped by the toggle.
     */
    private boolean expanded;

    public final AmcQuoteModel getAmcQuote() {
        return this.amcQuote;
    }

    public final boolean isBinding() {
        return this.isBinding;
    }

    public final Context getContext() {
        return this.context;
    }

    public final AmcQuoteServiceAdapter.ItemActionListener getItemClickListener() {
        return this.itemClickListener;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getItemCount() {
        // Always one row, because the adapter presents only the single quote held in amcQuote.
        return 1;
    }

    /**
     * True only when no site inspection is assigned (0) and the site status is 3. For example (0,
     * 3) gives true, (0, 2) gives false and (1, 3) gives false.
     */
    private final boolean isSiteInspectionPending(int isAssignSiteInspect, int siteInspectStatus) {
        if (isAssignSiteInspect == 0) {
            if (siteInspectStatus != 3) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public final void onBindViewHolder(TaskViewHolder holder, int position) {
        // Set before any setText below, so the count-field watchers skip the model update and
        // price recompute for values written by the bind itself.
        isBinding = true;
        final AmcQuoteModel quote = amcQuote;
        TextView textView = holder.getBinding().tvServicename;
        String localizeText4 = context.getResources().getString(R.string.details_concat);
        Object[] formatArgs = new Object[]{AssistHelper.companion.getLocalizedString(context, "ASSIST_SERVICE_NAME"), quote.getService_name()};
        // Fills the details_concat format with the localized label and the service name to build
        // the heading.
        String detailsConcat4 = String.format(localizeText4, Arrays.copyOf(formatArgs, formatArgs.length));
        textView.setText(detailsConcat4);
        textView = holder.getBinding().tvNooffreq;
        textView.setText(AssistHelper.companion.getLocalizedString(context, "ASSIST_NO_OF_SERVICE"));
        // A value of 1 means per-asset pricing, which shows the asset count and model rows;
        // updateServicePrice multiplies by the asset count only in this same case. Any other value
        // hides both rows.
        if (quote.is_service_based_on() == 1) {
            ViewGroup noOfAssetLayout = holder.getBinding().clNoofasset;
            noOfAssetLayout.setVisibility(View.VISIBLE);
            textView = holder.getBinding().tvNoofasset;
            textView.setText(AssistHelper.companion.getLocalizedString(context, "ASSIST_NO_OF_ASSET"));
            holder.getBinding().edtNoofasset.setText(String.valueOf(quote.getNo_of_asset()));
            ViewGroup assetModelLayout = holder.getBinding().clAssetmodel;
            assetModelLayout.setVisibility(View.VISIBLE);
            textView = holder.getBinding().tvAssetmodel;
            textView.setText(AssistHelper.companion.getLocalizedString(context, "ASSIST_ASSET_MODEL"));
            AssistStatus.Companion assistStatus = AssistStatus.instance;
            // The ids are kept for the selection listener, which uses them with the chosen
            // position to work out the model id.
            LinkedList modelIds = assistStatus.collectModelIds(quote.getModel());

            AppCompatSpinner sprAssetModel = holder.getBinding().sprAssetmodel;
            assistStatus.setupModelSpinner(context, sprAssetModel, quote.getModel_id(), quote.getModel());
            Spinner assetModelSpinner = holder.getBinding().sprAssetmodel;
            // A new listener is set on each bind, so it holds the quote and holder of the current
            // bind.
            assetModelSpinner.setOnItemSelectedListener(new AssetModelSelectListener(quote, holder, modelIds));
        } else {
            ViewGroup noOfAssetLayout = holder.getBinding().clNoofasset;
            noOfAssetLayout.setVisibility(View.GONE);
            ViewGroup assetModelLayout = holder.getBinding().clAssetmodel;
            assetModelLayout.setVisibility(View.GONE);
        }

        textView = holder.getBinding().tvServiceprice;
        textView.setText(AssistHelper.companion.getLocalizedString(context, "ASSIST_SERVICE_PRICE"));
        // Shows the stored total; the field is disabled and changes only through
        // updateServicePrice.
        holder.getBinding().edtServiceprice.setText(quote.getService_total_price());
        EditText servicePriceEdit = holder.getBinding().edtServiceprice;
        servicePriceEdit.setEnabled(false);
        // A new layout manager and a new task adapter are built on every bind, so the task list
        // follows the current quote and canEdit.
        holder.getBinding().rvServicetask.setHasFixedSize(true);
        RecyclerView serviceTaskList = holder.getBinding().rvServicetask;
        serviceTaskList.setLayoutManager(new LinearLayoutManager(context));
        serviceTaskList = holder.getBinding().rvServicetask;
        boolean editable = this.canEdit;
        // When the task adapter calls onItemClick, the total is recomputed from the tasks and
        // written into this holder's price field.
        AmcQuoteServiceTaskAdapter.OnItemClickListener showTaskActionItems = new AmcQuoteServiceTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                AmcQuoteServiceAdapter adapter = AmcQuoteServiceAdapter.this;
                EditTextFont servicePrice = holder.getBinding().edtServiceprice;
                adapter.updateServicePrice(servicePrice);
            }
        };
        serviceTaskList.setAdapter(new AmcQuoteServiceTaskAdapter(quote, editable, showTaskActionItems));

        // A reused holder may still show actions from an earlier bind. All three, and the site user
        // name, are hidden first, and each branch below turns on only what applies.
        TextView actionView = holder.getBinding().tvAssignSiteInspection;
        actionView.setVisibility(View.GONE);
        actionView = holder.getBinding().tvSeStatus;
        actionView.setVisibility(View.GONE);
        actionView = holder.getBinding().tvReassign;
        actionView.setVisibility(View.GONE);
        actionView = holder.getBinding().tvSeName;
        actionView.setVisibility(View.GONE);
        // Quote statuses 1 and 2 use isWarrantyVisible to choose between the assign action and the
        // site user, status and follow-up action. Any other status shows the site user and status
        // only when isSiteInspectionPending is true, and otherwise shows none of them.
        int quote_status = amcQuote.getQuote_status();
        if (quote_status != 1 && quote_status != 2) {

            if (isSiteInspectionPending(quote.is_assigned_site_inspection(), quote.getSite_status())) {
                TextView siteView = holder.getBinding().tvSeName;
                siteView.setVisibility(View.VISIBLE);
                siteView = holder.getBinding().tvSeStatus;
                siteView.setVisibility(View.VISIBLE);
                siteView = holder.getBinding().tvSeName;
                siteView.setText(quote.getAmc_service_site_users_name());
                siteView = holder.getBinding().tvSeStatus;
                siteView.setText(AppHelper.utils.getLocalizedStatusName(context, quote.getSite_status()));
                TextView statusView = holder.getBinding().tvSeStatus;
                // Color.parseColor throws IllegalArgumentException if getColorCode returns a
                // string that is not a recognized colour.
                statusView.setTextColor(Color.parseColor(AppHelper.utils.getColorCode(context, quote.getSite_status())));
            } else {
                TextView siteView = holder.getBinding().tvSeName;
                siteView.setVisibility(View.GONE);
                siteView = holder.getBinding().tvSeStatus;
                siteView.setVisibility(View.GONE);
            }
        } else {
            // Reached only for quote status 1 or 2.
            AssistStatus.Companion assistStatus = AssistStatus.instance;

            if (assistStatus.isWarrantyVisible(context, quote.getSite_status(), quote.is_assigned_site_inspection())) {
                textView = holder.getBinding().tvAssignSiteInspection;
                textView.setVisibility(View.VISIBLE);
                textView = holder.getBinding().tvAssignSiteInspection;
                textView.setText(AssistHelper.companion.getLocalizedString(context, "ASSIST_ASSIGN_SITE_INSPECTION"));
                TextView assignView = holder.getBinding().tvAssignSiteInspection;
                View.OnClickListener assignListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Sends assign as true with an empty action string.
                        AmcQuoteServiceAdapter.this.getItemClickListener().onTaskAction(quote, true, "");
                    }
                };

                assignView.setOnClickListener(assignListener);
            } else {
                TextView siteView = holder.getBinding().tvSeName;
                siteView.setVisibility(View.VISIBLE);
                siteView = holder.getBinding().tvSeStatus;
                siteView.setVisibility(View.VISIBLE);
                siteView = holder.getBinding().tvSeName;
                siteView.setText(quote.getAmc_service_site_users_name());
                TextView statusView = holder.getBinding().tvSeStatus;
                statusView.setText(AppHelper.utils.getLocalizedStatusName(context, quote.getSite_status()));
                TextView statusColorView = holder.getBinding().tvSeStatus;
                statusColorView.setTextColor(Color.parseColor(AppHelper.utils.getColorCode(context, quote.getSite_status())));
                // Site status 2 offers confirm and sends "confirm". Status 6 offers reassign and
                // sends an empty string, the same arguments as the assign tap. Any other status
                // leaves tvReassign hidden from the reset above.
                switch (quote.getSite_status()) {
                    case 2: {
                        TextView reassignView = holder.getBinding().tvReassign;
                        reassignView.setVisibility(View.VISIBLE);
                        reassignView = holder.getBinding().tvReassign;
                        reassignView.setText(AssistHelper.companion.getLocalizedString(context, "ASSIST_CONFIRM"));
                        View.OnClickListener confirmListener = new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                AmcQuoteServiceAdapter.this.getItemClickListener().onTaskAction(quote, true, "confirm");
                            }
                        };

                        holder.getBinding().tvReassign.setOnClickListener(confirmListener);
                        break;
                    }
                    case 6: {
                        TextView reassignView = holder.getBinding().tvReassign;
                        reassignView.setVisibility(View.VISIBLE);
                        reassignView = holder.getBinding().tvReassign;
                        reassignView.setText(AssistHelper.companion.getLocalizedString(context, "ASSIST_REASSIGN"));
                        View.OnClickListener reassignListener = new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                AmcQuoteServiceAdapter.this.getItemClickListener().onTaskAction(quote, true, "");
                            }
                        };

                        holder.getBinding().tvReassign.setOnClickListener(reassignListener);
                    }
                }
            }
        }

        // Each bind shows the task list opened with the hide label, so expanded is set true here
        // to match.
        this.expanded = true;
        // The list is opened and the label and arrow set to match, as in the toggle's expand
        // branch.
        serviceTaskList = holder.getBinding().rvServicetask;
        serviceTaskList.setVisibility(View.VISIBLE);
        textView = holder.getBinding().tvView;
        textView.setText(AssistHelper.companion.getLocalizedString(context, "ASSIST_HIDE"));
        holder.getBinding().tvView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upp, 0);
        EditText noOfAssetEdit = holder.getBinding().edtNoofasset;
        // These follow canEdit on every bind. The service count field also stays disabled for a
        // rejected customer type.
        noOfAssetEdit.setEnabled(this.canEdit);
        Spinner assetModelSpinner = holder.getBinding().sprAssetmodel;
        assetModelSpinner.setEnabled(this.canEdit);
        EditText noOfServiceEdit = holder.getBinding().edtNooffreq;
        noOfServiceEdit.setEnabled(this.canEdit && !AssistStatus.instance.isAssistRejected(quote.getCustomer_amc_type()));
        // The integer_concat format writes the service count while isBinding is still true, so the
        // watcher does not write the value back or recompute the price.
        String integerFormat = context.getResources().getString(R.string.integer_concat);
        String noOfService = String.format(integerFormat, Arrays.copyOf(new Object[]{quote.getNo_of_service()}, 1));
        noOfServiceEdit.setText(noOfService);
        // Cleared only after the last setText, so from here on edits reach the watchers.
        this.isBinding = false;
    }

    @Override
    public final TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        // Stored for later binds and for the expand toggle, which use it to load localized strings
        // and resources.
        this.context = parentContext;
        // The layout is inflated without attaching it, because the RecyclerView adds the row
        // itself.
        AmcServiceListItemBinding itemBinding = (AmcServiceListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.amc_service_listitem, parent, false);
        AmcQuoteServiceAdapter.ItemActionListener listener = this.itemClickListener;
        return new AmcQuoteServiceAdapter.TaskViewHolder(itemBinding, listener);
    }

    private final boolean isEditable() {
        return this.canEdit;
    }

    /**
     * Adds up each task's total price string, treating exactly "0" as zero and parsing the others
     * with Double.parseDouble, which throws NumberFormatException for text such as an empty
     * string. For example, tasks "100" and "50.5" give 150.5 per service. With per-asset pricing
     * and 3 assets that becomes 451.5, and with 2 services the total is 903.0, stored and shown as
     * "903.0".
     */
    public final void updateServicePrice(EditTextFont editServiceprice) {
        Iterable serviceTasks = amcQuote.getService_task();
        double servicePrice = 0.0D;
        Iterator iterator = serviceTasks.iterator();

        while (iterator.hasNext()) {
            AmcQuoteServiceTaskModel serviceTaskModel = (AmcQuoteServiceTaskModel) iterator.next();
            servicePrice += "0".equals(serviceTaskModel.getService_task_total_price()) ? 0.0D : Double.parseDouble(serviceTaskModel.getService_task_total_price());
        }

        // The per-service price is stored before the asset and service multipliers are applied.
        amcQuote.setPrice_per_service(String.valueOf(servicePrice));
        servicePrice = amcQuote.is_service_based_on() == 1 ? servicePrice * (double) amcQuote.getNo_of_asset() : servicePrice;
        // A service count of 0 makes the total 0.0.
        servicePrice *= (double) amcQuote.getNo_of_service();
        amcQuote.setService_total_price(String.valueOf(servicePrice));
        editServiceprice.setText(String.valueOf(servicePrice));
    }


    /**
     * Replaces the quote and edit flag, then rebinds the single row so every field, action and the
     * task list reflect them.
     */
    public final void updateAmcQuote(AmcQuoteModel amcList, boolean canEdit) {
        this.amcQuote = amcList;
        this.canEdit = canEdit;
        this.notifyDataSetChanged();
    }


    /**
     * Expanded starts true, matching the open list that each bind shows.
     */
    public AmcQuoteServiceAdapter(AmcQuoteModel amcList, boolean canEdit, AmcQuoteServiceAdapter.ItemActionListener onItemClickListener) {
        super();
        this.amcQuote = amcList;
        this.canEdit = canEdit;
        this.itemClickListener = onItemClickListener;
        this.expanded = true;
    }


    /**
     * Listeners are attached once here. They read the adapter's current quote at event time, so
     * they follow a quote swapped in by updateAmcQuote.
     */
    public final class TaskViewHolder extends RecyclerView.ViewHolder {

        private final AmcServiceListItemBinding binding;

        private final AmcQuoteServiceAdapter.ItemActionListener listener;

        public final AmcServiceListItemBinding getBinding() {
            return this.binding;
        }

        public TaskViewHolder(AmcServiceListItemBinding taskListItemBinding, AmcQuoteServiceAdapter.ItemActionListener listener) {
            super(taskListItemBinding.getRoot());
            this.binding = taskListItemBinding;
            this.listener = listener;
            // Sets the first enabled state of the service count field from the adapter's quote at
            // creation; each bind applies the same rule again.
            if (AssistStatus.instance.isAssistRejected(AmcQuoteServiceAdapter.this.getAmcQuote().getCustomer_amc_type())) {
                EditText noOfServiceEdit = taskListItemBinding.edtNooffreq;
                noOfServiceEdit.setEnabled(false);
            } else {
                EditText noOfServiceEdit = taskListItemBinding.edtNooffreq;
                noOfServiceEdit.setEnabled(isEditable());
            }

            // Flips the list between shown and hidden, switching the label between hide and view,
            // the arrow between up and down, and the adapter-wide expanded flag.
            taskListItemBinding.tvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (!AmcQuoteServiceAdapter.this.isExpanded()) {
                        ViewGroup taskList = TaskViewHolder.this.getBinding().rvServicetask;
                        taskList.setVisibility(View.VISIBLE);
                        TextView viewToggle = TaskViewHolder.this.getBinding().tvView;
                        viewToggle.setText(AssistHelper.companion.getLocalizedString(AmcQuoteServiceAdapter.this.getContext(), "ASSIST_HIDE"));
                        TaskViewHolder.this.getBinding().tvView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upp, 0);
                        AmcQuoteServiceAdapter.this.setExpanded(true);
                    } else {
                        ViewGroup taskList = TaskViewHolder.this.getBinding().rvServicetask;
                        taskList.setVisibility(View.GONE);
                        TextView viewToggle = TaskViewHolder.this.getBinding().tvView;
                        viewToggle.setText(AssistHelper.companion.getLocalizedString(AmcQuoteServiceAdapter.this.getContext(), "ASSIST_VIEW"));
                        TaskViewHolder.this.getBinding().tvView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                        AmcQuoteServiceAdapter.this.setExpanded(false);
                    }
                }
            });
            // A user edit sets the service count and recomputes the total. Empty text gives 0.
            // Integer.parseInt throws NumberFormatException for non-digit text or values beyond
            // int range, such as "3000000000".
            taskListItemBinding.edtNooffreq.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (!AmcQuoteServiceAdapter.this.isBinding()) {
                        boolean hasText = s.length() > 0;
                        if (hasText) {
                            AmcQuoteServiceAdapter.this.getAmcQuote().setNo_of_service(Integer.parseInt(s.toString()));
                        } else {
                            AmcQuoteServiceAdapter.this.getAmcQuote().setNo_of_service(0);
                        }

                        TaskViewHolder viewHolder = TaskViewHolder.this;
                        AmcQuoteServiceAdapter adapter = viewHolder.getAdapter();
                        EditTextFont servicePrice = TaskViewHolder.this.getBinding().edtServiceprice;
                        // The total is written into this holder's price field, and the quote's
                        // stored prices change as well.
                        adapter.updateServicePrice(servicePrice);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // Same flow as the service count watcher, but for the asset count. That count affects
            // the total only when is_service_based_on is 1.
            taskListItemBinding.edtNoofasset.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (!AmcQuoteServiceAdapter.this.isBinding()) {
                        boolean hasText = s.length() > 0;
                        if (hasText) {
                            AmcQuoteServiceAdapter.this.getAmcQuote().setNo_of_asset(Integer.parseInt(s.toString()));
                        } else {
                            AmcQuoteServiceAdapter.this.getAmcQuote().setNo_of_asset(0);
                        }

                        TaskViewHolder viewHolder = TaskViewHolder.this;
                        AmcQuoteServiceAdapter adapter = viewHolder.getAdapter();
                        EditTextFont servicePrice = TaskViewHolder.this.getBinding().edtServiceprice;
                        adapter.updateServicePrice(servicePrice);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        /**
         * Lets the anonymous listeners reach the enclosing adapter.
         */
        private final AmcQuoteServiceAdapter getAdapter() {
            return AmcQuoteServiceAdapter.this;
        }
    }


    /**
     * Every call in this file passes assign as true, with action "confirm" for the confirm tap and
     * an empty string for the assign and reassign taps.
     */
    public interface ItemActionListener {

        void onTaskAction(AmcQuoteModel amcQuoteModel, boolean assign, String action);
    }


    /**
     * Holds the quote, holder and model id list captured at bind time, so a selection updates the
     * quote that was bound.
     */
    public static final class AssetModelSelectListener implements AdapterView.OnItemSelectedListener {

        final LinkedList modelIds;

        final TaskViewHolder holder;

        final AmcQuoteModel model;

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Passes the selected item's text, the id list and the position to formatModelId, and
            // stores the result as the quote's model id. The price is not recomputed here.
            this.model.setModel_id(AssistStatus.instance.formatModelId(this.holder.getBinding().sprAssetmodel.getSelectedItem().toString(), this.modelIds, position));
        }

        AssetModelSelectListener(final AmcQuoteModel model, TaskViewHolder holder, LinkedList modelIds) {
            this.model = model;
            this.holder = holder;
            this.modelIds = modelIds;
        }
    }
}
