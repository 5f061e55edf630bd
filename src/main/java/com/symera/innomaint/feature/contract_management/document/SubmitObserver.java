/*
 * Handles the server reply to a contract save. A non-empty response whose status is true shows a
 * confirmation toast and marks every row that was flagged uploaded as pending verification. It
 * then refreshes the adapter, hides the save button and moves the host activity to its next tab.
 * Any other response is ignored without a message.
 */
package com.symera.innomaint.feature.contract_management.document;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.contract_management.activity.ContractManagementActivity;
import com.symera.innomaint.contract.document.adapter.DocumentListAdapter;
import com.symera.innomaint.feature.contract_management.model.DocumentModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

final class SubmitObserver implements Observer<JSONObject> {
    private final FragmentActivity activity;
    private final DocumentFragment fragment;

    SubmitObserver(FragmentActivity activity, DocumentFragment fragment,
                   JSONObject request) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(JSONObject response) {
        try {
            // An empty object or a false status returns quietly. A missing status key throws
            // JSONException, which the catch rethrows unchecked.
            if (response.length() == 0 || !response.getBoolean("status")) {
                return;
            }

            AppHelper.Utils appHelper = AppHelper.INSTANCE;
            FragmentActivity messageActivity = this.fragment.requireActivity();
            AssistHelper.Companion assistHelper = AssistHelper.companion;
            FragmentActivity labelActivity = this.fragment.requireActivity();
            appHelper.showToast(messageActivity, assistHelper.getLabel(labelActivity, "ASSIST_DOCUMENT_HAS_BEEN_SUBMITED_FOR_VERIFICATION"));
            Iterator iterator = this.fragment.getDocuments().iterator();


            while (iterator.hasNext()) {
                DocumentModel document = (DocumentModel) iterator.next();
                if (document.isDocumentUploaded()) {
                    // Clearing the flag keeps these rows out of the next submit until they are
                    // edited again. verification_status 1 is set locally, without rereading from
                    // the server.
                    document.setDocumentUploaded(false);
                    document.setVerification_status(1);
                }
            }

            DocumentListAdapter adapter = this.fragment.getAdapter();

            adapter.updateDocuments((ArrayList<DocumentModel>) this.fragment.getDocuments());
            TextView saveText = this.fragment.getLayoutBinding().txtSave;
            saveText.setVisibility(View.GONE);
            // The activity passed in must be a ContractManagementActivity, or this cast throws
            // ClassCastException.
            ContractManagementActivity managementActivity = (ContractManagementActivity) this.activity;

            managementActivity.selectNextTab();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
