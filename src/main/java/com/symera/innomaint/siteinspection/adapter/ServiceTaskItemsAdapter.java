/*
 * Shows the items of one service task from a site-inspection detail model as read-only rows in a
 * RecyclerView. The constructor fixes which task, by its index in the model's service task list.
 * getItemCount, getItemViewType and onBindViewHolder read that task's item list again on each
 * call, so the rows follow the model's current contents. The task's type picks one layout for all
 * rows, and onCreateViewHolder inflates it and saves the parent's context. onBindViewHolder then
 * fills the matching holder's fields and disables them, taking unit names from setUomText and
 * labels from AssistHelper.
 */
package com.symera.innomaint.siteinspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.EditFormBinding;
import com.symera.innomaint.databinding.FeatureAmcServiceTaskInspectionListitemBinding;
import com.symera.innomaint.databinding.FeatureAmcServiceTaskMonitoringListitemBinding;
import com.symera.innomaint.databinding.FeatureAmcServiceTaskSpareListitemBinding;
import com.symera.innomaint.feature.amc.model.AmcQuoteServiceTaskItemsModel;
import com.symera.innomaint.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.innomaint.feature.amc.model.AmcQuoteUomModel;
import com.symera.innomaint.feature.siteinspection.model.SiteInsDetailModel;
import com.symera.innomaint.utils.views.EditTextFont;

import java.util.Arrays;
import java.util.Iterator;

public final class ServiceTaskItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes are returned by getItemViewType and compared in onCreateViewHolder. They are
     * not the task type numbers they come from: task type 1 becomes 2 here, and task type 5
     * becomes 1.
     */
    private final int viewTypeInspection = 2;
    private final int viewTypeSpare = 1;
    /**
     * Supplies both the service task list and the unit list, and is only read here.
     */
    private SiteInsDetailModel detailModel;
    private final int viewTypeMonitoring = 4;
    private final int viewTypeCalibration = 3;
    /**
     * Index into detailModel's service task list. It must be in range, or every count and bind
     * call throws.
     */
    private int serviceTaskPosition;
    /**
     * Set in onCreateViewHolder and read by onBindViewHolder for resources and localized strings,
     * so it stays null until the first holder is created.
     */
    public Context context;

    public ServiceTaskItemsAdapter(SiteInsDetailModel amcQuoteModell, boolean editable, int serviceTaskPosition) {
        super();
        this.detailModel = amcQuoteModell;
        this.serviceTaskPosition = serviceTaskPosition;
    }

    /**
     * Walks the whole unit list and writes the name of every unit whose id equals the item's unit
     * id, so with duplicate ids the last one wins. An item unit of 0, or one with no match, leaves
     * the field's text as it was. For example, item unit 7 with units 3 and 7 writes the name of
     * unit 7.
     */
    private final void setUomText(AmcQuoteServiceTaskItemsModel serviceTaskItemsModel, EditTextFont editTextFont) {
        // The cast below assumes every element of getUom is an AmcQuoteUomModel; any other element
        // throws ClassCastException.
        Iterable uoms = (Iterable) this.detailModel.getUom();
        Iterator iterator = uoms.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            AmcQuoteUomModel uom = (AmcQuoteUomModel) element;
            if (serviceTaskItemsModel.getService_task_item_uom() != 0 && serviceTaskItemsModel.getService_task_item_uom() == uom.getId()) {
                editTextFont.setText(uom.getUom_name());
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts the items of the chosen task only, not of the whole model; an empty item list
        // shows no rows.
        return ((AmcQuoteServiceTaskModel) this.detailModel.getService_task().get(this.serviceTaskPosition)).getService_task_items().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the task and never on position, so all rows of one adapter
        // share one layout.
        int taskType = ((AmcQuoteServiceTaskModel) this.detailModel.getService_task().get(this.serviceTaskPosition)).getService_task_type();
        switch (taskType) {
            case 1:
                taskType = this.viewTypeInspection;
                break;
            case 2:
                taskType = this.viewTypeCalibration;
                break;
            case 3:
                taskType = this.viewTypeMonitoring;
                break;
            case 5:
                taskType = this.viewTypeSpare;
                break;
            // Other task types, such as 4, fall back to the base adapter's type, which is 0.
            // onCreateViewHolder's last branch then gives them the calibration layout.
            default:
                taskType = super.getItemViewType(position);
        }

        return taskType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The item is fetched by position on every bind, so all the holder's contents come from
        // this item.
        Object item = ((AmcQuoteServiceTaskModel) this.detailModel.getService_task().get(this.serviceTaskPosition)).getService_task_items().get(position);
        AmcQuoteServiceTaskItemsModel serviceTaskItemsModel = (AmcQuoteServiceTaskItemsModel) item;
        EditText editText;
        String text;
        // The branch is chosen by the holder's class, which onCreateViewHolder set from the view
        // type.
        if (viewHolder instanceof SpareViewHolder) {
            SpareViewHolder spareHolder = (SpareViewHolder) viewHolder;
            editText = spareHolder.getBinding().edtSpareName;
            // Fields are disabled on every bind, so any reused holder shows a display-only row.
            editText.setEnabled(false);
            editText = spareHolder.getBinding().edtSpareId;
            editText.setEnabled(false);
            editText = spareHolder.getBinding().edtQuantity;
            editText.setEnabled(false);
            spareHolder.getBinding().edtSpareName.setText(serviceTaskItemsModel.getSpareparts_name());
            spareHolder.getBinding().edtSpareId.setText(serviceTaskItemsModel.getSpareparts_id());
            editText = spareHolder.getBinding().edtQuantity;

            // The quantity is formatted with the integer_concat string resource as its only
            // argument. This needs context, which onCreateViewHolder has already set.
            String format = this.context.getResources().getString(R.string.integer_concat);
            Object[] args = new Object[]{serviceTaskItemsModel.getService_task_spare_qty()};
            // Arrays.copyOf passes a fresh copy of the one-element argument array as the varargs.
            text = String.format(format, Arrays.copyOf(args, args.length));
            editText.setText(text);
        } else if (viewHolder instanceof MonitoringViewHolder) {
            MonitoringViewHolder monitoringHolder = (MonitoringViewHolder) viewHolder;
            editText = monitoringHolder.getBinding().edtTaskDescription;
            editText.setEnabled(false);
            editText = monitoringHolder.getBinding().edtUom;
            editText.setEnabled(false);
            editText = monitoringHolder.getBinding().edtValue;
            editText.setEnabled(false);
            editText = monitoringHolder.getBinding().edtValue2;
            editText.setEnabled(false);
            editText = monitoringHolder.getBinding().edtCondition;
            editText.setEnabled(false);
            monitoringHolder.getBinding().edtTaskDescription.setText(serviceTaskItemsModel.getService_task_item());
            EditTextFont uomField = monitoringHolder.getBinding().edtUom;
            // Looks up the unit name by id in the model's unit list.
            this.setUomText(serviceTaskItemsModel, uomField);
            // Non-range types show one value and a condition label: 2 shows the ON label, 4
            // greater-or-equal and 5 less-or-equal. Any other non-range type leaves the condition
            // text unchanged.
            if (serviceTaskItemsModel.getService_task_item_measurement_type() != 3) {
                switch (serviceTaskItemsModel.getService_task_item_measurement_type()) {
                    case 2:
                        editText = monitoringHolder.getBinding().edtCondition;

                        editText.setText(AssistHelper.companion.getLocalizedString(this.context, "ASSIST_ON"));
                        break;
                    case 4:
                        editText = monitoringHolder.getBinding().edtCondition;

                        editText.setText(AssistHelper.companion.getLocalizedString(this.context, "ASSIST_GREATER_THAN_OR_EQUAL"));
                        break;
                    case 5:
                        editText = monitoringHolder.getBinding().edtCondition;

                        editText.setText(AssistHelper.companion.getLocalizedString(this.context, "ASSIST_LESS_THAN_OR_EQUAL"));
                }

                // The single value goes in the first field and the second field is hidden. The
                // range branch makes it visible again, which matters because holders are reused
                // across items.
                monitoringHolder.getBinding().edtValue.setText(serviceTaskItemsModel.getService_task_item_parameter_value());
                editText = monitoringHolder.getBinding().edtValue2;
                editText.setVisibility(View.GONE);
            } else {
                // measurement type 3 is a range: min and max shown in two fields
                editText = monitoringHolder.getBinding().edtCondition;

                editText.setText(AssistHelper.companion.getLocalizedString(this.context, "ASSIST_RANGE"));
                monitoringHolder.getBinding().edtValue.setText(serviceTaskItemsModel.getService_task_item_parameter_min());
                monitoringHolder.getBinding().edtValue2.setText(serviceTaskItemsModel.getService_task_item_parameter_max());
                editText = monitoringHolder.getBinding().edtValue2;
                editText.setVisibility(View.VISIBLE);
            }
        } else if (viewHolder instanceof CalibrationViewHolder) {
            CalibrationViewHolder calibrationHolder = (CalibrationViewHolder) viewHolder;
            editText = calibrationHolder.getBinding().edtTaskDescription;
            editText.setEnabled(false);
            editText = calibrationHolder.getBinding().edtValue;
            editText.setEnabled(false);
            editText = calibrationHolder.getBinding().edtUom;
            editText.setEnabled(false);
            calibrationHolder.getBinding().edtTaskDescription.setText(serviceTaskItemsModel.getService_task_item());
            calibrationHolder.getBinding().edtValue.setText(serviceTaskItemsModel.getService_task_item_parameter_value());
            // Blanked before the lookup, so a reused holder shows no unit when the item's unit is
            // 0 or is not found.
            calibrationHolder.getBinding().edtUom.setText("");
            EditTextFont uomField = calibrationHolder.getBinding().edtUom;
            this.setUomText(serviceTaskItemsModel, uomField);
        } else {
            // Any other holder type gets nothing bound.
            if (!(viewHolder instanceof InspectionViewHolder)) {
                return;
            }

            InspectionViewHolder inspectionHolder = (InspectionViewHolder) viewHolder;
            editText = inspectionHolder.getBinding().edtTaskDescription;
            editText.setEnabled(false);
            editText = inspectionHolder.getBinding().edtAnswerType;
            editText.setEnabled(false);
            inspectionHolder.getBinding().edtTaskDescription.setText(serviceTaskItemsModel.getService_task_item());
            // Answer type 1 shows the yes/no label; every other value, 0 included, shows the value
            // label.
            if (serviceTaskItemsModel.getService_task_item_answer_type() == 1) {
                editText = inspectionHolder.getBinding().edtAnswerType;

                text = AssistHelper.companion.getLocalizedString(this.context, "ASSIST_YES_NO");
            } else {
                editText = inspectionHolder.getBinding().edtAnswerType;

                text = AssistHelper.companion.getLocalizedString(this.context, "ASSIST_VALUE");
            }

            editText.setText(text);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        // Saved for onBindViewHolder. RecyclerView creates a holder before binding it, so context
        // is set before the first bind.
        this.context = parentContext;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        EditFormBinding ticketListItemBinding;
        RecyclerView.ViewHolder viewHolder;
        // Only inspection, spare and monitoring are tested by name. viewTypeCalibration (3) and
        // the fallback 0 both reach the final branch.
        if (viewType == this.viewTypeInspection) {
            FeatureAmcServiceTaskInspectionListitemBinding inspectionBinding = (FeatureAmcServiceTaskInspectionListitemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.feature_amc_service_task_inspection_listitem, parent, false);
            viewHolder = new InspectionViewHolder(inspectionBinding);
        } else if (viewType == this.viewTypeSpare) {
            FeatureAmcServiceTaskSpareListitemBinding spareBinding = (FeatureAmcServiceTaskSpareListitemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.feature_amc_service_task_spare_listitem, parent, false);
            viewHolder = new SpareViewHolder(spareBinding);
        } else if (viewType == this.viewTypeMonitoring) {
            FeatureAmcServiceTaskMonitoringListitemBinding monitoringBinding = (FeatureAmcServiceTaskMonitoringListitemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.feature_amc_service_task_monitoring_listitem, parent, false);
            viewHolder = new MonitoringViewHolder(monitoringBinding);
        } else {
            // The calibration layout is inflated as an EditFormBinding, which is the type
            // CalibrationViewHolder takes.
            ticketListItemBinding = (EditFormBinding) DataBindingUtil.inflate(layoutInflater, R.layout.feature_amc_service_task_calibration_listitem, parent, false);
            viewHolder = new CalibrationViewHolder(ticketListItemBinding);
        }

        return viewHolder;
    }

    /**
     * Each holder keeps its binding, so onBindViewHolder reaches the row's fields without view
     * lookups; the adapter tells holders apart with instanceof.
     */
    public final class MonitoringViewHolder extends RecyclerView.ViewHolder {
        private final FeatureAmcServiceTaskMonitoringListitemBinding binding;

        public MonitoringViewHolder(FeatureAmcServiceTaskMonitoringListitemBinding featureAmcServiceTaskMonitoringListitemBinding) {
            super(featureAmcServiceTaskMonitoringListitemBinding.getRoot());
            this.binding = featureAmcServiceTaskMonitoringListitemBinding;
        }

        public final FeatureAmcServiceTaskMonitoringListitemBinding getBinding() {
            return this.binding;
        }
    }

    public final class SpareViewHolder extends RecyclerView.ViewHolder {
        private final FeatureAmcServiceTaskSpareListitemBinding binding;

        public SpareViewHolder(FeatureAmcServiceTaskSpareListitemBinding featureAmcServiceTaskSpareListitemBinding) {
            super(featureAmcServiceTaskSpareListitemBinding.getRoot());
            this.binding = featureAmcServiceTaskSpareListitemBinding;
        }

        public final FeatureAmcServiceTaskSpareListitemBinding getBinding() {
            return this.binding;
        }
    }

    public final class InspectionViewHolder extends RecyclerView.ViewHolder {
        private final FeatureAmcServiceTaskInspectionListitemBinding binding;

        public InspectionViewHolder(FeatureAmcServiceTaskInspectionListitemBinding featureAmcServiceTaskInspectionListitemBinding) {
            super(featureAmcServiceTaskInspectionListitemBinding.getRoot());
            this.binding = featureAmcServiceTaskInspectionListitemBinding;
        }

        public final FeatureAmcServiceTaskInspectionListitemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Created for view type 3 and for any type that onCreateViewHolder does not test by name.
     */
    public final class CalibrationViewHolder extends RecyclerView.ViewHolder {
        private final EditFormBinding binding;

        public CalibrationViewHolder(EditFormBinding featureAmcServiceTaskCalibrationListitemBinding) {
            super(featureAmcServiceTaskCalibrationListitemBinding.getRoot());
            this.binding = featureAmcServiceTaskCalibrationListitemBinding;
        }

        public final EditFormBinding getBinding() {
            return this.binding;
        }
    }
}
