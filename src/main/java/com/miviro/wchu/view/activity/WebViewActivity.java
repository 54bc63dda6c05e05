package com.miviro.wchu.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miviro.wchu.R;
import com.miviro.wchu.databinding.ActivityWebViewBinding;
import com.miviro.wchu.utils.PreferenceUtils;
import com.miviro.wchu.view.base.BaseActivity;

/**
 * 描述：专门用于 加载 H5 界面的 Webview
 */
public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> {
    public static final String KEY_WEB_VIEW_TITLE = "webViewTitle";
    public static final String KEY_WEB_VIEW_URL = "webViewUrl";
    private WebView webView;

    @Override
    public ActivityWebViewBinding setLayoutViewBinding() {
        return ActivityWebViewBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra(KEY_WEB_VIEW_URL);
        String title = "";
        // Throws if the intent has no URL extra; only the privacy policy's URL (containing "ysxy")
        // gets a title, and all others get an empty one.
        if (url.contains("ysxy")){
            title= "隐私政策";
        }


        // 创建一个 AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 自定义 AlertDialog 的布局
        View customView = getLayoutInflater().inflate(R.layout.activity_web_view, null);
        // The WebView shown lives in a separately inflated copy of the layout, not the activity's
        // binding.
        webView = customView.findViewById(R.id.webView);

        // 设置 WebView
        webView.setWebViewClient(new WebViewClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening an
        // external browser.
        webView.loadUrl(url);

        // 设置自定义布局
        builder.setView(customView);

        // 设置弹窗标题
        builder.setTitle(title);

        // 设置确定按钮及其监听器
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 用户点击确定按钮的处理代码
                PreferenceUtils.getInstance().setFirstLogin(false);
                // Only agreeing clears the first-login flag; either button closes the screen, and
                // back is blocked by setCancelable(false).
                finish();

            }
        });

        // 设置取消按钮及其监听器
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 用户点击取消按钮的处理代码

                finish();
            }
        });

        // 设置弹窗不可取消
        builder.setCancelable(false);

        // 创建并显示 AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    public void onBack() {
        super.onBack();
        // Destroys the WebView loaded inside the dialog.
        webView.destroy();
        finish();

    }
}
