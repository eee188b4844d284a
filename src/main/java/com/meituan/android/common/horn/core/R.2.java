package com.meituan.android.common.horn.core;

public final class R {
	private R() {
	}

	public static final class attr {
		private attr() {
		}

		public static final int font = 2130969013;
		public static final int fontProviderAuthority = 2130969015;
		public static final int fontProviderCerts = 2130969016;
		public static final int fontProviderFetchStrategy = 2130969017;
		public static final int fontProviderFetchTimeout = 2130969018;
		public static final int fontProviderPackage = 2130969019;
		public static final int fontProviderQuery = 2130969020;
		public static final int fontStyle = 2130969021;
		public static final int fontWeight = 2130969023;
	}

	public static final class bool {
		private bool() {
		}

		public static final int abc_action_bar_embed_tabs = 2131034112;
	}

	public static final class color {
		private color() {
		}

		public static final int notification_action_color_filter = 2131100293;
		public static final int notification_icon_bg_color = 2131100294;
		public static final int notification_material_background_media_default_color = 2131100295;
		public static final int primary_text_default_material_dark = 2131100426;
		public static final int ripple_material_light = 2131100438;
		public static final int secondary_text_default_material_dark = 2131100451;
		public static final int secondary_text_default_material_light = 2131100452;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int compat_button_inset_horizontal_material = 2131165497;
		public static final int compat_button_inset_vertical_material = 2131165498;
		public static final int compat_button_padding_horizontal_material = 2131165499;
		public static final int compat_button_padding_vertical_material = 2131165500;
		public static final int compat_control_corner_material = 2131165501;
		public static final int notification_action_icon_size = 2131169735;
		public static final int notification_action_text_size = 2131169736;
		public static final int notification_big_circle_margin = 2131169737;
		public static final int notification_content_margin_start = 2131169738;
		public static final int notification_large_icon_height = 2131169739;
		public static final int notification_large_icon_width = 2131169740;
		public static final int notification_main_column_padding_top = 2131169741;
		public static final int notification_media_narrow_margin = 2131169742;
		public static final int notification_right_icon_size = 2131169743;
		public static final int notification_right_side_padding_top = 2131169744;
		public static final int notification_small_icon_background_padding = 2131169745;
		public static final int notification_small_icon_size_as_large = 2131169746;
		public static final int notification_subtext_size = 2131169747;
		public static final int notification_top_pad = 2131169748;
		public static final int notification_top_pad_large_text = 2131169749;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int commonutil_default_text_color = 2131230931;
		public static final int commonutil_dialog_body = 2131230932;
		public static final int commonutil_ic_progress = 2131230933;
		public static final int commonutil_progress_bar = 2131230934;
		public static final int notification_action_background = 2131231985;
		public static final int notification_bg = 2131231986;
		public static final int notification_bg_low = 2131231987;
		public static final int notification_bg_low_normal = 2131231988;
		public static final int notification_bg_low_pressed = 2131231989;
		public static final int notification_bg_normal = 2131231990;
		public static final int notification_bg_normal_pressed = 2131231991;
		public static final int notification_icon_background = 2131231992;
		public static final int notification_template_icon_bg = 2131231993;
		public static final int notification_template_icon_low_bg = 2131231994;
		public static final int notification_tile_bg = 2131231995;
		public static final int notify_panel_notification_icon_bg = 2131231996;
	}

	public static final class id {
		private id() {
		}

		public static final int action0 = 2131296302;
		public static final int action_container = 2131296312;
		public static final int action_divider = 2131296314;
		public static final int action_image = 2131296315;
		public static final int action_text = 2131296321;
		public static final int actions = 2131296322;
		public static final int async = 2131296361;
		public static final int blocking = 2131296410;
		public static final int cancel_action = 2131296535;
		public static final int chronometer = 2131296589;
		public static final int end_padder = 2131296834;
		public static final int forever = 2131296903;
		public static final int icon = 2131296974;
		public static final int icon_group = 2131296977;
		public static final int info = 2131297039;
		public static final int italic = 2131297062;
		public static final int line1 = 2131297175;
		public static final int line3 = 2131297176;
		public static final int media_actions = 2131297360;
		public static final int normal = 2131298978;
		public static final int notification_background = 2131298981;
		public static final int notification_main_column = 2131298983;
		public static final int notification_main_column_container = 2131298984;
		public static final int right_icon = 2131299312;
		public static final int right_side = 2131299316;
		public static final int status_bar_latest_event_content = 2131299550;
		public static final int text = 2131299631;
		public static final int text2 = 2131299632;
		public static final int time = 2131299662;
		public static final int title = 2131299694;
	}

	public static final class integer {
		private integer() {
		}

		public static final int cancel_button_image_alpha = 2131361797;
		public static final int status_bar_notification_info_maxnum = 2131361819;
	}

	public static final class layout {
		private layout() {
		}

		public static final int notification_action = 2131493818;
		public static final int notification_action_tombstone = 2131493819;
		public static final int notification_media_action = 2131493820;
		public static final int notification_media_cancel_action = 2131493821;
		public static final int notification_template_big_media = 2131493822;
		public static final int notification_template_big_media_custom = 2131493823;
		public static final int notification_template_big_media_narrow = 2131493824;
		public static final int notification_template_big_media_narrow_custom = 2131493825;
		public static final int notification_template_custom_big = 2131493826;
		public static final int notification_template_icon_group = 2131493827;
		public static final int notification_template_lines_media = 2131493828;
		public static final int notification_template_media = 2131493829;
		public static final int notification_template_media_custom = 2131493830;
		public static final int notification_template_part_chronometer = 2131493831;
		public static final int notification_template_part_time = 2131493832;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131755072;
		public static final int commonutil_aftertomorrow = 2131755113;
		public static final int commonutil_complete = 2131755114;
		public static final int commonutil_confirm = 2131755115;
		public static final int commonutil_data_loading = 2131755116;
		public static final int commonutil_day = 2131755117;
		public static final int commonutil_friday = 2131755118;
		public static final int commonutil_hour = 2131755119;
		public static final int commonutil_hr = 2131755120;
		public static final int commonutil_min = 2131755121;
		public static final int commonutil_minute = 2131755122;
		public static final int commonutil_monday = 2131755123;
		public static final int commonutil_month = 2131755124;
		public static final int commonutil_noupdatelasttime = 2131755125;
		public static final int commonutil_saturday = 2131755126;
		public static final int commonutil_second = 2131755127;
		public static final int commonutil_sunday = 2131755128;
		public static final int commonutil_thursday = 2131755129;
		public static final int commonutil_today = 2131755130;
		public static final int commonutil_tomorrow = 2131755131;
		public static final int commonutil_tuesday = 2131755132;
		public static final int commonutil_wednesday = 2131755133;
		public static final int commonutil_week = 2131755134;
		public static final int commonutil_year = 2131755135;
		public static final int commonutil_yesterday = 2131755136;
		public static final int commonutil_zhou = 2131755137;
		public static final int status_bar_notification_info_overflow = 2131757467;
	}

	public static final class style {
		private style() {
		}

		public static final int TextAppearance_Compat_Notification = 2131820986;
		public static final int TextAppearance_Compat_Notification_Info = 2131820987;
		public static final int TextAppearance_Compat_Notification_Info_Media = 2131820988;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131820989;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820990;
		public static final int TextAppearance_Compat_Notification_Media = 2131820991;
		public static final int TextAppearance_Compat_Notification_Time = 2131820992;
		public static final int TextAppearance_Compat_Notification_Time_Media = 2131820993;
		public static final int TextAppearance_Compat_Notification_Title = 2131820994;
		public static final int TextAppearance_Compat_Notification_Title_Media = 2131820995;
		public static final int Widget_Compat_NotificationActionContainer = 2131821183;
		public static final int Widget_Compat_NotificationActionText = 2131821184;
		public static final int commonutil_giftcardDialog = 2131821265;
		public static final int commonutil_progress_bar_style_small = 2131821266;
		public static final int commonutil_text_black = 2131821267;
		public static final int commonutil_text_black_large = 2131821268;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] FontFamily = { 2130969015, 2130969016,
				2130969017, 2130969018, 2130969019, 2130969020 };

		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;

		public static final int[] FontFamilyFont = { 16844082, 16844083,
				16844095, 16844143, 16844144, 2130969013, 2130969021,
				2130969022, 2130969023, 2130969848 };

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
	}
}
