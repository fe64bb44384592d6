package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.welvoria.school.BR;
import org.welvoria.school.R;

public class RowHomeTemplateItemviewBindingImpl extends RowHomeTemplateItemviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llTemplateContainer, 1);
    sViewsWithIds.put(R.id.tvShowNewData, 2);
    sViewsWithIds.put(R.id.rcCatRow, 3);
    sViewsWithIds.put(R.id.llLoadMore, 4);
    sViewsWithIds.put(R.id.ivLoadMore, 5);
  }

  public RowHomeTemplateItemviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RowHomeTemplateItemviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]);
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
    if (BR.loadingMore == variableId) {
      setLoadingMore((Boolean) variable);
    } else if (BR.showLoadMore == variableId) {
      setShowLoadMore((Boolean) variable);
    } else if (BR.showNewData == variableId) {
      setShowNewData((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoadingMore(@Nullable Boolean loadingMore) {
    this.mLoadingMore = loadingMore;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.loadingMore);
    super.requestRebind();
  }

  @Override
  public void setShowLoadMore(@Nullable Boolean showLoadMore) {
    this.mShowLoadMore = showLoadMore;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showLoadMore);
    super.requestRebind();
  }

  @Override
  public void setShowNewData(@Nullable Boolean showNewData) {
    this.mShowNewData = showNewData;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.showNewData);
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
    if ((dirtyFlags & 0x2L) != 0) {
      llLoadMore.setVisibility(safeUnbox(mShowLoadMore) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      tvShowNewData.setVisibility(safeUnbox(mShowNewData) ? View.VISIBLE : View.GONE);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
