/*
 * Assigns the eight sent-voice ids the slots 1 to 8 and passes a nine-slot array from mapBindings
 * to the superclass, then calls ready.
 */
package org.welvoria.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import org.welvoria.school.R;

public class RowCommentSendVoiceMessageBindingImpl extends RowCommentSendVoiceMessageBinding {
  /**
   * pbPendingSend comes last at slot 8, so nine slots are needed.
   */
  private static final SparseIntArray sViewsWithIds = ids(R.id.chatMessageView, 1,
      R.id.llReciveMessageReply, 2,
      R.id.textReciveMessageReply, 3,
      R.id.btnVoicePlay, 4,
      R.id.btnVoicePause, 5,
      R.id.audioSeekBar, 6,
      R.id.textMessageTime, 7,
      R.id.pbPendingSend, 8);

  public RowCommentSendVoiceMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    ready(root);
  }
}
