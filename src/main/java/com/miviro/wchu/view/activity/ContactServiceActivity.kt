/*
 * Shows the contact-service page. It makes the same common-data request as the about page, keyed
 * by "wchu" and the version held in the request info. The contactUs HTML from the response is
 * converted by HtmlUtils and set on the content TextView. A failed request runs an empty handler
 * and leaves the view unchanged, and back closes the screen.
 */
package com.miviro.wchu.view.activity

import com.miviro.wchu.databinding.ActivityContactServiceBinding
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.CommonBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.HtmlUtils
import com.miviro.wchu.view.base.BaseActivity

/**
 * 联系客服
 */
class ContactServiceActivity : BaseActivity<ActivityContactServiceBinding>() {
    override fun setLayoutViewBinding(): ActivityContactServiceBinding {
        return ActivityContactServiceBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleBar("联系客服", true, false)

        CommonNetworkRequestUtils.getInstance().getService(APIService::class.java)
            .getCommonData("wchu", CommonNetworkRequestUtils.getInstance().networkRequestInfo.version)
            .compose(
            CommonNetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<CommonBean>?>() {
                // Only a successful, non-null response replaces the text; otherwise the view keeps
                // its layout content.
                override fun onSuccess(data: BaseBean<CommonBean>?) {
                    if (data?.success == true) {
                        // The converted HTML is written back into the same TextView that is passed
                        // to convertHtml.
                        binding.tvContactServiceContent.setText(
                            HtmlUtils.convertHtml(
                                data.data.contactUs,
                                this@ContactServiceActivity,
                                binding.tvContactServiceContent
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
