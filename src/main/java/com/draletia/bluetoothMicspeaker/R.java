package com.draletia.bluetoothMicspeaker;

public final class R {
  private R() {}

  public static final class anim {
    public static final int bounce = 0x7f01000c;

    public static final int rotate = 0x7f01002b;

    public static final int slide_down = 0x7f01002c;

    public static final int slide_in_left = 0x7f01002d;

    public static final int slide_in_right = 0x7f01002e;

    public static final int slide_out_left = 0x7f01002f;

    public static final int slide_out_right = 0x7f010030;

    public static final int slide_up = 0x7f010031;

    public static final int view_push = 0x7f010032;

    private anim() {}
  }

  public static final class array {
    public static final int com_google_android_gms_fonts_certs = 0x7f030000;

    public static final int com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static final int com_google_android_gms_fonts_certs_prod = 0x7f030002;

    public static final int preloaded_fonts = 0x7f030003;

    private array() {}
  }

  public static final class color {
    public static final int adaptercolor = 0x7f06001b;

    public static final int bgBox = 0x7f060022;

    public static final int black = 0x7f060023;

    public static final int button_scan = 0x7f06002c;

    public static final int call_notification_answer_color = 0x7f06002d;

    public static final int call_notification_decline_color = 0x7f06002e;

    public static final int cardview_dark_background = 0x7f06002f;

    public static final int cardview_light_background = 0x7f060030;

    public static final int cardview_shadow_end_color = 0x7f060031;

    public static final int cardview_shadow_start_color = 0x7f060032;

    public static final int centerColor = 0x7f060033;

    public static final int colorAccent = 0x7f060034;

    public static final int colorBackground = 0x7f060035;

    public static final int colorPrimary = 0x7f060036;

    public static final int colorPrimaryDark = 0x7f060037;

    public static final int ic_launcher_background = 0x7f060073;

    public static final int myBackGround = 0x7f0602e3;

    public static final int purple_200 = 0x7f0602ee;

    public static final int purple_500 = 0x7f0602ef;

    public static final int purple_700 = 0x7f0602f0;

    public static final int startColor = 0x7f0602f7;

    public static final int teal_700 = 0x7f0602fe;

    public static final int test_color = 0x7f0602ff;

    public static final int tooltip_background_dark = 0x7f060300;

    public static final int tooltip_background_light = 0x7f060301;

    public static final int white = 0x7f060302;

    public static final int yello = 0x7f060303;

    private color() {}
  }

  public static final class drawable {
    public static final int backbtn = 0x7f08007a;

    public static final int background_rac_2 = 0x7f08007b;

    public static final int background_rac_o = 0x7f08007c;

    public static final int bg_setting = 0x7f08007d;

    public static final int bt_on = 0x7f08007e;

    public static final int bt_pair = 0x7f08007f;

    public static final int bt_plus = 0x7f080080;

    public static final int c_dialog_o = 0x7f080089;

    public static final int ic_baseline_close_24_o = 0x7f0800a5;

    public static final int ic_baseline_menu_24 = 0x7f0800a6;

    public static final int ic_bell = 0x7f0800a7;

    public static final int ic_bluetooth_close_o = 0x7f0800a8;

    public static final int ic_bluetooth_pic = 0x7f0800a9;

    public static final int ic_bluetooth_scan_o = 0x7f0800aa;

    public static final int ic_clock_black_24dp = 0x7f0800b2;

    public static final int ic_feedback = 0x7f0800b3;

    public static final int ic_headphone_symbol_o = 0x7f0800b4;

    public static final int ic_history = 0x7f0800b5;

    public static final int ic_home = 0x7f0800b6;

    public static final int ic_keyboard_black_24dp = 0x7f0800b7;

    public static final int ic_laptop_o = 0x7f0800b8;

    public static final int ic_launcher_background = 0x7f0800b9;

    public static final int ic_launcher_foreground = 0x7f0800ba;

    public static final int ic_m3_chip_check = 0x7f0800bb;

    public static final int ic_m3_chip_checked_circle = 0x7f0800bc;

    public static final int ic_m3_chip_close = 0x7f0800bd;

    public static final int ic_more = 0x7f0800be;

    public static final int ic_outline_arrow_back_ios_new_24_o = 0x7f0800c3;

    public static final int ic_paired_o = 0x7f0800c4;

    public static final int ic_power_button_o = 0x7f0800c5;

    public static final int ic_privacy = 0x7f0800c6;

    public static final int ic_settings = 0x7f0800c8;

    public static final int ic_share = 0x7f0800c9;

    public static final int ic_smart_watch_o = 0x7f0800ca;

    public static final int icon = 0x7f0800cb;

    public static final int mainbtnbg = 0x7f0800d7;

    public static final int mic_start = 0x7f0800e2;

    public static final int mici = 0x7f0800e3;

    public static final int mictoolbar = 0x7f0800e4;

    public static final int nobgicon = 0x7f08010b;

    public static final int notification_action_background = 0x7f08010c;

    public static final int notification_icon_background = 0x7f080113;

    public static final int oval_o = 0x7f080119;

    public static final int pair_button_background_o = 0x7f08011a;

    public static final int permission_btn = 0x7f08011b;

    public static final int sh2 = 0x7f08011c;

    public static final int stop_mic = 0x7f08011d;

    private drawable() {}
  }

  public static final class font {
    public static final int amaranth = 0x7f090000;

    public static final int itim = 0x7f090001;

    public static final int poppins_regular = 0x7f090002;

    public static final int poppins_semi_bold = 0x7f090003;

    private font() {}
  }

  public static final class id {
    public static final int DrawerLayout = 0x7f0a0004;

    public static final int SideNavigation = 0x7f0a000d;

    public static final int address_bt = 0x7f0a0049;

    public static final int address_bt_p = 0x7f0a004a;

    public static final int address_bt_pr = 0x7f0a004b;

    public static final int anim1 = 0x7f0a0053;

    public static final int back = 0x7f0a0060;

    public static final int banner_container = 0x7f0a0061;

    public static final int bt_animation = 0x7f0a006d;

    public static final int btstatus = 0x7f0a006e;

    public static final int bttxt = 0x7f0a006f;

    public static final int cancel = 0x7f0a0073;

    public static final int clean = 0x7f0a0082;

    public static final int cooler = 0x7f0a0091;

    public static final int date_time = 0x7f0a009c;

    public static final int deviceRecycle = 0x7f0a00a8;

    public static final int dialog_button = 0x7f0a00a9;

    public static final int history = 0x7f0a00ea;

    public static final int home = 0x7f0a00eb;

    public static final int image_device = 0x7f0a00f6;

    public static final int image_device_p = 0x7f0a00f7;

    public static final int image_device_pr = 0x7f0a00f8;

    public static final int img1 = 0x7f0a00f9;

    public static final int img2 = 0x7f0a00fa;

    public static final int img5 = 0x7f0a00fb;

    public static final int img6 = 0x7f0a00fc;

    public static final int imgmain = 0x7f0a00fd;

    public static final int layoutadsid = 0x7f0a010a;

    public static final int listview = 0x7f0a0114;

    public static final int middlely = 0x7f0a0132;

    public static final int moreapps = 0x7f0a013a;

    public static final int my_img_1 = 0x7f0a0154;

    public static final int my_img_2 = 0x7f0a0155;

    public static final int my_img_3 = 0x7f0a0156;

    public static final int my_img_4 = 0x7f0a0157;

    public static final int my_img_5 = 0x7f0a0158;

    public static final int my_view = 0x7f0a0159;

    public static final int mypermission = 0x7f0a015a;

    public static final int name_bt = 0x7f0a015b;

    public static final int name_bt_p = 0x7f0a015c;

    public static final int name_bt_pr = 0x7f0a015d;

    public static final int nav_btn = 0x7f0a015e;

    public static final int no_pairdevice_text = 0x7f0a016b;

    public static final int nodevicetext = 0x7f0a016c;

    public static final int notification = 0x7f0a0170;

    public static final int pair = 0x7f0a017b;

    public static final int pairFindDevice = 0x7f0a017c;

    public static final int paird_rv = 0x7f0a017d;

    public static final int pairdevices = 0x7f0a017e;

    public static final int paireddevices = 0x7f0a017f;

    public static final int previouslist = 0x7f0a018e;

    public static final int privacypolicy = 0x7f0a018f;

    public static final int rock = 0x7f0a019d;

    public static final int scanner = 0x7f0a01a4;

    public static final int searchDevice = 0x7f0a01ab;

    public static final int sendfeedback = 0x7f0a01c7;

    public static final int settings = 0x7f0a01c8;

    public static final int shareapp = 0x7f0a01c9;

    public static final int switchnotificaton = 0x7f0a01f1;

    public static final int toolbar = 0x7f0a0215;

    public static final int topanim = 0x7f0a0218;

    public static final int toply = 0x7f0a0219;

    public static final int toptxt = 0x7f0a021a;

    public static final int torch = 0x7f0a021b;

    private id() {}
  }

  public static final class layout {
    public static final int activity_new_main = 0x7f0d001c;

    public static final int activity_share_permission_activtiy = 0x7f0d001d;

    public static final int bluetoothfinding_screen = 0x7f0d001e;

    public static final int content_selectionscreen = 0x7f0d001f;

    public static final int custom_dialog = 0x7f0d0020;

    public static final int notificationlayout = 0x7f0d006b;

    public static final int pairedlist = 0x7f0d006c;

    public static final int previousconnectedactivity = 0x7f0d006d;

    public static final int previousdevicelist = 0x7f0d006e;

    public static final int previuosly_paireddevices = 0x7f0d006f;

    public static final int scandevicelist = 0x7f0d0070;

    public static final int searchdialog = 0x7f0d0071;

    public static final int searchdialog2 = 0x7f0d0072;

    public static final int selection_screen = 0x7f0d0076;

    public static final int setting_screen = 0x7f0d0077;

    public static final int splash_screen = 0x7f0d0078;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_foreground = 0x7f0f0001;

    public static final int ic_launcher_round = 0x7f0f0002;

    private mipmap() {}
  }

  public static final class raw {
    public static final int blutoothmainscreen = 0x7f110000;

    public static final int btpermissions = 0x7f110001;

    public static final int btsearch = 0x7f110002;

    public static final int mic_screen_anim = 0x7f110005;

    public static final int my_bt_anim = 0x7f110006;

    private raw() {}
  }

  public static final class string {
    public static final int admob_appid = 0x7f12001b;

    public static final int admob_banner_id = 0x7f12001c;

    public static final int admob_interstitial = 0x7f12001d;

    public static final int admob_openapp = 0x7f12001e;

    public static final int app_name = 0x7f120020;

    public static final int areYouSureDelete = 0x7f120022;

    public static final int chip_text = 0x7f120033;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120035;

    public static final int deleted = 0x7f120048;

    public static final int descrip = 0x7f120049;

    public static final int description = 0x7f12004a;

    public static final int drawer_close = 0x7f12004b;

    public static final int drawer_open = 0x7f12004c;

    public static final int gcm_defaultSenderId = 0x7f120052;

    public static final int google_api_key = 0x7f120053;

    public static final int google_app_id = 0x7f120054;

    public static final int google_crash_reporting_api_key = 0x7f120055;

    public static final int google_storage_bucket = 0x7f120056;

    public static final int nameUpdated = 0x7f1200bd;

    public static final int playText = 0x7f1200c3;

    public static final int project_id = 0x7f1200c4;

    public static final int s1 = 0x7f1200c5;

    public static final int s2 = 0x7f1200c6;

    public static final int s3 = 0x7f1200c7;

    public static final int s4 = 0x7f1200c8;

    public static final int s5 = 0x7f1200c9;

    public static final int s6 = 0x7f1200ca;

    public static final int s7 = 0x7f1200cb;

    public static final int search_menu_title = 0x7f1200cc;

    public static final int status_bar_notification_info_overflow = 0x7f1200d2;

    public static final int tedpermission_close = 0x7f1200d3;

    public static final int tedpermission_confirm = 0x7f1200d4;

    public static final int tedpermission_setting = 0x7f1200d5;

    public static final int todo = 0x7f1200d6;

    public static final int updateTitle = 0x7f1200d7;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 0x7f130009;

    private style() {}
  }

  public static final class xml {
    public static final int network_security_config = 0x7f150000;

    private xml() {}
  }
}
