package com.alvolio;

public final class R {
    public static final class anim {
        public static final int disappear=0x7f040000;
        public static final int fade=0x7f040001;
        public static final int grow_from_bottom=0x7f040002;
        public static final int grow_from_bottomleft_to_topright=0x7f040003;
        public static final int grow_from_bottomright_to_topleft=0x7f040004;
        public static final int grow_from_top=0x7f040005;
        public static final int grow_from_topleft_to_bottomright=0x7f040006;
        public static final int grow_from_topright_to_bottomleft=0x7f040007;
        public static final int hold=0x7f040008;
        public static final int layout_bottom_to_top_slide=0x7f040009;
        public static final int pump_bottom=0x7f04000a;
        public static final int pump_top=0x7f04000b;
        public static final int rail=0x7f04000c;
        public static final int shrink_from_bottom=0x7f04000d;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000e;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000f;
        public static final int shrink_from_top=0x7f040010;
        public static final int shrink_from_topleft_to_bottomright=0x7f040011;
        public static final int shrink_from_topright_to_bottomleft=0x7f040012;
        public static final int slide_right=0x7f040013;
        public static final int zoom_enter=0x7f040014;
        public static final int zoom_exit=0x7f040015;
    }
    public static final class array {
        public static final int bright=0x7f060000;
        public static final int bright_codes=0x7f060001;
        public static final int orientation=0x7f060002;
        public static final int orientation_codes=0x7f060003;
        public static final int seek_speed=0x7f060004;
        public static final int seek_speed_codes=0x7f060005;
        public static final int subtitles_color=0x7f060008;
        public static final int subtitles_color_codes=0x7f060009;
        public static final int subtitles_size=0x7f060006;
        public static final int subtitles_size_codes=0x7f060007;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f070005;
        public static final int blue=0x7f070002;
        public static final int green=0x7f070001;
        public static final int nude=0x7f070007;
        public static final int orange=0x7f070003;
        public static final int pink=0x7f070004;
        public static final int red=0x7f070000;
        public static final int white=0x7f070006;
    }
    public static final class drawable {
        public static final int backwards=0x7f020000;
        public static final int backwards_pressed=0x7f020001;
        public static final int base=0x7f020002;
        public static final int battery_1_color=0x7f020003;
        public static final int battery_2_color=0x7f020004;
        public static final int battery_3_color=0x7f020005;
        public static final int battery_4_color=0x7f020006;
        public static final int battery_5_color=0x7f020007;
        public static final int bg1=0x7f020008;
        public static final int bg2=0x7f020009;
        public static final int bg3=0x7f02000a;
        public static final int bg4=0x7f02000b;
        public static final int bg_ani=0x7f02000c;
        public static final int bg_ani_play=0x7f02000d;
        public static final int br=0x7f02000e;
        public static final int br_setting=0x7f02000f;
        public static final int cc=0x7f020010;
        public static final int circle_thumb=0x7f020011;
        public static final int circle_thumb_pressed=0x7f020012;
        public static final int circle_thumb_small=0x7f020013;
        public static final int circle_thumb_small_pressed=0x7f020014;
        public static final int cog=0x7f020015;
        public static final int comment=0x7f020016;
        public static final int delete=0x7f020017;
        public static final int forward=0x7f020018;
        public static final int forward_pressed=0x7f020019;
        public static final int fullscreen=0x7f02001a;
        public static final int help=0x7f02001b;
        public static final int ic_launcher=0x7f02001c;
        public static final int icon=0x7f02001d;
        public static final int item_selecter=0x7f02001e;
        public static final int list_bg=0x7f02001f;
        public static final int modify=0x7f020020;
        public static final int mute=0x7f020021;
        public static final int ok=0x7f020022;
        public static final int orignalscreen=0x7f020023;
        public static final int pause=0x7f020024;
        public static final int play=0x7f020025;
        public static final int play_bg1=0x7f020026;
        public static final int play_bg2=0x7f020027;
        public static final int play_bg3=0x7f020028;
        public static final int play_bg4=0x7f020029;
        public static final int progress_horizontal_custom=0x7f02002a;
        public static final int progress_horizontal_custom_bright=0x7f02002b;
        public static final int progress_vertical=0x7f02002c;
        public static final int quickcontact_arrow_down=0x7f02002d;
        public static final int quickcontact_arrow_up=0x7f02002e;
        public static final int quickcontact_bottom_frame=0x7f02002f;
        public static final int quickcontact_disambig_bottom_bg=0x7f020030;
        public static final int quickcontact_disambig_divider=0x7f020031;
        public static final int quickcontact_drop_shadow=0x7f020032;
        public static final int quickcontact_photo_frame=0x7f020033;
        public static final int quickcontact_slider_background=0x7f020034;
        public static final int quickcontact_slider_btn=0x7f020035;
        public static final int quickcontact_slider_btn_normal=0x7f020036;
        public static final int quickcontact_slider_btn_on=0x7f020037;
        public static final int quickcontact_slider_btn_pressed=0x7f020038;
        public static final int quickcontact_slider_btn_selected=0x7f020039;
        public static final int quickcontact_slider_grip_left=0x7f02003a;
        public static final int quickcontact_slider_grip_right=0x7f02003b;
        public static final int quickcontact_top_frame=0x7f02003c;
        public static final int seek_thumb_normal1=0x7f02003d;
        public static final int sep=0x7f02003e;
        public static final int shape_round=0x7f02003f;
        public static final int shape_round_btn=0x7f020040;
        public static final int shape_round_image=0x7f020041;
        public static final int shape_round_vol=0x7f020042;
        public static final int sound=0x7f020043;
        public static final int subtitle=0x7f020044;
        public static final int sym_action_add=0x7f020045;
        public static final int sym_action_map=0x7f020046;
        public static final int sync_down=0x7f020047;
        public static final int sync_down_pressed=0x7f020048;
        public static final int sync_up=0x7f020049;
        public static final int sync_up_pressed=0x7f02004a;
        public static final int syncdown_selecter=0x7f02004b;
        public static final int syncup_selecter=0x7f02004c;
        public static final int thumb=0x7f02004d;
        public static final int thumb_pressed=0x7f02004e;
        public static final int thumb_selecter=0x7f02004f;
        public static final int thumb_selecter_rev=0x7f020050;
        public static final int thumb_selecter_vol=0x7f020051;
        public static final int volume_thumb=0x7f020052;
        public static final int volume_thumb_pressed=0x7f020053;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f0a0002;
        public static final int OkButton=0x7f0a0004;
        public static final int SBar_bright=0x7f0a0033;
        public static final int SBar_video=0x7f0a002b;
        public static final int SBar_vol=0x7f0a001e;
        public static final int Surface_linear=0x7f0a0018;
        public static final int TextView01=0x7f0a0005;
        public static final int TextView02=0x7f0a0003;
        public static final int adview=0x7f0a0011;
        public static final int arrow_down=0x7f0a0017;
        public static final int arrow_up=0x7f0a0013;
        public static final int bg=0x7f0a0006;
        public static final int bookmark_progressbar=0x7f0a000a;
        public static final int btn_backwards=0x7f0a0023;
        public static final int btn_forward=0x7f0a0025;
        public static final int btn_fullscreen=0x7f0a0027;
        public static final int btn_play=0x7f0a0024;
        public static final int btn_subtitle=0x7f0a0028;
        public static final int btn_sync_down=0x7f0a002e;
        public static final int btn_sync_up=0x7f0a002f;
        public static final int btn_vol_up=0x7f0a0029;
        public static final int check_eng=0x7f0a0031;
        public static final int check_etc=0x7f0a0032;
        public static final int check_kor=0x7f0a0030;
        public static final int footer=0x7f0a0016;
        public static final int header2=0x7f0a0012;
        public static final int icon=0x7f0a0000;
        public static final int img=0x7f0a0008;
        public static final int img_battery=0x7f0a001d;
        public static final int list_item_layout=0x7f0a0007;
        public static final int listt=0x7f0a0010;
        public static final int play_bg=0x7f0a000f;
        public static final int scroll=0x7f0a0014;
        public static final int setting_center=0x7f0a002d;
        public static final int setting_linear=0x7f0a001a;
        public static final int setting_linear2=0x7f0a0022;
        public static final int subtitle_EN=0x7f0a001f;
        public static final int subtitle_KR=0x7f0a0020;
        public static final int subtitle_UNKNOWN=0x7f0a0021;
        public static final int surface=0x7f0a0019;
        public static final int text_battery=0x7f0a001c;
        public static final int text_current_time=0x7f0a002a;
        public static final int text_end_time=0x7f0a002c;
        public static final int text_time=0x7f0a001b;
        public static final int text_title=0x7f0a0026;
        public static final int title=0x7f0a0001;
        public static final int tracks=0x7f0a0015;
        public static final int txt=0x7f0a000b;
        public static final int txt1=0x7f0a000c;
        public static final int txt2=0x7f0a000d;
        public static final int txt3=0x7f0a000e;
        public static final int txt_ch=0x7f0a0009;
    }
    public static final class layout {
        public static final int action_item=0x7f030000;
        public static final int blank=0x7f030001;
        public static final int custom_dialog=0x7f030002;
        public static final int custom_help_dialog=0x7f030003;
        public static final int index=0x7f030004;
        public static final int list_item=0x7f030005;
        public static final int play_bg=0x7f030006;
        public static final int playlist=0x7f030007;
        public static final int quickaction=0x7f030008;
        public static final int videoplay=0x7f030009;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int updateContent=0x7f080002;
        public static final int updateTitle=0x7f080001;
    }
    public static final class style {
        public static final int Animations=0x7f090000;
        public static final int Animations_PopDownMenu=0x7f090001;
        public static final int Animations_PopDownMenu_Center=0x7f090004;
        public static final int Animations_PopDownMenu_Left=0x7f090002;
        public static final int Animations_PopDownMenu_Right=0x7f090003;
        public static final int Animations_PopUpMenu=0x7f090005;
        public static final int Animations_PopUpMenu_Center=0x7f090008;
        public static final int Animations_PopUpMenu_Left=0x7f090006;
        public static final int Animations_PopUpMenu_Right=0x7f090007;
    }
    public static final class styleable {
        public static final int[] ProgressBar={
			0x0101011f, 0x01010120, 0x01010136, 0x01010137,
			0x01010138, 0x0101013c, 0x0101013f, 0x01010140
		};
        public static final int ProgressBar_android_max=2;
        public static final int ProgressBar_android_maxHeight=1;
        public static final int ProgressBar_android_maxWidth=0;
        public static final int ProgressBar_android_minHeight=7;
        public static final int ProgressBar_android_minWidth=6;
        public static final int ProgressBar_android_progress=3;
        public static final int ProgressBar_android_progressDrawable=5;
        public static final int ProgressBar_android_secondaryProgress=4;
        public static final int[] SeekBar={
			0x01010142, 0x01010143
		};
        public static final int SeekBar_android_thumb=0;
        public static final int SeekBar_android_thumbOffset=1;
        public static final int[] Theme={
			0x01010033
		};
        public static final int Theme_android_disabledAlpha=0;
    }
    public static final class xml {
        public static final int preference_activity=0x7f050000;
        public static final int preference_etc=0x7f050001;
        public static final int preference_subtitles=0x7f050002;
        public static final int preference_video=0x7f050003;
    }
}
