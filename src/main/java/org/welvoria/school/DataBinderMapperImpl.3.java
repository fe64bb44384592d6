package org.welvoria.school;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.welvoria.school.databinding.FragmentStudentprofileBindingImpl;
import org.welvoria.school.databinding.FragmentStudentprofileBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentStudentsBindingImpl;
import org.welvoria.school.databinding.FragmentStudentsBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentSurveyBindingImpl;
import org.welvoria.school.databinding.FragmentSurveyBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentWalletBindingImpl;
import org.welvoria.school.databinding.FragmentWalletBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentWalletChargingBindingImpl;
import org.welvoria.school.databinding.FragmentWalletChargingBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentWebRtcCallBindingImpl;
import org.welvoria.school.databinding.FragmentWebRtcCallBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentWebrtcBindingImpl;
import org.welvoria.school.databinding.FragmentWebrtcBindingLdltrImpl;
import org.welvoria.school.databinding.FrgBaseIntroBindingImpl;
import org.welvoria.school.databinding.FrgBaseIntroBindingLdltrImpl;
import org.welvoria.school.databinding.FrgBtmDlgBuyScoreBindingImpl;
import org.welvoria.school.databinding.FrgBtmDlgBuyScoreBindingLdltrImpl;
import org.welvoria.school.databinding.FrgBuyTileBottomBindingImpl;
import org.welvoria.school.databinding.FrgBuyTileBottomBindingLdltrImpl;
import org.welvoria.school.databinding.FrgCommentBindingImpl;
import org.welvoria.school.databinding.FrgCommentBindingLdltrImpl;
import org.welvoria.school.databinding.FrgDiscussBindingImpl;
import org.welvoria.school.databinding.FrgDiscussBindingLdltrImpl;
import org.welvoria.school.databinding.FrgEditProfileBindingImpl;
import org.welvoria.school.databinding.FrgEditProfileBindingLdltrImpl;
import org.welvoria.school.databinding.FrgFactorsListBindingImpl;
import org.welvoria.school.databinding.FrgFactorsListBindingLdltrImpl;
import org.welvoria.school.databinding.FrgFilterBottomSheetBindingImpl;
import org.welvoria.school.databinding.FrgFormmakerBindingImpl;
import org.welvoria.school.databinding.FrgFormmakerBindingLdltrImpl;
import org.welvoria.school.databinding.FrgGalleryBindingImpl;
import org.welvoria.school.databinding.FrgGalleryBindingLdltrImpl;
import org.welvoria.school.databinding.FrgHomeBindingImpl;
import org.welvoria.school.databinding.FrgHomeBindingLdltrImpl;
import org.welvoria.school.databinding.FrgHtmlBindingImpl;
import org.welvoria.school.databinding.FrgHtmlBindingLdltrImpl;
import org.welvoria.school.databinding.FrgMchatEntryBindingImpl;
import org.welvoria.school.databinding.FrgMchatEntryBindingLdltrImpl;
import org.welvoria.school.databinding.FrgMchatMessageBindingImpl;
import org.welvoria.school.databinding.FrgMchatMessageBindingLdltrImpl;
import org.welvoria.school.databinding.FrgMchatsAllBindingImpl;
import org.welvoria.school.databinding.FrgMchatsAllBindingLdltrImpl;
import org.welvoria.school.databinding.FrgMchatsGroupBindingImpl;
import org.welvoria.school.databinding.FrgMchatsGroupBindingLdltrImpl;
import org.welvoria.school.databinding.FrgMchatsPrivateBindingImpl;
import org.welvoria.school.databinding.FrgMchatsPrivateBindingLdltrImpl;
import org.welvoria.school.databinding.FrgMessageBindingImpl;
import org.welvoria.school.databinding.FrgMessageBindingLdltrImpl;
import org.welvoria.school.databinding.FrgNewUpdateBindingImpl;
import org.welvoria.school.databinding.FrgNewUpdateBindingLdltrImpl;
import org.welvoria.school.databinding.FrgPdfRenderBindingImpl;
import org.welvoria.school.databinding.FrgPdfRenderBindingLdltrImpl;
import org.welvoria.school.databinding.FrgQrcodeBindingImpl;
import org.welvoria.school.databinding.FrgQrcodeBindingLdltrImpl;
import org.welvoria.school.databinding.FrgReservationBindingImpl;
import org.welvoria.school.databinding.FrgReservationBindingLdltrImpl;
import org.welvoria.school.databinding.FrgSimpleliveBindingImpl;
import org.welvoria.school.databinding.FrgSimpleliveBindingLdltrImpl;
import org.welvoria.school.databinding.FrgTileHistoryBindingImpl;
import org.welvoria.school.databinding.FrgTileHistoryBindingLdltrImpl;
import org.welvoria.school.databinding.FrgVideoPlayerBindingImpl;
import org.welvoria.school.databinding.FrgVideoPlayerBindingLdltrImpl;
import org.welvoria.school.databinding.FrgWebBindingImpl;
import org.welvoria.school.databinding.FrgWebBindingLdltrImpl;
import org.welvoria.school.databinding.GalleryItemViewBindingImpl;
import org.welvoria.school.databinding.GalleryItemViewBindingLdltrImpl;
import org.welvoria.school.databinding.HomeInnerRowItemviewBindingImpl;
import org.welvoria.school.databinding.HomeInnerRowItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.HomeadpRowItemviewBindingImpl;
import org.welvoria.school.databinding.HomeadpRowItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.IncCountDownConstBindingImpl;
import org.welvoria.school.databinding.IncCountDownConstBindingLdltrImpl;
import org.welvoria.school.databinding.ItemCallHistoryBindingImpl;
import org.welvoria.school.databinding.ItemCallHistoryBindingLdltrImpl;
import org.welvoria.school.databinding.ItemChatEntryViewBindingImpl;
import org.welvoria.school.databinding.ItemChatEntryViewBindingLdltrImpl;
import org.welvoria.school.databinding.ItemCommentBindingImpl;
import org.welvoria.school.databinding.ItemCommentBindingLdltrImpl;
import org.welvoria.school.databinding.ItemCommentReplyBindingImpl;
import org.welvoria.school.databinding.ItemCommentReplyBindingLdltrImpl;
import org.welvoria.school.databinding.ItemDietProgramBindingImpl;
import org.welvoria.school.databinding.ItemDietProgramBindingLdltrImpl;
import org.welvoria.school.databinding.ItemDropdownBindingImpl;
import org.welvoria.school.databinding.ItemDropdownBindingLdltrImpl;
import org.welvoria.school.databinding.ItemExerciseProgramBindingImpl;
import org.welvoria.school.databinding.ItemExerciseProgramBindingLdltrImpl;
import org.welvoria.school.databinding.ItemFeedbackFileBindingImpl;
import org.welvoria.school.databinding.ItemFeedbackFileBindingLdltrImpl;
import org.welvoria.school.databinding.ItemFillViewShopSubCategoryBindingImpl;
import org.welvoria.school.databinding.ItemFillViewShopSubCategoryBindingLdltrImpl;
import org.welvoria.school.databinding.ItemGridShopProductsBindingImpl;
import org.welvoria.school.databinding.ItemGridShopProductsBindingLdltrImpl;
import org.welvoria.school.databinding.ItemInPersonConsultationBindingImpl;
import org.welvoria.school.databinding.ItemInPersonConsultationBindingLdltrImpl;
import org.welvoria.school.databinding.ItemListShopProductsBindingImpl;
import org.welvoria.school.databinding.ItemListShopProductsBindingLdltrImpl;
import org.welvoria.school.databinding.ItemMchatEntryViewBindingImpl;
import org.welvoria.school.databinding.ItemMchatEntryViewBindingLdltrImpl;

/**
 * Maps a layout id plus the tag on the root view to the binding class for that layout. Each layout
 * has up to two classes: one for the tag with the "layout/" prefix and one for the tag with the
 * "layout-ldltr/" prefix. The prefix names the resource directory the view was inflated from, so
 * the two classes are never interchangeable.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Returns the generated binding matching the layout id (101 to 150) and view tag,
  // or null for any other id.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The three outcomes differ on purpose. An id outside 101 to 150 falls through and returns
    // null, so a caller can treat null as "not handled here". An id in range with a tag that
    // matches neither literal throws instead. Any new case must keep that split: return a binding
    // or throw, never fall through.
    switch(internalId) {
      // Each case id stands for one layout. Its tag literals and class names must all name that
      // same layout, or a view gets bound by the wrong class. Case labels must stay unique, since
      // Java rejects duplicate labels in a switch.
      case  101: {
        // The literal comes first in equals, so a null tag gives false rather than a
        // NullPointerException. A view without a tag therefore reaches the throw below, and its
        // message shows "Received: null".
        if ("layout/fragment_studentprofile_0".equals(tag)) {
          return new FragmentStudentprofileBindingImpl(component, view);
        }
        // The match is exact and case-sensitive. A tag such as
        // "layout-ldltr/fragment_studentprofile_1", or one with a different prefix or extra
        // whitespace, matches nothing here and throws.
        if("layout-ldltr/fragment_studentprofile_0".equals(tag)) {
          return new FragmentStudentprofileBindingLdltrImpl(component, view);
        }
        // A layout id in range with an unrecognised tag fails loudly here instead of returning
        // null. A bad or stale tag therefore surfaces as an IllegalArgumentException at bind time,
        // not as a silent null that a caller could mistake for "id not handled".
        throw new IllegalArgumentException("The tag for fragment_studentprofile is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/fragment_students_0".equals(tag)) {
          return new FragmentStudentsBindingImpl(component, view);
        }
        if("layout-ldltr/fragment_students_0".equals(tag)) {
          return new FragmentStudentsBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_students is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/fragment_survey_0".equals(tag)) {
          return new FragmentSurveyBindingImpl(component, view);
        }
        if("layout-ldltr/fragment_survey_0".equals(tag)) {
          return new FragmentSurveyBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new FragmentWalletBindingImpl(component, view);
        }
        if("layout-ldltr/fragment_wallet_0".equals(tag)) {
          return new FragmentWalletBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/fragment_wallet_charging_0".equals(tag)) {
          return new FragmentWalletChargingBindingImpl(component, view);
        }
        if("layout-ldltr/fragment_wallet_charging_0".equals(tag)) {
          return new FragmentWalletChargingBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_charging is invalid. Received: " + tag);
      }
      case  106: {
        // In this case and several others the "layout-ldltr/" check comes first. The order has no
        // effect: the two literals differ, so at most one can equal the tag, and swapping the
        // checks never changes which class is built.
        if("layout-ldltr/fragment_web_rtc_call_0".equals(tag)) {
          return new FragmentWebRtcCallBindingLdltrImpl(component, view);
        }
        if ("layout/fragment_web_rtc_call_0".equals(tag)) {
          return new FragmentWebRtcCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_rtc_call is invalid. Received: " + tag);
      }
      // This id is a different layout from 106. "fragment_webrtc" and "fragment_web_rtc_call" each
      // have their own tags and binding classes, so a tag from one never builds the other's
      // binding.
      case  107: {
        if ("layout/fragment_webrtc_0".equals(tag)) {
          return new FragmentWebrtcBindingImpl(component, view);
        }
        if("layout-ldltr/fragment_webrtc_0".equals(tag)) {
          return new FragmentWebrtcBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webrtc is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/frg_base_intro_0".equals(tag)) {
          return new FrgBaseIntroBindingImpl(component, view);
        }
        if("layout-ldltr/frg_base_intro_0".equals(tag)) {
          return new FrgBaseIntroBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_base_intro is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/frg_btm_dlg_buy_score_0".equals(tag)) {
          return new FrgBtmDlgBuyScoreBindingImpl(component, view);
        }
        if("layout-ldltr/frg_btm_dlg_buy_score_0".equals(tag)) {
          return new FrgBtmDlgBuyScoreBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_btm_dlg_buy_score is invalid. Received: " + tag);
      }
      case  110: {
        if("layout-ldltr/frg_buy_tile_bottom_0".equals(tag)) {
          return new FrgBuyTileBottomBindingLdltrImpl(component, view);
        }
        if ("layout/frg_buy_tile_bottom_0".equals(tag)) {
          return new FrgBuyTileBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_buy_tile_bottom is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/frg_comment_0".equals(tag)) {
          return new FrgCommentBindingImpl(component, view);
        }
        if("layout-ldltr/frg_comment_0".equals(tag)) {
          return new FrgCommentBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_comment is invalid. Received: " + tag);
      }
      case  112: {
        if("layout-ldltr/frg_discuss_0".equals(tag)) {
          return new FrgDiscussBindingLdltrImpl(component, view);
        }
        if ("layout/frg_discuss_0".equals(tag)) {
          return new FrgDiscussBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_discuss is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/frg_edit_profile_0".equals(tag)) {
          return new FrgEditProfileBindingImpl(component, view);
        }
        if("layout-ldltr/frg_edit_profile_0".equals(tag)) {
          return new FrgEditProfileBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_edit_profile is invalid. Received: " + tag);
      }
      case  114: {
        if("layout-ldltr/frg_factors_list_0".equals(tag)) {
          return new FrgFactorsListBindingLdltrImpl(component, view);
        }
        if ("layout/frg_factors_list_0".equals(tag)) {
          return new FrgFactorsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_factors_list is invalid. Received: " + tag);
      }
      // This layout has only the default variant. A tag with the "layout-ldltr/" prefix for
      // frg_filter_bottom_sheet matches nothing here and throws. Adding that variant needs a
      // second check that returns its own class.
      case  115: {
        if ("layout/frg_filter_bottom_sheet_0".equals(tag)) {
          return new FrgFilterBottomSheetBindingImpl(component, view);
        }
        // This is reached for a null tag, any "layout-ldltr/" tag, or any other string. All of
        // them throw, because no fallback class exists for this layout.
        throw new IllegalArgumentException("The tag for frg_filter_bottom_sheet is invalid. Received: " + tag);
      }
      case  116: {
        if("layout-ldltr/frg_formmaker_0".equals(tag)) {
          return new FrgFormmakerBindingLdltrImpl(component, view);
        }
        if ("layout/frg_formmaker_0".equals(tag)) {
          return new FrgFormmakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_formmaker is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/frg_gallery_0".equals(tag)) {
          return new FrgGalleryBindingImpl(component, view);
        }
        if("layout-ldltr/frg_gallery_0".equals(tag)) {
          return new FrgGalleryBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_gallery is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/frg_home_0".equals(tag)) {
          return new FrgHomeBindingImpl(component, view);
        }
        if("layout-ldltr/frg_home_0".equals(tag)) {
          return new FrgHomeBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_home is invalid. Received: " + tag);
      }
      case  119: {
        if("layout-ldltr/frg_html_0".equals(tag)) {
          return new FrgHtmlBindingLdltrImpl(component, view);
        }
        if ("layout/frg_html_0".equals(tag)) {
          return new FrgHtmlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_html is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/frg_mchat_entry_0".equals(tag)) {
          return new FrgMchatEntryBindingImpl(component, view);
        }
        if("layout-ldltr/frg_mchat_entry_0".equals(tag)) {
          return new FrgMchatEntryBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_mchat_entry is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/frg_mchat_message_0".equals(tag)) {
          return new FrgMchatMessageBindingImpl(component, view);
        }
        if("layout-ldltr/frg_mchat_message_0".equals(tag)) {
          return new FrgMchatMessageBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_mchat_message is invalid. Received: " + tag);
      }
      case  122: {
        if("layout-ldltr/frg_mchats_all_0".equals(tag)) {
          return new FrgMchatsAllBindingLdltrImpl(component, view);
        }
        if ("layout/frg_mchats_all_0".equals(tag)) {
          return new FrgMchatsAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_mchats_all is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/frg_mchats_group_0".equals(tag)) {
          return new FrgMchatsGroupBindingImpl(component, view);
        }
        if("layout-ldltr/frg_mchats_group_0".equals(tag)) {
          return new FrgMchatsGroupBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_mchats_group is invalid. Received: " + tag);
      }
      case  124: {
        if("layout-ldltr/frg_mchats_private_0".equals(tag)) {
          return new FrgMchatsPrivateBindingLdltrImpl(component, view);
        }
        if ("layout/frg_mchats_private_0".equals(tag)) {
          return new FrgMchatsPrivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_mchats_private is invalid. Received: " + tag);
      }
      case  125: {
        if("layout-ldltr/frg_message_0".equals(tag)) {
          return new FrgMessageBindingLdltrImpl(component, view);
        }
        if ("layout/frg_message_0".equals(tag)) {
          return new FrgMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_message is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/frg_new_update_0".equals(tag)) {
          return new FrgNewUpdateBindingImpl(component, view);
        }
        if("layout-ldltr/frg_new_update_0".equals(tag)) {
          return new FrgNewUpdateBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_new_update is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/frg_pdf_render_0".equals(tag)) {
          return new FrgPdfRenderBindingImpl(component, view);
        }
        if("layout-ldltr/frg_pdf_render_0".equals(tag)) {
          return new FrgPdfRenderBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_pdf_render is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/frg_qrcode_0".equals(tag)) {
          return new FrgQrcodeBindingImpl(component, view);
        }
        if("layout-ldltr/frg_qrcode_0".equals(tag)) {
          return new FrgQrcodeBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_qrcode is invalid. Received: " + tag);
      }
      case  129: {
        if("layout-ldltr/frg_reservation_0".equals(tag)) {
          return new FrgReservationBindingLdltrImpl(component, view);
        }
        if ("layout/frg_reservation_0".equals(tag)) {
          return new FrgReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_reservation is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/frg_simplelive_0".equals(tag)) {
          return new FrgSimpleliveBindingImpl(component, view);
        }
        if("layout-ldltr/frg_simplelive_0".equals(tag)) {
          return new FrgSimpleliveBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_simplelive is invalid. Received: " + tag);
      }
      case  131: {
        if("layout-ldltr/frg_tile_history_0".equals(tag)) {
          return new FrgTileHistoryBindingLdltrImpl(component, view);
        }
        if ("layout/frg_tile_history_0".equals(tag)) {
          return new FrgTileHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_tile_history is invalid. Received: " + tag);
      }
      case  132: {
        if("layout-ldltr/frg_video_player_0".equals(tag)) {
          return new FrgVideoPlayerBindingLdltrImpl(component, view);
        }
        if ("layout/frg_video_player_0".equals(tag)) {
          return new FrgVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_video_player is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/frg_web_0".equals(tag)) {
          return new FrgWebBindingImpl(component, view);
        }
        if("layout-ldltr/frg_web_0".equals(tag)) {
          return new FrgWebBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frg_web is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/gallery_item_view_0".equals(tag)) {
          return new GalleryItemViewBindingImpl(component, view);
        }
        if("layout-ldltr/gallery_item_view_0".equals(tag)) {
          return new GalleryItemViewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_item_view is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/home_inner_row_itemview_0".equals(tag)) {
          return new HomeInnerRowItemviewBindingImpl(component, view);
        }
        if("layout-ldltr/home_inner_row_itemview_0".equals(tag)) {
          return new HomeInnerRowItemviewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_inner_row_itemview is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/homeadp_row_itemview_0".equals(tag)) {
          return new HomeadpRowItemviewBindingImpl(component, view);
        }
        if("layout-ldltr/homeadp_row_itemview_0".equals(tag)) {
          return new HomeadpRowItemviewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for homeadp_row_itemview is invalid. Received: " + tag);
      }
      case  137: {
        if("layout-ldltr/inc_count_down_const_0".equals(tag)) {
          return new IncCountDownConstBindingLdltrImpl(component, view);
        }
        if ("layout/inc_count_down_const_0".equals(tag)) {
          return new IncCountDownConstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inc_count_down_const is invalid. Received: " + tag);
      }
      case  138: {
        if("layout-ldltr/item_call_history_0".equals(tag)) {
          return new ItemCallHistoryBindingLdltrImpl(component, view);
        }
        if ("layout/item_call_history_0".equals(tag)) {
          return new ItemCallHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_call_history is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/item_chat_entry_view_0".equals(tag)) {
          return new ItemChatEntryViewBindingImpl(component, view);
        }
        if("layout-ldltr/item_chat_entry_view_0".equals(tag)) {
          return new ItemChatEntryViewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_entry_view is invalid. Received: " + tag);
      }
      case  140: {
        if("layout-ldltr/item_comment_0".equals(tag)) {
          return new ItemCommentBindingLdltrImpl(component, view);
        }
        if ("layout/item_comment_0".equals(tag)) {
          return new ItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/item_comment_reply_0".equals(tag)) {
          return new ItemCommentReplyBindingImpl(component, view);
        }
        if("layout-ldltr/item_comment_reply_0".equals(tag)) {
          return new ItemCommentReplyBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_reply is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/item_diet_program_0".equals(tag)) {
          return new ItemDietProgramBindingImpl(component, view);
        }
        if("layout-ldltr/item_diet_program_0".equals(tag)) {
          return new ItemDietProgramBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diet_program is invalid. Received: " + tag);
      }
      case  143: {
        if("layout-ldltr/item_dropdown_0".equals(tag)) {
          return new ItemDropdownBindingLdltrImpl(component, view);
        }
        if ("layout/item_dropdown_0".equals(tag)) {
          return new ItemDropdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dropdown is invalid. Received: " + tag);
      }
      case  144: {
        if("layout-ldltr/item_exercise_program_0".equals(tag)) {
          return new ItemExerciseProgramBindingLdltrImpl(component, view);
        }
        if ("layout/item_exercise_program_0".equals(tag)) {
          return new ItemExerciseProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_program is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/item_feedback_file_0".equals(tag)) {
          return new ItemFeedbackFileBindingImpl(component, view);
        }
        if("layout-ldltr/item_feedback_file_0".equals(tag)) {
          return new ItemFeedbackFileBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_file is invalid. Received: " + tag);
      }
      case  146: {
        if("layout-ldltr/item_fill_view_shop_sub_category_0".equals(tag)) {
          return new ItemFillViewShopSubCategoryBindingLdltrImpl(component, view);
        }
        if ("layout/item_fill_view_shop_sub_category_0".equals(tag)) {
          return new ItemFillViewShopSubCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fill_view_shop_sub_category is invalid. Received: " + tag);
      }
      case  147: {
        if("layout-ldltr/item_grid_shop_products_0".equals(tag)) {
          return new ItemGridShopProductsBindingLdltrImpl(component, view);
        }
        if ("layout/item_grid_shop_products_0".equals(tag)) {
          return new ItemGridShopProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_shop_products is invalid. Received: " + tag);
      }
      case  148: {
        if("layout-ldltr/item_in_person_consultation_0".equals(tag)) {
          return new ItemInPersonConsultationBindingLdltrImpl(component, view);
        }
        if ("layout/item_in_person_consultation_0".equals(tag)) {
          return new ItemInPersonConsultationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_in_person_consultation is invalid. Received: " + tag);
      }
      case  149: {
        if("layout-ldltr/item_list_shop_products_0".equals(tag)) {
          return new ItemListShopProductsBindingLdltrImpl(component, view);
        }
        if ("layout/item_list_shop_products_0".equals(tag)) {
          return new ItemListShopProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_shop_products is invalid. Received: " + tag);
      }
      // The highest id handled here is 150. Any id above it, including one for a new layout
      // appended after item_mchat_entry_view, falls through and returns null.
      case  150: {
        if ("layout/item_mchat_entry_view_0".equals(tag)) {
          return new ItemMchatEntryViewBindingImpl(component, view);
        }
        if("layout-ldltr/item_mchat_entry_view_0".equals(tag)) {
          return new ItemMchatEntryViewBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mchat_entry_view is invalid. Received: " + tag);
      }
    }
    // Only reached when internalId matched no case. Every matched case either returns a binding or
    // throws, so null here always means "id outside 101 to 150", never "tag not recognised".
    return null;
  }

}
