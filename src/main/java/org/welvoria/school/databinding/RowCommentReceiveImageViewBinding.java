/*
 * Holds typed references to the row_comment_receive_image_view row: avatar, user name, message
 * container, a reply block with its text, the image and the time text. Slots run from the avatar
 * at 1 to the time at 7 in the implementation's table order. inflate builds the layout and returns
 * the binding.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_comment_receive_image_view layout that the code uses. */
public abstract class RowCommentReceiveImageViewBinding extends BaseBinding {
  public final LinearLayout chatMessageView;
  public final ImageView imvMessageAvatar;
  public final ImageView ivImageMessage;
  public final LinearLayout llReciveMessageReply;
  public final TextView textMessageTime;
  public final TextView textReciveMessageReply;
  public final TextView tvUserName;

  protected RowCommentReceiveImageViewBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    chatMessageView = (LinearLayout) b[3];
    imvMessageAvatar = (ImageView) b[1];
    ivImageMessage = (ImageView) b[6];
    llReciveMessageReply = (LinearLayout) b[4];
    textMessageTime = (TextView) b[7];
    textReciveMessageReply = (TextView) b[5];
    tvUserName = (TextView) b[2];
  }

  public static RowCommentReceiveImageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_comment_receive_image_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
