package org.welvoria.school;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import org.welvoria.school.databinding.FragMusicPlayerBindingImpl;
import org.welvoria.school.databinding.FragMusicPlayerBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentAddAddressShopBottomSheetBindingImpl;
import org.welvoria.school.databinding.FragmentAddAddressShopBottomSheetBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentAllChatsBindingImpl;
import org.welvoria.school.databinding.FragmentAllChatsBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentAuthenticationLockMoreOpetionBindingImpl;
import org.welvoria.school.databinding.FragmentAuthenticationLockMoreOpetionBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentBilanCaloriesBindingImpl;
import org.welvoria.school.databinding.FragmentBilanCaloriesBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentBmiBindingImpl;
import org.welvoria.school.databinding.FragmentBmiBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentBmiStudentBindingImpl;
import org.welvoria.school.databinding.FragmentBmiStudentBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentBmrBindingImpl;
import org.welvoria.school.databinding.FragmentBmrBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentBmrstudentprogramBindingImpl;
import org.welvoria.school.databinding.FragmentBmrstudentprogramBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentBottomPayDialogBindingImpl;
import org.welvoria.school.databinding.FragmentBottomPayDialogBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentCallHisttoryBindingImpl;
import org.welvoria.school.databinding.FragmentCallHisttoryBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentCommentsBindingImpl;
import org.welvoria.school.databinding.FragmentCommentsBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentConsultationBindingImpl;
import org.welvoria.school.databinding.FragmentConsultationBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentDietcreationdialogBindingImpl;
import org.welvoria.school.databinding.FragmentDietcreationdialogBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentDietplanBindingImpl;
import org.welvoria.school.databinding.FragmentDietplanBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentDiscussionBindingImpl;
import org.welvoria.school.databinding.FragmentDiscussionBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentExamBindingImpl;
import org.welvoria.school.databinding.FragmentExamBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentExercisecreationdialogBindingImpl;
import org.welvoria.school.databinding.FragmentExercisecreationdialogBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentExerciseplanBindingImpl;
import org.welvoria.school.databinding.FragmentExerciseplanBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentFeedbackBindingImpl;
import org.welvoria.school.databinding.FragmentFeedbackBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentFilterShopBottomSheetBindingImpl;
import org.welvoria.school.databinding.FragmentFilterShopBottomSheetBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentGroupProfileBindingImpl;
import org.welvoria.school.databinding.FragmentGroupProfileBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentInPersonConsultationBindingImpl;
import org.welvoria.school.databinding.FragmentInPersonConsultationBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentInvitationBindingImpl;
import org.welvoria.school.databinding.FragmentInvitationBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentInviteBindingImpl;
import org.welvoria.school.databinding.FragmentInviteBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentInviteCodeBindingImpl;
import org.welvoria.school.databinding.FragmentInviteCodeBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentManagementBindingImpl;
import org.welvoria.school.databinding.FragmentManagementBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentMembershipBindingImpl;
import org.welvoria.school.databinding.FragmentMembershipBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentOnlineConsultationBindingImpl;
import org.welvoria.school.databinding.FragmentOnlineConsultationBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentOnlineGalleryBindingImpl;
import org.welvoria.school.databinding.FragmentOnlineGalleryBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentPhoneConsultationBindingImpl;
import org.welvoria.school.databinding.FragmentPhoneConsultationBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentPrivacyBindingImpl;
import org.welvoria.school.databinding.FragmentPrivacyBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentProductDetailsDescriptionBindingImpl;
import org.welvoria.school.databinding.FragmentProductDetailsDescriptionBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentProductDetailsPropertiesBindingImpl;
import org.welvoria.school.databinding.FragmentProductDetailsPropertiesBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentProgramBindingImpl;
import org.welvoria.school.databinding.FragmentProgramBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentProgramDietsBindingImpl;
import org.welvoria.school.databinding.FragmentProgramDietsBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentProgramExercisesBindingImpl;
import org.welvoria.school.databinding.FragmentProgramExercisesBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentProgramshowdialogBindingImpl;
import org.welvoria.school.databinding.FragmentProgramshowdialogBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentReceiptCartBindingImpl;
import org.welvoria.school.databinding.FragmentReceiptCartBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentReceiptNewCartBindingImpl;
import org.welvoria.school.databinding.FragmentReceiptNewCartBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentRepliesBindingImpl;
import org.welvoria.school.databinding.FragmentRepliesBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentRequestsBindingImpl;
import org.welvoria.school.databinding.FragmentRequestsBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentSearchShopBottomSheetBindingImpl;
import org.welvoria.school.databinding.FragmentSearchShopBottomSheetBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentShopAddressBindingImpl;
import org.welvoria.school.databinding.FragmentShopAddressBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentShopCartBindingImpl;
import org.welvoria.school.databinding.FragmentShopCartBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentShopCategoryBindingImpl;
import org.welvoria.school.databinding.FragmentShopCategoryBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentShopDetailsProductBindingImpl;
import org.welvoria.school.databinding.FragmentShopDetailsProductBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentShopProductsBindingImpl;
import org.welvoria.school.databinding.FragmentShopProductsBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentShopSubCategoryBindingImpl;
import org.welvoria.school.databinding.FragmentShopSubCategoryBindingLdltrImpl;
import org.welvoria.school.databinding.FragmentShoppingCartBindingImpl;
import org.welvoria.school.databinding.FragmentShoppingCartBindingLdltrImpl;

/**
 * Builds the binding object for a layout from two inputs: a layout id and the tag string stored on
 * that layout's root view. Every layout handled here has both a plain version and a layout-ldltr
 * version, and each version has its own binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps a layout id and view tag to the matching generated binding.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    // Each case number stands for exactly one layout name, and both tag strings inside the case
    // must carry that same name. If a number were paired with another layout's strings, every real
    // tag for it would throw. There is no default branch, so an id without a case goes straight to
    // the final return.
    switch(internalId) {
        case 51: {
          // The tag must equal the whole string exactly, including the "layout/" or
          // "layout-ldltr/" folder prefix and the "_0" suffix. A partial, prefix or
          // case-insensitive match is never accepted.
          if ("layout/frag_music_player_0".equals(tag)) {
            // A new binding object is built on every call. Nothing is cached or reused between
            // calls for the same view.
            return new FragMusicPlayerBindingImpl(component, view);
          }
          // The same layout name under the layout-ldltr folder maps to its own Ldltr class. Both
          // variants share one id, so the tag alone decides which class is built.
          if ("layout-ldltr/frag_music_player_0".equals(tag)) {
            return new FragMusicPlayerBindingLdltrImpl(component, view);
          }
          // This line is reached when the id is known but the tag matches neither variant. A null
          // tag also ends here, because equals called on a string literal returns false for null
          // instead of throwing. The message then reads "Received: null".
          throw new IllegalArgumentException("The tag for frag_music_player is invalid. Received: " + tag);
        }
        case 52: {
          // Checking the layout-ldltr tag before the plain one changes nothing. The two strings
          // always differ, so at most one can match, and the two checks can be swapped freely.
          if ("layout-ldltr/fragment_add_address_shop_bottom_sheet_0".equals(tag)) {
            return new FragmentAddAddressShopBottomSheetBindingLdltrImpl(component, view);
          }
          // The component and view are passed on unchanged. This method never checks them for null
          // and never looks at the view; only the separate tag argument picks the class.
          if ("layout/fragment_add_address_shop_bottom_sheet_0".equals(tag)) {
            return new FragmentAddAddressShopBottomSheetBindingImpl(component, view);
          }
          // The message gives the bare layout name without the folder prefix or suffix, so it does
          // not say which variant was expected. The received tag is appended so the mismatch can
          // still be seen.
          throw new IllegalArgumentException("The tag for fragment_add_address_shop_bottom_sheet is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout-ldltr/fragment_all_chats_0".equals(tag)) {
            return new FragmentAllChatsBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_all_chats_0".equals(tag)) {
            return new FragmentAllChatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_chats is invalid. Received: " + tag);
        }
        case 54: {
          // Both tag strings and the message spell the layout name exactly as it appears here. If
          // the layout is renamed, all three must change together, or every real tag for this id
          // will throw.
          if ("layout-ldltr/fragment_authentication_lock_more_opetion_0".equals(tag)) {
            return new FragmentAuthenticationLockMoreOpetionBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_authentication_lock_more_opetion_0".equals(tag)) {
            return new FragmentAuthenticationLockMoreOpetionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authentication_lock_more_opetion is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/fragment_bilan_calories_0".equals(tag)) {
            return new FragmentBilanCaloriesBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_bilan_calories_0".equals(tag)) {
            return new FragmentBilanCaloriesBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bilan_calories is invalid. Received: " + tag);
        }
        case 56: {
          // The match is exact, so "layout/fragment_bmi_0" can never be taken by case 57, and the
          // bmi_student tags can never be taken by this case. Names that share a stem stay apart
          // only because equals compares the full string.
          if ("layout-ldltr/fragment_bmi_0".equals(tag)) {
            return new FragmentBmiBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_bmi_0".equals(tag)) {
            return new FragmentBmiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bmi is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/fragment_bmi_student_0".equals(tag)) {
            return new FragmentBmiStudentBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_bmi_student_0".equals(tag)) {
            return new FragmentBmiStudentBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bmi_student is invalid. Received: " + tag);
        }
        // This case and case 59 both start with fragment_bmr. Exact comparison keeps
        // "layout/fragment_bmr_0" from matching "layout/fragment_bmrstudentprogram_0", so each id
        // only ever builds its own class.
        case 58: {
          if ("layout/fragment_bmr_0".equals(tag)) {
            return new FragmentBmrBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_bmr_0".equals(tag)) {
            return new FragmentBmrBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bmr is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/fragment_bmrstudentprogram_0".equals(tag)) {
            return new FragmentBmrstudentprogramBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_bmrstudentprogram_0".equals(tag)) {
            return new FragmentBmrstudentprogramBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bmrstudentprogram is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout-ldltr/fragment_bottom_pay_dialog_0".equals(tag)) {
            return new FragmentBottomPayDialogBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_bottom_pay_dialog_0".equals(tag)) {
            return new FragmentBottomPayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_pay_dialog is invalid. Received: " + tag);
        }
        case 61: {
          // The tag is compared character for character against the layout name as written here. A
          // tag built from a differently spelled name would fall through to the exception.
          if ("layout-ldltr/fragment_call_histtory_0".equals(tag)) {
            return new FragmentCallHisttoryBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_call_histtory_0".equals(tag)) {
            return new FragmentCallHisttoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_histtory is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/fragment_comments_0".equals(tag)) {
            return new FragmentCommentsBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_comments_0".equals(tag)) {
            return new FragmentCommentsBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comments is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout-ldltr/fragment_consultation_0".equals(tag)) {
            return new FragmentConsultationBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_consultation_0".equals(tag)) {
            return new FragmentConsultationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_consultation is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout-ldltr/fragment_dietcreationdialog_0".equals(tag)) {
            return new FragmentDietcreationdialogBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_dietcreationdialog_0".equals(tag)) {
            return new FragmentDietcreationdialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dietcreationdialog is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout-ldltr/fragment_dietplan_0".equals(tag)) {
            return new FragmentDietplanBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_dietplan_0".equals(tag)) {
            return new FragmentDietplanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dietplan is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout-ldltr/fragment_discussion_0".equals(tag)) {
            return new FragmentDiscussionBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_discussion_0".equals(tag)) {
            return new FragmentDiscussionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discussion is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/fragment_exam_0".equals(tag)) {
            return new FragmentExamBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_exam_0".equals(tag)) {
            return new FragmentExamBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout-ldltr/fragment_exercisecreationdialog_0".equals(tag)) {
            return new FragmentExercisecreationdialogBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_exercisecreationdialog_0".equals(tag)) {
            return new FragmentExercisecreationdialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exercisecreationdialog is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout-ldltr/fragment_exerciseplan_0".equals(tag)) {
            return new FragmentExerciseplanBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_exerciseplan_0".equals(tag)) {
            return new FragmentExerciseplanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exerciseplan is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout-ldltr/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout-ldltr/fragment_filter_shop_bottom_sheet_0".equals(tag)) {
            return new FragmentFilterShopBottomSheetBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_filter_shop_bottom_sheet_0".equals(tag)) {
            return new FragmentFilterShopBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_shop_bottom_sheet is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout-ldltr/fragment_group_profile_0".equals(tag)) {
            return new FragmentGroupProfileBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_group_profile_0".equals(tag)) {
            return new FragmentGroupProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_profile is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/fragment_in_person_consultation_0".equals(tag)) {
            return new FragmentInPersonConsultationBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_in_person_consultation_0".equals(tag)) {
            return new FragmentInPersonConsultationBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_person_consultation is invalid. Received: " + tag);
        }
        case 74: {
          if ("layout/fragment_invitation_0".equals(tag)) {
            return new FragmentInvitationBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_invitation_0".equals(tag)) {
            return new FragmentInvitationBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invitation is invalid. Received: " + tag);
        }
        case 75: {
          // The three names fragment_invitation, fragment_invite and fragment_invite_code sit
          // under ids 74, 75 and 76. Exact equality means "layout/fragment_invite_0" never matches
          // the invite_code strings of case 76, so passing id 75 with the invite_code tag throws
          // instead of building the wrong class.
          if ("layout-ldltr/fragment_invite_0".equals(tag)) {
            return new FragmentInviteBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_invite_0".equals(tag)) {
            return new FragmentInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout-ldltr/fragment_invite_code_0".equals(tag)) {
            return new FragmentInviteCodeBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_invite_code_0".equals(tag)) {
            return new FragmentInviteCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_code is invalid. Received: " + tag);
        }
        case 77: {
          if ("layout/fragment_management_0".equals(tag)) {
            return new FragmentManagementBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_management_0".equals(tag)) {
            return new FragmentManagementBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_management is invalid. Received: " + tag);
        }
        case 78: {
          if ("layout-ldltr/fragment_membership_0".equals(tag)) {
            return new FragmentMembershipBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_membership_0".equals(tag)) {
            return new FragmentMembershipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_membership is invalid. Received: " + tag);
        }
        case 79: {
          if ("layout/fragment_online_consultation_0".equals(tag)) {
            return new FragmentOnlineConsultationBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_online_consultation_0".equals(tag)) {
            return new FragmentOnlineConsultationBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_consultation is invalid. Received: " + tag);
        }
        case 80: {
          if ("layout/fragment_online_gallery_0".equals(tag)) {
            return new FragmentOnlineGalleryBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_online_gallery_0".equals(tag)) {
            return new FragmentOnlineGalleryBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_gallery is invalid. Received: " + tag);
        }
        case 81: {
          if ("layout-ldltr/fragment_phone_consultation_0".equals(tag)) {
            return new FragmentPhoneConsultationBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_phone_consultation_0".equals(tag)) {
            return new FragmentPhoneConsultationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_consultation is invalid. Received: " + tag);
        }
        case 82: {
          if ("layout-ldltr/fragment_privacy_0".equals(tag)) {
            return new FragmentPrivacyBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_privacy_0".equals(tag)) {
            return new FragmentPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case 83: {
          if ("layout/fragment_product_details_description_0".equals(tag)) {
            return new FragmentProductDetailsDescriptionBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_product_details_description_0".equals(tag)) {
            return new FragmentProductDetailsDescriptionBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_details_description is invalid. Received: " + tag);
        }
        case 84: {
          if ("layout-ldltr/fragment_product_details_properties_0".equals(tag)) {
            return new FragmentProductDetailsPropertiesBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_product_details_properties_0".equals(tag)) {
            return new FragmentProductDetailsPropertiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_details_properties is invalid. Received: " + tag);
        }
        case 85: {
          if ("layout-ldltr/fragment_program_0".equals(tag)) {
            return new FragmentProgramBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_program_0".equals(tag)) {
            return new FragmentProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program is invalid. Received: " + tag);
        }
        case 86: {
          if ("layout/fragment_program_diets_0".equals(tag)) {
            return new FragmentProgramDietsBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_program_diets_0".equals(tag)) {
            return new FragmentProgramDietsBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program_diets is invalid. Received: " + tag);
        }
        case 87: {
          if ("layout/fragment_program_exercises_0".equals(tag)) {
            return new FragmentProgramExercisesBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_program_exercises_0".equals(tag)) {
            return new FragmentProgramExercisesBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program_exercises is invalid. Received: " + tag);
        }
        case 88: {
          if ("layout/fragment_programshowdialog_0".equals(tag)) {
            return new FragmentProgramshowdialogBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_programshowdialog_0".equals(tag)) {
            return new FragmentProgramshowdialogBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_programshowdialog is invalid. Received: " + tag);
        }
        case 89: {
          // fragment_receipt_cart here and fragment_receipt_new_cart under id 90 are separate
          // layouts with separate classes. A receipt_new_cart tag passed with id 89 throws rather
          // than producing a receipt cart binding.
          if ("layout/fragment_receipt_cart_0".equals(tag)) {
            return new FragmentReceiptCartBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_receipt_cart_0".equals(tag)) {
            return new FragmentReceiptCartBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_receipt_cart is invalid. Received: " + tag);
        }
        case 90: {
          if ("layout-ldltr/fragment_receipt_new_cart_0".equals(tag)) {
            return new FragmentReceiptNewCartBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_receipt_new_cart_0".equals(tag)) {
            return new FragmentReceiptNewCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_receipt_new_cart is invalid. Received: " + tag);
        }
        case 91: {
          if ("layout/fragment_replies_0".equals(tag)) {
            return new FragmentRepliesBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_replies_0".equals(tag)) {
            return new FragmentRepliesBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_replies is invalid. Received: " + tag);
        }
        case 92: {
          if ("layout-ldltr/fragment_requests_0".equals(tag)) {
            return new FragmentRequestsBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_requests_0".equals(tag)) {
            return new FragmentRequestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_requests is invalid. Received: " + tag);
        }
        case 93: {
          if ("layout-ldltr/fragment_search_shop_bottom_sheet_0".equals(tag)) {
            return new FragmentSearchShopBottomSheetBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_search_shop_bottom_sheet_0".equals(tag)) {
            return new FragmentSearchShopBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_shop_bottom_sheet is invalid. Received: " + tag);
        }
        case 94: {
          if ("layout-ldltr/fragment_shop_address_0".equals(tag)) {
            return new FragmentShopAddressBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_shop_address_0".equals(tag)) {
            return new FragmentShopAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_address is invalid. Received: " + tag);
        }
        case 95: {
          // fragment_shop_cart here and fragment_shopping_cart under id 100 differ only in the
          // middle of the name. Exact matching keeps them apart, and a tag sent with the other id
          // ends in the exception.
          if ("layout/fragment_shop_cart_0".equals(tag)) {
            return new FragmentShopCartBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_shop_cart_0".equals(tag)) {
            return new FragmentShopCartBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_cart is invalid. Received: " + tag);
        }
        case 96: {
          if ("layout/fragment_shop_category_0".equals(tag)) {
            return new FragmentShopCategoryBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_shop_category_0".equals(tag)) {
            return new FragmentShopCategoryBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_category is invalid. Received: " + tag);
        }
        case 97: {
          if ("layout/fragment_shop_details_product_0".equals(tag)) {
            return new FragmentShopDetailsProductBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_shop_details_product_0".equals(tag)) {
            return new FragmentShopDetailsProductBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_details_product is invalid. Received: " + tag);
        }
        case 98: {
          if ("layout/fragment_shop_products_0".equals(tag)) {
            return new FragmentShopProductsBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_shop_products_0".equals(tag)) {
            return new FragmentShopProductsBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_products is invalid. Received: " + tag);
        }
        case 99: {
          if ("layout/fragment_shop_sub_category_0".equals(tag)) {
            return new FragmentShopSubCategoryBindingImpl(component, view);
          }
          if ("layout-ldltr/fragment_shop_sub_category_0".equals(tag)) {
            return new FragmentShopSubCategoryBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_sub_category is invalid. Received: " + tag);
        }
        // This is the highest id handled in this method. A layout with an id above 100 gets no
        // case here, so the call returns null with no error.
        case 100: {
          // As in every case, only two tags are accepted, one per resource folder. A third variant
          // of this layout would need its own comparison and class, or it would throw.
          if ("layout-ldltr/fragment_shopping_cart_0".equals(tag)) {
            return new FragmentShoppingCartBindingLdltrImpl(component, view);
          }
          if ("layout/fragment_shopping_cart_0".equals(tag)) {
            return new FragmentShoppingCartBindingImpl(component, view);
          }
          // For a failing call the message shows exactly what was received. For example, a tag of
          // "layout/fragment_shopping_cart_1" produces "The tag for fragment_shopping_cart is
          // invalid. Received: layout/fragment_shopping_cart_1".
          throw new IllegalArgumentException("The tag for fragment_shopping_cart is invalid. Received: " + tag);
        }
    }
    // Ids outside 51 through 100 fall through the switch and return null, not an exception. A
    // caller must read null as "not handled here" and must not dereference it. Only a known id
    // with an unmatched tag throws.
    return null;
  }
}
