/*
 * Shows the courses the signed-in user has bought, as a list whose rows lead on to the chosen
 * course. initData starts the fetch before the list is built. The result comes back on the main
 * thread after the request finishes, so courseAdapter already exists when onSuccess fills it.
 * findBuyClassList is called with a fixed "wchu" tag, the client version and the stored user id. A
 * tapped row passes its classId to TyDataUtils.getCoures.
 */
package com.miviro.wchu.view.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.MergeAdapter
import androidx.recyclerview.widget.RecyclerView
import com.miviro.wchu.R
import com.miviro.wchu.databinding.ActivityMyCoursesBinding
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.KeMuCourseBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.adapter.MyCoursesListAdapter
import com.miviro.wchu.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class MyCoursesActivity : BaseActivity<ActivityMyCoursesBinding>() {
    /**
     * Assigned only in initRecyclerView; getMyCourses's callback depends on that having run first.
     */
    private lateinit var courseAdapter: MyCoursesListAdapter
    override fun setLayoutViewBinding(): ActivityMyCoursesBinding {
        return ActivityMyCoursesBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleBar("我的课程", true, false)
        // Runs before initRecyclerView. This is only safe because the result is delivered later,
        // on the main thread.
        getMyCourses()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.rvMyCourses.layoutManager = LinearLayoutManager(this)
        courseAdapter = MyCoursesListAdapter(R.layout.item_tab_study_course)
        // MergeAdapter wraps the one course adapter, so adapter positions match courseAdapter's
        // data.
        binding.rvMyCourses.adapter = MergeAdapter(courseAdapter)
        courseAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as KeMuCourseBean
            TyDataUtils.getCoures(this@MyCoursesActivity, bean.classId)
        }
    }

    private fun getMyCourses() {
        // The user id is joined to "" to turn it into the string the API takes.
        NetworkRequestUtils.getInstance().getService(APIService::class.java)
            .findBuyClassList("wchu", CommonNetworkRequestUtils.getInstance().networkRequestInfo.getVersion(), "" + PreferenceUtils.getInstance().getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<List<KeMuCourseBean>?>?>() {
                override fun onSuccess(data: BaseBean<List<KeMuCourseBean>?>?) {
                    // A null body or success=false leaves the current list as it is, with no
                    // message.
                    if (data!=null&&data.success){
                        courseAdapter.setList(data.data)
                    }
                }

                override fun onFail(e: HandleHttpException.ResponseException?) {
                    e!!.printStackTrace()
                    toast(e.msg)
                }
            }))

    }

    /**
     * Handles the title bar's back action by closing the screen after the base behaviour runs.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }
}
