/*
 * Wraps an inflated login layout so its views can be reached through typed superclass fields, with
 * one pass over the view tree at construction. mapBindings places each view into an 85-slot array
 * guided by the static id table. The private constructor casts the slots into the superclass
 * fields, then registers the child binding, tags the root and marks everything dirty. From then
 * on, a single flag word plus the passView child decide whether a rebind is pending. Binding work
 * itself is delegated entirely to that child.
 */
package org.welvoria.school.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the login motion layout by collecting its id'd views into 85 slots for the superclass
 * fields. Invalidation, lifecycle and rebinds are forwarded to the included view_pass_lock
 * binding, its only live content.
 */
public class ActivityLoginMotionBindingLdltrImpl extends ActivityLoginMotionBinding {

    /**
     * Lists the single include, view_pass_lock, so mapBindings creates its binding object and puts
     * it in slot 1, which the constructor later casts to ViewPassLockBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot index for every view that gets a field. Ids missing from this table are
     * skipped by mapBindings and leave their slot null.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Same slot table as ActivityLoginMotionBindingImpl, feeding the same superclass fields,
        // so a slot change must be made in both classes. 85 = root at 0, include at 1, and 83 id'd
        // views at 2 to 84; it must equal the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(85);
        // Slot 0, the root, is the parent of the include. The name, slot and layout arrays must
        // stay the same length, since each index describes one include.
        sIncludes.setIncludes(0, 
            new String[] {"view_pass_lock"},
            new int[] {1},
            new int[] {org.welvoria.school.R.layout.view_pass_lock});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must agree with the indexes read in the private constructor. For
        // instance, slot 2 is cast to MotionLayout and slot 61 to Spinner.
        sViewsWithIds.put(org.welvoria.school.R.id.ll_container, 2);
        sViewsWithIds.put(org.welvoria.school.R.id.imageView, 3);
        sViewsWithIds.put(org.welvoria.school.R.id.relativeLayout, 4);
        sViewsWithIds.put(org.welvoria.school.R.id.rl_login_inner_first, 5);
        sViewsWithIds.put(org.welvoria.school.R.id.ll_login_info, 6);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_login_info, 7);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_login_info_light, 8);
        sViewsWithIds.put(org.welvoria.school.R.id.cl_et_phone_input, 9);
        sViewsWithIds.put(org.welvoria.school.R.id.et_phone_number_input, 10);
        sViewsWithIds.put(org.welvoria.school.R.id.iv_check_phone_number, 11);
        sViewsWithIds.put(org.welvoria.school.R.id.iv_wrong_phone_number, 12);
        sViewsWithIds.put(org.welvoria.school.R.id.cvBtnGoogleLogin, 13);
        sViewsWithIds.put(org.welvoria.school.R.id.llLoginGoogle, 14);
        sViewsWithIds.put(org.welvoria.school.R.id.btn_google_login_continue, 15);
        sViewsWithIds.put(org.welvoria.school.R.id.pbGoogleLoginWaiting, 16);
        sViewsWithIds.put(org.welvoria.school.R.id.fl_login_continue, 17);
        sViewsWithIds.put(org.welvoria.school.R.id.btn_login_continue, 18);
        sViewsWithIds.put(org.welvoria.school.R.id.pb_sms_waiting, 19);
        sViewsWithIds.put(org.welvoria.school.R.id.rl_login_inner_sec, 20);
        sViewsWithIds.put(org.welvoria.school.R.id.ll_login_info_sec, 21);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_login_info_sec, 22);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_login_info_light_sec, 23);
        sViewsWithIds.put(org.welvoria.school.R.id.ll_edit_mobile_number, 24);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_mobile_number, 25);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_edit_mobile_number, 26);
        sViewsWithIds.put(org.welvoria.school.R.id.ll_code_view, 27);
        // The six digit text views sit on even slots 28 to 38, each followed by its underline view
        // on the next odd slot, 29 to 39. The constructor reads the two groups separately.
        sViewsWithIds.put(org.welvoria.school.R.id.tv_code_1, 28);
        sViewsWithIds.put(org.welvoria.school.R.id.view_1, 29);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_code_2, 30);
        sViewsWithIds.put(org.welvoria.school.R.id.view_2, 31);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_code_3, 32);
        sViewsWithIds.put(org.welvoria.school.R.id.view_3, 33);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_code_4, 34);
        sViewsWithIds.put(org.welvoria.school.R.id.view_4, 35);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_code_5, 36);
        sViewsWithIds.put(org.welvoria.school.R.id.view_5, 37);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_code_6, 38);
        sViewsWithIds.put(org.welvoria.school.R.id.view_6, 39);
        sViewsWithIds.put(org.welvoria.school.R.id.et_code, 40);
        sViewsWithIds.put(org.welvoria.school.R.id.ll_btn_login_continue, 41);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_sms_resend_waiting, 42);
        sViewsWithIds.put(org.welvoria.school.R.id.fl_btn_login_submit_code, 43);
        sViewsWithIds.put(org.welvoria.school.R.id.btn_login_submit_code, 44);
        sViewsWithIds.put(org.welvoria.school.R.id.loading_code_submit, 45);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_data_sync_state, 46);
        sViewsWithIds.put(org.welvoria.school.R.id.btn_skip_to_app, 47);
        sViewsWithIds.put(org.welvoria.school.R.id.rl_register, 48);
        sViewsWithIds.put(org.welvoria.school.R.id.ll_register_info, 49);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_register_info, 50);
        sViewsWithIds.put(org.welvoria.school.R.id.ll_register_edit_mobile_number, 51);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_register_mobile_number, 52);
        sViewsWithIds.put(org.welvoria.school.R.id.tv_register_edit_mobile_number, 53);
        sViewsWithIds.put(org.welvoria.school.R.id.ll_container_inflater_reg, 54);
        sViewsWithIds.put(org.welvoria.school.R.id.et_register_name, 55);
        sViewsWithIds.put(org.welvoria.school.R.id.et_register_family, 56);
        sViewsWithIds.put(org.welvoria.school.R.id.flAdditionalProfileCnt, 57);
        sViewsWithIds.put(org.welvoria.school.R.id.ll_birth_date_cnt, 58);
        sViewsWithIds.put(org.welvoria.school.R.id.et_register_birthday_date, 59);
        sViewsWithIds.put(org.welvoria.school.R.id.fl_spinner_container, 60);
        sViewsWithIds.put(org.welvoria.school.R.id.access_spinner, 61);
        sViewsWithIds.put(org.welvoria.school.R.id.ll_register_continue, 62);
        sViewsWithIds.put(org.welvoria.school.R.id.btn_register_continue, 63);
        sViewsWithIds.put(org.welvoria.school.R.id.loading_register_submit, 64);
        sViewsWithIds.put(org.welvoria.school.R.id.rlGoogleAccountLogin, 65);
        sViewsWithIds.put(org.welvoria.school.R.id.llGoogleLoginInfo, 66);
        sViewsWithIds.put(org.welvoria.school.R.id.tvGoogleLoginInfo, 67);
        sViewsWithIds.put(org.welvoria.school.R.id.tvGoogleLoginDescription, 68);
        sViewsWithIds.put(org.welvoria.school.R.id.cvGoogleAccountImage, 69);
        sViewsWithIds.put(org.welvoria.school.R.id.flGoogleAccountUserImageContainer, 70);
        sViewsWithIds.put(org.welvoria.school.R.id.ivGoogleImageAvatar, 71);
        sViewsWithIds.put(org.welvoria.school.R.id.ivGoogleAccountUserImage, 72);
        sViewsWithIds.put(org.welvoria.school.R.id.tvGoogleAccountName, 73);
        sViewsWithIds.put(org.welvoria.school.R.id.llBtnGoogleLoginContinue, 74);
        sViewsWithIds.put(org.welvoria.school.R.id.tvDataSync, 75);
        sViewsWithIds.put(org.welvoria.school.R.id.btnSkipToApp, 76);
        sViewsWithIds.put(org.welvoria.school.R.id.intro_container, 77);
        sViewsWithIds.put(org.welvoria.school.R.id.fl_splash, 78);
        sViewsWithIds.put(org.welvoria.school.R.id.splash_video, 79);
        sViewsWithIds.put(org.welvoria.school.R.id.lottieSyncData, 80);
        sViewsWithIds.put(org.welvoria.school.R.id.pbSyncState, 81);
        sViewsWithIds.put(org.welvoria.school.R.id.pbSyncStateHorizontal, 82);
        sViewsWithIds.put(org.welvoria.school.R.id.switchLoginMethod, 83);
        // As the top slot, 84 fixes the array size at 85. Another view would need slot 85 and a
        // size of 86 in both places it is given.
        sViewsWithIds.put(org.welvoria.school.R.id.tvCodeError, 84);
    }

    /**
     * The slot array has to exist before super runs. Building it as an argument to this(...) is
     * the only way Java allows that.
     */
    public ActivityLoginMotionBindingLdltrImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 85, sIncludes, sViewsWithIds));
    }
    private ActivityLoginMotionBindingLdltrImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed local fields: only passView, later seen
        // as localFieldId 0. The argument order is the superclass's parameter order, so slot 61
        // goes first and the root from slot 0 goes eighth.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[61]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[44]
            , (androidx.appcompat.widget.AppCompatButton) bindings[63]
            , (androidx.appcompat.widget.AppCompatButton) bindings[47]
            , (androidx.appcompat.widget.AppCompatButton) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[69]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[40]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.TextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[56]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[55]
            , (android.widget.FrameLayout) bindings[57]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[70]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[60]
            , (android.widget.FrameLayout) bindings[78]
            , (android.widget.ImageView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[77]
            , (android.widget.ImageView) bindings[11]
            , (org.welvoria.school.mvvm.util.viewUtils.CircleImageView) bindings[72]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[49]
            , (com.airbnb.lottie.LottieAnimationView) bindings[45]
            , (com.airbnb.lottie.LottieAnimationView) bindings[64]
            , (org.welvoria.school.databinding.ViewPassLockBinding) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[48]
            , (org.welvoria.school.mvvm.util.ScalableVideoView) bindings[79]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[39]
            , (com.airbnb.lottie.LottieAnimationView) bindings[80]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[81]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[82]
            , (androidx.appcompat.widget.SwitchCompat) bindings[83]
            , (android.widget.TextView) bindings[84]
        );
        // Sets the tag of clContainerLogin to null now that the views are mapped.
        this.clContainerLogin.setTag(null);
        // passView is only available after the super call has filled it from slot 1. Registering
        // it ties it to this binding as a child.
        setContainedBinding(this.passView);
        // Attaches this binding to the root view, so a binding lookup on that view finds this
        // instance.
        setRootTag(root);
        // Field initializers run before this line and leave mDirtyFlags at all ones. This call
        // narrows it to 0x2, invalidates the child and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which onChangePassView and executeBindings also update. Bit
        // 0x2 stands for a full refresh.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated first, so by the time the requested rebind runs
        // executeBindingsOn, the child already has its work marked.
        passView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means work remains. For example, 0x1 after a child-wide change or 0x2 after
        // invalidateAll both return true here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked only once this binding's lock has been released.
        if (passView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both the superclass and the included binding receive the same owner, so the included
        // layout observes under it too.
        super.setLifecycleOwner(lifecycleOwner);
        passView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observed field 0 is passView, the single field reserved by the count passed to super.
        // Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangePassView((org.welvoria.school.databinding.ViewPassLockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePassView(org.welvoria.school.databinding.ViewPassLockBinding PassView, int fieldId) {
        switch (fieldId) {
            // A BR._all notice from the child sets bit 0x1 and returns true, which leads to a
            // rebind. All other field ids fall through to false and leave the flags alone.
            case org.welvoria.school.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags first means a change that arrives while the child rebinds sets a bit
        // again and is picked up on the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No expressions belong to this layout itself, so rebinding means running the child's
        // pending bindings.
        executeBindingsOn(passView);
    }
    /**
     * 0x1 marks a child-wide change and 0x2 marks invalidateAll. The all-ones start value is
     * replaced with 0x2 before construction finishes.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
