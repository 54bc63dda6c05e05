// Stand-in for the WeChat open SDK's IWXAPI: registers the app, sends requests and hands delivered responses to a handler.
package com.tencent.mm.opensdk.openapi;
public interface IWXAPI {
  boolean registerApp(String appId);
  boolean sendReq(com.tencent.mm.opensdk.modelbase.BaseReq req);
  boolean handleIntent(android.content.Intent intent, IWXAPIEventHandler handler);
}
