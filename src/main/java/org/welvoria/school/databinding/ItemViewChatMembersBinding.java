package org.welvoria.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.R;

/** Views of the item_view_chat_members layout that the code uses. */
public abstract class ItemViewChatMembersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvMessageAvatar;

  @NonNull
  public final ImageView ivRtcCall;

  @NonNull
  public final TextView tvChatMemberName;

  @NonNull
  public final View viewOnlineState;

  protected ItemViewChatMembersBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imvMessageAvatar, ImageView ivRtcCall, TextView tvChatMemberName, View viewOnlineState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvMessageAvatar = imvMessageAvatar;
    this.ivRtcCall = ivRtcCall;
    this.tvChatMemberName = tvChatMemberName;
    this.viewOnlineState = viewOnlineState;
  }

  @NonNull
  public static ItemViewChatMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemViewChatMembersBinding>inflateInternal(inflater, R.layout.item_view_chat_members, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemViewChatMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemViewChatMembersBinding>inflateInternal(inflater, R.layout.item_view_chat_members, null, false, DataBindingUtil.getDefaultComponent());
  }
}
