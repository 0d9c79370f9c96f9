/*
 * Gives each animation-related name a fixed int identifier that other code reads as a static
 * field. Fourteen fields are set where they are declared, and twelve are blank finals set by the
 * static block when the class is first initialized. All 26 values are distinct and rise in
 * declaration order.
 */
package app.resources;

public abstract class AnimationIds {
	/**
	 * Because it is initialized in its declaration, this is a compile-time constant that the
	 * compiler copies into each class that reads it, so changing the value means recompiling those
	 * readers.
	 */
	public static final int design_appbar_state_list_animator = 2130837504;
	public static final int design_fab_hide_motion_spec = 2130837505;
	public static final int design_fab_show_motion_spec = 2130837506;
	/**
	 * This is a blank final, so readers load it at run time after the static block has run, and it
	 * cannot be used as a switch case label. The numbering jumps here from 2130837506 to
	 * 2130837513.
	 */
	public static final int linear_indeterminate_line1_head_interpolator;
	public static final int linear_indeterminate_line1_tail_interpolator;
	public static final int linear_indeterminate_line2_head_interpolator;
	public static final int linear_indeterminate_line2_tail_interpolator;
	public static final int m3_btn_elevated_btn_state_list_anim = 2130837517;
	public static final int m3_btn_state_list_anim = 2130837518;
	public static final int m3_card_elevated_state_list_anim = 2130837519;
	public static final int m3_card_state_list_anim = 2130837520;
	public static final int m3_chip_state_list_anim = 2130837521;
	public static final int m3_elevated_chip_state_list_anim = 2130837522;
	public static final int mtrl_btn_state_list_anim = 2130837523;
	public static final int mtrl_btn_unelevated_state_list_anim = 2130837524;
	public static final int mtrl_card_state_list_anim = 2130837525;
	public static final int mtrl_chip_state_list_anim = 2130837526;
	public static final int mtrl_extended_fab_change_size_collapse_motion_spec;
	public static final int mtrl_extended_fab_change_size_expand_motion_spec;
	public static final int mtrl_extended_fab_hide_motion_spec;
	public static final int mtrl_extended_fab_show_motion_spec;
	public static final int mtrl_extended_fab_state_list_animator = 2130837531;
	public static final int mtrl_fab_hide_motion_spec;
	public static final int mtrl_fab_show_motion_spec;
	public static final int mtrl_fab_transformation_sheet_collapse_spec;
	public static final int mtrl_fab_transformation_sheet_expand_spec;

	static {
		// Each blank final must be assigned exactly once in this block, or the class does not
		// compile.
		linear_indeterminate_line1_head_interpolator = 2130837513;
		linear_indeterminate_line1_tail_interpolator = 2130837514;
		linear_indeterminate_line2_head_interpolator = 2130837515;
		linear_indeterminate_line2_tail_interpolator = 2130837516;
		mtrl_extended_fab_change_size_collapse_motion_spec = 2130837527;
		mtrl_extended_fab_change_size_expand_motion_spec = 2130837528;
		mtrl_extended_fab_hide_motion_spec = 2130837529;
		mtrl_extended_fab_show_motion_spec = 2130837530;
		mtrl_fab_hide_motion_spec = 2130837532;
		mtrl_fab_show_motion_spec = 2130837533;
		mtrl_fab_transformation_sheet_collapse_spec = 2130837534;
		mtrl_fab_transformation_sheet_expand_spec = 2130837535;
	}
}
