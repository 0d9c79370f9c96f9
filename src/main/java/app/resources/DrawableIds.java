/*
 * Maps each drawable-related name to a fixed int identifier, held in a static final field of an
 * abstract class. Of the 142 fields, 134 are set where they are declared and 8 are blank finals
 * assigned in the static block at class initialization. Every value is distinct, and the values
 * rise strictly in declaration order from 2131230729 to 2131231416, with several jumps along the
 * way.
 */
package app.resources;

/**
 * Declares no methods or instance state; every member is a static field, so the class serves only
 * as a namespace.
 */
public abstract class DrawableIds {
	/**
	 * Fields with a declared value are compile-time constants that get inlined into callers, so
	 * editing one without recompiling its readers leaves them with the old number. From here
	 * through abc_spinner_textfield_background_material the values rise by exactly one, from
	 * 2131230729 to 2131230791.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;
	public static final int abc_action_bar_item_background_material = 2131230730;
	public static final int abc_btn_borderless_material = 2131230731;
	public static final int abc_btn_check_material = 2131230732;
	public static final int abc_btn_check_material_anim = 2131230733;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
	public static final int abc_btn_colored_material = 2131230736;
	public static final int abc_btn_default_mtrl_shape = 2131230737;
	public static final int abc_btn_radio_material = 2131230738;
	public static final int abc_btn_radio_material_anim = 2131230739;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
	public static final int abc_cab_background_internal_bg = 2131230744;
	public static final int abc_cab_background_top_material = 2131230745;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230746;
	public static final int abc_control_background_material = 2131230747;
	public static final int abc_dialog_material_background = 2131230748;
	public static final int abc_edit_text_material = 2131230749;
	public static final int abc_ic_ab_back_material = 2131230750;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
	public static final int abc_ic_clear_material = 2131230752;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;
	public static final int abc_ic_go_search_api_material = 2131230754;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;
	public static final int abc_ic_menu_overflow_material = 2131230757;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;
	public static final int abc_ic_search_api_material = 2131230761;
	public static final int abc_ic_voice_search_api_material = 2131230762;
	public static final int abc_item_background_holo_dark = 2131230763;
	public static final int abc_item_background_holo_light = 2131230764;
	public static final int abc_list_divider_material = 2131230765;
	public static final int abc_list_divider_mtrl_alpha = 2131230766;
	public static final int abc_list_focused_holo = 2131230767;
	public static final int abc_list_longpressed_holo = 2131230768;
	public static final int abc_list_pressed_holo_dark = 2131230769;
	public static final int abc_list_pressed_holo_light = 2131230770;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
	public static final int abc_list_selector_background_transition_holo_light = 2131230772;
	public static final int abc_list_selector_disabled_holo_dark = 2131230773;
	public static final int abc_list_selector_disabled_holo_light = 2131230774;
	public static final int abc_list_selector_holo_dark = 2131230775;
	public static final int abc_list_selector_holo_light = 2131230776;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
	public static final int abc_popup_background_mtrl_mult = 2131230778;
	public static final int abc_ratingbar_indicator_material = 2131230779;
	public static final int abc_ratingbar_material = 2131230780;
	public static final int abc_ratingbar_small_material = 2131230781;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
	public static final int abc_seekbar_thumb_material = 2131230787;
	public static final int abc_seekbar_tick_mark_material = 2131230788;
	public static final int abc_seekbar_track_material = 2131230789;
	public static final int abc_spinner_mtrl_am_alpha = 2131230790;
	public static final int abc_spinner_textfield_background_material = 2131230791;
	/**
	 * The numbering jumps here from 2131230791 to 2131230794, then continues by one up to
	 * 2131230798.
	 */
	public static final int abc_switch_thumb_material = 2131230794;
	public static final int abc_switch_track_mtrl_alpha = 2131230795;
	public static final int abc_tab_indicator_material = 2131230796;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
	public static final int abc_text_cursor_material = 2131230798;
	/**
	 * The numbering jumps from 2131230798 to 2131230802.
	 */
	public static final int abc_textfield_activated_mtrl_alpha = 2131230802;
	public static final int abc_textfield_default_mtrl_alpha = 2131230803;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;
	public static final int abc_textfield_search_material = 2131230806;
	public static final int abc_vector_test = 2131230807;
	/**
	 * The numbering jumps from 2131230807 to 2131230813.
	 */
	public static final int avd_hide_password = 2131230813;
	public static final int avd_show_password = 2131230814;
	/**
	 * A large jump, from 2131230814 to 2131230915; the next four values run from 2131230915
	 * through 2131230918.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230915;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230916;
	public static final int btn_checkbox_unchecked_mtrl = 2131230917;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230918;
	/**
	 * The numbering jumps from 2131230918 to 2131230929.
	 */
	public static final int btn_radio_off_mtrl = 2131230929;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230930;
	public static final int btn_radio_on_mtrl = 2131230931;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230932;
	/**
	 * The numbering jumps from 2131230932 to 2131230977.
	 */
	public static final int design_fab_background = 2131230977;
	public static final int design_ic_visibility = 2131230978;
	public static final int design_ic_visibility_off = 2131230979;
	/**
	 * This blank final takes 2131230980 in the static block, which places it between its
	 * neighbours 2131230979 and 2131230981. Unlike them, it is read at run time and cannot serve
	 * as a switch case label.
	 */
	public static final int design_password_eye;
	public static final int design_snackbar_background = 2131230981;
	/**
	 * The numbering jumps from 2131230981 to 2131231105; the next field skips to 2131231107, and
	 * the one after that to 2131231110.
	 */
	public static final int ic_clock_black_24dp = 2131231105;
	public static final int ic_keyboard_black_24dp = 2131231107;
	public static final int ic_m3_chip_check = 2131231110;
	public static final int ic_m3_chip_checked_circle = 2131231111;
	public static final int ic_m3_chip_close = 2131231112;
	public static final int ic_mtrl_checked_circle = 2131231113;
	public static final int ic_mtrl_chip_checked_black = 2131231114;
	public static final int ic_mtrl_chip_checked_circle = 2131231115;
	public static final int ic_mtrl_chip_close_circle = 2131231116;
	/**
	 * The numbering jumps from 2131231116 to 2131231256.
	 */
	public static final int m3_appbar_background = 2131231256;
	public static final int m3_popupmenu_background_overlay = 2131231257;
	public static final int m3_radiobutton_ripple = 2131231258;
	public static final int m3_selection_control_ripple = 2131231259;
	public static final int m3_tabs_background = 2131231260;
	public static final int m3_tabs_line_indicator = 2131231261;
	public static final int m3_tabs_rounded_line_indicator = 2131231262;
	public static final int m3_tabs_transparent_background = 2131231263;
	/**
	 * The numbering jumps from 2131231263 to 2131231267.
	 */
	public static final int material_cursor_drawable = 2131231267;
	/**
	 * This field and material_ic_edit_black_24dp are blank finals placed among constants, so the
	 * run from 2131231267 to 2131231276 is consecutive only once the static block has assigned
	 * 2131231268 and 2131231270.
	 */
	public static final int material_ic_calendar_black_24dp;
	public static final int material_ic_clear_black_24dp = 2131231269;
	public static final int material_ic_edit_black_24dp;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231271;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231272;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231273;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231274;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231275;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231276;
	/**
	 * The numbering jumps from 2131231276 to 2131231314; the following ten fields, 2131231314 to
	 * 2131231323, mix declared constants with blank finals.
	 */
	public static final int mtrl_dialog_background = 2131231314;
	public static final int mtrl_dropdown_arrow;
	public static final int mtrl_ic_arrow_drop_down;
	/**
	 * This is a compile-time constant between two blank finals: a switch may use
	 * mtrl_ic_arrow_drop_up as a case label, but not mtrl_ic_arrow_drop_down or mtrl_ic_cancel.
	 */
	public static final int mtrl_ic_arrow_drop_up = 2131231317;
	public static final int mtrl_ic_cancel;
	public static final int mtrl_ic_error = 2131231319;
	public static final int mtrl_navigation_bar_item_background;
	public static final int mtrl_popupmenu_background = 2131231321;
	public static final int mtrl_popupmenu_background_overlay = 2131231322;
	public static final int mtrl_tabs_default_indicator = 2131231323;
	/**
	 * This blank final is set to 2131231330, a jump from 2131231323; the next field jumps again,
	 * to 2131231334.
	 */
	public static final int navigation_empty_icon;
	public static final int notification_action_background = 2131231334;
	public static final int notification_bg = 2131231335;
	public static final int notification_bg_low = 2131231336;
	public static final int notification_bg_low_normal = 2131231337;
	public static final int notification_bg_low_pressed = 2131231338;
	public static final int notification_bg_normal = 2131231339;
	public static final int notification_bg_normal_pressed = 2131231340;
	public static final int notification_icon_background = 2131231341;
	/**
	 * The numbering jumps from 2131231341 to 2131231343.
	 */
	public static final int notification_template_icon_bg = 2131231343;
	public static final int notification_template_icon_low_bg = 2131231344;
	public static final int notification_tile_bg = 2131231345;
	public static final int notify_panel_notification_icon_bg = 2131231346;
	/**
	 * The numbering jumps from 2131231346 to 2131231411.
	 */
	public static final int test_custom_background = 2131231411;
	/**
	 * The numbering jumps from 2131231411 to 2131231415. The last value, 2131231416, leaves
	 * 16252231 of headroom below Integer.MAX_VALUE, which is 2147483647.
	 */
	public static final int tooltip_frame_dark = 2131231415;
	public static final int tooltip_frame_light = 2131231416;

	static {
		// Runs once when the class is first initialized, before any of these eight blank finals
		// can be read from outside. Each of them must be assigned exactly once here, or the class
		// does not compile.
		design_password_eye = 2131230980;
		material_ic_calendar_black_24dp = 2131231268;
		material_ic_edit_black_24dp = 2131231270;
		mtrl_dropdown_arrow = 2131231315;
		mtrl_ic_arrow_drop_down = 2131231316;
		mtrl_ic_cancel = 2131231318;
		mtrl_navigation_bar_item_background = 2131231320;
		// The value 2131231330 lies between those of mtrl_tabs_default_indicator and
		// notification_action_background, matching where this field is declared.
		navigation_empty_icon = 2131231330;
	}
}
