/*
 * Holds typed references to the partial_flash_card layout: a container, a front face and a back
 * face, a play-sound button, and next and previous frames. Each face has a background image,
 * content image, title, subtitle and text. The front face uses slots 2 to 6, the back container
 * slot 7 and the back face 8 to 12, with the button and the two frames at 13 to 15, as the
 * implementation's table assigns. inflate builds the layout and returns the binding.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import org.welvoria.school.R;

/** Views of the partial_flash_card layout that the code uses. */
public abstract class PartialFlashCardBinding extends BaseBinding {
  public final FloatingActionButton fabFlashPlaySound;
  public final FrameLayout flFlashNextBtn;
  public final FrameLayout flFlashPrevBtn;
  public final ImageView imvBackCardBg;
  public final ImageView imvBackCardContentImg;
  public final ImageView imvFrontCardBg;
  public final ImageView imvFrontCardContentImg;
  public final RelativeLayout rlBackCardCnt;
  public final RelativeLayout rlFlashCardCnt;
  public final TextView tvBackCardSubtitle;
  public final TextView tvBackCardTitle;
  public final TextView tvBackCardTxt;
  public final TextView tvFrontCardSubtitle;
  public final TextView tvFrontCardTitle;
  public final TextView tvFrontCardTxt;

  protected PartialFlashCardBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // Slot 1 is the whole card container, and each cast must match its slot number in
    // PartialFlashCardBindingImpl.
    fabFlashPlaySound = (FloatingActionButton) b[13];
    flFlashNextBtn = (FrameLayout) b[14];
    flFlashPrevBtn = (FrameLayout) b[15];
    imvBackCardBg = (ImageView) b[8];
    imvBackCardContentImg = (ImageView) b[9];
    imvFrontCardBg = (ImageView) b[2];
    imvFrontCardContentImg = (ImageView) b[3];
    rlBackCardCnt = (RelativeLayout) b[7];
    rlFlashCardCnt = (RelativeLayout) b[1];
    tvBackCardSubtitle = (TextView) b[11];
    tvBackCardTitle = (TextView) b[10];
    tvBackCardTxt = (TextView) b[12];
    tvFrontCardSubtitle = (TextView) b[5];
    tvFrontCardTitle = (TextView) b[4];
    tvFrontCardTxt = (TextView) b[6];
  }

  public static PartialFlashCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.partial_flash_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
