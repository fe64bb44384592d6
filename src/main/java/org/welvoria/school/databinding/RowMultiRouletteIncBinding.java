/*
 * Holds the views of a four-picture question block. There is a question text above and below, a
 * LinearLayout around the pictures, and for each of the four pictures a FrameLayout, a shimmer
 * placeholder, an ImageView and a Lottie like animation. The Impl subclass finds all nineteen
 * views by id into an array, and this constructor casts each slot into its final field.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import org.welvoria.school.R;

/** Views of the row_multi_roulette_inc layout that the code uses. */
public abstract class RowMultiRouletteIncBinding extends BaseBinding {
  /**
   * Field order is alphabetical and does not follow the slots, so check each cast against the
   * Impl's id table when editing.
   */
  public final FrameLayout flImgMultiRollFour;
  public final FrameLayout flImgMultiRollOne;
  public final FrameLayout flImgMultiRollThree;
  public final FrameLayout flImgMultiRollTwo;
  public final ImageView imgMultiRollFour;
  public final ShimmerFrameLayout imgMultiRollFourShimmer;
  public final LottieAnimationView imgMultiRollLikeFourLottie;
  public final LottieAnimationView imgMultiRollLikeOneLottie;
  public final LottieAnimationView imgMultiRollLikeThreeLottie;
  public final LottieAnimationView imgMultiRollLikeTwoLottie;
  public final ImageView imgMultiRollOne;
  public final ShimmerFrameLayout imgMultiRollOneShimmer;
  public final ImageView imgMultiRollThree;
  public final ShimmerFrameLayout imgMultiRollThreeShimmer;
  public final ImageView imgMultiRollTwo;
  public final ShimmerFrameLayout imgMultiRollTwoShimmer;
  public final LinearLayout llMultiRollPicsParent;
  public final TextView tvMultiRollQuestionBottom;
  public final TextView tvMultiRollQuestionTop;

  protected RowMultiRouletteIncBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // Each picture's views take four consecutive slots: picture n has its FrameLayout at 4n-1,
    // shimmer at 4n, image at 4n+1 and Lottie at 4n+2. For example, picture four uses 15, 16, 17
    // and 18.
    flImgMultiRollFour = (FrameLayout) b[15];
    flImgMultiRollOne = (FrameLayout) b[3];
    flImgMultiRollThree = (FrameLayout) b[11];
    flImgMultiRollTwo = (FrameLayout) b[7];
    imgMultiRollFour = (ImageView) b[17];
    imgMultiRollFourShimmer = (ShimmerFrameLayout) b[16];
    imgMultiRollLikeFourLottie = (LottieAnimationView) b[18];
    imgMultiRollLikeOneLottie = (LottieAnimationView) b[6];
    imgMultiRollLikeThreeLottie = (LottieAnimationView) b[14];
    imgMultiRollLikeTwoLottie = (LottieAnimationView) b[10];
    imgMultiRollOne = (ImageView) b[5];
    imgMultiRollOneShimmer = (ShimmerFrameLayout) b[4];
    imgMultiRollThree = (ImageView) b[13];
    imgMultiRollThreeShimmer = (ShimmerFrameLayout) b[12];
    imgMultiRollTwo = (ImageView) b[9];
    imgMultiRollTwoShimmer = (ShimmerFrameLayout) b[8];
    // The question texts sit on either side of the picture group: the top one is slot 1 and the
    // bottom one slot 19, the last slot.
    llMultiRollPicsParent = (LinearLayout) b[2];
    tvMultiRollQuestionBottom = (TextView) b[19];
    tvMultiRollQuestionTop = (TextView) b[1];
  }

  /**
   * Uses the default binding component from DataBindingUtil, like the other row bindings.
   */
  public static RowMultiRouletteIncBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_multi_roulette_inc, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
