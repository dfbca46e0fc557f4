package com.torlarel.torlarel;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int push_bottom_in=0x7f040000;
        public static final int push_bottom_out=0x7f040001;
    }
    public static final class attr {
        /**  图片样式 
         */
        public static final int roundHeight=0x7f010001;
        public static final int roundWidth=0x7f010000;
    }
    public static final class color {
        public static final int aluminum=0x7f070007;
        public static final int aureolin=0x7f070012;
        public static final int bittersweet=0x7f070011;
        public static final int black=0x7f070000;
        public static final int caribbean_green=0x7f07000c;
        public static final int cinnabar=0x7f070010;
        public static final int concrete=0x7f07000d;
        public static final int dove_gray=0x7f070008;
        public static final int gallery=0x7f070002;
        public static final int iris_blue=0x7f070005;
        public static final int light_gray=0x7f070003;
        public static final int lonestar=0x7f07000f;
        public static final int mine_shaft=0x7f07000e;
        public static final int morning_glory=0x7f070006;
        public static final int red=0x7f07000a;
        public static final int robin_egg_blue=0x7f070001;
        public static final int ruddy=0x7f070009;
        public static final int safety_orange=0x7f07000b;
        public static final int white_lilac=0x7f070004;
    }
    public static final class drawable {
        public static final int background_corner_write=0x7f020000;
        public static final int background_edittext=0x7f020001;
        public static final int background_login=0x7f020002;
        public static final int background_mine=0x7f020003;
        public static final int background_order_gray=0x7f020004;
        public static final int background_order_green=0x7f020005;
        public static final int background_record_header=0x7f020006;
        public static final int background_red_round=0x7f020007;
        public static final int background_title=0x7f020008;
        public static final int bg_blue=0x7f020009;
        public static final int bg_circle_head=0x7f02000a;
        public static final int bg_invite=0x7f02000b;
        public static final int bg_login=0x7f02000c;
        public static final int bg_mine_edit=0x7f02000d;
        public static final int bg_red=0x7f02000e;
        public static final int bg_tab=0x7f02000f;
        public static final int bg_tag=0x7f020010;
        public static final int bg_wel_pressed=0x7f020011;
        public static final int bg_wel_unpressed=0x7f020012;
        public static final int btn_login_pressed=0x7f020013;
        public static final int btn_login_unpressed=0x7f020014;
        public static final int btn_register_pressed=0x7f020015;
        public static final int btn_register_unpressed=0x7f020016;
        public static final int btn_sms_pressed=0x7f020017;
        public static final int btn_sms_unpressed=0x7f020018;
        public static final int checkbox_pay=0x7f020019;
        public static final int checkbox_quan=0x7f02001a;
        public static final int checkbox_quan_checked=0x7f02001b;
        public static final int checkbox_quan_unchecked=0x7f02001c;
        public static final int circle_point_black=0x7f02001d;
        public static final int circle_point_gray=0x7f02001e;
        public static final int circle_point_write=0x7f02001f;
        public static final int corner_lb=0x7f020020;
        public static final int corner_lt=0x7f020021;
        public static final int corner_rb=0x7f020022;
        public static final int corner_rt=0x7f020023;
        public static final int homepager_point=0x7f020024;
        public static final int ic_add=0x7f020025;
        public static final int ic_address=0x7f020026;
        public static final int ic_alipay=0x7f020027;
        public static final int ic_all_course=0x7f020028;
        public static final int ic_answer=0x7f020029;
        public static final int ic_back=0x7f02002a;
        public static final int ic_back_write=0x7f02002b;
        public static final int ic_camera=0x7f02002c;
        public static final int ic_close=0x7f02002d;
        public static final int ic_coin=0x7f02002e;
        public static final int ic_collect=0x7f02002f;
        public static final int ic_collected=0x7f020030;
        public static final int ic_collection=0x7f020031;
        public static final int ic_collection_write=0x7f020032;
        public static final int ic_discount=0x7f020033;
        public static final int ic_down=0x7f020034;
        public static final int ic_edit=0x7f020035;
        public static final int ic_educational_information=0x7f020036;
        public static final int ic_empty=0x7f020037;
        public static final int ic_exchange_mall=0x7f020038;
        public static final int ic_gou=0x7f020039;
        public static final int ic_grow_up=0x7f02003a;
        public static final int ic_head=0x7f02003b;
        public static final int ic_integral=0x7f02003c;
        public static final int ic_launcher=0x7f02003d;
        public static final int ic_loading=0x7f02003e;
        public static final int ic_location=0x7f02003f;
        public static final int ic_logo=0x7f020040;
        public static final int ic_member=0x7f020041;
        public static final int ic_message=0x7f020042;
        public static final int ic_mine=0x7f020043;
        public static final int ic_minus_pressed=0x7f020044;
        public static final int ic_minus_unpressed=0x7f020045;
        public static final int ic_moments_w=0x7f020046;
        public static final int ic_order=0x7f020047;
        public static final int ic_password=0x7f020048;
        public static final int ic_pay_checked=0x7f020049;
        public static final int ic_pay_unchecked=0x7f02004a;
        public static final int ic_pengyou=0x7f02004b;
        public static final int ic_phone=0x7f02004c;
        public static final int ic_plus_pressed=0x7f02004d;
        public static final int ic_plus_unpressed=0x7f02004e;
        public static final int ic_practice=0x7f02004f;
        public static final int ic_quan=0x7f020050;
        public static final int ic_question=0x7f020051;
        public static final int ic_reward=0x7f020052;
        public static final int ic_right=0x7f020053;
        public static final int ic_setting=0x7f020054;
        public static final int ic_share=0x7f020055;
        public static final int ic_share_write=0x7f020056;
        public static final int ic_sort_asc=0x7f020057;
        public static final int ic_sort_desc=0x7f020058;
        public static final int ic_special=0x7f020059;
        public static final int ic_splash_cloud=0x7f02005a;
        public static final int ic_splash_grass=0x7f02005b;
        public static final int ic_splash_logo=0x7f02005c;
        public static final int ic_splash_text=0x7f02005d;
        public static final int ic_star1=0x7f02005e;
        public static final int ic_star2=0x7f02005f;
        public static final int ic_tab_discover_checked=0x7f020060;
        public static final int ic_tab_discover_unchecked=0x7f020061;
        public static final int ic_tab_home_checked=0x7f020062;
        public static final int ic_tab_home_unchecked=0x7f020063;
        public static final int ic_tab_mine_checked=0x7f020064;
        public static final int ic_tab_mine_unchecked=0x7f020065;
        public static final int ic_time=0x7f020066;
        public static final int ic_username=0x7f020067;
        public static final int ic_wechat_w=0x7f020068;
        public static final int ic_weixin=0x7f020069;
        public static final int icon=0x7f02006a;
        public static final int loading1=0x7f02006b;
        public static final int loading2=0x7f02006c;
        public static final int loading3=0x7f02006d;
        public static final int loading4=0x7f02006e;
        public static final int loading5=0x7f02006f;
        public static final int loading6=0x7f020070;
        public static final int loading7=0x7f020071;
        public static final int radio_tab=0x7f020072;
        public static final int selector_btn_bottom=0x7f020073;
        public static final int selector_btn_login=0x7f020074;
        public static final int selector_btn_menu=0x7f020075;
        public static final int selector_btn_minus=0x7f020076;
        public static final int selector_btn_plus=0x7f020077;
        public static final int selector_btn_register=0x7f020078;
        public static final int selector_btn_sms=0x7f020079;
        public static final int selector_btn_wel=0x7f02007a;
        public static final int selector_loading=0x7f02007b;
        public static final int selector_tab_discover=0x7f02007c;
        public static final int selector_tab_home=0x7f02007d;
        public static final int selector_tab_mine=0x7f02007e;
        public static final int splash=0x7f02007f;
        public static final int text_selector_main_tab=0x7f020080;
        public static final int welcome1=0x7f020081;
        public static final int welcome2=0x7f020082;
        public static final int welcome3=0x7f020083;
    }
    public static final class id {
        public static final int about=0x7f080055;
        public static final int about_description=0x7f080061;
        public static final int about_image=0x7f080062;
        public static final int about_title_view=0x7f080060;
        public static final int add=0x7f08004b;
        public static final int addr=0x7f080046;
        public static final int address=0x7f080047;
        public static final int alipay=0x7f08003b;
        public static final int alipay_logo=0x7f08003c;
        public static final int answer=0x7f080082;
        public static final int area=0x7f080000;
        public static final int article=0x7f08006f;
        public static final int back=0x7f080009;
        public static final int birth=0x7f080011;
        public static final int birthday=0x7f080012;
        public static final int bottom=0x7f080033;
        public static final int btn_get_code=0x7f08004d;
        public static final int btn_next=0x7f08001f;
        public static final int call=0x7f080066;
        public static final int cancel=0x7f080088;
        public static final int change_password=0x7f08004a;
        public static final int checkbox=0x7f080029;
        public static final int child=0x7f080027;
        public static final int child_name=0x7f080028;
        public static final int city=0x7f080072;
        public static final int close=0x7f08003a;
        public static final int code=0x7f08002b;
        public static final int collect=0x7f08000b;
        public static final int collection=0x7f080075;
        public static final int content=0x7f08001d;
        public static final int coupon=0x7f080041;
        public static final int coupon_price=0x7f080043;
        public static final int coupon_title=0x7f080042;
        public static final int course=0x7f080025;
        public static final int course_name=0x7f080026;
        public static final int crowd=0x7f080064;
        public static final int day=0x7f080085;
        public static final int delete=0x7f080007;
        public static final int description=0x7f08005d;
        public static final int detail=0x7f080005;
        public static final int detail_view=0x7f080004;
        public static final int details=0x7f080030;
        public static final int distance=0x7f08006b;
        public static final int edit=0x7f080073;
        public static final int edit_code=0x7f08004c;
        public static final int edit_phone=0x7f080035;
        public static final int enter=0x7f080048;
        public static final int feedback=0x7f080053;
        public static final int filter=0x7f08001c;
        public static final int forget_password=0x7f080038;
        public static final int friend=0x7f08002e;
        public static final int friends=0x7f080031;
        public static final int gender=0x7f08000f;
        public static final int go=0x7f080019;
        public static final int gotobtn=0x7f08005c;
        public static final int gridview=0x7f080024;
        public static final int head=0x7f080034;
        public static final int hot=0x7f080067;
        public static final int ic_distance=0x7f08006c;
        public static final int ic_hot=0x7f080068;
        public static final int ic_price=0x7f08006a;
        public static final int ic_time=0x7f080069;
        public static final int image=0x7f080021;
        public static final int image2=0x7f08007e;
        public static final int integral=0x7f08002d;
        public static final int integral2=0x7f080080;
        public static final int invite=0x7f080078;
        public static final int layout=0x7f08002a;
        public static final int left=0x7f080045;
        public static final int line=0x7f08001b;
        public static final int listview=0x7f080006;
        public static final int loading_text=0x7f080083;
        public static final int locate_city=0x7f080051;
        public static final int location=0x7f080065;
        public static final int login=0x7f080037;
        public static final int logout=0x7f080056;
        public static final int message=0x7f08002c;
        public static final int message_count=0x7f08007a;
        public static final int moments=0x7f08002f;
        public static final int month=0x7f080086;
        public static final int name=0x7f08000e;
        public static final int no_more=0x7f080087;
        public static final int no_share=0x7f080032;
        public static final int notice=0x7f080079;
        public static final int number=0x7f08001e;
        public static final int order=0x7f080076;
        public static final int pager=0x7f080018;
        public static final int password=0x7f080036;
        public static final int pay=0x7f080044;
        public static final int phone=0x7f080049;
        public static final int place=0x7f080001;
        public static final int points=0x7f080077;
        public static final int price=0x7f080022;
        public static final int progress=0x7f08006e;
        public static final int publish=0x7f08004e;
        public static final int question=0x7f080081;
        public static final int radio=0x7f080015;
        public static final int radio_alipay=0x7f08003d;
        public static final int radio_article=0x7f080017;
        public static final int radio_course=0x7f080016;
        public static final int radio_wechat=0x7f080040;
        public static final int record=0x7f080074;
        public static final int regist=0x7f080039;
        public static final int right=0x7f08005e;
        public static final int service_city_list=0x7f080052;
        public static final int setting=0x7f08007b;
        public static final int sex=0x7f080010;
        public static final int share=0x7f08001a;
        public static final int shop=0x7f080071;
        public static final int skip=0x7f080089;
        public static final int special=0x7f080070;
        public static final int state=0x7f080084;
        public static final int stock=0x7f080023;
        public static final int street=0x7f080003;
        public static final int street_view=0x7f080002;
        public static final int submit=0x7f080020;
        public static final int swipe_container=0x7f08000d;
        public static final int tab_discover=0x7f080059;
        public static final int tab_home=0x7f080058;
        public static final int tab_mine=0x7f08005a;
        public static final int tab_title=0x7f080050;
        public static final int tabs_rg=0x7f080057;
        public static final int tag=0x7f08006d;
        public static final int tags=0x7f080063;
        public static final int text_article=0x7f080014;
        public static final int text_course=0x7f080013;
        public static final int time=0x7f08005f;
        public static final int title=0x7f08000a;
        public static final int title2=0x7f08007f;
        public static final int titlebar=0x7f080008;
        public static final int top=0x7f08004f;
        public static final int version=0x7f080054;
        public static final int view=0x7f08007c;
        public static final int view2=0x7f08007d;
        public static final int viewpage=0x7f08005b;
        public static final int webview=0x7f08000c;
        public static final int wechat=0x7f08003e;
        public static final int wechat_logo=0x7f08003f;
    }
    public static final class layout {
        public static final int activity_address=0x7f030000;
        public static final int activity_area=0x7f030001;
        public static final int activity_article_detail=0x7f030002;
        public static final int activity_article_list=0x7f030003;
        public static final int activity_child=0x7f030004;
        public static final int activity_child_list=0x7f030005;
        public static final int activity_collect_list=0x7f030006;
        public static final int activity_coupon_list=0x7f030007;
        public static final int activity_course_detail=0x7f030008;
        public static final int activity_course_list=0x7f030009;
        public static final int activity_feedback=0x7f03000a;
        public static final int activity_good_detail=0x7f03000b;
        public static final int activity_goods_list=0x7f03000c;
        public static final int activity_growth_publish=0x7f03000d;
        public static final int activity_imageview=0x7f03000e;
        public static final int activity_input_code=0x7f03000f;
        public static final int activity_integral=0x7f030010;
        public static final int activity_integral_rule=0x7f030011;
        public static final int activity_invite=0x7f030012;
        public static final int activity_login=0x7f030013;
        public static final int activity_notice_list=0x7f030014;
        public static final int activity_order_list=0x7f030015;
        public static final int activity_pay=0x7f030016;
        public static final int activity_personal=0x7f030017;
        public static final int activity_phone_verify=0x7f030018;
        public static final int activity_profile=0x7f030019;
        public static final int activity_record_list=0x7f03001a;
        public static final int activity_selectcity=0x7f03001b;
        public static final int activity_setting=0x7f03001c;
        public static final int activity_special_detail=0x7f03001d;
        public static final int activity_splash=0x7f03001e;
        public static final int activity_tab=0x7f03001f;
        public static final int activity_webview=0x7f030020;
        public static final int activity_welcome=0x7f030021;
        public static final int area_item=0x7f030022;
        public static final int article_item=0x7f030023;
        public static final int child_item=0x7f030024;
        public static final int city_item=0x7f030025;
        public static final int collect_article_list=0x7f030026;
        public static final int collect_course_list=0x7f030027;
        public static final int coupon_item=0x7f030028;
        public static final int course_detail_about=0x7f030029;
        public static final int course_detail_header=0x7f03002a;
        public static final int course_detail_title=0x7f03002b;
        public static final int course_filter=0x7f03002c;
        public static final int course_item=0x7f03002d;
        public static final int course_record_item=0x7f03002e;
        public static final int empty_view=0x7f03002f;
        public static final int fragment_discover=0x7f030030;
        public static final int fragment_home=0x7f030031;
        public static final int fragment_mine=0x7f030032;
        public static final int goods_item=0x7f030033;
        public static final int growth_record_list=0x7f030034;
        public static final int home_article=0x7f030035;
        public static final int home_viewpager=0x7f030036;
        public static final int homepager_point=0x7f030037;
        public static final int integral_rule_item=0x7f030038;
        public static final int loading_view=0x7f030039;
        public static final int notice_item=0x7f03003a;
        public static final int order_item=0x7f03003b;
        public static final int organization_item=0x7f03003c;
        public static final int pic_item=0x7f03003d;
        public static final int recommend_course_item=0x7f03003e;
        public static final int record_header=0x7f03003f;
        public static final int record_item=0x7f030040;
        public static final int record_item_1pic=0x7f030041;
        public static final int refresh_footer=0x7f030042;
        public static final int share=0x7f030043;
        public static final int share_friend_item=0x7f030044;
        public static final int shop_order_item=0x7f030045;
        public static final int special_item=0x7f030046;
        public static final int titlebar=0x7f030047;
        public static final int welcome1=0x7f030048;
        public static final int welcome2=0x7f030049;
        public static final int welcome3=0x7f03004a;
    }
    public static final class string {
        public static final int about=0x7f05003e;
        public static final int about_mayi=0x7f050041;
        public static final int add_child_information=0x7f05003a;
        public static final int all_course=0x7f05001c;
        public static final int app_error=0x7f05000c;
        public static final int app_error_message=0x7f05000d;
        public static final int app_exception_unknow=0x7f050008;
        public static final int app_menu_surelogout=0x7f050009;
        public static final int app_name=0x7f050000;
        public static final int app_run_code_error=0x7f050007;
        public static final int birthday=0x7f050035;
        public static final int cancle=0x7f05000b;
        public static final int change_password=0x7f050038;
        public static final int check_update=0x7f05003d;
        public static final int child_information=0x7f050039;
        public static final int collect=0x7f050020;
        public static final int current_city=0x7f050018;
        public static final int custom_service=0x7f050042;
        public static final int delete_child_information=0x7f05003b;
        public static final int details=0x7f05004a;
        public static final int discount=0x7f050022;
        public static final int discover=0x7f050015;
        public static final int educational_information=0x7f05001a;
        public static final int exchange_mall=0x7f05001b;
        public static final int feedback=0x7f05003c;
        public static final int forget_password=0x7f050028;
        public static final int get_code=0x7f05002b;
        public static final int grow_up_record=0x7f05001f;
        public static final int head=0x7f050031;
        public static final int home=0x7f050014;
        public static final int http_exception_error=0x7f050005;
        public static final int http_status_code_error=0x7f050004;
        public static final int immediately_regist=0x7f050029;
        public static final int input_child_birthday=0x7f050045;
        public static final int input_child_name=0x7f050043;
        public static final int input_child_sex=0x7f050044;
        public static final int input_code=0x7f05002c;
        public static final int input_feedback_content=0x7f050046;
        public static final int please_input_code=0x7f050047;
        public static final int input_nickname=0x7f050033;
        public static final int input_password=0x7f05002d;
        public static final int input_phone=0x7f05002a;
        public static final int invite_reward=0x7f050024;
        public static final int io_exception_error=0x7f050003;
        public static final int load_empty=0x7f050012;
        public static final int load_error=0x7f050013;
        public static final int load_full=0x7f050011;
        public static final int load_ing=0x7f050010;
        public static final int load_more=0x7f05000f;
        public static final int login=0x7f050027;
        public static final int logout=0x7f05003f;
        public static final int message=0x7f050025;
        public static final int mine=0x7f050016;
        public static final int my_address=0x7f050036;
        public static final int my_integral=0x7f050023;
        public static final int name=0x7f050032;
        public static final int network_not_connected=0x7f050001;
        public static final int new_version=0x7f050040;
        public static final int next=0x7f050030;
        public static final int no_share=0x7f05004b;
        public static final int opened_city=0x7f050019;
        public static final int order=0x7f050021;
        public static final int parser_failed=0x7f050002;
        public static final int phone=0x7f050037;
        public static final int phone_error=0x7f05002f;
        public static final int practice=0x7f05001e;
        public static final int publish=0x7f050048;
        public static final int register_message=0x7f05002e;
        public static final int select_city=0x7f050017;
        public static final int setting=0x7f050026;
        public static final int sex=0x7f050034;
        public static final int socket_exception_error=0x7f050006;
        public static final int special=0x7f05001d;
        public static final int submit_report=0x7f05000e;
        public static final int sure=0x7f05000a;
        public static final int third_party_payment=0x7f050049;
    }
    public static final class style {
        public static final int AnimBottom=0x7f060008;
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int Btn_Menu=0x7f060007;
        public static final int Divider=0x7f060004;
        public static final int Divider2=0x7f060005;
        public static final int LoadingDialogTheme=0x7f060003;
        public static final int Main_Tab=0x7f060006;
        public static final int ShareDialogTheme=0x7f060002;
    }
    public static final class styleable {
        /** Attributes that can be used with a RoundAngleImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RoundAngleImageView_roundWidth com.torlarel.torlarel:roundWidth}</code></td><td> 图片样式 
 attr：roundWidth 在布局中，该属性的作用等同于 xRadius
 attr：roundHeight 在布局中，该属性的作用等同于 yRadius
 属性：图片圆角的弧度（相对于X轴）</td></tr>
           <tr><td><code>{@link #RoundAngleImageView_roundHeight com.torlarel.torlarel:roundHeight}</code></td><td>属性：图片圆角的弧度（相对于Y轴）</td></tr>
           </table>
           @see #RoundAngleImageView_roundWidth
           @see #RoundAngleImageView_roundHeight
         */
        public static final int[] RoundAngleImageView = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.torlarel.torlarel.R.attr#roundWidth}
          attribute's value can be found in the {@link #RoundAngleImageView} array.


          <p>Description 图片样式 
 attr：roundWidth 在布局中，该属性的作用等同于 xRadius
 attr：roundHeight 在布局中，该属性的作用等同于 yRadius
 属性：图片圆角的弧度（相对于X轴）
          @attr name com.torlarel.torlarel:roundWidth
        */
        public static final int RoundAngleImageView_roundWidth = 0;
        /**
          <p>This symbol is the offset where the {@link com.torlarel.torlarel.R.attr#roundHeight}
          attribute's value can be found in the {@link #RoundAngleImageView} array.


          <p>Description 属性：图片圆角的弧度（相对于Y轴）
          @attr name com.torlarel.torlarel:roundHeight
        */
        public static final int RoundAngleImageView_roundHeight = 1;
    }
}
