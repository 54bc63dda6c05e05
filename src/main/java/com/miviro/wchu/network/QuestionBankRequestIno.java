/*
 * Fixed INetworkRequestInfo values for the app: debug off, so HTTP logging stays at NONE, and the
 * version strings are constants.
 */
package com.miviro.wchu.network;

import android.app.Application;

public class QuestionBankRequestIno implements INetworkRequestInfo {
    @Override
    public boolean isDeBug() {
        return false;
    }

    @Override
    public String getVersion() {
        return "wchu_v1.0.0";
    }

    @Override
    public Application getAppContext() {
        // No Application is supplied; any caller of getAppContext gets null.
        return null;
    }

    @Override
    public String getAppCode() {
        return "wchu";
    }

    @Override
    public String getAppVersionName() {
        return "8.0.4";
    }

    @Override
    public String getAppVersionCode() {
        // Converts the integer code to the string form the interface asks for, "29".
        return String.valueOf(29);
    }
}
