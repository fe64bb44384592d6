/*
 * Gives the app's bindings one base with no-op binding behavior and two construction helpers: a
 * builder for the id-to-slot table and a final setup step that each implementation calls at the
 * end of its constructor. Subclasses that have variables override the no-op methods.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** What the app's bindings share: no variables and no observed fields unless a binding adds them. */
public abstract class BaseBinding extends ViewDataBinding {
  protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /** Clears the layout tag, marks root as this binding's root and schedules the first pass. */
  protected void ready(View root) {
    root.setTag(null);
    setRootTag(root);
    // For bindings that keep the empty invalidateAll below, this step schedules nothing.
    invalidateAll();
  }

  /** The table from view id to binding slot, given as (id, slot) pairs. */
  protected static SparseIntArray ids(int... pairs) {
    // An odd-length argument fails with ArrayIndexOutOfBoundsException on the last pair, and a
    // repeated id keeps the later slot.
    SparseIntArray table = new SparseIntArray(pairs.length / 2);
    for (int i = 0; i < pairs.length; i += 2) {
      table.put(pairs[i], pairs[i + 1]);
    }
    return table;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
