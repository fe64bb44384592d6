/*
 * Keeps seven views of the plain received-comment row as final fields, read from slots 1 to 7 of
 * an array that a subclass passes in; inflate creates the binding from row_comment_recive.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_comment_recive layout that the code uses. */
public abstract class RowCommentReciveBinding extends BaseBinding {
  public final LinearLayout chatMessageView;
  public final ImageView imvMessageAvatar;
  public final LinearLayout llReciveMessageReply;
  public final TextView textMessageBody;
  public final TextView textMessageTime;
  public final TextView textReciveMessageReply;
  public final TextView tvUserName;

  /**
   * Slot 6 is the message body and slot 7 the time. In the file and voice rows the time moves to
   * slot 9, because each layout numbers its slots on its own.
   */
  protected RowCommentReciveBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    chatMessageView = (LinearLayout) b[3];
    imvMessageAvatar = (ImageView) b[1];
    llReciveMessageReply = (LinearLayout) b[4];
    textMessageBody = (TextView) b[6];
    textMessageTime = (TextView) b[7];
    textReciveMessageReply = (TextView) b[5];
    tvUserName = (TextView) b[2];
  }

  public static RowCommentReciveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_comment_recive, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
