package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.R;

/** Views of the row_comment_send_video_view layout that the code uses. */
public abstract class RowCommentSendVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatMessageView;

  @NonNull
  public final ImageView ivPlayVideo;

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

  protected RowCommentSendVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout chatMessageView, ImageView ivPlayVideo, LinearLayout llReciveMessageReply, ProgressBar pbPendingSend, TextView textMessageBody, TextView textMessageTime, TextView textReciveMessageReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageView = chatMessageView;
    this.ivPlayVideo = ivPlayVideo;
    this.llReciveMessageReply = llReciveMessageReply;
    this.pbPendingSend = pbPendingSend;
    this.textMessageBody = textMessageBody;
    this.textMessageTime = textMessageTime;
    this.textReciveMessageReply = textReciveMessageReply;
  }

  @NonNull
  public static RowCommentSendVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowCommentSendVideoViewBinding>inflateInternal(inflater, R.layout.row_comment_send_video_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
