/*
 * Maps the nineteen view ids of the four-picture block to slots 1 to 19 and passes the found views
 * to the parent constructor.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowMultiRouletteIncBindingImpl extends RowMultiRouletteIncBinding {
  /**
   * The slot numbers here decide which array entry each field in the parent class receives.
   * Renumbering one entry means changing its cast there too.
   */
  private static final SparseIntArray sViewsWithIds = ids(R.id.tvMultiRollQuestionTop, 1,
      R.id.llMultiRollPicsParent, 2,
      R.id.flImgMultiRollOne, 3,
      R.id.imgMultiRollOneShimmer, 4,
      R.id.imgMultiRollOne, 5,
      R.id.imgMultiRollLikeOneLottie, 6,
      R.id.flImgMultiRollTwo, 7,
      R.id.imgMultiRollTwoShimmer, 8,
      R.id.imgMultiRollTwo, 9,
      R.id.imgMultiRollLikeTwoLottie, 10,
      R.id.flImgMultiRollThree, 11,
      R.id.imgMultiRollThreeShimmer, 12,
      R.id.imgMultiRollThree, 13,
      R.id.imgMultiRollLikeThreeLottie, 14,
      R.id.flImgMultiRollFour, 15,
      R.id.imgMultiRollFourShimmer, 16,
      R.id.imgMultiRollFour, 17,
      R.id.imgMultiRollLikeFourLottie, 18,
      R.id.tvMultiRollQuestionBottom, 19);

  public RowMultiRouletteIncBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Length 20 is one more than the highest slot, 19. Adding a view means raising this count
    // along with the table.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    ready(root);
  }
}
