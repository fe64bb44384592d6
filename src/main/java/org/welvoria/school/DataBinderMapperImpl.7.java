package org.welvoria.school;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {

  /** Maps binding resource ids to their property names. */
  private static class InnerBrLookup {
    /**
     * Capacity 80 matches the 80 ids put below (0 to 79), so the array never has to grow while the
     * static block runs.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(80);

    static {
      // Id 0 is data binding's "_all", meaning every property changed. The other ids follow the
      // names in alphabetical order, and each must equal the matching generated BR constant, or a
      // lookup returns the wrong name.
      sKeys.put(0, "_all");
      sKeys.put(1, "allowClose");
      sKeys.put(2, "allowedCalorie");
      sKeys.put(3, "attachEnable");
      sKeys.put(4, "birthDate");
      sKeys.put(5, "caloriesBurned");
      sKeys.put(6, "caloriesReceived");
      sKeys.put(7, "checkedImage");
      sKeys.put(8, "checkingDiscountCode");
      sKeys.put(9, "coinCount");
      sKeys.put(10, "coinName");
      sKeys.put(11, "comment");
      sKeys.put(12, "cost");
      sKeys.put(13, "endLoading");
      sKeys.put(14, "extremelyObese");
      sKeys.put(15, "factor");
      sKeys.put(16, "factorsAdapter");
      sKeys.put(17, "fetchResult");
      sKeys.put(18, "file");
      sKeys.put(19, "fileEnable");
      sKeys.put(20, "formMakerAdapter");
      sKeys.put(21, "hasFinger");
      sKeys.put(22, "height");
      sKeys.put(23, "liked");
      sKeys.put(24, "loading");
      sKeys.put(25, "loadingMore");
      sKeys.put(26, "mChatMessageAdapter");
      sKeys.put(27, "masterAdapter");
      sKeys.put(28, "message");
      sKeys.put(29, "networkProblem");
      sKeys.put(30, "newMessageCount");
      sKeys.put(31, "noContent");
      sKeys.put(32, "normal");
      sKeys.put(33, "obese");
      sKeys.put(34, "overweight");
      sKeys.put(35, "pbLoading");
      sKeys.put(36, "percentage");
      sKeys.put(37, "photoEnable");
      sKeys.put(38, "price");
      sKeys.put(39, "product");
      sKeys.put(40, "program");
      sKeys.put(41, "questionTitle");
      sKeys.put(42, "radioButton");
      sKeys.put(43, "receiptCartAdapter");
      sKeys.put(44, "recyclerData");
      sKeys.put(45, "redirectingToPayment");
      sKeys.put(46, "reply");
      sKeys.put(47, "request");
      sKeys.put(48, "ribbonColor");
      sKeys.put(49, "scorePayEnable");
      sKeys.put(50, "score_name");
      sKeys.put(51, "score_to_pay");
      sKeys.put(52, "searchSelectAdapter");
      sKeys.put(53, "sending");
      sKeys.put(54, "setPassLock");
      sKeys.put(55, "shoppingAdapter");
      sKeys.put(56, "showClose");
      sKeys.put(57, "showCover");
      sKeys.put(58, "showDiscount");
      sKeys.put(59, "showLoadMore");
      sKeys.put(60, "showMoreOption");
      sKeys.put(61, "showNewData");
      sKeys.put(62, "showNewMessageCnt");
      sKeys.put(63, "showNewTvMessage");
      sKeys.put(64, "showSendBtn");
      sKeys.put(65, "showSignedUI");
      sKeys.put(66, "student");
      sKeys.put(67, "survey");
      sKeys.put(68, "threeDaysAgo");
      sKeys.put(69, "tile");
      sKeys.put(70, "tileData");
      sKeys.put(71, "today");
      sKeys.put(72, "total_score_to_money");
      sKeys.put(73, "twoDaysAgo");
      sKeys.put(74, "underweight");
      sKeys.put(75, "usedCalorie");
      sKeys.put(76, "videoEnable");
      sKeys.put(77, "voiceEnable");
      sKeys.put(78, "weight");
      sKeys.put(79, "yesterday");
    }
  }

  /** Maps layout tags to layout resource ids. */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds 536 up to a table of 1024, which at the default 0.75 load factor resizes only
     * after 768 entries. The map can therefore be filled without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(536);

    /**
     * Writes into the shared static map. Running it again only puts the same keys with the same
     * values, so no entry is duplicated or changed.
     */
    private static void internalPopulateLayoutIdLookup1() {
      // This local name shadows the field but refers to the same map object.
      HashMap<String, Integer> sKeys = InnerLayoutIdLookup.sKeys;
      // Keys take the form "<layout folder>/<layout name>_0". The "layout/" and "layout-ldltr/"
      // keys for one layout map to the same id, so a tag from either folder gives the same result.
      sKeys.put("layout/swiperefresh_head_layout_0", R.layout.swiperefresh_head_layout);
      sKeys.put("layout-ldltr/toolbar_epub_0", R.layout.toolbar_epub);
      sKeys.put("layout/toolbar_epub_0", R.layout.toolbar_epub);
      sKeys.put("layout/toolbar_main_0", R.layout.toolbar_main);
      sKeys.put("layout-ldltr/toolbar_main_0", R.layout.toolbar_main);
      sKeys.put("layout/view_attach_bottom_sheet_0", R.layout.view_attach_bottom_sheet);
      sKeys.put("layout-ldltr/view_attach_bottom_sheet_0", R.layout.view_attach_bottom_sheet);
      sKeys.put("layout-ldltr/view_audio_player_0", R.layout.view_audio_player);
      sKeys.put("layout/view_audio_player_0", R.layout.view_audio_player);
      sKeys.put("layout/view_connection_problem_0", R.layout.view_connection_problem);
      sKeys.put("layout-ldltr/view_connection_problem_0", R.layout.view_connection_problem);
      sKeys.put("layout-ldltr/view_custom_snackbar_0", R.layout.view_custom_snackbar);
      sKeys.put("layout/view_custom_snackbar_0", R.layout.view_custom_snackbar);
      sKeys.put("layout/view_file_picker_bottom_sheet_0", R.layout.view_file_picker_bottom_sheet);
      sKeys.put("layout-ldltr/view_file_picker_bottom_sheet_0", R.layout.view_file_picker_bottom_sheet);
      sKeys.put("layout-ldltr/view_loading_0", R.layout.view_loading);
      sKeys.put("layout/view_loading_0", R.layout.view_loading);
      sKeys.put("layout/view_navigation_0", R.layout.view_navigation);
      sKeys.put("layout-ldltr/view_navigation_0", R.layout.view_navigation);
      sKeys.put("layout-ldltr/view_pass_lock_0", R.layout.view_pass_lock);
      sKeys.put("layout/view_pass_lock_0", R.layout.view_pass_lock);
      sKeys.put("layout/view_properties_shop_product_details_0", R.layout.view_properties_shop_product_details);
      sKeys.put("layout-ldltr/view_properties_shop_product_details_0", R.layout.view_properties_shop_product_details);
      sKeys.put("layout-ldltr/view_shop_filter_checkbox_0", R.layout.view_shop_filter_checkbox);
      sKeys.put("layout/view_shop_filter_checkbox_0", R.layout.view_shop_filter_checkbox);
      sKeys.put("layout/view_shop_filter_select_0", R.layout.view_shop_filter_select);
      sKeys.put("layout-ldltr/view_shop_filter_select_0", R.layout.view_shop_filter_select);
      sKeys.put("layout/view_sub_category_map_0", R.layout.view_sub_category_map);
      sKeys.put("layout-ldltr/view_sub_category_map_0", R.layout.view_sub_category_map);
      sKeys.put("layout-ldltr/view_text_type_one_0", R.layout.view_text_type_one);
      sKeys.put("layout/view_text_type_one_0", R.layout.view_text_type_one);
      // This layout has only a "layout/" key. A "layout-ldltr/view_text_type_two_0" tag therefore
      // finds no entry, and get returns null.
      sKeys.put("layout/view_text_type_two_0", R.layout.view_text_type_two);
      sKeys.put("layout/view_txt_frg_update_0", R.layout.view_txt_frg_update);
      sKeys.put("layout-ldltr/view_txt_frg_update_0", R.layout.view_txt_frg_update);
      sKeys.put("layout/wave_view_loading_0", R.layout.wave_view_loading);
      sKeys.put("layout-ldltr/wave_view_loading_0", R.layout.wave_view_loading);
    }
  }
}
