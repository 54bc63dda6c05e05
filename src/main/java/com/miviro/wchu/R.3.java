package com.miviro.wchu;

// Generated resource-identifier constants for the layout, mipmap, string, style, styleable and
// xml resource groups.
public final class R {

    public static final class layout {
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_izzvjl11 = 0x7f0b03a9;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_jtpxsy24 = 0x7f0b03aa;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_kiyuxo14 = 0x7f0b03ab;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_kqsgkv21 = 0x7f0b03ac;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_ktxuwd3 = 0x7f0b03ad;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_lhhbaq16 = 0x7f0b03ae;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_lvrayz25 = 0x7f0b03af;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_mhoypb1 = 0x7f0b03b0;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_mpzjbc2 = 0x7f0b03b1;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_mtnwdh7 = 0x7f0b03b2;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_pzcyrn13 = 0x7f0b03b3;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_rfrnja0 = 0x7f0b03b4;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_rmtett19 = 0x7f0b03b5;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_snnzhk10 = 0x7f0b03b6;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_xrqptu20 = 0x7f0b03b7;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_yxhfoi8 = 0x7f0b03b8;
        public static final int wchu_com_miviro_wchu_yteuhv21_activity_zmgskf5 = 0x7f0b03b9;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_aiftuo14 = 0x7f0b03ba;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_buftri8 = 0x7f0b03bb;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_dvpfbs18 = 0x7f0b03bc;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_esutqy24 = 0x7f0b03bd;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_fuytav21 = 0x7f0b03be;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_gbbxfz25 = 0x7f0b03bf;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_gydmhd3 = 0x7f0b03c0;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_hkkenj9 = 0x7f0b03c1;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_hlhist19 = 0x7f0b03c2;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_hvmchg6 = 0x7f0b03c3;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_ierjoh7 = 0x7f0b03c4;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_ijonum12 = 0x7f0b03c5;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_jgtmhf5 = 0x7f0b03c6;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_kfkahb1 = 0x7f0b03c7;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_kkqzuk10 = 0x7f0b03c8;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_kmelal11 = 0x7f0b03c9;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_nbmtdc2 = 0x7f0b03ca;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_oevplu20 = 0x7f0b03cb;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_oreduq16 = 0x7f0b03cc;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_pdpuqe4 = 0x7f0b03cd;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_qeaahn13 = 0x7f0b03ce;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_qgxxbr17 = 0x7f0b03cf;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_twbvdp15 = 0x7f0b03d0;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_woweya0 = 0x7f0b03d1;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_ykqkbw22 = 0x7f0b03d2;
        public static final int wchu_com_miviro_wchu_zxpasb1_activity_zpqlzx23 = 0x7f0b03d3;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int answer_card = 0x7f0c0000;
        public static final int answer_time = 0x7f0c0001;
        public static final int banner1 = 0x7f0c0002;
        public static final int banner2 = 0x7f0c0003;
        public static final int banner3 = 0x7f0c0004;
        public static final int collection = 0x7f0c0005;
        public static final int collection_selected = 0x7f0c0006;
        public static final int contact_service = 0x7f0c0007;
        public static final int course_list_play_icon = 0x7f0c0008;
        public static final int home_vip = 0x7f0c0009;
        public static final int ic_launcher = 0x7f0c000a;
        public static final int ic_launcher_foreground = 0x7f0c000b;
        public static final int ic_launcher_round = 0x7f0c000c;
        public static final int icon_more = 0x7f0c000d;
        public static final int img_arrowdown = 0x7f0c000e;
        public static final int img_arrowend = 0x7f0c000f;
        public static final int img_backs = 0x7f0c0010;
        public static final int img_cuo = 0x7f0c0011;
        public static final int img_dui = 0x7f0c0012;
        public static final int img_gywm = 0x7f0c0013;
        public static final int img_hot = 0x7f0c0014;
        public static final int img_huiydui = 0x7f0c0015;
        public static final int img_huiyuan = 0x7f0c0016;
        public static final int img_huiyuanhg = 0x7f0c0017;
        public static final int img_huiyzx = 0x7f0c0018;
        public static final int img_kecheng = 0x7f0c0019;
        public static final int img_kehu = 0x7f0c001a;
        public static final int img_ltls = 0x7f0c001b;
        public static final int img_paykf = 0x7f0c001c;
        public static final int img_tuijia = 0x7f0c001d;
        public static final int img_tuoxiang = 0x7f0c001e;
        public static final int img_wdbj = 0x7f0c001f;
        public static final int img_wdct = 0x7f0c0020;
        public static final int img_wddd = 0x7f0c0021;
        public static final int img_wdkf = 0x7f0c0022;
        public static final int img_wdkt = 0x7f0c0023;
        public static final int img_wdsc = 0x7f0c0024;
        public static final int img_welcome = 0x7f0c0025;
        public static final int img_welcome1 = 0x7f0c0026;
        public static final int img_yhxy = 0x7f0c0027;
        public static final int img_yjfk = 0x7f0c0028;
        public static final int img_yszc = 0x7f0c0029;
        public static final int img_zixun = 0x7f0c002a;
        public static final int ke_mu_selected = 0x7f0c002b;
        public static final int ke_mu_un_selected = 0x7f0c002c;
        public static final int logo = 0x7f0c002d;
        public static final int order_picture = 0x7f0c002e;
        public static final int question_options_error = 0x7f0c002f;
        public static final int question_options_error_dx = 0x7f0c0030;
        public static final int question_options_normal = 0x7f0c0031;
        public static final int question_options_normal_dx = 0x7f0c0032;
        public static final int question_options_right = 0x7f0c0033;
        public static final int question_options_right_dx = 0x7f0c0034;
        public static final int question_options_selected = 0x7f0c0035;
        public static final int question_options_selected_dx = 0x7f0c0036;
        public static final int select = 0x7f0c0037;
        public static final int select_default = 0x7f0c0038;
        public static final int setting = 0x7f0c0039;
        public static final int setting_white = 0x7f0c003a;
        public static final int special_beixuan = 0x7f0c003b;
        public static final int special_chapter = 0x7f0c003c;
        public static final int special_everyday = 0x7f0c003d;
        public static final int special_gptiku = 0x7f0c003e;
        public static final int special_mnkaoshi = 0x7f0c003f;
        public static final int special_my_collection = 0x7f0c0040;
        public static final int special_my_mistake = 0x7f0c0041;
        public static final int special_my_note = 0x7f0c0042;
        public static final int special_past_year_question = 0x7f0c0043;
        public static final int special_practice_history = 0x7f0c0044;
        public static final int special_simulation = 0x7f0c0045;
        public static final int special_synthesize = 0x7f0c0046;
        public static final int special_tgmijuan = 0x7f0c0047;
        public static final int special_tzhuibian = 0x7f0c0048;
        public static final int special_vip_center = 0x7f0c0049;
        public static final int special_yfmijuan = 0x7f0c004a;
        public static final int special_ytmijuan = 0x7f0c004b;
        public static final int special_zhentizj = 0x7f0c004c;
        public static final int special_zjlianxi_bg = 0x7f0c004d;
        public static final int special_zthuibian = 0x7f0c004e;
        public static final int switch_category = 0x7f0c004f;
        public static final int switch_off = 0x7f0c0050;
        public static final int switch_on = 0x7f0c0051;
        public static final int tab_main_discover_default = 0x7f0c0052;
        public static final int tab_main_discover_selected = 0x7f0c0053;
        public static final int tab_main_home_default = 0x7f0c0054;
        public static final int tab_main_home_selected = 0x7f0c0055;
        public static final int tab_main_my_default = 0x7f0c0056;
        public static final int tab_main_my_selected = 0x7f0c0057;
        public static final int tab_main_study_default = 0x7f0c0058;
        public static final int tab_main_study_selected = 0x7f0c0059;
        public static final int vip = 0x7f0c005a;
        public static final int vip_red = 0x7f0c005b;
        public static final int wei_xin = 0x7f0c005c;
        public static final int zhi_fu_bao = 0x7f0c005d;
        public static final int zubu_c01 = 0x7f0c005e;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0e001b;
        public static final int daytime = 0x7f0e0029;
        public static final int layout_toast = 0x7f0e0032;
        public static final int light = 0x7f0e0033;
        public static final int rmb = 0x7f0e006b;
        public static final int wchu_afkscxc75 = 0x7f0e006e;
        public static final int wchu_apdudnh195 = 0x7f0e006f;
        public static final int wchu_aprybn13 = 0x7f0e0070;
        public static final int wchu_aqhktxf153 = 0x7f0e0071;
        public static final int wchu_arzuzmh194 = 0x7f0e0072;
        public static final int wchu_avndry24 = 0x7f0e0073;
        public static final int wchu_axqztpb41 = 0x7f0e0074;
        public static final int wchu_axzscee108 = 0x7f0e0075;
        public static final int wchu_bbbgmgg162 = 0x7f0e0076;
        public static final int wchu_bdihei8 = 0x7f0e0077;
        public static final int wchu_bdiqkib34 = 0x7f0e0078;
        public static final int wchu_beiwikf140 = 0x7f0e0079;
        public static final int wchu_bgonzcf132 = 0x7f0e007a;
        public static final int wchu_bhwvfcg158 = 0x7f0e007b;
        public static final int wchu_bmgijsg174 = 0x7f0e007c;
        public static final int wchu_bpsgnvb47 = 0x7f0e007d;
        public static final int wchu_bpuyumc64 = 0x7f0e007e;
        public static final int wchu_bqbedb1 = 0x7f0e007f;
        public static final int wchu_bsayko14 = 0x7f0e0080;
        public static final int wchu_buiqpte123 = 0x7f0e0081;
        public static final int wchu_cepgwmb38 = 0x7f0e0082;
        public static final int wchu_cezayng169 = 0x7f0e0083;
        public static final int wchu_cfpgslc63 = 0x7f0e0084;
        public static final int wchu_clkdeob40 = 0x7f0e0085;
        public static final int wchu_clshjjh191 = 0x7f0e0086;
        public static final int wchu_ctvuhod92 = 0x7f0e0087;
        public static final int wchu_czjqmkb36 = 0x7f0e0088;
        public static final int wchu_daqmcvd99 = 0x7f0e0089;
        public static final int wchu_debutif138 = 0x7f0e008a;
        public static final int wchu_dgpoqne117 = 0x7f0e008b;
        public static final int wchu_dliweac52 = 0x7f0e008c;
        public static final int wchu_dobqpbh183 = 0x7f0e008d;
        public static final int wchu_duayphb33 = 0x7f0e008e;
        public static final int wchu_eahdowg178 = 0x7f0e008f;
        public static final int wchu_earhtpd93 = 0x7f0e0090;
        public static final int wchu_ebezjr17 = 0x7f0e0091;
        public static final int wchu_emyhzcd80 = 0x7f0e0092;
        public static final int wchu_enbodbd79 = 0x7f0e0093;
        public static final int wchu_epfijw22 = 0x7f0e0094;
        public static final int wchu_epughnb39 = 0x7f0e0095;
        public static final int wchu_erierxb49 = 0x7f0e0096;
        public static final int wchu_ewrqhg6 = 0x7f0e0097;
        public static final int wchu_eyvffe4 = 0x7f0e0098;
        public static final int wchu_ezckbqh198 = 0x7f0e0099;
        public static final int wchu_ezgjund91 = 0x7f0e009a;
        public static final int wchu_fbbflh7 = 0x7f0e009b;
        public static final int wchu_fhgwxzd103 = 0x7f0e009c;
        public static final int wchu_fsuecd3 = 0x7f0e009d;
        public static final int wchu_ftpztbf131 = 0x7f0e009e;
        public static final int wchu_fvmowrh199 = 0x7f0e009f;
        public static final int wchu_ggvludf133 = 0x7f0e00a0;
        public static final int wchu_gijqhv21 = 0x7f0e00a1;
        public static final int wchu_gkcunfh187 = 0x7f0e00a2;
        public static final int wchu_gqikebc53 = 0x7f0e00a3;
        public static final int wchu_gtsrbef134 = 0x7f0e00a4;
        public static final int wchu_gvqflkg166 = 0x7f0e00a5;
        public static final int wchu_gxsckpe119 = 0x7f0e00a6;
        public static final int wchu_hanwadb29 = 0x7f0e00a7;
        public static final int wchu_hcqecqe120 = 0x7f0e00a8;
        public static final int wchu_hdqpxuc72 = 0x7f0e00a9;
        public static final int wchu_henrhwf152 = 0x7f0e00aa;
        public static final int wchu_hewbqs18 = 0x7f0e00ab;
        public static final int wchu_hflzeof144 = 0x7f0e00ac;
        public static final int wchu_hfonofd83 = 0x7f0e00ad;
        public static final int wchu_hgltwzg181 = 0x7f0e00ae;
        public static final int wchu_hisbwme116 = 0x7f0e00af;
        public static final int wchu_hldbeih190 = 0x7f0e00b0;
        public static final int wchu_hmvenp15 = 0x7f0e00b1;
        public static final int wchu_hoggqcb28 = 0x7f0e00b2;
        public static final int wchu_ibbakff135 = 0x7f0e00b3;
        public static final int wchu_iceojkd88 = 0x7f0e00b4;
        public static final int wchu_ichzosf148 = 0x7f0e00b5;
        public static final int wchu_iqkfmwb48 = 0x7f0e00b6;
        public static final int wchu_irkaadg159 = 0x7f0e00b7;
        public static final int wchu_irrusqf146 = 0x7f0e00b8;
        public static final int wchu_iwmpfeh186 = 0x7f0e00b9;
        public static final int wchu_iwukudc55 = 0x7f0e00ba;
        public static final int wchu_jaskslf141 = 0x7f0e00bb;
        public static final int wchu_jelylce106 = 0x7f0e00bc;
        public static final int wchu_jhtfwje113 = 0x7f0e00bd;
        public static final int wchu_jmldonc65 = 0x7f0e00be;
        public static final int wchu_jmlueec56 = 0x7f0e00bf;
        public static final int wchu_jogwscc54 = 0x7f0e00c0;
        public static final int wchu_jqjqptg175 = 0x7f0e00c1;
        public static final int wchu_jqszcgb32 = 0x7f0e00c2;
        public static final int wchu_juolyrg173 = 0x7f0e00c3;
        public static final int wchu_jvdbgu20 = 0x7f0e00c4;
        public static final int wchu_kbaemyb50 = 0x7f0e00c5;
        public static final int wchu_kdyuohc59 = 0x7f0e00c6;
        public static final int wchu_kdzmqeb30 = 0x7f0e00c7;
        public static final int wchu_kgduamg168 = 0x7f0e00c8;
        public static final int wchu_kggaem12 = 0x7f0e00c9;
        public static final int wchu_kladgfb31 = 0x7f0e00ca;
        public static final int wchu_kmrodse122 = 0x7f0e00cb;
        public static final int wchu_kpbalz25 = 0x7f0e00cc;
        public static final int wchu_kzdovqc68 = 0x7f0e00cd;
        public static final int wchu_lghrsl11 = 0x7f0e00ce;
        public static final int wchu_lhxsgxd101 = 0x7f0e00cf;
        public static final int wchu_lkknwdd81 = 0x7f0e00d0;
        public static final int wchu_lvhabpc67 = 0x7f0e00d1;
        public static final int wchu_lyfyzle115 = 0x7f0e00d2;
        public static final int wchu_mbkoivc73 = 0x7f0e00d3;
        public static final int wchu_mefvowe126 = 0x7f0e00d4;
        public static final int wchu_mehpstc71 = 0x7f0e00d5;
        public static final int wchu_mehvhxe127 = 0x7f0e00d6;
        public static final int wchu_mhqyfhe111 = 0x7f0e00d7;
        public static final int wchu_mnbxxjg165 = 0x7f0e00d8;
        public static final int wchu_mnupcxg179 = 0x7f0e00d9;
        public static final int wchu_mzedlrd95 = 0x7f0e00da;
        public static final int wchu_mzjtthd85 = 0x7f0e00db;
        public static final int wchu_navlqog170 = 0x7f0e00dc;
        public static final int wchu_nhpoqic60 = 0x7f0e00dd;
        public static final int wchu_nmfjdab26 = 0x7f0e00de;
        public static final int wchu_nmswcmf142 = 0x7f0e00df;
        public static final int wchu_nozfxoe118 = 0x7f0e00e0;
        public static final int wchu_nunccbe105 = 0x7f0e00e1;
        public static final int wchu_nvksaoc66 = 0x7f0e00e2;
        public static final int wchu_nwtkzyf154 = 0x7f0e00e3;
        public static final int wchu_ocfufyc76 = 0x7f0e00e4;
        public static final int wchu_ocvwjx23 = 0x7f0e00e5;
        public static final int wchu_oczuwyd102 = 0x7f0e00e6;
        public static final int wchu_ofwciid86 = 0x7f0e00e7;
        public static final int wchu_oqjpjqg172 = 0x7f0e00e8;
        public static final int wchu_oqttzve125 = 0x7f0e00e9;
        public static final int wchu_owgezqd94 = 0x7f0e00ea;
        public static final int wchu_oyiidsb44 = 0x7f0e00eb;
        public static final int wchu_pawawde107 = 0x7f0e00ec;
        public static final int wchu_ppsikgf136 = 0x7f0e00ed;
        public static final int wchu_ptcsmwd100 = 0x7f0e00ee;
        public static final int wchu_pufhvvg177 = 0x7f0e00ef;
        public static final int wchu_pvnnmag156 = 0x7f0e00f0;
        public static final int wchu_pxedtah182 = 0x7f0e00f1;
        public static final int wchu_pxvfbwc74 = 0x7f0e00f2;
        public static final int wchu_pyldxnf143 = 0x7f0e00f3;
        public static final int wchu_qaujtie112 = 0x7f0e00f4;
        public static final int wchu_qdowoq16 = 0x7f0e00f5;
        public static final int wchu_qflecre121 = 0x7f0e00f6;
        public static final int wchu_qhkhngc58 = 0x7f0e00f7;
        public static final int wchu_qkkthye128 = 0x7f0e00f8;
        public static final int wchu_qmobuaf130 = 0x7f0e00f9;
        public static final int wchu_qopbdfg161 = 0x7f0e00fa;
        public static final int wchu_qqkrzlb37 = 0x7f0e00fb;
        public static final int wchu_qvjspch184 = 0x7f0e00fc;
        public static final int wchu_qvqgkze129 = 0x7f0e00fd;
        public static final int wchu_rabnppf145 = 0x7f0e00fe;
        public static final int wchu_rbhjolh193 = 0x7f0e00ff;
        public static final int wchu_rgsnhc2 = 0x7f0e0100;
        public static final int wchu_rlyvtrf147 = 0x7f0e0101;
        public static final int wchu_rmiumzf155 = 0x7f0e0102;
        public static final int wchu_rrmhygd84 = 0x7f0e0103;
        public static final int wchu_rtcwuk10 = 0x7f0e0104;
        public static final int wchu_rvolghg163 = 0x7f0e0105;
        public static final int wchu_rzhuzj9 = 0x7f0e0106;
        public static final int wchu_slkqvad78 = 0x7f0e0107;
        public static final int wchu_smadktf149 = 0x7f0e0108;
        public static final int wchu_snvnkeg160 = 0x7f0e0109;
        public static final int wchu_srwqsrb43 = 0x7f0e010a;
        public static final int wchu_svmyrld89 = 0x7f0e010b;
        public static final int wchu_thkcxzc77 = 0x7f0e010c;
        public static final int wchu_tvjjozb51 = 0x7f0e010d;
        public static final int wchu_ucycnge110 = 0x7f0e010e;
        public static final int wchu_udujvuf150 = 0x7f0e010f;
        public static final int wchu_ueetpdh185 = 0x7f0e0110;
        public static final int wchu_ulqtvbb27 = 0x7f0e0111;
        public static final int wchu_uryxcjf139 = 0x7f0e0112;
        public static final int wchu_usptdkh192 = 0x7f0e0113;
        public static final int wchu_vbnazt19 = 0x7f0e0114;
        public static final int wchu_vcabrbg157 = 0x7f0e0115;
        public static final int wchu_veaipgh188 = 0x7f0e0116;
        public static final int wchu_vidkwub46 = 0x7f0e0117;
        public static final int wchu_vkyqsug176 = 0x7f0e0118;
        public static final int wchu_vnaiikc62 = 0x7f0e0119;
        public static final int wchu_vocqbrc69 = 0x7f0e011a;
        public static final int wchu_vyhaiqb42 = 0x7f0e011b;
        public static final int wchu_whrqcsc70 = 0x7f0e011c;
        public static final int wchu_wkgswud98 = 0x7f0e011d;
        public static final int wchu_wlajvtb45 = 0x7f0e011e;
        public static final int wchu_wlilnjc61 = 0x7f0e011f;
        public static final int wchu_wmvlafc57 = 0x7f0e0120;
        public static final int wchu_wqtijae104 = 0x7f0e0121;
        public static final int wchu_wzrtkig164 = 0x7f0e0122;
        public static final int wchu_xddemed82 = 0x7f0e0123;
        public static final int wchu_xuaizmd90 = 0x7f0e0124;
        public static final int wchu_xvjvmtd97 = 0x7f0e0125;
        public static final int wchu_xvzwxhf137 = 0x7f0e0126;
        public static final int wchu_xxkoxfe109 = 0x7f0e0127;
        public static final int wchu_xyyseyg180 = 0x7f0e0128;
        public static final int wchu_ybdoxhh189 = 0x7f0e0129;
        public static final int wchu_ykmrkf5 = 0x7f0e012a;
        public static final int wchu_ythbivf151 = 0x7f0e012b;
        public static final int wchu_ytrnpjd87 = 0x7f0e012c;
        public static final int wchu_yuezioh196 = 0x7f0e012d;
        public static final int wchu_yzdwbue124 = 0x7f0e012e;
        public static final int wchu_zbsddph197 = 0x7f0e012f;
        public static final int wchu_zenzqlg167 = 0x7f0e0130;
        public static final int wchu_zgvcta0 = 0x7f0e0131;
        public static final int wchu_zjichpg171 = 0x7f0e0132;
        public static final int wchu_zurgwke114 = 0x7f0e0133;
        public static final int wchu_zyjsvsd96 = 0x7f0e0134;
        public static final int wchu_zzobcjb35 = 0x7f0e0135;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialogStyle = 0x7f0f0002;
        public static final int NoAnimation = 0x7f0f00f4;
        public static final int Theme_QuestionBank = 0x7f0f01d6;
        public static final int loadingDialogT = 0x7f0f02d2;
        public static final int startAppTheme = 0x7f0f02d3;
        public static final int submitTxStyle = 0x7f0f02d4;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] PersonalCenterItemView = {
            0x7f03015e, 0x7f03015f, 0x7f030160, 0x7f030161, 0x7f03031a, 0x7f03031b, 0x7f030332, 0x7f030340, 0x7f030344, 0x7f030345, 0x7f0303a5, 0x7f0303b0, 0x7f0303b1
        };
        public static final int PersonalCenterItemView_end_icon = 0x00000000;
        public static final int PersonalCenterItemView_end_text = 0x00000001;
        public static final int PersonalCenterItemView_end_textColor = 0x00000002;
        public static final int PersonalCenterItemView_end_textSize = 0x00000003;
        public static final int PersonalCenterItemView_show_bottomLine = 0x00000004;
        public static final int PersonalCenterItemView_show_endIcon = 0x00000005;
        public static final int PersonalCenterItemView_start_icon = 0x00000006;
        public static final int PersonalCenterItemView_subtitle = 0x00000007;
        public static final int PersonalCenterItemView_subtitle_textColor = 0x00000008;
        public static final int PersonalCenterItemView_subtitle_textSize = 0x00000009;
        public static final int PersonalCenterItemView_title = 0x0000000a;
        public static final int PersonalCenterItemView_title_textColor = 0x0000000b;
        public static final int PersonalCenterItemView_title_textSize = 0x0000000c;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 0x7f110000;

        private xml() {
        }
    }
}
