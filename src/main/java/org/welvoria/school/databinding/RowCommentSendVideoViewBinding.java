/*
 * Holds seven views of the sent-video row: body text and an ivPlayVideo icon, together with the
 * shared bubble, reply block, time and pending bar. A subclass provides the slot array, and
 * inflate builds the binding from row_comment_send_video_view.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_comment_send_video_view layout that the code uses. */
public abstract class RowCommentSendVideoViewBinding extends BaseBinding {
  public final LinearLayout chatMessageView;
  public final ImageView ivPlayVideo;
  public final LinearLayout llReciveMessageReply;
  public final ProgressBar pbPendingSend;
  public final TextView textMessageBody;
  public final TextView textMessageTime;
  public final TextView textReciveMessageReply;

  /**
   * Uses the same slot layout as the sent-file row, with ivPlayVideo in slot 5 where that row has
   * ivFileShow.
   */
  protected RowCommentSendVideoViewBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    chatMessageView = (LinearLayout) b[1];
    ivPlayVideo = (ImageView) b[5];
    llReciveMessageReply = (LinearLayout) b[2];
    pbPendingSend = (ProgressBar) b[7];
    textMessageBody = (TextView) b[4];
    textMessageTime = (TextView) b[6];
    textReciveMessageReply = (TextView) b[3];
  }

  public static RowCommentSendVideoViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_comment_send_video_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
