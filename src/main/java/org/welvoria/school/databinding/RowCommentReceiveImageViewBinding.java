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

/** Views of the row_comment_receive_image_view layout that the code uses. */
public abstract class RowCommentReceiveImageViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatMessageView;

  @NonNull
  public final ImageView imvMessageAvatar;

  @NonNull
  public final ImageView ivImageMessage;

  @NonNull
  public final LinearLayout llReciveMessageReply;

  @NonNull
  public final TextView textMessageTime;

  @NonNull
  public final TextView textReciveMessageReply;

  @NonNull
  public final TextView tvUserName;

  protected RowCommentReceiveImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout chatMessageView, ImageView imvMessageAvatar, ImageView ivImageMessage, LinearLayout llReciveMessageReply, TextView textMessageTime, TextView textReciveMessageReply, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageView = chatMessageView;
    this.imvMessageAvatar = imvMessageAvatar;
    this.ivImageMessage = ivImageMessage;
    this.llReciveMessageReply = llReciveMessageReply;
    this.textMessageTime = textMessageTime;
    this.textReciveMessageReply = textReciveMessageReply;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static RowCommentReceiveImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowCommentReceiveImageViewBinding>inflateInternal(inflater, R.layout.row_comment_receive_image_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
