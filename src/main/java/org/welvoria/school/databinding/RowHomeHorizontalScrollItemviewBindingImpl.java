/*
 * Maps rcCatRow to slot 1 and passes a two-slot array from mapBindings to the superclass before
 * calling ready.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowHomeHorizontalScrollItemviewBindingImpl extends RowHomeHorizontalScrollItemviewBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.rcCatRow, 1);

  public RowHomeHorizontalScrollItemviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are two slots: index 0 with no id, and index 1 for rcCatRow.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    ready(root);
  }
}
