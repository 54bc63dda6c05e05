// Stand-in for the WeChat open SDK's PayResp: the response to a PayReq.
package com.tencent.mm.opensdk.modelpay;
public class PayResp extends com.tencent.mm.opensdk.modelbase.BaseResp { public String prepayId; }
