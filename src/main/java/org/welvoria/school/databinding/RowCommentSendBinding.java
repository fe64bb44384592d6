package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.R;

/** Views of the row_comment_send layout that the code uses. */
public abstract class RowCommentSendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatMessageView;

  @NonNull
  public final LinearLayout llReciveMessageReply;

  @NonNull
  public final ProgressBar pbPendingSend;

  @NonNull
  public final TextView textMessageBody;

  @NonNull
  public final TextView textMessageTime;

  @NonNull
  public final TextView textReciveMessageReply;

  protected RowCommentSendBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout chatMessageView, LinearLayout llReciveMessageReply, ProgressBar pbPendingSend, TextView textMessageBody, TextView textMessageTime, TextView textReciveMessageReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageView = chatMessageView;
    this.llReciveMessageReply = llReciveMessageReply;
    this.pbPendingSend = pbPendingSend;
    this.textMessageBody = textMessageBody;
    this.textMessageTime = textMessageTime;
    this.textReciveMessageReply = textReciveMessageReply;
  }

  @NonNull
  public static RowCommentSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowCommentSendBinding>inflateInternal(inflater, R.layout.row_comment_send, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
