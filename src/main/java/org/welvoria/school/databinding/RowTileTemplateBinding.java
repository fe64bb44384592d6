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
import com.facebook.shimmer.ShimmerFrameLayout;

import org.welvoria.school.R;

/** Views of the row_tile_template layout that the code uses. */
public abstract class RowTileTemplateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTopCardTileParent;

  @NonNull
  public final FrameLayout flUnderCardTileParent;

  @NonNull
  public final ImageView imvTileTemplate;

  @NonNull
  public final LinearLayout llTileTemplate;

  @NonNull
  public final ShimmerFrameLayout templateShimmerHolder;

  protected RowTileTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flTopCardTileParent, FrameLayout flUnderCardTileParent, ImageView imvTileTemplate, LinearLayout llTileTemplate, ShimmerFrameLayout templateShimmerHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTopCardTileParent = flTopCardTileParent;
    this.flUnderCardTileParent = flUnderCardTileParent;
    this.imvTileTemplate = imvTileTemplate;
    this.llTileTemplate = llTileTemplate;
    this.templateShimmerHolder = templateShimmerHolder;
  }

  @NonNull
  public static RowTileTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowTileTemplateBinding>inflateInternal(inflater, R.layout.row_tile_template, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
