/*
 * Maps inc_count_down_const into a seven-slot array, with slot 0 for the root and slots 1 to 6 for
 * the three value-and-title pairs in order. It then runs the shared setup, with no variables to
 * bind.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class IncCountDownConstBindingImpl extends IncCountDownConstBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.tvCountDownPartOne, 1,
      R.id.tvCountDownPartOneTitle, 2,
      R.id.tvCountDownPartTwo, 3,
      R.id.tvCountDownPartTwoTitle, 4,
      R.id.tvCountDownPartThree, 5,
      R.id.tvCountDownPartThreeTitle, 6);

  public IncCountDownConstBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    ready(root);
  }
}
