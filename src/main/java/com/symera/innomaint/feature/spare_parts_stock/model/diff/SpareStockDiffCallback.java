/*
 * Tells DiffUtil how an old and a new list of spare stock entries differ, so a RecyclerView
 * adapter can update only the rows that changed. Rows are matched by id, and a matched pair counts
 * as changed when the models' equals reports a difference. No payload is built beyond the default,
 * so a changed row is rebound in full.
 */
package com.symera.innomaint.feature.spare_parts_stock.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockModel;

import java.util.List;
import java.util.Objects;

public final class SpareStockDiffCallback extends DiffUtil.Callback {


  /**
   * Held by reference, not copied, so neither list may change while the diff is being calculated.
   */
  private final List<SpareStockModel> oldList;


  private final List<SpareStockModel> newList;


  public SpareStockDiffCallback( List<SpareStockModel> spareStockOldList,  List<SpareStockModel> spareStockNewList) {
    super();
    oldList = spareStockOldList;
    newList = spareStockNewList;
  }

  @Override
  public int getOldListSize() {
    return oldList.size();
  }

  @Override
  public int getNewListSize() {
    return newList.size();
  }

  // Items are the same entry when their ids match
  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    return Objects.equals(oldList.get(oldItemPosition).getId(),
      newList.get(newItemPosition).getId());
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    // DiffUtil only asks this for pairs that areItemsTheSame has already matched by id, so it
    // compares every other field through the model's equals.
    return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
  }

  @Override
  public Object getChangePayload(int oldItemPosition, int newItemPosition) {
    return super.getChangePayload(oldItemPosition, newItemPosition);
  }

}
