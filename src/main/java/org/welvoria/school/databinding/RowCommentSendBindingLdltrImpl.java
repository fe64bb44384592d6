package org.welvoria.school.databinding;

public class RowCommentSendBindingLdltrImpl extends RowCommentSendBindingImpl {
  public RowCommentSendBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
