/*
 * Picks exam subjects on two levels, both served by this activity. Started without a
 * first-category type code, it lists first categories; started with one, it lists that category's
 * second categories and puts 确定 in the title bar. Both lists come from the local database through
 * KeMuDataBaseDao. Tapping a first category either stores the bean in TyDataUtils.kmbean and
 * closes, or reopens this activity at the second level through startChooseSecondKeMu. Confirming
 * there saves the first selected subject as the default in preferences and returns the selection,
 * which the first level hands unchanged to its own caller.
 */
package com.miviro.wchu.view.activity

import android.content.Intent
import android.text.TextUtils

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.miviro.wchu.R
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.database.question.room.dao.KeMuDataBaseDao
import com.miviro.wchu.databinding.ActivityChooseKeMuBinding
import com.miviro.wchu.entity.KeMuBean
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.view.adapter.KeMuFirstCategoryAdapter
import com.miviro.wchu.view.adapter.KeMuSecondCategoryAdapter
import com.miviro.wchu.view.base.BaseActivity

import io.reactivex.rxjava3.core.Observable

/**
 * 科目选择
 */
class ChooseKeMuActivity : BaseActivity<ActivityChooseKeMuBinding>() {
    /**
     * True when no type code came in; it decides which adapter is built, which query runs and
     * which end title the title bar gets.
     */
    private var isFirstCategoryFlag = false
    /**
     * At the second level this is the parent category used for the query and echoed back in the
     * result intent.
     */
    private var firstCategoryTypeCode: String? = null
    /**
     * Only the adapter for the current level is initialised; reading the other lateinit field
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var firstCategoryAdapter: KeMuFirstCategoryAdapter
    private lateinit var secondCategoryAdapter: KeMuSecondCategoryAdapter
    override fun setLayoutViewBinding(): ActivityChooseKeMuBinding {
        return ActivityChooseKeMuBinding.inflate(layoutInflater)
    }

    override fun initData() {
        firstCategoryTypeCode = intent.getStringExtra(KEY_FIRST_KE_MU_CATEGORY_TYPE_CODE)
        // TextUtils.isEmpty is true for a missing extra as well as an empty one, and either case
        // opens the first level.
        isFirstCategoryFlag = TextUtils.isEmpty(firstCategoryTypeCode)
        // The end title is empty at the first level and 确定 at the second, which is where
        // doClickTitleBarEndTitle acts.
        initTitleBar("选择考试", true, false, if (isFirstCategoryFlag) "" else "确定")

        //recyclerView
        binding.rvChooseKeMu.layoutManager = LinearLayoutManager(this)
        if (isFirstCategoryFlag) {
            firstCategoryAdapter = KeMuFirstCategoryAdapter(R.layout.item_ke_mu_first_category)
            binding.rvChooseKeMu.adapter = firstCategoryAdapter
            firstCategoryAdapter.setOnItemClickListener{ adapter, view, position ->
                if(TyDataUtils.Fairly(TyDataUtils.iskmjupe,"course")){
                    TyDataUtils.kmbean  =adapter.data[position] as KeMuBean
                    LogUtils.logInfo(">>>>>>>>typeCode"+ TyDataUtils.kmbean .typeCode)
                    finish()
                }else{
                    val intent = Intent(this, ChooseKeMuActivity::class.java)
                    intent.putExtra(KEY_FIRST_KE_MU_CATEGORY_TYPE_CODE, (adapter.data[position] as KeMuBean).typeCode)
                    startChooseSecondKeMu.launch(intent)
                }
            }
        } else {
            secondCategoryAdapter = KeMuSecondCategoryAdapter(R.layout.item_ke_mu_second_category)
            binding.rvChooseKeMu.adapter = secondCategoryAdapter
            (intent.getSerializableExtra(KEY_SELECTED_KE_MU_LIST) as ArrayList<KeMuBean>?)?.let {
                secondCategoryAdapter.selectedKeMuList = it
            }
        }

        // Runs after the level's adapter is assigned, because the query callbacks write into that
        // adapter.
        initKeMuListData()
    }

    private fun initKeMuListData() {
        val database = DatabaseUtils.getInstance().getDatabase(this)
        if (isFirstCategoryFlag) {
            // The query runs in the subscription, which the scheduler transform puts on the io
            // thread.
            Observable.fromCallable { KeMuDataBaseDao.getInstance().queryKeMuFirstCategory(database) }
                .compose(
                    CommonNetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<Any?>() {
                        override fun onSuccess(o: Any?) {
                            onSuccess(o as List<KeMuBean>?)
                        }

                        // The overload takes the untyped result cast to a list of beans; a null
                        // result leaves the list empty.
                        fun onSuccess(data: List<KeMuBean>?) {
                            if (data == null) return

                            firstCategoryAdapter.setList(data)
                            firstCategoryAdapter.notifyDataSetChanged()
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {

                        }
                    })
                )
        } else {
            // The second-level query is keyed by the type code that arrived in the intent.
            Observable.fromCallable { KeMuDataBaseDao.getInstance().queryKeMuSecondCategory(database, firstCategoryTypeCode) }
                .compose(
                    CommonNetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<Any?>() {
                        override fun onSuccess(o: Any?) {
                            onSuccess(o as List<KeMuBean>?)
                        }

                        fun onSuccess(data: List<KeMuBean>?) {
                            if (data == null) return

                            secondCategoryAdapter.setList(data)
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {

                        }
                    })
                )
        }
    }

    override fun onBack() {
        super.onBack()
        finish()
    }

    /**
     * Relies on secondCategoryAdapter, which is set only when the activity opened at the second
     * level.
     */
    override fun doClickTitleBarEndTitle() {
        super.doClickTitleBarEndTitle()
        val selectedKeMuList = secondCategoryAdapter.selectedKeMuList

        //判断用户是否选择科目
        if (selectedKeMuList.isEmpty()) {
            "请至少选择一个".toast()
            return
        }
        // The entry at index 0 of the selection becomes the stored default type code and name.
        PreferenceUtils.getInstance().defaultTypeCode = selectedKeMuList[0].typeCode
        PreferenceUtils.getInstance().defaultTypeName = selectedKeMuList[0].typeDesc

        val intent = Intent()
        // The list travels as a serializable extra, matching the getSerializableExtra read in
        // initData.
        intent.putExtra(KEY_SELECTED_KE_MU_LIST, selectedKeMuList)
        intent.putExtra(KEY_FIRST_KE_MU_CATEGORY_TYPE_CODE, firstCategoryTypeCode)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        const val KEY_FIRST_KE_MU_CATEGORY_TYPE_CODE = "firstTypeCode"
        const val KEY_SELECTED_KE_MU_LIST = "selectedKeMuList"
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts. A RESULT_OK
     * from the second level is forwarded unchanged to this activity's caller and this level closes
     * too; any other result keeps the first-level list open.
     */
    private val startChooseSecondKeMu: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }
}
