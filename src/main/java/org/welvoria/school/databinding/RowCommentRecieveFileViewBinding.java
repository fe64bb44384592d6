/*
 * Holds typed references to nine views of the received-file row, taken from a slot array that a
 * subclass builds; inflate creates an instance from row_comment_recieve_file_view with
 * DataBindingUtil's default component. The index each field reads must match the slot that the
 * subclass's id table gives that view, or the field gets the wrong view.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_comment_recieve_file_view layout that the code uses. */
public abstract class RowCommentRecieveFileViewBinding extends BaseBinding {
  public final LinearLayout chatMessageView;
  public final ImageView imvMessageAvatar;
  public final ImageView ivFileDownload;
  public final ImageView ivFileShow;
  public final LinearLayout llReciveMessageReply;
  public final TextView textMessageBody;
  public final TextView textMessageTime;
  public final TextView textReciveMessageReply;
  public final TextView tvUserName;

  /**
   * Reads only slots 1 to 9. A view of the wrong type in a slot throws ClassCastException, and an
   * empty slot leaves its field null.
   */
  protected RowCommentRecieveFileViewBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    chatMessageView = (LinearLayout) b[3];
    imvMessageAvatar = (ImageView) b[1];
    ivFileDownload = (ImageView) b[8];
    ivFileShow = (ImageView) b[7];
    llReciveMessageReply = (LinearLayout) b[4];
    textMessageBody = (TextView) b[6];
    textMessageTime = (TextView) b[9];
    textReciveMessageReply = (TextView) b[5];
    tvUserName = (TextView) b[2];
  }

  public static RowCommentRecieveFileViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_comment_recieve_file_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
