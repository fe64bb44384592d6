package org.welvoria.school;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welvoria.school.databinding.AccessGroupsItemViewBindingImpl;
import org.welvoria.school.databinding.AccessGroupsItemViewBindingLdltrImpl;
import org.welvoria.school.databinding.ActivityEpubReaderBindingImpl;
import org.welvoria.school.databinding.ActivityEpubReaderBindingLdltrImpl;
import org.welvoria.school.databinding.ActivityGoogleSignInBindingImpl;
import org.welvoria.school.databinding.ActivityGoogleSignInBindingLdltrImpl;
import org.welvoria.school.databinding.ActivityLockScreenBindingImpl;
import org.welvoria.school.databinding.ActivityLockScreenBindingLdltrImpl;
import org.welvoria.school.databinding.ActivityLoginMotionBindingImpl;
import org.welvoria.school.databinding.ActivityLoginMotionBindingLdltrImpl;
import org.welvoria.school.databinding.ActivityMainBindingImpl;
import org.welvoria.school.databinding.ActivityMainBindingLdltrImpl;
import org.welvoria.school.databinding.ActivitySplashBindingImpl;
import org.welvoria.school.databinding.ActivitySplashBindingLdltrImpl;
import org.welvoria.school.databinding.ActivityTestBindingImpl;
import org.welvoria.school.databinding.ActivityWebRtcCallBindingImpl;
import org.welvoria.school.databinding.ActivityWebRtcCallBindingLdltrImpl;
import org.welvoria.school.databinding.AllMemberItemViewBindingImpl;
import org.welvoria.school.databinding.AllMemberItemViewBindingLdltrImpl;
import org.welvoria.school.databinding.AttachFormElementLayoutBindingImpl;
import org.welvoria.school.databinding.AttachFormElementLayoutBindingLdltrImpl;
import org.welvoria.school.databinding.BmrExerciseSearchResultItemViewBindingImpl;
import org.welvoria.school.databinding.BmrExerciseSearchResultItemViewBindingLdltrImpl;
import org.welvoria.school.databinding.BmrFoodSearchResultItemViewBindingImpl;
import org.welvoria.school.databinding.BmrFoodSearchResultItemViewBindingLdltrImpl;
import org.welvoria.school.databinding.BmrSelectExerciseItemviewBindingImpl;
import org.welvoria.school.databinding.BmrSelectExerciseItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.BmrSelectFoodItemviewBindingImpl;
import org.welvoria.school.databinding.BmrSelectFoodItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.BmrstudentexerciseItemviewBindingImpl;
import org.welvoria.school.databinding.BmrstudentexerciseItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.BmrstudentfoodprogramItemviewBindingImpl;
import org.welvoria.school.databinding.BmrstudentfoodprogramItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.ChatActionBarBindingImpl;
import org.welvoria.school.databinding.ChatActionBarBindingLdltrImpl;
import org.welvoria.school.databinding.ChatCallElementBindingImpl;
import org.welvoria.school.databinding.ChatCallElementBindingLdltrImpl;
import org.welvoria.school.databinding.ChatElementDateMarkBindingImpl;
import org.welvoria.school.databinding.ChatElementDateMarkBindingLdltrImpl;
import org.welvoria.school.databinding.ContentDetailsProductBindingImpl;
import org.welvoria.school.databinding.ContentDetailsProductBindingLdltrImpl;
import org.welvoria.school.databinding.CustomToastMainViewBindingImpl;
import org.welvoria.school.databinding.CustomToastMainViewBindingLdltrImpl;
import org.welvoria.school.databinding.DeviderDrawerBindingImpl;
import org.welvoria.school.databinding.DeviderDrawerBindingLdltrImpl;
import org.welvoria.school.databinding.DialogChatMembersBindingImpl;
import org.welvoria.school.databinding.DialogChatMembersBindingLdltrImpl;
import org.welvoria.school.databinding.DialogFileTypeBindingImpl;
import org.welvoria.school.databinding.DialogFileTypeBindingLdltrImpl;
import org.welvoria.school.databinding.DialogOnlineMembersBindingImpl;
import org.welvoria.school.databinding.DialogOnlineMembersBindingLdltrImpl;
import org.welvoria.school.databinding.DialogRatingBindingImpl;
import org.welvoria.school.databinding.DialogRatingBindingLdltrImpl;
import org.welvoria.school.databinding.DialogSearchSelectBindingImpl;
import org.welvoria.school.databinding.DialogSearchSelectBindingLdltrImpl;
import org.welvoria.school.databinding.DialogTimePickerBindingImpl;
import org.welvoria.school.databinding.DialogTimePickerBindingLdltrImpl;
import org.welvoria.school.databinding.DialogTimePickerBindingLdltrV21Impl;
import org.welvoria.school.databinding.DialogTimePickerBindingV21Impl;
import org.welvoria.school.databinding.DialogZoomImgBindingImpl;
import org.welvoria.school.databinding.DialogZoomImgBindingLdltrImpl;
import org.welvoria.school.databinding.DialogeMemberSearchBindingImpl;
import org.welvoria.school.databinding.DialogeMemberSearchBindingLdltrImpl;
import org.welvoria.school.databinding.DietplanItemviewBindingImpl;
import org.welvoria.school.databinding.DietplanItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.ExerciseplanItemviewBindingImpl;
import org.welvoria.school.databinding.ExerciseplanItemviewBindingLdltrImpl;
import org.welvoria.school.databinding.ExoPlayerControlViewBindingImpl;
import org.welvoria.school.databinding.ExoPlayerControlViewBindingLdltrImpl;
import org.welvoria.school.databinding.FileToSendRowBindingImpl;
import org.welvoria.school.databinding.FileToSendRowBindingLdltrImpl;
import org.welvoria.school.databinding.FormBooleanElementBindingImpl;
import org.welvoria.school.databinding.FormBooleanElementBindingLdltrImpl;
import org.welvoria.school.databinding.FormFileInputLayoutBindingImpl;
import org.welvoria.school.databinding.FormFileInputLayoutBindingLdltrImpl;
import org.welvoria.school.databinding.FormLabelElementLayoutBindingImpl;
import org.welvoria.school.databinding.FormLabelElementLayoutBindingLdltrImpl;
import org.welvoria.school.databinding.FormTextAreaInputElementBindingImpl;
import org.welvoria.school.databinding.FormTextAreaInputElementBindingLdltrImpl;
import org.welvoria.school.databinding.FormTextInputLayoutBindingImpl;
import org.welvoria.school.databinding.FormTextInputLayoutBindingLdltrImpl;
import org.welvoria.school.databinding.FragBmrAddExerciseDialogBindingImpl;
import org.welvoria.school.databinding.FragBmrAddExerciseDialogBindingLdltrImpl;
import org.welvoria.school.databinding.FragBmrAddFoodDialogBindingImpl;
import org.welvoria.school.databinding.FragBmrAddFoodDialogBindingLdltrImpl;
import org.welvoria.school.databinding.FragBmrSelectExerciseListBindingImpl;
import org.welvoria.school.databinding.FragBmrSelectExerciseListBindingLdltrImpl;
import org.welvoria.school.databinding.FragBmrSelectFoodListBindingImpl;
import org.welvoria.school.databinding.FragBmrSelectFoodListBindingLdltrImpl;
import org.welvoria.school.databinding.FragBmraddexerciseBindingImpl;
import org.welvoria.school.databinding.FragBmraddexerciseBindingLdltrImpl;
import org.welvoria.school.databinding.FragBmraddfoodBindingImpl;
import org.welvoria.school.databinding.FragBmraddfoodBindingLdltrImpl;
import org.welvoria.school.databinding.FragBmrstudentexerciseBindingImpl;
import org.welvoria.school.databinding.FragBmrstudentexerciseBindingLdltrImpl;
import org.welvoria.school.databinding.FragBmrstudentfoodBindingImpl;
import org.welvoria.school.databinding.FragBmrstudentfoodBindingLdltrImpl;
import org.welvoria.school.databinding.FragBottomNavigationBindingImpl;
import org.welvoria.school.databinding.FragBottomNavigationBindingLdltrImpl;
import org.welvoria.school.databinding.FragFilePickerBindingImpl;
import org.welvoria.school.databinding.FragFilePickerBindingLdltrImpl;

/**
 * Turns a layout id plus the tag found on an inflated view into a binding of the class generated
 * for that layout and resource directory. Every call constructs a new binding with nothing cached,
 * so two calls with the same view yield two distinct instances.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps the layout tags for internal ids 1 to 50 to their generated binding classes;
  // any other id yields null.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The id picks the layout, and the tag then picks the resource-directory variant of that
    // layout. An id from 1 to 50 paired with another layout's tag never reaches that layout's
    // case. It throws with this id's layout name in the message instead.
    switch(internalId) {

        // Every case has the same shape: compare the tag against each known variant string, build
        // the matching class, and otherwise throw. The literal sits on the left of equals, so a
        // null tag fails each test and reaches the throw instead of raising a NullPointerException
        // here. The message then reads "Received: null". A tag that is not a String also fails
        // every test and is rejected the same way.
        case  1: {
          // The "_0" suffix is part of the expected literal. A tag without it, or with a different
          // suffix, does not match and is rejected by the throw below.
          if ("layout/access_groups_item_view_0".equals(tag)) {
            return new AccessGroupsItemViewBindingImpl(component, view);
          }
          // The "layout-ldltr/" prefix marks the variant from that resource directory, which has
          // its own generated class. Both classes receive the same component and view arguments.
          if ("layout-ldltr/access_groups_item_view_0".equals(tag)) {
            return new AccessGroupsItemViewBindingLdltrImpl(component, view);
          }
          // Reaching here means the id belongs to this switch but the tag matches none of its
          // variants. Throwing instead of returning null lets callers tell a bad tag apart from an
          // id outside 1 to 50.
          throw new IllegalArgumentException("The tag for access_groups_item_view is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_epub_reader_0".equals(tag)) {
            return new ActivityEpubReaderBindingImpl(component, view);
          }
          if ("layout-ldltr/activity_epub_reader_0".equals(tag)) {
            return new ActivityEpubReaderBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epub_reader is invalid. Received: " + tag);
        }
        // Here the variants are checked in the reverse order from case 1. Each test is an exact
        // string match and each string appears only once, so at most one branch can succeed. The
        // order of the checks therefore never changes the result.
        case  3: {
          if ("layout-ldltr/activity_google_sign_in_0".equals(tag)) {
            return new ActivityGoogleSignInBindingLdltrImpl(component, view);
          }
          if ("layout/activity_google_sign_in_0".equals(tag)) {
            return new ActivityGoogleSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_sign_in is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_lock_screen_0".equals(tag)) {
            return new ActivityLockScreenBindingImpl(component, view);
          }
          if ("layout-ldltr/activity_lock_screen_0".equals(tag)) {
            return new ActivityLockScreenBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_login_motion_0".equals(tag)) {
            return new ActivityLoginMotionBindingImpl(component, view);
          }
          if ("layout-ldltr/activity_login_motion_0".equals(tag)) {
            return new ActivityLoginMotionBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_motion is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          if ("layout-ldltr/activity_main_0".equals(tag)) {
            return new ActivityMainBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout-ldltr/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingLdltrImpl(component, view);
          }
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Only the plain "layout/" variant exists for activity_test. A "layout-ldltr/" tag for
        // this id throws below and does not fall back to ActivityTestBindingImpl.
        case  8: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout-ldltr/activity_web_rtc_call_0".equals(tag)) {
            return new ActivityWebRtcCallBindingLdltrImpl(component, view);
          }
          if ("layout/activity_web_rtc_call_0".equals(tag)) {
            return new ActivityWebRtcCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_rtc_call is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout-ldltr/all_member_item_view_0".equals(tag)) {
            return new AllMemberItemViewBindingLdltrImpl(component, view);
          }
          if ("layout/all_member_item_view_0".equals(tag)) {
            return new AllMemberItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_member_item_view is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout-ldltr/attach_form_element_layout_0".equals(tag)) {
            return new AttachFormElementLayoutBindingLdltrImpl(component, view);
          }
          if ("layout/attach_form_element_layout_0".equals(tag)) {
            return new AttachFormElementLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for attach_form_element_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/bmr_exercise_search_result_item_view_0".equals(tag)) {
            return new BmrExerciseSearchResultItemViewBindingImpl(component, view);
          }
          if ("layout-ldltr/bmr_exercise_search_result_item_view_0".equals(tag)) {
            return new BmrExerciseSearchResultItemViewBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bmr_exercise_search_result_item_view is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout-ldltr/bmr_food_search_result_item_view_0".equals(tag)) {
            return new BmrFoodSearchResultItemViewBindingLdltrImpl(component, view);
          }
          if ("layout/bmr_food_search_result_item_view_0".equals(tag)) {
            return new BmrFoodSearchResultItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bmr_food_search_result_item_view is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/bmr_select_exercise_itemview_0".equals(tag)) {
            return new BmrSelectExerciseItemviewBindingImpl(component, view);
          }
          if ("layout-ldltr/bmr_select_exercise_itemview_0".equals(tag)) {
            return new BmrSelectExerciseItemviewBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bmr_select_exercise_itemview is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/bmr_select_food_itemview_0".equals(tag)) {
            return new BmrSelectFoodItemviewBindingImpl(component, view);
          }
          if ("layout-ldltr/bmr_select_food_itemview_0".equals(tag)) {
            return new BmrSelectFoodItemviewBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bmr_select_food_itemview is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout-ldltr/bmrstudentexercise_itemview_0".equals(tag)) {
            return new BmrstudentexerciseItemviewBindingLdltrImpl(component, view);
          }
          if ("layout/bmrstudentexercise_itemview_0".equals(tag)) {
            return new BmrstudentexerciseItemviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bmrstudentexercise_itemview is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/bmrstudentfoodprogram_itemview_0".equals(tag)) {
            return new BmrstudentfoodprogramItemviewBindingImpl(component, view);
          }
          if ("layout-ldltr/bmrstudentfoodprogram_itemview_0".equals(tag)) {
            return new BmrstudentfoodprogramItemviewBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bmrstudentfoodprogram_itemview is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout-ldltr/chat_action_bar_0".equals(tag)) {
            return new ChatActionBarBindingLdltrImpl(component, view);
          }
          if ("layout/chat_action_bar_0".equals(tag)) {
            return new ChatActionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_action_bar is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/chat_call_element_0".equals(tag)) {
            return new ChatCallElementBindingImpl(component, view);
          }
          if ("layout-ldltr/chat_call_element_0".equals(tag)) {
            return new ChatCallElementBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_call_element is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/chat_element_date_mark_0".equals(tag)) {
            return new ChatElementDateMarkBindingImpl(component, view);
          }
          if ("layout-ldltr/chat_element_date_mark_0".equals(tag)) {
            return new ChatElementDateMarkBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_element_date_mark is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/content_details_product_0".equals(tag)) {
            return new ContentDetailsProductBindingImpl(component, view);
          }
          if ("layout-ldltr/content_details_product_0".equals(tag)) {
            return new ContentDetailsProductBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_details_product is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/custom_toast_main_view_0".equals(tag)) {
            return new CustomToastMainViewBindingImpl(component, view);
          }
          if ("layout-ldltr/custom_toast_main_view_0".equals(tag)) {
            return new CustomToastMainViewBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toast_main_view is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout-ldltr/devider_drawer_0".equals(tag)) {
            return new DeviderDrawerBindingLdltrImpl(component, view);
          }
          if ("layout/devider_drawer_0".equals(tag)) {
            return new DeviderDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for devider_drawer is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/dialog_chat_members_0".equals(tag)) {
            return new DialogChatMembersBindingImpl(component, view);
          }
          if ("layout-ldltr/dialog_chat_members_0".equals(tag)) {
            return new DialogChatMembersBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_members is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout-ldltr/dialog_file_type_0".equals(tag)) {
            return new DialogFileTypeBindingLdltrImpl(component, view);
          }
          if ("layout/dialog_file_type_0".equals(tag)) {
            return new DialogFileTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_type is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout-ldltr/dialog_online_members_0".equals(tag)) {
            return new DialogOnlineMembersBindingLdltrImpl(component, view);
          }
          if ("layout/dialog_online_members_0".equals(tag)) {
            return new DialogOnlineMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_online_members is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout-ldltr/dialog_rating_0".equals(tag)) {
            return new DialogRatingBindingLdltrImpl(component, view);
          }
          if ("layout/dialog_rating_0".equals(tag)) {
            return new DialogRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout-ldltr/dialog_search_select_0".equals(tag)) {
            return new DialogSearchSelectBindingLdltrImpl(component, view);
          }
          if ("layout/dialog_search_select_0".equals(tag)) {
            return new DialogSearchSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_search_select is invalid. Received: " + tag);
        }
        // dialog_time_picker has four variants, two of them with a "-v21" qualifier, and each has
        // its own class. Matching is exact, not by prefix. "layout-ldltr-v21/dialog_time_picker_0"
        // is caught only by its own test and never by the "layout-ldltr/" one. Dropping a branch
        // therefore makes that tag throw instead of falling back to a near variant.
        case  29: {
          if ("layout-v21/dialog_time_picker_0".equals(tag)) {
            return new DialogTimePickerBindingV21Impl(component, view);
          }
          if ("layout-ldltr-v21/dialog_time_picker_0".equals(tag)) {
            return new DialogTimePickerBindingLdltrV21Impl(component, view);
          }
          if ("layout-ldltr/dialog_time_picker_0".equals(tag)) {
            return new DialogTimePickerBindingLdltrImpl(component, view);
          }
          if ("layout/dialog_time_picker_0".equals(tag)) {
            return new DialogTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_picker is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/dialog_zoom_img_0".equals(tag)) {
            return new DialogZoomImgBindingImpl(component, view);
          }
          if ("layout-ldltr/dialog_zoom_img_0".equals(tag)) {
            return new DialogZoomImgBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_zoom_img is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/dialoge_member_search_0".equals(tag)) {
            return new DialogeMemberSearchBindingImpl(component, view);
          }
          if ("layout-ldltr/dialoge_member_search_0".equals(tag)) {
            return new DialogeMemberSearchBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialoge_member_search is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/dietplan_itemview_0".equals(tag)) {
            return new DietplanItemviewBindingImpl(component, view);
          }
          if ("layout-ldltr/dietplan_itemview_0".equals(tag)) {
            return new DietplanItemviewBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dietplan_itemview is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/exerciseplan_itemview_0".equals(tag)) {
            return new ExerciseplanItemviewBindingImpl(component, view);
          }
          if ("layout-ldltr/exerciseplan_itemview_0".equals(tag)) {
            return new ExerciseplanItemviewBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exerciseplan_itemview is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout-ldltr/exo_player_control_view_0".equals(tag)) {
            return new ExoPlayerControlViewBindingLdltrImpl(component, view);
          }
          if ("layout/exo_player_control_view_0".equals(tag)) {
            return new ExoPlayerControlViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exo_player_control_view is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/file_to_send_row_0".equals(tag)) {
            return new FileToSendRowBindingImpl(component, view);
          }
          if ("layout-ldltr/file_to_send_row_0".equals(tag)) {
            return new FileToSendRowBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_to_send_row is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout-ldltr/form_boolean_element_0".equals(tag)) {
            return new FormBooleanElementBindingLdltrImpl(component, view);
          }
          if ("layout/form_boolean_element_0".equals(tag)) {
            return new FormBooleanElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_boolean_element is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/form_file_input_layout_0".equals(tag)) {
            return new FormFileInputLayoutBindingImpl(component, view);
          }
          if ("layout-ldltr/form_file_input_layout_0".equals(tag)) {
            return new FormFileInputLayoutBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_file_input_layout is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/form_label_element_layout_0".equals(tag)) {
            return new FormLabelElementLayoutBindingImpl(component, view);
          }
          if ("layout-ldltr/form_label_element_layout_0".equals(tag)) {
            return new FormLabelElementLayoutBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_label_element_layout is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout-ldltr/form_text_area_input_element_0".equals(tag)) {
            return new FormTextAreaInputElementBindingLdltrImpl(component, view);
          }
          if ("layout/form_text_area_input_element_0".equals(tag)) {
            return new FormTextAreaInputElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_text_area_input_element is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout-ldltr/form_text_input_layout_0".equals(tag)) {
            return new FormTextInputLayoutBindingLdltrImpl(component, view);
          }
          if ("layout/form_text_input_layout_0".equals(tag)) {
            return new FormTextInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_text_input_layout is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/frag_bmr_add_exercise_dialog_0".equals(tag)) {
            return new FragBmrAddExerciseDialogBindingImpl(component, view);
          }
          if ("layout-ldltr/frag_bmr_add_exercise_dialog_0".equals(tag)) {
            return new FragBmrAddExerciseDialogBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_bmr_add_exercise_dialog is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout-ldltr/frag_bmr_add_food_dialog_0".equals(tag)) {
            return new FragBmrAddFoodDialogBindingLdltrImpl(component, view);
          }
          if ("layout/frag_bmr_add_food_dialog_0".equals(tag)) {
            return new FragBmrAddFoodDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_bmr_add_food_dialog is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/frag_bmr_select_exercise_list_0".equals(tag)) {
            return new FragBmrSelectExerciseListBindingImpl(component, view);
          }
          if ("layout-ldltr/frag_bmr_select_exercise_list_0".equals(tag)) {
            return new FragBmrSelectExerciseListBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_bmr_select_exercise_list is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/frag_bmr_select_food_list_0".equals(tag)) {
            return new FragBmrSelectFoodListBindingImpl(component, view);
          }
          if ("layout-ldltr/frag_bmr_select_food_list_0".equals(tag)) {
            return new FragBmrSelectFoodListBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_bmr_select_food_list is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout-ldltr/frag_bmraddexercise_0".equals(tag)) {
            return new FragBmraddexerciseBindingLdltrImpl(component, view);
          }
          if ("layout/frag_bmraddexercise_0".equals(tag)) {
            return new FragBmraddexerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_bmraddexercise is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/frag_bmraddfood_0".equals(tag)) {
            return new FragBmraddfoodBindingImpl(component, view);
          }
          if ("layout-ldltr/frag_bmraddfood_0".equals(tag)) {
            return new FragBmraddfoodBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_bmraddfood is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/frag_bmrstudentexercise_0".equals(tag)) {
            return new FragBmrstudentexerciseBindingImpl(component, view);
          }
          if ("layout-ldltr/frag_bmrstudentexercise_0".equals(tag)) {
            return new FragBmrstudentexerciseBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_bmrstudentexercise is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/frag_bmrstudentfood_0".equals(tag)) {
            return new FragBmrstudentfoodBindingImpl(component, view);
          }
          if ("layout-ldltr/frag_bmrstudentfood_0".equals(tag)) {
            return new FragBmrstudentfoodBindingLdltrImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_bmrstudentfood is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout-ldltr/frag_bottom_navigation_0".equals(tag)) {
            return new FragBottomNavigationBindingLdltrImpl(component, view);
          }
          if ("layout/frag_bottom_navigation_0".equals(tag)) {
            return new FragBottomNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_bottom_navigation is invalid. Received: " + tag);
        }
        // Case 50 is the highest id handled here. Ids run without gaps from 1, and the case
        // numbers follow the alphabetical order of the layout names, from access_groups_item_view
        // to frag_file_picker. A new case needs an id not already used in this switch, since Java
        // rejects duplicate case labels at compile time.
        case  50: {
          if ("layout-ldltr/frag_file_picker_0".equals(tag)) {
            return new FragFilePickerBindingLdltrImpl(component, view);
          }
          if ("layout/frag_file_picker_0".equals(tag)) {
            return new FragFilePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_file_picker is invalid. Received: " + tag);
        }
    }
    // Ids 0, negative values and anything above 50 land here without the tag being examined. For
    // them even a null or malformed tag produces no exception, only null.
    return null;
  }

}
