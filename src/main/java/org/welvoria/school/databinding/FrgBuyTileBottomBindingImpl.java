/*
 * Binds three Boolean variables to view state. Each setter stores its value, sets its own dirty
 * bit (checkingDiscountCode 0x1, redirectingToPayment 0x2, showDiscount 0x4), notifies observers
 * and asks for a rebind. executeBindings then applies only the dirty parts, and the same variables
 * can also be set by id through setVariable.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.BR;
import org.welvoria.school.R;

public class FrgBuyTileBottomBindingImpl extends FrgBuyTileBottomBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.rlBuyTileParent, 1,
      R.id.imvCloseBuyDialog, 2,
      R.id.tvRealPrice, 3,
      R.id.tvDiscount, 4,
      R.id.tvFinalPrice, 5,
      R.id.mlDiscountRemain, 6,
      R.id.tvRemainValue, 7,
      R.id.flEditDiscountCode, 8,
      R.id.eTvDiscountCode, 9,
      R.id.btnCheckDiscount, 10,
      R.id.cvBankPaymentCnt, 11,
      R.id.cvWalletPaymentCnt, 12,
      R.id.cvQrCodePaymentCnt, 13);

  public FrgBuyTileBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    ready(root);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x7 marks all three variables, so the next pass reapplies every bound view.
      mDirtyFlags = 0x7L;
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
    if (BR.checkingDiscountCode == variableId) {
      // A value that is not a Boolean fails this cast with ClassCastException. An unknown id
      // returns false and changes nothing.
      setCheckingDiscountCode((Boolean) variable);
    } else if (BR.redirectingToPayment == variableId) {
      setRedirectingToPayment((Boolean) variable);
    } else if (BR.showDiscount == variableId) {
      setShowDiscount((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setCheckingDiscountCode(@Nullable Boolean checkingDiscountCode) {
    this.mCheckingDiscountCode = checkingDiscountCode;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.checkingDiscountCode);
    super.requestRebind();
  }

  @Override
  public void setRedirectingToPayment(@Nullable Boolean redirectingToPayment) {
    this.mRedirectingToPayment = redirectingToPayment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.redirectingToPayment);
    super.requestRebind();
  }

  @Override
  public void setShowDiscount(@Nullable Boolean showDiscount) {
    this.mShowDiscount = showDiscount;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.showDiscount);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setter that runs during the pass sets
      // its bit again and triggers another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // safeUnbox turns null into false, so the check button stays enabled until
      // checkingDiscountCode is true.
      btnCheckDiscount.setEnabled(!safeUnbox(mCheckingDiscountCode));
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Only the bank card is disabled while redirecting; the wallet and QR cards are left
      // unchanged.
      cvBankPaymentCnt.setEnabled(!safeUnbox(mRedirectingToPayment));
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // For example, setShowDiscount(null) and setCheckingDiscountCode(true) before a pass give
      // flags 0x5. Both price texts then become GONE, the check button is disabled and the bank
      // card is untouched.
      tvDiscount.setVisibility(safeUnbox(mShowDiscount) ? View.VISIBLE : View.GONE);
      tvRealPrice.setVisibility(safeUnbox(mShowDiscount) ? View.VISIBLE : View.GONE);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
