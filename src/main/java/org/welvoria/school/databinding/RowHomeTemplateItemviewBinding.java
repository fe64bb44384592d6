package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.welvoria.school.R;

/** Views of the row_home_template_itemview layout that the code uses. */
public abstract class RowHomeTemplateItemviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoadMore;

  @NonNull
  public final LinearLayout llLoadMore;

  @NonNull
  public final LinearLayout llTemplateContainer;

  @NonNull
  public final RecyclerView rcCatRow;

  @NonNull
  public final TextView tvShowNewData;

  @Nullable
  protected Boolean mLoadingMore;

  @Nullable
  protected Boolean mShowLoadMore;

  @Nullable
  protected Boolean mShowNewData;

  protected RowHomeTemplateItemviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLoadMore, LinearLayout llLoadMore, LinearLayout llTemplateContainer, RecyclerView rcCatRow, TextView tvShowNewData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoadMore = ivLoadMore;
    this.llLoadMore = llLoadMore;
    this.llTemplateContainer = llTemplateContainer;
    this.rcCatRow = rcCatRow;
    this.tvShowNewData = tvShowNewData;
  }

  public abstract void setLoadingMore(@Nullable Boolean loadingMore);

  @Nullable
  public Boolean getLoadingMore() {
    return mLoadingMore;
  }

  public abstract void setShowLoadMore(@Nullable Boolean showLoadMore);

  @Nullable
  public Boolean getShowLoadMore() {
    return mShowLoadMore;
  }

  public abstract void setShowNewData(@Nullable Boolean showNewData);

  @Nullable
  public Boolean getShowNewData() {
    return mShowNewData;
  }

  @NonNull
  public static RowHomeTemplateItemviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowHomeTemplateItemviewBinding>inflateInternal(inflater, R.layout.row_home_template_itemview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
