/*
 * Holds typed references to the row_comment_receive_video row: avatar, user name, message
 * container, reply block and reply text, message body, play icon and time. It shares most names
 * with the image row but adds a body text at slot 6, which moves the play icon to 7 and the time
 * to 8. inflate builds the layout and returns the binding.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_comment_receive_video layout that the code uses. */
public abstract class RowCommentReceiveVideoBinding extends BaseBinding {
  public final LinearLayout chatMessageView;
  public final ImageView imvMessageAvatar;
  public final ImageView ivPlayVideo;
  public final LinearLayout llReciveMessageReply;
  public final TextView textMessageBody;
  public final TextView textMessageTime;
  public final TextView textReciveMessageReply;
  public final TextView tvUserName;

  protected RowCommentReceiveVideoBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    // Each cast reads a fixed slot of the array passed to the constructor, so a view of another
    // class there fails with ClassCastException.
    chatMessageView = (LinearLayout) b[3];
    imvMessageAvatar = (ImageView) b[1];
    ivPlayVideo = (ImageView) b[7];
    llReciveMessageReply = (LinearLayout) b[4];
    textMessageBody = (TextView) b[6];
    textMessageTime = (TextView) b[8];
    textReciveMessageReply = (TextView) b[5];
    tvUserName = (TextView) b[2];
  }

  public static RowCommentReceiveVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_comment_receive_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
