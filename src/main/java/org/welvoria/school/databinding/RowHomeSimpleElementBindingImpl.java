/*
 * Maps the five view ids of the simple tile layout to slots 1 to 5 and passes the found views to
 * the parent constructor.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowHomeSimpleElementBindingImpl extends RowHomeSimpleElementBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.llTileSimple, 1,
      R.id.shimmerHolder, 2,
      R.id.shimmerContent, 3,
      R.id.imgTileSimple, 4,
      R.id.lottieTileSimple, 5);

  public RowHomeSimpleElementBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The length 6 is one more than the highest slot, 5; if a view is added with slot 6, this
    // count has to grow as well.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    ready(root);
  }
}
