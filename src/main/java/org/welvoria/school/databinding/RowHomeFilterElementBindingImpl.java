/*
 * Maps the five filter-tile ids to slots 1 to 5 and hands a six-slot array from mapBindings to the
 * superclass, then calls ready.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowHomeFilterElementBindingImpl extends RowHomeFilterElementBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.llTileFilter, 1,
      R.id.shimmerHolder, 2,
      R.id.shimmerContent, 3,
      R.id.imgTileFilter, 4,
      R.id.lottieTileFilter, 5);

  public RowHomeFilterElementBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six is one past lottieTileFilter's slot, 5.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    ready(root);
  }
}
