package com.renmezo.musikquiz;

public final class R {
    public static final class animator {
        public static final int blink=0x7f040000;
        public static final int bounce=0x7f040001;
        public static final int fade_in=0x7f040002;
        public static final int fade_out=0x7f040003;
        public static final int move=0x7f040004;
        public static final int rotate=0x7f040005;
        public static final int sequential=0x7f040006;
        public static final int slide_down=0x7f040007;
        public static final int slide_up=0x7f040008;
        public static final int win_zoom_in=0x7f040009;
        public static final int win_zoom_out=0x7f04000a;
        public static final int zoom_in=0x7f04000b;
        public static final int zoom_out=0x7f04000c;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int answerboard_bg=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int bg_2players=0x7f020002;
        public static final int btn_2players=0x7f020003;
        public static final int btn_2players_active=0x7f020004;
        public static final int btn_more_apps=0x7f020005;
        public static final int btn_more_apps_active=0x7f020006;
        public static final int btn_play=0x7f020007;
        public static final int btn_play_active=0x7f020008;
        public static final int btn_rateapp=0x7f020009;
        public static final int btn_rateapp_active=0x7f02000a;
        public static final int btn_shareapp=0x7f02000b;
        public static final int btn_shareapp_active=0x7f02000c;
        public static final int button_bg=0x7f02000d;
        public static final int button_bg_active=0x7f02000e;
        public static final int categories_background=0x7f02000f;
        public static final int category_bg=0x7f020010;
        public static final int category_name_bg=0x7f020011;
        public static final int category_number_bg=0x7f020012;
        public static final int close=0x7f020013;
        public static final int dialog_bg=0x7f020014;
        public static final int dialog_button=0x7f020015;
        public static final int dialog_button_big=0x7f020016;
        public static final int dialog_win_bg=0x7f020017;
        public static final int disc=0x7f020018;
        public static final int disc_small=0x7f020019;
        public static final int ic_launcher=0x7f02001a;
        public static final int loading_background=0x7f02001b;
        public static final int pausebg=0x7f02001c;
        public static final int play_board=0x7f02001d;
        public static final int player_score_bg=0x7f02001e;
        public static final int selector_btn_2players=0x7f02001f;
        public static final int selector_btn_moreapps=0x7f020020;
        public static final int selector_btn_play=0x7f020021;
        public static final int selector_btn_rateapp=0x7f020022;
        public static final int selector_btn_shareapp=0x7f020023;
        public static final int song_background=0x7f020024;
        public static final int splash_bg=0x7f020025;
        public static final int splash_bg_1=0x7f020026;
        public static final int textbox_bg=0x7f020027;
        public static final int word_bg=0x7f020028;
        public static final int yinfu01=0x7f020029;
        public static final int yinfu01_light=0x7f02002a;
        public static final int yinfu02=0x7f02002b;
        public static final int yinfu02_light=0x7f02002c;
        public static final int yinfu03=0x7f02002d;
        public static final int yinfu03_light=0x7f02002e;
    }
    public static final class id {
        public static final int action_settings=0x7f09002b;
        public static final int adsblock=0x7f090001;
        public static final int btnDlgBack=0x7f090020;
        public static final int btnDlgSaveScore=0x7f09001f;
        public static final int btnDlgShareFB=0x7f090021;
        public static final int btnMoreApps=0x7f09000f;
        public static final int btnOK=0x7f090028;
        public static final int btnPlay=0x7f090006;
        public static final int btnRateApp=0x7f09000d;
        public static final int btnShareApp=0x7f09000e;
        public static final int btnTwoPlayers=0x7f09000c;
        public static final int dialogwin_btnOK=0x7f09002a;
        public static final int dialogwin_txtplayerwinname=0x7f090029;
        public static final int edittextPlayerOneName=0x7f090023;
        public static final int edittextPlayerTwoName=0x7f090025;
        public static final int edittextSongNumber=0x7f090027;
        public static final int imageView1=0x7f090003;
        public static final int imageView2=0x7f090004;
        public static final int imageView3=0x7f090005;
        public static final int linAnswerBoard=0x7f090008;
        public static final int lstCategories=0x7f090000;
        public static final int progressBar1=0x7f090002;
        public static final int song_name_1=0x7f090009;
        public static final int song_name_2=0x7f09000a;
        public static final int song_words=0x7f09000b;
        public static final int textView1=0x7f090022;
        public static final int textView2=0x7f090024;
        public static final int textView3=0x7f090026;
        public static final int txtCategoryScore=0x7f09001b;
        public static final int txtLevelComplete=0x7f09001c;
        public static final int txtNameCategory=0x7f09001a;
        public static final int txtSaveScoreTitle=0x7f09001e;
        public static final int txtScore=0x7f090007;
        public static final int txtYourScore=0x7f09001d;
        public static final int userone_answerboard=0x7f090016;
        public static final int userone_keyboard=0x7f090019;
        public static final int userone_nameboard=0x7f090017;
        public static final int userone_nameboard2=0x7f090018;
        public static final int userone_txtscore=0x7f090014;
        public static final int usertwo_answerboard=0x7f090010;
        public static final int usertwo_keyboard=0x7f090011;
        public static final int usertwo_nameboard=0x7f090013;
        public static final int usertwo_nameboard2=0x7f090012;
        public static final int usertwo_txtscore=0x7f090015;
    }
    public static final class layout {
        public static final int activity_categories=0x7f030000;
        public static final int activity_loading=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_play=0x7f030003;
        public static final int activity_twoplayers=0x7f030004;
        public static final int row_category=0x7f030005;
        public static final int savescore_dialog=0x7f030006;
        public static final int twoplayers_dialog=0x7f030007;
        public static final int win_dialog=0x7f030008;
    }
    public static final class menu {
        public static final int categories=0x7f080000;
        public static final int loading=0x7f080001;
        public static final int main=0x7f080002;
        public static final int play=0x7f080003;
        public static final int two_players=0x7f080004;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int buttonPlay=0x7f070007;
        public static final int facebook_logged_out=0x7f07000e;
        public static final int facebook_post_published=0x7f07000c;
        public static final int facebook_post_publishing_failed=0x7f07000d;
        public static final int hello_world=0x7f070002;
        public static final int menu_logout=0x7f070009;
        public static final int share_message_title=0x7f070008;
        public static final int title_activity_categories=0x7f070006;
        public static final int title_activity_loading=0x7f070004;
        public static final int title_activity_play=0x7f070005;
        public static final int title_activity_song=0x7f070003;
        public static final int title_activity_two_players=0x7f07000f;
        public static final int toast_facebook_auth_fail=0x7f07000b;
        public static final int toast_facebook_auth_success=0x7f07000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060001;
        public static final int AppTheme=0x7f060002;
        public static final int NewDialog=0x7f060000;
    }
}
