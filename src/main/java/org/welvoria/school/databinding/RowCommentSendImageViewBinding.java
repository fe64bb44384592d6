/*
 * Holds six views of the sent-image row, with no body field; ivImageMessage takes the place the
 * body text holds in the plain sent row. A subclass supplies the slot array, and inflate builds
 * the binding from row_comment_send_image_view.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_comment_send_image_view layout that the code uses. */
public abstract class RowCommentSendImageViewBinding extends BaseBinding {
  public final LinearLayout chatMessageView;
  public final ImageView ivImageMessage;
  public final LinearLayout llReciveMessageReply;
  public final ProgressBar pbPendingSend;
  public final TextView textMessageTime;
  public final TextView textReciveMessageReply;

  /**
   * ivImageMessage reads slot 4, the same index that textMessageBody uses in
   * RowCommentSendBinding.
   */
  protected RowCommentSendImageViewBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    chatMessageView = (LinearLayout) b[1];
    ivImageMessage = (ImageView) b[4];
    llReciveMessageReply = (LinearLayout) b[2];
    pbPendingSend = (ProgressBar) b[6];
    textMessageTime = (TextView) b[5];
    textReciveMessageReply = (TextView) b[3];
  }

  public static RowCommentSendImageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_comment_send_image_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
