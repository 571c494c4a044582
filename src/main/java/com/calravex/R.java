package com.calravex;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_list_corner_round=0x7f020000;
        public static final int app_list_corner_round_bottom=0x7f020001;
        public static final int app_list_corner_round_top=0x7f020002;
        public static final int app_list_corner_shape=0x7f020003;
        public static final int arrow_11=0x7f020004;
        public static final int bottom=0x7f020005;
        public static final int chazhao=0x7f020006;
        public static final int chengche=0x7f020007;
        public static final int chongxin=0x7f020008;
        public static final int corner_list_bg=0x7f020009;
        public static final int down_10=0x7f02000a;
        public static final int ico_06=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int item_selector=0x7f02000d;
        public static final int item_selector2=0x7f02000e;
        public static final int item_selector_item=0x7f02000f;
        public static final int jiuyi=0x7f020010;
        public static final int jiuyi2=0x7f020011;
        public static final int list_down=0x7f020012;
        public static final int list_down2=0x7f020013;
        public static final int list_up=0x7f020014;
        public static final int list_up2=0x7f020015;
        public static final int main=0x7f020016;
        public static final int q=0x7f020017;
        public static final int qq=0x7f020018;
        public static final int shape_bg_listview=0x7f020019;
        public static final int tijiao=0x7f02001a;
        public static final int title=0x7f02001b;
        public static final int up_03=0x7f02001c;
        public static final int wenzhang=0x7f02001d;
        public static final int xuxian=0x7f02001e;
        public static final int zaixian=0x7f02001f;
        public static final int zhuanjia=0x7f020020;
        public static final int zhuanjialiebiao=0x7f020021;
    }
    public static final class id {
        public static final int ad_img=0x7f050002;
        public static final int age=0x7f050030;
        public static final int btn_commit=0x7f050036;
        public static final int btn_reset=0x7f050037;
        public static final int busBtn=0x7f050029;
        public static final int busId=0x7f050016;
        public static final int button1=0x7f05003d;
        public static final int button_zixun=0x7f05000d;
        public static final int carId=0x7f050015;
        public static final int context_webView=0x7f05003c;
        public static final int detail=0x7f050011;
        public static final int edit_day=0x7f050033;
        public static final int edit_month=0x7f050032;
        public static final int edit_year=0x7f050031;
        public static final int endId=0x7f050014;
        public static final int expert_View_img=0x7f050009;
        public static final int expert_content=0x7f050010;
        public static final int expert_icon=0x7f05000e;
        public static final int expert_layout=0x7f05000a;
        public static final int expert_listview=0x7f050006;
        public static final int expert_name=0x7f05000f;
        public static final int findwayBtn=0x7f05002a;
        public static final int group_img=0x7f050019;
        public static final int group_list=0x7f050018;
        public static final int html_img=0x7f05001a;
        public static final int imageView1=0x7f050001;
        public static final int imageView2=0x7f050040;
        public static final int image_View_ad=0x7f05003b;
        public static final int item_title=0x7f05003f;
        public static final int linearLayout1=0x7f05001c;
        public static final int list1=0x7f05001e;
        public static final int list2=0x7f050020;
        public static final int list3=0x7f050022;
        public static final int list4=0x7f050024;
        public static final int list5=0x7f050026;
        public static final int list6=0x7f050028;
        public static final int listView=0x7f050039;
        public static final int list_img=0x7f05003a;
        public static final int main_interface=0x7f05002c;
        public static final int main_viwe=0x7f05002b;
        public static final int main_zaixian=0x7f05002d;
        public static final int map_View=0x7f050012;
        public static final int menu_1=0x7f05001d;
        public static final int menu_2=0x7f05001f;
        public static final int menu_3=0x7f050021;
        public static final int menu_4=0x7f050023;
        public static final int menu_5=0x7f050025;
        public static final int menu_6=0x7f050027;
        public static final int message=0x7f050035;
        public static final int name=0x7f05002f;
        public static final int phone=0x7f050034;
        public static final int relativeLayout1=0x7f05003e;
        public static final int scrollView1=0x7f050003;
        public static final int show_context=0x7f050038;
        public static final int show_the_one_context=0x7f050007;
        public static final int startId=0x7f050013;
        public static final int stepid=0x7f050017;
        public static final int text1=0x7f05001b;
        public static final int textView1=0x7f050004;
        public static final int text_View_context=0x7f05000b;
        public static final int text_title_context=0x7f050008;
        public static final int text_title_list=0x7f050000;
        public static final int title=0x7f050005;
        public static final int webView=0x7f05000c;
        public static final int zaixianBtn=0x7f05002e;
    }
    public static final class layout {
        public static final int busmain=0x7f030000;
        public static final int expert_activity=0x7f030001;
        public static final int expert_detail_activity=0x7f030002;
        public static final int expert_list_item=0x7f030003;
        public static final int findwaymain=0x7f030004;
        public static final int group_list_activity=0x7f030005;
        public static final int hospital_intro_activity=0x7f030006;
        public static final int item=0x7f030007;
        public static final int item2=0x7f030008;
        public static final int jibing=0x7f030009;
        public static final int linemain=0x7f03000a;
        public static final int main=0x7f03000b;
        public static final int main_interface=0x7f03000c;
        public static final int online_book_activity=0x7f03000d;
        public static final int show_context=0x7f03000e;
        public static final int show_the_one_context=0x7f03000f;
        public static final int simple_list_item_2=0x7f030010;
        public static final int test=0x7f030011;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int dialog_progress_loading=0x7f040001;
        public static final int dialog_progress_login=0x7f040002;
    }
}
