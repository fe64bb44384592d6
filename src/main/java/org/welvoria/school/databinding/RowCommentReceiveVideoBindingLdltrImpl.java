package org.welvoria.school.databinding;

public class RowCommentReceiveVideoBindingLdltrImpl extends RowCommentReceiveVideoBindingImpl {
  public RowCommentReceiveVideoBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
