/*
 * Maps partial_flash_card into a 16-slot array, with slot 0 for the root and slots 1 to 15 for
 * fifteen views found by id, then runs the shared setup. The card has no bound variables, so all
 * content is set through the fields.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class PartialFlashCardBindingImpl extends PartialFlashCardBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.rlFlashCardCnt, 1,
      R.id.imvFrontCardBg, 2,
      R.id.imvFrontCardContentImg, 3,
      R.id.tvFrontCardTitle, 4,
      R.id.tvFrontCardSubtitle, 5,
      R.id.tvFrontCardTxt, 6,
      R.id.rlBackCardCnt, 7,
      R.id.imvBackCardBg, 8,
      R.id.imvBackCardContentImg, 9,
      R.id.tvBackCardTitle, 10,
      R.id.tvBackCardSubtitle, 11,
      R.id.tvBackCardTxt, 12,
      R.id.fabFlashPlaySound, 13,
      R.id.flFlashNextBtn, 14,
      R.id.flFlashPrevBtn, 15);

  public PartialFlashCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    ready(root);
  }
}
