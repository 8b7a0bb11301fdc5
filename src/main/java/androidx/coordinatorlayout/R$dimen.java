/*
 * Holds int identifiers for dimension resources: sizes, paddings and margins for compat buttons
 * and notification layouts, which code passes to Android's Resources API to read a size. Callers
 * read these public static final fields directly, and the class has no behaviour of its own. Each
 * value is the same as the field of the same name in the transition and vectordrawable packages,
 * so all four names point at one shared entry.
 */
package androidx.coordinatorlayout;

public final class R$dimen {
    /**
     * The seven compat values run from 0x7f070053 to 0x7f070059 in steps of one. As compile-time
     * constants they are inlined into the classes that use them, so changing a value here has no
     * effect on callers until they are recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070053;
    public static final int compat_button_inset_vertical_material = 0x7f070054;
    public static final int compat_button_padding_horizontal_material = 0x7f070055;
    public static final int compat_button_padding_vertical_material = 0x7f070056;
    public static final int compat_control_corner_material = 0x7f070057;
    public static final int compat_notification_large_icon_max_height = 0x7f070058;
    public static final int compat_notification_large_icon_max_width = 0x7f070059;
    /**
     * The fifteen notification values go from 0x7f070140 to 0x7f07014e with no gaps.
     */
    public static final int notification_action_icon_size = 0x7f070140;
    public static final int notification_action_text_size = 0x7f070141;
    public static final int notification_big_circle_margin = 0x7f070142;
    public static final int notification_content_margin_start = 0x7f070143;
    public static final int notification_large_icon_height = 0x7f070144;
    public static final int notification_large_icon_width = 0x7f070145;
    public static final int notification_main_column_padding_top = 0x7f070146;
    public static final int notification_media_narrow_margin = 0x7f070147;
    public static final int notification_right_icon_size = 0x7f070148;
    public static final int notification_right_side_padding_top = 0x7f070149;
    public static final int notification_small_icon_background_padding = 0x7f07014a;
    public static final int notification_small_icon_size_as_large = 0x7f07014b;
    public static final int notification_subtext_size = 0x7f07014c;
    public static final int notification_top_pad = 0x7f07014d;
    public static final int notification_top_pad_large_text = 0x7f07014e;

    /**
     * The private constructor keeps the class from being instantiated, because only its static
     * fields are meant to be used.
     */
    private R$dimen() {
    }
}
