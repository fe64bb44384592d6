package org.welvoria.school.databinding;

public class RowCommentSendVoiceMessageBindingLdltrImpl extends RowCommentSendVoiceMessageBindingImpl {
  public RowCommentSendVoiceMessageBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
