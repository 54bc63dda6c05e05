/*
 * The activity receives the WeChat pay SDK callback. It creates an IWXAPI for an app ID and hands
 * its launching intent to the SDK, which then calls onResp with the payment result. On success it
 * refreshes the user's VIP status from the server into preferences and forwards a "WxPay" event.
 * Every result code ends by finishing the activity.
 */
package com.miviro.wchu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.miviro.wchu.network.NetworkRequestUtils;
import com.miviro.wchu.network.api.APIService;
import com.miviro.wchu.network.base.BaseObserver;
import com.miviro.wchu.network.entity.UserBean;
import com.miviro.wchu.network.entity.base.BaseBean;
import com.miviro.wchu.network.exception.HandleHttpException;
import com.miviro.wchu.utils.PreferenceUtils;
import com.miviro.wchu.utils.ToastUtilsKt;
import com.miviro.wchu.utils.eventutil.EventMsg;
import com.miviro.wchu.utils.eventutil.EventUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	/**
	 * The API object is created in onCreate and reused by onNewIntent, so onNewIntent depends on
	 * onCreate having run first.
	 */
	private IWXAPI wxApi;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		// 0 is success, -1 failure and -2 user cancel; any other code just closes the activity.
		switch (resp.errCode) {
        case 0:
            ToastUtilsKt.toast("支付成功");
            // The user-info request is only started here; the finish() call below does not wait
            // for its result.
            loadUserInfo();
            //发送支付成功通知
            EventUtils.getDefault().forward(new EventMsg("WxPay","WxPay"));
            finish();
            break;

        case -1:
            ToastUtilsKt.toast("支付失败");
            finish();
            break;
        case -2:
            ToastUtilsKt.toast("您已取消支付");
            finish();
            break;
        default:
            finish();
            break;
        }
	}

    private void loadUserInfo(){
        NetworkRequestUtils.getInstance().getService(APIService.class)
                .findById()
                .compose(NetworkRequestUtils.getInstance().schedulersTransform(new BaseObserver<BaseBean<UserBean>>() {
                    @Override
                    public void onFail(HandleHttpException.ResponseException e) {

                    }

                    @Override
                    public void onSuccess(BaseBean<UserBean> userBeanBaseBean) {
                        // Both VIP fields come from the same response data and are written one
                        // after the other into the shared preferences instance.
                        PreferenceUtils.getInstance().setVip(userBeanBaseBean.getData().isVip());
                        PreferenceUtils.getInstance().setVipDueDateStr(userBeanBaseBean.getData().getVipDueDateStr());
                    }
                }));
    }

}
