/*
 * Hosts the app's main screen: a tab bar over a non-swipeable pager of a home fragment, an
 * optional course fragment and a "my" fragment, plus one current subject (KeMuBean) that is pushed
 * to those fragments. On startup initData builds the pager, then the tabs, then logs in as a
 * visitor or refreshes the stored user. It then installs the subject chooser, checks for a newer
 * question bank, and loads the default subject from the local SQLite database. Subject choices
 * arrive from database queries, the chooser popup or ChooseKeMuActivity results, and are stored in
 * currentSecondKeMu and secondKeMuList before setKeMuChanged forwards them to each fragment
 * listener. A question-bank update downloads a zip on a worker thread, reports through a Handler,
 * unzips into the app's databases directory and relaunches the app.
 */
package com.miviro.wchu.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.miviro.wchu.QuestionApplication;
import com.miviro.wchu.R;
import com.miviro.wchu.database.question.DatabaseUtils;
import com.miviro.wchu.database.question.room.dao.AppDataBaseDao;
import com.miviro.wchu.database.question.room.dao.KeMuDataBaseDao;
import com.miviro.wchu.databinding.ActivityMainBinding;
import com.miviro.wchu.entity.KeMuBean;
import com.miviro.wchu.network.CommonNetworkRequestUtils;
import com.miviro.wchu.network.NetworkRequestUtils;
import com.miviro.wchu.network.api.APIService;
import com.miviro.wchu.network.base.BaseObserver;
import com.miviro.wchu.network.entity.CommonBean;
import com.miviro.wchu.network.entity.UserBean;
import com.miviro.wchu.network.entity.base.BaseBean;
import com.miviro.wchu.network.exception.HandleHttpException;
import com.miviro.wchu.utils.AESUtils;
import com.miviro.wchu.utils.AndroidUtils;
import com.miviro.wchu.utils.ChannelUtils;
import com.miviro.wchu.utils.ConstantUtils;
import com.miviro.wchu.utils.DownloadUtils;
import com.miviro.wchu.utils.LogUtils;
import com.miviro.wchu.utils.PreferenceUtils;
import com.miviro.wchu.utils.ResourceUtils;
import com.miviro.wchu.utils.ToastUtilsKt;
import com.miviro.wchu.utils.TyDataUtils;
import com.miviro.wchu.utils.ZipUtils;
import com.miviro.wchu.view.adapter.HomeTabPagerAdapter;
import com.miviro.wchu.view.base.BaseActivity;
import com.miviro.wchu.view.fragment.TabHomePageFragment;
import com.miviro.wchu.view.fragment.TabMyFragment;
import com.miviro.wchu.view.fragment.TabStudyFragment;
import com.miviro.wchu.view.helper.ACommonConfirmMode;
import com.miviro.wchu.view.helper.ChooseKeMuHelper;
import com.miviro.wchu.widget.dialog.Sure1Dialog;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The generic argument is the view binding type returned by setLayoutViewBinding; the inherited
 * binding field used below holds its views (vpMain, tlMainTab).
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Kept for initTab, which inflates each tab's custom view with it, so it must already be set
     * by setLayoutViewBinding when initTab runs.
     */
    private LayoutInflater layoutInflater;
    /**
     * Assigned at the start of initDefaultKeMu and may be null if DatabaseUtils returns none; the
     * question-bank check's success callback also reads it to get the local version.
     */
    private SQLiteDatabase database;
    /**
     * Held as its concrete type so setTitleBarStyle can be called on it after the single-subject
     * flag changes.
     */
    TabHomePageFragment tabHomePageFragment;

    /**
     * Titles and the two icon lists below are parallel lists indexed by tab position and must stay
     * the same length and order as the fragment list built in initViewPager.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Integer> tabUnselectedIcons = new ArrayList<>();
    private ArrayList<Integer> tabSelectedIcons = new ArrayList<>();
    /**
     * The three listeners are the tab fragments themselves; the study one stays null when
     * ConstantUtils.isshowcourse is false.
     */
    private IKeMuChangedListener tabHomePageChangeLister;
    private IKeMuChangedListener tabStudyChangeLister;
    private IKeMuChangedListener tabMyChangeLister;
    private ChooseKeMuHelper keMuHelper;
    /**
     * Second-level subjects offered in the popup; final so the list returned by getSecondKeMuList
     * is the same instance that is later cleared and refilled.
     */
    private final ArrayList<KeMuBean> secondKeMuList = new ArrayList<>();
    /**
     * Subject currently announced to the fragments; null until a database query or chooser result
     * sets it.
     */
    private KeMuBean currentSecondKeMu;

    /**
     * First-level category code used for the second-level query and passed to ChooseKeMuActivity;
     * comes from preferences, else the first database row, and is replaced and persisted by the
     * switch result.
     */
    public String defaultFirstKeMuTypeCode;

    /**
     * True when fewer than two first-level categories exist; it is only written and logged.
     */
    private boolean isonlykm=true;
    /**
     * True when there is no second-level list to choose from; showKeMuPopup returns early while it
     * is set, and its value is mirrored into TyDataUtils.
     */
    public boolean isonly=true;

    @Override
    protected void onResume() {
        super.onResume();
        // When a positive codeindex is left over, it is reset to 0 and the five code strings are
        // emptied each time this screen returns to the foreground.
        if(TyDataUtils.getinit().codeindex>0){
            TyDataUtils.getinit().codeindex=0;
            TyDataUtils.getinit().code1="";
            TyDataUtils.getinit().code2="";
            TyDataUtils.getinit().code3="";
            TyDataUtils.getinit().code4="";
            TyDataUtils.getinit().code5="";
        }
        // istop is false while this activity is resumed and set back to true in onPause.
        TyDataUtils.getinit().istop=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        TyDataUtils.getinit().istop=true;
    }

    @Override
    public ActivityMainBinding setLayoutViewBinding() {
        // Stored in the field because initTab needs the same inflater later.
        layoutInflater = LayoutInflater.from(this);
        return ActivityMainBinding.inflate(layoutInflater);
    }

    @Override
    public void initData() {
        // initViewPager must run before initTab, because it fills tabTitles; with the order
        // swapped, no tabs would be added. It also creates the fragment listeners that the
        // asynchronous subject load in initDefaultKeMu later notifies.
        initViewPager();
        initTab();
        handleLogin();
        initKeMuHelper();
        checkUpdateQuestionBank();
        initDefaultKeMu();
    }

    /**
     * Refreshes VIP status for a stored user; on success both VIP fields are overwritten from the
     * response, and on any failure every stored login field is cleared and the login flag set to
     * false.
     */
    private void loadUserInfo() {
        NetworkRequestUtils.getInstance().getService(APIService.class).findById()
                .compose(NetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<BaseBean<UserBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserBean> data) {
                        PreferenceUtils.getInstance().setVip(data.getData().isVip());
                        PreferenceUtils.getInstance().setVipDueDateStr(data.getData().getVipDueDateStr());
                    }

                    @Override
                    public void onFail(HandleHttpException.ResponseException e) {
                        LogUtils.logInfo("*********clear**************");
                        PreferenceUtils.getInstance().setLoginUserId("");
                        PreferenceUtils.getInstance().setLoginToken("");
                        PreferenceUtils.getInstance().setVip(false);
                        PreferenceUtils.getInstance().setVipDueDateStr("");
                        PreferenceUtils.getInstance().setLogin(false);
                        PreferenceUtils.getInstance().setUserName("");
                    }
                }));
    }

    /**
     * Both flags are reset to true before the query, so the popup stays disabled until a
     * second-level query finds rows.
     */
    private void initDefaultKeMu() {
        this.database = DatabaseUtils.getInstance().getDatabase(this);
        isonlykm=true;
        isonly=true;
        if (this.database != null) {
            // The query runs synchronously on the calling thread while building Observable.just's
            // argument; only delivery of the result goes through the schedulers transform.
            Observable.just(KeMuDataBaseDao.getInstance().queryKeMuFirstCategory(this.database))
                    .compose(CommonNetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<List<KeMuBean>>() {
                        @Override
                        public void onSuccess(List<KeMuBean> data) {
                            LogUtils.logInfo(">>>>>>>ccc " + data.size());
                            // An empty list leaves defaultFirstKeMuTypeCode and currentSecondKeMu
                            // unchanged, so no subject is announced.
                            if (data != null && data.size() > 0) {
                                // 优先选择首页默认科目
                                if(!TextUtils.isEmpty(PreferenceUtils.getInstance().getDefaultFirstTypeCode())){
                                    // A stored first-level code wins; for example, stored code "B"
                                    // with rows [A, B] selects "B", while an empty stored code
                                    // selects "A" from the first row.
                                    defaultFirstKeMuTypeCode = PreferenceUtils.getInstance().getDefaultFirstTypeCode();
                                }
                                else{
                                    defaultFirstKeMuTypeCode = data.get(0).getTypeCode();
                                }
                                LogUtils.logInfo(">>>>>>>DDD " + defaultFirstKeMuTypeCode);
                                // For example one row gives 1 < 2, so isonlykm is true; three rows
                                // give false.
                                isonlykm = data.size() < 2;
                                if (data.size() > 0) {
                                    // currentSecondKeMu starts as the first first-level row
                                    // whichever code was picked above; the second-level query may
                                    // replace it.
                                    currentSecondKeMu = data.get(0);
                                }
                                // When either iszd or isdx is set, the second-level query decides
                                // single or multi mode; otherwise the first row is announced at
                                // once in single mode.
                                if (ConstantUtils.iszd) {
                                    getSecondCategoryKeMu();
                                } else {
                                    if(ConstantUtils.isdx){
                                        getSecondCategoryKeMu();
                                    }
                                    else{
                                        isonly = true;
                                        TyDataUtils.getinit().isonly=isonly;
                                        if (tabHomePageFragment != null) {
                                            tabHomePageFragment.setTitleBarStyle();
                                        }
                                        setKeMuChanged(currentSecondKeMu);
                                        // The announced code is also cached in preferences, on
                                        // this path and on both branches of getSecondCategoryKeMu.
                                        PreferenceUtils.getInstance().setCacheKeMuCode(currentSecondKeMu.getTypeCode());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(HandleHttpException.ResponseException e) {
                        }
                    }));
        }
    }

    /**
     * Does nothing when defaultFirstKeMuTypeCode is empty, leaving isonly true from
     * initDefaultKeMu and no subject announced.
     */
    private void getSecondCategoryKeMu() {
        if (!TextUtils.isEmpty(defaultFirstKeMuTypeCode)) {
            Observable.just(KeMuDataBaseDao.getInstance().queryKeMuSecondCategory(this.database, defaultFirstKeMuTypeCode))
                    .compose(CommonNetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<List<KeMuBean>>() {
                        @Override
                        public void onSuccess(List<KeMuBean> data) {
                            LogUtils.logInfo(">>>>>>>ddd " + data.size() + "isonlykm "+isonlykm);
                            // At least one second-level row switches to multi mode; for example,
                            // zero rows keep isonly true and the first-level row is announced
                            // instead.
                            if (data != null && data.size() >= 1) {
                                isonly = false;
                            } else {
                                isonly = true;
                            }
                            // The shared flag and the home title bar are updated before any
                            // subject is announced, so the fragment sees the mode first.
                            TyDataUtils.getinit().isonly=isonly;
                            if (tabHomePageFragment != null) {
                                tabHomePageFragment.setTitleBarStyle();
                            }
                            if(isonly){
                                setKeMuChanged(currentSecondKeMu);
                                PreferenceUtils.getInstance().setCacheKeMuCode(currentSecondKeMu.getTypeCode());
                            }
                            else{
                                LogUtils.logInfo(">>>>>isonly" + isonly);
                                if (data != null && data.size() > 0) {
                                    // The popup list is reset to just the first second-level row;
                                    // a stored default subject is added to it only later, in
                                    // showKeMuPopup.
                                    secondKeMuList.clear();
                                    secondKeMuList.add(data.get(0));
                                    // A stored default second-level code takes priority and is
                                    // announced as a new bean built from the stored code and name,
                                    // even when it is not among the returned rows.
                                    if(!TextUtils.isEmpty(PreferenceUtils.getInstance().getDefaultTypeCode())){
                                        KeMuBean keMuBean = new KeMuBean();
                                        keMuBean.setTypeCode(PreferenceUtils.getInstance().getDefaultTypeCode());
                                        keMuBean.setTypeDesc(PreferenceUtils.getInstance().getDefaultTypeName());
                                        currentSecondKeMu = keMuBean;
                                        setKeMuChanged(keMuBean);
                                        PreferenceUtils.getInstance().setCacheKeMuCode(currentSecondKeMu.getTypeCode());
                                    }
                                    else{
                                        currentSecondKeMu = data.get(0);
                                        setKeMuChanged(data.get(0));
                                        PreferenceUtils.getInstance().setCacheKeMuCode(currentSecondKeMu.getTypeCode());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(HandleHttpException.ResponseException e) {
                        }
                    }));
        }
    }

    /**
     * Maps the chooser popup's three actions onto this activity's state and the two result
     * launchers declared below.
     */
    private void initKeMuHelper() {
        this.keMuHelper = new ChooseKeMuHelper(this) {
            @Override
            public void switchFirstKeMu() {
                // No extras are sent; the result is handled by startSwitchKeMuActivity, which may
                // change the first-level code.
                Intent toHomePageIntent = new Intent(MainActivity.this, ChooseKeMuActivity.class);
                startSwitchKeMuActivity.launch(toHomePageIntent);
            }

            @Override
            public void selectedMoreSecondKeMu() {
                Intent toHomePageIntent = new Intent(MainActivity.this, ChooseKeMuActivity.class);
                // Sends the current first-level code and the popup list; the list goes as a
                // Serializable extra and comes back the same way in startChooseKeMuActivity.
                toHomePageIntent.putExtra("firstTypeCode",defaultFirstKeMuTypeCode);
                toHomePageIntent.putExtra("selectedKeMuList",secondKeMuList);
                startChooseKeMuActivity.launch(toHomePageIntent);
            }

            @Override
            public void switchSecondKeMuSelected(int selectedIndex) {
                // selectedIndex must be within secondKeMuList's bounds; the chosen entry becomes
                // current and is announced.
                currentSecondKeMu = secondKeMuList.get(selectedIndex);
                KeMuBean currentClickBean = secondKeMuList.get(selectedIndex);
                setKeMuChanged(currentClickBean);
            }
        };
    }

    // 科目切换
    private void setKeMuChanged(KeMuBean changedKeMuItemBean) {
        // Each listener is notified only when its fragment already has a view, so a fragment
        // without a view misses this change; the casts rely on the fields holding those fragment
        // types.
        if (tabHomePageChangeLister != null && ((TabHomePageFragment) tabHomePageChangeLister).getView() != null) {
            tabHomePageChangeLister.onSecondKeMuChanged(changedKeMuItemBean);
        }
        // The study listener is only consulted when the course tab exists, matching initViewPager.
        if(ConstantUtils.isshowcourse){
            if (tabStudyChangeLister != null && ((TabStudyFragment) tabStudyChangeLister).getView() != null) {
                tabStudyChangeLister.onSecondKeMuChanged(changedKeMuItemBean);
            }
        }
        if (tabMyChangeLister != null && ((TabMyFragment) tabMyChangeLister).getView() != null) {
            tabMyChangeLister.onSecondKeMuChanged(changedKeMuItemBean);
        }
    }

    // 显示科目弹窗
    public void showKeMuPopup(View view) {
        // In single-subject mode the popup is never shown.
        if(this.isonly){
            return;
        }
        // 添加首页默认科目
        if(!TextUtils.isEmpty(PreferenceUtils.getInstance().getDefaultTypeCode())){
            KeMuBean keMuBean = new KeMuBean();
            keMuBean.setTypeCode(PreferenceUtils.getInstance().getDefaultTypeCode());
            keMuBean.setTypeDesc(PreferenceUtils.getInstance().getDefaultTypeName());
            boolean isadd=false;
            Iterator iterator = this.secondKeMuList.iterator();
            while (iterator.hasNext()){
                KeMuBean temp = (KeMuBean) iterator.next();
                if(temp.getTypeCode().equals(keMuBean.getTypeCode())){
                    isadd=true;
                }
            }
            if(!isadd){
                this.secondKeMuList.add(keMuBean);
            }
        }
        // isonly is always false here because of the early return above.
        keMuHelper.showKeMuPopup(view, secondKeMuList,isonly);
    }

    // 选择更多二级科目
    private ActivityResultLauncher<Intent> startChooseKeMuActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    ArrayList<KeMuBean> keMuList = (ArrayList<KeMuBean>) data.getSerializableExtra("selectedKeMuList");
                    LogUtils.logInfo(">>>>>>>AA "+TyDataUtils.Length(keMuList));
                    // A missing or empty returned list leaves the popup list and the current
                    // subject unchanged.
                    if (keMuList != null && keMuList.size() > 0) {
                        secondKeMuList.clear();
                        secondKeMuList.addAll(keMuList);
                        // The popup's selected index is reset because the list it pointed into has
                        // just been replaced.
                        keMuHelper.resetPopupSelectedIndex();
                        // As on the startup path, a stored default subject takes priority over the
                        // first returned entry.
                        if(!TextUtils.isEmpty(PreferenceUtils.getInstance().getDefaultTypeCode())){
                            KeMuBean keMuBean = new KeMuBean();
                            keMuBean.setTypeCode(PreferenceUtils.getInstance().getDefaultTypeCode());
                            keMuBean.setTypeDesc(PreferenceUtils.getInstance().getDefaultTypeName());
                            currentSecondKeMu = keMuBean;
                            setKeMuChanged(keMuBean);
                        }
                        else {
                            currentSecondKeMu = keMuList.get(0);
                            setKeMuChanged(keMuList.get(0));
                        }
                    }
                }
            }
        }
    });
    /**
     * Handles ChooseKeMuActivity launched without extras; here the first-level code itself can
     * change.
     */
    private ActivityResultLauncher<Intent> startSwitchKeMuActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                ArrayList<KeMuBean> keMuList = (ArrayList<KeMuBean>) data.getSerializableExtra("selectedKeMuList");
                String mDefaultFirstKeMuTypeCode = data.getStringExtra("firstTypeCode");
                // A missing code becomes the empty string; it is persisted even when the returned
                // list is empty, and an empty code makes the next getSecondCategoryKeMu call do
                // nothing.
                defaultFirstKeMuTypeCode  = mDefaultFirstKeMuTypeCode == null ? "" : mDefaultFirstKeMuTypeCode;
                PreferenceUtils.getInstance().setDefaultFirstTypeCode(defaultFirstKeMuTypeCode);
                LogUtils.logInfo(">>>>>>>BB "+TyDataUtils.Length(keMuList)+"defaultFirstKeMuTypeCode"+defaultFirstKeMuTypeCode);
                // Only a non-empty list replaces the popup list and announces a subject, as in the
                // other launcher.
                if (keMuList != null && keMuList.size() > 0) {
                    secondKeMuList.clear();
                    secondKeMuList.addAll(keMuList);
                    keMuHelper.resetPopupSelectedIndex();
                    if(!TextUtils.isEmpty(PreferenceUtils.getInstance().getDefaultTypeCode())){
                        KeMuBean keMuBean = new KeMuBean();
                        keMuBean.setTypeCode(PreferenceUtils.getInstance().getDefaultTypeCode());
                        keMuBean.setTypeDesc(PreferenceUtils.getInstance().getDefaultTypeName());
                        currentSecondKeMu = keMuBean;
                        setKeMuChanged(keMuBean);
                    }
                    else{
                        currentSecondKeMu = keMuList.get(0);
                        setKeMuChanged(keMuList.get(0));
                    }
                }
            }
        }
    });

    /**
     * Read by other screens to learn the subject last set by this activity; may be null before any
     * load.
     */
    public KeMuBean getCurrentSecondKeMu() {
        return currentSecondKeMu;
    }

    /**
     * Returns the live list rather than a copy, so callers see later clears and refills.
     */
    public List<KeMuBean> getSecondKeMuList() {
        return secondKeMuList;
    }

    /**
     * An empty stored user id triggers a visitor login; otherwise the stored user's profile is
     * refreshed.
     */
    private void handleLogin() {
        if(TextUtils.isEmpty(PreferenceUtils.getInstance().getUserId())){
            doVisitorLogin();
        }
        else{
            loadUserInfo();
        }
    }

    // 游客登录加密
    private void doVisitorLogin() {
        // Builds the request fields, serializes them with Gson, encrypts the JSON with AESUtils
        // and sends it as the single "datas" form value.
        String uuid = AndroidUtils.getUUID();
        LogUtils.logInfo("uuid = " + uuid);

        Map<String, String> params = new HashMap<>();
        params.put("udid", uuid);
        params.put("appCode", "wchu");
        params.put("versionNo", "wchu_v1.0.0");
        params.put("channelNo", ChannelUtils.getChannel(this));
        params.put("plfTag","ard");
        String dataJson = AESUtils.encrypt(new Gson().toJson(params));
        Map<String, String> paramsJsonMap = new HashMap<>();
        paramsJsonMap.put("datas", dataJson);
        NetworkRequestUtils.getInstance().getService(APIService.class).loginByVisitorEpt(paramsJsonMap)
                .compose(NetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<BaseBean<UserBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserBean> data) {
                        // A response without user data changes nothing; a failure is ignored, so
                        // the app continues without a stored token.
                        UserBean userBean = data.getData();
                        if (userBean != null) {
                            // The same id is stored as both login user id and visitor user id,
                            // alongside the token.
                            PreferenceUtils.getInstance().setLoginUserId(userBean.getId());
                            PreferenceUtils.getInstance().setVisitorUserId(userBean.getId());
                            PreferenceUtils.getInstance().setVisitorLogin(true);
                            PreferenceUtils.getInstance().setLoginToken(userBean.getToken());
                        }
                    }

                    @Override
                    public void onFail(HandleHttpException.ResponseException e) {
                    }
                }));
    }

    // 游客登录
    private void doVisitorLogin_old() {
        // Sends the same fields as doVisitorLogin, minus plfTag, as plain parameters to
        // loginByVisitor, and on success stores the visitor id and token but not the login user
        // id.
        String uuid = AndroidUtils.getUUID();
        LogUtils.logInfo("uuid = " + uuid);

        Map<String, String> params = new HashMap<>();
        params.put("udid", uuid);
        params.put("appCode", "wchu");
        params.put("versionNo", "wchu_v1.0.0");
        params.put("channelNo", ChannelUtils.getChannel(this));
        NetworkRequestUtils.getInstance().getService(APIService.class).loginByVisitor(params)
                .compose(NetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<BaseBean<UserBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserBean> data) {
                        UserBean userBean = data.getData();
                        if (userBean != null) {
                            PreferenceUtils.getInstance().setVisitorUserId(userBean.getId());
                            PreferenceUtils.getInstance().setVisitorLogin(true);
                            PreferenceUtils.getInstance().setLoginToken(userBean.getToken());
                        }
                    }

                    @Override
                    public void onFail(HandleHttpException.ResponseException e) {
                    }
                }));
    }

    /**
     * Tabs and fragments are added under the same isshowcourse conditions and in the same order,
     * so position i means the same page in both; for example, without the course tab there are two
     * positions and position 1 is "my".
     */
    private void initViewPager() {
        tabTitles.add("首页");
        tabUnselectedIcons.add(R.mipmap.tab_main_home_default);
        tabSelectedIcons.add(R.mipmap.tab_main_home_selected);

        if(ConstantUtils.isshowcourse){
            tabTitles.add("课程");
            tabUnselectedIcons.add(R.mipmap.tab_main_study_default);
            tabSelectedIcons.add(R.mipmap.tab_main_study_selected);
        }

        tabTitles.add("我的");
        tabUnselectedIcons.add(R.mipmap.tab_main_my_default);
        tabSelectedIcons.add(R.mipmap.tab_main_my_selected);

        // A raw list is used because it mixes the home fragment with listeners typed only as
        // IKeMuChangedListener.
        List fragmentList = new ArrayList<>();

        tabHomePageFragment = new TabHomePageFragment();
        tabHomePageChangeLister = tabHomePageFragment;
        fragmentList.add(tabHomePageFragment);
        if(ConstantUtils.isshowcourse){
            tabStudyChangeLister = new TabStudyFragment();
            fragmentList.add(tabStudyChangeLister);
        }
        tabMyChangeLister = new TabMyFragment();
        fragmentList.add(tabMyChangeLister);

        HomeTabPagerAdapter homeTabPagerAdapter = new HomeTabPagerAdapter(this, fragmentList);
        binding.vpMain.setAdapter(homeTabPagerAdapter);
        // Swiping is disabled, so only tab taps change the page.
        binding.vpMain.setUserInputEnabled(false);
        // With at most three pages, a limit of 3 lets every page be created alongside the current
        // one, which helps setKeMuChanged find their views.
        binding.vpMain.setOffscreenPageLimit(3);
    }

    private void initTab() {
        // Clearing first means a repeated call does not duplicate tabs.
        binding.tlMainTab.removeAllTabs();
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab newTab = binding.tlMainTab.newTab();
            View tabView = layoutInflater.inflate(R.layout.layout_tab_main_custom_view, newTab.view, false);
            ImageView ivTab = tabView.findViewById(R.id.iv_tabMainCustomView);
            TextView tvTab = tabView.findViewById(R.id.tv_tabMainCustomView);
            tvTab.setText(tabTitles.get(i));
            // The first tab is styled as selected by hand because the selection listener is
            // attached only after the tabs are added, so the initial selection does not reach it.
            if (i == 0) {
                ivTab.setImageResource(tabSelectedIcons.get(i));
                tvTab.setTextColor(ResourceUtils.getColor(R.color.color_FE3E4F));
            } else {
                ivTab.setImageResource(tabUnselectedIcons.get(i));
            }
            newTab.setCustomView(tabView);
            binding.tlMainTab.addTab(newTab);
        }
        // Selection swaps in the selected icon and highlight color and jumps the pager to the same
        // position; unselection restores the default icon and grey color.
        binding.tlMainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    int position = tab.getPosition();
                    ImageView ivTab = tabView.findViewById(R.id.iv_tabMainCustomView);
                    ivTab.setImageResource(tabSelectedIcons.get(position));
                    TextView tvTab = tabView.findViewById(R.id.tv_tabMainCustomView);
                    tvTab.setTextColor(ResourceUtils.getColor(R.color.color_FE3E4F));
                    tvTab.setText(tabTitles.get(position));
                    // false switches pages without a scroll animation.
                    binding.vpMain.setCurrentItem(position,false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    int position = tab.getPosition();
                    ImageView ivTab = tabView.findViewById(R.id.iv_tabMainCustomView);
                    ivTab.setImageResource(tabUnselectedIcons.get(position));
                    TextView tvTab = tabView.findViewById(R.id.tv_tabMainCustomView);
                    tvTab.setTextColor(ResourceUtils.getColor(R.color.color_8D8C8F));
                    tvTab.setText(tabTitles.get(position));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Asks for the shared data of the wchu app at this client version and offers an update when
     * the server's update time is non-empty, differs from the local version's, and a download
     * address is present.
     */
    private void checkUpdateQuestionBank() {
        CommonNetworkRequestUtils.getInstance().getService(APIService.class)
                .getCommonData("wchu",CommonNetworkRequestUtils.getInstance().getNetworkRequestInfo().getVersion())
                .compose(CommonNetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<BaseBean<CommonBean>>() {
                    @Override
                    public void onSuccess(BaseBean<CommonBean> data) {
                        CommonBean commonBean = data.getData();
                        // For example, server time "T2" against local "T1" shows the dialog, while
                        // equal times or an empty address do not.
                        String currentTime = AppDataBaseDao.getInstance().getLocationAppVersion(database).getUpdateTime();
                        if (commonBean.getUpdateTime().length() > 0
                                && !commonBean.getUpdateTime().equals(currentTime)
                                && commonBean.getDbAddress().length() > 0) {
                            showUpdateQuestionBankDialog(commonBean);
                        }
                    }

                    @Override
                    public void onFail(HandleHttpException.ResponseException e) {
                    }
                }));
    }

    private void showUpdateQuestionBankDialog(CommonBean data) {
        // The dialog's buttons map to onCancel, which only dismisses it, and onConfirm, which
        // starts the download before dismissing it.
        Sure1Dialog sure1Dialog = Sure1Dialog.create(this, "提示", "有新的资源包需要下载更新，请保持网络畅通点击下载", "下载", 2);
        sure1Dialog.setListener(new ACommonConfirmMode() {
            @Override
            public void onCancel() {
                super.onCancel();
                sure1Dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                super.onConfirm();
                showDownload(data);
                sure1Dialog.dismiss();
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog, downloads the bank zip on a worker thread and
     * processes the Handler messages sent back to finish the update.
     */
    public void showDownload(CommonBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_download_msg, null);
        TextView tvUpdateDete = view.findViewById(R.id.tvUpdateDete);
        TextView tvUpdateMsg = view.findViewById(R.id.tvUpdateMsg);
        tvUpdateDete.setText("题库更新日期："+data.getUpdateTime());
        tvUpdateMsg.setText(data.getUpdateContent());
        ProgressBar pbDownload = view.findViewById(R.id.pbDownload);
        TextView tvDownloadNum = view.findViewById(R.id.tvDownloadNum);
        AlertDialog downloadDialog = builder.setView(view).setCancelable(false).show();

        // Files go into the databases folder beside the app's files directory, where the zip is
        // also unpacked.
        String downloadDirPath = QuestionApplication.globalContext.getFilesDir().getParentFile().getPath() + "/databases/";
        // The no-argument Handler binds to the calling thread's Looper, here the main thread, so
        // its views can be updated directly; what = 1 is progress, 2 is download finished, 3 is
        // restart.
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1:
                        // msg.obj must print as an integer percentage; for example "42" sets the
                        // bar to 42 and the label to "已下载42%".
                        int downloadNum = Integer.parseInt(msg.obj.toString());
                        pbDownload.setProgress(downloadNum);
                        tvDownloadNum.setText("已下载"+downloadNum+"%");
                        break;
                    case 2:
                        tvDownloadNum.setText("下载完成，执行解压");
                        // 解压
                        String UnzipPath =downloadDirPath+"wchu"+".zip";
                        try{
                            // The Handler itself is passed to ZipUtils, which can then post the
                            // what = 3 message that triggers restart; an unzip exception is only
                            // printed and the dialog stays open.
                            ZipUtils.UnZipFolder(UnzipPath, downloadDirPath,this);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        restart();
                        break;
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Network and file work stay off the main thread; only an IOException is
                    // caught, in which case the dialog is dismissed and a toast shown back on the
                    // UI thread.
                    new DownloadUtils().download(data.getDbAddress(), downloadDirPath, "wchu.zip",handler);
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        downloadDialog.dismiss();
                        ToastUtilsKt.toast("题库下载失败，请检查网络");
                    });
                }
            }
        }).start();
    }
    /**
     * Relaunches the app's launch activity with CLEAR_TOP and empties the stored default
     * second-level code, so the next subject load falls back to the first second-level row.
     */
    public void restart(){
        Intent intent = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        PreferenceUtils.getInstance().setDefaultTypeCode("");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen instead of finishing this activity, and returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;

        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Implemented by the tab fragments to receive each newly selected subject from setKeMuChanged.
     */
    public interface IKeMuChangedListener {
        void onSecondKeMuChanged(KeMuBean changedKeMuItemBean);
    }

}
