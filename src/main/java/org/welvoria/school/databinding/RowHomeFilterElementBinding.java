package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.welvoria.school.R;

/** Views of the row_home_filter_element layout that the code uses. */
public abstract class RowHomeFilterElementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTileFilter;

  @NonNull
  public final LinearLayout llTileFilter;

  @NonNull
  public final LottieAnimationView lottieTileFilter;

  @NonNull
  public final LinearLayout shimmerContent;

  @NonNull
  public final ShimmerFrameLayout shimmerHolder;

  protected RowHomeFilterElementBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgTileFilter, LinearLayout llTileFilter, LottieAnimationView lottieTileFilter, LinearLayout shimmerContent, ShimmerFrameLayout shimmerHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTileFilter = imgTileFilter;
    this.llTileFilter = llTileFilter;
    this.lottieTileFilter = lottieTileFilter;
    this.shimmerContent = shimmerContent;
    this.shimmerHolder = shimmerHolder;
  }

  @NonNull
  public static RowHomeFilterElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowHomeFilterElementBinding>inflateInternal(inflater, R.layout.row_home_filter_element, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
