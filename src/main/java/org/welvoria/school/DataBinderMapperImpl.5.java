package org.welvoria.school;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.welvoria.school.databinding.ShimmerShopRectangle2BindingImpl;
import org.welvoria.school.databinding.ShimmerShopRectangle2BindingLdltrImpl;
import org.welvoria.school.databinding.SwiperefreshHeadLayoutBindingImpl;
import org.welvoria.school.databinding.ToolbarEpubBindingImpl;
import org.welvoria.school.databinding.ToolbarEpubBindingLdltrImpl;
import org.welvoria.school.databinding.ToolbarMainBindingImpl;
import org.welvoria.school.databinding.ToolbarMainBindingLdltrImpl;
import org.welvoria.school.databinding.ViewAttachBottomSheetBindingImpl;
import org.welvoria.school.databinding.ViewAttachBottomSheetBindingLdltrImpl;
import org.welvoria.school.databinding.ViewAudioPlayerBindingImpl;
import org.welvoria.school.databinding.ViewAudioPlayerBindingLdltrImpl;
import org.welvoria.school.databinding.ViewConnectionProblemBindingImpl;
import org.welvoria.school.databinding.ViewConnectionProblemBindingLdltrImpl;
import org.welvoria.school.databinding.ViewCustomSnackbarBindingImpl;
import org.welvoria.school.databinding.ViewCustomSnackbarBindingLdltrImpl;
import org.welvoria.school.databinding.ViewFilePickerBottomSheetBindingImpl;
import org.welvoria.school.databinding.ViewFilePickerBottomSheetBindingLdltrImpl;
import org.welvoria.school.databinding.ViewLoadingBindingImpl;
import org.welvoria.school.databinding.ViewLoadingBindingLdltrImpl;
import org.welvoria.school.databinding.ViewNavigationBindingImpl;
import org.welvoria.school.databinding.ViewNavigationBindingLdltrImpl;
import org.welvoria.school.databinding.ViewPassLockBindingImpl;
import org.welvoria.school.databinding.ViewPassLockBindingLdltrImpl;
import org.welvoria.school.databinding.ViewPropertiesShopProductDetailsBindingImpl;
import org.welvoria.school.databinding.ViewPropertiesShopProductDetailsBindingLdltrImpl;
import org.welvoria.school.databinding.ViewShopFilterCheckboxBindingImpl;
import org.welvoria.school.databinding.ViewShopFilterCheckboxBindingLdltrImpl;
import org.welvoria.school.databinding.ViewShopFilterSelectBindingImpl;
import org.welvoria.school.databinding.ViewShopFilterSelectBindingLdltrImpl;
import org.welvoria.school.databinding.ViewSubCategoryMapBindingImpl;
import org.welvoria.school.databinding.ViewSubCategoryMapBindingLdltrImpl;
import org.welvoria.school.databinding.ViewTextTypeOneBindingImpl;
import org.welvoria.school.databinding.ViewTextTypeOneBindingLdltrImpl;
import org.welvoria.school.databinding.ViewTextTypeTwoBindingImpl;
import org.welvoria.school.databinding.ViewTxtFrgUpdateBindingImpl;
import org.welvoria.school.databinding.ViewTxtFrgUpdateBindingLdltrImpl;
import org.welvoria.school.databinding.WaveViewLoadingBindingImpl;
import org.welvoria.school.databinding.WaveViewLoadingBindingLdltrImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a public layout id to an internal id from 1 to 270, which the helper methods switch on.
   * An unmapped key reads back as 0, so 0 means "not handled here", and no internal id can be 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(270);

  private static class InnerLayoutIdLookup {

    /**
     * Maps tag strings such as "layout/view_loading_0" to layout ids for getLayoutId. Because the
     * table is held in a nested class, it is filled when that class is first used, not when the
     * mapper loads.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(536);

    static {
      // Both populate calls must run, since each fills only part of sKeys.
      internalPopulateLayoutIdLookup0();
      internalPopulateLayoutIdLookup1();
    }
  }

  /**
   * Builds the binding for internal ids 251 to 270. One id stands for a layout name, and the tag
   * chooses the variant. A "layout/..._0" tag builds the plain Impl, and a "layout-ldltr/..._0"
   * tag builds the LdltrImpl. Tags are compared exactly, so the order of the two checks within a
   * case does not change the result.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 251: {
        if ("layout/shimmer_shop_rectangle2_0".equals(tag)) {
            return new ShimmerShopRectangle2BindingImpl(component, view);
        }
        if ("layout-ldltr/shimmer_shop_rectangle2_0".equals(tag)) {
            return new ShimmerShopRectangle2BindingLdltrImpl(component, view);
        }
        // A known id with a tag matching neither variant is an error, not a null result. The
        // message carries the received tag.
        throw new IllegalArgumentException("The tag for shimmer_shop_rectangle2 is invalid. Received: " + tag);
      }
      case 252: {
        // This layout has only the plain variant, so an ldltr tag for it throws.
        if ("layout/swiperefresh_head_layout_0".equals(tag)) {
            return new SwiperefreshHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for swiperefresh_head_layout is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout-ldltr/toolbar_epub_0".equals(tag)) {
            return new ToolbarEpubBindingLdltrImpl(component, view);
        }
        if ("layout/toolbar_epub_0".equals(tag)) {
            return new ToolbarEpubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_epub is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/toolbar_main_0".equals(tag)) {
            return new ToolbarMainBindingImpl(component, view);
        }
        if ("layout-ldltr/toolbar_main_0".equals(tag)) {
            return new ToolbarMainBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/view_attach_bottom_sheet_0".equals(tag)) {
            return new ViewAttachBottomSheetBindingImpl(component, view);
        }
        if ("layout-ldltr/view_attach_bottom_sheet_0".equals(tag)) {
            return new ViewAttachBottomSheetBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_attach_bottom_sheet is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout-ldltr/view_audio_player_0".equals(tag)) {
            return new ViewAudioPlayerBindingLdltrImpl(component, view);
        }
        if ("layout/view_audio_player_0".equals(tag)) {
            return new ViewAudioPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_audio_player is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/view_connection_problem_0".equals(tag)) {
            return new ViewConnectionProblemBindingImpl(component, view);
        }
        if ("layout-ldltr/view_connection_problem_0".equals(tag)) {
            return new ViewConnectionProblemBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_connection_problem is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout-ldltr/view_custom_snackbar_0".equals(tag)) {
            return new ViewCustomSnackbarBindingLdltrImpl(component, view);
        }
        if ("layout/view_custom_snackbar_0".equals(tag)) {
            return new ViewCustomSnackbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_snackbar is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/view_file_picker_bottom_sheet_0".equals(tag)) {
            return new ViewFilePickerBottomSheetBindingImpl(component, view);
        }
        if ("layout-ldltr/view_file_picker_bottom_sheet_0".equals(tag)) {
            return new ViewFilePickerBottomSheetBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_file_picker_bottom_sheet is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout-ldltr/view_loading_0".equals(tag)) {
            return new ViewLoadingBindingLdltrImpl(component, view);
        }
        if ("layout/view_loading_0".equals(tag)) {
            return new ViewLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loading is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/view_navigation_0".equals(tag)) {
            return new ViewNavigationBindingImpl(component, view);
        }
        if ("layout-ldltr/view_navigation_0".equals(tag)) {
            return new ViewNavigationBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_navigation is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout-ldltr/view_pass_lock_0".equals(tag)) {
            return new ViewPassLockBindingLdltrImpl(component, view);
        }
        if ("layout/view_pass_lock_0".equals(tag)) {
            return new ViewPassLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pass_lock is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/view_properties_shop_product_details_0".equals(tag)) {
            return new ViewPropertiesShopProductDetailsBindingImpl(component, view);
        }
        if ("layout-ldltr/view_properties_shop_product_details_0".equals(tag)) {
            return new ViewPropertiesShopProductDetailsBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_properties_shop_product_details is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout-ldltr/view_shop_filter_checkbox_0".equals(tag)) {
            return new ViewShopFilterCheckboxBindingLdltrImpl(component, view);
        }
        if ("layout/view_shop_filter_checkbox_0".equals(tag)) {
            return new ViewShopFilterCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_filter_checkbox is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/view_shop_filter_select_0".equals(tag)) {
            return new ViewShopFilterSelectBindingImpl(component, view);
        }
        if ("layout-ldltr/view_shop_filter_select_0".equals(tag)) {
            return new ViewShopFilterSelectBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_filter_select is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/view_sub_category_map_0".equals(tag)) {
            return new ViewSubCategoryMapBindingImpl(component, view);
        }
        if ("layout-ldltr/view_sub_category_map_0".equals(tag)) {
            return new ViewSubCategoryMapBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sub_category_map is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout-ldltr/view_text_type_one_0".equals(tag)) {
            return new ViewTextTypeOneBindingLdltrImpl(component, view);
        }
        if ("layout/view_text_type_one_0".equals(tag)) {
            return new ViewTextTypeOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_text_type_one is invalid. Received: " + tag);
      }
      case 268: {
        // Only the plain variant exists here as well.
        if ("layout/view_text_type_two_0".equals(tag)) {
            return new ViewTextTypeTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_text_type_two is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/view_txt_frg_update_0".equals(tag)) {
            return new ViewTxtFrgUpdateBindingImpl(component, view);
        }
        if ("layout-ldltr/view_txt_frg_update_0".equals(tag)) {
            return new ViewTxtFrgUpdateBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_txt_frg_update is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/wave_view_loading_0".equals(tag)) {
            return new WaveViewLoadingBindingImpl(component, view);
        }
        if ("layout-ldltr/wave_view_loading_0".equals(tag)) {
            return new WaveViewLoadingBindingLdltrImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wave_view_loading is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 251 to 270.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for layouts this mapper knows. Unknown ids return null without touching
    // the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails loudly here. Without this check it would
        // get past the lookup and fail later on a null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal ids.
      switch((localizedLayoutId - 1) / 50) {
        // Internal ids 1 to 50 land here. The minus one keeps id 50 in block 0 and puts id 51 in
        // block 1. For example, id 251 gives (251 - 1) / 50 = 5 and goes to
        // internalGetViewDataBinding5, while id 250 gives 249 / 50 = 4.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          // Block 5 covers ids 251 to 300, but its helper has cases only up to 270. Any higher id
          // reaches its trailing return null.
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null means this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps views[0] from being
    // read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the single dependency mapper. A new instance is created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
