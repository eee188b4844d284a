package com.tencent.msepay.sdk;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int msepay_arrow = 2131231312;
        public static final int msepay_loading = 2131231313;
        public static final int msepay_loading_back_bg = 2131231314;
        public static final int msepay_rounded_rect_white_bg = 2131231315;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back = 2131296381;
        public static final int button_cancel = 2131296545;
        public static final int button_confirm = 2131296546;
        public static final int navigation_bar = 2131297562;
        public static final int tenpay_progress_txt = 2131299768;
        public static final int text_msg = 2131299785;
        public static final int title = 2131299832;
        public static final int webview = 2131300266;

        private id() {
        }
    }

    public static final class layout {
        public static final int msepay_circle_progess = 2131493163;
        public static final int msepay_common_dialog = 2131493164;
        public static final int msepay_webview = 2131493165;

        private layout() {
        }
    }

    public static final class string {
        public static final int msepay_app_name = 2131755708;
        public static final int msepay_common_error = 2131755709;
        public static final int msepay_ok = 2131755710;
        public static final int msepay_user_cancel = 2131755711;
        public static final int msepay_wait_moment = 2131755712;
        public static final int msepay_wx_not_installed = 2131755713;

        private string() {
        }
    }

    public static final class style {
        public static final int msepay_dialog = 2131821299;
        public static final int msepay_loading_big = 2131821300;
        public static final int msepay_no_title_and_full_screen_style = 2131821301;
        public static final int msepay_transparent = 2131821302;

        private style() {
        }
    }
}
