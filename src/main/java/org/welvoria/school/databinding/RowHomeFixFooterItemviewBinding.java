/*
 * Exposes the single RecyclerView of the fixed-footer home row, rcCatRow, cast from slot 1 of a
 * subclass's array; inflate builds the binding from row_home_fix_footer_itemview.
 */
package org.welvoria.school.databinding;

import android.view.*;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import org.welvoria.school.R;

/** Views of the row_home_fix_footer_itemview layout that the code uses. */
public abstract class RowHomeFixFooterItemviewBinding extends BaseBinding {
  public final RecyclerView rcCatRow;

  /**
   * A view in slot 1 that is not a RecyclerView throws ClassCastException.
   */
  protected RowHomeFixFooterItemviewBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    rcCatRow = (RecyclerView) b[1];
  }

  public static RowHomeFixFooterItemviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_home_fix_footer_itemview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
