/*
 * Shows one contract's documents of a chosen kind in a list, lets the user pick a file for a row,
 * and posts the rows marked uploaded to the save-contract endpoint. Create the fragment through
 * Factory, because onViewCreated reads the contract model and the contract type from its arguments
 * and uses the type to choose the contracts, compliances or general list. A pick starts in the
 * adapter's onDocumentAction and goes through the system document picker to onActivityResult. That
 * method copies the chosen file on a background FileCopyTask, whose onPostExecute calls attachFile
 * to open the upload dialog. onAttachmentsSaved then stores the returned location on the row at
 * currentPosition. Saving runs validateDocuments, builds the JSON payload and passes the server
 * reply to SubmitObserver.
 */
package com.symera.innomaint.feature.contract_management.document;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.EmailPatternProvider;
import com.symera.innomaint.databinding.DocumentBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment;
import com.symera.innomaint.contract.document.adapter.DocumentListAdapter;
import com.symera.innomaint.feature.contract_management.model.ContractModel;
import com.symera.innomaint.feature.contract_management.model.DocumentModel;
import com.symera.innomaint.feature.contract_management.viewmodel.ContractViewModel;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.image_utils.ImagePathResolver;
import com.symera.innomaint.utils.image_utils.ImageUtils;
import com.symera.innomaint.utils.views.DecorationBuilder;
import com.symera.innomaint.utils.views.DividerItemDecoration;

import java.util.Arrays;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment listing the documents of a contract and submitting the uploaded ones.
 * Use {@link Factory#newInstance} to create an instance of this fragment.
 */
public final class DocumentFragment extends Fragment implements View.OnClickListener, DocumentListAdapter.OnDocumentActionListener, DocumentListAdapter.OnDateChangeListener,
        AttachmentUploadDialogFragment.DialogCloseListener {

    /**
     * Created in onViewCreated and stays null until then; SubmitObserver reads it through
     * getAdapter to refresh the list after a successful submit.
     */
    private DocumentListAdapter adapter;
    private ContractViewModel contractViewModel;
    /**
     * Row index of the last onDocumentAction. onAttachmentsSaved writes the returned file location
     * into this row, so it must still point at the row that started the pick.
     */
    private int currentPosition;
    /**
     * Replaced in onViewCreated by the list taken from the contract model, and that same reference
     * is given to the adapter. The isDocumentUploaded flag on each item decides whether the row is
     * validated and submitted.
     */
    private ArrayList<DocumentModel> documents = new ArrayList<>();
    private DocumentBinding layoutBinding;
    private HashMap viewCache;
    /**
     * 1 selects the contract list and forces expiry_date_flag to 0; 2 selects compliances and
     * relabels the save button; any other value selects the general list. The value is also sent
     * as contracttype.
     */
    private int contractType;
    /**
     * Entry point for creating the fragment with the arguments onViewCreated requires.
     */
    public static final Factory Companion = new Factory();

    public final DocumentListAdapter getAdapter() {
        return this.adapter;
    }

    public final DocumentBinding getLayoutBinding() {
        return this.layoutBinding;
    }

    public final ArrayList getDocuments() {
        return this.documents;
    }

    /**
     * Opens the system picker for any openable file, narrowed to the MIME types
     * EmailPatternProvider.statusColors reports. The chosen Uri comes back in onActivityResult
     * with the given request code.
     */
    private final void openDocumentPicker(int requestCode) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", EmailPatternProvider.statusColors.getMimeTypes());
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds the six policy fields only when is_policy_include is 1. It fills obj in place and also
     * returns it, so callers may ignore the return value.
     */
    private final JSONObject putPolicyDetails(DocumentModel bean, JSONObject obj) throws JSONException {

        if (bean.is_policy_include() == 1) {
            obj.put("policy_number", bean.getPolicy_number());
            obj.put("policy_producer", bean.getPolicy_producer());
            obj.put("policy_producer_phone_number", bean.getProducer_contact_no());
            obj.put("policy_effective_date", bean.getPolicy_effective_date());
            obj.put("policy_expiry_date", bean.getPolicy_expiry_date());
            obj.put("policy_document", bean.getPolicy_document());
        }
        return obj;
    }


    /**
     * Posts the payload to the save-contract URL and observes the result of
     * ContractViewModel.submit, with this fragment as lifecycle owner. Nothing is sent if the
     * fragment has no activity.
     */
    private final void submitDocuments(JSONObject obj) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            String url = ApiUrls.Companion.getInstance(false, activity).getSaveContract();
            ContractViewModel viewModel = this.contractViewModel;
            viewModel.submit(activity, obj, url).observe(this, new SubmitObserver(activity, this, obj));
        }
    }

    /**
     * Builds {"list": [...], "contracttype": n} from the rows marked uploaded only, so rows not
     * touched since the last submit are left out. A validation failure shows a toast and sends
     * nothing; a JSONException is logged and also sends nothing.
     */
    private final void submitContract() {
        if (this.validateDocuments()) {
            try {
                JSONObject orderObj = new JSONObject();
                JSONArray dataArr = new JSONArray();

                for (DocumentModel bean : this.documents) {
                    if (bean.isDocumentUploaded()) {
                        JSONObject obj = new JSONObject();
                        obj.put("id", bean.getId());
                        obj.put("cid", bean.getCid());
                        obj.put("contract_url", bean.getContract_document_path());
                        // Contract-type rows never send dates. For other rows the row's own flag
                        // is sent, and the dates follow only when it is 1; a flag of 0 sends
                        // neither start_date nor expiry_date.
                        if (contractType == 1) {
                            obj.put("expiry_date_flag", 0);
                        } else {
                            obj.put("expiry_date_flag", bean.isReqExpiryDate());
                            if (bean.isReqExpiryDate() == 1) {
                                obj.put("start_date", bean.getContract_start_date());
                                obj.put("expiry_date", bean.getExpiry_date());
                            }
                        }
                        obj.put("insurance", bean.getInsurance());

                        // The return value is not needed because obj is filled in place.
                        putPolicyDetails(bean, obj);
                        dataArr.put(obj);
                    }
                }
                orderObj.put("list", dataArr);
                orderObj.put("contracttype", contractType);
                this.submitDocuments(orderObj);
            } catch (JSONException jsonException) {
                AssistHelper.Companion assistHelper = AssistHelper.companion;
                assistHelper.logException(jsonException);
            }
        }
    }

    /**
     * Document type 1 maps to request code 17 and every other type to 18. attachFile later turns
     * 17 into attachment type 4 and 18 into type 3, and onAttachmentsSaved treats type 4 as the
     * contract document and anything else as the policy document.
     */
    private final void pickDocument(int documentType) {
        int requestCode;
        if (documentType == 1) {
            requestCode = 17;
        } else {
            requestCode = 18;
        }

        this.openDocumentPicker(requestCode);
    }

    /**
     * Wraps the copied file in a one-item attachment list and shows the upload dialog with this
     * fragment as its close listener. Request codes other than 17 and 18 do nothing. The name is
     * prefixed with the current time in milliseconds: report.pdf at time 12345 ms becomes
     * 12345_report.pdf.
     */
    public final void attachFile(int requestCode, File destination) {
        String absolutePath;
        String fileName;
        ArrayList<AttachmentsModel> docs = new ArrayList<>();
        AttachmentUploadDialogFragment dialogFragment;
        if (requestCode == 17) {
            absolutePath = destination.getAbsolutePath();
            Calendar cal = Calendar.getInstance();

            fileName = String.valueOf(cal.getTimeInMillis()) + "_" + destination.getName();

            // Type 4 makes onAttachmentsSaved store the location as the contract document and its
            // path.
            AttachmentsModel bean = new AttachmentsModel(absolutePath, fileName, "application/document", 4);
            docs.add(bean);
            dialogFragment = (new AttachmentUploadDialogFragment((AttachmentUploadDialogFragment.DialogCloseListener) this))
                    .newInstance(1007, "", docs);
            dialogFragment.show(this.getChildFragmentManager(), "");
        } else if (requestCode == 18) {
            absolutePath = destination.getAbsolutePath();

            Calendar cal = Calendar.getInstance();

            fileName = String.valueOf(cal.getTimeInMillis()) + "_" + destination.getName();

            // Type 3 makes onAttachmentsSaved store the location as the policy document instead.
            AttachmentsModel bean = new AttachmentsModel(absolutePath, fileName, "application/document", 3);
            docs.add(bean);
            dialogFragment = (new AttachmentUploadDialogFragment((AttachmentUploadDialogFragment.DialogCloseListener) this))
                    .newInstance(1007, "", docs);
            dialogFragment.show(this.getChildFragmentManager(), "");
        }

    }

    // Every uploaded document needs its file, an expiry date where required and complete policy details.
    private final boolean validateDocuments() {
        // Stops at the first failing row with a single toast, so later rows are not checked until
        // that row is fixed.
        Iterator<DocumentModel> iterator = this.documents.iterator();

        while (iterator.hasNext()) {
            DocumentModel bean = iterator.next();
            // Rows not marked uploaded are skipped. A list with none marked passes and submits an
            // empty list.
            if (!bean.isDocumentUploaded()) {
                continue;
            }

            // Checks the stored location; onAttachmentsSaved sets this to an empty string when the
            // upload returned none.
            if (bean.getContract_document().length() == 0) {
                AppHelper.Utils appHelper = AppHelper.INSTANCE;
                FragmentActivity activity = this.requireActivity();
                AssistHelper.Companion assistHelper = AssistHelper.companion;
                FragmentActivity labelActivity = this.requireActivity();
                appHelper.showToast(activity, assistHelper.getLabel(labelActivity, "ASSIST_PLEASE_UPLOAD_CONTRACT_DOCUMENT"));
                return false;
            }

            if (bean.isReqExpiryDate() == 1) {
                AppHelper.Utils appHelper = AppHelper.INSTANCE;
                // The expiry date counts as missing when defaultIfEmpty yields "--". Contract type
                // 1 skips this check because its payload never carries dates.
                if ("--".equals(appHelper.defaultIfEmpty(bean.getExpiry_date())) && this.contractType != 1) {
                    FragmentActivity activity = this.requireActivity();
                    AssistHelper.Companion assistHelper = AssistHelper.companion;
                    FragmentActivity labelActivity = this.requireActivity();
                    appHelper.showToast(activity, assistHelper.getLabel(labelActivity, "ASSIST_PLEASE_SELECT_EXPIRY_DATE_OF_THE_DOCUMENT"));
                    return false;
                }
            }

            // The row fails if any one of the six policy fields is empty. These are the same
            // fields putPolicyDetails sends.
            if (bean.is_policy_include() == 1) {
                if (bean.getPolicy_number().length() == 0
                        || bean.getPolicy_producer().length() == 0
                        || bean.getProducer_contact_no().length() == 0
                        || bean.getPolicy_effective_date().length() == 0
                        || bean.getPolicy_expiry_date().length() == 0
                        || bean.getPolicy_document().length() == 0) {
                    AppHelper.Utils appHelper = AppHelper.INSTANCE;
                    FragmentActivity activity = this.requireActivity();
                    AssistHelper.Companion assistHelper = AssistHelper.companion;
                    FragmentActivity labelActivity = this.requireActivity();
                    appHelper.showToast(activity, assistHelper.getLabel(labelActivity, "ASSIST_PLEASE_FILL_ALL_THE_POLICY_DETAILS"));
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Records the row before launching the picker, because the result arrives later and carries
     * only the request code.
     */
    @Override
    public void onDocumentAction(int position, int documentType) {
        this.currentPosition = position;
        this.pickDocument(documentType);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // A cancelled picker or a missing Uri is ignored.
        if (resultCode == Activity.RESULT_OK && resultData != null) {
            Uri documentUri = resultData.getData();
            if (documentUri != null) {
                try {
                    FragmentActivity activity = this.getActivity();
                    // The content Uri is resolved to a path only to get a file name and a MIME
                    // type; FileCopyTask reads the bytes from the Uri itself.
                    String path = ImagePathResolver.resolvePath(activity, documentUri);
                    File document = new File(path);
                    final String[] mimeTypes = EmailPatternProvider.statusColors.getMimeTypes();
                    // Rejects files whose type, judged from the resolved path, is not in the same
                    // list the picker offered.
                    if (!Arrays.asList(mimeTypes).contains(ImageUtils.getMimeType(Uri.fromFile(document), this.getActivity()))) {
                        AppHelper.Utils appHelper = AppHelper.INSTANCE;
                        FragmentActivity messageActivity = this.requireActivity();
                        AssistHelper.Companion assistHelper = AssistHelper.companion;
                        FragmentActivity labelActivity = this.requireActivity();
                        appHelper.showToast(messageActivity, assistHelper.getLabel(labelActivity, "ASSIST_INVALID_FILE_FORMAT"));
                        return;
                    }
                    // The copy runs on a background thread and holds this fragment only weakly, so
                    // a closed screen is not kept alive and simply gets no attachment. The empty
                    // params array is not read by doInBackground.
                    FileCopyTask copier = new FileCopyTask(this, documentUri, document, requestCode);
                    copier.execute(new String[0]);
                } catch (Exception e) {
                    AssistHelper.Companion assistHelper = AssistHelper.companion;
                    assistHelper.logException(e);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the save label triggers submission.
        if (v.getId() == R.id.txt_save) {
            this.submitContract();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_document, container, false);
        this.layoutBinding = (DocumentBinding) binding;
        DocumentBinding documentBinding = this.layoutBinding;

        View root = documentBinding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // NewInstanceFactory.create builds a fresh ContractViewModel that is not stored in a
        // ViewModelStore, so each new view gets its own instance.
        ViewModel viewModel = (new ViewModelProvider.NewInstanceFactory()).create(ContractViewModel.class);
        this.contractViewModel = (ContractViewModel) viewModel;

        RecyclerView recyclerView = this.layoutBinding.recyclerView;
        FragmentActivity activity = this.getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        this.layoutBinding.recyclerView.setHasFixedSize(true);

        recyclerView = this.layoutBinding.recyclerView;
        FragmentActivity builderActivity = this.getActivity();
        DecorationBuilder.BaseBuilder<DividerItemDecoration.Builder> decorationBuilder = new DividerItemDecoration.Builder(builderActivity);
        // A transparent divider of size_5 acts as spacing between rows.
        decorationBuilder.color(ContextCompat.getColor(this.requireActivity(), android.R.color.transparent));
        decorationBuilder.sizeResId(R.dimen.size_5);
        recyclerView.addItemDecoration(((DividerItemDecoration.Builder) decorationBuilder).build());

        RecyclerView animatedView = this.layoutBinding.recyclerView;
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) animatedView.getItemAnimator();

        // Change animations are off so a row that is rebound after an update does not cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);

        // A missing argument bundle or model throws in this block. The catch logs it and shows the
        // empty-state text instead of the list, and adapter may stay null.
        try {
            Bundle arguments = this.getArguments();
            ContractModel model = arguments.getParcelable("documents");
            Bundle typeArguments = this.getArguments();

            this.contractType = typeArguments.getInt("contract_type");
            ArrayList<DocumentModel> documentList;
            // For example, contract_type 3 falls to the default branch and shows the general
            // documents.
            switch (this.contractType) {
                case 1:
                    documentList = model.getContracts();
                    break;
                case 2:
                    documentList = model.getCompliances();
                    break;
                default:
                    documentList = model.getGeneral();
            }

            this.documents = documentList;

            FragmentActivity result = this.requireActivity();

            final ArrayList<DocumentModel> adapterDocuments = this.documents;
            final int adapterContractType = this.contractType;
            // The adapter gets the same list reference that this fragment mutates, and the
            // fragment registers itself for row actions and date changes.
            this.adapter = new DocumentListAdapter(result, adapterDocuments, adapterContractType);
            recyclerView = this.layoutBinding.recyclerView;
            recyclerView.setAdapter(this.adapter);
            this.adapter.setOnItemClickListener(this);
            this.adapter.setOnDateChangeListener(this);

            // An empty list hides the RecyclerView and shows txtNoResult instead.
            if (this.documents.size() > 0) {
                recyclerView = this.layoutBinding.recyclerView;
                recyclerView.setVisibility(View.VISIBLE);
                TextView noResultText = this.layoutBinding.txtNoResult;
                noResultText.setVisibility(View.GONE);
            } else {
                recyclerView = this.layoutBinding.recyclerView;
                recyclerView.setVisibility(View.GONE);
                TextView noResultText = this.layoutBinding.txtNoResult;
                noResultText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AssistHelper.Companion assistHelper = AssistHelper.companion;
            assistHelper.logException(e);

            RecyclerView hiddenView = this.layoutBinding.recyclerView;
            hiddenView.setVisibility(View.GONE);

            TextView noResultText = this.layoutBinding.txtNoResult;
            noResultText.setVisibility(View.VISIBLE);
        }

        // The compliance type replaces the save button's text with label_save; other types keep
        // the layout's text.
        if (this.contractType == 2) {
            TextView saveText = this.layoutBinding.txtSave;
            saveText.setText(this.getString(R.string.label_save));
        }

        this.layoutBinding.txtSave.setOnClickListener(this);
    }

    /**
     * A date edit counts as an upload, so on the next save the row is validated and submitted even
     * if its file was not replaced. The save button is shown so that save can happen.
     */
    @Override
    public void onDateChanged(int position) {
        this.documents.get(position).setDocumentUploaded(true);
        TextView saveText = this.layoutBinding.txtSave;
        saveText.setVisibility(View.VISIBLE);
    }

    /**
     * Reads only the first attachment, which matches the single-item list attachFile builds. A
     * null location is stored as an empty string, which validateDocuments then rejects as a
     * missing contract document or incomplete policy details.
     */
    @Override
    public void onAttachmentsSaved(int requestCode, String imagePath, ArrayList<AttachmentsModel> attachmentModel) {
        AttachmentsModel model = attachmentModel.get(0);
        if (model.getDocument_type() == 4) {
            DocumentModel document = this.documents.get(this.currentPosition);
            String location = model.getFiles_location();
            String contractDocument;
            if (location == null) {
                contractDocument = "";
            } else {
                contractDocument = location;
            }

            // The contract document gets the same location in two fields: the one validation
            // checks, and the path sent as contract_url.
            document.setContract_document(contractDocument);
            document = this.documents.get(this.currentPosition);
            location = model.getFiles_location();
            if (location == null) {
                location = "";
            }

            document.setContract_document_path(location);
        } else {
            DocumentModel document = this.documents.get(this.currentPosition);
            String location = model.getFiles_location();
            String policyDocument;
            if (location == null) {
                policyDocument = "";
            } else {
                policyDocument = location;
            }

            document.setPolicy_document(policyDocument);
        }

        // Marking the row uploaded and showing the save button makes the row part of the next
        // submit.
        this.documents.get(this.currentPosition).setDocumentUploaded(true);
        DocumentListAdapter documentAdapter = this.adapter;

        documentAdapter.updateDocuments(this.documents);
        TextView saveLbl = this.layoutBinding.txtSave;
        saveLbl.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the contract model under "documents" and the type under "contract_type", the keys
     * onViewCreated reads back.
     */
    public static final class Factory {
        public final DocumentFragment newInstance(ContractModel contractModel, int contractType) {
            DocumentFragment docFragment = new DocumentFragment();
            Bundle args = new Bundle();
            args.putParcelable("documents", contractModel);
            args.putInt("contract_type", contractType);
            docFragment.setArguments(args);
            return docFragment;
        }

        private Factory() {
        }

    }

    /**
     * Copies the picked Uri's bytes into an app file named after the resolved source file. It then
     * hands the copy to attachFile on the main thread with the original request code.
     */
    public final class FileCopyTask extends AsyncTask<String, File, File> {
        private Uri documentUri;
        private File file;
        private int requestCode;
        private final WeakReference<DocumentFragment> contextRef;

        @Override
        protected File doInBackground(String... params) {
            // If the fragment has been collected or has no activity, nothing is copied and the
            // null result skips the attach step.
            DocumentFragment contract = this.contextRef.get();
            AppHelper.Utils appHelper = AppHelper.INSTANCE;

            FragmentActivity fragmentActivity = contract == null ? null : contract.getActivity();
            if (fragmentActivity == null) {
                return null;
            }
            String fileName = this.file.getName();
            // The target location comes from getExternalFile and is based only on the source's
            // file name.
            File f = appHelper.getExternalFile(fragmentActivity, fileName);

            try {
                InputStream is = null;
                Activity activity = fragmentActivity;
                ContentResolver cr = activity.getContentResolver();

                if (cr != null) {
                    is = cr.openInputStream(this.documentUri);
                }

                // available() need not report the whole size, so read until the end of the stream
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                // The whole file is held in memory before it is written, so memory use grows with
                // the file size.
                byte[] chunk = new byte[8192];
                int count;
                try {
                    while ((count = is.read(chunk)) != -1) {
                        content.write(chunk, 0, count);
                    }
                } finally {
                    is.close();
                }
                byte[] buffer = content.toByteArray();

                try {
                    // createNewFile returns false for an existing file, and FileOutputStream then
                    // truncates it, so an earlier copy with the same name is overwritten.
                    f.createNewFile();
                    FileOutputStream fos = new FileOutputStream(f);
                    try {
                        fos.write(buffer);
                    } finally {
                        fos.close();
                    }
                } catch (FileNotFoundException notFoundException) {
                    AssistHelper.Companion assistHelper = AssistHelper.companion;
                    assistHelper.logException(notFoundException);
                    return null;
                } catch (IOException writeException) {
                    AssistHelper.Companion assistHelper = AssistHelper.companion;
                    assistHelper.logException(writeException);
                    return null;
                }
            } catch (IOException readException) {
                AssistHelper.Companion assistHelper = AssistHelper.companion;
                assistHelper.logException(readException);
                return null;
            }

            // The target file is returned only when reading and writing succeeded. Failures are
            // logged and yield null, so nothing is attached.
            return f;
        }

        @Override
        protected void onPostExecute(File file1) {
            super.onPostExecute(file1);
            // Runs on the main thread. The attach is skipped when the fragment is gone or the copy
            // returned null.
            DocumentFragment fragment = this.contextRef.get();
            if (fragment != null && file1 != null) {
                int requestCode = this.requestCode;

                fragment.attachFile(requestCode, file1);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Keeps the fragment only through a weak reference; the Uri, target file and request code
         * are kept for the copy and for routing the result.
         */
        public FileCopyTask(DocumentFragment context, Uri documentUri,
                            File file, int requestCode) {
            super();
            this.documentUri = documentUri;
            this.file = file;
            this.requestCode = requestCode;
            this.contextRef = new WeakReference<>(context);
        }
    }
}
