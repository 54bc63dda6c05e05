/*
 * Keeps the app's settings and session values in one private SharedPreferences file named
 * "question_bank", reached through a single lazily created instance. Each value has its own key
 * with a paired setter and getter. Setters open an editor, write one key and commit it with
 * apply(). Getters return a fixed default when the key is absent. Video playback times are the one
 * compound value: they are kept as a JSON map under one key, so setVideotime reads, merges and
 * rewrites the whole map. getUserId combines stored values, choosing between the login and visitor
 * IDs by the is_login flag.
 */
package com.miviro.wchu.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.miviro.wchu.QuestionApplication;

import java.util.HashMap;
import java.util.Map;

public class PreferenceUtils {

    /**
     * Opened once in the constructor and used by every getter and setter, so all values here go to
     * the same file.
     */
    private SharedPreferences preferences;
    /**
     * volatile so that the double-checked test in getInstance() sees a fully constructed object
     * from any thread.
     */
    private static volatile PreferenceUtils instance;

    /**
     * Requires QuestionApplication.globalContext to be set before the first getInstance() call. It
     * is private, so instances come only from getInstance().
     */
    private PreferenceUtils() {
        preferences = QuestionApplication.globalContext.getSharedPreferences("question_bank", Activity.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance() {
        // The first, unlocked check avoids taking the lock once the instance exists. The second
        // check inside the lock stops two threads that both saw null from each building an
        // instance.
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    instance = new PreferenceUtils();
                }
            }
        }

        return instance;
    }

    // 视频时间的存储键
    String videonam = "video_time";

    /*************视频时间设置与读取**************/
    public void setVideotimeNull() {
        // Writing an empty string clears every stored video time at once. getMapStringJson("")
        // yields null, so getVideotime returns 0 for any kid and the next setVideotime starts from
        // a fresh map.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(videonam, "");
        editor.apply();
    }

    /**
     * time is stored through string concatenation, so 125 becomes "125" and a null time becomes
     * "null", which getVideotime later reads as 0.
     */
    public void setVideotime(String kid, Object time) {
        SharedPreferences.Editor editor = preferences.edit();
        Map<String, String> kiddata = null;

        try {
            // If the stored JSON fails to parse, the exception is swallowed and kiddata stays
            // null. The map below is then rebuilt from scratch and earlier entries are dropped.
            kiddata = TyDataUtils.getMapStringJson(preferences.getString(videonam, ""));
        } catch (Exception e) {
        }

        if (TyDataUtils.isNull(kiddata)) {
            kiddata = new HashMap<>();
        }

        // put replaces any existing entry for the same kid, so each kid keeps only its latest
        // time.
        kiddata.put(kid, "" + time);

        // The map goes back through toJson, which gives "" on failure; an empty value then reads
        // back as no stored times.
        editor.putString(videonam, TyDataUtils.toJson(kiddata));
        editor.apply();
    }

    public Integer getVideotime(String kid) {
        // Returns 0 when nothing is stored, when the JSON fails to parse, when the map is null
        // (the NullPointerException is caught) or when kid is missing. A stored "125.7" comes back
        // as 125 because Int truncates through Double.
        Integer itime = 0;
        try {
            Map<String, String> kiddata = TyDataUtils.getMapStringJson(preferences.getString(videonam, ""));
            itime = TyDataUtils.Int(kiddata.get(kid));
        } catch (Exception e) {

        }

        return itime;
    }
    /******************************************************************/

    // 设置或更新UUID
    public void setUUID(String uuid) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getter already sees the new value.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("UUID", uuid);
        editor.apply();
    }

    // 获取UUID
    public String getUUID() {
        // The string getters use "" as the missing value, so callers see "" rather than null for
        // absent keys, for example before setUUID has ever run.
        return preferences.getString("UUID", "");
    }

    // 设置或更新游客用户ID
    public void setVisitorUserId(String userId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("visitor_user_id", userId);
        editor.apply();
    }

    // 获取游客用户ID
    public String getVisitorUserId() {
        return preferences.getString("visitor_user_id", "");
    }

    // 设置或更新登录用户ID
    public void setLoginUserId(String userId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userId", userId);
        editor.apply();
    }

    // 获取登录用户ID
    public String getLoginUserId() {
        return preferences.getString("userId", "");
    }

    // 获取当前用户ID
    public String getUserId() {
        // Only is_login decides which ID is returned; is_visitor_login is not consulted. A visitor
        // ID therefore comes back whenever is_login is false, including the default state where
        // nothing is stored.
        if (isLogin()) {
            return getLoginUserId();
        } else {
            return getVisitorUserId();
        }
    }

    // 设置是否为VIP
    public void setVip(boolean isVip) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_vip", isVip);
        editor.apply();
    }

    // 获取是否为VIP
    public boolean isVip() {
        // The VIP, visitor-login and login flags all default to false, so a fresh install reads as
        // not VIP and not logged in until they are written.
        return preferences.getBoolean("is_vip", false);
    }

    // 设置是否为游客登录
    public void setVisitorLogin(boolean isVisitorLogin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_visitor_login", isVisitorLogin);
        editor.apply();
    }

    // 获取是否为游客登录
    public boolean isVisitorLogin() {
        return preferences.getBoolean("is_visitor_login", false);
    }

    // 设置是否登录
    public void setLogin(boolean isLogin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_login", isLogin);
        editor.apply();
    }

    // 获取是否登录
    public boolean isLogin() {
        return preferences.getBoolean("is_login", false);
    }

    // 设置登录的TOKEN值
    public void setLoginToken(String token) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    // 获取当前登录的TOKEN值
    public String getLoginToken() {
        return preferences.getString("token", "");
    }

    // 设置第一次登录
    public void setFirstLogin(boolean isFirstLogin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_first_login", isFirstLogin);
        editor.apply();
    }

    // 是否是第一次登录
    public boolean isFirstLogin() {
        // Defaults to true, so a key that was never written reads as a first login; only
        // setFirstLogin(false) turns it off.
        return preferences.getBoolean("is_first_login", true);
    }

    // 设置应用第一次启动
    public void setFirstStartApp(boolean isFirstStart) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_first_start", isFirstStart);
        editor.apply();
    }

    // 应用是否第一次启动
    public boolean isFirstStartApp() {
        // Has the same true default as isFirstLogin: the flag stays true until
        // setFirstStartApp(false) is called.
        return preferences.getBoolean("is_first_start", true);
    }

    // 设置或更新缓存的科目编号
    public void setCacheKeMuCode(String keMuCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ke_mu_code", keMuCode);
        editor.apply();
    }

    // 获取缓存的科目编号
    public String getCacheKeMuCode() {
        return preferences.getString("ke_mu_code", "");
    }

    // 设置用户昵称
    public void setUserName(String userName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_name", userName);
        editor.apply();
    }

    // 获取用户昵称
    public String getUserName() {
        return preferences.getString("user_name", "");
    }

    // 设置用户VIP ID
    public void setVipId(String vipId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("vip_id", vipId);
        editor.apply();
    }

    // 获取用户VIP ID
    public String getVipId() {
        return preferences.getString("vip_id", "");
    }

    // 设置用户VIP到期时间
    public void setVipDueDateStr(String vipDueDateStr) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("vip_due_date_str", vipDueDateStr);
        editor.apply();
    }

    // 获取用户VIP到期时间
    public String getVipDueDateStr() {
        return preferences.getString("vip_due_date_str", "");
    }

    // 设置或更新类型ID
    public void setTypeId(String typeId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("type_id", typeId);
        editor.apply();
    }

    // 获取exec值
    public String getExecTime() {
        // exec_time and chapter_time are kept as plain strings with no parsing, so whatever text
        // the setters receive is returned unchanged.
        return preferences.getString("exec_time", "");
    }

    // 设置exec值
    public void setExecTime(String initTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("exec_time", initTime);
        editor.apply();
    }

    // 获取chapter值
    public String getChapterTime() {
        return preferences.getString("chapter_time", "");
    }

    // 设置chapter值
    public void setChapterTime(String chapterTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("chapter_time", chapterTime);
        editor.apply();
    }

    // 获取类型ID
    public String getTypeId() {
        return preferences.getString("type_id", "");
    }

    // 获取默认TYPE_ID，默认为 special
    public String getDefaultTypeId() {
        // Unlike the other string getters, the fallback here is "special" rather than "", so
        // callers get an empty type id only if "" was stored.
        return preferences.getString("default_type_id", "special");
    }

    // 设置默认TYPE_ID
    public void setDefaultTypeId(String defaultTypeId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("default_type_id", defaultTypeId);
        editor.apply();
    }

    // 设置课程详情
    public void setCourseDetail(String courseDetail) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("course_detail", courseDetail);
        editor.apply();
    }

    // 获取课程详情
    public String getCourseDetail() {
        return preferences.getString("course_detail", "");
    }

    // 获取是否已删除
    public String getIsDelete() {
        // is_delete is kept as a string, not a boolean, so callers compare its text; an absent key
        // gives "".
        return preferences.getString("is_delete", "");
    }

    // 设置是否已删除
    public void setIsDelete(String isDelete) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("is_delete", isDelete);
        editor.apply();
    }

    // 获取默认二级类别CODE
    public String getDefaultTypeCode() {
        return preferences.getString("default_type_code", "");
    }

    // 设置默认二级类别CODE
    public void setDefaultTypeCode(String defaultTypeCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("default_type_code", defaultTypeCode);
        editor.apply();
    }


    // 获取二级类别NAME
    public String getDefaultTypeName() {
        return preferences.getString("default_type_name", "");
    }

    // 设置二级类别NAME
    public void setDefaultTypeName(String defaultTypeName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("default_type_name", defaultTypeName);
        editor.apply();
    }

    // 获取一级类别CODE
    public String getDefaultFirstTypeCode() {
        return preferences.getString("default_first_type_code", "");
    }

    // 设置一级类别CODE
    public void setDefaultFirstTypeCode(String defaultFirstTypeCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("default_first_type_code", defaultFirstTypeCode);
        editor.apply();
    }

    // 获取课程类别CODE
    public String getCourseTypeCode() {
        return preferences.getString("course_type_code", "");
    }

    // 设置课程类别CODE
    public void setCourseTypeCode(String course_type_code) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("course_type_code", course_type_code);
        editor.apply();
    }

    // 获取课程类别NAME
    public String getCourseTypeName() {
        return preferences.getString("course_type_name", "");
    }

    // 设置课程类别NAME
    public void setCourseTypeName(String course_type_name) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("course_type_name", course_type_name);
        editor.apply();
    }

    // 设置视频播放id
    public void setVideoCode(String videoCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("video_code", videoCode);
        editor.apply();
    }

    // 获取视频播放id
    public String getVideoCode() {
        return preferences.getString("video_code", "");
    }

    // 设置登录流程
    public void setLoginFlow(String loginFlow) {
        // The value is stored verbatim, and getLoginFlow returns "" until this is first called.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("login_flow", loginFlow);
        editor.apply();
    }

    // 获取登录流程
    public String getLoginFlow() {
        return preferences.getString("login_flow", "");
    }

}
