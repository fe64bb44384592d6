/*
 * Assigns the four flash-card tile ids the slots 1 to 4 and passes a five-slot array from
 * mapBindings to the superclass, then calls ready.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowFlashCardHomeItemviewBindingImpl extends RowFlashCardHomeItemviewBinding {
  /**
   * Unlike the count-down tile, this table has no shimmerHolder id, so the numbering stays
   * compact.
   */
  private static final SparseIntArray sViewsWithIds = ids(R.id.llTileSimple, 1,
      R.id.shimmerContent, 2,
      R.id.imgTileSimple, 3,
      R.id.flIncludeModule, 4);

  public RowFlashCardHomeItemviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    ready(root);
  }
}
