/*
 * Shows a feedback dialog whose single rating entry is listed through RatingAdapter, with a
 * comment field and no/submit buttons labelled from AssistHelper's localized strings. onCreateView
 * fills the shared ratings list and the binding, and onClick later reads the first rating from
 * that same list. When that rating is below 5, a non-blank comment is required; otherwise the
 * comment may be empty. On submit the listener gets the rating and the raw comment text, and then
 * the dialog closes.
 */
package com.symera.innomaint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.TechRatingDialogBinding;
import com.symera.innomaint.feature.common.model.RatingModel;
import com.symera.innomaint.feature.adapter.RatingAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This fragment has rating and comment fields and passes the entered
 * rating and comment to its listener.
 */
public final class TechRatingDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Null after the fragment manager rebuilds the dialog with the no-argument constructor; submit
     * then only dismisses.
     */
    private final RatingSubmitListener closeListener;
    /**
     * Created empty for each instance and filled in onCreateView; the same list object is given to
     * RatingAdapter, and onClick reads entry 0 from it.
     */
    private final ArrayList<RatingModel> ratings;
    private HashMap viewCache;
    private TechRatingDialogBinding binding;

    /**
     * Returns a fresh dialog sharing this one's listener; it carries no arguments and gets its own
     * empty ratings list.
     */
    public final TechRatingDialog newInstance() {
        return new TechRatingDialog(closeListener);
    }

    public TechRatingDialog(RatingSubmitListener myDialogCloseListener) {
        super();
        this.closeListener = myDialogCloseListener;
        this.ratings = new ArrayList<>();
    }

    /**
     * Used by the fragment manager when it recreates the dialog. No listener is attached then.
     */
    public TechRatingDialog() {
        this(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(this.requireActivity(), R.style.DialogFragment);
    }

    @Override
    public void onClick(View viewIn) {
        Integer viewId;
        if (viewIn != null) {
            viewId = viewIn.getId();
        } else {
            viewId = null;
        }
        // A null view or an unknown id returns without effect; btn_no only closes the dialog and
        // reports nothing.
        if (viewId == null || viewId.intValue() != R.id.btn_yes) {
            if (viewId != null && viewId.intValue() == R.id.btn_no) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            return;
        }
        // A rating below 5 needs a non-blank comment
        if (this.ratings.get(0).getRating() < 5.00d) {
            AppCompatEditText commentsField = this.binding.edtComments;
            CharSequence charSequence = String.valueOf(commentsField.getText());
            // Skip characters up to ' ' at both ends
            int end = charSequence.length() - 1;
            // The scan moves start forward until it finds a character above ' ', then moves end
            // backward. For "  ok ", start stops at 2 and end at 3, leaving "ok". For "   ", start
            // passes end and leaves an empty range.
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                boolean isBlank = charSequence.charAt(!startFound ? start : end) <= ' ';
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (!isBlank) {
                    break;
                } else {
                    end--;
                }
            }
            // An empty trimmed range shows a toast and keeps the dialog open; a rating of 5 or
            // more skips this check entirely, so an empty comment is then accepted.
            if (charSequence.subSequence(start, end + 1).toString().length() == 0) {
                AppHelper.Utils utils = AppHelper.utils;
                Context context = this.requireContext();

                AssistHelper.Companion companion = AssistHelper.companion;
                Context localeContext = this.requireContext();

                utils.showToast(context, companion.getLocalizedString(localeContext, "ASSIST_PLEASE_ENTER_THE_COMMENT"));
                return;
            }
        }
        if (closeListener != null) {
            // The rating goes into the Object parameter and so arrives boxed; the comment is sent
            // as typed, not trimmed.
            closeListener.onRatingSubmitted(ratings.get(0).getRating(), String.valueOf(binding.edtComments.getText()));
        }
        this.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.tech_rating_dialog, container, false);
        this.binding = (TechRatingDialogBinding) inflated;
        ArrayList<RatingModel> arrayList = this.ratings;
        AssistHelper.Companion companion = AssistHelper.companion;
        Context context = requireContext();
        String localizedString = companion.getLocalizedString(context, "ASSIST_RATE_CUSTOMER_AND_SERVICE");
        // Adds the entry with a starting rating of 0.0, so submitting with that value counts as
        // below 5 and requires a comment.
        arrayList.add(new RatingModel(localizedString, 0.00d));

        RecyclerView recyclerView = this.binding.rvRatingView;
        // The RecyclerView needs a layout manager before it can lay out the adapter's rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        RecyclerView recyclerView2 = this.binding.rvRatingView;
        recyclerView2.setAdapter(new RatingAdapter(this.ratings, true));

        TextView textView = this.binding.txtHeading;
        Context headingContext = getContext();
        // Each label is looked up while a context is attached; with none, the text or hint is set
        // to null.
        textView.setText(headingContext != null ? companion.getLocalizedString(headingContext, "ASSIST_FEEDBACK") : null);

        EditText editText = this.binding.edtComments;
        Context hintContext = getContext();
        editText.setHint(hintContext != null ? companion.getLocalizedString(hintContext, "ASSIST_COMMENTS") : null);

        Button button = this.binding.btnNo;
        Context noContext = getContext();
        button.setText(noContext != null ? companion.getLocalizedString(noContext, "ASSIST_NO") : null);

        Button button2 = this.binding.btnYes;
        Context submitContext = getContext();
        button2.setText(submitContext != null ? companion.getLocalizedString(submitContext, "ASSIST_SUBMIT") : null);

        // The included signature pad layout is hidden and takes no space in this dialog.
        View view = this.binding.inSignaturePad.getRoot();
        view.setVisibility(View.GONE);
        // Never laid out, the pad cannot make the bitmap its saved state holds, so it saves none
        // when the dialog is dismissed.
        this.binding.inSignaturePad.signaturePad.setSaveEnabled(false);

        // Both buttons route to onClick, which tells them apart by id.
        this.binding.btnNo.setOnClickListener(this);
        this.binding.btnYes.setOnClickListener(this);

        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog has been shown, so its window can be resized here.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window win = dialog.getWindow();
            if (win != null) {
                // Full width, height wrapping the content
                win.setLayout(-1, -2);
            }
        }
    }

    /**
     * Reports the rating as an Object together with the untrimmed comment text.
     */
    public interface RatingSubmitListener {
        void onRatingSubmitted(Object rating, String comments);
    }

}
