package egor.petrov.scriptyi4k;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int background_color=0x7f040001;
        public static final int horizon_ground_from=0x7f04000a;
        public static final int horizon_ground_to=0x7f04000b;
        public static final int horizon_sky_from=0x7f040008;
        public static final int horizon_sky_to=0x7f040009;
        public static final int inner_border=0x7f040007;
        public static final int inner_border_one=0x7f040005;
        public static final int inner_border_two=0x7f040006;
        public static final int marker_color=0x7f040002;
        public static final int outer_border=0x7f040004;
        public static final int shadow_color=0x7f040003;
        public static final int text_color=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int feed_item_border_width=0x7f05000c;
        public static final int feed_item_corner_radius=0x7f05000b;
        public static final int feed_item_margin=0x7f050002;
        public static final int feed_item_padding_left_right=0x7f050004;
        public static final int feed_item_padding_top_bottom=0x7f050003;
        public static final int feed_item_profile_info_padd=0x7f050006;
        public static final int feed_item_profile_name=0x7f050007;
        public static final int feed_item_profile_pic=0x7f050005;
        public static final int feed_item_status_pad_left_right=0x7f050009;
        public static final int feed_item_status_pad_top=0x7f05000a;
        public static final int feed_item_timestamp=0x7f050008;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int templateView=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
}
