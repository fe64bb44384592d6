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
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import org.welvoria.school.mvvm.util.luckyWheel.LuckyWheelView;

import org.welvoria.school.R;

/** Views of the row_home_luckywheel layout that the code uses. */
public abstract class RowHomeLuckywheelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLuckywheel;

  @NonNull
  public final ImageView imgTileLuckyWheel;

  @NonNull
  public final LinearLayout llTileLuckywheel;

  @NonNull
  public final LottieAnimationView lottieTileLuckyWheel;

  @NonNull
  public final LuckyWheelView luckyWheel;

  @NonNull
  public final LinearLayout shimmerContentLuckywheel;

  @NonNull
  public final ShimmerFrameLayout shimmerHolderLuckywheel;

  protected RowHomeLuckywheelBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLuckywheel, ImageView imgTileLuckyWheel, LinearLayout llTileLuckywheel, LottieAnimationView lottieTileLuckyWheel, LuckyWheelView luckyWheel, LinearLayout shimmerContentLuckywheel, ShimmerFrameLayout shimmerHolderLuckywheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLuckywheel = frameLuckywheel;
    this.imgTileLuckyWheel = imgTileLuckyWheel;
    this.llTileLuckywheel = llTileLuckywheel;
    this.lottieTileLuckyWheel = lottieTileLuckyWheel;
    this.luckyWheel = luckyWheel;
    this.shimmerContentLuckywheel = shimmerContentLuckywheel;
    this.shimmerHolderLuckywheel = shimmerHolderLuckywheel;
  }

  @NonNull
  public static RowHomeLuckywheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowHomeLuckywheelBinding>inflateInternal(inflater, R.layout.row_home_luckywheel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
