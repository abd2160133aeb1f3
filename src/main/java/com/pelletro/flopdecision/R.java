package com.pelletro.flopdecision;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int back = 2130771982;
        public static final int font = 2130772029;

        private anim() {
        }
    }

    public static final class animator {
        public static final int animator_scale = 2130837504;

        private animator() {
        }
    }

    public static final class array {
        public static final int mode = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099716;
        public static final int color01 = 2131099730;
        public static final int color02 = 2131099731;
        public static final int color03 = 2131099732;
        public static final int colorAccent = 2131099733;
        public static final int colorPrimary = 2131099735;
        public static final int colorPrimaryDark = 2131099736;
        public static final int nigt01 = 2131099885;
        public static final int nigt02 = 2131099886;
        public static final int nigt03 = 2131099887;
        public static final int purple_200 = 2131099899;
        public static final int purple_500 = 2131099900;
        public static final int purple_700 = 2131099901;
        public static final int teal_200 = 2131099919;
        public static final int teal_700 = 2131099920;
        public static final int white = 2131099941;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bianhua01 = 2131230836;
        public static final int bianhua02 = 2131230837;
        public static final int bianhua03 = 2131230838;
        public static final int bianhua04 = 2131230839;
        public static final int border01 = 2131230841;
        public static final int border02 = 2131230842;
        public static final int border03 = 2131230843;
        public static final int cute_delete = 2131230878;
        public static final int dashline = 2131230879;
        public static final int down = 2131230885;
        public static final int edit = 2131230888;
        public static final int ic_launcher_background = 2131230899;
        public static final int ic_launcher_foreground = 2131230900;
        public static final int ka_close = 2131230909;
        public static final int ka_open = 2131230910;
        public static final int set_white = 2131230959;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_flop01 = 2131296332;
        public static final int add_delete = 2131296334;
        public static final int add_input = 2131296335;
        public static final int drawer_view = 2131296490;
        public static final int flop_add = 2131296520;
        public static final int flop_custom = 2131296521;
        public static final int flop_drawer_layout = 2131296522;
        public static final int flop_mode = 2131296523;
        public static final int flop_reset = 2131296524;
        public static final int flop_title = 2131296525;
        public static final int flop_titlebar = 2131296526;
        public static final int flopset_add = 2131296527;
        public static final int flopset_batch = 2131296528;
        public static final int flopset_clipboard = 2131296529;
        public static final int flopset_lin01 = 2131296530;
        public static final int flopset_title = 2131296531;
        public static final int flopset_titlebar = 2131296532;
        public static final int hlook_all = 2131296550;
        public static final int hlook_cancle = 2131296551;
        public static final int hlook_data = 2131296552;
        public static final int hlook_delete = 2131296553;
        public static final int hlook_rela01 = 2131296554;
        public static final int hlook_titlebar = 2131296555;
        public static final int id_content = 2131296569;
        public static final int id_title_bar = 2131296596;
        public static final int lucky_view = 2131296648;
        public static final int main_rela01 = 2131296650;
        public static final int msg = 2131296686;
        public static final int reward = 2131296777;
        public static final int scratch_view = 2131296792;
        public static final int set_b1 = 2131296814;
        public static final int set_flop_sw1 = 2131296815;
        public static final int set_flop_titlebar = 2131296816;
        public static final int set_image = 2131296817;
        public static final int set_items = 2131296818;
        public static final int set_login = 2131296819;
        public static final int splash_container = 2131296842;
        public static final int start_dialog01_check01 = 2131296857;
        public static final int textView10 = 2131296891;
        public static final int tv_cancel = 2131296949;
        public static final int tv_sure = 2131296959;
        public static final int tv_title = 2131296961;
        public static final int webView = 2131297039;

        private id() {
        }
    }

    public static final class integer {
        public static final int anim_half_length = 2131361795;
        public static final int anim_length = 2131361796;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_webview = 2131492930;
        public static final int ad_flop01 = 2131492932;
        public static final int ad_reward_tt = 2131492933;
        public static final int ad_splash_tt = 2131492934;
        public static final int dialog_xy_agreement = 2131492968;
        public static final int flop = 2131492969;
        public static final int flop_set = 2131492970;
        public static final int flopset_add = 2131492971;
        public static final int folp_folp = 2131492972;
        public static final int history_look = 2131492973;
        public static final int set = 2131493031;
        public static final int set_main = 2131493032;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;
        public static final int icon = 2131623938;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int flop01 = 2131755008;
        public static final int flop02 = 2131755009;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820571;
        public static final int bbh = 2131820573;
        public static final int qsn = 2131820661;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_FlopDecision = 2131886514;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int file_paths = 2132017154;

        private xml() {
        }
    }
}
