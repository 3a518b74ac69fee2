package cn.brataNia;

public final class R
{
    public static final class drawable
    {
        public static final int demo = 2130837604;
        public static final int icon = 2130837672;
        public static final int push = 2130837958;
    }

    public static final class id
    {
        public static final int beginText = 2131363369;
        public static final int btn_bind_alias = 2131363202;
        public static final int btn_clear = 2131363200;
        public static final int btn_pmsg = 2131363196;
        public static final int btn_psmsg = 2131363197;
        public static final int btn_service = 2131363201;
        public static final int btn_unbind_alias = 2131363203;
        public static final int durationText = 2131363370;
        public static final int getui_big_bigtext_defaultView = 2131363030;
        public static final int getui_big_bigview_defaultView = 2131363029;
        public static final int getui_big_defaultView = 2131363021;
        public static final int getui_big_default_Content = 2131363020;
        public static final int getui_big_imageView_headsup = 2131363018;
        public static final int getui_big_imageView_headsup2 = 2131363013;
        public static final int getui_big_notification = 2131363025;
        public static final int getui_big_notification_content = 2131363028;
        public static final int getui_big_notification_date = 2131363023;
        public static final int getui_big_notification_icon = 2131363022;
        public static final int getui_big_notification_icon2 = 2131363024;
        public static final int getui_big_notification_title = 2131363026;
        public static final int getui_big_notification_title_center = 2131363027;
        public static final int getui_big_text_headsup = 2131363019;
        public static final int getui_bigview_banner = 2131363010;
        public static final int getui_bigview_expanded = 2131363009;
        public static final int getui_headsup_banner = 2131363012;
        public static final int getui_icon_headsup = 2131363014;
        public static final int getui_message_headsup = 2131363017;
        public static final int getui_notification_L = 2131363039;
        public static final int getui_notification_L_context = 2131363044;
        public static final int getui_notification_L_icon = 2131363032;
        public static final int getui_notification_L_line1 = 2131363036;
        public static final int getui_notification_L_line2 = 2131363040;
        public static final int getui_notification_L_line3 = 2131363043;
        public static final int getui_notification_L_right_icon = 2131363045;
        public static final int getui_notification_L_time = 2131363042;
        public static final int getui_notification__style2_title = 2131363003;
        public static final int getui_notification_bg = 2131362995;
        public static final int getui_notification_date = 2131362997;
        public static final int getui_notification_download_L = 2131363033;
        public static final int getui_notification_download_content = 2131363007;
        public static final int getui_notification_download_content_L = 2131363037;
        public static final int getui_notification_download_info_L = 2131363038;
        public static final int getui_notification_download_progressBar_L = 2131363035;
        public static final int getui_notification_download_progressbar = 2131363008;
        public static final int getui_notification_download_title_L = 2131363034;
        public static final int getui_notification_headsup = 2131363011;
        public static final int getui_notification_icon = 2131362996;
        public static final int getui_notification_icon2 = 2131362998;
        public static final int getui_notification_l_layout = 2131363031;
        public static final int getui_notification_style1 = 2131362999;
        public static final int getui_notification_style1_content = 2131363001;
        public static final int getui_notification_style1_title = 2131363000;
        public static final int getui_notification_style2 = 2131363002;
        public static final int getui_notification_style3 = 2131363004;
        public static final int getui_notification_style3_content = 2131363005;
        public static final int getui_notification_style4 = 2131363006;
        public static final int getui_notification_title_L = 2131363041;
        public static final int getui_root_view = 2131362994;
        public static final int getui_time_headsup = 2131363016;
        public static final int getui_title_headsup = 2131363015;
        public static final int tvappid = 2131363194;
        public static final int tvappkey = 2131363191;
        public static final int tvappsecret = 2131363192;
        public static final int tvclientid = 2131363195;
        public static final int tvlog = 2131363199;
        public static final int tvloglabel = 2131363198;
        public static final int tvmastersecret = 2131363193;
    }

    public static final class layout
    {
        public static final int getui_notification = 2130903228;
        public static final int main = 2130903270;
        public static final int silent_setting = 2130903321;
        public static final int themes = 2130903324;
    }

    public static final class raw
    {
        public static final int keep = 2131034114;
    }

    public static final class string
    {
        public static final int app_name = 2131230729;
        public static final int arrive_notification_message = 2131230730;
        public static final int begin = 2131230734;
        public static final int bind_alias = 2131230735;
        public static final int bindcell = 2131230736;
        public static final int cancel = 2131230737;
        public static final int clear = 2131230738;
        public static final int click_notification_message = 2131230739;
        public static final int down = 2131230741;
        public static final int duration = 2131230742;
        public static final int enablelog = 2131230743;
        public static final int end = 2131230744;
        public static final int end_time = 2131230745;
        public static final int getui_app_id = 2131230752;
        public static final int getui_appsecret_id = 2131230753;
        public static final int getui_push_key = 2131230754;
        public static final int jpush_app_key = 2131230758;
        public static final int no_clientid = 2131230762;
        public static final int ok = 2131230763;
        public static final int pause_push = 2131230765;
        public static final int pmsg = 2131230766;
        public static final int psmsg = 2131230767;
        public static final int recv_passthrough_message = 2131230774;
        public static final int register_fail = 2131230775;
        public static final int register_success = 2131230776;
        public static final int resume_push = 2131230777;
        public static final int send_msg = 2131230779;
        public static final int set_accept_time = 2131230780;
        public static final int set_accept_time_fail = 2131230781;
        public static final int set_accept_time_success = 2131230782;
        public static final int set_account = 2131230783;
        public static final int set_account_fail = 2131230784;
        public static final int set_account_success = 2131230785;
        public static final int set_alias = 2131230786;
        public static final int set_alias_fail = 2131230787;
        public static final int set_alias_success = 2131230788;
        public static final int set_heartbeat = 2131230789;
        public static final int start = 2131230790;
        public static final int start_time = 2131230791;
        public static final int stop = 2131230792;
        public static final int subscribe_topic = 2131230793;
        public static final int subscribe_topic_fail = 2131230794;
        public static final int subscribe_topic_success = 2131230795;
        public static final int unbind_alias = 2131230797;
        public static final int unset_account = 2131230798;
        public static final int unset_account_fail = 2131230799;
        public static final int unset_account_success = 2131230800;
        public static final int unset_alias = 2131230801;
        public static final int unset_alias_fail = 2131230802;
        public static final int unset_alias_success = 2131230803;
        public static final int unsubscribe_topic = 2131230804;
        public static final int unsubscribe_topic_fail = 2131230805;
        public static final int unsubscribe_topic_success = 2131230806;
        public static final int up = 2131230807;
        public static final int xiaomi_app_id = 2131230864;
        public static final int xiaomi_app_key = 2131230865;
    }
}
