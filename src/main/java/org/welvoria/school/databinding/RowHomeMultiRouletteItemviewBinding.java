package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.welvoria.school.R;

/** Views of the row_home_multi_roulette_itemview layout that the code uses. */
public abstract class RowHomeMultiRouletteItemviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgRowFrg;

  @NonNull
  public final RecyclerView rcCatRow;

  protected RowHomeMultiRouletteItemviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgRowFrg, RecyclerView rcCatRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRowFrg = imgRowFrg;
    this.rcCatRow = rcCatRow;
  }

  @NonNull
  public static RowHomeMultiRouletteItemviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowHomeMultiRouletteItemviewBinding>inflateInternal(inflater, R.layout.row_home_multi_roulette_itemview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
