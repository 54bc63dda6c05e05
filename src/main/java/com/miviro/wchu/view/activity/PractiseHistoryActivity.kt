/*
 * Shows the user's practice history in two tabs, completed and uncompleted, and opens the matching
 * screen when an entry is tapped. initData runs its steps in order: it gets the question database
 * handle, sets the title bar, builds the tabs and the list adapter, then does a first load. Each
 * tab switch stores the tab index in defaultType and reloads the list off the main thread,
 * filtered by user, cached subject code and a status. A tap first looks up chapters for the item's
 * code to get parentCode, then picks a screen by the tab that is current when that lookup
 * finishes.
 */
package com.miviro.wchu.view.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.MKQuestion
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.database.question.room.dao.ListBeanDatabaseDao
import com.miviro.wchu.databinding.ActivityPractiseHistoryBinding
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.view.adapter.PractiseHistoryAdapter
import com.miviro.wchu.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PractiseHistoryActivity : BaseActivity<ActivityPractiseHistoryBinding>() {

    private lateinit var adapter: PractiseHistoryAdapter
    /**
     * Handle for the question database, used only by the chapter lookup that runs when an item is
     * tapped.
     */
    private lateinit var database: SQLiteDatabase

    private var parentCode: String = ""

    /**
     * Holds the selected tab's position; the companion constants equal the indexes of tabTitles,
     * so position 0 is completed and position 1 is uncompleted.
     */
    private var defaultType = TYPE_PRACTISE_HISTORY_COMPLETED
    private val tabTitles = arrayListOf("已完成", "未完成")

    override fun setLayoutViewBinding(): ActivityPractiseHistoryBinding {
        return ActivityPractiseHistoryBinding.inflate(layoutInflater)
    }

    override fun initData() {
        database = DatabaseUtils.getInstance().getDatabase(this)

        initTitleBar("练题历史", true, false)
        initTab()
        // The adapter must exist before the first load, since the load's result is handed to it.
        initRecyclerView()
        getPractiseHistoryList()
    }

    private fun initRecyclerView() {
        binding.rvPractiseHistory.layoutManager = LinearLayoutManager(this)
        adapter = PractiseHistoryAdapter(R.layout.item_practise_history_list)
        binding.rvPractiseHistory.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val itemData = adapter.data[position]
            getChapterList(itemData.itemCode, itemData)
        }
    }

    private fun initTab() {
        binding.tlPractiseHistory.removeAllTabs()

        for (title in tabTitles) {
            val tab: TabLayout.Tab = binding.tlPractiseHistory.newTab()
            tab.text = title
            binding.tlPractiseHistory.addTab(tab)
        }

        // The listener is attached only after all tabs are added, so selections made while the
        // tabs are added do not reach it; the first load comes from initData instead.
        binding.tlPractiseHistory.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // For example, tapping the second tab sets defaultType to 1, which the list
                    // query turns into status 0.
                    defaultType = it.position
                }

                getPractiseHistoryList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun getPractiseHistoryList() {
        // The uncompleted tab queries status 0, the completed tab status 1
        val status = if (defaultType == TYPE_PRACTISE_HISTORY_UNCOMPLETED) {
            0
        } else {
            1
        }

        BusinessDatabase.getInstance(this).getMKQuestionDao()
            .getPractiseHistoryList(
                PreferenceUtils.getInstance().userId,
                PreferenceUtils.getInstance().cacheKeMuCode,
                status
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                adapter.setList(list)
            }, {
            })
    }

    private fun getChapterList(ItemCode: String?, mkQuestion: MKQuestion) {
        ListBeanDatabaseDao.getInstance().getChapterListByCode(
            database, ItemCode
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                parentCode = if (list.size > 0) {
                    // When there is at least one chapter row, the first row's parentId is used;
                    // when there are none, the record's typeCode is used.
                    list[0].parentId
                } else {
                    mkQuestion.typeCode
                }

                // The tab is read when the lookup completes, not when the item was tapped.
                if (defaultType == TYPE_PRACTISE_HISTORY_UNCOMPLETED) {
                    // The id is force-unwrapped, so a record with a null id throws here.
                    AnswerQuestionActivity.skipToAnswerQuestionPage(
                        this,
                        mkQuestion.itemCode,
                        mkQuestion.totalNum,
                        mkQuestion.mkType,
                        mkQuestion.itemName,
                        3,
                        parentCode,
                        mkQuestion.id!!,
                        "all",
                        ""
                    )
                } else {
                    // Force-unwrapped only for the log line, so a null itemCode throws before the
                    // result screen opens.
                    val itemCode = mkQuestion.itemCode!!
                    LogUtils.logInfo(
                        ">>>>>>>>>>>>>>***************SSS$itemCode  " +
                                "${mkQuestion.typeCode}   ${mkQuestion.questionIds}   ${mkQuestion.id}"
                    )

                    val intent = Intent(this, ExamResultActivity::class.java)
                    intent.putExtra("mkQuestionId", mkQuestion.id!!)
                    startActivity(intent)
                }
            }
    }

    override fun onBack() {
        super.onBack()
        finish()
    }

    companion object {
        private const val TYPE_PRACTISE_HISTORY_COMPLETED = 0
        private const val TYPE_PRACTISE_HISTORY_UNCOMPLETED = 1
    }
}
