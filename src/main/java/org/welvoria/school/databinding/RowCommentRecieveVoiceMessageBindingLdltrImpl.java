package org.welvoria.school.databinding;

public class RowCommentRecieveVoiceMessageBindingLdltrImpl extends RowCommentRecieveVoiceMessageBindingImpl {
  public RowCommentRecieveVoiceMessageBindingLdltrImpl(androidx.databinding.DataBindingComponent c, android.view.View v) {
    super(c, v);
  }
}
