/*
 * Binds showCover to the visibility of the cover image. setShowCover stores the value, sets dirty
 * bit 0x1, notifies observers and requests a rebind. executeBindings then shows the image for true
 * and sets it to GONE for false or null.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.BR;
import org.welvoria.school.R;

public class PartialRateBarBindingImpl extends PartialRateBarBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.rlParent, 1,
      R.id.shimmerHolder, 2,
      R.id.shimmerContent, 3,
      R.id.imgTileRate, 4,
      R.id.lottieTileRateHover, 5,
      R.id.rbRateStarModule, 6,
      R.id.flRateBarTouch, 7);

  public PartialRateBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    ready(root);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only showCover is accepted; another id returns false, and a non-Boolean value fails the
    // cast.
    if (BR.showCover == variableId) {
      setShowCover((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setShowCover(@Nullable Boolean showCover) {
    this.mShowCover = showCover;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showCover);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and clearing the flags under the lock keeps a setter call made during the pass
      // from being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      imgTileRate.setVisibility(safeUnbox(mShowCover) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Starts as all ones, but ready's invalidateAll replaces it with 0x1 at construction, so the
   * first pass always applies the visibility.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
