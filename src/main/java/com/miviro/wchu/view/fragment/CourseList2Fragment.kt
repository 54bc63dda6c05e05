/*
 * Lists the chapters of the course held in TyDataUtils and decides whether a tapped or default
 * chapter may play. Buy first checks login, then lets previewable, already bought or zero-priced
 * chapters go straight to Play; for any other chapter it asks the server whether the class is
 * bought. Play fetches the chapter URL and hands it to the host PlayActivity. An unbought course
 * leads through buyCourse's dialog to generateCourseOrder, whose payment page reports back through
 * activityResultLauncher to reload the list.
 */
package com.miviro.wchu.view.fragment

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.miviro.wchu.databinding.FragmentCourseListBinding
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.CourseDetail2Bean
import com.miviro.wchu.network.entity.CourseDetailBean
import com.miviro.wchu.network.entity.OrderBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.CallBack
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.view.activity.PlayActivity
import com.miviro.wchu.view.activity.WaitToPaymentOrderActivity
import com.miviro.wchu.view.base.BaseActivity
import com.miviro.wchu.view.base.BaseFragment
import com.miviro.wchu.view.helper.ACommonConfirmMode
import com.miviro.wchu.view.helper.OrderHelper
import com.miviro.wchu.widget.dialog.Sure1Dialog
import com.miviro.wchu.widget.treeview.Tree2Adapter

class CourseList2Fragment : BaseFragment<FragmentCourseListBinding>() {


    override fun setLayoutViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCourseListBinding.inflate(inflater,container,false)

    companion object {
        fun newInstance(): CourseList2Fragment = CourseList2Fragment()
    }
    private var className: String? = null

    /**
     * Rebuilt by every initList call, and NextPlay and Hd do nothing until it exists.
     */
    var treeAdapter: Tree2Adapter? = null
    /**
     * Kept as text, and Buy treats any value that TyDataUtils.Double turns into 0.0 as free.
     */
    private var price: String? = ""
    private var classType: String? = ""
    private var classId = ""
    /**
     * Registered as a field initializer because the AndroidX result API requires registration
     * before the fragment is created. The callback reloads the list only when the payment page
     * returns RESULT_OK with orderPaymentResultFlag true, and a result without an Intent is
     * ignored.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent= result.data?:return@registerForActivityResult
                if (intent.getBooleanExtra("orderPaymentResultFlag",false)) {
                    initData()
                }
            }
        }

    override fun initData() {
        setData()
    }

    /**
     * Copies the shared course bean into the fields used for purchase checks and orders, and if
     * the bean is null the previous values stay. The "" + prefix turns a null field into the text
     * "null".
     */
    fun setData() {
        val bean= TyDataUtils.mKeMuCourseBean
        bean?.let{
            classId   = "" + bean.classId
            price = "" + bean.classAzprice
            classType = "" + bean.classType
            className = "" + bean.className
        }

        // Clears before adding, so a reload replaces the chapters instead of appending them.
        chpList.clear()
        chpList.addAll(TyDataUtils.chpList)
        initList()
    }

    private fun initList() {
        // The adapter reports a chapter pick through CallBack. Only calls whose name matches
        // "TreeAdapter" through TyDataUtils.Fairly start Buy, with values passed as the chapter id
        // and data as the preview flag.
        treeAdapter = Tree2Adapter(activity, chpList, object : CallBack{
            override fun Values(
                name: Any?,
                values: Any?,
                data: Any?
            ) {
                if (TyDataUtils.Fairly(name, "TreeAdapter"))
                {
                    Buy("" + values, "" + classId, "" + data)
                }
            }
        })
        binding.rvTree.layoutManager = LinearLayoutManager(activity)
        binding.rvTree.adapter = treeAdapter
        //设置默认播放

        if (TyDataUtils.couseuindex == -1) {
            // A couseuindex of -1 lets the adapter pick the chapter to start, while any other
            // value replays the chapter id and preview flag stored in TyDataUtils.
            treeAdapter?.NextPlay()
        } else {
            Buy("" + TyDataUtils.chpId, "" + classId, "" + TyDataUtils.isLook)
        }
    }

    var chpList: MutableList<CourseDetail2Bean> = ArrayList()

     fun NextPlay() {
         LogUtils.logInfo(">>>>>>NextPlay NextPlay:")
        treeAdapter?.NextPlay()
    }

     /**
      * Scrolls the list to the adapter's positionded, and nothing happens if no adapter has been
      * built yet.
      */
     fun Hd() {

        treeAdapter?.let {
            LogUtils.logInfo(">>>> Hd()" + it.positionded)
            binding.rvTree.smoothScrollToPosition(it.positionded)
        }


     }

    private fun Buy(chpId: String, classId: String, isLook: String) {
        // Guests get the login prompt and nothing plays.
        if (!PreferenceUtils.getInstance().isLogin()) {
            LogUtils.logInfo(">>>>>>>>>>isLoginBuy")
            TyDataUtils.getinit().DlDialog(
                requireActivity() as BaseActivity<*>,
                "您当前为游客登录",
                "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册"
            )

            return
        }
        LogUtils.logInfo(">>>>>>>>>>isLoginisLook" + TyDataUtils.Fairly(isLook, 1))
        // A preview flag matching 1, a course already marked bought, or a price of 0.0 is enough
        // to skip the server check.
        if (TyDataUtils.Fairly(isLook, 1)||TyDataUtils.mKeMuCourseBean.isBuy || TyDataUtils.Double(price) == 0.0) {
            Play(chpId)
        } else {
            //判断是否购买
            LogUtils.logInfo(">>>>>>>>>>isBuy")

            NetworkRequestUtils
                .getInstance()
                .relationActivity(requireActivity() as BaseActivity<*>)
                .getService(APIService::class.java)
                .findClassIsBuy(
                    "wchu",CommonNetworkRequestUtils
                        .getInstance()
                        .networkRequestInfo
                        .version,classId,""+PreferenceUtils.getInstance().userId
                )
                .compose(
                    NetworkRequestUtils
                        .getInstance()
                        .schedulersTransform(object : BaseObserver<BaseBean<Any>>() {
                            override fun onSuccess(data: BaseBean<Any>?) {
                                LogUtils.logInfo(">>>>>>>>>>>buy" + data?.data)
                                // When the response's isEffective field matches false, the user is
                                // asked to buy. Any other value marks the shared bean bought, so
                                // later picks skip this request, and then the chapter plays.
                                if (TyDataUtils.Fairly(
                                        TyDataUtils.getJsonString(data?.data,"isEffective"),
                                        false
                                    )
                                ) {
                                    buyCourse()
                                } else {
                                    //已购买
                                    TyDataUtils.mKeMuCourseBean.isBuy = true
                                    Play(chpId)
                                }
                            }

                            // A failed check only shows the message, and nothing plays.
                            override fun onFail(e: HandleHttpException.ResponseException) {
                                e.printStackTrace()
                                val msg = e.msg
                                msg.toast()
                            }
                        }))
        }
    }

    /**
     * Requests the chapter's play URL for the current user. The host activity must be a
     * PlayActivity or the cast throws ClassCastException, and a null URL reaches startPlayVideo as
     * the text "null".
     */
    private fun Play(chpId: String) {
        NetworkRequestUtils
            .getInstance()
            .relationActivity(requireActivity() as BaseActivity<*>)
            .getService(APIService::class.java)
            .getPlayClassUrl("wchu",CommonNetworkRequestUtils
                .getInstance()
                .networkRequestInfo
                .version,chpId,PreferenceUtils.getInstance().userId.toString())
            .compose(
                NetworkRequestUtils
                .getInstance()
                .schedulersTransform(object : BaseObserver<BaseBean<Any>>() {
                    override fun onSuccess(data: BaseBean<Any>?) {
                        LogUtils.logInfo(">>>>>>>>>>>" + data?.data)
                        activity?.let {
                            (it as PlayActivity).startPlayVideo("" + data?.data + "", chpId + "")
                        }
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {
                        e.printStackTrace()
                        val msg = e.msg
                        msg.toast()
                    }

                })
            )
    }

    private fun setCourseList(data: BaseBean<MutableList<CourseDetailBean>>) {}

    /**
     * Guests get the login prompt. Other users get a purchase dialog where confirm dismisses it
     * and starts generateCourseOrder, and cancel only dismisses it.
     */
    private fun buyCourse() {
        if (!PreferenceUtils.getInstance().isLogin()) {
            LogUtils.logInfo(">>>>>>>>>>isLogin")
            TyDataUtils.getinit().DlDialog(
                context,
                "您当前为游客登录",
                "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册"
            )
        } else {
            LogUtils.logInfo(">>>>>>>>>>Sure1Dialog")
            val dialog: Sure1Dialog = Sure1Dialog.create(
                context, "该章节为付费内容，请购买后观看",
                "购买后再有效期内容可以无限制观看此课程",
                "购买",
                2
            )

            dialog.setListener(object : ACommonConfirmMode() {
                override fun onConfirm() {
                    super.onConfirm()
                    dialog.dismiss()
                    generateCourseOrder()
                }

                override fun onCancel() {
                    super.onCancel()
                    dialog.dismiss()
                }
            })
        }
    }
    /**
     * Creates an order of type 3 from the copied course fields, sending a null price as an empty
     * string. On success it opens the payment page through activityResultLauncher, so the page's
     * result reaches the launcher callback and can reload the list.
     */
    fun generateCourseOrder() {
        OrderHelper().generateOrder(className + "", "", classType, classId + "", price ?: "", 3, null,object :
            OrderHelper.IOrderListener{
            override fun onGenerateOrderSuccess(order: OrderBean?) {
                WaitToPaymentOrderActivity.skipToWaitToPaymentOrderPage(
                    activityResultLauncher,
                    context,
                    3,
                    order
                )
            }

        })
    }
}
