/*
 * Holds a fixed table of named int constants, with no methods and no state that changes after
 * loading. Most fields take their value from a literal in the declaration, which makes them
 * compile-time constants that javac copies into any class that uses them. Twelve fields are
 * declared without a value and receive it in the static block at the end, so they are read from
 * this class at run time instead. Together the two kinds of value interleave into one sequence
 * that rises in declaration order, with a few jumps between groups of names.
 */
package app.res;

/**
 * Every member is static, so the class is used through its name; final only stops subclassing, and
 * nothing here needs an instance.
 */
public final class Dimens {
    /**
     * The literal initializer makes this a constant variable: referencing classes embed 2131099664
     * directly, so a changed value reaches them only after they are recompiled too.
     */
    public static final int abc_action_bar_content_inset_material = 2131099664;
    public static final int abc_action_bar_content_inset_with_nav = 2131099665;
    public static final int abc_action_bar_default_height_material = 2131099666;
    public static final int abc_action_bar_default_padding_end_material = 2131099667;
    public static final int abc_action_bar_default_padding_start_material = 2131099668;
    public static final int abc_action_bar_elevation_material = 2131099669;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099670;
    public static final int abc_action_bar_overflow_padding_end_material = 2131099671;
    public static final int abc_action_bar_overflow_padding_start_material = 2131099672;
    /**
     * This blank final gets 2131099673 in the static block, so it is not a constant expression. It
     * cannot serve as a switch case label or annotation value, and reading it triggers
     * initialization of this class.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    /**
     * The two styles interleave here: 2131099672 above, then 2131099673 and 2131099674 from the
     * static block for the two stacked fields, then 2131099675 on this line.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099675;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099676;
    public static final int abc_action_button_min_height_material = 2131099677;
    public static final int abc_action_button_min_width_material = 2131099678;
    public static final int abc_action_button_min_width_overflow_material = 2131099679;
    public static final int abc_alert_dialog_button_bar_height = 2131099680;
    public static final int abc_alert_dialog_button_dimen = 2131099681;
    public static final int abc_button_inset_horizontal_material = 2131099682;
    public static final int abc_button_inset_vertical_material = 2131099683;
    public static final int abc_button_padding_horizontal_material = 2131099684;
    public static final int abc_button_padding_vertical_material = 2131099685;
    /**
     * Like the next field, this one gets its value in the static block: 2131099686 and 2131099687
     * sit between 2131099685 above and 2131099688 below.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131099688;
    public static final int abc_control_inset_material = 2131099689;
    public static final int abc_control_padding_material = 2131099690;
    public static final int abc_dialog_corner_radius_material = 2131099691;
    public static final int abc_dialog_fixed_height_major = 2131099692;
    public static final int abc_dialog_fixed_height_minor = 2131099693;
    public static final int abc_dialog_fixed_width_major = 2131099694;
    public static final int abc_dialog_fixed_width_minor = 2131099695;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099696;
    public static final int abc_dialog_list_padding_top_no_title = 2131099697;
    public static final int abc_dialog_min_width_major = 2131099698;
    public static final int abc_dialog_min_width_minor = 2131099699;
    public static final int abc_dialog_padding_material = 2131099700;
    public static final int abc_dialog_padding_top_material = 2131099701;
    public static final int abc_dialog_title_divider_material = 2131099702;
    public static final int abc_disabled_alpha_material_dark = 2131099703;
    public static final int abc_disabled_alpha_material_light = 2131099704;
    /**
     * These are blank finals again; the static block supplies 2131099705 and 2131099706, which
     * leaves the right-padding field at 2131099707.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 2131099707;
    public static final int abc_edit_text_inset_bottom_material = 2131099708;
    public static final int abc_edit_text_inset_horizontal_material = 2131099709;
    public static final int abc_edit_text_inset_top_material = 2131099710;
    public static final int abc_floating_window_z = 2131099711;
    public static final int abc_list_item_height_large_material = 2131099712;
    public static final int abc_list_item_height_material = 2131099713;
    public static final int abc_list_item_height_small_material = 2131099714;
    public static final int abc_list_item_padding_horizontal_material = 2131099715;
    public static final int abc_panel_menu_list_width = 2131099716;
    public static final int abc_progress_bar_height_material = 2131099717;
    /**
     * Both search-view fields take 2131099718 and 2131099719 from the static block, between
     * 2131099717 and 2131099720.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 2131099720;
    public static final int abc_seekbar_track_progress_height_material = 2131099721;
    public static final int abc_select_dialog_padding_start_material = 2131099722;
    public static final int abc_switch_padding = 2131099723;
    public static final int abc_text_size_body_1_material = 2131099724;
    public static final int abc_text_size_body_2_material = 2131099725;
    public static final int abc_text_size_button_material = 2131099726;
    public static final int abc_text_size_caption_material = 2131099727;
    public static final int abc_text_size_display_1_material = 2131099728;
    public static final int abc_text_size_display_2_material = 2131099729;
    public static final int abc_text_size_display_3_material = 2131099730;
    public static final int abc_text_size_display_4_material = 2131099731;
    public static final int abc_text_size_headline_material = 2131099732;
    public static final int abc_text_size_large_material = 2131099733;
    public static final int abc_text_size_medium_material = 2131099734;
    public static final int abc_text_size_menu_header_material = 2131099735;
    public static final int abc_text_size_menu_material = 2131099736;
    public static final int abc_text_size_small_material = 2131099737;
    public static final int abc_text_size_subhead_material = 2131099738;
    public static final int abc_text_size_subtitle_material_toolbar = 2131099739;
    public static final int abc_text_size_title_material = 2131099740;
    public static final int abc_text_size_title_material_toolbar = 2131099741;
    /**
     * Values jump here from 2131099741 to 2131099765, so the constants are not one contiguous run
     * and none may be computed by adding an offset to another.
     */
    public static final int compat_button_inset_horizontal_material = 2131099765;
    public static final int compat_button_inset_vertical_material = 2131099766;
    public static final int compat_button_padding_horizontal_material = 2131099767;
    public static final int compat_button_padding_vertical_material = 2131099768;
    public static final int compat_control_corner_material = 2131099769;
    public static final int compat_notification_large_icon_max_height = 2131099770;
    public static final int compat_notification_large_icon_max_width = 2131099771;
    /**
     * Another jump, from 2131099771 to 2131099816; within each run the values still rise by one
     * per field.
     */
    public static final int disabled_alpha_material_dark = 2131099816;
    public static final int disabled_alpha_material_light = 2131099817;
    public static final int highlight_alpha_material_colored = 2131099821;
    public static final int highlight_alpha_material_dark = 2131099822;
    public static final int highlight_alpha_material_light = 2131099823;
    public static final int hint_alpha_material_dark = 2131099824;
    public static final int hint_alpha_material_light = 2131099825;
    public static final int hint_pressed_alpha_material_dark = 2131099826;
    public static final int hint_pressed_alpha_material_light = 2131099827;
    /**
     * This run goes from 2131099881 to 2131099895 with no holes, and every value in it is assigned
     * inline.
     */
    public static final int notification_action_icon_size = 2131099881;
    public static final int notification_action_text_size = 2131099882;
    public static final int notification_big_circle_margin = 2131099883;
    public static final int notification_content_margin_start = 2131099884;
    public static final int notification_large_icon_height = 2131099885;
    public static final int notification_large_icon_width = 2131099886;
    public static final int notification_main_column_padding_top = 2131099887;
    public static final int notification_media_narrow_margin = 2131099888;
    public static final int notification_right_icon_size = 2131099889;
    public static final int notification_right_side_padding_top = 2131099890;
    public static final int notification_small_icon_background_padding = 2131099891;
    public static final int notification_small_icon_size_as_large = 2131099892;
    public static final int notification_subtext_size = 2131099893;
    public static final int notification_top_pad = 2131099894;
    public static final int notification_top_pad_large_text = 2131099895;
    /**
     * The tooltip group mixes both styles: 2131099901 to 2131099903 inline, then 2131099904 and
     * 2131099905 through the static block.
     */
    public static final int tooltip_corner_radius = 2131099901;
    public static final int tooltip_horizontal_padding = 2131099902;
    public static final int tooltip_margin = 2131099903;
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131099906;
    /**
     * The last two fields, 2131099907 and 2131099908, are also assigned below, past the inline
     * 2131099906.
     */
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // The block runs once when the class is initialized, and Java requires each blank final
        // above to be assigned here exactly once. Adding or removing such a field without editing
        // this block therefore fails to compile. No assignment reads another field, so reordering
        // these lines changes no value, and plain literal stores cannot throw during
        // initialization.
        abc_action_bar_stacked_max_height = 2131099673;
        abc_action_bar_stacked_tab_max_width = 2131099674;
        abc_cascading_menus_min_smallest_width = 2131099686;
        abc_config_prefDialogWidth = 2131099687;
        abc_dropdownitem_icon_width = 2131099705;
        abc_dropdownitem_text_padding_left = 2131099706;
        abc_search_view_preferred_height = 2131099718;
        abc_search_view_preferred_width = 2131099719;
        tooltip_precise_anchor_extra_offset = 2131099904;
        tooltip_precise_anchor_threshold = 2131099905;
        tooltip_y_offset_non_touch = 2131099907;
        // This is the largest value in the class, one above tooltip_y_offset_non_touch.
        tooltip_y_offset_touch = 2131099908;
    }
}
