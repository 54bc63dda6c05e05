// Stand-in for the WeChat open SDK's BaseResp: a response with its error code (0 success, -1 failure, -2 user cancel).
package com.tencent.mm.opensdk.modelbase;
public abstract class BaseResp { public int errCode; }
