package org.welvoria.school.databinding;

public class ItemViewChatMembersBindingLdltrImpl extends ItemViewChatMembersBindingImpl {
  public ItemViewChatMembersBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
