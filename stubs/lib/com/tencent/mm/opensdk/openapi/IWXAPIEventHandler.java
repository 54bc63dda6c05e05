// Stand-in for the WeChat open SDK's IWXAPIEventHandler: receives requests and responses delivered by WeChat.
package com.tencent.mm.opensdk.openapi;
public interface IWXAPIEventHandler {
  void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req);
  void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp);
}
