package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.R;

/** Views of the row_multi_roulette layout that the code uses. */
public abstract class RowMultiRouletteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTileMultiRoll;

  protected RowMultiRouletteBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llTileMultiRoll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTileMultiRoll = llTileMultiRoll;
  }

  @NonNull
  public static RowMultiRouletteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowMultiRouletteBinding>inflateInternal(inflater, R.layout.row_multi_roulette, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
