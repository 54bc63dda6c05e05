/*
 * Static helpers that convert arbitrary objects through their string form, parse and write JSON
 * with one lazily built Gson, read Bundles with defaults, launch activities and adjust views. Most
 * helpers swallow exceptions and return a default such as 0, "", an empty list or null. Public
 * static fields, and the public fields of the single instance from getinit(), hold mutable state
 * that callers read and write directly. The login prompt methods are instance methods, so they are
 * reached through such an instance.
 */
package com.miviro.wchu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.miviro.wchu.QuestionApplication;
import com.miviro.wchu.R;
import com.miviro.wchu.entity.KeMuBean;
import com.miviro.wchu.network.entity.CourseDetail2Bean;
import com.miviro.wchu.network.entity.KeMuCourseBean;
import com.miviro.wchu.view.activity.CourseDetailActivity;
import com.miviro.wchu.view.activity.LoginActivity;
import com.miviro.wchu.view.base.BaseActivity;
import com.miviro.wchu.view.helper.ACommonConfirmMode;
import com.miviro.wchu.widget.dialog.LoadingDialog;
import com.miviro.wchu.widget.dialog.Sure1Dialog;

import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TyDataUtils {
    private static LoadingDialog mLoadingDialog;
    /**
     * Process-wide static state with no locking: a value assigned by one caller is seen by every
     * other until it is reassigned.
     */
    public static List<CourseDetail2Bean> chpList = new ArrayList<>();
    public static String iskmjupe = "";
    public static KeMuBean kmbean = new KeMuBean();
    public static boolean isbuycouse;
    public static KeMuCourseBean mKeMuCourseBean = new KeMuCourseBean();
    public static String chpId = "";
    public static int isLook = -1;
    public static int couseuindex = -1;

    public static String handoutUrl = "";
    public static String handoutUrlname = "";

    public void DlDialog(Context context) {
        DlDialog(context, "提示", "您未登录，前往【登录】页面进行登录");
    }

    public void DlDialog(Context context, String title, String tips) {
        // Confirm dismisses the dialog and opens LoginActivity from the given context; cancel only
        // dismisses. A null title shows as "null".
        Sure1Dialog sureCancleDialog = Sure1Dialog.create(context, title + "", tips, "登录", 2);
        sureCancleDialog.setListener(new ACommonConfirmMode() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                sureCancleDialog.dismiss();
                context.startActivity(new Intent(context, LoginActivity.class));
            }

            @Override
            public void onCancel() {
                super.onCancel();
                sureCancleDialog.dismiss();
            }
        });
    }

    public void DlFDialog(FragmentActivity context) {
        Sure1Dialog sureCancleDialog = Sure1Dialog.create(context, "提示", "您未登录，前往【登录】页面进行登录", "登录", 2);
        sureCancleDialog.setListener(new ACommonConfirmMode() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                sureCancleDialog.dismiss();
                context.startActivity(new Intent(context, LoginActivity.class));
                // Unlike DlDialog, confirming also runs the host's back handling after launching
                // LoginActivity, which leaves the calling screen.
                context.onBackPressed();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                sureCancleDialog.dismiss();
            }
        });
    }


    public static List<String> StringTolist(Object object) {
        List<String> strings = new ArrayList<>();
        if (isNull(object)) {
            return strings;
        }
        try {
            // Arrays.asList gives a fixed-size list, so add or remove on it throws, unlike the
            // ArrayList returned on the empty path. split drops trailing empty parts, so "a,,b,"
            // gives ["a", "", "b"].
            strings = Arrays.asList(("" + object).split(","));
        } catch (Exception e) {
        }
        return strings;
    }

    static TyDataUtils mDatas;

    public static TyDataUtils getinit() {
        if (mDatas == null) {
            mDatas = new TyDataUtils();
        }
        return mDatas;
    }

    /**
     * 判空
     **/
    public static boolean isNull(Object object) {
        // Only null and an empty string form count as null. null and "" give true, while " ", "0",
        // "null" and an empty list ("[]") give false.
        if (null == object) {
            return true;
        }
        String msg = object + "";
        if (msg.length() < 2) {
            return ("".equals(msg));
        } else {
            return false;
        }
    }

    /**
     * 判非空
     **/
    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    public static String replace(String sou, String old, String newchar) {
        // A null source becomes "null". A null old or newchar makes replace throw, and the
        // unchanged text is returned.
        String str = sou + "";
        try {
            str = str.replace(old, newchar);
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * 相等
     **/
    public static boolean Fairly(Object obj, Object object) {
        // Compares string forms, so Fairly(1, "1") and Fairly(null, "null") are both true.
        String msg = obj + "";
        return msg.equals("" + object);
    }

    public static int Int(Object object) {
        int integer = 0;
        try {
            // Going through Double accepts decimals and truncates toward zero: "3.9" gives 3 and
            // "-2.5" gives -2. Unparseable or null input gives 0, and "1e10" clamps to 2147483647.
            integer = Double.valueOf(object + "").intValue();
        } catch (Exception e) {
        }
        return integer;
    }

    public static int Length(Object object) {
        if (isNull(object)) {
            return 0;
        }
        // For a List or Map the string length is replaced by the size, so an empty list gives 0,
        // not 2 for "[]".
        int length = (object + "").length();
        if (object instanceof List) {
            length = ((List) object).size();
        } else if (object instanceof Map) {
            length = ((Map) object).size();
        }
        return length;
    }

    public static double Double(Object object) {
        double integer = 0;
        try {
            integer = Double.valueOf(object + "");
        } catch (Exception e) {
        }
        return integer;
    }

    /**
     * 两个日期向减，得到天数
     **/
    public static long XcDay(String data1, String data2) {
        long days = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = format.parse(data1);
            Date date2 = format.parse(data2);
            // Takes date2 minus date1 in milliseconds, divides by 86,400,000 and truncates, so a
            // later first date gives a negative count. A parse failure returns 0.
            long time = date2.getTime() - date1.getTime();
            days = time / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 秒数转为 mm:ss 或 HH:mm:ss
     **/
    public static String getTime(int second) {
        // 5 gives "00:05", 125 gives "02:05" and 3725 gives "01:02:05". Hours are not capped, so
        // 360000 gives "100:00:00".
        if (second < 10) {
            return "00:0" + second;
        }
        if (second < 60) {
            return "00:" + second;
        }
        if (second < 3600) {
            int minute = second / 60;
            int sec = second - minute * 60;
            return (minute < 10 ? "0" : "") + minute + (sec < 10 ? ":0" : ":") + sec;
        }
        int hour = second / 3600;
        int rest = second - hour * 3600;
        int minute = rest / 60;
        int sec = rest - minute * 60;
        return (hour < 10 ? "0" : "") + hour + (minute < 10 ? ":0" : ":") + minute + (sec < 10 ? ":0" : ":") + sec;
    }

    public static String getJsonString(Object object, String key) {
        String json = "";
        try {
            // The object is serialized with Gson and then read with org.json. A String argument
            // becomes a quoted JSON string, not an object, so it yields ""; a missing key also
            // yields "".
            JSONObject jsonObject = new JSONObject(toJson(object) + "");
            json = jsonObject.getString(key);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Same as getJsonString: the object is serialized once, inside getJsonString.
     */
    public static String gettoJsonString(Object object, String key) {
        return getJsonString(object, key);
    }

    /**
     * Gson parses into Map<String,String>, so numbers come back as their text, e.g. "120". Empty
     * input gives null and malformed input throws.
     */
    public static Map<String, String> getMapStringJson(String jsonstr) {
        TypeToken<Map<String, String>> token = new TypeToken<Map<String, String>>() {
        };
        return gson().fromJson(jsonstr, token.getType());
    }


    public static String ComNum(Object texte) {
        String text = texte + "";
        try {
            // Only a fraction of exactly ".0" or ".00" is dropped: "12.00" gives "12", while
            // "12.50" and "1.0.0" are kept whole.
            int indexof = text.indexOf(".");
            if (indexof != -1) {
                String endnum = subString(text, indexof, Length(text) - indexof);
                if (Fairly(endnum, ".00") || Fairly(endnum, ".0")) {
                    endnum = "";
                }
                text = subString(text, 0, indexof) + endnum;
            }
        } catch (Exception e) {
        }
        return text;
    }


    public static String SunEndX(Object texte) {
        String text = texte + "";
        try {
            // Takes from the last dot to the end, dot included: "a.b.mp4" gives ".mp4". Text
            // without a dot is returned whole.
            int indexof = text.lastIndexOf(".");
            LogUtils.logInfo(">>>>>>>>>>index" + indexof);
            if (indexof != -1) {
                text = subString(text, indexof, Length(text) - indexof);
            }
        } catch (Exception e) {
        }
        return text;
    }

    public static String subString(Object stre, int endlength) {
        return subString(stre, 0, endlength);
    }

    /**
     * The third argument is a length: subString("abcdef", 1, 3) gives "bcd". If the text is too
     * short it is returned unchanged, so subString("abc", 1, 5) gives "abc". A length below 1
     * gives "" when start lies within the text.
     */
    public static String subString(Object stre, int startlength, int endlength) {
        String text = stre + "";
        int length = endlength;
        if (length < 1) {
            length = 0;
        }
        int lengthindex = Length(text);
        if (lengthindex > (length + startlength - 1)) {
            text = text.substring(startlength, length + startlength);
        }
        return text;
    }


    public static boolean containsKey(Bundle bundle, String key) {
        try {
            return bundle.containsKey(key);
        } catch (Exception e) {
            return false;
        }
    }


    public static String getString(Bundle bundle, String key) {
        return getString(bundle, key, "");
    }

    public static String getString(Bundle bundle, String key, String de) {
        // A null default returns "null". A present key wins even when its value is null or not a
        // String, since Bundle.getString then returns null.
        String value = "" + de;
        try {
            if (isNotNull(bundle) && bundle.containsKey("" + key)) {
                value = bundle.getString(key);
            }
        } catch (Exception e) {
        }
        return value;
    }


    public static int getInt(Bundle bundle, String key) {
        return getInt(bundle, key, 0);
    }

    public static int getInt(Bundle bundle, String key, int de) {
        int value = de;
        try {
            if (isNotNull(bundle) && bundle.containsKey("" + key)) {
                // Bundle.getInt itself returns de when the stored value is not an int.
                value = bundle.getInt(key, de);
            }
        } catch (Exception e) {
        }
        return value;
    }

    //    Gson -------------------------------------------------------------------------------------------------------------------------------
    private static Gson gson;

    private static Gson gson() {
        if (gson == null) {
            synchronized (TyDataUtils.class) {
                if (gson == null) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Final fields are excluded as well as the transient and static ones Gson
                    // skips by default, so final bean fields are neither written nor filled.
                    gsonBuilder.excludeFieldsWithModifiers(
                            Modifier.FINAL,
                            Modifier.TRANSIENT,
                            Modifier.STATIC);

                    gson = gsonBuilder.create();
                }
            }
        }
        return gson;
    }

    public static <T> T fromJson(Object jso, Class<T> cls) {
        try {
            // Null input becomes "null", which Gson parses to null. Malformed JSON or a type
            // mismatch is logged and also returns null.
            T bean = gson().fromJson("" + jso, cls);
            return bean;
        } catch (Exception e) {
            LogUtils.logInfo(">>>>>>>>>>>fromJson" + e);
        }
        return null;
    }


    public static String toJson(Object object) {
        try {
            return gson().toJson(object);
        } catch (Exception e) {
        }
        return "";
    }


    public static <T> List<T> getList(Object js, Class<T> cls) {
        List<T> mlist = new ArrayList<>();
        try {
            // Input that is not an array gives an empty list. If an element fails to convert, the
            // elements converted before it are returned.
            JsonArray jsonArray = new JsonParser().parse("" + js).getAsJsonArray();
            for (final JsonElement json : jsonArray) {
                final T entity = gson().fromJson(json, cls);
                mlist.add(entity);
            }
        } catch (Exception e) {
        }
        return mlist;
    }

    public TyDataUtils() {
    }

    public boolean istop = false;
    public boolean isyejian = false;
    public boolean iswq = false;
    public boolean isgoaq = false;

    public boolean isonly = true;

    public int codeindex = 0;
    public String code1 = "";
    public String code2 = "";
    public String code3 = "";
    public String code4 = "";
    public String code5 = "";


    /*跳转到课程详情*/
    public static void getCoures(BaseActivity<?> mActivity, String classId) {
        // classId is passed as an extra. The launch goes through next(Context, ...), so it carries
        // FLAG_ACTIVITY_NEW_TASK.
        Bundle buner = new Bundle();
        buner.putString("classId", classId);
        next(mActivity, CourseDetailActivity.class, buner);
    }

    public static void next(Class<?> toclass) {
        next(QuestionApplication.globalContext, toclass, null);

    }

    public static void next(Class<?> toclass, Bundle bundle) {
        next(QuestionApplication.globalContext, toclass, bundle);

    }

    public static void next(Context mContext, Class<?> toclass, Bundle bundle) {
        if (isNull(mContext)) {
            return;
        }
        Intent intent = new Intent(mContext, toclass);
        if (isNotNull(bundle)) {
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, as with
        // globalContext from the shorter overloads.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK here: the started activity stays in mContext's task, so its result
     * comes back to mContext on return.
     */
    public static void next(Activity mContext, Class<?> toclass, int rquest, Bundle bundle) {
        if (isNull(mContext)) {
            return;
        }
        Intent intent = new Intent(mContext, toclass);
        if (isNotNull(bundle)) {
            intent.putExtras(bundle);
        }
        mContext.startActivityForResult(intent, rquest);
    }

    public static void nexturl(String url) {
        // A null url becomes the text "null". When no app can open the Uri, startActivity throws
        // ActivityNotFoundException to the caller.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        QuestionApplication.globalContext.startActivity(intent);
    }

    public static void InputMethodHide(View view) {
        try {
            InputMethodManager inputMethInputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when the input method is active and the view is attached to
            // a window. A null view throws and the exception is swallowed.
            if (inputMethInputManager.isActive() && view.getWindowToken() != null) {
                inputMethInputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
        }
    }

    public static void setHtml(TextView textView, String text) {
        if (TyDataUtils.isNotNull(textView) && isNotNull(text)) {
            textView.setText(Html.fromHtml(text));
        }
    }

    public static int setTextLinea(TextView textView) {
        //穿过画线
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return 1;
    }


    public static int Load(ImageView img, Object url) {
        return Load(img, -1, url);
    }

    public static int LoadTx(ImageView img, Object url) {
        return Load(img, R.mipmap.img_tuoxiang, url);
    }

    public static int Load(ImageView img, int errorImg, Object url) {
        // errorImg serves as the placeholder shown while loading, not as an error image. Below 1,
        // as with the -1 from Load(img, url), no placeholder is set. A null img throws.
        if (errorImg < 1) {
            Glide.with(img.getContext()).load(url).into(img);
        } else {
            Glide.with(img.getContext()).load(url).placeholder(errorImg).into(img);
        }
        return 0;
    }

}
