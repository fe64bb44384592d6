package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import org.welvoria.school.R;

public class RowRecycleTemplateBindingImpl extends RowRecycleTemplateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.templateDataNotExist, 1);
    sViewsWithIds.put(R.id.imvDataNotFound, 2);
    sViewsWithIds.put(R.id.tvTemplateDataNotExist, 3);
    sViewsWithIds.put(R.id.templateLoadingView, 4);
    sViewsWithIds.put(R.id.templateLottieLoading, 5);
    sViewsWithIds.put(R.id.rlTemplateFailureCnt, 6);
    sViewsWithIds.put(R.id.tvTemplateFailureTitle, 7);
    sViewsWithIds.put(R.id.btnTemplateRetry, 8);
    sViewsWithIds.put(R.id.rcTemplateRow, 9);
  }

  public RowRecycleTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private RowRecycleTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[8]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[9]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[6]
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[4]
        , (LottieAnimationView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[7]);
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
