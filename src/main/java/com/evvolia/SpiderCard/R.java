package com.evvolia.SpiderCard;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }

    public static final class color {
        public static final int AccentColor = 2131230720;
        public static final int ClearedLevelColor = 2131230721;
        public static final int LightTextColor = 2131230722;
        public static final int StandardTextColor = 2131230723;
        public static final int UnclearedLevelColor = 2131230724;
        public static final int common_google_signin_btn_text_dark = 2131230733;
        public static final int common_google_signin_btn_text_dark_default = 2131230725;
        public static final int common_google_signin_btn_text_dark_disabled = 2131230726;
        public static final int common_google_signin_btn_text_dark_focused = 2131230727;
        public static final int common_google_signin_btn_text_dark_pressed = 2131230728;
        public static final int common_google_signin_btn_text_light = 2131230734;
        public static final int common_google_signin_btn_text_light_default = 2131230729;
        public static final int common_google_signin_btn_text_light_disabled = 2131230730;
        public static final int common_google_signin_btn_text_light_focused = 2131230731;
        public static final int common_google_signin_btn_text_light_pressed = 2131230732;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837504;
        public static final int common_google_signin_btn_icon_dark = 2130837505;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837506;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837507;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837508;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837509;
        public static final int common_google_signin_btn_icon_light = 2130837510;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837511;
        public static final int common_google_signin_btn_icon_light_focused = 2130837512;
        public static final int common_google_signin_btn_icon_light_normal = 2130837513;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837514;
        public static final int common_google_signin_btn_text_dark = 2130837515;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837516;
        public static final int common_google_signin_btn_text_dark_focused = 2130837517;
        public static final int common_google_signin_btn_text_dark_normal = 2130837518;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837519;
        public static final int common_google_signin_btn_text_light = 2130837520;
        public static final int common_google_signin_btn_text_light_disabled = 2130837521;
        public static final int common_google_signin_btn_text_light_focused = 2130837522;
        public static final int common_google_signin_btn_text_light_normal = 2130837523;
        public static final int common_google_signin_btn_text_light_pressed = 2130837524;
        public static final int common_ic_googleplayservices = 2130837525;
        public static final int ic_plusone_medium_off_client = 2130837526;
        public static final int ic_plusone_small_off_client = 2130837527;
        public static final int ic_plusone_standard_off_client = 2130837528;
        public static final int ic_plusone_tall_off_client = 2130837529;
        public static final int icon = 2130837530;
    }

    public static final class id {
        public static final int adjust_height = 2131427328;
        public static final int adjust_width = 2131427329;
        public static final int age = 2131427342;
        public static final int agreeLayout = 2131427338;
        public static final int agreeText = 2131427339;
        public static final int auto = 2131427334;
        public static final int dark = 2131427335;
        public static final int icon = 2131427341;
        public static final int icon_only = 2131427331;
        public static final int label = 2131427340;
        public static final int light = 2131427336;
        public static final int none = 2131427330;
        public static final int snapshot_list = 2131427337;
        public static final int standard = 2131427332;
        public static final int wide = 2131427333;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296256;
    }

    public static final class layout {
        public static final int activity_select_snapshot = 2130968576;
        public static final int agreed_person = 2130968577;
        public static final int agreed_use = 2130968578;
        public static final int snapshotlayout = 2130968579;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131099648;
    }

    public static final class string {
        public static final int accept = 2131165229;
        public static final int achievement_easy_2minutesclear = 2131165204;
        public static final int achievement_easy_5minutesclear = 2131165205;
        public static final int achievement_get1200stars = 2131165206;
        public static final int achievement_get300stars = 2131165207;
        public static final int achievement_get30stars = 2131165208;
        public static final int achievement_get3stars = 2131165209;
        public static final int achievement_get600stars = 2131165210;
        public static final int achievement_hard_2minutesclear = 2131165211;
        public static final int achievement_hard_5minutesclear = 2131165212;
        public static final int achievement_multiplayer100win = 2131165213;
        public static final int achievement_multiplayer10win = 2131165214;
        public static final int achievement_normal_2minutesclear = 2131165215;
        public static final int achievement_normal_5minutesclear = 2131165216;
        public static final int agree_confirm = 2131165230;
        public static final int agree_cotent = 2131165231;
        public static final int agree_title = 2131165232;
        public static final int agreeperon_confirm = 2131165233;
        public static final int agreeperon_cotent = 2131165234;
        public static final int agreeperon_title = 2131165235;
        public static final int app_id = 2131165217;
        public static final int app_misconfigured = 2131165218;
        public static final int app_name = 2131165219;
        public static final int common_google_play_services_enable_button = 2131165184;
        public static final int common_google_play_services_enable_text = 2131165185;
        public static final int common_google_play_services_enable_title = 2131165186;
        public static final int common_google_play_services_install_button = 2131165187;
        public static final int common_google_play_services_install_text_phone = 2131165188;
        public static final int common_google_play_services_install_text_tablet = 2131165189;
        public static final int common_google_play_services_install_title = 2131165190;
        public static final int common_google_play_services_notification_ticker = 2131165191;
        public static final int common_google_play_services_unknown_issue = 2131165192;
        public static final int common_google_play_services_unsupported_text = 2131165193;
        public static final int common_google_play_services_unsupported_title = 2131165194;
        public static final int common_google_play_services_update_button = 2131165195;
        public static final int common_google_play_services_update_text = 2131165196;
        public static final int common_google_play_services_update_title = 2131165197;
        public static final int common_google_play_services_updating_text = 2131165198;
        public static final int common_google_play_services_updating_title = 2131165199;
        public static final int common_google_play_services_wear_update_text = 2131165200;
        public static final int common_open_on_phone = 2131165201;
        public static final int common_signin_button_text = 2131165202;
        public static final int common_signin_button_text_long = 2131165203;
        public static final int confirm = 2131165236;
        public static final int confirm_per = 2131165237;
        public static final int create_calendar_message = 2131165238;
        public static final int create_calendar_title = 2131165239;
        public static final int debug_menu_ad_information = 2131165240;
        public static final int debug_menu_creative_preview = 2131165241;
        public static final int debug_menu_title = 2131165242;
        public static final int debug_menu_troubleshooting = 2131165243;
        public static final int decline = 2131165244;
        public static final int default_web_client_id = 2131165245;
        public static final int firebase_database_url = 2131165246;
        public static final int format_days_ago = 2131165247;
        public static final int format_hours_ago = 2131165248;
        public static final int format_minutes_ago = 2131165249;
        public static final int format_seconds_ago = 2131165250;
        public static final int gamehelper_app_misconfigured = 2131165251;
        public static final int gamehelper_license_failed = 2131165252;
        public static final int gamehelper_sign_in_failed = 2131165253;
        public static final int gamehelper_unknown_error = 2131165254;
        public static final int gcm_defaultSenderId = 2131165255;
        public static final int google_api_key = 2131165256;
        public static final int google_app_id = 2131165257;
        public static final int google_crash_reporting_api_key = 2131165258;
        public static final int google_storage_bucket = 2131165259;
        public static final int leaderboard_easymodebesttime = 2131165220;
        public static final int leaderboard_hardmodebesttime = 2131165221;
        public static final int leaderboard_multiplayer_ranking = 2131165222;
        public static final int leaderboard_normalmodebesttime = 2131165223;
        public static final int leaderboard_stagetotalstars = 2131165224;
        public static final int license_failed = 2131165225;
        public static final int moments_ago = 2131165260;
        public static final int please_wait = 2131165226;
        public static final int select_conflicted_game = 2131165261;
        public static final int sign_in_failed = 2131165227;
        public static final int store_picture_message = 2131165262;
        public static final int store_picture_title = 2131165263;
        public static final int unknown_error = 2131165228;
    }

    public static final class style {
        public static final int AlertBar = 2131361792;
        public static final int AppBaseTheme = 2131361793;
        public static final int AppTheme = 2131361794;
        public static final int ConflictDisplay = 2131361795;
        public static final int GameplayDisplay = 2131361796;
        public static final int GameplayLevelText = 2131361797;
        public static final int GameplayQuestionText = 2131361798;
        public static final int GameplayRatingBar = 2131361799;
        public static final int LevelButton = 2131361800;
        public static final int LevelRow = 2131361801;
        public static final int MainDisplay = 2131361802;
        public static final int MainDisplayScrollView = 2131361803;
        public static final int MainLayout = 2131361804;
        public static final int SignInButton = 2131361805;
        public static final int SignInOutBar = 2131361806;
        public static final int SignInOutBarBlurb = 2131361807;
        public static final int SignOutButton = 2131361808;
        public static final int Theme_IAPTheme = 2131361809;
        public static final int WorldButton = 2131361810;
        public static final int WorldDisplay = 2131361811;
        public static final int WorldSelectorBar = 2131361812;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class xml {
        public static final int ecommerce_tracker = 2131034112;
        public static final int global_tracker = 2131034113;
    }
}
