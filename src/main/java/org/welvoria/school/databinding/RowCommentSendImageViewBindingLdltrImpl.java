package org.welvoria.school.databinding;

public class RowCommentSendImageViewBindingLdltrImpl extends RowCommentSendImageViewBindingImpl {
  public RowCommentSendImageViewBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
