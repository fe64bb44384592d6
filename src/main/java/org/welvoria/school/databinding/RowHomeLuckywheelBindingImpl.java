package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import org.welvoria.school.mvvm.util.luckyWheel.LuckyWheelView;

import org.welvoria.school.R;

public class RowHomeLuckywheelBindingImpl extends RowHomeLuckywheelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llTileLuckywheel, 1);
    sViewsWithIds.put(R.id.frameLuckywheel, 2);
    sViewsWithIds.put(R.id.shimmerHolderLuckywheel, 3);
    sViewsWithIds.put(R.id.shimmerContentLuckywheel, 4);
    sViewsWithIds.put(R.id.imgTileLuckyWheel, 5);
    sViewsWithIds.put(R.id.lottieTileLuckyWheel, 6);
    sViewsWithIds.put(R.id.luckyWheel, 7);
  }

  public RowHomeLuckywheelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private RowHomeLuckywheelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[1]
        , (LottieAnimationView) bindings[6]
        , (LuckyWheelView) bindings[7]
        , (LinearLayout) bindings[4]
        , (ShimmerFrameLayout) bindings[3]);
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
