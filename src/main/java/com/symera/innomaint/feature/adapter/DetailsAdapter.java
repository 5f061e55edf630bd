/*
 * Shows a list of DetailsModel entries in a RecyclerView, drawing each entry as one of four row
 * layouts: a section header, a report row with a button, a paragraph, or a title/value pair.
 * getItemViewType picks the layout from flags on the model, onCreateViewHolder inflates the
 * matching data-binding layout and wraps it in its holder, and onBindViewHolder writes the model's
 * text into that holder's views. The list and the click listener come in through the constructor
 * and are shared by all rows. Only report rows pass clicks back, giving the listener the row's
 * layout position and the tapped view.
 */
package com.symera.innomaint.feature.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.DetailsHeaderItemBinding;
import com.symera.innomaint.databinding.DetailsViewParagraphBinding;
import com.symera.innomaint.databinding.DetailsViewReportBinding;
import com.symera.innomaint.databinding.DividerLabelBinding;
import com.symera.innomaint.feature.common.model.DetailsModel;

import java.util.ArrayList;

public final class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; both methods
     * must agree on these values, and any id not matched there falls through to the title/value
     * row.
     */
    private final int itemViewType = 2;
    private final int headerViewType = 1;
    private final int reportViewType = 3;
    private final int paragraphViewType = 4;
    /**
     * Held by reference, not copied, so getItemCount and every bind read the caller's own list.
     */
    private ArrayList<DetailsModel> details;
    /**
     * Handed to report and item holders when they are created, not read again at bind time.
     */
    private final OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return this.details.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder detailsViewHolder;
        if (viewType == this.headerViewType) {
            DetailsHeaderItemBinding detailsHeaderItemBinding = (DetailsHeaderItemBinding) DataBindingUtil.inflate(inflater, R.layout.details_header_item, parent, false);
            detailsViewHolder = new DetailsHeaderViewHolder(detailsHeaderItemBinding);
        } else if (viewType == this.reportViewType) {
            DetailsViewReportBinding detailsViewReportBinding = (DetailsViewReportBinding) DataBindingUtil.inflate(inflater, R.layout.details_view_report, parent, false);
            detailsViewHolder = new ReportViewHolder(detailsViewReportBinding, this.listener);
        } else if (viewType == this.paragraphViewType) {
            DetailsViewParagraphBinding detailsViewParagraphBinding = (DetailsViewParagraphBinding) DataBindingUtil.inflate(inflater, R.layout.details_view_paragraph, parent, false);
            detailsViewHolder = new ParagraphViewHolder(detailsViewParagraphBinding);
        } else {
            DividerLabelBinding detailsViewItemBinding = (DividerLabelBinding) DataBindingUtil.inflate(inflater, R.layout.details_view_item, parent, false);
            detailsViewHolder = new ItemViewHolder(detailsViewItemBinding, this.listener);
        }
        return detailsViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Flags are tested in a fixed order and the first true one wins: a model with both
        // is_header and report type true is drawn as a header, and one with all three flags false
        // gets itemViewType (2).
        return this.details.get(position).is_header() ? this.headerViewType : (this.details.get(position).getReport_type() ? this.reportViewType : (this.details.get(position).getParagraph_type() ? this.paragraphViewType : this.itemViewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView detailsHeaderItemBinding;
        String str;
        // Dispatch is on holder class rather than view type; this matches because each view type
        // is built into exactly one holder class.
        if (holder instanceof ItemViewHolder) {
            // A title/value row puts the model's title in labelFirst and its value in labelSecond.
            detailsHeaderItemBinding = ((ItemViewHolder) holder).getBinding().labelFirst;
            detailsHeaderItemBinding.setText(this.details.get(position).getTitle());
            detailsHeaderItemBinding = ((ItemViewHolder) holder).getBinding().labelSecond;
            str = this.details.get(position).getValue();
            detailsHeaderItemBinding.setText(str);
        } else if (holder instanceof DetailsHeaderViewHolder) {
            detailsHeaderItemBinding = ((DetailsHeaderViewHolder) holder).getBinding().txtLabel;
            detailsHeaderItemBinding.setText(this.details.get(position).getTitle());
        } else if (!(holder instanceof ReportViewHolder)) {
            if (holder instanceof ParagraphViewHolder) {
                detailsHeaderItemBinding = ((ParagraphViewHolder) holder).getBinding().txtLabel;
                detailsHeaderItemBinding.setText(this.details.get(position).getTitle());
            }
        } else {
            detailsHeaderItemBinding = ((ReportViewHolder) holder).getBinding().txtLabel;
            detailsHeaderItemBinding.setText(this.details.get(position).getTitle());
        }
    }

    /**
     * Neither argument is checked here; a null list fails at the first getItemCount call.
     */
    public DetailsAdapter(ArrayList<DetailsModel> details, OnItemClickListener onItemClickListener) {
        super();
        this.details = details;
        this.listener = onItemClickListener;
    }

    /**
     * Row click callback; position is the holder's layout position and view is the view that was
     * tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the header's views without view lookups.
     */
    public final class DetailsHeaderViewHolder extends RecyclerView.ViewHolder {
        private final DetailsHeaderItemBinding binding;

        public final DetailsHeaderItemBinding getBinding() {
            return this.binding;
        }

        public DetailsHeaderViewHolder(DetailsHeaderItemBinding detailsHeaderItemBinding) {
            super(detailsHeaderItemBinding.getRoot());
            this.binding = detailsHeaderItemBinding;
        }
    }

    public final class ParagraphViewHolder extends RecyclerView.ViewHolder {
        private final DetailsViewParagraphBinding binding;

        public final DetailsViewParagraphBinding getBinding() {
            return this.binding;
        }

        public ParagraphViewHolder(DetailsViewParagraphBinding detailsViewParagraphBinding) {
            super(detailsViewParagraphBinding.getRoot());
            this.binding = detailsViewParagraphBinding;
        }
    }

    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        private final DetailsViewReportBinding binding;
        private final OnItemClickListener listener;

        public final DetailsViewReportBinding getBinding() {
            return this.binding;
        }

        public final OnItemClickListener getListener() {
            return this.listener;
        }

        public ReportViewHolder(DetailsViewReportBinding detailsViewReportBinding, OnItemClickListener onItemClickListener) {
            super(detailsViewReportBinding.getRoot());
            this.binding = detailsViewReportBinding;
            this.listener = onItemClickListener;
            // The click listener is attached once per holder, not per bind, and reads the position
            // at click time, so a recycled holder reports the row it currently shows.
            detailsViewReportBinding.btnReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ReportViewHolder.this.getListener().onItemClick(ReportViewHolder.this.getLayoutPosition(), it);
                }
            });
        }
    }

    /**
     * Holder for title/value rows; no click handling is attached to its views here.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final DividerLabelBinding binding;
        private final OnItemClickListener listener;

        public final DividerLabelBinding getBinding() {
            return this.binding;
        }

        public ItemViewHolder(DividerLabelBinding detailsViewItemBinding, OnItemClickListener onItemClickListener) {
            super(detailsViewItemBinding.getRoot());
            this.binding = detailsViewItemBinding;
            this.listener = onItemClickListener;
        }
    }
}
