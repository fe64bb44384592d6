/*
 * Holds typed references to the frg_buy_tile_bottom views: the price texts, the discount-code
 * entry and three payment cards. It also stores three nullable Boolean variables that drive view
 * state. The setters are abstract so the implementation can mark dirty bits and request a rebind,
 * while the getters just return the stored value.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import org.welvoria.school.R;

/** Views of the frg_buy_tile_bottom layout that the code uses. */
public abstract class FrgBuyTileBottomBinding extends BaseBinding {
  public final AppCompatButton btnCheckDiscount;
  public final CardView cvBankPaymentCnt;
  public final CardView cvQrCodePaymentCnt;
  public final CardView cvWalletPaymentCnt;
  public final EditText eTvDiscountCode;
  public final FrameLayout flEditDiscountCode;
  public final ImageView imvCloseBuyDialog;
  public final LinearLayout mlDiscountRemain;
  public final RelativeLayout rlBuyTileParent;
  public final TextView tvDiscount;
  public final TextView tvFinalPrice;
  public final TextView tvRealPrice;
  public final TextView tvRemainValue;
  /**
   * Each variable stays null until its setter runs, and the implementation treats null as false.
   */
  @Nullable protected Boolean mCheckingDiscountCode;
  @Nullable protected Boolean mRedirectingToPayment;
  @Nullable protected Boolean mShowDiscount;

  protected FrgBuyTileBottomBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // Slots 1 to 13 follow the implementation's id table; the wallet card is slot 12 and the QR
    // card slot 13.
    btnCheckDiscount = (AppCompatButton) b[10];
    cvBankPaymentCnt = (CardView) b[11];
    cvQrCodePaymentCnt = (CardView) b[13];
    cvWalletPaymentCnt = (CardView) b[12];
    eTvDiscountCode = (EditText) b[9];
    flEditDiscountCode = (FrameLayout) b[8];
    imvCloseBuyDialog = (ImageView) b[2];
    mlDiscountRemain = (LinearLayout) b[6];
    rlBuyTileParent = (RelativeLayout) b[1];
    tvDiscount = (TextView) b[4];
    tvFinalPrice = (TextView) b[5];
    tvRealPrice = (TextView) b[3];
    tvRemainValue = (TextView) b[7];
  }

  /**
   * Callers must use this setter rather than the field so the change is applied on the next
   * binding pass.
   */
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

  public static FrgBuyTileBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.frg_buy_tile_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
