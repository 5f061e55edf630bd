/*
 * Shows each service of one AMC quote as a row with a nested task list, and keeps that service's
 * prices in step with user edits. onCreateViewHolder inflates a row and records the context that
 * onBindViewHolder then uses for localized labels. Binding fills the row from the AmcQuoteModel at
 * its position. Edits to the frequency or asset-count fields, or a change reported by the nested
 * task adapter, write into the shared AMCDetailsModel and then call updateServicePrice, which
 * recomputes the totals and shows them. A flag raised for the whole of each bind keeps the bind's
 * own setText calls from being taken as user edits.
 */
package com.symera.innomaint.feature.amc.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.AssistStatus;
import com.symera.innomaint.databinding.AmcServiceListItemBinding;
import com.symera.innomaint.feature.amc.model.AmcQuoteModel;
import com.symera.innomaint.feature.amc.model.AMCDetailsModel;
import com.symera.innomaint.feature.amc.model.AmcQuoteServiceTaskModel;
import com.symera.innomaint.utils.views.EditTextFont;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Lists the services of one AMC quote, one row each; price edits write straight into the shared
 * AMCDetailsModel returned by getAmcList.
 */
public final class AmcServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Quote being shown; rows read their service by index from its service list, and every edit is
	 * written back into this same object.
	 */
	private AMCDetailsModel amcList;
	private final ItemClickListener listener;
	/**
	 * Whether the counts and asset model may be edited, and the frequency too unless the AMC type
	 * is rejected; it is also passed to each nested task adapter.
	 */
	private final boolean editable;
	private boolean expanded;
	// set while binding so the text watchers ignore programmatic text changes
	private boolean bindingInProgress;
	/**
	 * Set in onCreateViewHolder; RecyclerView creates a holder before binding it, so
	 * onBindViewHolder and the click listener can read it.
	 */
	private Context context;
	
	public AmcServiceAdapter(AMCDetailsModel amcList, boolean editable, ItemClickListener itemClickListener) {
		super();
		
		this.amcList = amcList;
		this.editable = editable;
		listener = itemClickListener;
		expanded = true;
	}
	
	@Override
	public int getItemCount() {
		return amcList.getService().size();
	}
	
	/**
	 * Recomputes one service's prices from its tasks. The per-request price is the sum of the task
	 * totals, multiplied by the asset count when the service is asset based (flag 1), then by the
	 * number of services. Example: task totals 100.0 and 50.5 give 150.5; with 3 assets that is
	 * 451.5, and 2 services give 903.0, which is written to the model and to the price field.
	 */
	public final void updateServicePrice(final EditTextFont editServicePrice, final int position) {
		double servicePricePerReq = 0.0;
		
		{
			for(AmcQuoteServiceTaskModel model : amcList.getService().get(position).getService_task()) {
				// A total of exactly "0" adds nothing without being parsed; any other string goes
				// through Double.parseDouble.
				servicePricePerReq += "0".equals(model.getService_task_total_price()) ? 0.0 : Double.parseDouble(model.getService_task_total_price());
			}
		}
		
		// The per-request price is stored before the asset and frequency multipliers are applied.
		amcList.getService().get(position).setPrice_per_service(String.valueOf(servicePricePerReq));
		double servicePrice = amcList.getService().get(position).is_service_based_on() == 1 ? servicePricePerReq * amcList.getService().get(position).getNo_of_asset() : servicePricePerReq;
		servicePrice *= amcList.getService().get(position).getNo_of_service();
		amcList.getService().get(position).setService_total_price(String.valueOf(servicePrice));
		editServicePrice.setText(String.valueOf(servicePrice));
	}
	
	/**
	 * Callers read the edited prices and counts from this object; only the constructor assigns it.
	 */
	public final AMCDetailsModel getAmcList() {
		return amcList;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
		// Raised until the end of binding so the watchers on the frequency and asset fields skip
		// the setText calls below.
		bindingInProgress = true;
		if(holder instanceof ServiceViewHolder) {
			final AmcQuoteModel service = amcList.getService().get(position);
			ServiceViewHolder b_ = (ServiceViewHolder) holder;
			TextView view = b_.getBinding().tvServicename;
			String format = context.getResources().getString(R.string.details_concat);
			Object[] objArray = new Object[2];
			AssistHelper.Companion assistHelper = AssistHelper.companion;
			objArray[0] = assistHelper.getLocalizedString(context, "ASSIST_SERVICE_NAME");
			objArray[1] = service.getService_name();
			String s = String.format(format,  Arrays.copyOf(objArray, 2));
			view.setText(s);
			TextView view1 = b_.getBinding().tvNooffreq;
			view1.setText(assistHelper.getLocalizedString(context, "ASSIST_NO_OF_SERVICE"));
			// Asset-based services show the asset count and the model picker; other services hide
			// both sections.
			if(service.is_service_based_on() == 1) {
				ViewGroup noOfAssetLayout = b_.getBinding().clNoofasset;
				noOfAssetLayout.setVisibility(View.VISIBLE);
				TextView view2 = b_.getBinding().tvNoofasset;
				view2.setText(assistHelper.getLocalizedString(context, "ASSIST_NO_OF_ASSET"));
				EditText view4 = b_.getBinding().edtNoofasset;
				view4.setText(String.valueOf(service.getNo_of_asset()));
				ViewGroup clAssetmodel = b_.getBinding().clAssetmodel;
				clAssetmodel.setVisibility(View.VISIBLE);
				TextView viewModel = b_.getBinding().tvAssetmodel;
				viewModel.setText(assistHelper.getLocalizedString(context, "ASSIST_ASSET_MODEL"));
				AssistStatus.Companion assistStatus = AssistStatus.instance;
				// Ids built from the same model list the spinner is filled from, so the listener
				// can turn a selected position into an id.
				final LinkedList<Integer> list = assistStatus.collectModelIds(service.getModel());
				Context context_ = context;
				AppCompatSpinner modelSpinner = b_.getBinding().sprAssetmodel;
				assistStatus.setupModelSpinner(context_, modelSpinner, service.getModel_id(), service.getModel());
				Spinner modelSpinner2 = b_.getBinding().sprAssetmodel;
				// Set after the spinner is filled; the listener writes the chosen model's id into
				// this service.
				modelSpinner2.setOnItemSelectedListener(new ModelSpinnerListener(service, holder, list));
			}
			else {
				ViewGroup noOfAssetLayout = b_.getBinding().clNoofasset;
				noOfAssetLayout.setVisibility(View.GONE);
				ViewGroup assetModelLayout = b_.getBinding().clAssetmodel;
				assetModelLayout.setVisibility(View.GONE);
			}
			
			TextView servicePrice = b_.getBinding().tvServiceprice;
			servicePrice.setText(assistHelper.getLocalizedString(context, "ASSIST_SERVICE_PRICE"));
			b_.getBinding().edtServiceprice.setText(service.getService_total_price());
			EditText servicePriceValue = b_.getBinding().edtServiceprice;
			// The price is derived only, so the field is never typed into; updateServicePrice
			// fills it.
			servicePriceValue.setEnabled(false);
			b_.getBinding().rvServicetask.setHasFixedSize(true);
			RecyclerView rvTaskList = b_.getBinding().rvServicetask;
			rvTaskList.setLayoutManager(new LinearLayoutManager(context));
			// Gives the service the quote's unit of measure before it is handed to the nested task
			// adapter.
			service.setUom(amcList.getUom());
			RecyclerView rvServiceTaskList = b_.getBinding().rvServicetask;
			// Called by the task adapter when a task changes; it uses the position captured at
			// bind time, while the watchers look the position up at edit time.
			final AmcQuoteServiceTaskAdapter.OnItemClickListener onItemClickListener = () -> {
				EditTextFont edtServicePrice = ((ServiceViewHolder) holder).getBinding().edtServiceprice;
				updateServicePrice(edtServicePrice, position);
			};
			rvServiceTaskList.setAdapter(new AmcQuoteServiceTaskAdapter(service, editable, onItemClickListener));
			// Site-inspection and reassignment views are hidden in every row of this list.
			TextView assignSiteInspection = b_.getBinding().tvAssignSiteInspection;
			assignSiteInspection.setVisibility(View.GONE);
			TextView statusSiteInSpection = b_.getBinding().tvSeStatus;
			statusSiteInSpection.setVisibility(View.GONE);
			TextView taskReAssign = b_.getBinding().tvReassign;
			taskReAssign.setVisibility(View.GONE);
			TextView assignedSI = b_.getBinding().tvSeName;
			assignedSI.setVisibility(View.GONE);
			// Each bind shows the task list expanded with the hide label, whatever state the row
			// had before it was recycled.
			ViewGroup clTaskList = b_.getBinding().rvServicetask;
			clTaskList.setVisibility(View.VISIBLE);
			TextView tvView = b_.getBinding().tvView;
			tvView.setText(assistHelper.getLocalizedString(context, "ASSIST_HIDE"));
			b_.getBinding().tvView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upp, 0);
			EditText edtNoofasset = b_.getBinding().edtNoofasset;
			edtNoofasset.setEnabled(editable);
			Spinner spnModel = b_.getBinding().sprAssetmodel;
			spnModel.setEnabled(editable);
			// This field's enabled state is set once in the holder constructor, not on each bind.
			EditText editNooffreq = b_.getBinding().edtNooffreq;
			String format1 = context.getResources().getString(R.string.integer_concat);
			Object[] objArray1 = new Object[]{service.getNo_of_service()};
			String editNooffreqText = String.format(format1, Arrays.copyOf(objArray1, 1));
			editNooffreq.setText(editNooffreqText);
		}
		
		bindingInProgress = false;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context2 = parent.getContext();
		context = context2;
		
		// Inflated without attaching to the parent (false) because RecyclerView attaches rows
		// itself.
		AmcServiceListItemBinding ticketListItemBinding = (AmcServiceListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.amc_service_listitem, parent, false);
		ItemClickListener f = this.listener;
		return new ServiceViewHolder(ticketListItemBinding, f);
	}
	
	public final class ServiceViewHolder extends RecyclerView.ViewHolder {
		private final AmcServiceListItemBinding binding;
		private final ItemClickListener listener;
		
		public ServiceViewHolder(AmcServiceListItemBinding taskListItemBinding, ItemClickListener listener) {
			super(taskListItemBinding.getRoot());
			binding = taskListItemBinding;
			this.listener = listener;
			// The first service's AMC type decides for all rows: when it is rejected the frequency
			// field is disabled even if the adapter is editable.
			if(AssistStatus.instance.isAssistRejected(amcList.getService().get(0).getCustomer_amc_type())) {
				EditText edtNooffreq = taskListItemBinding.edtNooffreq;
				edtNooffreq.setEnabled(false);
			}
			else {
				EditText edtNooffreq = taskListItemBinding.edtNooffreq;
				edtNooffreq.setEnabled(editable);
			}
			
			taskListItemBinding.tvView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// The row's own task list visibility decides the toggle; expanded is a single
					// flag on the adapter, shared by every row.
					if(binding.rvServicetask.getVisibility() != View.VISIBLE) {
						ViewGroup serviceTaskRecyclerView = binding.rvServicetask;
						serviceTaskRecyclerView.setVisibility(View.VISIBLE);
						TextView tvView = binding.tvView;
						tvView.setText(AssistHelper.companion.getLocalizedString(context, "ASSIST_HIDE"));
						binding.tvView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upp, 0);
						expanded = true;
					}
					else {
						ViewGroup serviceTaskRecyclerView = binding.rvServicetask;
						serviceTaskRecyclerView.setVisibility(View.GONE);
						TextView tvView = binding.tvView;
						tvView.setText(AssistHelper.companion.getLocalizedString(context, "ASSIST_SHOW"));
						binding.tvView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
						expanded = false;
					}
					
				}
			});
			taskListItemBinding.edtNooffreq.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Skips changes made by onBindViewHolder; user edits update the service at the
					// holder's current layout position.
					if(!bindingInProgress) {
						boolean valid = false;
						// An empty field counts as 0 services, which drives the total to 0.0.
						if(s.length() > 0) {
							valid = true;
						}
						
						if(valid) {
							amcList.getService().get(ServiceViewHolder.this.getLayoutPosition()).setNo_of_service(Integer.parseInt(s.toString()));
						}
						else {
							amcList.getService().get(ServiceViewHolder.this.getLayoutPosition()).setNo_of_service(0);
						}
						
						EditTextFont edtServicePrice = binding.edtServiceprice;
						// Recomputes and redisplays the total for the same row.
						updateServicePrice(edtServicePrice, ServiceViewHolder.this.getLayoutPosition());
					}
				}
			});
			taskListItemBinding.edtNoofasset.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Same flow as the frequency watcher, but for the asset count, which only
					// changes the total when the service is asset based.
					if(!bindingInProgress) {
						boolean valid = false;
						if(s.length() > 0) {
							valid = true;
						}
						
						if(valid) {
							amcList.getService().get(ServiceViewHolder.this.getLayoutPosition()).setNo_of_asset(Integer.parseInt(s.toString()));
						}
						else {
							amcList.getService().get(ServiceViewHolder.this.getLayoutPosition()).setNo_of_asset(0);
						}
						
						EditTextFont edtServicePrice = binding.edtServiceprice;
						updateServicePrice(edtServicePrice, ServiceViewHolder.this.getLayoutPosition());
					}
				}
			});
		}
		
		public final AmcServiceListItemBinding getBinding() {
			return binding;
		}
	}
	
	/**
	 * Declares no methods; the adapter only hands the instance to each holder, which keeps it.
	 */
	public interface ItemClickListener {
	
	}
}
