/*
 * Assigns the six image-row ids the slots 1 to 6 and hands a seven-slot array from mapBindings to
 * the superclass, then calls ready.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowCommentSendImageViewBindingImpl extends RowCommentSendImageViewBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.chatMessageView, 1,
      R.id.llReciveMessageReply, 2,
      R.id.textReciveMessageReply, 3,
      R.id.ivImageMessage, 4,
      R.id.textMessageTime, 5,
      R.id.pbPendingSend, 6);

  public RowCommentSendImageViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven covers the top slot, 6, which pbPendingSend holds.
    super(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    ready(root);
  }
}
