/*
 * Maps item_view_chat_members into a five-slot array, the root plus four views from the id table,
 * and runs the shared setup. The row has no bound variables.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class ItemViewChatMembersBindingImpl extends ItemViewChatMembersBinding {
  private static final SparseIntArray sViewsWithIds = ids(R.id.imvMessageAvatar, 1,
      R.id.viewOnlineState, 2,
      R.id.tvChatMemberName, 3,
      R.id.ivRtcCall, 4);

  public ItemViewChatMembersBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    ready(root);
  }
}
