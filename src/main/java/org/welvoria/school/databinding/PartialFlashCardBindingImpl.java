package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.welvoria.school.R;

public class PartialFlashCardBindingImpl extends PartialFlashCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlFlashCardCnt, 1);
    sViewsWithIds.put(R.id.imvFrontCardBg, 2);
    sViewsWithIds.put(R.id.imvFrontCardContentImg, 3);
    sViewsWithIds.put(R.id.tvFrontCardTitle, 4);
    sViewsWithIds.put(R.id.tvFrontCardSubtitle, 5);
    sViewsWithIds.put(R.id.tvFrontCardTxt, 6);
    sViewsWithIds.put(R.id.rlBackCardCnt, 7);
    sViewsWithIds.put(R.id.imvBackCardBg, 8);
    sViewsWithIds.put(R.id.imvBackCardContentImg, 9);
    sViewsWithIds.put(R.id.tvBackCardTitle, 10);
    sViewsWithIds.put(R.id.tvBackCardSubtitle, 11);
    sViewsWithIds.put(R.id.tvBackCardTxt, 12);
    sViewsWithIds.put(R.id.fabFlashPlaySound, 13);
    sViewsWithIds.put(R.id.flFlashNextBtn, 14);
    sViewsWithIds.put(R.id.flFlashPrevBtn, 15);
  }

  public PartialFlashCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private PartialFlashCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[13]
        , (FrameLayout) bindings[14]
        , (FrameLayout) bindings[15]
        , (ImageView) bindings[8]
        , (ImageView) bindings[9]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[6]);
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
