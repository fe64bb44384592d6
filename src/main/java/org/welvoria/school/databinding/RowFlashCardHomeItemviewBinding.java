/*
 * Holds four views of the flash-card home tile: the tile container, a shimmer content layout, an
 * image and a FrameLayout named flIncludeModule. Each is cast from an array slot that a subclass
 * fills, and inflate builds the binding from row_flash_card_home_itemview.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_flash_card_home_itemview layout that the code uses. */
public abstract class RowFlashCardHomeItemviewBinding extends BaseBinding {
  public final FrameLayout flIncludeModule;
  public final ImageView imgTileSimple;
  public final LinearLayout llTileSimple;
  public final LinearLayout shimmerContent;

  /**
   * The slots are container 1, shimmer content 2, image 3 and frame 4.
   */
  protected RowFlashCardHomeItemviewBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    flIncludeModule = (FrameLayout) b[4];
    imgTileSimple = (ImageView) b[3];
    llTileSimple = (LinearLayout) b[1];
    shimmerContent = (LinearLayout) b[2];
  }

  public static RowFlashCardHomeItemviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_flash_card_home_itemview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
