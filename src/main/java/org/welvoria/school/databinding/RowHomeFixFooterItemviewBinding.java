package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.welvoria.school.R;

/** Views of the row_home_fix_footer_itemview layout that the code uses. */
public abstract class RowHomeFixFooterItemviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcCatRow;

  protected RowHomeFixFooterItemviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rcCatRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcCatRow = rcCatRow;
  }

  @NonNull
  public static RowHomeFixFooterItemviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowHomeFixFooterItemviewBinding>inflateInternal(inflater, R.layout.row_home_fix_footer_itemview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
