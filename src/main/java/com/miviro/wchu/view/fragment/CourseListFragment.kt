/*
 * Shows the current course's chapter tree and leads the user from a chapter tap either to playback
 * or to buying the course. setData reads the shared TyDataUtils.mKeMuCourseBean, writes each
 * node's position path and ancestor chapter ids onto it, and hands the tree to TreeAdapter on the
 * RecyclerView. Next, NextPlay and Hd let the host activity drive the adapter. Buy checks login,
 * then whether the chapter is free or already bought, and either fetches a play URL for
 * CourseDetailActivity or opens a purchase dialog, an order and the payment page. A successful
 * payment result rebuilds the tree through initData.
 */
package com.miviro.wchu.view.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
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
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.view.activity.CourseDetailActivity
import com.miviro.wchu.view.activity.WaitToPaymentOrderActivity
import com.miviro.wchu.view.base.BaseActivity
import com.miviro.wchu.view.base.BaseFragment
import com.miviro.wchu.view.helper.ACommonConfirmMode
import com.miviro.wchu.view.helper.OrderHelper
import com.miviro.wchu.widget.dialog.Sure1Dialog
import com.miviro.wchu.widget.treeview.TreeAdapter

class CourseListFragment : BaseFragment<FragmentCourseListBinding>() {

    override fun setLayoutViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCourseListBinding {
        return FragmentCourseListBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(): CourseListFragment {
            return CourseListFragment()
        }
    }

    /**
     * Stays null until initList runs, so Next, NextPlay and Hd do nothing before the first
     * setData.
     */
    var treeAdapter: TreeAdapter? = null
    private var courseName: String? = null
    var mLinearLayoutManager: LinearLayoutManager? = null

    /**
     * These three fields are filled from the shared course bean in setData and later passed to the
     * purchase check and the order.
     */
    private var classId: String? = ""//课程id
    private var price: String? = ""//原价
    private var classType: String? = ""

    /**
     * Registered at construction, as the Activity Result API requires. It reloads the chapter tree
     * only when the payment page returns RESULT_OK with orderPaymentResultFlag set to true, so a
     * cancelled payment leaves the list unchanged.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                if (it.getBooleanExtra("orderPaymentResultFlag", false)) {
                    initData()
                }
            }
        }
    }

    override fun initData() {
        setData()
    }

    /**
     * Holds the annotated top-level chapters that initList passes to TreeAdapter. setData clears
     * and refills it on every call.
     */
    var chpList: MutableList<CourseDetail2Bean> = mutableListOf()

    /**
     * Walks up to five levels of chapters. Each node gets index as its position among its siblings
     * and indexf1 to indexf5 as the path from the top. It also gets chpIdf, chpIdf2 and chpIdf3,
     * the chpIds of its ancestors, and a texts value chosen by depth. For example, the node
     * reached through i=1, z=0, c=2 gets indexf1=1, indexf2=0, indexf3=2, index=2, the top
     * chapter's id in chpIdf and the second-level id in chpIdf2.
     */
    fun setData() {
        TyDataUtils.mKeMuCourseBean?.let { keMuCourseBean ->
            classId = "${keMuCourseBean.classId}"
            price = "${keMuCourseBean.classAzprice}"
            classType = "${keMuCourseBean.classType}"
        }
        // 重新加载时先清空旧的章节，避免重复
        chpList.clear()
        // The non-null assertion throws NullPointerException when the course has no chapter list.
        // Each level is then rebuilt into a fresh ArrayList holding the same bean objects.
        val list = TyDataUtils.mKeMuCourseBean.chpList!!
        val length = TyDataUtils.Length(list)
        for (i in 0 until length) {
            val bean = list[i]
            bean.indexf1 = i
            bean.index = i
            val tempList = ArrayList<CourseDetail2Bean>()
            val lengthsonList = TyDataUtils.Length(bean.chpList)
            for (z in 0 until lengthsonList) {
                val sonnelBean = bean.chpList!![z]
                sonnelBean.texts = "12"
                sonnelBean.chpIdf = bean.chpId
                sonnelBean.indexf1 = i
                sonnelBean.indexf2 = z
                sonnelBean.index = z
                val tempList2 = ArrayList<CourseDetail2Bean>()
                val lengtht3 = TyDataUtils.Length(sonnelBean.chpList)
                for (c in 0 until lengtht3) {
                    val sonnelBean2 = sonnelBean.chpList!![c]
                    sonnelBean2.indexf1 = i
                    sonnelBean2.indexf2 = z
                    sonnelBean2.indexf3 = c
                    sonnelBean2.index = c
                    sonnelBean2.texts = "1234"
                    sonnelBean2.chpIdf = bean.chpId
                    sonnelBean2.chpIdf2 = sonnelBean.chpId
                    val tempList4 = ArrayList<CourseDetail2Bean>()
                    val lengtht4 = TyDataUtils.Length(sonnelBean2.chpList)
                    for (v in 0 until lengtht4) {
                        val bean5 = sonnelBean2.chpList!![v]
                        bean5.texts = "123456"
                        bean5.chpIdf = bean.chpId
                        bean5.indexf1 = i
                        bean5.indexf2 = z
                        bean5.indexf3 = c
                        bean5.indexf4 = v
                        bean5.index = v
                        bean5.chpIdf2 = sonnelBean.chpId
                        bean5.chpIdf3 = sonnelBean2.chpId
                        val tempList5 = ArrayList<CourseDetail2Bean>()
                        val lengtht5 = TyDataUtils.Length(bean5.chpList)
                        // This is the deepest level handled. bean6.chpList is left as it is, and
                        // nodes below it get no index fields.
                        for (s in 0 until lengtht5) {
                            val bean6 = bean5.chpList!![s]
                            bean6.texts = "12345678"
                            bean6.chpIdf = bean.chpId
                            bean6.chpIdf2 = sonnelBean.chpId
                            bean6.chpIdf3 = sonnelBean2.chpId
                            bean6.indexf1 = i
                            bean6.indexf2 = z
                            bean6.indexf3 = c
                            bean6.indexf4 = v
                            bean6.indexf5 = s
                            bean6.index = s
                            tempList5.add(bean6)
                        }
                        bean5.chpList = tempList5
                        tempList4.add(bean5)
                    }
                    sonnelBean2.chpList = tempList4
                    tempList2.add(sonnelBean2)
                }
                sonnelBean.chpList = tempList2
                tempList.add(sonnelBean)
            }
            bean.chpList = tempList
            chpList.add(bean)
        }
        initList()
    }

    /**
     * Builds a new adapter and layout manager on each call, so a reload after payment replaces the
     * old adapter instead of updating it.
     */
    private fun initList() {
        treeAdapter = TreeAdapter(activity, chpList, null)
        mLinearLayoutManager = LinearLayoutManager(activity)
        binding.rvTree.layoutManager = mLinearLayoutManager
        binding.rvTree.adapter = treeAdapter
    }

    fun Next() {
        treeAdapter?.Next()
    }

    /**
     * 播放下一个
     */
    fun NextPlay() {
        treeAdapter?.NextPlay()
    }

    /**
     * Scrolls smoothly to the adapter's positionded. Nothing happens before the adapter exists.
     */
    fun Hd() {
        treeAdapter?.apply {
            LogUtils.logInfo(">>>> Hd()$positionded")
            binding.rvTree.smoothScrollToPosition(positionded)
        }
    }

    /**
     * Guests only get the login prompt. A logged-in user plays the chapter directly when
     * TyDataUtils.Fairly(isLook, 1) holds or TyDataUtils.Double(price) is 0.0. Otherwise the
     * server is asked whether this user bought classId.
     */
    private fun Buy(chpId: String?, classId: String?, isLook: String?) {
        if (!PreferenceUtils.getInstance().isLogin) {
            LogUtils.logInfo(">>>>>>>>>>isLoginBuy")
            TyDataUtils.getinit().DlDialog(
                requireActivity() as BaseActivity<*>,
                "您当前为游客登录",
                "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册"
            )
        } else {
            if (TyDataUtils.Fairly(
                    isLook,
                    1
                ) || TyDataUtils.Fairly(
                    isLook, 1
                ) || TyDataUtils.Double(price) == 0.0
            ) {
                Play(chpId)
            } else {
                LogUtils.logInfo(">>>>>>>>>>isBuy")
                //查询课程是否购买
                NetworkRequestUtils.getInstance()
                    .relationActivity(requireActivity() as BaseActivity<*>)
                    .getService(APIService::class.java)
                    .findClassIsBuy(
                        "wchu",
                        CommonNetworkRequestUtils.getInstance().networkRequestInfo.version,
                        classId, "${PreferenceUtils.getInstance().userId}"
                    ).compose(
                        NetworkRequestUtils.getInstance().schedulersTransform(
                            object : BaseObserver<BaseBean<Any?>?>() {
                                override fun onSuccess(data: BaseBean<Any?>?) {
                                    LogUtils.logInfo(">>>>>>>>>>>" + data?.data)
                                    // When TyDataUtils.isNull reports no data, the course counts
                                    // as not bought and the purchase dialog opens. Any other data
                                    // leads to playback.
                                    if (TyDataUtils.isNull(data?.data)) {
                                        buyCourse()
                                    } else {
                                        Play(chpId)
                                    }
                                }

                                // A failed request only logs and shows the error message. Neither
                                // playback nor purchase follows.
                                override fun onFail(e: HandleHttpException.ResponseException) {
                                    e.printStackTrace()
                                    toast(e.msg)
                                }
                            })
                    )
            }
        }
    }

    /**
     * Requests the chapter's real video address for the current user, then passes the returned
     * data as a string to the host activity.
     */
    private fun Play(chpId: String?) {
        //获取视频播放真实地址
        NetworkRequestUtils.getInstance().relationActivity(requireActivity() as BaseActivity<*>)
            .getService(APIService::class.java)
            .getPlayClassUrl(
                "wchu",
                CommonNetworkRequestUtils.getInstance().networkRequestInfo.version,
                chpId, "${PreferenceUtils.getInstance().userId}"
            ).compose(
                NetworkRequestUtils.getInstance().schedulersTransform(
                    object : BaseObserver<BaseBean<Any?>?>() {
                        override fun onSuccess(data: BaseBean<Any?>?) {
                            LogUtils.logInfo(">>>>>>>>>>>" + data?.data)
                            //跳转播放页面
                            activity?.let { (it as CourseDetailActivity).startPlayVideo("${data?.data}", "") }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {
                            e.printStackTrace()
                            toast(e.msg)
                        }
                    })
            )
    }

    /**
     * Repeats the login check because it can be reached apart from Buy. Here the login dialog gets
     * the fragment's context instead of the BaseActivity cast.
     */
    private fun buyCourse() {
        if (!PreferenceUtils.getInstance().isLogin) {
            LogUtils.logInfo(">>>>>>>>>>isLogin")
            TyDataUtils.getinit().DlDialog(
                context,
                "您当前为游客登录",
                "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册"
            )
        } else {
            LogUtils.logInfo(">>>>>>>>>>Sure1Dialog")
            val dialog = Sure1Dialog.create(
                context,
                "该章节为付费内容，请购买后观看",
                "购买后再有效期内容可以无限制观看此课程",
                "购买", 2
            )
            // Both buttons dismiss the dialog. Only confirm goes on to create an order.
            dialog.setListener(object : ACommonConfirmMode() {
                override fun onConfirm() {
                    super.onConfirm()
                    dialog.dismiss()
                    //购买课程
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
     * 生成课程订单
     */
    private fun generateCourseOrder() {
        // Sends the course name, class type, class id and price to OrderHelper, with the price
        // becoming an empty string when null, along with the fixed type 3. Only the success
        // callback is handled.
        val orderHelper = OrderHelper()
        orderHelper.generateOrder(
            courseName.toString() + "",
            "",
            classType,
            classId.toString(),
            price ?: "",
            3,
            null,
            object : OrderHelper.IOrderListener {
                override fun onGenerateOrderSuccess(order: OrderBean?) {
                    //注册购买成功的回调
                    WaitToPaymentOrderActivity.skipToWaitToPaymentOrderPage(
                        activityResultLauncher, context, 3, order
                    )
                }
            }
        )
    }

    private fun setCourseList(data: BaseBean<MutableList<CourseDetailBean>>) {

    }
}
