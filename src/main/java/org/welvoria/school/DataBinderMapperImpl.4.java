package org.welvoria.school;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.welvoria.school.databinding.RowChatMessageSendBindingImpl;
import org.welvoria.school.databinding.RowChatMessageSendBindingLdltrImpl;
import org.welvoria.school.databinding.RowChatVideoReceiveBindingImpl;
import org.welvoria.school.databinding.RowChatVideoReceiveBindingLdltrImpl;
import org.welvoria.school.databinding.RowChatVideoSendBindingImpl;
import org.welvoria.school.databinding.RowChatVideoSendBindingLdltrImpl;
import org.welvoria.school.databinding.RowChatVoiceReceiveBindingImpl;
import org.welvoria.school.databinding.RowChatVoiceReceiveBindingLdltrImpl;
import org.welvoria.school.databinding.RowChatVoiceSendBindingImpl;
import org.welvoria.school.databinding.RowChatVoiceSendBindingLdltrImpl;
import org.welvoria.school.databinding.RowCommentReceiveImageViewBindingImpl;
import org.welvoria.school.databinding.RowCommentReceiveImageViewBindingLdltrImpl;
import org.welvoria.school.databinding.RowCommentReceiveVideoBindingImpl;
import org.welvoria.school.databinding.RowCommentReceiveVideoBindingLdltrImpl;
import org.welvoria.school.databinding.RowCommentRecieveFileViewBindingImpl;
import org.welvoria.school.databinding.RowCommentRecieveFileViewBindingLdltrImpl;
import org.welvoria.school.databinding.RowCommentRecieveVoiceMessageBindingImpl;
import org.welvoria.school.databinding.RowCommentRecieveVoiceMessageBindingLdltrImpl;
import org.welvoria.school.databinding.RowCommentReciveBindingImpl;
import org.welvoria.school.databinding.RowCommentReciveBindingLdltrImpl;
import org.welvoria.school.databinding.RowCommentSendBindingImpl;
import org.welvoria.school.databinding.RowCommentSendBindingLdltrImpl;
import org.welvoria.school.databinding.RowCommentSendFileViewBindingImpl;
import org.welvoria.school.databinding.RowCommentSendFileViewBindingLdltrImpl;
import org.welvoria.school.databinding.RowCommentSendImageViewBindingImpl;
import org.welvoria.school.databinding.RowCommentSendImageViewBindingLdltrImpl;
import org.welvoria.school.databinding.RowCommentSendVideoViewBindingImpl;
import org.welvoria.school.databinding.RowCommentSendVideoViewBindingLdltrImpl;
import org.welvoria.school.databinding.RowCommentSendVoiceMessageBindingImpl;
import org.welvoria.school.databinding.RowCommentSendVoiceMessageBindingLdltrImpl;
import org.welvoria.school.databinding.RowCommentSystemMessageBindingImpl;
import org.welvoria.school.databinding.RowCommentSystemMessageBindingLdltrImpl;
import org.welvoria.school.databinding.RowDrawerBindingImpl;
import org.welvoria.school.databinding.RowDrawerBindingLdltrImpl;
import org.welvoria.school.databinding.RowFactorInfoItemBindingImpl;
import org.welvoria.school.databinding.RowFactorInfoItemBindingLdltrImpl;
import org.welvoria.school.databinding.RowFactorListBindingImpl;
import org.welvoria.school.databinding.RowFactorListBindingLdltrImpl;
import org.welvoria.school.databinding.RowFlashCardHomeItemviewBindingImpl;
import org.welvoria.school.databinding.RowFlashCardHomeItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.RowFormElementListBindingImpl;
import org.welvoria.school.databinding.RowFormElementListBindingLdltrImpl;
import org.welvoria.school.databinding.RowGalleryBindingImpl;
import org.welvoria.school.databinding.RowGalleryBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeCountDownItemviewBindingImpl;
import org.welvoria.school.databinding.RowHomeCountDownItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeFilterElementBindingImpl;
import org.welvoria.school.databinding.RowHomeFilterElementBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeFixFooterItemviewBindingImpl;
import org.welvoria.school.databinding.RowHomeFixFooterItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeHorizontalScrollItemviewBindingImpl;
import org.welvoria.school.databinding.RowHomeHorizontalScrollItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeInnerHorizontalScrollItemviewBindingImpl;
import org.welvoria.school.databinding.RowHomeInnerHorizontalScrollItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeLuckywheelBindingImpl;
import org.welvoria.school.databinding.RowHomeLuckywheelBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeMultiRouletteItemviewBindingImpl;
import org.welvoria.school.databinding.RowHomeMultiRouletteItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeOnlinesliderViewitemBindingImpl;
import org.welvoria.school.databinding.RowHomeOnlinesliderViewitemBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeSimpleElementBindingImpl;
import org.welvoria.school.databinding.RowHomeSimpleElementBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeSliderItemviewBindingImpl;
import org.welvoria.school.databinding.RowHomeSliderItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeTemplateItemviewBindingImpl;
import org.welvoria.school.databinding.RowHomeTemplateItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.RowHomeVoteItemviewBindingImpl;
import org.welvoria.school.databinding.RowHomeVoteItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.RowHorizontalScrollItemviewBindingImpl;
import org.welvoria.school.databinding.RowHorizontalScrollItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.RowIntroBindingImpl;
import org.welvoria.school.databinding.RowIntroBindingLdltrImpl;
import org.welvoria.school.databinding.RowMultiRouletteBindingImpl;
import org.welvoria.school.databinding.RowMultiRouletteBindingLdltrImpl;
import org.welvoria.school.databinding.RowMultiRouletteIncBindingImpl;
import org.welvoria.school.databinding.RowMultiRouletteIncBindingLdltrImpl;
import org.welvoria.school.databinding.RowQuestionMultiBindingImpl;
import org.welvoria.school.databinding.RowQuestionMultiBindingLdltrImpl;
import org.welvoria.school.databinding.RowQuestionSingleBindingImpl;
import org.welvoria.school.databinding.RowQuestionSingleBindingLdltrImpl;
import org.welvoria.school.databinding.RowQuestionTextBindingImpl;
import org.welvoria.school.databinding.RowQuestionTextBindingLdltrImpl;
import org.welvoria.school.databinding.RowReceiptCartListBindingImpl;
import org.welvoria.school.databinding.RowReceiptCartListBindingLdltrImpl;
import org.welvoria.school.databinding.RowRecycleTemplateBindingImpl;
import org.welvoria.school.databinding.RowRecycleTemplateBindingLdltrImpl;
import org.welvoria.school.databinding.RowSearchBindingImpl;
import org.welvoria.school.databinding.RowSearchBindingLdltrImpl;
import org.welvoria.school.databinding.RowSearchSelectListBindingImpl;
import org.welvoria.school.databinding.RowSearchSelectListBindingLdltrImpl;
import org.welvoria.school.databinding.RowShoppingListBindingImpl;
import org.welvoria.school.databinding.RowShoppingListBindingLdltrImpl;
import org.welvoria.school.databinding.RowTileTemplateBindingImpl;
import org.welvoria.school.databinding.RowTileTemplateBindingLdltrImpl;
import org.welvoria.school.databinding.ShareTypePopupBindingImpl;
import org.welvoria.school.databinding.ShareTypePopupBindingLdltrImpl;
import org.welvoria.school.databinding.ShimmerShopCategoryItemBindingImpl;
import org.welvoria.school.databinding.ShimmerShopCategoryItemBindingLdltrImpl;
import org.welvoria.school.databinding.ShimmerShopRectangleBindingImpl;
import org.welvoria.school.databinding.ShimmerShopRectangleBindingLdltrImpl;

/**
 * Maps a layout's internal id plus the tag found on its view to the concrete binding class, where
 * each layout has a default and an ldltr variant. The id selects the layout and the tag selects
 * the variant. Both must agree, or no binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for internal layout ids 201 to 250, choosing the default or ldltr variant by tag
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only ids 201 through 250 are handled in this method. Any other id falls out of the switch
    // and gets null, not an exception. A caller can therefore tell "not this method's range"
    // (null) apart from "right layout, wrong tag" (thrown). The numbers here must stay in step
    // with whatever assigns these internal ids. Renumbering one side alone sends a view to the
    // wrong case, where its tag will not match and the call throws.
    switch(internalId) {
      // Every case is braced and ends in a throw, so there is no fall-through. A matched tag
      // returns and an unmatched tag throws before the next case is reached.
      case 201: {
        // The literal sits on the left of equals, so a null tag cannot cause a
        // NullPointerException here. A null tag fails both checks and reaches the throw below. The
        // match is exact String equality. A tag that is a non-String CharSequence with the same
        // characters, or that differs in case or spacing, fails both checks. The "_0" suffix is
        // part of the expected value.
        if ("layout/row_chat_message_send_0".equals(tag)) {
          // Both binding classes take the same (component, view) pair. The only difference between
          // the branches is which class is built for the matched tag.
          return new RowChatMessageSendBindingImpl(component, view);
        }
        if ("layout-ldltr/row_chat_message_send_0".equals(tag)) {
          return new RowChatMessageSendBindingLdltrImpl(component, view);
        }
        // For a null tag, string concatenation yields the text "Received: null". The message names
        // the layout, so a failure points at the layout whose view carried an unexpected tag.
        // Example: id 217 with tag "layout/row_gallery_0" throws here under row_drawer, even
        // though that tag is valid for id 222. A tag is accepted only under its own id.
        throw new IllegalArgumentException("The tag for row_chat_message_send is invalid. Received: " + tag);
      }
      // Some cases test the ldltr tag first and others the default tag first. The two strings are
      // distinct and matched exactly, so at most one branch can succeed, and the order has no
      // effect on the result.
      case 202: {
        if ("layout-ldltr/row_chat_video_receive_0".equals(tag)) {
          return new RowChatVideoReceiveBindingLdltrImpl(component, view);
        }
        if ("layout/row_chat_video_receive_0".equals(tag)) {
          return new RowChatVideoReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_chat_video_receive is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout-ldltr/row_chat_video_send_0".equals(tag)) {
          return new RowChatVideoSendBindingLdltrImpl(component, view);
        }
        if ("layout/row_chat_video_send_0".equals(tag)) {
          return new RowChatVideoSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_chat_video_send is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout-ldltr/row_chat_voice_receive_0".equals(tag)) {
          return new RowChatVoiceReceiveBindingLdltrImpl(component, view);
        }
        if ("layout/row_chat_voice_receive_0".equals(tag)) {
          return new RowChatVoiceReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_chat_voice_receive is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout-ldltr/row_chat_voice_send_0".equals(tag)) {
          return new RowChatVoiceSendBindingLdltrImpl(component, view);
        }
        if ("layout/row_chat_voice_send_0".equals(tag)) {
          return new RowChatVoiceSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_chat_voice_send is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/row_comment_receive_image_view_0".equals(tag)) {
          return new RowCommentReceiveImageViewBindingImpl(component, view);
        }
        if ("layout-ldltr/row_comment_receive_image_view_0".equals(tag)) {
          return new RowCommentReceiveImageViewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comment_receive_image_view is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/row_comment_receive_video_0".equals(tag)) {
          return new RowCommentReceiveVideoBindingImpl(component, view);
        }
        if ("layout-ldltr/row_comment_receive_video_0".equals(tag)) {
          return new RowCommentReceiveVideoBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comment_receive_video is invalid. Received: " + tag);
      }
      // The tag and class name are matched exactly as spelled here, "recieve" included. Renaming
      // the layout without updating this string and the class reference makes every view of it
      // throw.
      case 208: {
        if ("layout/row_comment_recieve_file_view_0".equals(tag)) {
          return new RowCommentRecieveFileViewBindingImpl(component, view);
        }
        if ("layout-ldltr/row_comment_recieve_file_view_0".equals(tag)) {
          return new RowCommentRecieveFileViewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comment_recieve_file_view is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout-ldltr/row_comment_recieve_voice_message_0".equals(tag)) {
          return new RowCommentRecieveVoiceMessageBindingLdltrImpl(component, view);
        }
        if ("layout/row_comment_recieve_voice_message_0".equals(tag)) {
          return new RowCommentRecieveVoiceMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comment_recieve_voice_message is invalid. Received: " + tag);
      }
      // As above, "recive" must match the layout name character for character. It is a different
      // layout from row_comment_receive_* in cases 206 and 207.
      case 210: {
        if ("layout-ldltr/row_comment_recive_0".equals(tag)) {
          return new RowCommentReciveBindingLdltrImpl(component, view);
        }
        if ("layout/row_comment_recive_0".equals(tag)) {
          return new RowCommentReciveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comment_recive is invalid. Received: " + tag);
      }
      case 211: {
        // The layout family row_comment_receive_* uses this spelling, and it is kept apart from
        // the "recieve" entries in cases 208 and 209. Each string belongs to its own id.
        if ("layout/row_comment_send_0".equals(tag)) {
          return new RowCommentSendBindingImpl(component, view);
        }
        if ("layout-ldltr/row_comment_send_0".equals(tag)) {
          return new RowCommentSendBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comment_send is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout-ldltr/row_comment_send_file_view_0".equals(tag)) {
          return new RowCommentSendFileViewBindingLdltrImpl(component, view);
        }
        if ("layout/row_comment_send_file_view_0".equals(tag)) {
          return new RowCommentSendFileViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comment_send_file_view is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout-ldltr/row_comment_send_image_view_0".equals(tag)) {
          return new RowCommentSendImageViewBindingLdltrImpl(component, view);
        }
        if ("layout/row_comment_send_image_view_0".equals(tag)) {
          return new RowCommentSendImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comment_send_image_view is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/row_comment_send_video_view_0".equals(tag)) {
          return new RowCommentSendVideoViewBindingImpl(component, view);
        }
        if ("layout-ldltr/row_comment_send_video_view_0".equals(tag)) {
          // row_multi_roulette and row_multi_roulette_inc, in the next case, are separate layouts
          // with separate ids. Because equality is exact, "layout/row_multi_roulette_0" never
          // matches the _inc tag and the reverse never happens either, so no prefix overlap
          // exists.
          return new RowCommentSendVideoViewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comment_send_video_view is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout-ldltr/row_comment_send_voice_message_0".equals(tag)) {
          return new RowCommentSendVoiceMessageBindingLdltrImpl(component, view);
        }
        if ("layout/row_comment_send_voice_message_0".equals(tag)) {
          return new RowCommentSendVoiceMessageBindingImpl(component, view);
        }
        // Not every layout in this range starts with "row_". The case is keyed only by id and the
        // full tag string, never by a name prefix.
        throw new IllegalArgumentException("The tag for row_comment_send_voice_message is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/row_comment_system_message_0".equals(tag)) {
          return new RowCommentSystemMessageBindingImpl(component, view);
        }
        if ("layout-ldltr/row_comment_system_message_0".equals(tag)) {
          return new RowCommentSystemMessageBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comment_system_message is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/row_drawer_0".equals(tag)) {
          return new RowDrawerBindingImpl(component, view);
        }
        if ("layout-ldltr/row_drawer_0".equals(tag)) {
          return new RowDrawerBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_drawer is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/row_factor_info_item_0".equals(tag)) {
          return new RowFactorInfoItemBindingImpl(component, view);
        }
        if ("layout-ldltr/row_factor_info_item_0".equals(tag)) {
          return new RowFactorInfoItemBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_factor_info_item is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout-ldltr/row_factor_list_0".equals(tag)) {
          return new RowFactorListBindingLdltrImpl(component, view);
        }
        if ("layout/row_factor_list_0".equals(tag)) {
          return new RowFactorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_factor_list is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout-ldltr/row_flash_card_home_itemview_0".equals(tag)) {
          return new RowFlashCardHomeItemviewBindingLdltrImpl(component, view);
        }
        if ("layout/row_flash_card_home_itemview_0".equals(tag)) {
          return new RowFlashCardHomeItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_flash_card_home_itemview is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/row_form_element_list_0".equals(tag)) {
          return new RowFormElementListBindingImpl(component, view);
        }
        if ("layout-ldltr/row_form_element_list_0".equals(tag)) {
          return new RowFormElementListBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_form_element_list is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/row_gallery_0".equals(tag)) {
          return new RowGalleryBindingImpl(component, view);
        }
        if ("layout-ldltr/row_gallery_0".equals(tag)) {
          return new RowGalleryBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_gallery is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/row_home_count_down_itemview_0".equals(tag)) {
          return new RowHomeCountDownItemviewBindingImpl(component, view);
        }
        if ("layout-ldltr/row_home_count_down_itemview_0".equals(tag)) {
          return new RowHomeCountDownItemviewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_count_down_itemview is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/row_home_filter_element_0".equals(tag)) {
          return new RowHomeFilterElementBindingImpl(component, view);
        }
        if ("layout-ldltr/row_home_filter_element_0".equals(tag)) {
          return new RowHomeFilterElementBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_filter_element is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout-ldltr/row_home_fix_footer_itemview_0".equals(tag)) {
          return new RowHomeFixFooterItemviewBindingLdltrImpl(component, view);
        }
        if ("layout/row_home_fix_footer_itemview_0".equals(tag)) {
          return new RowHomeFixFooterItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_fix_footer_itemview is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout-ldltr/row_home_horizontal_scroll_itemview_0".equals(tag)) {
          return new RowHomeHorizontalScrollItemviewBindingLdltrImpl(component, view);
        }
        if ("layout/row_home_horizontal_scroll_itemview_0".equals(tag)) {
          return new RowHomeHorizontalScrollItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_horizontal_scroll_itemview is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/row_home_inner_horizontal_scroll_itemview_0".equals(tag)) {
          return new RowHomeInnerHorizontalScrollItemviewBindingImpl(component, view);
        }
        if ("layout-ldltr/row_home_inner_horizontal_scroll_itemview_0".equals(tag)) {
          return new RowHomeInnerHorizontalScrollItemviewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_inner_horizontal_scroll_itemview is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/row_home_luckywheel_0".equals(tag)) {
          return new RowHomeLuckywheelBindingImpl(component, view);
        }
        if ("layout-ldltr/row_home_luckywheel_0".equals(tag)) {
          return new RowHomeLuckywheelBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_luckywheel is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/row_home_multi_roulette_itemview_0".equals(tag)) {
          return new RowHomeMultiRouletteItemviewBindingImpl(component, view);
        }
        if ("layout-ldltr/row_home_multi_roulette_itemview_0".equals(tag)) {
          return new RowHomeMultiRouletteItemviewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_multi_roulette_itemview is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout-ldltr/row_home_onlineslider_viewitem_0".equals(tag)) {
          return new RowHomeOnlinesliderViewitemBindingLdltrImpl(component, view);
        }
        if ("layout/row_home_onlineslider_viewitem_0".equals(tag)) {
          return new RowHomeOnlinesliderViewitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_onlineslider_viewitem is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout-ldltr/row_home_simple_element_0".equals(tag)) {
          return new RowHomeSimpleElementBindingLdltrImpl(component, view);
        }
        if ("layout/row_home_simple_element_0".equals(tag)) {
          return new RowHomeSimpleElementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_simple_element is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout-ldltr/row_home_slider_itemview_0".equals(tag)) {
          return new RowHomeSliderItemviewBindingLdltrImpl(component, view);
        }
        if ("layout/row_home_slider_itemview_0".equals(tag)) {
          return new RowHomeSliderItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_slider_itemview is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout-ldltr/row_home_template_itemview_0".equals(tag)) {
          return new RowHomeTemplateItemviewBindingLdltrImpl(component, view);
        }
        if ("layout/row_home_template_itemview_0".equals(tag)) {
          return new RowHomeTemplateItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_template_itemview is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/row_home_vote_itemview_0".equals(tag)) {
          return new RowHomeVoteItemviewBindingImpl(component, view);
        }
        if ("layout-ldltr/row_home_vote_itemview_0".equals(tag)) {
          return new RowHomeVoteItemviewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_home_vote_itemview is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout-ldltr/row_horizontal_scroll_itemview_0".equals(tag)) {
          return new RowHorizontalScrollItemviewBindingLdltrImpl(component, view);
        }
        if ("layout/row_horizontal_scroll_itemview_0".equals(tag)) {
          return new RowHorizontalScrollItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_horizontal_scroll_itemview is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout-ldltr/row_intro_0".equals(tag)) {
          return new RowIntroBindingLdltrImpl(component, view);
        }
        if ("layout/row_intro_0".equals(tag)) {
          return new RowIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_intro is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout-ldltr/row_multi_roulette_0".equals(tag)) {
          return new RowMultiRouletteBindingLdltrImpl(component, view);
        }
        if ("layout/row_multi_roulette_0".equals(tag)) {
          return new RowMultiRouletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_multi_roulette is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/row_multi_roulette_inc_0".equals(tag)) {
          return new RowMultiRouletteIncBindingImpl(component, view);
        }
        if ("layout-ldltr/row_multi_roulette_inc_0".equals(tag)) {
          return new RowMultiRouletteIncBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_multi_roulette_inc is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/row_question_multi_0".equals(tag)) {
          return new RowQuestionMultiBindingImpl(component, view);
        }
        if ("layout-ldltr/row_question_multi_0".equals(tag)) {
          return new RowQuestionMultiBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_question_multi is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/row_question_single_0".equals(tag)) {
          return new RowQuestionSingleBindingImpl(component, view);
        }
        if ("layout-ldltr/row_question_single_0".equals(tag)) {
          return new RowQuestionSingleBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_question_single is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout-ldltr/row_question_text_0".equals(tag)) {
          return new RowQuestionTextBindingLdltrImpl(component, view);
        }
        if ("layout/row_question_text_0".equals(tag)) {
          return new RowQuestionTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_question_text is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout-ldltr/row_receipt_cart_list_0".equals(tag)) {
          return new RowReceiptCartListBindingLdltrImpl(component, view);
        }
        if ("layout/row_receipt_cart_list_0".equals(tag)) {
          return new RowReceiptCartListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_receipt_cart_list is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout-ldltr/row_recycle_template_0".equals(tag)) {
          return new RowRecycleTemplateBindingLdltrImpl(component, view);
        }
        if ("layout/row_recycle_template_0".equals(tag)) {
          return new RowRecycleTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_recycle_template is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout-ldltr/row_search_0".equals(tag)) {
          return new RowSearchBindingLdltrImpl(component, view);
        }
        if ("layout/row_search_0".equals(tag)) {
          return new RowSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_search is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/row_search_select_list_0".equals(tag)) {
          return new RowSearchSelectListBindingImpl(component, view);
        }
        if ("layout-ldltr/row_search_select_list_0".equals(tag)) {
          return new RowSearchSelectListBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_search_select_list is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/row_shopping_list_0".equals(tag)) {
          return new RowShoppingListBindingImpl(component, view);
        }
        if ("layout-ldltr/row_shopping_list_0".equals(tag)) {
          return new RowShoppingListBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_shopping_list is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout-ldltr/row_tile_template_0".equals(tag)) {
          return new RowTileTemplateBindingLdltrImpl(component, view);
        }
        if ("layout/row_tile_template_0".equals(tag)) {
          return new RowTileTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_tile_template is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout-ldltr/share_type_popup_0".equals(tag)) {
          return new ShareTypePopupBindingLdltrImpl(component, view);
        }
        if ("layout/share_type_popup_0".equals(tag)) {
          return new ShareTypePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_type_popup is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout-ldltr/shimmer_shop_category_item_0".equals(tag)) {
          return new ShimmerShopCategoryItemBindingLdltrImpl(component, view);
        }
        if ("layout/shimmer_shop_category_item_0".equals(tag)) {
          return new ShimmerShopCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_shop_category_item is invalid. Received: " + tag);
      }
      // 250 is the highest id handled in this method. A new layout numbered above it would not be
      // found here and would get the null return below.
      case 250: {
        if ("layout/shimmer_shop_rectangle_0".equals(tag)) {
          return new ShimmerShopRectangleBindingImpl(component, view);
        }
        if ("layout-ldltr/shimmer_shop_rectangle_0".equals(tag)) {
          return new ShimmerShopRectangleBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_shop_rectangle is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 201 to 250. Inside that range every path either returns a
    // binding or throws, so null means only "id not handled here".
    return null;
  }

}
