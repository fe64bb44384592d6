/*
 * Holds the single LinearLayout tile of the row_multi_roulette layout. The Impl subclass passes
 * the view it found by id in slot 1 of an array, and inflate builds the row from the layout.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_multi_roulette layout that the code uses. */
public abstract class RowMultiRouletteBinding extends BaseBinding {
  public final LinearLayout llTileMultiRoll;

  protected RowMultiRouletteBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // Slot 1 must match the Impl's id table, which holds this one entry.
    llTileMultiRoll = (LinearLayout) b[1];
  }

  public static RowMultiRouletteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_multi_roulette, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
