/*
 * Supplies ANetworkRequest with app identity, version values and the debug flag that sets HTTP log
 * detail.
 */
package com.miviro.wchu.network;

import android.app.Application;

public interface INetworkRequestInfo {
    boolean isDeBug();

    String getVersion();

    Application getAppContext();

    String getAppCode();

    String getAppVersionName();

    String getAppVersionCode();
}
