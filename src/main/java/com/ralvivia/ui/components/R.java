package com.ralvivia.ui.components;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int background_button = 2131099677;

        public static int background_time = 2131099682;

        public static int black = 2131099685;

        public static int card_postrait_champion = 2131099700;

        public static int fade_end = 2131099770;

        public static int fade_start = 2131099771;

        public static int header_color = 2131099775;

        public static int ic_menu_color = 2131099778;

        public static int menu_select_dark = 2131100207;

        public static int menu_select_white = 2131100208;

        public static int menu_white = 2131100209;

        public static int primary = 2131100267;

        public static int purple_200 = 2131100276;

        public static int purple_500 = 2131100277;

        public static int purple_700 = 2131100278;

        public static int secondary = 2131100282;

        public static int teal_200 = 2131100296;

        public static int teal_700 = 2131100297;

        public static int white = 2131100306;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_banner_ch7_ball = 2131230812;

        public static int bg_small_date = 2131230813;

        public static int bg_splash_screen = 2131230814;

        public static int ic_arrow_back = 2131230929;

        public static int ic_see_more = 2131230949;

        public static int ic_share = 2131230950;

        public static int ic_video_player = 2131230951;

        public static int ic_video_player_circle = 2131230952;

        public static int img_place_holder = 2131230953;

        public static int logo_ball_7_see = 2131230956;

        public static int logo_banner_ch7_ball = 2131230957;

        public static int place_holder = 2131231004;

        public static int sponsor_test_2 = 2131231012;

        public static int sponsor_test_3 = 2131231013;

        public static int sponsor_test_4 = 2131231014;
    }

    public static final class font {
        private font() {
        }

        public static int font = 2131296256;

        public static int sukhumvit = 2131296258;

        public static int sukhumvit_bold = 2131296259;
    }

    public static final class string {
        private string() {
        }

        public static int force_update_description = 2131951806;

        public static int force_update_title = 2131951807;

        public static int maintenance = 2131951839;

        public static int text_download = 2131951955;

        public static int text_remind_later = 2131951959;
    }
}
