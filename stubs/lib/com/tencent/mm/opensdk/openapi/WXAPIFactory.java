// Stand-in for the WeChat open SDK's WXAPIFactory: gives an IWXAPI whose pay requests answer "not paid" (cancelled) to the app's wxapi.WXPayEntryActivity; only a test may set another answer.
package com.tencent.mm.opensdk.openapi;
import android.app.Activity; import android.content.Context; import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq; import com.tencent.mm.opensdk.modelpay.PayReq; import com.tencent.mm.opensdk.modelpay.PayResp;
public class WXAPIFactory {
  private static final String TYPE = "_wxapi_command_type", ERR_CODE = "_wxapi_baseresp_errcode", PREPAY_ID = "_wxapi_payresp_prepayid";
  private static final int COMMAND_PAY_BY_WX = 5;
  private static int payErrCode = -2;
  /** For tests only: the errCode the next pay responses carry (0 = paid). */
  public static void setTestPayErrCode(int errCode) { payErrCode = errCode; }
  public static IWXAPI createWXAPI(Context context, String appId) { return createWXAPI(context, appId, false); }
  public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
    return new IWXAPI() {
      public boolean registerApp(String id) { return true; }
      // WeChat is never opened. A PayReq goes straight to the app's WXPayEntryActivity carrying
      // payErrCode, and any other request gives false.
      public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) return false;
        Intent i = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        i.putExtra(TYPE, COMMAND_PAY_BY_WX).putExtra(ERR_CODE, payErrCode).putExtra(PREPAY_ID, ((PayReq) req).prepayId);
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return true;
      }
      public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getIntExtra(TYPE, 0) != COMMAND_PAY_BY_WX) return false;
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, -1);
        resp.prepayId = intent.getStringExtra(PREPAY_ID);
        handler.onResp(resp);
        return true;
      }
    };
  }
}
