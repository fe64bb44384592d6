/*
 * Exposes nine views of the received voice-message row as final fields filled from a slot array:
 * play and pause icons, a seek bar, the reply block, avatar, name and time. A subclass supplies
 * that array, and inflate builds the binding from row_comment_recieve_voice_message with
 * DataBindingUtil's default component.
 */
package org.welvoria.school.databinding;

import android.view.*;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import org.welvoria.school.R;

/** Views of the row_comment_recieve_voice_message layout that the code uses. */
public abstract class RowCommentRecieveVoiceMessageBinding extends BaseBinding {
  public final SeekBar audioSeekBar;
  public final ImageView btnVoicePause;
  public final ImageView btnVoicePlay;
  public final LinearLayout chatMessageView;
  public final ImageView imvMessageAvatar;
  public final LinearLayout llReciveMessageReply;
  public final TextView textMessageTime;
  public final TextView textReciveMessageReply;
  public final TextView tvUserName;

  /**
   * Slot order follows the subclass's id table: play is 6, pause 7, seek bar 8 and time 9.
   * Swapping ids of different view types there would throw ClassCastException here.
   */
  protected RowCommentRecieveVoiceMessageBinding(Object bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0);
    audioSeekBar = (SeekBar) b[8];
    btnVoicePause = (ImageView) b[7];
    btnVoicePlay = (ImageView) b[6];
    chatMessageView = (LinearLayout) b[3];
    imvMessageAvatar = (ImageView) b[1];
    llReciveMessageReply = (LinearLayout) b[4];
    textMessageTime = (TextView) b[9];
    textReciveMessageReply = (TextView) b[5];
    tvUserName = (TextView) b[2];
  }

  public static RowCommentRecieveVoiceMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.row_comment_recieve_voice_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
