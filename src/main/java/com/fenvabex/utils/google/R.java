package com.fenvabex.utils.google;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int adSize = 2130837538;
        public static final int adSizes = 2130837539;
        public static final int adUnitId = 2130837540;
        public static final int font = 2130837670;
        public static final int fontProviderAuthority = 2130837672;
        public static final int fontProviderCerts = 2130837673;
        public static final int fontProviderFetchStrategy = 2130837674;
        public static final int fontProviderFetchTimeout = 2130837675;
        public static final int fontProviderPackage = 2130837676;
        public static final int fontProviderQuery = 2130837677;
        public static final int fontStyle = 2130837678;
        public static final int fontWeight = 2130837680;

        private attr() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230722;
        public static final int google_play_services_version = 2131230725;
        public static final int status_bar_notification_info_maxnum = 2131230726;

        private integer() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {
                2130837672, 2130837673, 2130837674, 2130837675, 2130837676,
                2130837677
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144,
                2130837670, 2130837678, 2130837679, 2130837680, 2130837881
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] AdsAttrs = {
                2130837538, 2130837539, 2130837540
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;

        private styleable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131492892;
        public static final int common_google_play_services_unknown_issue = 2131492925;
        public static final int s1 = 2131492992;
        public static final int s2 = 2131492993;
        public static final int s3 = 2131492994;
        public static final int s4 = 2131492995;
        public static final int s5 = 2131492996;
        public static final int s6 = 2131492997;
        public static final int s7 = 2131492998;
        public static final int status_bar_notification_info_overflow = 2131493002;

        private string() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968673;
        public static final int notification_icon_bg_color = 2130968674;
        public static final int notification_material_background_media_default_color = 2130968675;
        public static final int primary_text_default_material_dark = 2130968680;
        public static final int ripple_material_light = 2130968688;
        public static final int secondary_text_default_material_dark = 2130968689;
        public static final int secondary_text_default_material_light = 2130968690;

        private color() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558661;
        public static final int TextAppearance_Compat_Notification_Info = 2131558662;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558663;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558664;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558665;
        public static final int TextAppearance_Compat_Notification_Media = 2131558666;
        public static final int TextAppearance_Compat_Notification_Time = 2131558667;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558668;
        public static final int TextAppearance_Compat_Notification_Title = 2131558669;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558670;
        public static final int Theme_IAPTheme = 2131558695;
        public static final int Widget_Compat_NotificationActionContainer = 2131558780;
        public static final int Widget_Compat_NotificationActionText = 2131558781;

        private style() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099822;
        public static final int notification_bg = 2131099823;
        public static final int notification_bg_low = 2131099824;
        public static final int notification_bg_low_normal = 2131099825;
        public static final int notification_bg_low_pressed = 2131099826;
        public static final int notification_bg_normal = 2131099827;
        public static final int notification_bg_normal_pressed = 2131099828;
        public static final int notification_icon_background = 2131099829;
        public static final int notification_template_icon_bg = 2131099830;
        public static final int notification_template_icon_low_bg = 2131099831;
        public static final int notification_tile_bg = 2131099832;
        public static final int notify_panel_notification_icon_bg = 2131099833;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034216;
        public static final int compat_button_inset_vertical_material = 2131034217;
        public static final int compat_button_padding_horizontal_material = 2131034218;
        public static final int compat_button_padding_vertical_material = 2131034219;
        public static final int compat_control_corner_material = 2131034220;
        public static final int notification_action_icon_size = 2131034238;
        public static final int notification_action_text_size = 2131034239;
        public static final int notification_big_circle_margin = 2131034240;
        public static final int notification_content_margin_start = 2131034241;
        public static final int notification_large_icon_height = 2131034242;
        public static final int notification_large_icon_width = 2131034243;
        public static final int notification_main_column_padding_top = 2131034244;
        public static final int notification_media_narrow_margin = 2131034245;
        public static final int notification_right_icon_size = 2131034246;
        public static final int notification_right_side_padding_top = 2131034247;
        public static final int notification_small_icon_background_padding = 2131034248;
        public static final int notification_small_icon_size_as_large = 2131034249;
        public static final int notification_subtext_size = 2131034250;
        public static final int notification_top_pad = 2131034251;
        public static final int notification_top_pad_large_text = 2131034252;

        private dimen() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;

        private bool() {
        }
    }

    public static final class id {
        public static final int action0 = 2131165223;
        public static final int action_container = 2131165231;
        public static final int action_divider = 2131165233;
        public static final int action_image = 2131165234;
        public static final int action_text = 2131165240;
        public static final int actions = 2131165241;
        public static final int async = 2131165248;
        public static final int blocking = 2131165254;
        public static final int cancel_action = 2131165271;
        public static final int chronometer = 2131165279;
        public static final int end_padder = 2131165310;
        public static final int forever = 2131165319;
        public static final int icon = 2131165329;
        public static final int icon_group = 2131165331;
        public static final int info = 2131165356;
        public static final int italic = 2131165359;
        public static final int line1 = 2131165365;
        public static final int line3 = 2131165366;
        public static final int media_actions = 2131165371;
        public static final int normal = 2131165379;
        public static final int notification_background = 2131165380;
        public static final int notification_main_column = 2131165381;
        public static final int notification_main_column_container = 2131165382;
        public static final int right_icon = 2131165398;
        public static final int right_side = 2131165399;
        public static final int status_bar_latest_event_content = 2131165430;
        public static final int text = 2131165442;
        public static final int text2 = 2131165443;
        public static final int time = 2131165447;
        public static final int title = 2131165448;

        private id() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131361851;
        public static final int notification_action_tombstone = 2131361852;
        public static final int notification_media_action = 2131361853;
        public static final int notification_media_cancel_action = 2131361854;
        public static final int notification_template_big_media = 2131361855;
        public static final int notification_template_big_media_custom = 2131361856;
        public static final int notification_template_big_media_narrow = 2131361857;
        public static final int notification_template_big_media_narrow_custom = 2131361858;
        public static final int notification_template_custom_big = 2131361859;
        public static final int notification_template_icon_group = 2131361860;
        public static final int notification_template_lines_media = 2131361861;
        public static final int notification_template_media = 2131361862;
        public static final int notification_template_media_custom = 2131361863;
        public static final int notification_template_part_chronometer = 2131361864;
        public static final int notification_template_part_time = 2131361865;

        private layout() {
        }
    }

}
