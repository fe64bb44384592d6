package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.R;

/** Views of the frg_buy_tile_bottom layout that the code uses. */
public abstract class FrgBuyTileBottomBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCheckDiscount;

  @NonNull
  public final CardView cvBankPaymentCnt;

  @NonNull
  public final CardView cvQrCodePaymentCnt;

  @NonNull
  public final CardView cvWalletPaymentCnt;

  @NonNull
  public final AppCompatEditText eTvDiscountCode;

  @NonNull
  public final FrameLayout flEditDiscountCode;

  @NonNull
  public final ImageView imvCloseBuyDialog;

  @NonNull
  public final LinearLayout mlDiscountRemain;

  @NonNull
  public final RelativeLayout rlBuyTileParent;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvRemainValue;

  @Nullable
  protected Boolean mCheckingDiscountCode;

  @Nullable
  protected Boolean mRedirectingToPayment;

  @Nullable
  protected Boolean mShowDiscount;

  protected FrgBuyTileBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCheckDiscount, CardView cvBankPaymentCnt, CardView cvQrCodePaymentCnt, CardView cvWalletPaymentCnt, AppCompatEditText eTvDiscountCode, FrameLayout flEditDiscountCode, ImageView imvCloseBuyDialog, LinearLayout mlDiscountRemain, RelativeLayout rlBuyTileParent, TextView tvDiscount, TextView tvFinalPrice, TextView tvRealPrice, TextView tvRemainValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckDiscount = btnCheckDiscount;
    this.cvBankPaymentCnt = cvBankPaymentCnt;
    this.cvQrCodePaymentCnt = cvQrCodePaymentCnt;
    this.cvWalletPaymentCnt = cvWalletPaymentCnt;
    this.eTvDiscountCode = eTvDiscountCode;
    this.flEditDiscountCode = flEditDiscountCode;
    this.imvCloseBuyDialog = imvCloseBuyDialog;
    this.mlDiscountRemain = mlDiscountRemain;
    this.rlBuyTileParent = rlBuyTileParent;
    this.tvDiscount = tvDiscount;
    this.tvFinalPrice = tvFinalPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvRemainValue = tvRemainValue;
  }

  public abstract void setCheckingDiscountCode(@Nullable Boolean checkingDiscountCode);

  @Nullable
  public Boolean getCheckingDiscountCode() {
    return mCheckingDiscountCode;
  }

  public abstract void setRedirectingToPayment(@Nullable Boolean redirectingToPayment);

  @Nullable
  public Boolean getRedirectingToPayment() {
    return mRedirectingToPayment;
  }

  public abstract void setShowDiscount(@Nullable Boolean showDiscount);

  @Nullable
  public Boolean getShowDiscount() {
    return mShowDiscount;
  }

  @NonNull
  public static FrgBuyTileBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FrgBuyTileBottomBinding>inflateInternal(inflater, R.layout.frg_buy_tile_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
