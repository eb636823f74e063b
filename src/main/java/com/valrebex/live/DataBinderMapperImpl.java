/*
 * Picks and builds the data binding class for an inflated layout. A layout resource id is first
 * mapped through a static table to a local constant from 1 to 24. The root view's tag string then
 * selects the concrete binding class, so a layout with sw600dp or land variants can map to
 * different classes. LayoutTags gives the reverse lookup from tag string to resource id for
 * getLayoutId, and PropertyNames turns numeric property ids into names for convertBrIdToString.
 * The three tables are filled once in static initializers and only read afterwards.
 */
package com.valrebex.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.ResourceIds;
import app.databinding.CameraFilterItemBindingImpl;
import app.databinding.CameraFilterBindingImplAlt;
import app.databinding.CameraFilterBindingImpl;
import app.databinding.CameraGridBindingImpl;
import app.databinding.CameraSettingsBindingImpl;
import app.databinding.CameraModelsSettingsBindingImpl;
import app.databinding.CameraSettingsBindingImpl2;
import app.databinding.CameraSettingsBindingImpl3;
import app.databinding.CameraSettingsLiteBindingImpl;
import app.databinding.CameraModelsSettingsAltBindingImpl;
import app.databinding.CaptureBindingImpl;
import app.databinding.CaptureBindingImpl2;
import app.databinding.CaptureBindingImpl3;
import app.databinding.CaptureBindingImpl4;
import app.databinding.CaptureFragmentBindingImpl;
import app.databinding.CaptureNotificationBindingImpl;
import app.databinding.CaptureScreenBinding;
import app.databinding.CaptureViewBindingImpl;
import app.databinding.LiveIndicatorBinding;
import app.databinding.ListItemSelectableBinding;
import app.databinding.ListScreenBinding;
import app.databinding.OverlayBindingImpl;
import app.databinding.ProgressBindingImpl;
import app.databinding.SettingsRowBindingImpl;
import app.databinding.SimpleListBinding;
import app.databinding.EditTextsBindingImpl;
import app.databinding.UploadWrapperBindingImpl;
import app.databinding.VideoItemBindingImpl;
import app.databinding.CaptureStatsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key;
   * getDataBinder treats any value above 0 as a known layout, so no layout may use 0.
   */
  private static final int LAYOUT_DIALOG_FRAGMENT_TITLE = 1;

  private static final int LAYOUT_FRAGMENT_CAMERA_FILTER_SETTINGS = 2;

  private static final int LAYOUT_FRAGMENT_CAMERA_MASKS = 3;

  private static final int LAYOUT_FRAGMENT_CAMERA_MODELS_SETTINGS = 4;

  private static final int LAYOUT_FRAGMENT_CAMERA_SETTINGS = 5;

  private static final int LAYOUT_FRAGMENT_CAPTURE = 6;

  private static final int LAYOUT_FRAGMENT_LIST_BASE = 7;

  private static final int LAYOUT_FRAGMENT_PRIVACY_LIST = 8;

  private static final int LAYOUT_FRAGMENT_RTMP_DESTINATION = 9;

  private static final int LAYOUT_FRAGMENT_UPLOAD_WRAPPER = 10;

  private static final int LAYOUT_IT_CAMERA_FILTER = 11;

  private static final int LAYOUT_IT_VM_EVENT = 12;

  private static final int LAYOUT_CAMERA_GRID = 13;

  private static final int LAYOUT_CAMERA_SURFACE = 14;

  private static final int LAYOUT_CAPTURE_CLOSE_BUTTON = 15;

  private static final int LAYOUT_CAPTURE_NOTIFICATION = 16;

  private static final int LAYOUT_CAPTURE_PERMISSION = 17;

  private static final int LAYOUT_DIALOG_TITLE = 18;

  private static final int LAYOUT_END_BROADCAST_INFO_CELL = 19;

  private static final int LAYOUT_LIVE_INDICATOR = 20;

  private static final int LAYOUT_STREAM_CONFIG = 21;

  private static final int LAYOUT_LIST_ITEM_LOADING = 22;

  private static final int LAYOUT_LIST_ITEM_SELECTABLE = 23;

  private static final int LAYOUT_UPSELL = 24;

  /**
   * Keys are layout resource ids from ResourceIds.LayoutIds and values are the local constants
   * above; the capacity of 24 matches the 24 puts in the static block.
   */
  private static final SparseIntArray layoutIdsByViewId = new SparseIntArray(24);

  static {
    // Adding a layout takes three matching edits: a put here, a case with its tag strings in
    // getDataBinder, and entries in LayoutTags; without the put, the switch case is never reached
    // and the method returns null.
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_DIALOG_FRAGMENT_TITLE, LAYOUT_DIALOG_FRAGMENT_TITLE);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_FILTER_SETTINGS, LAYOUT_FRAGMENT_CAMERA_FILTER_SETTINGS);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_MASKS, LAYOUT_FRAGMENT_CAMERA_MASKS);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_MODELS_SETTINGS, LAYOUT_FRAGMENT_CAMERA_MODELS_SETTINGS);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_SETTINGS, LAYOUT_FRAGMENT_CAMERA_SETTINGS);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAPTURE, LAYOUT_FRAGMENT_CAPTURE);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_FRAGMENT_LIST_BASE, LAYOUT_FRAGMENT_LIST_BASE);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_FRAGMENT_PRIVACY_LIST, LAYOUT_FRAGMENT_PRIVACY_LIST);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_FRAGMENT_RTMP_DESTINATION, LAYOUT_FRAGMENT_RTMP_DESTINATION);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_FRAGMENT_UPLOAD_WRAPPER, LAYOUT_FRAGMENT_UPLOAD_WRAPPER);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_IT_CAMERA_FILTER, LAYOUT_IT_CAMERA_FILTER);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_IT_VM_EVENT, LAYOUT_IT_VM_EVENT);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_CAMERA_GRID, LAYOUT_CAMERA_GRID);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_CAMERA_SURFACE, LAYOUT_CAMERA_SURFACE);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_CAPTURE_CLOSE_BUTTON, LAYOUT_CAPTURE_CLOSE_BUTTON);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_CAPTURE_NOTIFICATION, LAYOUT_CAPTURE_NOTIFICATION);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_CAPTURE_PERMISSION, LAYOUT_CAPTURE_PERMISSION);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_DIALOG_TITLE, LAYOUT_DIALOG_TITLE);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_END_BROADCAST_INFO_CELL, LAYOUT_END_BROADCAST_INFO_CELL);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_LIVE_INDICATOR, LAYOUT_LIVE_INDICATOR);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_STREAM_CONFIG, LAYOUT_STREAM_CONFIG);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_LIST_ITEM_LOADING, LAYOUT_LIST_ITEM_LOADING);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_LIST_ITEM_SELECTABLE, LAYOUT_LIST_ITEM_SELECTABLE);
    layoutIdsByViewId.put(ResourceIds.LayoutIds.LAYOUT_UPSELL, LAYOUT_UPSELL);
  }

  /**
   * Each call builds a new list holding a new instance of the library's base-adapter mapper, so
   * callers get no shared state from this method.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves in two steps, first the resource id to a local case and then the tag string to a
   * class. Every local value from 1 to 24 has a case, so a known id either returns a binding or
   * throws; only unknown ids reach the final return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0 here, so it skips the whole block and the method
    // returns null instead of throwing.
    int localizedLayoutId = layoutIdsByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the id is known, so views from unmapped layouts never need a
      // tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is a hard failure rather than a null result,
        // so callers can tell it apart from an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // Example: an id mapped to 5 with tag "layout-land/fragment_camera_settings_0" fails the
      // first two comparisons in case 5 and builds CameraSettingsLiteBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOG_FRAGMENT_TITLE: {
          // The literal is the receiver of equals, so a tag of any type is compared without a
          // cast; a non-String tag never matches and ends in the IllegalArgumentException below.
          if ("layout/dialog_fragment_title_0".equals(tag)) {
            return new OverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_CAMERA_FILTER_SETTINGS: {
          // Each resource directory variant has its own tag string, so the sw600dp and default
          // layouts get different binding classes; the tags are distinct, so the order of the
          // checks does not change the result.
          if ("layout-sw600dp/fragment_camera_filter_settings_0".equals(tag)) {
            return new CameraFilterBindingImplAlt(component, view);
          }
          if ("layout/fragment_camera_filter_settings_0".equals(tag)) {
            return new CameraFilterBindingImpl(component, view);
          }
          // The message includes the received tag so a mismatch between the layout file and this
          // table can be traced.
          throw new IllegalArgumentException("The tag for fragment_camera_filter_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_CAMERA_MASKS: {
          if ("layout/fragment_camera_masks_0".equals(tag)) {
            return new CameraSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_masks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_CAMERA_MODELS_SETTINGS: {
          // Same variant split as the filter settings case: sw600dp and default tags each pick
          // their own class.
          if ("layout-sw600dp/fragment_camera_models_settings_0".equals(tag)) {
            return new CameraModelsSettingsAltBindingImpl(component, view);
          }
          if ("layout/fragment_camera_models_settings_0".equals(tag)) {
            return new CameraModelsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_models_settings is invalid. Received: " + tag);
        }
        // This layout has three variants, default, sw600dp and land, and each tag string maps to
        // its own class.
        case  LAYOUT_FRAGMENT_CAMERA_SETTINGS: {
          if ("layout/fragment_camera_settings_0".equals(tag)) {
            return new CameraSettingsBindingImpl2(component, view);
          }
          if ("layout-sw600dp/fragment_camera_settings_0".equals(tag)) {
            return new CameraSettingsBindingImpl3(component, view);
          }
          if ("layout-land/fragment_camera_settings_0".equals(tag)) {
            return new CameraSettingsLiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_CAPTURE: {
          // Landscape and default tags for the capture layout map to different classes.
          if ("layout-land/fragment_capture_0".equals(tag)) {
            return new CaptureScreenBinding(component, view);
          }
          if ("layout/fragment_capture_0".equals(tag)) {
            return new CaptureBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_capture is invalid. Received: " + tag);
        }
        // From here on each case accepts a single tag, so any other tag on that layout throws.
        case  LAYOUT_FRAGMENT_LIST_BASE: {
          if ("layout/fragment_list_base_0".equals(tag)) {
            return new ListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PRIVACY_LIST: {
          if ("layout/fragment_privacy_list_0".equals(tag)) {
            return new SimpleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_RTMP_DESTINATION: {
          if ("layout/fragment_rtmp_destination_0".equals(tag)) {
            return new EditTextsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rtmp_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_UPLOAD_WRAPPER: {
          if ("layout/fragment_upload_wrapper_0".equals(tag)) {
            return new UploadWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_IT_CAMERA_FILTER: {
          if ("layout/it_camera_filter_0".equals(tag)) {
            return new CameraFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for it_camera_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_IT_VM_EVENT: {
          if ("layout/it_vm_event_0".equals(tag)) {
            return new VideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for it_vm_event is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERA_GRID: {
          if ("layout/layout_camera_grid_0".equals(tag)) {
            return new CameraGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERA_SURFACE: {
          if ("layout/layout_camera_surface_0".equals(tag)) {
            return new CaptureFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_camera_surface is invalid. Received: " + tag);
        }
        case  LAYOUT_CAPTURE_CLOSE_BUTTON: {
          if ("layout/layout_capture_close_button_0".equals(tag)) {
            return new CaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_capture_close_button is invalid. Received: " + tag);
        }
        case  LAYOUT_CAPTURE_NOTIFICATION: {
          if ("layout/layout_capture_notification_0".equals(tag)) {
            return new CaptureNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_capture_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_CAPTURE_PERMISSION: {
          if ("layout/layout_capture_permission_0".equals(tag)) {
            return new CaptureBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_capture_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_TITLE: {
          if ("layout/layout_dialog_title_0".equals(tag)) {
            return new SettingsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_title is invalid. Received: " + tag);
        }
        case  LAYOUT_END_BROADCAST_INFO_CELL: {
          if ("layout/layout_end_broadcast_info_cell_0".equals(tag)) {
            return new LiveIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_end_broadcast_info_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVE_INDICATOR: {
          if ("layout/layout_live_indicator_0".equals(tag)) {
            return new CaptureStatsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAM_CONFIG: {
          if ("layout/layout_stream_config_0".equals(tag)) {
            return new CaptureBindingImpl4(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stream_config is invalid. Received: " + tag);
        }
        case  LAYOUT_LIST_ITEM_LOADING: {
          if ("layout/list_item_loading_0".equals(tag)) {
            return new ProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LIST_ITEM_SELECTABLE: {
          if ("layout/list_item_selectable_0".equals(tag)) {
            return new ListItemSelectableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_UPSELL: {
          if ("layout/upsell_layout_0".equals(tag)) {
            return new CaptureViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upsell_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is absent from layoutIdsByViewId.
    return null;
  }

  /**
   * Multi-view variant: it returns null for a null or empty array and for unknown ids, and for a
   * known id it only checks the tag, then also returns null; none of the cases in this class
   * builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByViewId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view path, so a missing tag on a known layout throws here as
        // well.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: it maps a tag string to the layout resource id and
   * returns 0 when there is no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the lookup.
    if (tag == null) {
      return 0;
    }
    // Example: "layout-sw600dp/fragment_camera_settings_0" and
    // "layout-land/fragment_camera_settings_0" both return the same resource id,
    // LAYOUT_FRAGMENT_CAMERA_SETTINGS.
    Integer tmpVal = LayoutTags.layoutIdsByTag.get(tag);
    // The null check is needed because unboxing a missing entry directly would throw
    // NullPointerException; unknown tags give 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored in PropertyNames for the id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so ids outside 0 to 16 yield null, not
    // an exception.
    String tmpVal = PropertyNames.propertyNamesById.get(localId);
    return tmpVal;
  }

  /**
   * Holds the tag-to-id table read by getLayoutId; it is public and static, so other code can read
   * it without an instance.
   */
  public static class LayoutTags {
    /**
     * The 29 entries fit the capacity. There are more tags than layouts because variant tags for
     * the same layout share one resource id; keep these strings identical to those compared in
     * getDataBinder, or getLayoutId and getDataBinder will disagree.
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(29);

    static {
      // Keys are unique, so no put replaces an earlier one; a duplicate tag added later would
      // silently overwrite its entry.
      layoutIdsByTag.put("layout/dialog_fragment_title_0", ResourceIds.LayoutIds.LAYOUT_DIALOG_FRAGMENT_TITLE);
      layoutIdsByTag.put("layout-sw600dp/fragment_camera_filter_settings_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_FILTER_SETTINGS);
      layoutIdsByTag.put("layout/fragment_camera_filter_settings_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_FILTER_SETTINGS);
      layoutIdsByTag.put("layout/fragment_camera_masks_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_MASKS);
      layoutIdsByTag.put("layout-sw600dp/fragment_camera_models_settings_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_MODELS_SETTINGS);
      layoutIdsByTag.put("layout/fragment_camera_models_settings_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_MODELS_SETTINGS);
      layoutIdsByTag.put("layout/fragment_camera_settings_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_SETTINGS);
      layoutIdsByTag.put("layout-sw600dp/fragment_camera_settings_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_SETTINGS);
      layoutIdsByTag.put("layout-land/fragment_camera_settings_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAMERA_SETTINGS);
      layoutIdsByTag.put("layout-land/fragment_capture_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAPTURE);
      layoutIdsByTag.put("layout/fragment_capture_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_CAPTURE);
      layoutIdsByTag.put("layout/fragment_list_base_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_LIST_BASE);
      layoutIdsByTag.put("layout/fragment_privacy_list_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_PRIVACY_LIST);
      layoutIdsByTag.put("layout/fragment_rtmp_destination_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_RTMP_DESTINATION);
      layoutIdsByTag.put("layout/fragment_upload_wrapper_0", ResourceIds.LayoutIds.LAYOUT_FRAGMENT_UPLOAD_WRAPPER);
      layoutIdsByTag.put("layout/it_camera_filter_0", ResourceIds.LayoutIds.LAYOUT_IT_CAMERA_FILTER);
      layoutIdsByTag.put("layout/it_vm_event_0", ResourceIds.LayoutIds.LAYOUT_IT_VM_EVENT);
      layoutIdsByTag.put("layout/layout_camera_grid_0", ResourceIds.LayoutIds.LAYOUT_CAMERA_GRID);
      layoutIdsByTag.put("layout/layout_camera_surface_0", ResourceIds.LayoutIds.LAYOUT_CAMERA_SURFACE);
      layoutIdsByTag.put("layout/layout_capture_close_button_0", ResourceIds.LayoutIds.LAYOUT_CAPTURE_CLOSE_BUTTON);
      layoutIdsByTag.put("layout/layout_capture_notification_0", ResourceIds.LayoutIds.LAYOUT_CAPTURE_NOTIFICATION);
      layoutIdsByTag.put("layout/layout_capture_permission_0", ResourceIds.LayoutIds.LAYOUT_CAPTURE_PERMISSION);
      layoutIdsByTag.put("layout/layout_dialog_title_0", ResourceIds.LayoutIds.LAYOUT_DIALOG_TITLE);
      layoutIdsByTag.put("layout/layout_end_broadcast_info_cell_0", ResourceIds.LayoutIds.LAYOUT_END_BROADCAST_INFO_CELL);
      layoutIdsByTag.put("layout/layout_live_indicator_0", ResourceIds.LayoutIds.LAYOUT_LIVE_INDICATOR);
      layoutIdsByTag.put("layout/layout_stream_config_0", ResourceIds.LayoutIds.LAYOUT_STREAM_CONFIG);
      layoutIdsByTag.put("layout/list_item_loading_0", ResourceIds.LayoutIds.LAYOUT_LIST_ITEM_LOADING);
      layoutIdsByTag.put("layout/list_item_selectable_0", ResourceIds.LayoutIds.LAYOUT_LIST_ITEM_SELECTABLE);
      layoutIdsByTag.put("layout/upsell_layout_0", ResourceIds.LayoutIds.LAYOUT_UPSELL);
    }

    /**
     * The private constructor prevents instances; only the static table is used.
     */
    private LayoutTags() {}
  }

  /**
   * Maps numeric property ids to names for convertBrIdToString.
   */
  public static class PropertyNames {
    /**
     * The capacity of 17 covers ids 0 through 16 of app.BR, each with one entry.
     */
    public static final SparseArray<String> propertyNamesById = new SparseArray<String>(17);

    static {
      // The ids run from 0 to 16 with no gaps, so any id in that range resolves to a name; these
      // ids have to match the ones the binding classes use.
      propertyNamesById.put(0, "_all");
      propertyNamesById.put(1, "actionClickListener");
      propertyNamesById.put(2, "adapter");
      propertyNamesById.put(3, "dateUtils");
      propertyNamesById.put(4, "destinationsButtonVisible");
      propertyNamesById.put(5, "filterAdapter");
      propertyNamesById.put(6, "item");
      propertyNamesById.put(7, "itemDecoration");
      propertyNamesById.put(8, "recordingBackgroundVisible");
      propertyNamesById.put(9, "title");
      propertyNamesById.put(10, "value");
      propertyNamesById.put(11, "viewModel");
      propertyNamesById.put(12, "audioPermissionGranted");
      propertyNamesById.put(13, "loading");
      propertyNamesById.put(14, "permissionGranted");
      propertyNamesById.put(15, "subtitle");
      propertyNamesById.put(16, "timeFormatter");
    }

    /**
     * The private constructor prevents instances; the class only carries the static table.
     */
    private PropertyNames() {}
  }
}
