/*
 * Gives seven ids the slots 1 to 7 and passes an eight-slot array from mapBindings to
 * RowCommentReciveBinding, then calls ready.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowCommentReciveBindingImpl extends RowCommentReciveBinding {
  /**
   * Avatar and name take slots 1 and 2, so the sent-row bindings, which lack them, start at
   * chatMessageView.
   */
  private static final SparseIntArray sViewsWithIds = ids(R.id.imvMessageAvatar, 1,
      R.id.tvUserName, 2,
      R.id.chatMessageView, 3,
      R.id.llReciveMessageReply, 4,
      R.id.textReciveMessageReply, 5,
      R.id.textMessageBody, 6,
      R.id.textMessageTime, 7);

  public RowCommentReciveBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    ready(root);
  }
}
