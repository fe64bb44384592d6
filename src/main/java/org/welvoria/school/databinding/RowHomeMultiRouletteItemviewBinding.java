/*
 * Holds typed references to the image and the nested RecyclerView of the
 * row_home_multi_roulette_itemview layout. The Impl subclass passes in an array of the views it
 * found by id, the constructor casts slots 1 and 2 into final fields, and inflate builds the row
 * from the layout.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import org.welvoria.school.R;

/** Views of the row_home_multi_roulette_itemview layout that the code uses. */
public abstract class RowHomeMultiRouletteItemviewBinding extends BaseBinding {
  public final ImageView imgRowFrg;
  public final RecyclerView rcCatRow;

  protected RowHomeMultiRouletteItemviewBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // The slot numbers must match the ones in the Impl's id table; a mismatch puts the wrong view
    // in a field or makes the cast throw ClassCastException.
    imgRowFrg = (ImageView) b[1];
    rcCatRow = (RecyclerView) b[2];
  }

  public static RowHomeMultiRouletteItemviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_home_multi_roulette_itemview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
