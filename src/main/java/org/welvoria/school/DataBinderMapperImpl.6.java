package org.welvoria.school;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Holds the table that turns a layout key string into a layout resource id. The keys name the
 * resource folder a layout came from, not just the layout, so one layout can sit under several
 * keys. Every value here is an R.layout constant. A key that is absent gives null rather than an
 * id, and any caller that unboxes the result to int has to check for null first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout resource names, with their configuration qualifiers, to layout resource ids.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 536 is above the 500 entries added below. HashMap rounds 536 up to a table
     * of 1024 buckets and, with the default load factor of 0.75, first resizes only past 768
     * entries, so filling it never triggers a rehash. If entries are added beyond 768, the map
     * still works but resizes once while being filled. The map is a plain HashMap with no locking.
     * Any write made after it has been handed to readers on other threads needs outside
     * synchronization.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(536);

    /**
     * Only adds entries and never removes or checks any. Each key is a string literal and each
     * value a constant, so a second call writes the same pairs again and leaves the map as it was.
     * If the same key were put twice with different ids, the later put would silently win. Keys
     * are matched as exact, case-sensitive strings. A lookup has to use the same folder prefix,
     * slash, layout name and "_0" suffix spelled here, with no trimming or normalising.
     */
    private static void internalPopulateLayoutIdLookup0() {
      // Every key follows the form "<resource folder>/<layout name>_0". Here that is folder
      // "layout", name "access_groups_item_view", then "_0". The value is the single resource id
      // of that layout, whichever folder the key names.
      sKeys.put("layout/access_groups_item_view_0", R.layout.access_groups_item_view);
      // "-ldltr" is the Android resource qualifier for left-to-right layout direction. A layout
      // copied into that folder keeps the same R.layout id as the default one. Its key still
      // differs by folder, so each folder variant needs its own entry pointing at the same id.
      // Dropping this line would leave the left-to-right variant of this layout without a match
      // while the default one still resolved.
      sKeys.put("layout-ldltr/access_groups_item_view_0", R.layout.access_groups_item_view);
      sKeys.put("layout/activity_epub_reader_0", R.layout.activity_epub_reader);
      sKeys.put("layout-ldltr/activity_epub_reader_0", R.layout.activity_epub_reader);
      // Within each pair, the order of the default and "-ldltr" entries varies from layout to
      // layout. A HashMap keeps no insertion order, so which line comes first has no effect on
      // lookups.
      sKeys.put("layout-ldltr/activity_google_sign_in_0", R.layout.activity_google_sign_in);
      sKeys.put("layout/activity_google_sign_in_0", R.layout.activity_google_sign_in);
      sKeys.put("layout/activity_lock_screen_0", R.layout.activity_lock_screen);
      sKeys.put("layout-ldltr/activity_lock_screen_0", R.layout.activity_lock_screen);
      sKeys.put("layout/activity_login_motion_0", R.layout.activity_login_motion);
      sKeys.put("layout-ldltr/activity_login_motion_0", R.layout.activity_login_motion);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-ldltr/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-ldltr/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      // This layout has only a default-folder key. A key for it with the "layout-ldltr/" prefix
      // finds nothing and returns null.
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout-ldltr/activity_web_rtc_call_0", R.layout.activity_web_rtc_call);
      sKeys.put("layout/activity_web_rtc_call_0", R.layout.activity_web_rtc_call);
      sKeys.put("layout-ldltr/all_member_item_view_0", R.layout.all_member_item_view);
      sKeys.put("layout/all_member_item_view_0", R.layout.all_member_item_view);
      sKeys.put("layout-ldltr/attach_form_element_layout_0", R.layout.attach_form_element_layout);
      sKeys.put("layout/attach_form_element_layout_0", R.layout.attach_form_element_layout);
      sKeys.put("layout/bmr_exercise_search_result_item_view_0", R.layout.bmr_exercise_search_result_item_view);
      sKeys.put("layout-ldltr/bmr_exercise_search_result_item_view_0", R.layout.bmr_exercise_search_result_item_view);
      sKeys.put("layout-ldltr/bmr_food_search_result_item_view_0", R.layout.bmr_food_search_result_item_view);
      sKeys.put("layout/bmr_food_search_result_item_view_0", R.layout.bmr_food_search_result_item_view);
      sKeys.put("layout/bmr_select_exercise_itemview_0", R.layout.bmr_select_exercise_itemview);
      sKeys.put("layout-ldltr/bmr_select_exercise_itemview_0", R.layout.bmr_select_exercise_itemview);
      sKeys.put("layout/bmr_select_food_itemview_0", R.layout.bmr_select_food_itemview);
      sKeys.put("layout-ldltr/bmr_select_food_itemview_0", R.layout.bmr_select_food_itemview);
      sKeys.put("layout-ldltr/bmrstudentexercise_itemview_0", R.layout.bmrstudentexercise_itemview);
      sKeys.put("layout/bmrstudentexercise_itemview_0", R.layout.bmrstudentexercise_itemview);
      sKeys.put("layout/bmrstudentfoodprogram_itemview_0", R.layout.bmrstudentfoodprogram_itemview);
      sKeys.put("layout-ldltr/bmrstudentfoodprogram_itemview_0", R.layout.bmrstudentfoodprogram_itemview);
      sKeys.put("layout-ldltr/chat_action_bar_0", R.layout.chat_action_bar);
      sKeys.put("layout/chat_action_bar_0", R.layout.chat_action_bar);
      sKeys.put("layout/chat_call_element_0", R.layout.chat_call_element);
      sKeys.put("layout-ldltr/chat_call_element_0", R.layout.chat_call_element);
      sKeys.put("layout/chat_element_date_mark_0", R.layout.chat_element_date_mark);
      sKeys.put("layout-ldltr/chat_element_date_mark_0", R.layout.chat_element_date_mark);
      sKeys.put("layout/content_details_product_0", R.layout.content_details_product);
      sKeys.put("layout-ldltr/content_details_product_0", R.layout.content_details_product);
      sKeys.put("layout/custom_toast_main_view_0", R.layout.custom_toast_main_view);
      sKeys.put("layout-ldltr/custom_toast_main_view_0", R.layout.custom_toast_main_view);
      sKeys.put("layout-ldltr/devider_drawer_0", R.layout.devider_drawer);
      sKeys.put("layout/devider_drawer_0", R.layout.devider_drawer);
      sKeys.put("layout/dialog_chat_members_0", R.layout.dialog_chat_members);
      sKeys.put("layout-ldltr/dialog_chat_members_0", R.layout.dialog_chat_members);
      sKeys.put("layout-ldltr/dialog_file_type_0", R.layout.dialog_file_type);
      sKeys.put("layout/dialog_file_type_0", R.layout.dialog_file_type);
      sKeys.put("layout-ldltr/dialog_online_members_0", R.layout.dialog_online_members);
      sKeys.put("layout/dialog_online_members_0", R.layout.dialog_online_members);
      sKeys.put("layout-ldltr/dialog_rating_0", R.layout.dialog_rating);
      sKeys.put("layout/dialog_rating_0", R.layout.dialog_rating);
      sKeys.put("layout-ldltr/dialog_search_select_0", R.layout.dialog_search_select);
      sKeys.put("layout/dialog_search_select_0", R.layout.dialog_search_select);
      // This layout is listed under four folders: "layout-v21", "layout-ldltr-v21", "layout-ldltr"
      // and "layout". When qualifiers are combined, the folder name puts them in a fixed order,
      // layout direction before API level, as in "layout-ldltr-v21". A key written as
      // "layout-v21-ldltr" would never match. All four keys map to the same id.
      sKeys.put("layout-v21/dialog_time_picker_0", R.layout.dialog_time_picker);
      // Combined qualifier folder. The key text must match the folder name exactly, with "ldltr"
      // ahead of "v21".
      sKeys.put("layout-ldltr-v21/dialog_time_picker_0", R.layout.dialog_time_picker);
      sKeys.put("layout-ldltr/dialog_time_picker_0", R.layout.dialog_time_picker);
      sKeys.put("layout/dialog_time_picker_0", R.layout.dialog_time_picker);
      sKeys.put("layout/dialog_zoom_img_0", R.layout.dialog_zoom_img);
      sKeys.put("layout-ldltr/dialog_zoom_img_0", R.layout.dialog_zoom_img);
      sKeys.put("layout/dialoge_member_search_0", R.layout.dialoge_member_search);
      sKeys.put("layout-ldltr/dialoge_member_search_0", R.layout.dialoge_member_search);
      sKeys.put("layout/dietplan_itemview_0", R.layout.dietplan_itemview);
      sKeys.put("layout-ldltr/dietplan_itemview_0", R.layout.dietplan_itemview);
      sKeys.put("layout/exerciseplan_itemview_0", R.layout.exerciseplan_itemview);
      sKeys.put("layout-ldltr/exerciseplan_itemview_0", R.layout.exerciseplan_itemview);
      sKeys.put("layout-ldltr/exo_player_control_view_0", R.layout.exo_player_control_view);
      sKeys.put("layout/exo_player_control_view_0", R.layout.exo_player_control_view);
      sKeys.put("layout/file_to_send_row_0", R.layout.file_to_send_row);
      sKeys.put("layout-ldltr/file_to_send_row_0", R.layout.file_to_send_row);
      sKeys.put("layout-ldltr/form_boolean_element_0", R.layout.form_boolean_element);
      sKeys.put("layout/form_boolean_element_0", R.layout.form_boolean_element);
      sKeys.put("layout/form_file_input_layout_0", R.layout.form_file_input_layout);
      sKeys.put("layout-ldltr/form_file_input_layout_0", R.layout.form_file_input_layout);
      sKeys.put("layout/form_label_element_layout_0", R.layout.form_label_element_layout);
      sKeys.put("layout-ldltr/form_label_element_layout_0", R.layout.form_label_element_layout);
      sKeys.put("layout-ldltr/form_text_area_input_element_0", R.layout.form_text_area_input_element);
      sKeys.put("layout/form_text_area_input_element_0", R.layout.form_text_area_input_element);
      sKeys.put("layout-ldltr/form_text_input_layout_0", R.layout.form_text_input_layout);
      sKeys.put("layout/form_text_input_layout_0", R.layout.form_text_input_layout);
      sKeys.put("layout/frag_bmr_add_exercise_dialog_0", R.layout.frag_bmr_add_exercise_dialog);
      sKeys.put("layout-ldltr/frag_bmr_add_exercise_dialog_0", R.layout.frag_bmr_add_exercise_dialog);
      sKeys.put("layout-ldltr/frag_bmr_add_food_dialog_0", R.layout.frag_bmr_add_food_dialog);
      sKeys.put("layout/frag_bmr_add_food_dialog_0", R.layout.frag_bmr_add_food_dialog);
      sKeys.put("layout/frag_bmr_select_exercise_list_0", R.layout.frag_bmr_select_exercise_list);
      sKeys.put("layout-ldltr/frag_bmr_select_exercise_list_0", R.layout.frag_bmr_select_exercise_list);
      sKeys.put("layout/frag_bmr_select_food_list_0", R.layout.frag_bmr_select_food_list);
      sKeys.put("layout-ldltr/frag_bmr_select_food_list_0", R.layout.frag_bmr_select_food_list);
      sKeys.put("layout-ldltr/frag_bmraddexercise_0", R.layout.frag_bmraddexercise);
      sKeys.put("layout/frag_bmraddexercise_0", R.layout.frag_bmraddexercise);
      sKeys.put("layout/frag_bmraddfood_0", R.layout.frag_bmraddfood);
      sKeys.put("layout-ldltr/frag_bmraddfood_0", R.layout.frag_bmraddfood);
      sKeys.put("layout/frag_bmrstudentexercise_0", R.layout.frag_bmrstudentexercise);
      sKeys.put("layout-ldltr/frag_bmrstudentexercise_0", R.layout.frag_bmrstudentexercise);
      sKeys.put("layout/frag_bmrstudentfood_0", R.layout.frag_bmrstudentfood);
      sKeys.put("layout-ldltr/frag_bmrstudentfood_0", R.layout.frag_bmrstudentfood);
      sKeys.put("layout-ldltr/frag_bottom_navigation_0", R.layout.frag_bottom_navigation);
      sKeys.put("layout/frag_bottom_navigation_0", R.layout.frag_bottom_navigation);
      sKeys.put("layout-ldltr/frag_file_picker_0", R.layout.frag_file_picker);
      sKeys.put("layout/frag_file_picker_0", R.layout.frag_file_picker);
      sKeys.put("layout/frag_music_player_0", R.layout.frag_music_player);
      sKeys.put("layout-ldltr/frag_music_player_0", R.layout.frag_music_player);
      sKeys.put("layout-ldltr/fragment_add_address_shop_bottom_sheet_0", R.layout.fragment_add_address_shop_bottom_sheet);
      sKeys.put("layout/fragment_add_address_shop_bottom_sheet_0", R.layout.fragment_add_address_shop_bottom_sheet);
      sKeys.put("layout-ldltr/fragment_all_chats_0", R.layout.fragment_all_chats);
      sKeys.put("layout/fragment_all_chats_0", R.layout.fragment_all_chats);
      // The layout name is used exactly as the resource is named. The key must repeat that
      // spelling character for character, or the lookup misses.
      sKeys.put("layout-ldltr/fragment_authentication_lock_more_opetion_0", R.layout.fragment_authentication_lock_more_opetion);
      sKeys.put("layout/fragment_authentication_lock_more_opetion_0", R.layout.fragment_authentication_lock_more_opetion);
      sKeys.put("layout/fragment_bilan_calories_0", R.layout.fragment_bilan_calories);
      sKeys.put("layout-ldltr/fragment_bilan_calories_0", R.layout.fragment_bilan_calories);
      sKeys.put("layout-ldltr/fragment_bmi_0", R.layout.fragment_bmi);
      sKeys.put("layout/fragment_bmi_0", R.layout.fragment_bmi);
      sKeys.put("layout/fragment_bmi_student_0", R.layout.fragment_bmi_student);
      sKeys.put("layout-ldltr/fragment_bmi_student_0", R.layout.fragment_bmi_student);
      sKeys.put("layout/fragment_bmr_0", R.layout.fragment_bmr);
      sKeys.put("layout-ldltr/fragment_bmr_0", R.layout.fragment_bmr);
      sKeys.put("layout/fragment_bmrstudentprogram_0", R.layout.fragment_bmrstudentprogram);
      sKeys.put("layout-ldltr/fragment_bmrstudentprogram_0", R.layout.fragment_bmrstudentprogram);
      sKeys.put("layout-ldltr/fragment_bottom_pay_dialog_0", R.layout.fragment_bottom_pay_dialog);
      sKeys.put("layout/fragment_bottom_pay_dialog_0", R.layout.fragment_bottom_pay_dialog);
      // As above, the key copies the resource name as it stands. Any other spelling of the name
      // would not be found.
      sKeys.put("layout-ldltr/fragment_call_histtory_0", R.layout.fragment_call_histtory);
      sKeys.put("layout/fragment_call_histtory_0", R.layout.fragment_call_histtory);
      sKeys.put("layout/fragment_comments_0", R.layout.fragment_comments);
      sKeys.put("layout-ldltr/fragment_comments_0", R.layout.fragment_comments);
      sKeys.put("layout-ldltr/fragment_consultation_0", R.layout.fragment_consultation);
      sKeys.put("layout/fragment_consultation_0", R.layout.fragment_consultation);
      sKeys.put("layout-ldltr/fragment_dietcreationdialog_0", R.layout.fragment_dietcreationdialog);
      sKeys.put("layout/fragment_dietcreationdialog_0", R.layout.fragment_dietcreationdialog);
      sKeys.put("layout-ldltr/fragment_dietplan_0", R.layout.fragment_dietplan);
      sKeys.put("layout/fragment_dietplan_0", R.layout.fragment_dietplan);
      sKeys.put("layout-ldltr/fragment_discussion_0", R.layout.fragment_discussion);
      sKeys.put("layout/fragment_discussion_0", R.layout.fragment_discussion);
      sKeys.put("layout/fragment_exam_0", R.layout.fragment_exam);
      sKeys.put("layout-ldltr/fragment_exam_0", R.layout.fragment_exam);
      sKeys.put("layout-ldltr/fragment_exercisecreationdialog_0", R.layout.fragment_exercisecreationdialog);
      sKeys.put("layout/fragment_exercisecreationdialog_0", R.layout.fragment_exercisecreationdialog);
      sKeys.put("layout-ldltr/fragment_exerciseplan_0", R.layout.fragment_exerciseplan);
      sKeys.put("layout/fragment_exerciseplan_0", R.layout.fragment_exerciseplan);
      sKeys.put("layout-ldltr/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout-ldltr/fragment_filter_shop_bottom_sheet_0", R.layout.fragment_filter_shop_bottom_sheet);
      sKeys.put("layout/fragment_filter_shop_bottom_sheet_0", R.layout.fragment_filter_shop_bottom_sheet);
      sKeys.put("layout-ldltr/fragment_group_profile_0", R.layout.fragment_group_profile);
      sKeys.put("layout/fragment_group_profile_0", R.layout.fragment_group_profile);
      sKeys.put("layout/fragment_in_person_consultation_0", R.layout.fragment_in_person_consultation);
      sKeys.put("layout-ldltr/fragment_in_person_consultation_0", R.layout.fragment_in_person_consultation);
      sKeys.put("layout/fragment_invitation_0", R.layout.fragment_invitation);
      sKeys.put("layout-ldltr/fragment_invitation_0", R.layout.fragment_invitation);
      sKeys.put("layout-ldltr/fragment_invite_0", R.layout.fragment_invite);
      sKeys.put("layout/fragment_invite_0", R.layout.fragment_invite);
      sKeys.put("layout-ldltr/fragment_invite_code_0", R.layout.fragment_invite_code);
      sKeys.put("layout/fragment_invite_code_0", R.layout.fragment_invite_code);
      sKeys.put("layout/fragment_management_0", R.layout.fragment_management);
      sKeys.put("layout-ldltr/fragment_management_0", R.layout.fragment_management);
      sKeys.put("layout-ldltr/fragment_membership_0", R.layout.fragment_membership);
      sKeys.put("layout/fragment_membership_0", R.layout.fragment_membership);
      sKeys.put("layout/fragment_online_consultation_0", R.layout.fragment_online_consultation);
      sKeys.put("layout-ldltr/fragment_online_consultation_0", R.layout.fragment_online_consultation);
      sKeys.put("layout/fragment_online_gallery_0", R.layout.fragment_online_gallery);
      sKeys.put("layout-ldltr/fragment_online_gallery_0", R.layout.fragment_online_gallery);
      sKeys.put("layout-ldltr/fragment_phone_consultation_0", R.layout.fragment_phone_consultation);
      sKeys.put("layout/fragment_phone_consultation_0", R.layout.fragment_phone_consultation);
      sKeys.put("layout-ldltr/fragment_privacy_0", R.layout.fragment_privacy);
      sKeys.put("layout/fragment_privacy_0", R.layout.fragment_privacy);
      sKeys.put("layout/fragment_product_details_description_0", R.layout.fragment_product_details_description);
      sKeys.put("layout-ldltr/fragment_product_details_description_0", R.layout.fragment_product_details_description);
      sKeys.put("layout-ldltr/fragment_product_details_properties_0", R.layout.fragment_product_details_properties);
      sKeys.put("layout/fragment_product_details_properties_0", R.layout.fragment_product_details_properties);
      sKeys.put("layout-ldltr/fragment_program_0", R.layout.fragment_program);
      sKeys.put("layout/fragment_program_0", R.layout.fragment_program);
      sKeys.put("layout/fragment_program_diets_0", R.layout.fragment_program_diets);
      sKeys.put("layout-ldltr/fragment_program_diets_0", R.layout.fragment_program_diets);
      sKeys.put("layout/fragment_program_exercises_0", R.layout.fragment_program_exercises);
      sKeys.put("layout-ldltr/fragment_program_exercises_0", R.layout.fragment_program_exercises);
      sKeys.put("layout/fragment_programshowdialog_0", R.layout.fragment_programshowdialog);
      sKeys.put("layout-ldltr/fragment_programshowdialog_0", R.layout.fragment_programshowdialog);
      sKeys.put("layout/fragment_receipt_cart_0", R.layout.fragment_receipt_cart);
      sKeys.put("layout-ldltr/fragment_receipt_cart_0", R.layout.fragment_receipt_cart);
      sKeys.put("layout-ldltr/fragment_receipt_new_cart_0", R.layout.fragment_receipt_new_cart);
      sKeys.put("layout/fragment_receipt_new_cart_0", R.layout.fragment_receipt_new_cart);
      sKeys.put("layout/fragment_replies_0", R.layout.fragment_replies);
      sKeys.put("layout-ldltr/fragment_replies_0", R.layout.fragment_replies);
      sKeys.put("layout-ldltr/fragment_requests_0", R.layout.fragment_requests);
      sKeys.put("layout/fragment_requests_0", R.layout.fragment_requests);
      sKeys.put("layout-ldltr/fragment_search_shop_bottom_sheet_0", R.layout.fragment_search_shop_bottom_sheet);
      sKeys.put("layout/fragment_search_shop_bottom_sheet_0", R.layout.fragment_search_shop_bottom_sheet);
      sKeys.put("layout-ldltr/fragment_shop_address_0", R.layout.fragment_shop_address);
      sKeys.put("layout/fragment_shop_address_0", R.layout.fragment_shop_address);
      sKeys.put("layout/fragment_shop_cart_0", R.layout.fragment_shop_cart);
      sKeys.put("layout-ldltr/fragment_shop_cart_0", R.layout.fragment_shop_cart);
      sKeys.put("layout/fragment_shop_category_0", R.layout.fragment_shop_category);
      sKeys.put("layout-ldltr/fragment_shop_category_0", R.layout.fragment_shop_category);
      sKeys.put("layout/fragment_shop_details_product_0", R.layout.fragment_shop_details_product);
      sKeys.put("layout-ldltr/fragment_shop_details_product_0", R.layout.fragment_shop_details_product);
      sKeys.put("layout/fragment_shop_products_0", R.layout.fragment_shop_products);
      sKeys.put("layout-ldltr/fragment_shop_products_0", R.layout.fragment_shop_products);
      sKeys.put("layout/fragment_shop_sub_category_0", R.layout.fragment_shop_sub_category);
      sKeys.put("layout-ldltr/fragment_shop_sub_category_0", R.layout.fragment_shop_sub_category);
      sKeys.put("layout-ldltr/fragment_shopping_cart_0", R.layout.fragment_shopping_cart);
      sKeys.put("layout/fragment_shopping_cart_0", R.layout.fragment_shopping_cart);
      sKeys.put("layout/fragment_studentprofile_0", R.layout.fragment_studentprofile);
      sKeys.put("layout-ldltr/fragment_studentprofile_0", R.layout.fragment_studentprofile);
      sKeys.put("layout/fragment_students_0", R.layout.fragment_students);
      sKeys.put("layout-ldltr/fragment_students_0", R.layout.fragment_students);
      sKeys.put("layout/fragment_survey_0", R.layout.fragment_survey);
      sKeys.put("layout-ldltr/fragment_survey_0", R.layout.fragment_survey);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout-ldltr/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/fragment_wallet_charging_0", R.layout.fragment_wallet_charging);
      sKeys.put("layout-ldltr/fragment_wallet_charging_0", R.layout.fragment_wallet_charging);
      sKeys.put("layout-ldltr/fragment_web_rtc_call_0", R.layout.fragment_web_rtc_call);
      sKeys.put("layout/fragment_web_rtc_call_0", R.layout.fragment_web_rtc_call);
      sKeys.put("layout/fragment_webrtc_0", R.layout.fragment_webrtc);
      sKeys.put("layout-ldltr/fragment_webrtc_0", R.layout.fragment_webrtc);
      sKeys.put("layout/frg_base_intro_0", R.layout.frg_base_intro);
      sKeys.put("layout-ldltr/frg_base_intro_0", R.layout.frg_base_intro);
      sKeys.put("layout/frg_btm_dlg_buy_score_0", R.layout.frg_btm_dlg_buy_score);
      sKeys.put("layout-ldltr/frg_btm_dlg_buy_score_0", R.layout.frg_btm_dlg_buy_score);
      sKeys.put("layout-ldltr/frg_buy_tile_bottom_0", R.layout.frg_buy_tile_bottom);
      sKeys.put("layout/frg_buy_tile_bottom_0", R.layout.frg_buy_tile_bottom);
      sKeys.put("layout/frg_comment_0", R.layout.frg_comment);
      sKeys.put("layout-ldltr/frg_comment_0", R.layout.frg_comment);
      sKeys.put("layout-ldltr/frg_discuss_0", R.layout.frg_discuss);
      sKeys.put("layout/frg_discuss_0", R.layout.frg_discuss);
      sKeys.put("layout/frg_edit_profile_0", R.layout.frg_edit_profile);
      sKeys.put("layout-ldltr/frg_edit_profile_0", R.layout.frg_edit_profile);
      sKeys.put("layout-ldltr/frg_factors_list_0", R.layout.frg_factors_list);
      sKeys.put("layout/frg_factors_list_0", R.layout.frg_factors_list);
      // Only the default-folder key exists for this layout. It has no "layout-ldltr/" entry, so a
      // lookup with that prefix returns null.
      sKeys.put("layout/frg_filter_bottom_sheet_0", R.layout.frg_filter_bottom_sheet);
      // The next pair returns to the usual default plus "-ldltr" listing.
      sKeys.put("layout-ldltr/frg_formmaker_0", R.layout.frg_formmaker);
      sKeys.put("layout/frg_formmaker_0", R.layout.frg_formmaker);
      sKeys.put("layout/frg_gallery_0", R.layout.frg_gallery);
      sKeys.put("layout-ldltr/frg_gallery_0", R.layout.frg_gallery);
      sKeys.put("layout/frg_home_0", R.layout.frg_home);
      sKeys.put("layout-ldltr/frg_home_0", R.layout.frg_home);
      sKeys.put("layout-ldltr/frg_html_0", R.layout.frg_html);
      sKeys.put("layout/frg_html_0", R.layout.frg_html);
      sKeys.put("layout/frg_mchat_entry_0", R.layout.frg_mchat_entry);
      sKeys.put("layout-ldltr/frg_mchat_entry_0", R.layout.frg_mchat_entry);
      sKeys.put("layout/frg_mchat_message_0", R.layout.frg_mchat_message);
      sKeys.put("layout-ldltr/frg_mchat_message_0", R.layout.frg_mchat_message);
      sKeys.put("layout-ldltr/frg_mchats_all_0", R.layout.frg_mchats_all);
      sKeys.put("layout/frg_mchats_all_0", R.layout.frg_mchats_all);
      sKeys.put("layout/frg_mchats_group_0", R.layout.frg_mchats_group);
      sKeys.put("layout-ldltr/frg_mchats_group_0", R.layout.frg_mchats_group);
      sKeys.put("layout-ldltr/frg_mchats_private_0", R.layout.frg_mchats_private);
      sKeys.put("layout/frg_mchats_private_0", R.layout.frg_mchats_private);
      sKeys.put("layout-ldltr/frg_message_0", R.layout.frg_message);
      sKeys.put("layout/frg_message_0", R.layout.frg_message);
      sKeys.put("layout/frg_new_update_0", R.layout.frg_new_update);
      sKeys.put("layout-ldltr/frg_new_update_0", R.layout.frg_new_update);
      sKeys.put("layout/frg_pdf_render_0", R.layout.frg_pdf_render);
      sKeys.put("layout-ldltr/frg_pdf_render_0", R.layout.frg_pdf_render);
      sKeys.put("layout/frg_qrcode_0", R.layout.frg_qrcode);
      sKeys.put("layout-ldltr/frg_qrcode_0", R.layout.frg_qrcode);
      sKeys.put("layout-ldltr/frg_reservation_0", R.layout.frg_reservation);
      sKeys.put("layout/frg_reservation_0", R.layout.frg_reservation);
      sKeys.put("layout/frg_simplelive_0", R.layout.frg_simplelive);
      sKeys.put("layout-ldltr/frg_simplelive_0", R.layout.frg_simplelive);
      sKeys.put("layout-ldltr/frg_tile_history_0", R.layout.frg_tile_history);
      sKeys.put("layout/frg_tile_history_0", R.layout.frg_tile_history);
      sKeys.put("layout-ldltr/frg_video_player_0", R.layout.frg_video_player);
      sKeys.put("layout/frg_video_player_0", R.layout.frg_video_player);
      sKeys.put("layout/frg_web_0", R.layout.frg_web);
      sKeys.put("layout-ldltr/frg_web_0", R.layout.frg_web);
      sKeys.put("layout/gallery_item_view_0", R.layout.gallery_item_view);
      sKeys.put("layout-ldltr/gallery_item_view_0", R.layout.gallery_item_view);
      sKeys.put("layout/home_inner_row_itemview_0", R.layout.home_inner_row_itemview);
      sKeys.put("layout-ldltr/home_inner_row_itemview_0", R.layout.home_inner_row_itemview);
      sKeys.put("layout/homeadp_row_itemview_0", R.layout.homeadp_row_itemview);
      sKeys.put("layout-ldltr/homeadp_row_itemview_0", R.layout.homeadp_row_itemview);
      sKeys.put("layout-ldltr/inc_count_down_const_0", R.layout.inc_count_down_const);
      sKeys.put("layout/inc_count_down_const_0", R.layout.inc_count_down_const);
      sKeys.put("layout-ldltr/item_call_history_0", R.layout.item_call_history);
      sKeys.put("layout/item_call_history_0", R.layout.item_call_history);
      sKeys.put("layout/item_chat_entry_view_0", R.layout.item_chat_entry_view);
      sKeys.put("layout-ldltr/item_chat_entry_view_0", R.layout.item_chat_entry_view);
      sKeys.put("layout-ldltr/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_comment_reply_0", R.layout.item_comment_reply);
      sKeys.put("layout-ldltr/item_comment_reply_0", R.layout.item_comment_reply);
      sKeys.put("layout/item_diet_program_0", R.layout.item_diet_program);
      sKeys.put("layout-ldltr/item_diet_program_0", R.layout.item_diet_program);
      sKeys.put("layout-ldltr/item_dropdown_0", R.layout.item_dropdown);
      sKeys.put("layout/item_dropdown_0", R.layout.item_dropdown);
      sKeys.put("layout-ldltr/item_exercise_program_0", R.layout.item_exercise_program);
      sKeys.put("layout/item_exercise_program_0", R.layout.item_exercise_program);
      sKeys.put("layout/item_feedback_file_0", R.layout.item_feedback_file);
      sKeys.put("layout-ldltr/item_feedback_file_0", R.layout.item_feedback_file);
      sKeys.put("layout-ldltr/item_fill_view_shop_sub_category_0", R.layout.item_fill_view_shop_sub_category);
      sKeys.put("layout/item_fill_view_shop_sub_category_0", R.layout.item_fill_view_shop_sub_category);
      sKeys.put("layout-ldltr/item_grid_shop_products_0", R.layout.item_grid_shop_products);
      sKeys.put("layout/item_grid_shop_products_0", R.layout.item_grid_shop_products);
      sKeys.put("layout-ldltr/item_in_person_consultation_0", R.layout.item_in_person_consultation);
      sKeys.put("layout/item_in_person_consultation_0", R.layout.item_in_person_consultation);
      sKeys.put("layout-ldltr/item_list_shop_products_0", R.layout.item_list_shop_products);
      sKeys.put("layout/item_list_shop_products_0", R.layout.item_list_shop_products);
      sKeys.put("layout/item_mchat_entry_view_0", R.layout.item_mchat_entry_view);
      sKeys.put("layout-ldltr/item_mchat_entry_view_0", R.layout.item_mchat_entry_view);
      sKeys.put("layout-ldltr/item_member_search_row_0", R.layout.item_member_search_row);
      sKeys.put("layout/item_member_search_row_0", R.layout.item_member_search_row);
      sKeys.put("layout/item_message_receive_0", R.layout.item_message_receive);
      sKeys.put("layout-ldltr/item_message_receive_0", R.layout.item_message_receive);
      sKeys.put("layout/item_message_send_0", R.layout.item_message_send);
      sKeys.put("layout-ldltr/item_message_send_0", R.layout.item_message_send);
      sKeys.put("layout/item_online_consultation_0", R.layout.item_online_consultation);
      sKeys.put("layout-ldltr/item_online_consultation_0", R.layout.item_online_consultation);
      sKeys.put("layout-ldltr/item_phone_consultation_0", R.layout.item_phone_consultation);
      sKeys.put("layout/item_phone_consultation_0", R.layout.item_phone_consultation);
      sKeys.put("layout/item_request_0", R.layout.item_request);
      sKeys.put("layout-ldltr/item_request_0", R.layout.item_request);
      sKeys.put("layout-ldltr/item_shop_address_0", R.layout.item_shop_address);
      sKeys.put("layout/item_shop_address_0", R.layout.item_shop_address);
      sKeys.put("layout/item_shop_cart_products_0", R.layout.item_shop_cart_products);
      sKeys.put("layout-ldltr/item_shop_cart_products_0", R.layout.item_shop_cart_products);
      sKeys.put("layout/item_shop_category_0", R.layout.item_shop_category);
      sKeys.put("layout-ldltr/item_shop_category_0", R.layout.item_shop_category);
      sKeys.put("layout/item_shop_filter_auto_complete_view_0", R.layout.item_shop_filter_auto_complete_view);
      sKeys.put("layout-ldltr/item_shop_filter_auto_complete_view_0", R.layout.item_shop_filter_auto_complete_view);
      sKeys.put("layout/item_shop_filter_checkbox_section_0", R.layout.item_shop_filter_checkbox_section);
      sKeys.put("layout-ldltr/item_shop_filter_checkbox_section_0", R.layout.item_shop_filter_checkbox_section);
      sKeys.put("layout-ldltr/item_shop_filter_empty_view_0", R.layout.item_shop_filter_empty_view);
      sKeys.put("layout/item_shop_filter_empty_view_0", R.layout.item_shop_filter_empty_view);
      sKeys.put("layout/item_shop_filter_range_section_0", R.layout.item_shop_filter_range_section);
      sKeys.put("layout-ldltr/item_shop_filter_range_section_0", R.layout.item_shop_filter_range_section);
      sKeys.put("layout/item_shop_filter_select_section_0", R.layout.item_shop_filter_select_section);
      sKeys.put("layout-ldltr/item_shop_filter_select_section_0", R.layout.item_shop_filter_select_section);
      sKeys.put("layout/item_shop_products_receipt_0", R.layout.item_shop_products_receipt);
      sKeys.put("layout-ldltr/item_shop_products_receipt_0", R.layout.item_shop_products_receipt);
      sKeys.put("layout-ldltr/item_shop_sub_category_0", R.layout.item_shop_sub_category);
      sKeys.put("layout/item_shop_sub_category_0", R.layout.item_shop_sub_category);
      sKeys.put("layout/item_student_0", R.layout.item_student);
      sKeys.put("layout-ldltr/item_student_0", R.layout.item_student);
      sKeys.put("layout-ldltr/item_survey_answer_0", R.layout.item_survey_answer);
      sKeys.put("layout/item_survey_answer_0", R.layout.item_survey_answer);
      sKeys.put("layout/item_view_chat_members_0", R.layout.item_view_chat_members);
      sKeys.put("layout-ldltr/item_view_chat_members_0", R.layout.item_view_chat_members);
      sKeys.put("layout-ldltr/item_view_online_members_0", R.layout.item_view_online_members);
      sKeys.put("layout/item_view_online_members_0", R.layout.item_view_online_members);
      sKeys.put("layout-ldltr/item_wallet_history_0", R.layout.item_wallet_history);
      sKeys.put("layout/item_wallet_history_0", R.layout.item_wallet_history);
      sKeys.put("layout-ldltr/layout_bottom_profile_0", R.layout.layout_bottom_profile);
      sKeys.put("layout/layout_bottom_profile_0", R.layout.layout_bottom_profile);
      sKeys.put("layout-ldltr/layout_container_slider_item_0", R.layout.layout_container_slider_item);
      sKeys.put("layout/layout_container_slider_item_0", R.layout.layout_container_slider_item);
      // Only the default-folder key exists here too. Unlike the neighbouring layouts, it gets no
      // left-to-right variant entry.
      sKeys.put("layout/layout_custom_snackbar_0", R.layout.layout_custom_snackbar);
      sKeys.put("layout/layout_load_state_footer_0", R.layout.layout_load_state_footer);
      sKeys.put("layout-ldltr/layout_load_state_footer_0", R.layout.layout_load_state_footer);
      sKeys.put("layout-ldltr/layout_new_profile_0", R.layout.layout_new_profile);
      sKeys.put("layout/layout_new_profile_0", R.layout.layout_new_profile);
      sKeys.put("layout-ldltr/layout_shop_toolbar_0", R.layout.layout_shop_toolbar);
      sKeys.put("layout/layout_shop_toolbar_0", R.layout.layout_shop_toolbar);
      // The name ends in "_old", but it is listed like any other layout. The suffix is part of the
      // resource name and has no meaning to this table.
      sKeys.put("layout/mchat_entry_fragment_old_0", R.layout.mchat_entry_fragment_old);
      sKeys.put("layout-ldltr/mchat_entry_fragment_old_0", R.layout.mchat_entry_fragment_old);
      sKeys.put("layout/membershiplist_itemview_0", R.layout.membershiplist_itemview);
      sKeys.put("layout-ldltr/membershiplist_itemview_0", R.layout.membershiplist_itemview);
      sKeys.put("layout-ldltr/mini_profile_view_0", R.layout.mini_profile_view);
      sKeys.put("layout/mini_profile_view_0", R.layout.mini_profile_view);
      // This layout has only the default-folder key. A "layout-ldltr/" lookup for it returns null.
      sKeys.put("layout/new_drawer_layout_0", R.layout.new_drawer_layout);
      // The paired listing resumes here. Both folder keys map to the same id.
      sKeys.put("layout-ldltr/partial_bottom_nav_buttons_0", R.layout.partial_bottom_nav_buttons);
      sKeys.put("layout/partial_bottom_nav_buttons_0", R.layout.partial_bottom_nav_buttons);
      sKeys.put("layout-ldltr/partial_date_picker_0", R.layout.partial_date_picker);
      sKeys.put("layout/partial_date_picker_0", R.layout.partial_date_picker);
      sKeys.put("layout-ldltr/partial_flash_card_0", R.layout.partial_flash_card);
      sKeys.put("layout/partial_flash_card_0", R.layout.partial_flash_card);
      sKeys.put("layout/partial_loading_view_0", R.layout.partial_loading_view);
      sKeys.put("layout-ldltr/partial_loading_view_0", R.layout.partial_loading_view);
      sKeys.put("layout/partial_network_problem_0", R.layout.partial_network_problem);
      sKeys.put("layout-ldltr/partial_network_problem_0", R.layout.partial_network_problem);
      sKeys.put("layout/partial_no_content_problem_0", R.layout.partial_no_content_problem);
      sKeys.put("layout-ldltr/partial_no_content_problem_0", R.layout.partial_no_content_problem);
      // The key repeats the resource name exactly as spelled, so lookups must use this same
      // spelling.
      sKeys.put("layout/partial_no_contetnt_no_reload_0", R.layout.partial_no_contetnt_no_reload);
      sKeys.put("layout-ldltr/partial_no_contetnt_no_reload_0", R.layout.partial_no_contetnt_no_reload);
      sKeys.put("layout-ldltr/partial_rate_bar_0", R.layout.partial_rate_bar);
      sKeys.put("layout/partial_rate_bar_0", R.layout.partial_rate_bar);
      sKeys.put("layout-ldltr/partial_reply_comment_0", R.layout.partial_reply_comment);
      sKeys.put("layout/partial_reply_comment_0", R.layout.partial_reply_comment);
      sKeys.put("layout-ldltr/partial_reply_message_0", R.layout.partial_reply_message);
      sKeys.put("layout/partial_reply_message_0", R.layout.partial_reply_message);
      // As elsewhere, the key copies the layout name verbatim. Matching depends on that exact
      // text.
      sKeys.put("layout/partial_web_view_home_elemnt_0", R.layout.partial_web_view_home_elemnt);
      sKeys.put("layout-ldltr/partial_web_view_home_elemnt_0", R.layout.partial_web_view_home_elemnt);
      sKeys.put("layout/rel_text_form_element_0", R.layout.rel_text_form_element);
      sKeys.put("layout-ldltr/rel_text_form_element_0", R.layout.rel_text_form_element);
      sKeys.put("layout-ldltr/row_chat_file_receive_0", R.layout.row_chat_file_receive);
      sKeys.put("layout/row_chat_file_receive_0", R.layout.row_chat_file_receive);
      sKeys.put("layout-ldltr/row_chat_file_send_0", R.layout.row_chat_file_send);
      sKeys.put("layout/row_chat_file_send_0", R.layout.row_chat_file_send);
      sKeys.put("layout/row_chat_image_receive_0", R.layout.row_chat_image_receive);
      sKeys.put("layout-ldltr/row_chat_image_receive_0", R.layout.row_chat_image_receive);
      sKeys.put("layout-ldltr/row_chat_image_send_0", R.layout.row_chat_image_send);
      sKeys.put("layout/row_chat_image_send_0", R.layout.row_chat_image_send);
      sKeys.put("layout-ldltr/row_chat_message_0", R.layout.row_chat_message);
      sKeys.put("layout/row_chat_message_0", R.layout.row_chat_message);
      sKeys.put("layout-ldltr/row_chat_message_empty_0", R.layout.row_chat_message_empty);
      sKeys.put("layout/row_chat_message_empty_0", R.layout.row_chat_message_empty);
      // "recive" here and "receive" in nearby rows are separate resource names with separate ids.
      // The keys must keep each spelling as it is.
      sKeys.put("layout/row_chat_message_recive_0", R.layout.row_chat_message_recive);
      sKeys.put("layout-ldltr/row_chat_message_recive_0", R.layout.row_chat_message_recive);
      sKeys.put("layout/row_chat_message_send_0", R.layout.row_chat_message_send);
      sKeys.put("layout-ldltr/row_chat_message_send_0", R.layout.row_chat_message_send);
      sKeys.put("layout-ldltr/row_chat_video_receive_0", R.layout.row_chat_video_receive);
      sKeys.put("layout/row_chat_video_receive_0", R.layout.row_chat_video_receive);
      sKeys.put("layout-ldltr/row_chat_video_send_0", R.layout.row_chat_video_send);
      sKeys.put("layout/row_chat_video_send_0", R.layout.row_chat_video_send);
      sKeys.put("layout-ldltr/row_chat_voice_receive_0", R.layout.row_chat_voice_receive);
      sKeys.put("layout/row_chat_voice_receive_0", R.layout.row_chat_voice_receive);
      sKeys.put("layout-ldltr/row_chat_voice_send_0", R.layout.row_chat_voice_send);
      sKeys.put("layout/row_chat_voice_send_0", R.layout.row_chat_voice_send);
      sKeys.put("layout/row_comment_receive_image_view_0", R.layout.row_comment_receive_image_view);
      sKeys.put("layout-ldltr/row_comment_receive_image_view_0", R.layout.row_comment_receive_image_view);
      sKeys.put("layout/row_comment_receive_video_0", R.layout.row_comment_receive_video);
      sKeys.put("layout-ldltr/row_comment_receive_video_0", R.layout.row_comment_receive_video);
      // This name is spelled "recieve", apart from the "receive" rows around it. Each spelling is
      // its own key and its own layout.
      sKeys.put("layout/row_comment_recieve_file_view_0", R.layout.row_comment_recieve_file_view);
      sKeys.put("layout-ldltr/row_comment_recieve_file_view_0", R.layout.row_comment_recieve_file_view);
      sKeys.put("layout-ldltr/row_comment_recieve_voice_message_0", R.layout.row_comment_recieve_voice_message);
      sKeys.put("layout/row_comment_recieve_voice_message_0", R.layout.row_comment_recieve_voice_message);
      sKeys.put("layout-ldltr/row_comment_recive_0", R.layout.row_comment_recive);
      sKeys.put("layout/row_comment_recive_0", R.layout.row_comment_recive);
      sKeys.put("layout/row_comment_send_0", R.layout.row_comment_send);
      sKeys.put("layout-ldltr/row_comment_send_0", R.layout.row_comment_send);
      sKeys.put("layout-ldltr/row_comment_send_file_view_0", R.layout.row_comment_send_file_view);
      sKeys.put("layout/row_comment_send_file_view_0", R.layout.row_comment_send_file_view);
      sKeys.put("layout-ldltr/row_comment_send_image_view_0", R.layout.row_comment_send_image_view);
      sKeys.put("layout/row_comment_send_image_view_0", R.layout.row_comment_send_image_view);
      sKeys.put("layout/row_comment_send_video_view_0", R.layout.row_comment_send_video_view);
      sKeys.put("layout-ldltr/row_comment_send_video_view_0", R.layout.row_comment_send_video_view);
      sKeys.put("layout-ldltr/row_comment_send_voice_message_0", R.layout.row_comment_send_voice_message);
      sKeys.put("layout/row_comment_send_voice_message_0", R.layout.row_comment_send_voice_message);
      sKeys.put("layout/row_comment_system_message_0", R.layout.row_comment_system_message);
      sKeys.put("layout-ldltr/row_comment_system_message_0", R.layout.row_comment_system_message);
      sKeys.put("layout/row_drawer_0", R.layout.row_drawer);
      sKeys.put("layout-ldltr/row_drawer_0", R.layout.row_drawer);
      sKeys.put("layout/row_factor_info_item_0", R.layout.row_factor_info_item);
      sKeys.put("layout-ldltr/row_factor_info_item_0", R.layout.row_factor_info_item);
      sKeys.put("layout-ldltr/row_factor_list_0", R.layout.row_factor_list);
      sKeys.put("layout/row_factor_list_0", R.layout.row_factor_list);
      sKeys.put("layout-ldltr/row_flash_card_home_itemview_0", R.layout.row_flash_card_home_itemview);
      sKeys.put("layout/row_flash_card_home_itemview_0", R.layout.row_flash_card_home_itemview);
      sKeys.put("layout/row_form_element_list_0", R.layout.row_form_element_list);
      sKeys.put("layout-ldltr/row_form_element_list_0", R.layout.row_form_element_list);
      sKeys.put("layout/row_gallery_0", R.layout.row_gallery);
      sKeys.put("layout-ldltr/row_gallery_0", R.layout.row_gallery);
      sKeys.put("layout/row_home_count_down_itemview_0", R.layout.row_home_count_down_itemview);
      sKeys.put("layout-ldltr/row_home_count_down_itemview_0", R.layout.row_home_count_down_itemview);
      sKeys.put("layout/row_home_filter_element_0", R.layout.row_home_filter_element);
      sKeys.put("layout-ldltr/row_home_filter_element_0", R.layout.row_home_filter_element);
      sKeys.put("layout-ldltr/row_home_fix_footer_itemview_0", R.layout.row_home_fix_footer_itemview);
      sKeys.put("layout/row_home_fix_footer_itemview_0", R.layout.row_home_fix_footer_itemview);
      sKeys.put("layout-ldltr/row_home_horizontal_scroll_itemview_0", R.layout.row_home_horizontal_scroll_itemview);
      sKeys.put("layout/row_home_horizontal_scroll_itemview_0", R.layout.row_home_horizontal_scroll_itemview);
      sKeys.put("layout/row_home_inner_horizontal_scroll_itemview_0", R.layout.row_home_inner_horizontal_scroll_itemview);
      sKeys.put("layout-ldltr/row_home_inner_horizontal_scroll_itemview_0", R.layout.row_home_inner_horizontal_scroll_itemview);
      sKeys.put("layout/row_home_luckywheel_0", R.layout.row_home_luckywheel);
      sKeys.put("layout-ldltr/row_home_luckywheel_0", R.layout.row_home_luckywheel);
      sKeys.put("layout/row_home_multi_roulette_itemview_0", R.layout.row_home_multi_roulette_itemview);
      sKeys.put("layout-ldltr/row_home_multi_roulette_itemview_0", R.layout.row_home_multi_roulette_itemview);
      sKeys.put("layout-ldltr/row_home_onlineslider_viewitem_0", R.layout.row_home_onlineslider_viewitem);
      sKeys.put("layout/row_home_onlineslider_viewitem_0", R.layout.row_home_onlineslider_viewitem);
      sKeys.put("layout-ldltr/row_home_simple_element_0", R.layout.row_home_simple_element);
      sKeys.put("layout/row_home_simple_element_0", R.layout.row_home_simple_element);
      sKeys.put("layout-ldltr/row_home_slider_itemview_0", R.layout.row_home_slider_itemview);
      sKeys.put("layout/row_home_slider_itemview_0", R.layout.row_home_slider_itemview);
      sKeys.put("layout-ldltr/row_home_template_itemview_0", R.layout.row_home_template_itemview);
      sKeys.put("layout/row_home_template_itemview_0", R.layout.row_home_template_itemview);
      sKeys.put("layout/row_home_vote_itemview_0", R.layout.row_home_vote_itemview);
      sKeys.put("layout-ldltr/row_home_vote_itemview_0", R.layout.row_home_vote_itemview);
      sKeys.put("layout-ldltr/row_horizontal_scroll_itemview_0", R.layout.row_horizontal_scroll_itemview);
      sKeys.put("layout/row_horizontal_scroll_itemview_0", R.layout.row_horizontal_scroll_itemview);
      sKeys.put("layout-ldltr/row_intro_0", R.layout.row_intro);
      sKeys.put("layout/row_intro_0", R.layout.row_intro);
      sKeys.put("layout-ldltr/row_multi_roulette_0", R.layout.row_multi_roulette);
      sKeys.put("layout/row_multi_roulette_0", R.layout.row_multi_roulette);
      sKeys.put("layout/row_multi_roulette_inc_0", R.layout.row_multi_roulette_inc);
      sKeys.put("layout-ldltr/row_multi_roulette_inc_0", R.layout.row_multi_roulette_inc);
      sKeys.put("layout/row_question_multi_0", R.layout.row_question_multi);
      sKeys.put("layout-ldltr/row_question_multi_0", R.layout.row_question_multi);
      sKeys.put("layout/row_question_single_0", R.layout.row_question_single);
      sKeys.put("layout-ldltr/row_question_single_0", R.layout.row_question_single);
      sKeys.put("layout-ldltr/row_question_text_0", R.layout.row_question_text);
      sKeys.put("layout/row_question_text_0", R.layout.row_question_text);
      sKeys.put("layout-ldltr/row_receipt_cart_list_0", R.layout.row_receipt_cart_list);
      sKeys.put("layout/row_receipt_cart_list_0", R.layout.row_receipt_cart_list);
      sKeys.put("layout-ldltr/row_recycle_template_0", R.layout.row_recycle_template);
      sKeys.put("layout/row_recycle_template_0", R.layout.row_recycle_template);
      sKeys.put("layout-ldltr/row_search_0", R.layout.row_search);
      sKeys.put("layout/row_search_0", R.layout.row_search);
      sKeys.put("layout/row_search_select_list_0", R.layout.row_search_select_list);
      sKeys.put("layout-ldltr/row_search_select_list_0", R.layout.row_search_select_list);
      sKeys.put("layout/row_shopping_list_0", R.layout.row_shopping_list);
      sKeys.put("layout-ldltr/row_shopping_list_0", R.layout.row_shopping_list);
      sKeys.put("layout-ldltr/row_tile_template_0", R.layout.row_tile_template);
      sKeys.put("layout/row_tile_template_0", R.layout.row_tile_template);
      sKeys.put("layout-ldltr/share_type_popup_0", R.layout.share_type_popup);
      sKeys.put("layout/share_type_popup_0", R.layout.share_type_popup);
      sKeys.put("layout-ldltr/shimmer_shop_category_item_0", R.layout.shimmer_shop_category_item);
      sKeys.put("layout/shimmer_shop_category_item_0", R.layout.shimmer_shop_category_item);
      sKeys.put("layout/shimmer_shop_rectangle_0", R.layout.shimmer_shop_rectangle);
      sKeys.put("layout-ldltr/shimmer_shop_rectangle_0", R.layout.shimmer_shop_rectangle);
      // A digit at the end of a layout name stays part of the name. The "_0" is appended after it,
      // so "shimmer_shop_rectangle2_0" means name "shimmer_shop_rectangle2" plus "_0". It does not
      // collide with "shimmer_shop_rectangle_0" above. The two keys point at two different layout
      // ids.
      sKeys.put("layout/shimmer_shop_rectangle2_0", R.layout.shimmer_shop_rectangle2);
      sKeys.put("layout-ldltr/shimmer_shop_rectangle2_0", R.layout.shimmer_shop_rectangle2);
    }
  }
}
