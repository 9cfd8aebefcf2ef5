package com.ralvivia.webview;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099685;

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

        public static int baseline_close_24 = 2131230811;

        public static int ic_arrow_back = 2131230929;
    }

    public static final class font {
        private font() {
        }

        public static int font = 2131296256;

        public static int sukhumvit = 2131296258;

        public static int sukhumvit_bold = 2131296259;
    }
}
