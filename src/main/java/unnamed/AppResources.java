/*
 * Names the application's resources as int constants, sorted into nested holder classes by kind:
 * attr, color, dimen, drawable, id, integer, string and style. There are no methods, instances or
 * mutable state; the outer class and each nested class have only a private constructor, so a
 * constant is reached by a qualified name such as AppResources.color.emui_accent. Each value is a
 * compile-time constant, so Java copies it into any class that reads it when that class is
 * compiled, and a changed value takes effect there only after that class is recompiled. Within
 * each holder the values rise in the order of the names sorted character by character, and each
 * holder uses its own upper sixteen bits, so no two constants in the file share a value.
 */
package unnamed;

/**
 * Referenced resources used in the application.
 *
 */
public final class AppResources {
    /**
     * Private and empty so that AppResources cannot be created from outside; it only scopes the
     * nested holders, and nothing in this file creates an instance of it or of any holder.
     */
    private AppResources() {
    }

    /**
     * Holds 31 attribute constants whose values all begin with 0x7f04. The names are camel case
     * and start with hw, unlike the snake_case names in the other holders. They are listed in name
     * order and the values rise in that same order; for example, hwBgColor is 0x7f0401bd,
     * hwBgEndColor is 0x7f0401be and hwBgStartColor is 0x7f0401bf.
     */
    public static final class attr {
        /**
         * hwAutoSizeMinTextSize and hwAutoSizeStepGranularity take the adjacent values 0x7f0401b5
         * and 0x7f0401b6, but the next constant jumps to 0x7f0401ba. The values are not a dense
         * range, so adding to one identifier does not give the next attribute; each constant has
         * to be named directly.
         */
        public static final int hwAutoSizeMinTextSize = 0x7f0401b5;
        public static final int hwAutoSizeStepGranularity = 0x7f0401b6;
        public static final int hwBarAutoWidth = 0x7f0401ba;
        public static final int hwBarWidth = 0x7f0401bb;
        public static final int hwBgColor = 0x7f0401bd;
        public static final int hwBgEndColor = 0x7f0401be;
        public static final int hwBgStartColor = 0x7f0401bf;
        /**
         * hwBlurAlpha is 0x7f0401c0 and hwBlurEnable is 0x7f0401c2, and no name here takes the
         * value between them. From hwBlurEnable through hwBlurWidth the five values run without a
         * break, from 0x7f0401c2 to 0x7f0401c6, in the order Enable, OffsetX, OffsetY, Radius,
         * Width.
         */
        public static final int hwBlurAlpha = 0x7f0401c0;
        public static final int hwBlurEnable = 0x7f0401c2;
        public static final int hwBlurOffsetX = 0x7f0401c3;
        public static final int hwBlurOffsetY = 0x7f0401c4;
        public static final int hwBlurRadius = 0x7f0401c5;
        public static final int hwBlurWidth = 0x7f0401c6;
        /**
         * hwClickAnimationEnabled is 0x7f0401cc and hwColumnEnabled is 0x7f0401d6, ten apart, with
         * no name between them in this holder. So the gap between two neighbouring values says
         * nothing about how many constants lie between them here.
         */
        public static final int hwClickAnimationEnabled = 0x7f0401cc;
        public static final int hwColumnEnabled = 0x7f0401d6;
        public static final int hwFlickerColor = 0x7f0401e8;
        public static final int hwFlickerEnable = 0x7f0401e9;
        /**
         * The five hwFocused constants take 0x7f0401ee, 0x7f0401ef and 0x7f0401f0, then skip to
         * 0x7f0401f2 through 0x7f0401f4. Name order holds throughout: PathColor and PathPadding
         * sort after GradientAnimEnabled and before ScaleAnimEnabled, and each gets the next free
         * value in that order.
         */
        public static final int hwFocusedDrawable = 0x7f0401ee;
        public static final int hwFocusedElevationEnabled = 0x7f0401ef;
        public static final int hwFocusedGradientAnimEnabled = 0x7f0401f0;
        public static final int hwFocusedPathColor = 0x7f0401f2;
        public static final int hwFocusedPathPadding = 0x7f0401f3;
        public static final int hwFocusedScaleAnimEnabled = 0x7f0401f4;
        public static final int hwHoveredDrawable = 0x7f0401fa;
        public static final int hwHoveredZoomScale = 0x7f0401fb;
        /**
         * hwSensitivityMode, hwShadowEnabled, hwShadowSize and hwSizeMode are four consecutive
         * values, 0x7f040224 to 0x7f040227. ShadowEnabled comes before ShadowSize because E sorts
         * before S, and Sensitivity comes before Shadow because e sorts before h.
         */
        public static final int hwSensitivityMode = 0x7f040224;
        public static final int hwShadowEnabled = 0x7f040225;
        public static final int hwShadowSize = 0x7f040226;
        public static final int hwSizeMode = 0x7f040227;
        /**
         * hwTextCursorColor, at 0x7f04023d, and hwWidgetStyle, at 0x7f040241, close the holder.
         * Any value added to this holder must differ from every other constant in it, because two
         * equal compile-time constants used in one switch would be rejected by the compiler as
         * duplicate case labels.
         */
        public static final int hwTextCursorColor = 0x7f04023d;
        public static final int hwWidgetStyle = 0x7f040241;

        /**
         * The private constructor leaves attr as a namespace for its constants; nothing creates an
         * instance of it.
         */
        private attr() {
        }
    }

    /**
     * Holds the color constants, whose values all begin with 0x7f06. Most emui_ names come as a
     * triple: a base name, a _dark name and a _translucent name. The id_fa_ names come in base and
     * _dark pairs. Some names have no siblings at all, such as emui_black, emui_white,
     * emui_functional_green and the emui_color_gray_ set. So code that builds a variant name from
     * a base name cannot assume that the variant exists.
     */
    public static final class color {
        /**
         * The three editor_cursor constants come before every emui_ name, because d in editor
         * sorts before m in emui. Their variants are light, dark and dark_emphasize, not the _dark
         * and _translucent suffixes used by the emui_ names below.
         */
        public static final int editor_cursor_dark = 0x7f06009e;
        public static final int editor_cursor_dark_emphasize = 0x7f06009f;
        public static final int editor_cursor_light = 0x7f0600a0;
        /**
         * The accent names show how suffixes interleave: a name sorts right after its own prefix.
         * So emui_accent at 0x7f0600a2 is followed by emui_accent_dark at 0x7f0600a3, then the
         * inverse and pressed forms, and emui_accent_translucent comes last at 0x7f0600aa because
         * t sorts after i and p.
         */
        public static final int emui_accent = 0x7f0600a2;
        public static final int emui_accent_dark = 0x7f0600a3;
        public static final int emui_accent_inverse = 0x7f0600a4;
        public static final int emui_accent_inverse_dark = 0x7f0600a5;
        public static final int emui_accent_inverse_translucent = 0x7f0600a6;
        public static final int emui_accent_pressed = 0x7f0600a7;
        public static final int emui_accent_pressed_dark = 0x7f0600a8;
        public static final int emui_accent_pressed_translucent = 0x7f0600a9;
        public static final int emui_accent_translucent = 0x7f0600aa;
        /**
         * The activated set has three bases, emui_activated, emui_activated_end and
         * emui_activated_start, each with _dark and _translucent forms. The nine constants run
         * without a break from 0x7f0600ab to 0x7f0600b3, and emui_activated_translucent is last
         * because translucent sorts after start.
         */
        public static final int emui_activated = 0x7f0600ab;
        public static final int emui_activated_dark = 0x7f0600ac;
        public static final int emui_activated_end = 0x7f0600ad;
        public static final int emui_activated_end_dark = 0x7f0600ae;
        public static final int emui_activated_end_translucent = 0x7f0600af;
        public static final int emui_activated_start = 0x7f0600b0;
        public static final int emui_activated_start_dark = 0x7f0600b1;
        public static final int emui_activated_start_translucent = 0x7f0600b2;
        public static final int emui_activated_translucent = 0x7f0600b3;
        /**
         * The appbar names run without a break from emui_appbar_bg at 0x7f0600b4 to
         * emui_appbar_title_translucent at 0x7f0600cb. A _blur form such as emui_appbar_bg_blur
         * has its own _dark and _translucent variants, so a single surface name can account for
         * six constants.
         */
        public static final int emui_appbar_bg = 0x7f0600b4;
        public static final int emui_appbar_bg_blur = 0x7f0600b5;
        public static final int emui_appbar_bg_blur_dark = 0x7f0600b6;
        public static final int emui_appbar_bg_blur_translucent = 0x7f0600b7;
        public static final int emui_appbar_bg_dark = 0x7f0600b8;
        public static final int emui_appbar_bg_translucent = 0x7f0600b9;
        public static final int emui_appbar_icon = 0x7f0600ba;
        public static final int emui_appbar_icon_dark = 0x7f0600bb;
        public static final int emui_appbar_icon_pressed = 0x7f0600bc;
        public static final int emui_appbar_icon_pressed_dark = 0x7f0600bd;
        public static final int emui_appbar_icon_pressed_translucent = 0x7f0600be;
        public static final int emui_appbar_icon_translucent = 0x7f0600bf;
        public static final int emui_appbar_subbg = 0x7f0600c0;
        public static final int emui_appbar_subbg_dark = 0x7f0600c1;
        public static final int emui_appbar_subbg_translucent = 0x7f0600c2;
        public static final int emui_appbar_subtitle = 0x7f0600c3;
        public static final int emui_appbar_subtitle_dark = 0x7f0600c4;
        public static final int emui_appbar_subtitle_translucent = 0x7f0600c5;
        public static final int emui_appbar_title = 0x7f0600c6;
        public static final int emui_appbar_title_dark = 0x7f0600c7;
        public static final int emui_appbar_title_off = 0x7f0600c8;
        public static final int emui_appbar_title_off_dark = 0x7f0600c9;
        public static final int emui_appbar_title_off_translucent = 0x7f0600ca;
        public static final int emui_appbar_title_translucent = 0x7f0600cb;
        /**
         * emui_badge_red is a full triple, 0x7f0600cc to 0x7f0600ce, kept separate from
         * emui_color_badge further down, which has its own three values.
         */
        public static final int emui_badge_red = 0x7f0600cc;
        public static final int emui_badge_red_dark = 0x7f0600cd;
        public static final int emui_badge_red_translucent = 0x7f0600ce;
        /**
         * emui_black has neither a _dark nor a _translucent sibling. It is the only name between
         * emui_badge_red_translucent at 0x7f0600ce and emui_bottombar_bg at 0x7f0600d0.
         */
        public static final int emui_black = 0x7f0600cf;
        /**
         * The bottombar names span 0x7f0600d0 to 0x7f0600f3. icon_off and icon_on each have
         * _auxcolor_01 and _auxcolor_02 forms with their own variants. Because _a sorts before _d,
         * the auxcolor names sit between a base and its _dark form: emui_bottombar_icon_off is
         * 0x7f0600d6, the six auxcolor names take 0x7f0600d7 to 0x7f0600dc, and
         * emui_bottombar_icon_off_dark is 0x7f0600dd.
         */
        public static final int emui_bottombar_bg = 0x7f0600d0;
        public static final int emui_bottombar_bg_blur = 0x7f0600d1;
        public static final int emui_bottombar_bg_blur_dark = 0x7f0600d2;
        public static final int emui_bottombar_bg_blur_translucent = 0x7f0600d3;
        public static final int emui_bottombar_bg_dark = 0x7f0600d4;
        public static final int emui_bottombar_bg_translucent = 0x7f0600d5;
        public static final int emui_bottombar_icon_off = 0x7f0600d6;
        public static final int emui_bottombar_icon_off_auxcolor_01 = 0x7f0600d7;
        public static final int emui_bottombar_icon_off_auxcolor_01_dark = 0x7f0600d8;
        public static final int emui_bottombar_icon_off_auxcolor_01_translucent = 0x7f0600d9;
        public static final int emui_bottombar_icon_off_auxcolor_02 = 0x7f0600da;
        public static final int emui_bottombar_icon_off_auxcolor_02_dark = 0x7f0600db;
        public static final int emui_bottombar_icon_off_auxcolor_02_translucent = 0x7f0600dc;
        public static final int emui_bottombar_icon_off_dark = 0x7f0600dd;
        public static final int emui_bottombar_icon_off_translucent = 0x7f0600de;
        public static final int emui_bottombar_icon_on = 0x7f0600df;
        public static final int emui_bottombar_icon_on_auxcolor_01 = 0x7f0600e0;
        public static final int emui_bottombar_icon_on_auxcolor_01_dark = 0x7f0600e1;
        public static final int emui_bottombar_icon_on_auxcolor_01_translucent = 0x7f0600e2;
        public static final int emui_bottombar_icon_on_auxcolor_02 = 0x7f0600e3;
        public static final int emui_bottombar_icon_on_auxcolor_02_dark = 0x7f0600e4;
        public static final int emui_bottombar_icon_on_auxcolor_02_translucent = 0x7f0600e5;
        public static final int emui_bottombar_icon_on_dark = 0x7f0600e6;
        public static final int emui_bottombar_icon_on_translucent = 0x7f0600e7;
        public static final int emui_bottombar_subbg = 0x7f0600e8;
        public static final int emui_bottombar_subbg_blur = 0x7f0600e9;
        public static final int emui_bottombar_subbg_blur_dark = 0x7f0600ea;
        public static final int emui_bottombar_subbg_blur_translucent = 0x7f0600eb;
        public static final int emui_bottombar_subbg_dark = 0x7f0600ec;
        public static final int emui_bottombar_subbg_translucent = 0x7f0600ed;
        public static final int emui_bottombar_text_off = 0x7f0600ee;
        public static final int emui_bottombar_text_off_dark = 0x7f0600ef;
        public static final int emui_bottombar_text_off_translucent = 0x7f0600f0;
        public static final int emui_bottombar_text_on = 0x7f0600f1;
        public static final int emui_bottombar_text_on_dark = 0x7f0600f2;
        public static final int emui_bottombar_text_on_translucent = 0x7f0600f3;
        /**
         * emui_button_default has a _disabled form with its own variants.
         * emui_button_default_disabled, at 0x7f0600f9, falls between the _dark form at 0x7f0600f8
         * and the _translucent form at 0x7f0600fc, because di sorts after da and before t.
         */
        public static final int emui_bottomsheet_bg = 0x7f0600f4;
        public static final int emui_bottomsheet_bg_dark = 0x7f0600f5;
        public static final int emui_bottomsheet_bg_translucent = 0x7f0600f6;
        public static final int emui_button_default = 0x7f0600f7;
        public static final int emui_button_default_dark = 0x7f0600f8;
        public static final int emui_button_default_disabled = 0x7f0600f9;
        public static final int emui_button_default_disabled_dark = 0x7f0600fa;
        public static final int emui_button_default_disabled_translucent = 0x7f0600fb;
        public static final int emui_button_default_translucent = 0x7f0600fc;
        public static final int emui_card_bg = 0x7f0600fd;
        public static final int emui_card_bg_dark = 0x7f0600fe;
        public static final int emui_card_bg_translucent = 0x7f0600ff;
        public static final int emui_card_panel_bg = 0x7f060100;
        public static final int emui_card_panel_bg_dark = 0x7f060101;
        public static final int emui_card_panel_bg_translucent = 0x7f060102;
        public static final int emui_center_color = 0x7f060103;
        public static final int emui_center_color_dark = 0x7f060104;
        public static final int emui_center_color_translucent = 0x7f060105;
        public static final int emui_clickeffic_default_color = 0x7f060106;
        public static final int emui_clickeffic_default_color_dark = 0x7f060107;
        public static final int emui_clickeffic_default_color_translucent = 0x7f060108;
        /**
         * The numbered emui_color_ names follow character order, not numeric order. emui_color_1
         * is 0x7f060109, and the next value, 0x7f06010a, belongs to emui_color_10.
         * emui_color_1_dark only appears at 0x7f060110, after all of emui_color_11's forms,
         * because 1 sorts before _. So mapping a number n to emui_color_n by arithmetic on these
         * values would select the wrong color.
         */
        public static final int emui_color_1 = 0x7f060109;
        public static final int emui_color_10 = 0x7f06010a;
        public static final int emui_color_10_dark = 0x7f06010b;
        public static final int emui_color_10_translucent = 0x7f06010c;
        public static final int emui_color_11 = 0x7f06010d;
        public static final int emui_color_11_dark = 0x7f06010e;
        public static final int emui_color_11_translucent = 0x7f06010f;
        public static final int emui_color_1_dark = 0x7f060110;
        public static final int emui_color_1_translucent = 0x7f060111;
        public static final int emui_color_2 = 0x7f060112;
        public static final int emui_color_2_dark = 0x7f060113;
        public static final int emui_color_2_translucent = 0x7f060114;
        public static final int emui_color_3 = 0x7f060115;
        public static final int emui_color_3_dark = 0x7f060116;
        public static final int emui_color_3_translucent = 0x7f060117;
        public static final int emui_color_4 = 0x7f060118;
        public static final int emui_color_4_dark = 0x7f060119;
        public static final int emui_color_4_translucent = 0x7f06011a;
        public static final int emui_color_5 = 0x7f06011b;
        public static final int emui_color_5_dark = 0x7f06011c;
        public static final int emui_color_5_translucent = 0x7f06011d;
        public static final int emui_color_6 = 0x7f06011e;
        public static final int emui_color_6_dark = 0x7f06011f;
        public static final int emui_color_6_translucent = 0x7f060120;
        public static final int emui_color_7 = 0x7f060121;
        public static final int emui_color_7_dark = 0x7f060122;
        public static final int emui_color_7_translucent = 0x7f060123;
        public static final int emui_color_8 = 0x7f060124;
        public static final int emui_color_8_dark = 0x7f060125;
        public static final int emui_color_8_translucent = 0x7f060126;
        public static final int emui_color_9 = 0x7f060127;
        public static final int emui_color_9_dark = 0x7f060128;
        public static final int emui_color_9_translucent = 0x7f060129;
        /**
         * emui_color_bg_floating sorts between emui_color_bg_dark and emui_color_bg_translucent.
         * The six values from 0x7f06012d to 0x7f060132 therefore read: base, dark, the three
         * floating forms, then translucent.
         */
        public static final int emui_color_badge = 0x7f06012a;
        public static final int emui_color_badge_dark = 0x7f06012b;
        public static final int emui_color_badge_translucent = 0x7f06012c;
        public static final int emui_color_bg = 0x7f06012d;
        public static final int emui_color_bg_dark = 0x7f06012e;
        public static final int emui_color_bg_floating = 0x7f06012f;
        public static final int emui_color_bg_floating_dark = 0x7f060130;
        public static final int emui_color_bg_floating_translucent = 0x7f060131;
        public static final int emui_color_bg_translucent = 0x7f060132;
        public static final int emui_color_connected = 0x7f060133;
        public static final int emui_color_connected_dark = 0x7f060134;
        public static final int emui_color_connected_translucent = 0x7f060135;
        public static final int emui_color_divider_horizontal = 0x7f060136;
        public static final int emui_color_divider_horizontal_dark = 0x7f060137;
        public static final int emui_color_divider_horizontal_translucent = 0x7f060138;
        /**
         * The fg set repeats the numbering pattern: emui_color_fg is 0x7f060139, emui_color_fg_1
         * is 0x7f06013a and emui_color_fg_10 is 0x7f06013b. The unnumbered variants only begin at
         * emui_color_fg_dark, 0x7f06015b, after emui_color_fg_9_translucent, because d sorts after
         * every digit.
         */
        public static final int emui_color_fg = 0x7f060139;
        public static final int emui_color_fg_1 = 0x7f06013a;
        public static final int emui_color_fg_10 = 0x7f06013b;
        public static final int emui_color_fg_10_dark = 0x7f06013c;
        public static final int emui_color_fg_10_translucent = 0x7f06013d;
        public static final int emui_color_fg_11 = 0x7f06013e;
        public static final int emui_color_fg_11_dark = 0x7f06013f;
        public static final int emui_color_fg_11_translucent = 0x7f060140;
        public static final int emui_color_fg_1_dark = 0x7f060141;
        public static final int emui_color_fg_1_translucent = 0x7f060142;
        public static final int emui_color_fg_2 = 0x7f060143;
        public static final int emui_color_fg_2_dark = 0x7f060144;
        public static final int emui_color_fg_2_translucent = 0x7f060145;
        public static final int emui_color_fg_3 = 0x7f060146;
        public static final int emui_color_fg_3_dark = 0x7f060147;
        public static final int emui_color_fg_3_translucent = 0x7f060148;
        public static final int emui_color_fg_4 = 0x7f060149;
        public static final int emui_color_fg_4_dark = 0x7f06014a;
        public static final int emui_color_fg_4_translucent = 0x7f06014b;
        public static final int emui_color_fg_5 = 0x7f06014c;
        public static final int emui_color_fg_5_dark = 0x7f06014d;
        public static final int emui_color_fg_5_translucent = 0x7f06014e;
        public static final int emui_color_fg_6 = 0x7f06014f;
        public static final int emui_color_fg_6_dark = 0x7f060150;
        public static final int emui_color_fg_6_translucent = 0x7f060151;
        public static final int emui_color_fg_7 = 0x7f060152;
        public static final int emui_color_fg_7_dark = 0x7f060153;
        public static final int emui_color_fg_7_translucent = 0x7f060154;
        public static final int emui_color_fg_8 = 0x7f060155;
        public static final int emui_color_fg_8_dark = 0x7f060156;
        public static final int emui_color_fg_8_translucent = 0x7f060157;
        public static final int emui_color_fg_9 = 0x7f060158;
        public static final int emui_color_fg_9_dark = 0x7f060159;
        public static final int emui_color_fg_9_translucent = 0x7f06015a;
        public static final int emui_color_fg_dark = 0x7f06015b;
        /**
         * The six inverse constants, including the _disable forms, lie between emui_color_fg_dark
         * at 0x7f06015b and emui_color_fg_translucent at 0x7f060162. That is why the base fg
         * name's two variants are separated by these inverse names.
         */
        public static final int emui_color_fg_inverse = 0x7f06015c;
        public static final int emui_color_fg_inverse_dark = 0x7f06015d;
        public static final int emui_color_fg_inverse_disable = 0x7f06015e;
        public static final int emui_color_fg_inverse_disable_dark = 0x7f06015f;
        public static final int emui_color_fg_inverse_disable_translucent = 0x7f060160;
        public static final int emui_color_fg_inverse_translucent = 0x7f060161;
        public static final int emui_color_fg_translucent = 0x7f060162;
        /**
         * emui_color_fourth is a full triple at 0x7f060163 to 0x7f060165. It sorts after the fg
         * names because o follows g.
         */
        public static final int emui_color_fourth = 0x7f060163;
        public static final int emui_color_fourth_dark = 0x7f060164;
        public static final int emui_color_fourth_translucent = 0x7f060165;
        /**
         * The ten emui_color_gray_ constants have no _dark or _translucent forms.
         * emui_color_gray_10, at 0x7f060167, sits between gray_1 at 0x7f060166 and gray_2 at
         * 0x7f060168, following the same character order as the other numbered names.
         */
        public static final int emui_color_gray_1 = 0x7f060166;
        public static final int emui_color_gray_10 = 0x7f060167;
        public static final int emui_color_gray_2 = 0x7f060168;
        public static final int emui_color_gray_3 = 0x7f060169;
        public static final int emui_color_gray_4 = 0x7f06016a;
        public static final int emui_color_gray_5 = 0x7f06016b;
        public static final int emui_color_gray_6 = 0x7f06016c;
        public static final int emui_color_gray_7 = 0x7f06016d;
        public static final int emui_color_gray_8 = 0x7f06016e;
        public static final int emui_color_gray_9 = 0x7f06016f;
        /**
         * From emui_color_handup at 0x7f060170 to emui_color_warning_translucent at 0x7f06019f,
         * each base name has exactly one _dark and one _translucent form. The sixteen bases
         * therefore take forty-eight consecutive values, and the base for any _dark constant in
         * this run is the value just below it.
         */
        public static final int emui_color_handup = 0x7f060170;
        public static final int emui_color_handup_dark = 0x7f060171;
        public static final int emui_color_handup_translucent = 0x7f060172;
        public static final int emui_color_list_divider = 0x7f060173;
        public static final int emui_color_list_divider_dark = 0x7f060174;
        public static final int emui_color_list_divider_translucent = 0x7f060175;
        public static final int emui_color_primary = 0x7f060176;
        public static final int emui_color_primary_dark = 0x7f060177;
        public static final int emui_color_primary_translucent = 0x7f060178;
        public static final int emui_color_progress = 0x7f060179;
        public static final int emui_color_progress_dark = 0x7f06017a;
        public static final int emui_color_progress_translucent = 0x7f06017b;
        public static final int emui_color_secondary = 0x7f06017c;
        public static final int emui_color_secondary_dark = 0x7f06017d;
        public static final int emui_color_secondary_translucent = 0x7f06017e;
        public static final int emui_color_spinner_icon = 0x7f06017f;
        public static final int emui_color_spinner_icon_dark = 0x7f060180;
        public static final int emui_color_spinner_icon_translucent = 0x7f060181;
        public static final int emui_color_subbg = 0x7f060182;
        public static final int emui_color_subbg_dark = 0x7f060183;
        public static final int emui_color_subbg_translucent = 0x7f060184;
        public static final int emui_color_subheader_divider = 0x7f060185;
        public static final int emui_color_subheader_divider_dark = 0x7f060186;
        public static final int emui_color_subheader_divider_translucent = 0x7f060187;
        public static final int emui_color_tertiary = 0x7f060188;
        public static final int emui_color_tertiary_dark = 0x7f060189;
        public static final int emui_color_tertiary_translucent = 0x7f06018a;
        public static final int emui_color_text_highlight = 0x7f06018b;
        public static final int emui_color_text_highlight_dark = 0x7f06018c;
        public static final int emui_color_text_highlight_translucent = 0x7f06018d;
        public static final int emui_color_text_primary = 0x7f06018e;
        public static final int emui_color_text_primary_dark = 0x7f06018f;
        public static final int emui_color_text_primary_translucent = 0x7f060190;
        public static final int emui_color_text_secondary = 0x7f060191;
        public static final int emui_color_text_secondary_dark = 0x7f060192;
        public static final int emui_color_text_secondary_translucent = 0x7f060193;
        public static final int emui_color_text_tertiary = 0x7f060194;
        public static final int emui_color_text_tertiary_dark = 0x7f060195;
        public static final int emui_color_text_tertiary_translucent = 0x7f060196;
        public static final int emui_color_tips_bg = 0x7f060197;
        public static final int emui_color_tips_bg_dark = 0x7f060198;
        public static final int emui_color_tips_bg_translucent = 0x7f060199;
        public static final int emui_color_tooltips_bg = 0x7f06019a;
        public static final int emui_color_tooltips_bg_dark = 0x7f06019b;
        public static final int emui_color_tooltips_bg_translucent = 0x7f06019c;
        public static final int emui_color_warning = 0x7f06019d;
        public static final int emui_color_warning_dark = 0x7f06019e;
        public static final int emui_color_warning_translucent = 0x7f06019f;
        /**
         * The emui_control_ names pair focused with focused_outline, and normal with
         * normal_disabled. A longer name that shares a prefix sorts before the shorter name's
         * _translucent form: for example, emui_control_focused_outline_translucent at 0x7f0601a4
         * comes before emui_control_focused_translucent at 0x7f0601a5.
         */
        public static final int emui_control_focused = 0x7f0601a0;
        public static final int emui_control_focused_dark = 0x7f0601a1;
        public static final int emui_control_focused_outline = 0x7f0601a2;
        public static final int emui_control_focused_outline_dark = 0x7f0601a3;
        public static final int emui_control_focused_outline_translucent = 0x7f0601a4;
        public static final int emui_control_focused_translucent = 0x7f0601a5;
        public static final int emui_control_highlight = 0x7f0601a6;
        public static final int emui_control_highlight_dark = 0x7f0601a7;
        public static final int emui_control_highlight_translucent = 0x7f0601a8;
        public static final int emui_control_hover = 0x7f0601a9;
        public static final int emui_control_hover_dark = 0x7f0601aa;
        public static final int emui_control_hover_translucent = 0x7f0601ab;
        public static final int emui_control_normal = 0x7f0601ac;
        public static final int emui_control_normal_dark = 0x7f0601ad;
        public static final int emui_control_normal_disabled = 0x7f0601ae;
        public static final int emui_control_normal_disabled_dark = 0x7f0601af;
        public static final int emui_control_normal_disabled_translucent = 0x7f0601b0;
        public static final int emui_control_normal_translucent = 0x7f0601b1;
        /**
         * emui_dialog_bg and emui_end_color are plain triples, 0x7f0601b2 to 0x7f0601b7.
         * emui_end_color has a counterpart, emui_start_color, far below at 0x7f06023d, because s
         * sorts late.
         */
        public static final int emui_dialog_bg = 0x7f0601b2;
        public static final int emui_dialog_bg_dark = 0x7f0601b3;
        public static final int emui_dialog_bg_translucent = 0x7f0601b4;
        public static final int emui_end_color = 0x7f0601b5;
        public static final int emui_end_color_dark = 0x7f0601b6;
        public static final int emui_end_color_translucent = 0x7f0601b7;
        /**
         * The fab names cover bg_normal, bg_pressed, icon with _end and _start forms, and
         * shadow_end and shadow_start. They run from 0x7f0601b8 to 0x7f0601cc.
         * emui_fab_icon_translucent, at 0x7f0601c6, comes only after all the icon_end and
         * icon_start forms.
         */
        public static final int emui_fab_bg_normal = 0x7f0601b8;
        public static final int emui_fab_bg_normal_dark = 0x7f0601b9;
        public static final int emui_fab_bg_normal_translucent = 0x7f0601ba;
        public static final int emui_fab_bg_pressed = 0x7f0601bb;
        public static final int emui_fab_bg_pressed_dark = 0x7f0601bc;
        public static final int emui_fab_bg_pressed_translucent = 0x7f0601bd;
        public static final int emui_fab_icon = 0x7f0601be;
        public static final int emui_fab_icon_dark = 0x7f0601bf;
        public static final int emui_fab_icon_end = 0x7f0601c0;
        public static final int emui_fab_icon_end_dark = 0x7f0601c1;
        public static final int emui_fab_icon_end_translucent = 0x7f0601c2;
        public static final int emui_fab_icon_start = 0x7f0601c3;
        public static final int emui_fab_icon_start_dark = 0x7f0601c4;
        public static final int emui_fab_icon_start_translucent = 0x7f0601c5;
        public static final int emui_fab_icon_translucent = 0x7f0601c6;
        public static final int emui_fab_shadow_end = 0x7f0601c7;
        public static final int emui_fab_shadow_end_dark = 0x7f0601c8;
        public static final int emui_fab_shadow_end_translucent = 0x7f0601c9;
        public static final int emui_fab_shadow_start = 0x7f0601ca;
        public static final int emui_fab_shadow_start_dark = 0x7f0601cb;
        public static final int emui_fab_shadow_start_translucent = 0x7f0601cc;
        /**
         * The three emui_focused_color_ numbers each form a triple, 0x7f0601cd to 0x7f0601d5. With
         * no two-digit numbers among them, their character order matches their numeric order.
         */
        public static final int emui_focused_color_1 = 0x7f0601cd;
        public static final int emui_focused_color_1_dark = 0x7f0601ce;
        public static final int emui_focused_color_1_translucent = 0x7f0601cf;
        public static final int emui_focused_color_2 = 0x7f0601d0;
        public static final int emui_focused_color_2_dark = 0x7f0601d1;
        public static final int emui_focused_color_2_translucent = 0x7f0601d2;
        public static final int emui_focused_color_3 = 0x7f0601d3;
        public static final int emui_focused_color_3_dark = 0x7f0601d4;
        public static final int emui_focused_color_3_translucent = 0x7f0601d5;
        /**
         * emui_functional_blue has an _inverse form with its own variants. emui_functional_green,
         * at 0x7f0601dc, is a single value with no _dark or _translucent form, while
         * emui_functional_red has both.
         */
        public static final int emui_functional_blue = 0x7f0601d6;
        public static final int emui_functional_blue_dark = 0x7f0601d7;
        public static final int emui_functional_blue_inverse = 0x7f0601d8;
        public static final int emui_functional_blue_inverse_dark = 0x7f0601d9;
        public static final int emui_functional_blue_inverse_translucent = 0x7f0601da;
        public static final int emui_functional_blue_translucent = 0x7f0601db;
        public static final int emui_functional_green = 0x7f0601dc;
        public static final int emui_functional_red = 0x7f0601dd;
        public static final int emui_functional_red_dark = 0x7f0601de;
        public static final int emui_functional_red_translucent = 0x7f0601df;
        /**
         * The inputbox names cover bg and subbg as triples, 0x7f0601e0 to 0x7f0601e5, and
         * emui_list_separator_text follows as another triple.
         */
        public static final int emui_inputbox_bg = 0x7f0601e0;
        public static final int emui_inputbox_bg_dark = 0x7f0601e1;
        public static final int emui_inputbox_bg_translucent = 0x7f0601e2;
        public static final int emui_inputbox_subbg = 0x7f0601e3;
        public static final int emui_inputbox_subbg_dark = 0x7f0601e4;
        public static final int emui_inputbox_subbg_translucent = 0x7f0601e5;
        public static final int emui_list_separator_text = 0x7f0601e6;
        public static final int emui_list_separator_text_dark = 0x7f0601e7;
        public static final int emui_list_separator_text_translucent = 0x7f0601e8;
        /**
         * The four mask levels, light, regular, thick and thin, each have _dark and _translucent
         * forms. They are listed in name order, so thick comes before thin, and they run from
         * 0x7f0601e9 to 0x7f0601f4.
         */
        public static final int emui_mask_light = 0x7f0601e9;
        public static final int emui_mask_light_dark = 0x7f0601ea;
        public static final int emui_mask_light_translucent = 0x7f0601eb;
        public static final int emui_mask_regular = 0x7f0601ec;
        public static final int emui_mask_regular_dark = 0x7f0601ed;
        public static final int emui_mask_regular_translucent = 0x7f0601ee;
        public static final int emui_mask_thick = 0x7f0601ef;
        public static final int emui_mask_thick_dark = 0x7f0601f0;
        public static final int emui_mask_thick_translucent = 0x7f0601f1;
        public static final int emui_mask_thin = 0x7f0601f2;
        public static final int emui_mask_thin_dark = 0x7f0601f3;
        public static final int emui_mask_thin_translucent = 0x7f0601f4;
        /**
         * The navigationbar names mirror the appbar layout: a bg base, a bg_blur base, and each
         * with _dark and _translucent forms, six values from 0x7f0601f5 to 0x7f0601fa.
         */
        public static final int emui_navigationbar_bg = 0x7f0601f5;
        public static final int emui_navigationbar_bg_blur = 0x7f0601f6;
        public static final int emui_navigationbar_bg_blur_dark = 0x7f0601f7;
        public static final int emui_navigationbar_bg_blur_translucent = 0x7f0601f8;
        public static final int emui_navigationbar_bg_dark = 0x7f0601f9;
        public static final int emui_navigationbar_bg_translucent = 0x7f0601fa;
        /**
         * emui_primary has an _inverse triple nested between its _dark and _translucent forms.
         * This emui_primary is distinct from emui_color_primary, which was declared earlier with
         * different values.
         */
        public static final int emui_primary = 0x7f0601fb;
        public static final int emui_primary_dark = 0x7f0601fc;
        public static final int emui_primary_inverse = 0x7f0601fd;
        public static final int emui_primary_inverse_dark = 0x7f0601fe;
        public static final int emui_primary_inverse_translucent = 0x7f0601ff;
        public static final int emui_primary_translucent = 0x7f060200;
        /**
         * The emui_selector_ constants, 0x7f060201 to 0x7f06022a, each keep the base, _dark and
         * _translucent triple. Only the text_primary group has three extra bases, disable_only,
         * inverse_disable_only and nodisable, and these sit between
         * emui_selector_text_primary_dark and emui_selector_text_primary_translucent.
         */
        public static final int emui_selector_button_default = 0x7f060201;
        public static final int emui_selector_button_default_dark = 0x7f060202;
        public static final int emui_selector_button_default_translucent = 0x7f060203;
        public static final int emui_selector_color_fourth = 0x7f060204;
        public static final int emui_selector_color_fourth_dark = 0x7f060205;
        public static final int emui_selector_color_fourth_translucent = 0x7f060206;
        public static final int emui_selector_color_primary = 0x7f060207;
        public static final int emui_selector_color_primary_dark = 0x7f060208;
        public static final int emui_selector_color_primary_translucent = 0x7f060209;
        public static final int emui_selector_color_secondary = 0x7f06020a;
        public static final int emui_selector_color_secondary_dark = 0x7f06020b;
        public static final int emui_selector_color_secondary_translucent = 0x7f06020c;
        public static final int emui_selector_color_tertiary = 0x7f06020d;
        public static final int emui_selector_color_tertiary_dark = 0x7f06020e;
        public static final int emui_selector_color_tertiary_translucent = 0x7f06020f;
        public static final int emui_selector_control_normal = 0x7f060210;
        public static final int emui_selector_control_normal_dark = 0x7f060211;
        public static final int emui_selector_control_normal_translucent = 0x7f060212;
        public static final int emui_selector_text_color_highlight = 0x7f060213;
        public static final int emui_selector_text_color_highlight_dark = 0x7f060214;
        public static final int emui_selector_text_color_highlight_translucent = 0x7f060215;
        public static final int emui_selector_text_primary = 0x7f060216;
        public static final int emui_selector_text_primary_dark = 0x7f060217;
        public static final int emui_selector_text_primary_disable_only = 0x7f060218;
        public static final int emui_selector_text_primary_disable_only_dark = 0x7f060219;
        public static final int emui_selector_text_primary_disable_only_translucent = 0x7f06021a;
        public static final int emui_selector_text_primary_inverse_disable_only = 0x7f06021b;
        public static final int emui_selector_text_primary_inverse_disable_only_dark = 0x7f06021c;
        public static final int emui_selector_text_primary_inverse_disable_only_translucent = 0x7f06021d;
        public static final int emui_selector_text_primary_nodisable = 0x7f06021e;
        public static final int emui_selector_text_primary_nodisable_dark = 0x7f06021f;
        public static final int emui_selector_text_primary_nodisable_translucent = 0x7f060220;
        public static final int emui_selector_text_primary_translucent = 0x7f060221;
        public static final int emui_selector_text_secondary = 0x7f060222;
        public static final int emui_selector_text_secondary_dark = 0x7f060223;
        public static final int emui_selector_text_secondary_nodisable = 0x7f060224;
        public static final int emui_selector_text_secondary_nodisable_dark = 0x7f060225;
        public static final int emui_selector_text_secondary_nodisable_translucent = 0x7f060226;
        public static final int emui_selector_text_secondary_translucent = 0x7f060227;
        public static final int emui_selector_text_tertiary = 0x7f060228;
        public static final int emui_selector_text_tertiary_dark = 0x7f060229;
        public static final int emui_selector_text_tertiary_translucent = 0x7f06022a;
        /**
         * emui_special_color_ exists only for the numbers 1, 2, 4, 7, 9 and 11, each with _dark
         * and _translucent forms. emui_special_color_11, at 0x7f06022c, follows
         * emui_special_color_1 at 0x7f06022b directly, by the same character ordering as
         * emui_color_.
         */
        public static final int emui_special_color_1 = 0x7f06022b;
        public static final int emui_special_color_11 = 0x7f06022c;
        public static final int emui_special_color_11_dark = 0x7f06022d;
        public static final int emui_special_color_11_translucent = 0x7f06022e;
        public static final int emui_special_color_1_dark = 0x7f06022f;
        public static final int emui_special_color_1_translucent = 0x7f060230;
        public static final int emui_special_color_2 = 0x7f060231;
        public static final int emui_special_color_2_dark = 0x7f060232;
        public static final int emui_special_color_2_translucent = 0x7f060233;
        public static final int emui_special_color_4 = 0x7f060234;
        public static final int emui_special_color_4_dark = 0x7f060235;
        public static final int emui_special_color_4_translucent = 0x7f060236;
        public static final int emui_special_color_7 = 0x7f060237;
        public static final int emui_special_color_7_dark = 0x7f060238;
        public static final int emui_special_color_7_translucent = 0x7f060239;
        public static final int emui_special_color_9 = 0x7f06023a;
        public static final int emui_special_color_9_dark = 0x7f06023b;
        public static final int emui_special_color_9_translucent = 0x7f06023c;
        /**
         * emui_start_color is the partner of emui_end_color and forms its own triple at 0x7f06023d
         * to 0x7f06023f.
         */
        public static final int emui_start_color = 0x7f06023d;
        public static final int emui_start_color_dark = 0x7f06023e;
        public static final int emui_start_color_translucent = 0x7f06023f;
        /**
         * The subtab names give bg and bg_blur in the six-value surface pattern, then line_on,
         * text_off and text_on as triples. The emui_switch_ names add bg_off and outline_off
         * triples, ending at 0x7f060254.
         */
        public static final int emui_subtab_bg = 0x7f060240;
        public static final int emui_subtab_bg_blur = 0x7f060241;
        public static final int emui_subtab_bg_blur_dark = 0x7f060242;
        public static final int emui_subtab_bg_blur_translucent = 0x7f060243;
        public static final int emui_subtab_bg_dark = 0x7f060244;
        public static final int emui_subtab_bg_translucent = 0x7f060245;
        public static final int emui_subtab_line_on = 0x7f060246;
        public static final int emui_subtab_line_on_dark = 0x7f060247;
        public static final int emui_subtab_line_on_translucent = 0x7f060248;
        public static final int emui_subtab_text_off = 0x7f060249;
        public static final int emui_subtab_text_off_dark = 0x7f06024a;
        public static final int emui_subtab_text_off_translucent = 0x7f06024b;
        public static final int emui_subtab_text_on = 0x7f06024c;
        public static final int emui_subtab_text_on_dark = 0x7f06024d;
        public static final int emui_subtab_text_on_translucent = 0x7f06024e;
        public static final int emui_switch_bg_off = 0x7f06024f;
        public static final int emui_switch_bg_off_dark = 0x7f060250;
        public static final int emui_switch_bg_off_translucent = 0x7f060251;
        public static final int emui_switch_outline_off = 0x7f060252;
        public static final int emui_switch_outline_off_dark = 0x7f060253;
        public static final int emui_switch_outline_off_translucent = 0x7f060254;
        /**
         * emui_text_alert_dialog_list_item_dark has no base or _translucent partner. Removing
         * _dark from its name gives a name that is not declared here.
         */
        public static final int emui_text_alert_dialog_list_item_dark = 0x7f060255;
        /**
         * The emui_text_ constants from 0x7f060256 to 0x7f060270 mostly pair a base with an
         * _inverse form, each in three variants. emui_text_primary has both, while
         * emui_text_secondary_inverse and emui_text_tertiary_inverse appear without a plain
         * emui_text_secondary or emui_text_tertiary.
         */
        public static final int emui_text_disabled = 0x7f060256;
        public static final int emui_text_disabled_dark = 0x7f060257;
        public static final int emui_text_disabled_translucent = 0x7f060258;
        public static final int emui_text_highlight_inverse = 0x7f060259;
        public static final int emui_text_highlight_inverse_dark = 0x7f06025a;
        public static final int emui_text_highlight_inverse_translucent = 0x7f06025b;
        public static final int emui_text_hint = 0x7f06025c;
        public static final int emui_text_hint_dark = 0x7f06025d;
        public static final int emui_text_hint_inverse = 0x7f06025e;
        public static final int emui_text_hint_inverse_dark = 0x7f06025f;
        public static final int emui_text_hint_inverse_translucent = 0x7f060260;
        public static final int emui_text_hint_translucent = 0x7f060261;
        public static final int emui_text_inverse_disable = 0x7f060262;
        public static final int emui_text_inverse_disable_dark = 0x7f060263;
        public static final int emui_text_inverse_disable_translucent = 0x7f060264;
        public static final int emui_text_primary = 0x7f060265;
        public static final int emui_text_primary_dark = 0x7f060266;
        public static final int emui_text_primary_inverse = 0x7f060267;
        public static final int emui_text_primary_inverse_dark = 0x7f060268;
        public static final int emui_text_primary_inverse_translucent = 0x7f060269;
        public static final int emui_text_primary_translucent = 0x7f06026a;
        public static final int emui_text_secondary_inverse = 0x7f06026b;
        public static final int emui_text_secondary_inverse_dark = 0x7f06026c;
        public static final int emui_text_secondary_inverse_translucent = 0x7f06026d;
        public static final int emui_text_tertiary_inverse = 0x7f06026e;
        public static final int emui_text_tertiary_inverse_dark = 0x7f06026f;
        public static final int emui_text_tertiary_inverse_translucent = 0x7f060270;
        /**
         * emui_toast_bg is a triple. The toolbar names follow the six-value surface pattern for
         * bg, and icon and text each have actived and pressed forms with their own variants. Those
         * forms are spelled actived and must be referenced by that exact name.
         */
        public static final int emui_toast_bg = 0x7f060271;
        public static final int emui_toast_bg_dark = 0x7f060272;
        public static final int emui_toast_bg_translucent = 0x7f060273;
        public static final int emui_toolbar_bg = 0x7f060274;
        public static final int emui_toolbar_bg_blur = 0x7f060275;
        public static final int emui_toolbar_bg_blur_dark = 0x7f060276;
        public static final int emui_toolbar_bg_blur_translucent = 0x7f060277;
        public static final int emui_toolbar_bg_dark = 0x7f060278;
        public static final int emui_toolbar_bg_translucent = 0x7f060279;
        public static final int emui_toolbar_icon = 0x7f06027a;
        public static final int emui_toolbar_icon_actived = 0x7f06027b;
        public static final int emui_toolbar_icon_actived_dark = 0x7f06027c;
        public static final int emui_toolbar_icon_actived_translucent = 0x7f06027d;
        public static final int emui_toolbar_icon_dark = 0x7f06027e;
        public static final int emui_toolbar_icon_pressed = 0x7f06027f;
        public static final int emui_toolbar_icon_pressed_dark = 0x7f060280;
        public static final int emui_toolbar_icon_pressed_translucent = 0x7f060281;
        public static final int emui_toolbar_icon_translucent = 0x7f060282;
        public static final int emui_toolbar_subbg = 0x7f060283;
        public static final int emui_toolbar_subbg_dark = 0x7f060284;
        public static final int emui_toolbar_subbg_translucent = 0x7f060285;
        public static final int emui_toolbar_text = 0x7f060286;
        public static final int emui_toolbar_text_actived = 0x7f060287;
        public static final int emui_toolbar_text_actived_dark = 0x7f060288;
        public static final int emui_toolbar_text_actived_translucent = 0x7f060289;
        public static final int emui_toolbar_text_dark = 0x7f06028a;
        public static final int emui_toolbar_text_pressed = 0x7f06028b;
        public static final int emui_toolbar_text_pressed_dark = 0x7f06028c;
        public static final int emui_toolbar_text_pressed_translucent = 0x7f06028d;
        public static final int emui_toolbar_text_translucent = 0x7f06028e;
        /**
         * emui_white, at 0x7f06028f, is the last emui_ color and has no variants. After it the
         * values jump to 0x7f06033d, so the id_fa_ colors do not continue directly from the emui_
         * ones.
         */
        public static final int emui_white = 0x7f06028f;
        /**
         * The id_fa_ colors come only as base and _dark pairs, with no _translucent form, from
         * 0x7f06033d to 0x7f06038c. background and list_card_bg also have a _blur base with its
         * own _dark form, which sorts between the base and the base's _dark.
         */
        public static final int id_fa_color_activated = 0x7f06033d;
        public static final int id_fa_color_activated_dark = 0x7f06033e;
        public static final int id_fa_color_alert = 0x7f06033f;
        public static final int id_fa_color_alert_dark = 0x7f060340;
        public static final int id_fa_color_background = 0x7f060341;
        public static final int id_fa_color_background_blur = 0x7f060342;
        public static final int id_fa_color_background_blur_dark = 0x7f060343;
        public static final int id_fa_color_background_dark = 0x7f060344;
        public static final int id_fa_color_click_effect = 0x7f060345;
        public static final int id_fa_color_click_effect_dark = 0x7f060346;
        public static final int id_fa_color_component_normal = 0x7f060347;
        public static final int id_fa_color_component_normal_dark = 0x7f060348;
        public static final int id_fa_color_connected = 0x7f060349;
        public static final int id_fa_color_connected_dark = 0x7f06034a;
        public static final int id_fa_color_emphasize = 0x7f06034b;
        public static final int id_fa_color_emphasize_dark = 0x7f06034c;
        public static final int id_fa_color_emphasize_outline = 0x7f06034d;
        public static final int id_fa_color_emphasize_outline_dark = 0x7f06034e;
        public static final int id_fa_color_foreground = 0x7f06034f;
        public static final int id_fa_color_foreground_contrary = 0x7f060350;
        public static final int id_fa_color_foreground_contrary_dark = 0x7f060351;
        public static final int id_fa_color_foreground_dark = 0x7f060352;
        public static final int id_fa_color_handup = 0x7f060353;
        public static final int id_fa_color_handup_dark = 0x7f060354;
        public static final int id_fa_color_icon_fourth = 0x7f060355;
        public static final int id_fa_color_icon_fourth_dark = 0x7f060356;
        public static final int id_fa_color_icon_primary = 0x7f060357;
        public static final int id_fa_color_icon_primary_dark = 0x7f060358;
        public static final int id_fa_color_icon_secondary = 0x7f060359;
        public static final int id_fa_color_icon_secondary_dark = 0x7f06035a;
        public static final int id_fa_color_icon_tertiary = 0x7f06035b;
        public static final int id_fa_color_icon_tertiary_dark = 0x7f06035c;
        public static final int id_fa_color_list_card_bg = 0x7f06035d;
        public static final int id_fa_color_list_card_bg_blur = 0x7f06035e;
        public static final int id_fa_color_list_card_bg_blur_dark = 0x7f06035f;
        public static final int id_fa_color_list_card_bg_dark = 0x7f060360;
        public static final int id_fa_color_list_separator = 0x7f060361;
        public static final int id_fa_color_list_separator_dark = 0x7f060362;
        /**
         * The twelve palette colors have no separator before the number. So id_fa_color_palette1
         * at 0x7f060363 is followed by palette10, palette10_dark, palette11, palette11_dark,
         * palette12 and palette12_dark, and only then does id_fa_color_palette1_dark arrive at
         * 0x7f06036a.
         */
        public static final int id_fa_color_palette1 = 0x7f060363;
        public static final int id_fa_color_palette10 = 0x7f060364;
        public static final int id_fa_color_palette10_dark = 0x7f060365;
        public static final int id_fa_color_palette11 = 0x7f060366;
        public static final int id_fa_color_palette11_dark = 0x7f060367;
        public static final int id_fa_color_palette12 = 0x7f060368;
        public static final int id_fa_color_palette12_dark = 0x7f060369;
        public static final int id_fa_color_palette1_dark = 0x7f06036a;
        public static final int id_fa_color_palette2 = 0x7f06036b;
        public static final int id_fa_color_palette2_dark = 0x7f06036c;
        public static final int id_fa_color_palette3 = 0x7f06036d;
        public static final int id_fa_color_palette3_dark = 0x7f06036e;
        public static final int id_fa_color_palette4 = 0x7f06036f;
        public static final int id_fa_color_palette4_dark = 0x7f060370;
        public static final int id_fa_color_palette5 = 0x7f060371;
        public static final int id_fa_color_palette5_dark = 0x7f060372;
        public static final int id_fa_color_palette6 = 0x7f060373;
        public static final int id_fa_color_palette6_dark = 0x7f060374;
        public static final int id_fa_color_palette7 = 0x7f060375;
        public static final int id_fa_color_palette7_dark = 0x7f060376;
        public static final int id_fa_color_palette8 = 0x7f060377;
        public static final int id_fa_color_palette8_dark = 0x7f060378;
        public static final int id_fa_color_palette9 = 0x7f060379;
        public static final int id_fa_color_palette9_dark = 0x7f06037a;
        public static final int id_fa_color_primary_contrary = 0x7f06037b;
        public static final int id_fa_color_primary_contrary_dark = 0x7f06037c;
        public static final int id_fa_color_sub_background = 0x7f06037d;
        public static final int id_fa_color_sub_background_dark = 0x7f06037e;
        /**
         * id_fa_color_text_primary_contrary and its _dark form sit between
         * id_fa_color_text_primary at 0x7f060383 and id_fa_color_text_primary_dark at 0x7f060386,
         * because c sorts before d.
         */
        public static final int id_fa_color_text_activated = 0x7f06037f;
        public static final int id_fa_color_text_activated_dark = 0x7f060380;
        public static final int id_fa_color_text_fourth = 0x7f060381;
        public static final int id_fa_color_text_fourth_dark = 0x7f060382;
        public static final int id_fa_color_text_primary = 0x7f060383;
        public static final int id_fa_color_text_primary_contrary = 0x7f060384;
        public static final int id_fa_color_text_primary_contrary_dark = 0x7f060385;
        public static final int id_fa_color_text_primary_dark = 0x7f060386;
        public static final int id_fa_color_text_secondary = 0x7f060387;
        public static final int id_fa_color_text_secondary_dark = 0x7f060388;
        public static final int id_fa_color_text_tertiary = 0x7f060389;
        public static final int id_fa_color_text_tertiary_dark = 0x7f06038a;
        /**
         * id_fa_color_warning and its _dark form close the holder at 0x7f06038b and 0x7f06038c.
         */
        public static final int id_fa_color_warning = 0x7f06038b;
        public static final int id_fa_color_warning_dark = 0x7f06038c;

        /**
         * The private constructor keeps color as a pure namespace.
         */
        private color() {
        }
    }

    /**
     * Holds the dimension constants, whose values all begin with 0x7f07. The holder mixes several
     * name families: download_bar_, emui_corner_radius_, emui_dimens_, alpha names with _dark and
     * _translucent forms, emui_master_, emui_primary_, emui_text_size_, id_fa_, and short names
     * such as margin_l. All of them share one name order and one rising value sequence.
     */
    public static final class dimen {
        /**
         * The four download_bar constants are adjacent, 0x7f07012e to 0x7f070131. The next value
         * used is 0x7f070135, so no name here covers the three values in between.
         */
        public static final int download_bar_height = 0x7f07012e;
        public static final int download_bar_item_icon_size = 0x7f07012f;
        public static final int download_bar_item_min_text = 0x7f070130;
        public static final int download_bar_item_text = 0x7f070131;
        /**
         * The twenty-seven emui_corner_radius_ constants occupy 0x7f070135 to 0x7f07014f without a
         * break. The last one is declared as emui_corner_radius_xsmal and must be referenced by
         * that exact name.
         */
        public static final int emui_corner_radius_badge = 0x7f070135;
        public static final int emui_corner_radius_banner = 0x7f070136;
        public static final int emui_corner_radius_bottomsheet = 0x7f070137;
        public static final int emui_corner_radius_button = 0x7f070138;
        public static final int emui_corner_radius_button_small = 0x7f070139;
        public static final int emui_corner_radius_card = 0x7f07013a;
        public static final int emui_corner_radius_checkbox = 0x7f07013b;
        public static final int emui_corner_radius_chips = 0x7f07013c;
        public static final int emui_corner_radius_clicked = 0x7f07013d;
        public static final int emui_corner_radius_dialog = 0x7f07013e;
        public static final int emui_corner_radius_grid = 0x7f07013f;
        public static final int emui_corner_radius_icon = 0x7f070140;
        public static final int emui_corner_radius_inputbox = 0x7f070141;
        public static final int emui_corner_radius_large = 0x7f070142;
        public static final int emui_corner_radius_mark = 0x7f070143;
        public static final int emui_corner_radius_mediums = 0x7f070144;
        public static final int emui_corner_radius_notification = 0x7f070145;
        public static final int emui_corner_radius_popwindow = 0x7f070146;
        public static final int emui_corner_radius_progressbar = 0x7f070147;
        public static final int emui_corner_radius_small = 0x7f070148;
        public static final int emui_corner_radius_subtab = 0x7f070149;
        public static final int emui_corner_radius_switchbar = 0x7f07014a;
        public static final int emui_corner_radius_toast = 0x7f07014b;
        public static final int emui_corner_radius_toggle = 0x7f07014c;
        public static final int emui_corner_radius_tooltips = 0x7f07014d;
        public static final int emui_corner_radius_xlarge = 0x7f07014e;
        public static final int emui_corner_radius_xsmal = 0x7f07014f;
        /**
         * The twenty-six emui_dimens_ constants run from 0x7f070150 to 0x7f070169. The text margin
         * names, fifth, fourth, primary, secondary and tertiary, appear in name order, so fifth
         * comes before fourth.
         */
        public static final int emui_dimens_card_end = 0x7f070150;
        public static final int emui_dimens_card_middle = 0x7f070151;
        public static final int emui_dimens_card_start = 0x7f070152;
        public static final int emui_dimens_default_bottom_fixed = 0x7f070153;
        public static final int emui_dimens_default_bottom_flexible = 0x7f070154;
        public static final int emui_dimens_default_end = 0x7f070155;
        public static final int emui_dimens_default_start = 0x7f070156;
        public static final int emui_dimens_default_top = 0x7f070157;
        public static final int emui_dimens_dialog_bottom = 0x7f070158;
        public static final int emui_dimens_dialog_end = 0x7f070159;
        public static final int emui_dimens_dialog_start = 0x7f07015a;
        public static final int emui_dimens_element_horizontal_large = 0x7f07015b;
        public static final int emui_dimens_element_horizontal_middle = 0x7f07015c;
        public static final int emui_dimens_element_vertical_large = 0x7f07015d;
        public static final int emui_dimens_element_vertical_middle = 0x7f07015e;
        public static final int emui_dimens_max_end = 0x7f07015f;
        public static final int emui_dimens_max_start = 0x7f070160;
        public static final int emui_dimens_notification_end = 0x7f070161;
        public static final int emui_dimens_notification_start = 0x7f070162;
        public static final int emui_dimens_text_horizontal = 0x7f070163;
        public static final int emui_dimens_text_margin_fifth = 0x7f070164;
        public static final int emui_dimens_text_margin_fourth = 0x7f070165;
        public static final int emui_dimens_text_margin_primary = 0x7f070166;
        public static final int emui_dimens_text_margin_secondary = 0x7f070167;
        public static final int emui_dimens_text_margin_tertiary = 0x7f070168;
        public static final int emui_dimens_text_vertical = 0x7f070169;
        /**
         * The disabled and divider alpha triples take 0x7f07016a to 0x7f07016f. The fourth content
         * alpha triple starts at 0x7f070173, and no name here uses the three values between them.
         */
        public static final int emui_disabled_alpha = 0x7f07016a;
        public static final int emui_disabled_alpha_dark = 0x7f07016b;
        public static final int emui_disabled_alpha_translucent = 0x7f07016c;
        public static final int emui_divider_alpha = 0x7f07016d;
        public static final int emui_divider_alpha_dark = 0x7f07016e;
        public static final int emui_divider_alpha_translucent = 0x7f07016f;
        public static final int emui_fourth_content_alpha = 0x7f070173;
        public static final int emui_fourth_content_alpha_dark = 0x7f070174;
        public static final int emui_fourth_content_alpha_translucent = 0x7f070175;
        public static final int emui_highlight_bg_alpha = 0x7f070176;
        public static final int emui_highlight_bg_alpha_dark = 0x7f070177;
        public static final int emui_highlight_bg_alpha_translucent = 0x7f070178;
        /**
         * The bolded divider height sorts before the plain one, because b comes before d, giving
         * 0x7f070179 and 0x7f07017a.
         */
        public static final int emui_horizontal_bolded_divider_height = 0x7f070179;
        public static final int emui_horizontal_divider_height = 0x7f07017a;
        /**
         * emui_master_ and emui_primary_ share the same suffixes: body_1, body_2, caption_1,
         * caption_2, display_1 to display_5, subtitle, title_1 and title_2. The twelve master
         * names run from 0x7f07017b to 0x7f070186.
         */
        public static final int emui_master_body_1 = 0x7f07017b;
        public static final int emui_master_body_2 = 0x7f07017c;
        public static final int emui_master_caption_1 = 0x7f07017d;
        public static final int emui_master_caption_2 = 0x7f07017e;
        public static final int emui_master_display_1 = 0x7f07017f;
        public static final int emui_master_display_2 = 0x7f070180;
        public static final int emui_master_display_3 = 0x7f070181;
        public static final int emui_master_display_4 = 0x7f070182;
        public static final int emui_master_display_5 = 0x7f070183;
        public static final int emui_master_subtitle = 0x7f070184;
        public static final int emui_master_title_1 = 0x7f070185;
        public static final int emui_master_title_2 = 0x7f070186;
        /**
         * emui_normal_bg_alpha is a triple placed between the master and primary names, 0x7f070187
         * to 0x7f070189, because n sorts between m and p.
         */
        public static final int emui_normal_bg_alpha = 0x7f070187;
        public static final int emui_normal_bg_alpha_dark = 0x7f070188;
        public static final int emui_normal_bg_alpha_translucent = 0x7f070189;
        /**
         * The emui_primary_ names run from 0x7f07018a to 0x7f070198. The three
         * emui_primary_content_alpha constants fall after caption_2 and before display_1, because
         * co sorts between ca and d.
         */
        public static final int emui_primary_body_1 = 0x7f07018a;
        public static final int emui_primary_body_2 = 0x7f07018b;
        public static final int emui_primary_caption_1 = 0x7f07018c;
        public static final int emui_primary_caption_2 = 0x7f07018d;
        public static final int emui_primary_content_alpha = 0x7f07018e;
        public static final int emui_primary_content_alpha_dark = 0x7f07018f;
        public static final int emui_primary_content_alpha_translucent = 0x7f070190;
        public static final int emui_primary_display_1 = 0x7f070191;
        public static final int emui_primary_display_2 = 0x7f070192;
        public static final int emui_primary_display_3 = 0x7f070193;
        public static final int emui_primary_display_4 = 0x7f070194;
        public static final int emui_primary_display_5 = 0x7f070195;
        public static final int emui_primary_subtitle = 0x7f070196;
        public static final int emui_primary_title_1 = 0x7f070197;
        public static final int emui_primary_title_2 = 0x7f070198;
        /**
         * The three scale_enlarge constants are ordered large, medium, small by name. They are
         * adjacent, from 0x7f070199 to 0x7f07019b.
         */
        public static final int emui_scale_enlarge_large = 0x7f070199;
        public static final int emui_scale_enlarge_medium = 0x7f07019a;
        public static final int emui_scale_enlarge_small = 0x7f07019b;
        /**
         * The secondary and tertiary content alpha triples follow one after the other, 0x7f07019c
         * to 0x7f0701a1, completing the content alpha set with the fourth and primary triples
         * declared earlier.
         */
        public static final int emui_secondary_content_alpha = 0x7f07019c;
        public static final int emui_secondary_content_alpha_dark = 0x7f07019d;
        public static final int emui_secondary_content_alpha_translucent = 0x7f07019e;
        public static final int emui_tertiary_content_alpha = 0x7f07019f;
        public static final int emui_tertiary_content_alpha_dark = 0x7f0701a0;
        public static final int emui_tertiary_content_alpha_translucent = 0x7f0701a1;
        /**
         * The emui_text_size_ constants run from 0x7f0701a2 to 0x7f0701bc. headline6 and headline7
         * each have a _medium form that sorts right after them. caption1, at 0x7f0701a9, comes
         * before caption_large_model, at 0x7f0701aa, because 1 sorts before _.
         */
        public static final int emui_text_size_body1 = 0x7f0701a2;
        public static final int emui_text_size_body2 = 0x7f0701a3;
        public static final int emui_text_size_body3 = 0x7f0701a4;
        public static final int emui_text_size_button1 = 0x7f0701a5;
        public static final int emui_text_size_button2 = 0x7f0701a6;
        public static final int emui_text_size_button3 = 0x7f0701a7;
        public static final int emui_text_size_caption = 0x7f0701a8;
        public static final int emui_text_size_caption1 = 0x7f0701a9;
        public static final int emui_text_size_caption_large_model = 0x7f0701aa;
        public static final int emui_text_size_chart1 = 0x7f0701ab;
        public static final int emui_text_size_headline1 = 0x7f0701ac;
        public static final int emui_text_size_headline2 = 0x7f0701ad;
        public static final int emui_text_size_headline3 = 0x7f0701ae;
        public static final int emui_text_size_headline4 = 0x7f0701af;
        public static final int emui_text_size_headline5 = 0x7f0701b0;
        public static final int emui_text_size_headline6 = 0x7f0701b1;
        public static final int emui_text_size_headline6_medium = 0x7f0701b2;
        public static final int emui_text_size_headline7 = 0x7f0701b3;
        public static final int emui_text_size_headline7_medium = 0x7f0701b4;
        public static final int emui_text_size_headline8 = 0x7f0701b5;
        public static final int emui_text_size_headline9 = 0x7f0701b6;
        public static final int emui_text_size_overline = 0x7f0701b7;
        public static final int emui_text_size_space_large = 0x7f0701b8;
        public static final int emui_text_size_space_short = 0x7f0701b9;
        public static final int emui_text_size_subtitle1 = 0x7f0701ba;
        public static final int emui_text_size_subtitle2 = 0x7f0701bb;
        public static final int emui_text_size_subtitle3 = 0x7f0701bc;
        /**
         * The tips_bg alpha triple closes the emui_ dimensions at 0x7f0701bf.
         */
        public static final int emui_tips_bg_alpha = 0x7f0701bd;
        public static final int emui_tips_bg_alpha_dark = 0x7f0701be;
        public static final int emui_tips_bg_alpha_translucent = 0x7f0701bf;
        /**
         * hweventbadge_height_large_model stands alone at 0x7f07023e, a large step after the
         * previous value.
         */
        public static final int hweventbadge_height_large_model = 0x7f07023e;
        /**
         * The id_fa_ alpha names come as base and _dark pairs from 0x7f0702ae to 0x7f0702b9. They
         * are followed by four single corner radius names, 0x7f0702ba to 0x7f0702bd.
         */
        public static final int id_fa_alpha_content_fourth = 0x7f0702ae;
        public static final int id_fa_alpha_content_fourth_dark = 0x7f0702af;
        public static final int id_fa_alpha_content_primary = 0x7f0702b0;
        public static final int id_fa_alpha_content_primary_dark = 0x7f0702b1;
        public static final int id_fa_alpha_content_secondary = 0x7f0702b2;
        public static final int id_fa_alpha_content_secondary_dark = 0x7f0702b3;
        public static final int id_fa_alpha_content_tertiary = 0x7f0702b4;
        public static final int id_fa_alpha_content_tertiary_dark = 0x7f0702b5;
        public static final int id_fa_alpha_disabled = 0x7f0702b6;
        public static final int id_fa_alpha_disabled_dark = 0x7f0702b7;
        public static final int id_fa_alpha_highlight_bg = 0x7f0702b8;
        public static final int id_fa_alpha_highlight_bg_dark = 0x7f0702b9;
        public static final int id_fa_corner_radius_card = 0x7f0702ba;
        public static final int id_fa_corner_radius_default_s = 0x7f0702bb;
        public static final int id_fa_corner_radius_default_xs = 0x7f0702bc;
        public static final int id_fa_corner_radius_list_card_bg = 0x7f0702bd;
        /**
         * The short size suffixes are ordered by character, l, m, s, xl, xs. So margin_xl at
         * 0x7f0702e8 comes after margin_s at 0x7f0702e7, and the values do not rise in step with
         * the size letters.
         */
        public static final int linespacing_l = 0x7f0702c9;
        public static final int linespacing_m = 0x7f0702ca;
        public static final int linespacing_s = 0x7f0702cb;
        public static final int margin_l = 0x7f0702e5;
        public static final int margin_m = 0x7f0702e6;
        public static final int margin_s = 0x7f0702e7;
        public static final int margin_xl = 0x7f0702e8;
        public static final int margin_xs = 0x7f0702e9;
        /**
         * The padding names repeat the margin suffix set l, m, s, xl and xs, at 0x7f0703d5 to
         * 0x7f0703d9.
         */
        public static final int padding_l = 0x7f0703d5;
        public static final int padding_m = 0x7f0703d6;
        public static final int padding_s = 0x7f0703d7;
        public static final int padding_xl = 0x7f0703d8;
        public static final int padding_xs = 0x7f0703d9;
        /**
         * The radius names have only l, m and s, at 0x7f0703de to 0x7f0703e0, the highest
         * dimension values in the holder.
         */
        public static final int radius_l = 0x7f0703de;
        public static final int radius_m = 0x7f0703df;
        public static final int radius_s = 0x7f0703e0;

        /**
         * The private constructor keeps dimen as a pure namespace.
         */
        private dimen() {
        }
    }

    /**
     * Holds the drawable constants: eight values from 0x7f0801f0 to 0x7f0801f7 with no gaps, as
     * four base and _dark pairs, each _dark value one above its base.
     */
    public static final class drawable {
        /**
         * The bolded pair uses the suffix _no_padding and the plain pair uses _nopadding. Each
         * name must be referenced exactly as declared.
         */
        public static final int emui_horizontal_bolded_divider = 0x7f0801f0;
        public static final int emui_horizontal_bolded_divider_dark = 0x7f0801f1;
        public static final int emui_horizontal_bolded_divider_no_padding = 0x7f0801f2;
        public static final int emui_horizontal_bolded_divider_no_padding_dark = 0x7f0801f3;
        public static final int emui_horizontal_divider = 0x7f0801f4;
        public static final int emui_horizontal_divider_dark = 0x7f0801f5;
        public static final int emui_horizontal_divider_nopadding = 0x7f0801f6;
        public static final int emui_horizontal_divider_nopadding_dark = 0x7f0801f7;

        /**
         * The private constructor keeps drawable as a pure namespace.
         */
        private drawable() {
        }
    }

    /**
     * Holds fourteen id constants whose values all begin with 0x7f0a. They are in name order, with
     * wide gaps between the values.
     */
    public static final class id {
        /**
         * dark, light and translucent match suffixes used in the color holder, but they are
         * separate constants. The value of dark, 0x7f0a0125, has no numeric relation to any color
         * constant's _dark value.
         */
        public static final int dark = 0x7f0a0125;
        /**
         * fast and slow are single constants with no variants, at 0x7f0a01ab and 0x7f0a0502.
         */
        public static final int fast = 0x7f0a01ab;
        /**
         * The three floating_ sizes are adjacent, 0x7f0a01c0 to 0x7f0a01c2, ordered large, medium,
         * small by name.
         */
        public static final int floating_large = 0x7f0a01c0;
        public static final int floating_medium = 0x7f0a01c1;
        public static final int floating_small = 0x7f0a01c2;
        public static final int large = 0x7f0a02bf;
        public static final int light = 0x7f0a02c9;
        /**
         * medium and middle are two distinct constants with distinct values, 0x7f0a03ba and
         * 0x7f0a03bf, and neither stands in for the other.
         */
        public static final int medium = 0x7f0a03ba;
        public static final int middle = 0x7f0a03bf;
        public static final int normal = 0x7f0a03ff;
        public static final int slow = 0x7f0a0502;
        /**
         * small is 0x7f0a0503 and smallest is 0x7f0a0505. No name here takes the value between
         * them.
         */
        public static final int small = 0x7f0a0503;
        public static final int smallest = 0x7f0a0505;
        public static final int translucent = 0x7f0a058f;

        /**
         * The private constructor keeps id as a pure namespace.
         */
        private id() {
        }
    }

    /**
     * The only constant in integer is emui_device_type, at 0x7f0b0008. The private constructor
     * keeps this holder from being instantiated.
     */
    public static final class integer {
        public static final int emui_device_type = 0x7f0b0008;

        private integer() {
        }
    }

    /**
     * The string holder has two adjacent font family names, emui_text_font_family_medium at
     * 0x7f0f0291 and emui_text_font_family_regular at 0x7f0f0292, ordered medium then regular by
     * name.
     */
    public static final class string {
        public static final int emui_text_font_family_medium = 0x7f0f0291;
        public static final int emui_text_font_family_regular = 0x7f0f0292;

        private string() {
        }
    }

    /**
     * style holds one constant, Widget_Emui, at 0x7f100275. It is the only name in the file that
     * starts with a capital letter.
     */
    public static final class style {
        public static final int Widget_Emui = 0x7f100275;

        /**
         * The private constructor keeps style as a pure namespace.
         */
        private style() {
        }
    }
}
