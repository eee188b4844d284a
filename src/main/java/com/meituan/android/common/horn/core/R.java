package com.meituan.android.common.horn.core;

public final class R {
   private R() {
   }

   public static final class attr {
      public static final int font = 2130969045;
      public static final int fontProviderAuthority = 2130969047;
      public static final int fontProviderCerts = 2130969048;
      public static final int fontProviderFetchStrategy = 2130969049;
      public static final int fontProviderFetchTimeout = 2130969050;
      public static final int fontProviderPackage = 2130969051;
      public static final int fontProviderQuery = 2130969052;
      public static final int fontStyle = 2130969053;
      public static final int fontWeight = 2130969055;

      private attr() {
      }
   }

   public static final class bool {
      public static final int abc_action_bar_embed_tabs = 2131034112;

      private bool() {
      }
   }

   public static final class color {
      public static final int notification_action_color_filter = 2131100331;
      public static final int notification_icon_bg_color = 2131100332;
      public static final int notification_material_background_media_default_color = 2131100333;
      public static final int primary_text_default_material_dark = 2131100471;
      public static final int ripple_material_light = 2131100486;
      public static final int secondary_text_default_material_dark = 2131100499;
      public static final int secondary_text_default_material_light = 2131100500;

      private color() {
      }
   }

   public static final class dimen {
      public static final int compat_button_inset_horizontal_material = 2131165497;
      public static final int compat_button_inset_vertical_material = 2131165498;
      public static final int compat_button_padding_horizontal_material = 2131165499;
      public static final int compat_button_padding_vertical_material = 2131165500;
      public static final int compat_control_corner_material = 2131165501;
      public static final int notification_action_icon_size = 2131169736;
      public static final int notification_action_text_size = 2131169737;
      public static final int notification_big_circle_margin = 2131169738;
      public static final int notification_content_margin_start = 2131169739;
      public static final int notification_large_icon_height = 2131169740;
      public static final int notification_large_icon_width = 2131169741;
      public static final int notification_main_column_padding_top = 2131169742;
      public static final int notification_media_narrow_margin = 2131169743;
      public static final int notification_right_icon_size = 2131169744;
      public static final int notification_right_side_padding_top = 2131169745;
      public static final int notification_small_icon_background_padding = 2131169746;
      public static final int notification_small_icon_size_as_large = 2131169747;
      public static final int notification_subtext_size = 2131169748;
      public static final int notification_top_pad = 2131169749;
      public static final int notification_top_pad_large_text = 2131169750;

      private dimen() {
      }
   }

   public static final class drawable {
      public static final int commonutil_default_text_color = 2131230960;
      public static final int commonutil_dialog_body = 2131230961;
      public static final int commonutil_ic_progress = 2131230962;
      public static final int commonutil_progress_bar = 2131230963;
      public static final int notification_action_background = 2131232160;
      public static final int notification_bg = 2131232161;
      public static final int notification_bg_low = 2131232162;
      public static final int notification_bg_low_normal = 2131232163;
      public static final int notification_bg_low_pressed = 2131232164;
      public static final int notification_bg_normal = 2131232165;
      public static final int notification_bg_normal_pressed = 2131232166;
      public static final int notification_icon_background = 2131232167;
      public static final int notification_template_icon_bg = 2131232168;
      public static final int notification_template_icon_low_bg = 2131232169;
      public static final int notification_tile_bg = 2131232170;
      public static final int notify_panel_notification_icon_bg = 2131232171;

      private drawable() {
      }
   }

   public static final class id {
      public static final int action0 = 2131296304;
      public static final int action_container = 2131296314;
      public static final int action_divider = 2131296316;
      public static final int action_image = 2131296317;
      public static final int action_text = 2131296323;
      public static final int actions = 2131296324;
      public static final int async = 2131296368;
      public static final int blocking = 2131296425;
      public static final int cancel_action = 2131296563;
      public static final int chronometer = 2131296622;
      public static final int end_padder = 2131296870;
      public static final int forever = 2131296957;
      public static final int icon = 2131297038;
      public static final int icon_group = 2131297041;
      public static final int info = 2131297099;
      public static final int italic = 2131297125;
      public static final int line1 = 2131297261;
      public static final int line3 = 2131297262;
      public static final int media_actions = 2131297450;
      public static final int normal = 2131299072;
      public static final int notification_background = 2131299075;
      public static final int notification_main_column = 2131299077;
      public static final int notification_main_column_container = 2131299078;
      public static final int right_icon = 2131299444;
      public static final int right_side = 2131299449;
      public static final int status_bar_latest_event_content = 2131299687;
      public static final int text = 2131299769;
      public static final int text2 = 2131299770;
      public static final int time = 2131299800;
      public static final int title = 2131299832;

      private id() {
      }
   }

   public static final class integer {
      public static final int cancel_button_image_alpha = 2131361797;
      public static final int status_bar_notification_info_maxnum = 2131361820;

      private integer() {
      }
   }

   public static final class layout {
      public static final int notification_action = 2131493885;
      public static final int notification_action_tombstone = 2131493886;
      public static final int notification_media_action = 2131493887;
      public static final int notification_media_cancel_action = 2131493888;
      public static final int notification_template_big_media = 2131493889;
      public static final int notification_template_big_media_custom = 2131493890;
      public static final int notification_template_big_media_narrow = 2131493891;
      public static final int notification_template_big_media_narrow_custom = 2131493892;
      public static final int notification_template_custom_big = 2131493893;
      public static final int notification_template_icon_group = 2131493894;
      public static final int notification_template_lines_media = 2131493895;
      public static final int notification_template_media = 2131493896;
      public static final int notification_template_media_custom = 2131493897;
      public static final int notification_template_part_chronometer = 2131493898;
      public static final int notification_template_part_time = 2131493899;

      private layout() {
      }
   }

   public static final class string {
      public static final int app_name = 2131755080;
      public static final int commonutil_aftertomorrow = 2131755137;
      public static final int commonutil_complete = 2131755138;
      public static final int commonutil_confirm = 2131755139;
      public static final int commonutil_data_loading = 2131755140;
      public static final int commonutil_day = 2131755141;
      public static final int commonutil_friday = 2131755142;
      public static final int commonutil_hour = 2131755143;
      public static final int commonutil_hr = 2131755144;
      public static final int commonutil_min = 2131755145;
      public static final int commonutil_minute = 2131755146;
      public static final int commonutil_monday = 2131755147;
      public static final int commonutil_month = 2131755148;
      public static final int commonutil_noupdatelasttime = 2131755149;
      public static final int commonutil_saturday = 2131755150;
      public static final int commonutil_second = 2131755151;
      public static final int commonutil_sunday = 2131755152;
      public static final int commonutil_thursday = 2131755153;
      public static final int commonutil_today = 2131755154;
      public static final int commonutil_tomorrow = 2131755155;
      public static final int commonutil_tuesday = 2131755156;
      public static final int commonutil_wednesday = 2131755157;
      public static final int commonutil_week = 2131755158;
      public static final int commonutil_year = 2131755159;
      public static final int commonutil_yesterday = 2131755160;
      public static final int commonutil_zhou = 2131755161;
      public static final int status_bar_notification_info_overflow = 2131757683;

      private string() {
      }
   }

   public static final class style {
      public static final int TextAppearance_Compat_Notification = 2131821007;
      public static final int TextAppearance_Compat_Notification_Info = 2131821008;
      public static final int TextAppearance_Compat_Notification_Info_Media = 2131821009;
      public static final int TextAppearance_Compat_Notification_Line2 = 2131821010;
      public static final int TextAppearance_Compat_Notification_Line2_Media = 2131821011;
      public static final int TextAppearance_Compat_Notification_Media = 2131821012;
      public static final int TextAppearance_Compat_Notification_Time = 2131821013;
      public static final int TextAppearance_Compat_Notification_Time_Media = 2131821014;
      public static final int TextAppearance_Compat_Notification_Title = 2131821015;
      public static final int TextAppearance_Compat_Notification_Title_Media = 2131821016;
      public static final int Widget_Compat_NotificationActionContainer = 2131821203;
      public static final int Widget_Compat_NotificationActionText = 2131821204;
      public static final int commonutil_giftcardDialog = 2131821286;
      public static final int commonutil_progress_bar_style_small = 2131821287;
      public static final int commonutil_text_black = 2131821288;
      public static final int commonutil_text_black_large = 2131821289;

      private style() {
      }
   }

   public static final class styleable {
      public static final int[] FontFamily;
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
      public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969045, 2130969053, 2130969054, 2130969055, 2130969889};
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderCerts = 1;
      public static final int FontFamily_fontProviderFetchStrategy = 2;
      public static final int FontFamily_fontProviderFetchTimeout = 3;
      public static final int FontFamily_fontProviderPackage = 4;
      public static final int FontFamily_fontProviderQuery = 5;

      static {
         FontFamily = new int[]{2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052};
      }

      private styleable() {
      }
   }
}
