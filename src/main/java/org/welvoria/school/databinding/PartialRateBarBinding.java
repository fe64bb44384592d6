/*
 * Holds typed references to the partial_rate_bar tile: a shimmer holder and its content, a cover
 * image, a hover animation, a star rating bar and a touch frame. It also stores one nullable
 * Boolean variable, showCover. The setter is abstract so the implementation can mark its dirty bit
 * and rebind, and the getter returns the stored value, which is null until first set.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.willy.ratingbar.ScaleRatingBar;
import org.welvoria.school.R;

/** Views of the partial_rate_bar layout that the code uses. */
public abstract class PartialRateBarBinding extends BaseBinding {
  public final FrameLayout flRateBarTouch;
  public final ImageView imgTileRate;
  public final LottieAnimationView lottieTileRateHover;
  public final ScaleRatingBar rbRateStarModule;
  public final RelativeLayout rlParent;
  public final LinearLayout shimmerContent;
  public final ShimmerFrameLayout shimmerHolder;
  @Nullable protected Boolean mShowCover;

  protected PartialRateBarBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // The touch frame sits in the last slot, 7, and the parent container in slot 1, matching the
    // implementation's table.
    flRateBarTouch = (FrameLayout) b[7];
    imgTileRate = (ImageView) b[4];
    lottieTileRateHover = (LottieAnimationView) b[5];
    rbRateStarModule = (ScaleRatingBar) b[6];
    rlParent = (RelativeLayout) b[1];
    shimmerContent = (LinearLayout) b[3];
    shimmerHolder = (ShimmerFrameLayout) b[2];
  }

  public abstract void setShowCover(@Nullable Boolean showCover);

  @Nullable
  public Boolean getShowCover() {
    return mShowCover;
  }

  public static PartialRateBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.partial_rate_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
