package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.R;

/** Views of the row_comment_system_message layout that the code uses. */
public abstract class RowCommentSystemMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSystemMessageTxt;

  protected RowCommentSystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSystemMessageTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSystemMessageTxt = tvSystemMessageTxt;
  }

  @NonNull
  public static RowCommentSystemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowCommentSystemMessageBinding>inflateInternal(inflater, R.layout.row_comment_system_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
