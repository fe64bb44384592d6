package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.BR;
import org.welvoria.school.R;

public class FrgBuyTileBottomBindingImpl extends FrgBuyTileBottomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlBuyTileParent, 1);
    sViewsWithIds.put(R.id.imvCloseBuyDialog, 2);
    sViewsWithIds.put(R.id.tvRealPrice, 3);
    sViewsWithIds.put(R.id.tvDiscount, 4);
    sViewsWithIds.put(R.id.tvFinalPrice, 5);
    sViewsWithIds.put(R.id.mlDiscountRemain, 6);
    sViewsWithIds.put(R.id.tvRemainValue, 7);
    sViewsWithIds.put(R.id.flEditDiscountCode, 8);
    sViewsWithIds.put(R.id.eTvDiscountCode, 9);
    sViewsWithIds.put(R.id.btnCheckDiscount, 10);
    sViewsWithIds.put(R.id.cvBankPaymentCnt, 11);
    sViewsWithIds.put(R.id.cvWalletPaymentCnt, 12);
    sViewsWithIds.put(R.id.cvQrCodePaymentCnt, 13);
  }

  public FrgBuyTileBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FrgBuyTileBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[10]
        , (CardView) bindings[11]
        , (CardView) bindings[13]
        , (CardView) bindings[12]
        , (AppCompatEditText) bindings[9]
        , (FrameLayout) bindings[8]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[6]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[7]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
    if (BR.checkingDiscountCode == variableId) {
      setCheckingDiscountCode((Boolean) variable);
    } else if (BR.redirectingToPayment == variableId) {
      setRedirectingToPayment((Boolean) variable);
    } else if (BR.showDiscount == variableId) {
      setShowDiscount((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      btnCheckDiscount.setEnabled(!safeUnbox(mCheckingDiscountCode));
    }
    if ((dirtyFlags & 0x2L) != 0) {
      cvBankPaymentCnt.setEnabled(!safeUnbox(mRedirectingToPayment));
    }
    if ((dirtyFlags & 0x4L) != 0) {
      tvDiscount.setVisibility(safeUnbox(mShowDiscount) ? View.VISIBLE : View.GONE);
      tvRealPrice.setVisibility(safeUnbox(mShowDiscount) ? View.VISIBLE : View.GONE);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
