/*
 * Lists a course's chapters inside PlayActivity and decides, per chapter, whether to play it
 * directly, ask the server about purchase status, or start the purchase flow. Course data is not
 * fetched here: setData reads TyDataUtils.mKeMuCourseBean and TyDataUtils.chpList, so those must
 * be filled before initData runs. initList builds the adapter and at once runs Buy for the chapter
 * already selected in TyDataUtils. Buy either calls Play, which hands a fetched URL to
 * PlayActivity.startPlayVideo, or leads through buyCourse and generateCourseOrder to
 * WaitToPaymentOrderActivity. A successful payment returns through activityResultLauncher and
 * reruns initData, rebuilding the list.
 */
package com.miviro.wchu.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.miviro.wchu.R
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
import com.miviro.wchu.view.activity.PlayActivity
import com.miviro.wchu.view.activity.WaitToPaymentOrderActivity
import com.miviro.wchu.view.adapter.CousePlayListAdapter
import com.miviro.wchu.view.base.BaseFragment
import com.miviro.wchu.view.helper.ACommonConfirmMode
import com.miviro.wchu.view.helper.OrderHelper
import com.miviro.wchu.widget.dialog.Sure1Dialog

class CoursePlayListFragment : BaseFragment<FragmentCourseListBinding>(){
    private lateinit var adapter: CousePlayListAdapter
    private var classId: String?=""
    private var courseName: String?=null
    private var price: String?=""
    private var classType: String?=""
    /**
     * Registered as a property initializer so it exists before the fragment starts. Only RESULT_OK
     * with orderPaymentResultFlag true triggers a refresh; a cancelled or flagless result leaves
     * the screen as it is.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.getBooleanExtra("orderPaymentResultFlag", false)) {
                initData()
            }
        }
    }


    override fun setLayoutViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCourseListBinding {
        return FragmentCourseListBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The id is stored under "classId", the key initData reads back.
         */
        fun newInstance(courseId: String): CoursePlayListFragment {
            val fragment = CoursePlayListFragment()
            val bundle = Bundle()
            bundle.putString("classId", courseId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * If there are no arguments, classId keeps its previous value, which starts as an empty
     * string.
     */
    override fun initData() {
        val bundle = getArguments()
        if(bundle!=null){
            classId=bundle.getString("classId")
        }
        setData()
    }


    /**
     * setData replaces this with the TyDataUtils.chpList reference itself, so the adapter and the
     * shared state hold the same list object.
     */
    var chpList: MutableList<CourseDetail2Bean> = mutableListOf()
    fun setData() {
        val mKeMuCourseBean = TyDataUtils.mKeMuCourseBean
        if(mKeMuCourseBean!=null){
            // When mKeMuCourseBean is null, price and classType keep their earlier values,
            // initially empty strings.
            price= ""+mKeMuCourseBean.classAzprice
            classType= "" + mKeMuCourseBean.classType
        }

        // Throws NullPointerException if the shared chapter list has not been set.
        chpList= TyDataUtils.chpList!!
        LogUtils.logInfo(">>>>>>chpList"+TyDataUtils.Length(chpList))
        initList()
    }

    private fun initList() {
        adapter = CousePlayListAdapter(R.layout.item_couse_play)
        // On a tap, the tapped chapter's id, handout URL and name are written to TyDataUtils for
        // CourseJyFragment to read, every row is redrawn, and that fragment is refreshed if an
        // instance exists. Buy then runs with the tapped chapter's values rather than the shared
        // chpId.
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            LogUtils.logInfo(">>>>FDD" + position)
            TyDataUtils.chpId = chpList.get(position).chpId
            TyDataUtils.handoutUrl= "" + chpList.get(position).handoutUrl
            TyDataUtils.handoutUrlname= "" + chpList.get(position).chpName
            adapter.notifyDataSetChanged()
            val fragment = CourseJyFragment.fragment
            if (fragment != null) {
                fragment.setData()
            }
            Buy(
                "" + chpList.get(position).chpId,
                "" + classId,
                "" + chpList.get(position).isLook
            )
        })
        adapter.setList(chpList)
        binding.rvTree.layoutManager = LinearLayoutManager(activity)
        binding.rvTree.adapter = adapter
        // Runs once per list build without a tap, using the shared chpId and isLook. After a
        // payment refresh, this is what re-checks and plays the current chapter.
        Buy("" + TyDataUtils.chpId, "" + classId, "" + TyDataUtils.isLook)
    }

    /**
     * When TyDataUtils.Fairly(isLook, 1) holds, the chapter plays with no login or purchase check.
     * Otherwise a guest gets the login dialog. A logged-in user gets a server lookup keyed by
     * classId, not chpId, so purchase status is per course while playback is per chapter.
     */
    private fun Buy(chpId: String?, classId: String?, isLook: String?) {
        if (TyDataUtils.Fairly(isLook, 1)) {
            LogUtils.logInfo(">>>>>>>>>>isLook")
            Play(chpId)
            return
        }
        if (!PreferenceUtils.getInstance().isLogin) {
            LogUtils.logInfo(">>>>>>>>>>isLoginBuy")
            TyDataUtils.getinit().DlDialog(
                PlayActivity.mPlayActivity,
                "您当前为游客登录",
                "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册"
            )
        } else {
            LogUtils.logInfo(">>>>>>>>>>isBuy")
            NetworkRequestUtils.getInstance().relationActivity(PlayActivity.mPlayActivity)
                .getService(APIService::class.java)
                .findClassIsBuy(
                    "wchu",
                    CommonNetworkRequestUtils.getInstance().getNetworkRequestInfo().version,
                    classId,
                    "" + PreferenceUtils.getInstance().userId
                )
                .compose(
                    NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<Any?>?>() {
                        public override fun onSuccess(data: BaseBean<Any?>?) {
                            LogUtils.logInfo(">>>>>>>>>>>" + TyDataUtils.getJsonString(data?.data, "isEffective"))
                            // If Fairly matches the isEffective field against false, the purchase
                            // prompt opens; any other outcome plays the chapter.
                            if (TyDataUtils.Fairly(TyDataUtils.getJsonString(data?.data, "isEffective"), false)) {
                                buyCourse()
                            } else {
                                Play(chpId)
                            }
                        }

                        // Network errors only show a toast, so nothing plays and no prompt opens.
                        public override fun onFail(e: HandleHttpException.ResponseException) {
                            e.printStackTrace()
                            val msg: String = e.msg
                            toast(msg)
                        }
                    })
                )
        }
    }

    /**
     * Requests a playable URL for the chapter and passes the response data, turned into a string,
     * to the host activity. The host is cast to PlayActivity, so this assumes that host. If the
     * fragment is detached when the reply arrives, the result is dropped.
     */
    private fun Play(chpId: String?) {
        NetworkRequestUtils.getInstance().relationActivity(PlayActivity.mPlayActivity)
            .getService(APIService::class.java)
            .getPlayClassUrl(
                "wchu",
                CommonNetworkRequestUtils.getInstance().getNetworkRequestInfo().version,
                chpId,
                "" + PreferenceUtils.getInstance().userId
            )
            .compose(
                NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<Any?>?>() {
                    public override fun onSuccess(data: BaseBean<Any?>?) {
                        LogUtils.logInfo(">>>>>>>>>>>" + data?.data)
                        val hostActivity = activity
                        if (hostActivity != null) {
                            (hostActivity as PlayActivity).startPlayVideo("" + data?.data, "")
                        }
                    }

                    public override fun onFail(e: HandleHttpException.ResponseException) {
                        e.printStackTrace()
                        val msg: String = e.msg
                        toast(msg)
                    }
                })
            )
    }

    /**
     * Shows a purchase confirmation on PlayActivity.mPlayActivity. Confirm dismisses the dialog
     * and then creates an order; cancel only dismisses it.
     */
    private fun buyCourse() {
        if (!PreferenceUtils.getInstance().isLogin) {
            LogUtils.logInfo(">>>>>>>>>>isLogin")
            TyDataUtils.getinit().DlDialog(
                PlayActivity.mPlayActivity,
                "您当前为游客登录",
                "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册"
            )
        } else {
            LogUtils.logInfo(">>>>>>>>>>Sure1Dialog")
            val dialog = Sure1Dialog.create(
                PlayActivity.mPlayActivity,
                "该章节为付费内容，请购买后观看",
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
     * 生成课程订单并确认支付
     */
    fun generateCourseOrder() {
        // The order uses the courseName, classType, classId and price fields filled earlier, with
        // a null price sent as an empty string. The same type value 3 is passed to the order and
        // to the payment page. On success, the page opens through activityResultLauncher, so its
        // result returns to the callback registered on the launcher property.
        val orderHelper1 = OrderHelper()
        orderHelper1.generateOrder(
            "" + courseName,
            "",
            classType,
            classId.toString(),
            price ?: "",
            3,
            null,
            object : OrderHelper.IOrderListener {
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

    private fun setCourseList(data: BaseBean<MutableList<CourseDetailBean>>) {}
}
