/*
 * Gathers the app's service endpoints, agreement page addresses, the key string used by AESUtils,
 * question-count mode codes, study-mode ids and display flags as static fields. Most are final
 * constants. The two current-mode fields can change and are shared by all code in the process.
 */
package com.miviro.wchu.utils;

import com.miviro.wchu.QuestionApplication;
import com.miviro.wchu.R;

/**
 * 常量类型
 */
public class ConstantUtils {


    public static final String BASE_URL = "https://iosapi.vendor.example/";
    public static final String COMMON_BASE_URL = "https://iosapp.vendor.example/";
    public static final String Video_URL = "https://iosapi.vendor.example/";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";


    public static final String DEFAULT_APP_CODE = "wchu";



    /**
     * Each agreement address puts DEFAULT_APP_CODE into its path, so changing that code moves all
     * three pages.
     */
    public static final String USER_AGREEMENT_URL = "https://xieyi.vendor.example/"+DEFAULT_APP_CODE+"/fwxy.html";     //用户协议地址
    public static final String USER_PRIVACY_POLICY_URL = "https://xieyi.vendor.example/"+DEFAULT_APP_CODE+"/ysxy.html";     //用户隐私政策地址
    public static final String USER_VIP_URL = "https://xieyi.vendor.example/"+DEFAULT_APP_CODE+"/hyfwxy.html";     //VIP协议地址


    public static final String chpName_ORDER_PREFIX = "";
    /**
     * This runs once when the class first loads, so QuestionApplication.globalContext must already
     * be set; a null context makes class initialization fail.
     */
    public static final String TITLE_ORDER_PREFIX = "W"+QuestionApplication.globalContext.getResources().getString(R.string.app_name)+"-";
    public static final String QUESTION_STEM_DECODE_STRING = "YOUR_AES_KEY_16B";

    public static final String MODE_COUNT_TYPE_15 = "15";  //模式必考15题
    public static final String MODE_COUNT_TYPE_50 = "50";    //模式必考50题
    public static final String MODE_COUNT_TYPE_100 = "100";  //模式必考100题
    public static final String MODE_COUNT_TYPE_ALL = "";     //默认(不分模式)

    public static final int MODE_TYPE_STUDY = 1;
    public static final int MODE_TYPE_PRACTICE = 2;
    public static final int MODE_TYPE_BACKGROUND = 3;

    /**
     * Not final, so any code can switch the active count and mode at runtime. They start at the
     * all-questions count and the study mode.
     */
    public static String DEFAULT_QUESTION_COUNT_TYPE_CURRENT_COUNT = MODE_COUNT_TYPE_ALL;
    public static int DEFAULT_QUESTION_TYPE_CURRENT_MODE = MODE_TYPE_STUDY;

    //个性化配置参数   true显示  false不显示
    public static final Boolean isshowbanner = true;
    public static final Boolean isshowmytj = true;
    public static final Boolean isshowcourse = true;


    public static final Boolean iszd = false;
    public static final Boolean isdx = true;


}
