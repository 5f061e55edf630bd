package com.symera.innomaint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AppHelper.Utils;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.AssistHelper.Companion;
import com.symera.innomaint.databinding.CancelDialogBinding;

import java.util.HashMap;

/**
 * This dialog collects a comment for a status-dependent action such as cancel, reject, reopen or
 * accept. On confirm it hands the status and the comment to the listener given at construction.
 */
public final class CancelDialogFragment extends DialogFragment implements View.OnClickListener {
    private CancelDialogBinding binding;
    private final DialogCloseListener closeListener;
    /**
     * This holds 0 until onCreateView reads the arguments. onClick reports this value, so a click
     * can only happen after it is set.
     */
    private int status;
    private HashMap viewCache;

    /**
     * This is called once per confirmed dialog, with a non-empty comment.
     */
    public interface DialogCloseListener {
        void onDialogConfirmed(int status, String comments);
    }

    /**
     * This is called from onDestroyView and does nothing when no cache map exists.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the DialogFragment style. requireActivity throws if the fragment is not
        // attached.
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    public CancelDialogFragment() {
        this(null);
    }

    public CancelDialogFragment(DialogCloseListener myDialogCloseListener) {
        this.closeListener = myDialogCloseListener;
    }

    /**
     * This is an instance method. It copies this fragment's listener into the new one, because the
     * listener travels only through the constructor and not through the arguments bundle. For
     * example, newInstance(3) yields a fragment whose confirm call passes 3.
     */
    public final CancelDialogFragment newInstance(int status) {
        CancelDialogFragment fragment = new CancelDialogFragment(this.closeListener);
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        // A null view or an unknown id does nothing. btn_no closes the dialog without notifying
        // the listener.
        if (num == null || num.intValue() != R.id.btn_yes) {
            if (num != null && num.intValue() == R.id.btn_no) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else if (String.valueOf(this.binding.edtComments.getText()).equals("")) {
            Utils utils = AppHelper.utils;
            Context context = requireContext();
            Companion companion = AssistHelper.companion;
            Context context1 = requireContext();
            utils.showToast(context, companion.getLocalizedString(context1, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
        } else {
            DialogCloseListener dialogCloseListener = this.closeListener;
            int currentStatus = this.status;
            AppCompatEditText appCompatEditText = this.binding.edtComments;
            // The listener runs before dismiss(), with the status read from the arguments and the
            // raw comment text.
            if (dialogCloseListener != null) {
                dialogCloseListener.onDialogConfirmed(currentStatus, String.valueOf(appCompatEditText.getText()));
            }
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        // attachToRoot is false because the dialog window, not the container, hosts this view.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.cancel_dialog, container, false);
        this.binding = (CancelDialogBinding) inflated;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The status defaults to 0 if the key is absent. Status 0 and any value without a case
            // keep the layout's own texts, but the buttons still get click listeners.
            this.status = arguments.getInt("status", 0);
            switch (this.status) {
                case 1:
                    TextView textView = this.binding.txtHeading;
                    // Each label is looked up by key only while a context is attached. Otherwise
                    // the view receives null, which TextView shows as empty.
                    Context context = getContext();
                    if (context != null) {
                        Companion companion = AssistHelper.companion;
                        str = companion.getLocalizedString(context, "ASSIST_CANCEL_TICKET");
                    } else {
                        str = null;
                    }
                    textView.setText(str);
                    AppCompatEditText appCompatEditText = this.binding.edtComments;
                    Context context2 = getContext();
                    if (context2 != null) {
                        Companion companion2 = AssistHelper.companion;
                        str2 = companion2.getLocalizedString(context2, "ASSIST_COMMENTS");
                    } else {
                        str2 = null;
                    }
                    appCompatEditText.setHint(str2);
                    Button button = this.binding.btnNo;
                    Context context3 = getContext();
                    if (context3 != null) {
                        Companion companion3 = AssistHelper.companion;
                        str3 = companion3.getLocalizedString(context3, "ASSIST_NO");
                    } else {
                        str3 = null;
                    }
                    button.setText(str3);
                    Button button2 = this.binding.btnYes;
                    Context context4 = getContext();
                    if (context4 != null) {
                        Companion companion4 = AssistHelper.companion;
                        str4 = companion4.getLocalizedString(context4, "ASSIST_YES");
                    } else {
                        str4 = null;
                    }
                    button2.setText(str4);
                    break;
                // Statuses 2, 5 and 8 share the same texts: reason heading, reject hint, Cancel
                // and Reject.
                case 2:
                case 5:
                case 8:
                    TextView textView2 = this.binding.txtHeading;
                    Context context5 = getContext();
                    String str6 = null;
                    if (context5 != null) {
                        Companion companion5 = AssistHelper.companion;
                        str5 = companion5.getLocalizedString(context5, "ASSIST_REASON");
                    } else {
                        str5 = null;
                    }
                    textView2.setText(str5);
                    AppCompatEditText appCompatEditText2 = this.binding.edtComments;
                    Context context6 = getContext();
                    if (context6 != null) {
                        Companion companion6 = AssistHelper.companion;
                        str6 = companion6.getLocalizedString(context6, "ASSIST_REASON_TO_REJECT");
                    }
                    appCompatEditText2.setHint(str6);
                    Button button3 = this.binding.btnNo;
                    Context context7 = getContext();
                    if (context7 != null) {
                        Companion companion7 = AssistHelper.companion;
                        str6 = companion7.getLocalizedString(context7, "ASSIST_CANCEL");
                    } else {
                        str6 = null;
                    }
                    button3.setText(str6);
                    Button button4 = this.binding.btnYes;
                    Context context8 = getContext();
                    if (context8 != null) {
                        Companion companion8 = AssistHelper.companion;
                        str6 = companion8.getLocalizedString(context8, "ASSIST_REJECT");
                    } else {
                        str6 = null;
                    }
                    button4.setText(str6);
                    break;
                case 3:
                    TextView textView3 = this.binding.txtHeading;
                    Context context9 = getContext();
                    String str7 = null;
                    if (context9 != null) {
                        Companion companion9 = AssistHelper.companion;
                        str7 = companion9.getLocalizedString(context9, "ASSIST_REASON");
                    }
                    textView3.setText(str7);
                    AppCompatEditText appCompatEditText3 = this.binding.edtComments;
                    Context context10 = getContext();
                    if (context10 != null) {
                        Companion companion10 = AssistHelper.companion;
                        str7 = companion10.getLocalizedString(context10, "ASSIST_PLEASE_ENTER_THE_REASON_FOR_CANCEL_THE_SCHEDULE");
                    } else {
                        str7 = null;
                    }
                    appCompatEditText3.setHint(str7);
                    Button button5 = this.binding.btnNo;
                    Context context11 = getContext();
                    if (context11 != null) {
                        Companion companion11 = AssistHelper.companion;
                        str7 = companion11.getLocalizedString(context11, "ASSIST_CANCEL");
                    } else {
                        str7 = null;
                    }
                    button5.setText(str7);
                    Button button6 = this.binding.btnYes;
                    Context context12 = getContext();
                    if (context12 != null) {
                        Companion companion12 = AssistHelper.companion;
                        str7 = companion12.getLocalizedString(context12, "ASSIST_OK");
                    } else {
                        str7 = null;
                    }
                    button6.setText(str7);
                    break;
                case 4:
                    TextView textView4 = this.binding.txtHeading;
                    Context context13 = getContext();
                    String str8 = null;
                    if (context13 != null) {
                        Companion companion13 = AssistHelper.companion;
                        str8 = companion13.getLocalizedString(context13, "ASSIST_PLEASE_ENTER_THE_REASON_FOR_REJECTING_TASK");
                    }
                    textView4.setText(str8);
                    AppCompatEditText appCompatEditText4 = this.binding.edtComments;
                    Context context14 = getContext();
                    if (context14 != null) {
                        Companion companion14 = AssistHelper.companion;
                        str8 = companion14.getLocalizedString(context14, "ASSIST_COMMENT");
                    } else {
                        str8 = null;
                    }
                    appCompatEditText4.setHint(str8);
                    Button button7 = this.binding.btnNo;
                    Context context15 = getContext();
                    if (context15 != null) {
                        Companion companion15 = AssistHelper.companion;
                        str8 = companion15.getLocalizedString(context15, "ASSIST_CANCEL");
                    } else {
                        str8 = null;
                    }
                    button7.setText(str8);
                    Button button8 = this.binding.btnYes;
                    Context context16 = getContext();
                    if (context16 != null) {
                        Companion companion16 = AssistHelper.companion;
                        str8 = companion16.getLocalizedString(context16, "ASSIST_REJECT");
                    } else {
                        str8 = null;
                    }
                    button8.setText(str8);
                    break;
                case 6:
                    TextView textView5 = this.binding.txtHeading;
                    Context context17 = getContext();
                    String str9 = null;
                    if (context17 != null) {
                        Companion companion17 = AssistHelper.companion;
                        str9 = companion17.getLocalizedString(context17, "ASSIST_REASON_TO_REOPEN");
                    }
                    textView5.setText(str9);
                    AppCompatEditText appCompatEditText5 = this.binding.edtComments;
                    Context context18 = getContext();
                    if (context18 != null) {
                        Companion companion18 = AssistHelper.companion;
                        str9 = companion18.getLocalizedString(context18, "ASSIST_COMMENT");
                    } else {
                        str9 = null;
                    }
                    appCompatEditText5.setHint(str9);
                    Button button9 = this.binding.btnNo;
                    Context context19 = getContext();
                    if (context19 != null) {
                        Companion companion19 = AssistHelper.companion;
                        str9 = companion19.getLocalizedString(context19, "ASSIST_CANCEL");
                    } else {
                        str9 = null;
                    }
                    button9.setText(str9);
                    Button button10 = this.binding.btnYes;
                    Context context20 = getContext();
                    if (context20 != null) {
                        Companion companion20 = AssistHelper.companion;
                        str9 = companion20.getLocalizedString(context20, "ASSIST_REOPEN");
                    } else {
                        str9 = null;
                    }
                    button10.setText(str9);
                    break;
                case 7:
                    TextView textView6 = this.binding.txtHeading;
                    Context context21 = getContext();
                    String str10 = null;
                    if (context21 != null) {
                        Companion companion21 = AssistHelper.companion;
                        str10 = companion21.getLocalizedString(context21, "ASSIST_ACCEPT");
                    }
                    textView6.setText(str10);
                    AppCompatEditText appCompatEditText6 = this.binding.edtComments;
                    Context context22 = getContext();
                    if (context22 != null) {
                        Companion companion22 = AssistHelper.companion;
                        str10 = companion22.getLocalizedString(context22, "ASSIST_COMMENTS");
                    } else {
                        str10 = null;
                    }
                    appCompatEditText6.setHint(str10);
                    Button button11 = this.binding.btnNo;
                    Context context23 = getContext();
                    if (context23 != null) {
                        Companion companion23 = AssistHelper.companion;
                        str10 = companion23.getLocalizedString(context23, "ASSIST_NO");
                    } else {
                        str10 = null;
                    }
                    button11.setText(str10);
                    Button button12 = this.binding.btnYes;
                    Context context24 = getContext();
                    if (context24 != null) {
                        Companion companion24 = AssistHelper.companion;
                        str10 = companion24.getLocalizedString(context24, "ASSIST_YES");
                    } else {
                        str10 = null;
                    }
                    button12.setText(str10);
                    break;
                case 9:
                    // Status 9 makes the dialog modal. Back and outside touches do not close it,
                    // and btnNo is hidden below. The only way out is confirming with a non-empty
                    // comment.
                    setCancelable(false);
                    // DialogFragment builds its dialog before inflating the content view, so the
                    // dialog normally exists at this point.
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        dialog.setCanceledOnTouchOutside(false);
                    }
                    TextView textView7 = this.binding.txtHeading;
                    Context context25 = getContext();
                    String str11 = null;
                    if (context25 != null) {
                        Companion companion25 = AssistHelper.companion;
                        str11 = companion25.getLocalizedString(context25, "ASSIST_REASON");
                    }
                    textView7.setText(str11);
                    AppCompatEditText appCompatEditText7 = this.binding.edtComments;
                    Context context26 = getContext();
                    if (context26 != null) {
                        Companion companion26 = AssistHelper.companion;
                        str11 = companion26.getLocalizedString(context26, "ASSIST_REASON_TO_REJECT");
                    } else {
                        str11 = null;
                    }
                    appCompatEditText7.setHint(str11);
                    Button button13 = this.binding.btnNo;
                    Context context27 = getContext();
                    if (context27 != null) {
                        Companion companion27 = AssistHelper.companion;
                        str11 = companion27.getLocalizedString(context27, "ASSIST_CANCEL");
                    } else {
                        str11 = null;
                    }
                    button13.setText(str11);
                    Button button14 = this.binding.btnYes;
                    Context context28 = getContext();
                    if (context28 != null) {
                        Companion companion28 = AssistHelper.companion;
                        str11 = companion28.getLocalizedString(context28, "ASSIST_OK");
                    } else {
                        str11 = null;
                    }
                    button14.setText(str11);
                    Button button15 = this.binding.btnNo;
                    // GONE, so the No button takes no space and the Yes button is the
                    // only action.
                    button15.setVisibility(View.GONE);
                    break;
            }
            // The listeners are attached after the texts for every status, so both buttons always
            // route to onClick. The No button is attached even when hidden.
            this.binding.btnNo.setOnClickListener(this);
            this.binding.btnYes.setOnClickListener(this);
            ViewDataBinding viewDataBinding = this.binding;
            return viewDataBinding.getRoot();
        }
        // Reached only when the fragment has no arguments. Create it through newInstance so that
        // onCreateView finds the "status" bundle and does not throw.
        throw new NullPointerException();
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared only after the base class has torn down the view.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. This runs after
            // super.onStart, which shows the dialog, so the size overrides the theme's default
            // window size each time the dialog starts.
            window.setLayout(-1, -2);
        }
    }
}
