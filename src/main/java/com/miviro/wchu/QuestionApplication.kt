/*
 * On process start, stores the Application as globalContext, then sets up the question database,
 * each network helper with its own QuestionBankRequestIno, and WeChat SDK registration.
 */
package com.miviro.wchu

import android.app.Application
import android.content.Context
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.miviro.wchu.database.question.DatabaseHelper
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.QuestionBankRequestIno

class QuestionApplication : Application() {
    companion object {
        /**
         * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var globalContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        globalContext = this
        //初始化数据库
        DatabaseHelper.initDataBase(this)
        //初始化公共模块
        CommonNetworkRequestUtils.init(QuestionBankRequestIno())
        //初始化网络请求
        NetworkRequestUtils.init(QuestionBankRequestIno())

        WXAPIFactory.createWXAPI(this, null, false).registerApp("YOUR_WECHAT_APP_ID")
    }
}
