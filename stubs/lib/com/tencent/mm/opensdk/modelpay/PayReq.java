// Stand-in for the WeChat open SDK's PayReq: a payment request with the server-signed order fields.
package com.tencent.mm.opensdk.modelpay;
public class PayReq extends com.tencent.mm.opensdk.modelbase.BaseReq {
  public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
