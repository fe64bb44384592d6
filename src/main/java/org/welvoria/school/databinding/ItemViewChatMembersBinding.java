/*
 * Holds typed references to the item_view_chat_members row: avatar, online-state view, name and
 * call icon, read from slots 1 to 4. Two inflate entry points build the layout.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the item_view_chat_members layout that the code uses. */
public abstract class ItemViewChatMembersBinding extends BaseBinding {
  public final ImageView imvMessageAvatar;
  public final ImageView ivRtcCall;
  public final TextView tvChatMemberName;
  public final View viewOnlineState;

  protected ItemViewChatMembersBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    imvMessageAvatar = (ImageView) b[1];
    ivRtcCall = (ImageView) b[4];
    tvChatMemberName = (TextView) b[3];
    viewOnlineState = (View) b[2];
  }

  public static ItemViewChatMembersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.item_view_chat_members, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemViewChatMembersBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not applied until the caller adds the view
    // to a container, and the view is not attached.
    return inflate(inflater, null, false);
  }
}
