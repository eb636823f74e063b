/*
 * Gathers ids from com.valrebex.live.R into static nested holders grouped by resource kind, each
 * field copying one R id, so a resource can be reached as ResourceIds.Holder.name. Some kinds
 * (layouts, view ids, drawables, colours, bools, strings) are split over two or three holders with
 * different naming styles. Within LayoutIds many fields share one value, so a layout file can have
 * several names. Every field is static final and nothing is computed; adding a name is one line
 * that points at an R field.
 */
package app.config;

import com.valrebex.live.R;

/**
 * The app's resource ids under the names that the code reads them by. Value resources keep their
 * R name. Layouts of binding classes point at the layout file that their binding inflates (one
 * file per binding layout, whatever name its callers use); other camelCase layout names point at
 * the snake_case file of the same name.
 */
public final class ResourceIds {

    /**
     * The outer class only nests the holders and is never instantiated.
     */
    private ResourceIds() {
    }

    /**
     * Layout ids fall into three groups, and one file can appear under several names. To find
     * every use of a file, check all of its aliases: fragment_capture, for example, is both
     * LAYOUT_FRAGMENT_CAPTURE and capture.
     */
    public static final class LayoutIds {
        // Layouts that com.valrebex.live.DataBinderMapperImpl binds, keyed as its LAYOUT_ constants
        public static final int LAYOUT_DIALOG_FRAGMENT_TITLE = R.layout.overlay;
        /**
         * The file name drops the CAMERA part of the constant name: filter_settings.
         */
        public static final int LAYOUT_FRAGMENT_CAMERA_FILTER_SETTINGS = R.layout.filter_settings;
        public static final int LAYOUT_FRAGMENT_CAMERA_MASKS = R.layout.fragment_camera_masks;
        public static final int LAYOUT_FRAGMENT_CAMERA_MODELS_SETTINGS = R.layout.camera_models_settings;
        public static final int LAYOUT_FRAGMENT_CAMERA_SETTINGS = R.layout.fragment_camera_settings;
        public static final int LAYOUT_FRAGMENT_CAPTURE = R.layout.fragment_capture;
        /**
         * LIST_BASE resolves to fragment_destinations, the same id as list_layout further down.
         */
        public static final int LAYOUT_FRAGMENT_LIST_BASE = R.layout.fragment_destinations;
        public static final int LAYOUT_FRAGMENT_PRIVACY_LIST = R.layout.fragment_privacy_list;
        /**
         * rtmp_destination, which editTexts also names.
         */
        public static final int LAYOUT_FRAGMENT_RTMP_DESTINATION = R.layout.rtmp_destination;
        /**
         * The same id as uploadWrapper.
         */
        public static final int LAYOUT_FRAGMENT_UPLOAD_WRAPPER = R.layout.upload_wrapper;
        public static final int LAYOUT_IT_CAMERA_FILTER = R.layout.item_camera_filter;
        public static final int LAYOUT_IT_VM_EVENT = R.layout.it_vm_event;
        public static final int LAYOUT_CAMERA_GRID = R.layout.layout_camera_grid;
        public static final int LAYOUT_CAMERA_SURFACE = R.layout.layout_camera_surface;
        public static final int LAYOUT_CAPTURE_CLOSE_BUTTON = R.layout.layout_capture_close_button;
        public static final int LAYOUT_CAPTURE_NOTIFICATION = R.layout.layout_capture_notification;
        /**
         * layout_capture_permission has three names here: this one, CAPTURE_PERMISSIONS and
         * layout_capture_permission.
         */
        public static final int LAYOUT_CAPTURE_PERMISSION = R.layout.layout_capture_permission;
        /**
         * Despite the DIALOG_TITLE name this is R.layout.settings_row, the same id as settings_row
         * further down.
         */
        public static final int LAYOUT_DIALOG_TITLE = R.layout.settings_row;
        /**
         * The same id as title_layout below.
         */
        public static final int LAYOUT_END_BROADCAST_INFO_CELL = R.layout.layout_end_broadcast_info_cell;
        public static final int LAYOUT_LIVE_INDICATOR = R.layout.layout_live_indicator;
        public static final int LAYOUT_STREAM_CONFIG = R.layout.layout_stream_config;
        /**
         * The same id as progress below.
         */
        public static final int LAYOUT_LIST_ITEM_LOADING = R.layout.list_item_loading;
        /**
         * list_item_selectable has three names: this one, item_multi_selection and selectableItem.
         */
        public static final int LAYOUT_LIST_ITEM_SELECTABLE = R.layout.list_item_selectable;
        public static final int LAYOUT_UPSELL = R.layout.upsell_layout;

        // The same binding layouts under the names that the binding classes and adapters use
        public static final int CAMERA_SETTINGS = R.layout.fragment_camera_settings;
        /**
         * The plural name resolves to the singular file layout_capture_permission.
         */
        public static final int CAPTURE_PERMISSIONS = R.layout.layout_capture_permission;
        /**
         * Holds the same int as LAYOUT_FRAGMENT_CAPTURE, so an id comparison between the two names
         * is always equal.
         */
        public static final int capture = R.layout.fragment_capture;
        /**
         * editTexts names rtmp_destination; nothing in the name points at the file, so follow the
         * R reference.
         */
        public static final int editTexts = R.layout.rtmp_destination;
        public static final int item_multi_selection = R.layout.list_item_selectable;
        public static final int layout_camera_surface = R.layout.layout_camera_surface;
        public static final int layout_capture_close_button = R.layout.layout_capture_close_button;
        public static final int layout_capture_notification = R.layout.layout_capture_notification;
        public static final int layout_capture_permission = R.layout.layout_capture_permission;
        public static final int layout_live_indicator = R.layout.layout_live_indicator;
        public static final int layout_stream_config = R.layout.layout_stream_config;
        /**
         * fragment_destinations again, this time under the name list_layout.
         */
        public static final int list_layout = R.layout.fragment_destinations;
        /**
         * progress resolves to list_item_loading.
         */
        public static final int progress = R.layout.list_item_loading;
        public static final int selectableItem = R.layout.list_item_selectable;
        public static final int settings_row = R.layout.settings_row;
        /**
         * title_layout resolves to layout_end_broadcast_info_cell, not to a file with title in its
         * name.
         */
        public static final int title_layout = R.layout.layout_end_broadcast_info_cell;
        public static final int uploadWrapper = R.layout.upload_wrapper;
        public static final int upsell_layout = R.layout.upsell_layout;

        // Plain layouts
        public static final int categoryItem = R.layout.category_item;
        public static final int cellStreamingDestination = R.layout.cell_streaming_destination;
        public static final int cellStreamingPlatform = R.layout.cell_streaming_platform;
        public static final int engineeringMenu = R.layout.engineering_menu;
        public static final int mainItem = R.layout.main_item;
        /**
         * This name already matches its snake_case file, unlike the camelCase names beside it.
         */
        public static final int view_password_input = R.layout.view_password_input;

        /**
         * Each holder's private constructor keeps instances from being created outside it.
         */
        private LayoutIds() {
        }
    }

    /**
     * A lowercase holder named like R's own nested class, so ResourceIds.layout.item_renderable
     * reads like R.layout.item_renderable. It holds the three renderable item layouts, which
     * LayoutIds does not list.
     */
    public static final class layout {
        public static final int item_renderable = R.layout.item_renderable;
        public static final int item_renderable_composite = R.layout.item_renderable_composite;
        public static final int item_renderable_minus = R.layout.item_renderable_minus;

        private layout() {
        }
    }

    /**
     * View ids, each field named exactly like its R.id field.
     */
    public static final class ViewIds {
        public static final int actionButton = R.id.actionButton;
        public static final int background_view = R.id.background_view;
        public static final int camera_preview = R.id.camera_preview;
        public static final int captureBarrier = R.id.captureBarrier;
        public static final int captureTextView = R.id.captureTextView;
        public static final int categoryIcon = R.id.categoryIcon;
        public static final int categoryParentItemLayout = R.id.categoryParentItemLayout;
        public static final int contentContainer = R.id.contentContainer;
        public static final int destSubtitleView = R.id.destSubtitleView;
        public static final int destinations_list = R.id.destinations_list;
        public static final int guideline = R.id.guideline;
        public static final int icon_image = R.id.icon_image;
        public static final int keyTextView = R.id.keyTextView;
        public static final int label_text = R.id.label_text;
        public static final int live_animation = R.id.live_animation;
        public static final int lottie_animation_view = R.id.lottie_animation_view;
        public static final int mainIcon = R.id.mainIcon;
        public static final int mainItemParentItemLayout = R.id.mainItemParentItemLayout;
        public static final int moreView = R.id.moreView;
        public static final int overlay_view = R.id.overlay_view;
        public static final int platformIcon = R.id.platformIcon;
        public static final int platformName = R.id.platformName;
        public static final int recyclerView = R.id.recyclerView;
        public static final int selected_indicator = R.id.selected_indicator;
        public static final int selectionView = R.id.selectionView;
        public static final int shareButton = R.id.shareButton;
        public static final int status_icon = R.id.status_icon;
        public static final int subtitleView = R.id.subtitleView;
        public static final int titleTextView = R.id.titleTextView;
        public static final int titleView = R.id.titleView;
        public static final int uploadContainer = R.id.uploadContainer;
        public static final int urlTextView = R.id.urlTextView;
        public static final int value_text = R.id.value_text;
        public static final int view_password_input_editor = R.id.view_password_input_editor;
        public static final int view_password_input_layout = R.id.view_password_input_layout;

        private ViewIds() {
        }
    }

    /**
     * A second view id holder, lowercase like R.id, for the renderable item views. renderableIcon0
     * to renderableIcon3 are four separate fields, each read by its own name.
     */
    public static final class id {
        public static final int renderableIcon = R.id.renderableIcon;
        public static final int renderableIcon0 = R.id.renderableIcon0;
        public static final int renderableIcon1 = R.id.renderableIcon1;
        public static final int renderableIcon2 = R.id.renderableIcon2;
        public static final int renderableIcon3 = R.id.renderableIcon3;
        public static final int renderableParentItemLayout = R.id.renderableParentItemLayout;

        private id() {
        }
    }

    /**
     * String ids named as in R.string. They include six singular and plural pairs, day/days
     * through year/years, and each word of a pair is its own id.
     */
    public static final class StringRes {
        public static final int cameraSettingsFilter = R.string.cameraSettingsFilter;
        public static final int day = R.string.day;
        public static final int days = R.string.days;
        public static final int emptyListMessage = R.string.emptyListMessage;
        public static final int emptyListTitle = R.string.emptyListTitle;
        /**
         * The privacy labels come in three sets by prefix: fb with three entries, vm with six and
         * yt with three.
         */
        public static final int fbPrivacyEveryone = R.string.fbPrivacyEveryone;
        public static final int fbPrivacyFriends = R.string.fbPrivacyFriends;
        public static final int fbPrivacyOnlyMe = R.string.fbPrivacyOnlyMe;
        public static final int file_too_big_error = R.string.file_too_big_error;
        public static final int filterFormat = R.string.filterFormat;
        /**
         * general_error and genericError are two distinct string ids, not aliases of one resource.
         */
        public static final int general_error = R.string.general_error;
        public static final int genericError = R.string.genericError;
        public static final int hour = R.string.hour;
        public static final int hours = R.string.hours;
        public static final int liveStreamingNotEnabled = R.string.liveStreamingNotEnabled;
        public static final int minute = R.string.minute;
        public static final int minutes = R.string.minutes;
        public static final int month = R.string.month;
        public static final int months = R.string.months;
        public static final int negativeButton = R.string.negativeButton;
        public static final int not_enough_space_error = R.string.not_enough_space_error;
        public static final int now = R.string.now;
        public static final int positiveButton = R.string.positiveButton;
        public static final int second = R.string.second;
        public static final int seconds = R.string.seconds;
        public static final int storage_error_title = R.string.storage_error_title;
        public static final int value_with_unit = R.string.value_with_unit;
        public static final int vmPrivacyAnyone = R.string.vmPrivacyAnyone;
        public static final int vmPrivacyHidden = R.string.vmPrivacyHidden;
        public static final int vmPrivacyOnlyMe = R.string.vmPrivacyOnlyMe;
        public static final int vmPrivacyPasswordProtected = R.string.vmPrivacyPasswordProtected;
        public static final int vmPrivacyPeopleIFollow = R.string.vmPrivacyPeopleIFollow;
        public static final int vmPrivacyPrivateLink = R.string.vmPrivacyPrivateLink;
        public static final int year = R.string.year;
        public static final int years = R.string.years;
        public static final int ytPrivacyPrivate = R.string.ytPrivacyPrivate;
        public static final int ytPrivacyPublic = R.string.ytPrivacyPublic;
        public static final int ytPrivacyUnlisted = R.string.ytPrivacyUnlisted;

        private StringRes() {
        }
    }

    /**
     * Four platform name strings. They pair by suffix (Default, Facebook, Rtmp, Youtube) with the
     * four icPlatform drawables in DrawableIds.
     */
    public static final class StringIds {
        public static final int platformDefault = R.string.platformDefault;
        public static final int platformFacebook = R.string.platformFacebook;
        public static final int platformRtmp = R.string.platformRtmp;
        public static final int platformYoutube = R.string.platformYoutube;

        private StringIds() {
        }
    }

    /**
     * Drawable ids named exactly as in R.drawable. The Selected and Unselected fields come in
     * three pairs: composite, models and textures.
     */
    public static final class DrawableIds {
        public static final int bgDestinationAction = R.drawable.bgDestinationAction;
        public static final int categorySelectedBackground = R.drawable.categorySelectedBackground;
        public static final int compositeSelected = R.drawable.compositeSelected;
        public static final int compositeUnselected = R.drawable.compositeUnselected;
        public static final int emptyTitleIcon = R.drawable.emptyTitleIcon;
        public static final int icDestinationError = R.drawable.icDestinationError;
        public static final int icDestinationMore = R.drawable.icDestinationMore;
        public static final int icDestinationShare = R.drawable.icDestinationShare;
        public static final int icPlatformDefault = R.drawable.icPlatformDefault;
        public static final int icPlatformFacebook = R.drawable.icPlatformFacebook;
        public static final int icPlatformRtmp = R.drawable.icPlatformRtmp;
        public static final int icPlatformYoutube = R.drawable.icPlatformYoutube;
        public static final int mainItemSelectedBackground = R.drawable.mainItemSelectedBackground;
        public static final int modelsSelected = R.drawable.modelsSelected;
        public static final int modelsUnselected = R.drawable.modelsUnselected;
        public static final int texturesSelected = R.drawable.texturesSelected;
        public static final int texturesUnselected = R.drawable.texturesUnselected;
        public static final int titleIcon = R.drawable.titleIcon;

        private DrawableIds() {
        }
    }

    /**
     * A second drawable holder with two background ids; neither of its names repeats one in
     * DrawableIds.
     */
    public static final class Drawables {
        public static final int bottomSheetBackground = R.drawable.bottomSheetBackground;
        public static final int dialogBackground = R.drawable.dialogBackground;

        private Drawables() {
        }
    }

    /**
     * A lowercase drawable holder, named like R.drawable, for the three renderable drawables.
     */
    public static final class drawable {
        public static final int bg_renderable_selected = R.drawable.bg_renderable_selected;
        public static final int bg_renderable_unselected = R.drawable.bg_renderable_unselected;
        public static final int ic_renderable_placeholder = R.drawable.ic_renderable_placeholder;

        private drawable() {
        }
    }

    /**
     * Colour ids, three of them with the password_ prefix.
     */
    public static final class ColorIds {
        public static final int mainItemSelected = R.color.mainItemSelected;
        public static final int menuBackground = R.color.menuBackground;
        public static final int password_default = R.color.password_default;
        public static final int password_default_text = R.color.password_default_text;
        public static final int password_error = R.color.password_error;

        private ColorIds() {
        }
    }

    /**
     * A lowercase colour holder with the one renderable colour.
     */
    public static final class color {
        public static final int renderable_selected = R.color.renderable_selected;

        private color() {
        }
    }

    /**
     * These are resource ids, not sizes; reading one in pixels still takes a Resources call such
     * as getDimensionPixelSize.
     */
    public static final class Dimens {
        public static final int anchorDialogOffset = R.dimen.anchorDialogOffset;
        public static final int anchorDialogScreenMargin = R.dimen.anchorDialogScreenMargin;
        public static final int bottomSheetPeekHeight = R.dimen.bottomSheetPeekHeight;

        private Dimens() {
        }
    }

    /**
     * isTablet here and tablet in BoolRes are two different R.bool resources, so the two holders
     * can yield different values.
     */
    public static final class Bools {
        public static final int isTablet = R.bool.isTablet;

        private Bools() {
        }
    }

    public static final class BoolRes {
        public static final int tablet = R.bool.tablet;

        private BoolRes() {
        }
    }

    /**
     * The camelCase fields popEnter and popExit point at the snake_case files pop_enter and
     * pop_exit, while enter and exit keep their names as they are.
     */
    public static final class AnimRes {
        public static final int enter = R.anim.enter;
        public static final int exit = R.anim.exit;
        public static final int popEnter = R.anim.pop_enter;
        public static final int popExit = R.anim.pop_exit;

        private AnimRes() {
        }
    }

    public static final class StyleableIds {
        /**
         * The attribute array that obtainStyledAttributes takes for a PasswordEditText. The field
         * holds the same array object as R.styleable.PasswordEditText, so a write into it is seen
         * by every reader.
         */
        public static final int[] PasswordEditText = R.styleable.PasswordEditText;
        /**
         * The position of the defaultColor attribute within that array, used as the index for
         * TypedArray getters such as getColor(index, fallback).
         */
        public static final int PasswordEditText_defaultColor = R.styleable.PasswordEditText_defaultColor;
        public static final int PasswordEditText_defaultTextColor = R.styleable.PasswordEditText_defaultTextColor;
        /**
         * The same kind of index for label; these three indexes hold only for the PasswordEditText
         * array above.
         */
        public static final int PasswordEditText_label = R.styleable.PasswordEditText_label;

        private StyleableIds() {
        }
    }
}
