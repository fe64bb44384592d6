/*
 * Builds the pass-lock binding with an empty id table, so no child view is looked up by id.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ViewPassLockBindingImpl extends ViewPassLockBinding {
  private static final SparseIntArray sViewsWithIds = ids();

  public ViewPassLockBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Length 1 leaves only slot 0, which nothing here reads.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    ready(root);
  }
}
