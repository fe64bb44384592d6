/*
 * Binds the views of the activity_login_motion layout (login, registration, code entry, sign-in
 * card, sync progress and splash areas) to typed, final fields, so activity code reaches each
 * widget without calling findViewById. Instances are created only through the static inflate
 * overloads, which inflate the layout, or the bind overloads, which wrap a view already inflated
 * from it. Each path ends in a ViewDataBinding helper that receives R.layout.activity_login_motion
 * and a binding component. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass those helpers return fills every
 * field through the protected constructor.
 */
package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import org.welvoria.school.R;
import org.welvoria.school.mvvm.util.ScalableVideoView;
import org.welvoria.school.mvvm.util.viewUtils.CircleImageView;

/**
 * Abstract, so it cannot be instantiated directly. A concrete subclass passes the looked-up views
 * to the protected constructor, and callers obtain that subclass through inflate or bind, typed as
 * this class.
 */
public abstract class ActivityLoginMotionBinding extends ViewDataBinding {
  @NonNull
  public final Spinner accessSpinner;

  @NonNull
  public final AppCompatButton btnGoogleLoginContinue;

  @NonNull
  public final AppCompatButton btnLoginContinue;

  @NonNull
  public final AppCompatButton btnLoginSubmitCode;

  @NonNull
  public final AppCompatButton btnRegisterContinue;

  @NonNull
  public final AppCompatButton btnSkipToApp;

  @NonNull
  public final AppCompatButton btnSkipToApp1;

  @NonNull
  public final ConstraintLayout clContainerLogin;

  @NonNull
  public final MaterialCardView clEtPhoneInput;

  @NonNull
  public final MaterialCardView cvBtnGoogleLogin;

  @NonNull
  public final MaterialCardView cvGoogleAccountImage;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhoneNumberInput;

  /**
   * Declared as a plain TextView rather than an AppCompatEditText. Without a cast, callers get
   * only the TextView API for this widget.
   */
  @NonNull
  public final TextView etRegisterBirthdayDate;

  @NonNull
  public final AppCompatEditText etRegisterFamily;

  @NonNull
  public final AppCompatEditText etRegisterName;

  @NonNull
  public final FrameLayout flAdditionalProfileCnt;

  @NonNull
  public final FrameLayout flBtnLoginSubmitCode;

  @NonNull
  public final FrameLayout flGoogleAccountUserImageContainer;

  @NonNull
  public final FrameLayout flLoginContinue;

  @NonNull
  public final FrameLayout flSpinnerContainer;

  @NonNull
  public final FrameLayout flSplash;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FragmentContainerView introContainer;

  @NonNull
  public final ImageView ivCheckPhoneNumber;

  /**
   * Typed as the project's CircleImageView, so code using this field can call that class's own
   * methods without a cast.
   */
  @NonNull
  public final CircleImageView ivGoogleAccountUserImage;

  @NonNull
  public final ImageView ivGoogleImageAvatar;

  @NonNull
  public final ImageView ivWrongPhoneNumber;

  @NonNull
  public final LinearLayout llBirthDateCnt;

  @NonNull
  public final LinearLayout llBtnGoogleLoginContinue;

  @NonNull
  public final LinearLayout llBtnLoginContinue;

  @NonNull
  public final LinearLayout llCodeView;

  /**
   * Declared as a MotionLayout, so callers can drive its transitions and scene states through this
   * reference instead of treating it as a plain container.
   */
  @NonNull
  public final MotionLayout llContainer;

  @NonNull
  public final LinearLayout llContainerInflaterReg;

  @NonNull
  public final LinearLayout llEditMobileNumber;

  @NonNull
  public final LinearLayout llGoogleLoginInfo;

  @NonNull
  public final LinearLayout llLoginGoogle;

  @NonNull
  public final LinearLayout llLoginInfo;

  @NonNull
  public final LinearLayout llLoginInfoSec;

  /**
   * Typed as a FrameLayout, unlike the other fields that share its prefix, which are
   * LinearLayouts. Code that casts it or adds children must assume frame stacking, not linear
   * ordering.
   */
  @NonNull
  public final FrameLayout llRegisterContinue;

  @NonNull
  public final LinearLayout llRegisterEditMobileNumber;

  @NonNull
  public final LinearLayout llRegisterInfo;

  @NonNull
  public final LottieAnimationView loadingCodeSubmit;

  @NonNull
  public final LottieAnimationView loadingRegisterSubmit;

  @NonNull
  public final LottieAnimationView lottieSyncData;

  /**
   * A nested binding for an included layout rather than a single view. Its own fields give access
   * to the views inside that include, and it has its own root view.
   */
  @NonNull
  public final ViewPassLockBinding passView;

  @NonNull
  public final LottieAnimationView pbGoogleLoginWaiting;

  @NonNull
  public final LottieAnimationView pbSmsWaiting;

  /**
   * ContentLoadingProgressBar delays its show and hide calls briefly. A very short sync step may
   * therefore never show this bar, and once shown it stays visible for a minimum time.
   */
  @NonNull
  public final ContentLoadingProgressBar pbSyncState;

  @NonNull
  public final ContentLoadingProgressBar pbSyncStateHorizontal;

  /**
   * Its declared type is LinearLayout, whatever its name suggests, so layout parameters set on its
   * children must be LinearLayout parameters.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlGoogleAccountLogin;

  @NonNull
  public final RelativeLayout rlLoginInnerFirst;

  @NonNull
  public final RelativeLayout rlLoginInnerSec;

  @NonNull
  public final RelativeLayout rlRegister;

  @NonNull
  public final ScalableVideoView splashVideo;

  @NonNull
  public final SwitchCompat switchLoginMethod;

  /**
   * The first of six separate TextViews, tvCode1 through tvCode6. Each is its own field, so code
   * updating them all must address each one or collect them itself.
   */
  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvCode5;

  @NonNull
  public final TextView tvCode6;

  @NonNull
  public final TextView tvCodeError;

  @NonNull
  public final TextView tvDataSync;

  @NonNull
  public final TextView tvDataSyncState;

  @NonNull
  public final TextView tvEditMobileNumber;

  @NonNull
  public final TextView tvGoogleAccountName;

  @NonNull
  public final TextView tvGoogleLoginDescription;

  @NonNull
  public final TextView tvGoogleLoginInfo;

  @NonNull
  public final TextView tvLoginInfo;

  @NonNull
  public final TextView tvLoginInfoLight;

  @NonNull
  public final TextView tvLoginInfoLightSec;

  @NonNull
  public final TextView tvLoginInfoSec;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvRegisterEditMobileNumber;

  @NonNull
  public final TextView tvRegisterInfo;

  @NonNull
  public final TextView tvRegisterMobileNumber;

  @NonNull
  public final TextView tvSmsResendWaiting;

  /**
   * The first of six plain View fields, view1 through view6. Only the base View API is available
   * on them without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Arguments must be passed in this exact order, which differs from the field order. For example,
   * lottieSyncData, pbSyncState, pbSyncStateHorizontal, switchLoginMethod and tvCodeError come
   * after view6 here but sit among the other fields above. Swapping two arguments of the same
   * type, such as two TextViews, still compiles but binds the wrong widget.
   */
  protected ActivityLoginMotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner accessSpinner, AppCompatButton btnGoogleLoginContinue,
      AppCompatButton btnLoginContinue, AppCompatButton btnLoginSubmitCode,
      AppCompatButton btnRegisterContinue, AppCompatButton btnSkipToApp,
      AppCompatButton btnSkipToApp1, ConstraintLayout clContainerLogin,
      MaterialCardView clEtPhoneInput, MaterialCardView cvBtnGoogleLogin,
      MaterialCardView cvGoogleAccountImage, AppCompatEditText etCode,
      AppCompatEditText etPhoneNumberInput, TextView etRegisterBirthdayDate,
      AppCompatEditText etRegisterFamily, AppCompatEditText etRegisterName,
      FrameLayout flAdditionalProfileCnt, FrameLayout flBtnLoginSubmitCode,
      FrameLayout flGoogleAccountUserImageContainer, FrameLayout flLoginContinue,
      FrameLayout flSpinnerContainer, FrameLayout flSplash, ImageView imageView,
      FragmentContainerView introContainer, ImageView ivCheckPhoneNumber,
      CircleImageView ivGoogleAccountUserImage, ImageView ivGoogleImageAvatar,
      ImageView ivWrongPhoneNumber, LinearLayout llBirthDateCnt,
      LinearLayout llBtnGoogleLoginContinue, LinearLayout llBtnLoginContinue,
      LinearLayout llCodeView, MotionLayout llContainer, LinearLayout llContainerInflaterReg,
      LinearLayout llEditMobileNumber, LinearLayout llGoogleLoginInfo, LinearLayout llLoginGoogle,
      LinearLayout llLoginInfo, LinearLayout llLoginInfoSec, FrameLayout llRegisterContinue,
      LinearLayout llRegisterEditMobileNumber, LinearLayout llRegisterInfo,
      LottieAnimationView loadingCodeSubmit, LottieAnimationView loadingRegisterSubmit,
      ViewPassLockBinding passView, LottieAnimationView pbGoogleLoginWaiting,
      LottieAnimationView pbSmsWaiting, LinearLayout relativeLayout,
      RelativeLayout rlGoogleAccountLogin, RelativeLayout rlLoginInnerFirst,
      RelativeLayout rlLoginInnerSec, RelativeLayout rlRegister, ScalableVideoView splashVideo,
      TextView tvCode1, TextView tvCode2, TextView tvCode3, TextView tvCode4, TextView tvCode5,
      TextView tvCode6, TextView tvDataSync, TextView tvDataSyncState, TextView tvEditMobileNumber,
      TextView tvGoogleAccountName, TextView tvGoogleLoginDescription, TextView tvGoogleLoginInfo,
      TextView tvLoginInfo, TextView tvLoginInfoLight, TextView tvLoginInfoLightSec,
      TextView tvLoginInfoSec, TextView tvMobileNumber, TextView tvRegisterEditMobileNumber,
      TextView tvRegisterInfo, TextView tvRegisterMobileNumber, TextView tvSmsResendWaiting,
      View view1, View view2, View view3, View view4, View view5, View view6,
      LottieAnimationView lottieSyncData, ContentLoadingProgressBar pbSyncState,
      ContentLoadingProgressBar pbSyncStateHorizontal, SwitchCompat switchLoginMethod,
      TextView tvCodeError) {
    // Hands the binding component, the root view and the count of observable local fields to
    // ViewDataBinding, which uses them for root lookup and change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final, so each must be assigned exactly once in this constructor, and none
    // can be rebound later.
    this.accessSpinner = accessSpinner;
    this.btnGoogleLoginContinue = btnGoogleLoginContinue;
    this.btnLoginContinue = btnLoginContinue;
    this.btnLoginSubmitCode = btnLoginSubmitCode;
    this.btnRegisterContinue = btnRegisterContinue;
    this.btnSkipToApp = btnSkipToApp;
    this.btnSkipToApp1 = btnSkipToApp1;
    this.clContainerLogin = clContainerLogin;
    this.clEtPhoneInput = clEtPhoneInput;
    this.cvBtnGoogleLogin = cvBtnGoogleLogin;
    this.cvGoogleAccountImage = cvGoogleAccountImage;
    this.etCode = etCode;
    this.etPhoneNumberInput = etPhoneNumberInput;
    this.etRegisterBirthdayDate = etRegisterBirthdayDate;
    this.etRegisterFamily = etRegisterFamily;
    this.etRegisterName = etRegisterName;
    this.flAdditionalProfileCnt = flAdditionalProfileCnt;
    this.flBtnLoginSubmitCode = flBtnLoginSubmitCode;
    this.flGoogleAccountUserImageContainer = flGoogleAccountUserImageContainer;
    this.flLoginContinue = flLoginContinue;
    this.flSpinnerContainer = flSpinnerContainer;
    this.flSplash = flSplash;
    this.imageView = imageView;
    this.introContainer = introContainer;
    this.ivCheckPhoneNumber = ivCheckPhoneNumber;
    this.ivGoogleAccountUserImage = ivGoogleAccountUserImage;
    this.ivGoogleImageAvatar = ivGoogleImageAvatar;
    this.ivWrongPhoneNumber = ivWrongPhoneNumber;
    this.llBirthDateCnt = llBirthDateCnt;
    this.llBtnGoogleLoginContinue = llBtnGoogleLoginContinue;
    this.llBtnLoginContinue = llBtnLoginContinue;
    this.llCodeView = llCodeView;
    this.llContainer = llContainer;
    this.llContainerInflaterReg = llContainerInflaterReg;
    this.llEditMobileNumber = llEditMobileNumber;
    this.llGoogleLoginInfo = llGoogleLoginInfo;
    this.llLoginGoogle = llLoginGoogle;
    this.llLoginInfo = llLoginInfo;
    this.llLoginInfoSec = llLoginInfoSec;
    this.llRegisterContinue = llRegisterContinue;
    this.llRegisterEditMobileNumber = llRegisterEditMobileNumber;
    this.llRegisterInfo = llRegisterInfo;
    this.loadingCodeSubmit = loadingCodeSubmit;
    this.loadingRegisterSubmit = loadingRegisterSubmit;
    this.passView = passView;
    this.pbGoogleLoginWaiting = pbGoogleLoginWaiting;
    this.pbSmsWaiting = pbSmsWaiting;
    this.relativeLayout = relativeLayout;
    this.rlGoogleAccountLogin = rlGoogleAccountLogin;
    this.rlLoginInnerFirst = rlLoginInnerFirst;
    this.rlLoginInnerSec = rlLoginInnerSec;
    this.rlRegister = rlRegister;
    this.splashVideo = splashVideo;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
    this.tvDataSync = tvDataSync;
    this.tvDataSyncState = tvDataSyncState;
    this.tvEditMobileNumber = tvEditMobileNumber;
    this.tvGoogleAccountName = tvGoogleAccountName;
    this.tvGoogleLoginDescription = tvGoogleLoginDescription;
    this.tvGoogleLoginInfo = tvGoogleLoginInfo;
    this.tvLoginInfo = tvLoginInfo;
    this.tvLoginInfoLight = tvLoginInfoLight;
    this.tvLoginInfoLightSec = tvLoginInfoLightSec;
    this.tvLoginInfoSec = tvLoginInfoSec;
    this.tvMobileNumber = tvMobileNumber;
    this.tvRegisterEditMobileNumber = tvRegisterEditMobileNumber;
    this.tvRegisterInfo = tvRegisterInfo;
    this.tvRegisterMobileNumber = tvRegisterMobileNumber;
    this.tvSmsResendWaiting = tvSmsResendWaiting;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    // These five assignments follow the constructor's parameter order, which is why they appear
    // after view6 rather than in field order.
    this.lottieSyncData = lottieSyncData;
    this.pbSyncState = pbSyncState;
    this.pbSyncStateHorizontal = pbSyncStateHorizontal;
    this.switchLoginMethod = switchLoginMethod;
    this.tvCodeError = tvCodeError;
  }

  /**
   * Inflates the layout with a parent. When attachToRoot is true, the new hierarchy is added to
   * root. When it is false, root only supplies layout parameters and the caller must add the
   * returned binding's root view itself.
   */
  @NonNull
  public static ActivityLoginMotionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the application-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginMotionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_login_motion and returns the concrete binding
    // typed as this class. A null component is allowed and means that no custom component is used.
    return ViewDataBinding.<ActivityLoginMotionBinding>inflateInternal(inflater, R.layout.activity_login_motion, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. This suits Activity.setContentView, where the returned root view is
   * installed by the caller.
   */
  @NonNull
  public static ActivityLoginMotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so this overload and the deprecated one inflate the
    // same way.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false leaves the inflated hierarchy detached. Its root
    // layout parameters from the XML are not applied until it is placed into a parent.
    return ViewDataBinding.<ActivityLoginMotionBinding>inflateInternal(inflater, R.layout.activity_login_motion, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, for example one set with
   * setContentView, instead of inflating a new copy.
   */
  public static ActivityLoginMotionBinding bind(@NonNull View view) {
    // Uses the default component, matching the parameterless inflate overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLoginMotionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper looks up or creates the binding for this view and layout id. It returns the
    // general ViewDataBinding type, so the result is cast to this class.
    return (ActivityLoginMotionBinding)bind(component, view, R.layout.activity_login_motion);
  }
}
