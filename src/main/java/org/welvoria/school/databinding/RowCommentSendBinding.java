/*
 * Holds six views of the sent-comment row, each cast from its slot in an array that a subclass
 * supplies; the row has a pending-send progress bar and no avatar or name. inflate builds the
 * binding from row_comment_send.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_comment_send layout that the code uses. */
public abstract class RowCommentSendBinding extends BaseBinding {
  public final LinearLayout chatMessageView;
  public final LinearLayout llReciveMessageReply;
  public final ProgressBar pbPendingSend;
  public final TextView textMessageBody;
  public final TextView textMessageTime;
  public final TextView textReciveMessageReply;

  /**
   * Slots run from 1 to 6, with chatMessageView first and pbPendingSend last.
   */
  protected RowCommentSendBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    chatMessageView = (LinearLayout) b[1];
    llReciveMessageReply = (LinearLayout) b[2];
    pbPendingSend = (ProgressBar) b[6];
    textMessageBody = (TextView) b[4];
    textMessageTime = (TextView) b[5];
    textReciveMessageReply = (TextView) b[3];
  }

  public static RowCommentSendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_comment_send, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
