/*
 * Shows a list of languages in a RecyclerView, one text row per entry, and reports row taps to a
 * listener the caller supplies. The adapter keeps the caller's list by reference, and each holder
 * looks up its item in that same list by adapter position when it is clicked. The list and the
 * rows must therefore stay in step through the usual notify calls. Rows are inflated from a
 * data-binding layout, and onBindViewHolder fills in their title text.
 */
package com.symera.innomaint.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.SimpleRowBinding;
import com.symera.innomaint.feature.profile.model.LanguagesModel;

import java.util.ArrayList;

public final class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced with the parent's context each time a holder is created, and null until the first
     * one is.
     */
    public Context context;
    private ArrayList<LanguagesModel> languages;
    private OnLanguageClickListener listener;

    public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SimpleRowBinding binding;
        private final OnLanguageClickListener listener;

        public LanguageViewHolder(SimpleRowBinding attachmentListItemsBinding, OnLanguageClickListener listener) {
            super(attachmentListItemsBinding.getRoot());
            this.binding = attachmentListItemsBinding;
            this.listener = listener;
            // The click listener is set once per holder, not on each bind. A recycled holder still
            // reports the right item because onClick reads its current position.
            attachmentListItemsBinding.container.setOnClickListener(this);
        }

        public final SimpleRowBinding getBinding() {
            return this.binding;
        }

        // Forwards a row click together with the language at that position.
        @Override
        public void onClick(View view) {
            OnLanguageClickListener listener = this.listener;
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the holder is being removed or before a
            // pending data change is laid out. Without this guard, get(-1) would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            LanguagesModel item = LanguageListAdapter.this.getLanguages().get(position);
            listener.onLanguageClick(item, view);
        }
    }

    public interface OnLanguageClickListener {
        void onLanguageClick(LanguagesModel languagesModel, View view);
    }

    public LanguageListAdapter(ArrayList<LanguagesModel> languageList, OnLanguageClickListener onItemClickListener) {
        this.languages = languageList;
        this.listener = onItemClickListener;
    }

    public final ArrayList<LanguagesModel> getLanguages() {
        return this.languages;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from onCreateViewHolder as a LanguageViewHolder, so this check passes
        // for all rows; the name at the same position fills the title.
        if (viewHolder instanceof LanguageViewHolder) {
            TextView textView = ((LanguageViewHolder) viewHolder).getBinding().titleText;
            textView.setText(this.languages.get(position).getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        this.context = context;

        SimpleRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.attachment_list_items, parent, false);
        OnLanguageClickListener listener = this.listener;
        return new LanguageViewHolder(binding, listener);
    }
}
