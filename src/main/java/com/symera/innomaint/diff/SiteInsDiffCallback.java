/*
 * Lets DiffUtil compare two lists of site inspection models so a RecyclerView adapter updates only
 * the rows that changed. Two rows are the same item when their getCustomer_amc_service_site_id
 * values match, and unchanged when the models are equal under equals. Both lists are held by
 * reference and read by position, so neither should change while a diff runs.
 */
package com.symera.innomaint.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.siteinspection.model.SiteInsModel;

import java.util.List;
import java.util.Objects;

public final class SiteInsDiffCallback extends DiffUtil.Callback {
   private final List<SiteInsModel> oldList;
   private final List<SiteInsModel> newList;

   public SiteInsDiffCallback(List<SiteInsModel> siteInsOldList, List<SiteInsModel> siteInsNewList) {
      this.oldList = siteInsOldList;
      this.newList = siteInsNewList;
   }

   @Override
   public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      return Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
   }

   @Override
   public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      return this.oldList.get(oldItemPosition).getCustomer_amc_service_site_id() == this.newList.get(newItemPosition).getCustomer_amc_service_site_id();
   }

   @Override
   public Object getChangePayload(int oldItemPosition, int newItemPosition) {
      return super.getChangePayload(oldItemPosition, newItemPosition);
   }

   @Override
   public int getNewListSize() {
      return this.newList.size();
   }

   @Override
   public int getOldListSize() {
      return this.oldList.size();
   }
}
