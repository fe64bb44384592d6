package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.welvoria.school.R;

public class RowMultiRouletteIncBindingImpl extends RowMultiRouletteIncBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvMultiRollQuestionTop, 1);
    sViewsWithIds.put(R.id.llMultiRollPicsParent, 2);
    sViewsWithIds.put(R.id.flImgMultiRollOne, 3);
    sViewsWithIds.put(R.id.imgMultiRollOneShimmer, 4);
    sViewsWithIds.put(R.id.imgMultiRollOne, 5);
    sViewsWithIds.put(R.id.imgMultiRollLikeOneLottie, 6);
    sViewsWithIds.put(R.id.flImgMultiRollTwo, 7);
    sViewsWithIds.put(R.id.imgMultiRollTwoShimmer, 8);
    sViewsWithIds.put(R.id.imgMultiRollTwo, 9);
    sViewsWithIds.put(R.id.imgMultiRollLikeTwoLottie, 10);
    sViewsWithIds.put(R.id.flImgMultiRollThree, 11);
    sViewsWithIds.put(R.id.imgMultiRollThreeShimmer, 12);
    sViewsWithIds.put(R.id.imgMultiRollThree, 13);
    sViewsWithIds.put(R.id.imgMultiRollLikeThreeLottie, 14);
    sViewsWithIds.put(R.id.flImgMultiRollFour, 15);
    sViewsWithIds.put(R.id.imgMultiRollFourShimmer, 16);
    sViewsWithIds.put(R.id.imgMultiRollFour, 17);
    sViewsWithIds.put(R.id.imgMultiRollLikeFourLottie, 18);
    sViewsWithIds.put(R.id.tvMultiRollQuestionBottom, 19);
  }

  public RowMultiRouletteIncBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private RowMultiRouletteIncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[15]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[11]
        , (FrameLayout) bindings[7]
        , (ImageView) bindings[17]
        , (ShimmerFrameLayout) bindings[16]
        , (LottieAnimationView) bindings[18]
        , (LottieAnimationView) bindings[6]
        , (LottieAnimationView) bindings[14]
        , (LottieAnimationView) bindings[10]
        , (ImageView) bindings[5]
        , (ShimmerFrameLayout) bindings[4]
        , (ImageView) bindings[13]
        , (ShimmerFrameLayout) bindings[12]
        , (ImageView) bindings[9]
        , (ShimmerFrameLayout) bindings[8]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[19]
        , (TextView) bindings[1]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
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
    return false;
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
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
