package org.welvoria.school.databinding;

public class RowCommentSendVideoViewBindingLdltrImpl extends RowCommentSendVideoViewBindingImpl {
  public RowCommentSendVideoViewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
