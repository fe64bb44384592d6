/*
 * Numbers the seven sent-video ids 1 to 7 in the order RowCommentSendVideoViewBinding reads them,
 * and builds an eight-slot array before calling ready.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowCommentSendVideoViewBindingImpl extends RowCommentSendVideoViewBinding {
  /**
   * ivPlayVideo follows the body at slot 5, and the time and pending bar end the table at slots 6
   * and 7.
   */
  private static final SparseIntArray sViewsWithIds = ids(R.id.chatMessageView, 1,
      R.id.llReciveMessageReply, 2,
      R.id.textReciveMessageReply, 3,
      R.id.textMessageBody, 4,
      R.id.ivPlayVideo, 5,
      R.id.textMessageTime, 6,
      R.id.pbPendingSend, 7);

  public RowCommentSendVideoViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    ready(root);
  }
}
