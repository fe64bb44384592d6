/*
 * Binds three Boolean variables to the template row: showLoadMore controls the visibility of
 * llLoadMore and showNewData controls the visibility of tvShowNewData. Each setter stores its
 * value, sets its own bit in mDirtyFlags (loadingMore 0x1, showLoadMore 0x2, showNewData 0x4),
 * notifies listeners and requests a rebind. executeBindings later takes and clears the flags and
 * updates only the views whose bits were set.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.BR;
import org.welvoria.school.R;

public class RowHomeTemplateItemviewBindingImpl extends RowHomeTemplateItemviewBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.llTemplateContainer, 1,
      R.id.tvShowNewData, 2,
      R.id.rcCatRow, 3,
      R.id.llLoadMore, 4,
      R.id.ivLoadMore, 5);

  public RowHomeTemplateItemviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Length 6 is one more than the highest slot, 5, in the id table above.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    ready(root);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x7 is the three variable bits together, so the next executeBindings reapplies both
      // visibilities from the stored values.
      mDirtyFlags = 0x7L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any dirty bit is set, including the all-ones starting value before the first
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Routes a variable to its typed setter by BR id. An unknown id returns false and changes
    // nothing. A null value passes the cast and is stored, while a value that is not a Boolean
    // throws ClassCastException.
    if (BR.loadingMore == variableId) {
      setLoadingMore((Boolean) variable);
    } else if (BR.showLoadMore == variableId) {
      setShowLoadMore((Boolean) variable);
    } else if (BR.showNewData == variableId) {
      setShowNewData((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setLoadingMore(@Nullable Boolean loadingMore) {
    this.mLoadingMore = loadingMore;
    // Only the flag update is locked, because executeBindings reads and clears the flags under the
    // same lock; the value field above is written outside it.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.loadingMore);
    // Several setters called in a row each OR in their own bit, so one rebind can apply all of
    // them together.
    super.requestRebind();
  }

  @Override
  public void setShowLoadMore(@Nullable Boolean showLoadMore) {
    this.mShowLoadMore = showLoadMore;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showLoadMore);
    super.requestRebind();
  }

  @Override
  public void setShowNewData(@Nullable Boolean showNewData) {
    this.mShowNewData = showNewData;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.showNewData);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and zeroing the flags under the lock means a setter that runs after this point
      // sets its bit for the next pass instead of being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Example: setShowLoadMore(true) sets bit 0x2, so this pass makes llLoadMore VISIBLE.
      // tvShowNewData keeps its current state because bit 0x4 is clear. A false value gives GONE,
      // which also gives up the view's layout space.
      llLoadMore.setVisibility(safeUnbox(mShowLoadMore) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The value goes through safeUnbox before the choice, so the visibility comes from the
      // Boolean value rather than from a direct unboxing.
      tvShowNewData.setVisibility(safeUnbox(mShowNewData) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Starts with every bit set so the first executeBindings applies both visibilities even if no
   * setter has run. Java runs this initializer after the super constructor returns and before
   * ready(root).
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
