/*
 * Exposes the views of a home row: a container, a new-data label, a RecyclerView and a load-more
 * area. It also declares three nullable Boolean binding variables. The setters are abstract, and
 * the Impl subclass stores each value, marks it dirty and requests a rebind; the getters here
 * return only the stored field.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import org.welvoria.school.R;

/** Views of the row_home_template_itemview layout that the code uses. */
public abstract class RowHomeTemplateItemviewBinding extends BaseBinding {
  public final ImageView ivLoadMore;
  public final LinearLayout llLoadMore;
  public final LinearLayout llTemplateContainer;
  public final RecyclerView rcCatRow;
  public final TextView tvShowNewData;
  /**
   * These back the binding variables. They are protected so the Impl setters can write them, and
   * they stay null until first set.
   */
  @Nullable protected Boolean mLoadingMore;
  @Nullable protected Boolean mShowLoadMore;
  @Nullable protected Boolean mShowNewData;

  protected RowHomeTemplateItemviewBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // The slots follow the Impl's id table: container 1, label 2, list 3, load-more area 4 and its
    // image 5.
    ivLoadMore = (ImageView) b[5];
    llLoadMore = (LinearLayout) b[4];
    llTemplateContainer = (LinearLayout) b[1];
    rcCatRow = (RecyclerView) b[3];
    tvShowNewData = (TextView) b[2];
  }

  /**
   * Implemented in the Impl subclass, which stores the value and schedules a rebind instead of
   * changing views right away.
   */
  public abstract void setLoadingMore(@Nullable Boolean loadingMore);

  @Nullable
  public Boolean getLoadingMore() {
    // Returns the last value stored, so it can be null before any setter runs or after null is
    // set.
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

  /**
   * Uses the default binding component from DataBindingUtil, so any custom adapters come from
   * whatever is registered as the default.
   */
  public static RowHomeTemplateItemviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_home_template_itemview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
