package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.R;

/** Views of the row_flash_card_home_itemview layout that the code uses. */
public abstract class RowFlashCardHomeItemviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flIncludeModule;

  @NonNull
  public final ImageView imgTileSimple;

  @NonNull
  public final LinearLayout llTileSimple;

  @NonNull
  public final LinearLayout shimmerContent;

  protected RowFlashCardHomeItemviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flIncludeModule, ImageView imgTileSimple, LinearLayout llTileSimple, LinearLayout shimmerContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flIncludeModule = flIncludeModule;
    this.imgTileSimple = imgTileSimple;
    this.llTileSimple = llTileSimple;
    this.shimmerContent = shimmerContent;
  }

  @NonNull
  public static RowFlashCardHomeItemviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowFlashCardHomeItemviewBinding>inflateInternal(inflater, R.layout.row_flash_card_home_itemview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
