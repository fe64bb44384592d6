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

import org.welvoria.school.R;

/** Views of the row_comment_receive_video layout that the code uses. */
public abstract class RowCommentReceiveVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatMessageView;

  @NonNull
  public final ImageView imvMessageAvatar;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final LinearLayout llReciveMessageReply;

  @NonNull
  public final TextView textMessageBody;

  @NonNull
  public final TextView textMessageTime;

  @NonNull
  public final TextView textReciveMessageReply;

  @NonNull
  public final TextView tvUserName;

  protected RowCommentReceiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout chatMessageView, ImageView imvMessageAvatar, ImageView ivPlayVideo, LinearLayout llReciveMessageReply, TextView textMessageBody, TextView textMessageTime, TextView textReciveMessageReply, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageView = chatMessageView;
    this.imvMessageAvatar = imvMessageAvatar;
    this.ivPlayVideo = ivPlayVideo;
    this.llReciveMessageReply = llReciveMessageReply;
    this.textMessageBody = textMessageBody;
    this.textMessageTime = textMessageTime;
    this.textReciveMessageReply = textReciveMessageReply;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static RowCommentReceiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowCommentReceiveVideoBinding>inflateInternal(inflater, R.layout.row_comment_receive_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
