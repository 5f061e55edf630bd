/*
 * Records the asset model picked in a service row's spinner. On each selection it reads the
 * selected item's text from the holder's spinner and asks AssistStatus.formatModelId to turn that
 * name, the id list and the position into an id, which is stored on the service.
 */
package com.symera.innomaint.feature.amc.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.assist.AssistStatus;
import com.symera.innomaint.feature.amc.model.AmcQuoteModel;

import java.util.LinkedList;

public final class ModelSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	/**
	 * The holder must be an AmcServiceAdapter.ServiceViewHolder, since onItemSelected casts it to
	 * reach the spinner; the list comes from collectModelIds on the same model list the spinner
	 * shows.
	 */
	ModelSpinnerListener(final AmcQuoteModel model,
	                     final RecyclerView.ViewHolder holder,
	                     final LinkedList list) {
		this.model = model;
		this.holder = holder;
		this.list = list;
	}
	
	@Override
	public void onItemSelected(final AdapterView<?> adapter,
	                           final View view,
	                           final int pos,
	                           final long id) {
		final AmcQuoteModel model = this.model;
		AssistStatus.Companion assistStatus = AssistStatus.instance;
		Spinner modelSpinner = ((AmcServiceAdapter.ServiceViewHolder) holder).getBinding().sprAssetmodel;
		// The name is taken from the holder's spinner rather than from the adapter argument.
		String instanceName = modelSpinner.getSelectedItem().toString();
		final LinkedList finalList = list;
		String modelId = assistStatus.formatModelId(instanceName, finalList, pos);
		model.setModel_id(modelId);
	}
	
	@Override
	public void onNothingSelected(final AdapterView<?> adapter) {
	}
	
	final AmcQuoteModel model;
	final RecyclerView.ViewHolder holder;
	final LinkedList list;
}
