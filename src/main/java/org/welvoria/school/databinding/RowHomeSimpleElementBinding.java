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

/** Views of the row_home_simple_element layout that the code uses. */
public abstract class RowHomeSimpleElementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTileSimple;

  @NonNull
  public final LinearLayout llTileSimple;

  @NonNull
  public final LottieAnimationView lottieTileSimple;

  @NonNull
  public final LinearLayout shimmerContent;

  @NonNull
  public final ShimmerFrameLayout shimmerHolder;

  protected RowHomeSimpleElementBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgTileSimple, LinearLayout llTileSimple, LottieAnimationView lottieTileSimple, LinearLayout shimmerContent, ShimmerFrameLayout shimmerHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTileSimple = imgTileSimple;
    this.llTileSimple = llTileSimple;
    this.lottieTileSimple = lottieTileSimple;
    this.shimmerContent = shimmerContent;
    this.shimmerHolder = shimmerHolder;
  }

  @NonNull
  public static RowHomeSimpleElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowHomeSimpleElementBinding>inflateInternal(inflater, R.layout.row_home_simple_element, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
