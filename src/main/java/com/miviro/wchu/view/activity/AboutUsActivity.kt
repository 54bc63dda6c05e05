/*
 * Shows the about-us page. initData sets the title bar, then requests the common data for the
 * "wchu" key and the version held in the request info. It renders that data's aboutUs HTML into
 * the content TextView through HtmlUtils. The response reaches the BaseObserver through the
 * scheduler transform. A failed request runs an empty handler, so the text stays as laid out, and
 * back closes the screen.
 */
package com.miviro.wchu.view.activity

import com.miviro.wchu.databinding.ActivityAboutUsBinding
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.CommonBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.HtmlUtils
import com.miviro.wchu.view.base.BaseActivity

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {

    override fun setLayoutViewBinding(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleBar("关于我们", true, false)

        // 查询关于我们html数据
        CommonNetworkRequestUtils.getInstance().getService(APIService::class.java)
            .getCommonData("wchu", CommonNetworkRequestUtils.getInstance().networkRequestInfo.version)
            .compose(
            CommonNetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<CommonBean>?>() {
                // Only a response flagged success fills the text; a null response or a false flag
                // leaves the view untouched.
                override fun onSuccess(data: BaseBean<CommonBean>?) {
                    if (data?.success == true) {
                        // convertHtml receives the activity and the target TextView along with the
                        // HTML string, and its result is set straight onto that same view.
                        binding.tvAboutUsContent.setText(
                            HtmlUtils.convertHtml(
                                data.data.aboutUs,
                                this@AboutUsActivity,
                                binding.tvAboutUsContent
                            )
                        )
                    }
                }

                override fun onFail(e: HandleHttpException.ResponseException) {

                }
            })
        )
    }

    override fun onBack() {
        super.onBack()
        finish()
    }
}
