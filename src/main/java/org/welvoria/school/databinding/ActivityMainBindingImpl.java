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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.card.MaterialCardView;

import org.welvoria.school.BR;
import org.welvoria.school.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(1, new String[] {"toolbar_main"}, new int[] {2}, new int[] {R.layout.toolbar_main});
    sIncludes.setIncludes(0, new String[] {"partial_loading_view"}, new int[] {12}, new int[] {R.layout.partial_loading_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vActionbarSpace, 3);
    sViewsWithIds.put(R.id.rlMaster, 4);
    sViewsWithIds.put(R.id.cardViewSearch, 5);
    sViewsWithIds.put(R.id.ivSearchBack, 6);
    sViewsWithIds.put(R.id.etSearch, 7);
    sViewsWithIds.put(R.id.frameCheckInternet, 8);
    sViewsWithIds.put(R.id.imgCheckInternet, 9);
    sViewsWithIds.put(R.id.pnlNoInternet, 10);
    sViewsWithIds.put(R.id.txInternetStatus, 11);
    sViewsWithIds.put(R.id.bottomSheetVideo, 13);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[13]
        , (MaterialCardView) bindings[5]
        , (AppCompatEditText) bindings[7]
        , (CoordinatorLayout) bindings[0]
        , (FrameLayout) bindings[8]
        , (ImageView) bindings[9]
        , (ImageView) bindings[6]
        , (PartialLoadingViewBinding) bindings[12]
        , (LinearLayout) bindings[10]
        , (RelativeLayout) bindings[4]
        , (ToolbarMainBinding) bindings[2]
        , (TextView) bindings[11]
        , (View) bindings[3]);
    root.setTag(null);
    ((View) bindings[1]).setTag(null);
    setContainedBinding(this.mainLoadingView);
    setContainedBinding(this.toolbarMain);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x3L;
    }
    mainLoadingView.invalidateAll();
    toolbarMain.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mainLoadingView.hasPendingBindings()) {
      return true;
    }
    if (toolbarMain.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mainLoadingView.setLifecycleOwner(lifecycleOwner);
    toolbarMain.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(mainLoadingView);
    executeBindingsOn(toolbarMain);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
