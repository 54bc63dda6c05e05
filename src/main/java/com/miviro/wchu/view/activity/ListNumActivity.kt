/*
 * Lists the child chapters of one parent chapter that have questions for the current user, with
 * one tab per question type. The list is limited to chapters with collected, noted or mistaken
 * questions, chosen by the list-type extra. initData reads the extras and builds the tabs, then
 * two async queries run. One loads the chapters under the parent from the question database, the
 * other loads the user's per-chapter counts from the business database. Each query stores its
 * result and calls generateListData, which joins the two by chapter code into two parallel row
 * lists given to the adapter. For the "special" type with no direct match, getParentCode climbs
 * the chapter tree to fold counts into a direct child's row.
 */
package com.miviro.wchu.view.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.ListNum
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.database.question.room.dao.ListBeanDatabaseDao
import com.miviro.wchu.database.question.room.dao.SpecialDataBaseDao
import com.miviro.wchu.database.question.room.entity.ListBean
import com.miviro.wchu.database.question.room.entity.Special
import com.miviro.wchu.databinding.ActivityListNumRecordBinding
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.generateStudyMode
import com.miviro.wchu.view.adapter.ListNumAdapter
import com.miviro.wchu.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ListNumActivity : BaseActivity<ActivityListNumRecordBinding>() {

    /**
     * Last count records from getListNum; kept across tab switches, since switching a tab reloads
     * only the chapters.
     */
    private var listNumData: List<ListNum>? = null

    private var listChapterData: List<ListBean>? = null

    private lateinit var adapter: ListNumAdapter

    private lateinit var database: SQLiteDatabase

    /**
     * 1 keeps chapters with collected questions, 2 with notes, 3 with mistakes; 0 or any other
     * value produces no rows.
     */
    private var typeListNum = 0

    private var parentChapterCode: String? = null

    private var listNumParentId: Long = 0L

    /**
     * Kept index-aligned with listNumChapterNames: the row at position i is shown with the chapter
     * title at i, and the click handler reads both lists with the same position.
     */
    private val listFinallyData: ArrayList<ListNum> = ArrayList()

    private val listNumChapterNames: ArrayList<ListBean> = ArrayList()

    private var typeId: String? = null
    /**
     * Set by a click that stays on this screen type; a later rebuild of this instance that finds
     * no rows then closes the activity. onRestart clears it.
     */
    private var isfinish = false
    private var isNoChildChapter = false
    override fun setLayoutViewBinding(): ActivityListNumRecordBinding {
        return ActivityListNumRecordBinding.inflate(layoutInflater)
    }

    override fun initData() {
        database  = DatabaseUtils.getInstance().getDatabase(this)
        val pageTitle:String? = intent.getStringExtra(KEY_PAGE_TITLE)
        typeListNum = intent.getIntExtra(KEY_TYPE_LIST_NUM, 0)
        parentChapterCode = intent.getStringExtra(KEY_CHAPTER_CODE)
        listNumParentId = intent.getLongExtra(KEY_LIST_NUM_PARENT_ID, 0L)
        // Falls back to "special" when no type was stored; a selected tab overwrites the stored
        // value.
        typeId = PreferenceUtils.getInstance().typeId?:"special"
        initTitleBar(pageTitle?:"", true, false)
        initRecyclerView()
        initTabData()
    }

    private fun initRecyclerView() {
        binding.rvListNumRecord.layoutManager = LinearLayoutManager(this)
        adapter = ListNumAdapter(R.layout.item_list_num_first_level, typeListNum)
        binding.rvListNumRecord.adapter = adapter
        // A chapter with flag 1 opens the matching collection, notes or mistakes screen for
        // typeListNum. Any other flag, or type 0, opens another ListNumActivity one level deeper
        // and sets isfinish.
        adapter.setOnItemClickListener { adapter, view, position ->
            var clazz:Class<*>? = ListNumActivity::class.java
            val nextListDataNum = listNumChapterNames[position].flag
            if (nextListDataNum==1){
                when(typeListNum){
                    1-> clazz= MyCollectionActivity::class.java
                    2-> clazz= MyNotesActivity::class.java
                    3-> clazz= MyMistakesActivity::class.java
                    else -> isfinish = true
                }
            }else{
                isfinish = true
            }
            var intent = Intent(this@ListNumActivity, clazz)
                // The clicked chapter's code becomes the next page's parent code, while this
                // page's own parent code and parent id are passed on unchanged.
                intent.putExtra(KEY_PAGE_TITLE, listNumChapterNames[position].title)
                intent.putExtra(KEY_CHAPTER_CODE, listFinallyData[position].typeCode)
                intent.putExtra("parentChapterCode", parentChapterCode)
                intent.putExtra(KEY_TYPE_LIST_NUM, typeListNum)
                intent.putExtra(KEY_LIST_NUM_ID, listFinallyData[position].id)
                intent.putExtra(KEY_LIST_NUM_PARENT_ID, listNumParentId)
                startActivity(intent)
        }
    }
    private fun initListData() {
        getChapterList()
        getListNum()
    }
    /**
     * 根据章节查询章节下的做题信息
     */
    private fun getListNum() {
        // Counts are filtered by the current study mode and user id, not by chapter, so the join
        // in generateListData does the chapter matching.
        BusinessDatabase.getInstance(this).getListNumDao()
                .getListNum(generateStudyMode(), PreferenceUtils.getInstance().userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    listNumData = it
                    generateListData(listNumData, listChapterData)
                }, {

                })
    }

    /**
     * 获取章节列表
     */
    private fun getChapterList() {
        // Without a parent code no chapters are queried, listChapterData stays null and the list
        // remains empty.
        if (parentChapterCode != null) {
            ListBeanDatabaseDao.getInstance()
                    .getChapterList(database, parentChapterCode, typeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        listChapterData = it
                        generateListData(listNumData, listChapterData)
                    }
        }
    }
    /**
     * 生成列表的ie 显示数据
     */
    private fun generateListData(listData: List<ListNum>?, listChapterData: List<ListBean>?) {
        // The rows are rebuilt only when both lists are non-empty; otherwise the adapter below is
        // handed no rows, so a tab with no chapters shows none of the previous tab's.
        listFinallyData.clear()
        listNumChapterNames.clear()
        if (!listData.isNullOrEmpty() && !listChapterData.isNullOrEmpty()) {
            for(d in listData){
                for (c in listChapterData ){
                    // Nested loop over counts × chapters; a count record is kept only when its
                    // code equals a chapter code and the counter for the current list type is
                    // positive. For example, type 2 with noteNum 0 drops the record.
                    if (TextUtils.equals(d.typeCode, c.code)){
                        when(typeListNum){
                            0-> {
                            }
                            1->if(d.collectNum >0 ){
                                LogUtils.logInfo(">>>>>>>>>>>>>>>>>> NextDatacollectNum" + d.collectNum)
                                listFinallyData.add(d)
                                listNumChapterNames.add(c)
                            }
                            2->if (d.noteNum >0 ) {
                                LogUtils.logInfo(">>>>>>>>>>>>>>>>>> NextDatanoteNum" + d.noteNum)
                                listFinallyData.add(d)
                                listNumChapterNames.add(c)
                            }
                            3->if (d.pbErrorNum >0){
                                // The test uses pbErrorNum while errorNum is what gets logged.
                                LogUtils.logInfo(">>>>>>>>>>>>>>>>>> NextDataerrorNum" + d.errorNum)
                                listFinallyData.add(d)
                                listNumChapterNames.add(c)
                            }
                        }
                    }
                }
                // This runs after each record in listData, not once after the loop, so for the
                // "special" type every record looked at while the list is still empty starts its
                // own parent lookup; lookups that reach the same chapter share its row.
                if(TextUtils.equals("special",this.typeId) && listFinallyData.size==0){
                    d.typeCode?.let { getParentCode(it,d) }
                }
            }
        }
        // Titles are set before the rows so the adapter can find the title for each row position
        // when the list is bound.
        adapter.setListNumTitle(listNumChapterNames)
        adapter.setList(listFinallyData)
        // The flag is reset before onBack so a second rebuild cannot close the screen twice.
        if(isfinish && listFinallyData.size < 1) {
            isfinish = false
                onBack()
        }
        LogUtils.logInfo(">>>>>>>>>>>>>>ListNumActivity" + listFinallyData.size+isfinish)
    }

    /**
     * Resolves a chapter code upward until it reaches the direct child of this page's parent. The
     * walk stops without adding a row when the lookup is empty or the chapter's flag is not 0. For
     * example, with page parent P and a record on C3 whose parent is C2, whose parent is P, the
     * query for C3 sees parent C2 ≠ P and recurses. The query for C2 then sees parent P, so the
     * counts go to C2's row.
     */
    private fun getParentCode(itemCode: String, d:ListNum) {
        ListBeanDatabaseDao.getInstance()
            .getChapterListByCode(database, itemCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if(it !=null && it.size >0 && it.get(0).flag==0){
                    if(!TextUtils.equals(it.get(0).parentId,parentChapterCode)){
                        getParentCode(it.get(0).parentId,d)
                    }else{
                        // A new ListNum carries d's counts under the code of the ancestor found,
                        // so a deep record is shown as a row of the direct child of this page. A
                        // chapter that already has its row gets it replaced with the summed counts.
                        val at = listFinallyData.indexOfFirst { r -> TextUtils.equals(r.typeCode, it.get(0).code) }
                        val row = listFinallyData.getOrNull(at)
                        val listNum = ListNum()

                        listNum.typeCode = it.get(0).code
                        // With d.collectNum 2 and an existing row for the same chapter holding 3,
                        // the replacement row holds 5; without a row, d's counts are used as they
                        // are.
                        listNum.collectNum = d.collectNum + (row?.collectNum ?: 0)
                        listNum.errorNum = d.errorNum + (row?.errorNum ?: 0)
                        listNum.readyNum = d.readyNum + (row?.readyNum ?: 0)
                        listNum.noteNum = d.noteNum + (row?.noteNum ?: 0)
                        listNum.userId = d.userId
                        listNum.studyType = d.studyType
                        listNum.pbErrorNum = d.pbErrorNum + (row?.pbErrorNum ?: 0)
                        LogUtils.logInfo(">>>>>>>>>>>>>>>>>> NextDatagetParentCode"+typeId+" typeId "+it.get(0).typeId)
                        // The row is added only when the ancestor belongs to the current typeId, and
                        // the chapter name below only with a row, so the two lists stay in step.
                        if (row != null) {
                            listFinallyData[at] = listNum
                        } else if(TextUtils.equals(typeId,it.get(0).typeId)){
                            // The same positive-counter filter as generateListData is applied to
                            // the merged counts; type 0 adds nothing.
                            when(typeListNum){
                                0-> {
                                }
                                1->if(listNum.collectNum >0 ){
                                    LogUtils.logInfo(">>>>>>>>>>>>>>>>>> NextDataerrorNum" + d.errorNum)
                                    listFinallyData.add(listNum)
                                }
                                2->if (listNum.noteNum >0 ) {
                                    LogUtils.logInfo(">>>>>>>>>>>>>>>>>> NextDataerrorNum" + d.errorNum)
                                    listFinallyData.add(listNum)
                                }
                                3->if (listNum.pbErrorNum >0){
                                    LogUtils.logInfo(">>>>>>>>>>>>>>>>>> NextDataerrorNum" + d.errorNum)
                                    listFinallyData.add(listNum)
                                }
                            }
                        }
                        if (listFinallyData.size > listNumChapterNames.size) listNumChapterNames.add(it.get(0))
                        // These lookups finish one by one after generateListData has already
                        // filled the adapter, so each resolved lookup pushes the updated lists
                        // again.
                        adapter.setListNumTitle(listNumChapterNames)
                        adapter.setList(listFinallyData)
                    }
                }
            }
    }
    private fun initTabData() {

        // Loads the question types offered under this page's parent chapter; each one becomes a
        // tab.
        SpecialDataBaseDao.getInstance()
                .getHomPageSpecialList(database,parentChapterCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setTabLayout(it)
                }
    }
    /**
     * 给tablayout 赋值，根据套的数量
     * @param list ArrayList<Special?>?
     */
    private fun setTabLayout(list: ArrayList<Special?>?) {

        if (list.isNullOrEmpty()){
            // With no types the tab bar is hidden and typeId keeps the stored or default value for
            // the data load below.
            binding.tlListNumRecord.visibility = View.GONE
        }else {
            binding.tlListNumRecord.visibility = View.VISIBLE
            for (i in 0 until list.size) {
                if (i==0){
                    // The first type becomes current before initListData runs, so the first
                    // chapter load uses it. TabLayout selects the first tab added to an empty bar,
                    // and this happens before the listener below is attached.
                    typeId = list[i]?.typeId
                }
                val tab: TabLayout.Tab = binding.tlListNumRecord.newTab()
                tab.text = "${list[i]?.typeName}"
                LogUtils.logInfo(">>>>>>==================${list[i]?.typeId}")
                tab.tag = list[i]?.typeId
                binding.tlListNumRecord.addTab(tab)
            }
        }
        // A tab change saves the type for later openings and reloads only the chapter list; the
        // count list already loaded is joined again in generateListData.
        binding.tlListNumRecord.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                LogUtils.logInfo(">>>>>>>>>>==================${tab?.tag}")
                typeId = tab?.tag as String?
                PreferenceUtils.getInstance().setTypeId(typeId)
                getChapterList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The data loads only after the tabs are set, so typeId is settled before the chapter
        // query reads it.
        initListData()
    }

    override fun onBack() {
        super.onBack()
        // finish is called after the base handling so the screen closes instead of staying on the
        // back stack.
        finish()
    }

    fun getIsfinish(): Boolean {
        return isfinish
    }

    fun setIsfinish(isfinish: Boolean) {
        this.isfinish = isfinish
    }

    override fun onRestart() {
        super.onRestart()
         // Returning from a screen opened by a click clears the flag, so an empty rebuild after
         // coming back does not close this list.
         isfinish = false
    }
    companion object{
        /**
         * Intent extra keys shared with the activities this screen starts; the parent chapter code
         * is also sent under the literal key "parentChapterCode".
         */
        const val KEY_PAGE_TITLE = "pageTitle"
        const val KEY_CHAPTER_CODE = "chapterCode"
        const val KEY_TYPE_LIST_NUM = "typeListNum"
        const val KEY_LIST_NUM_ID = "listNumId"
        const val KEY_LIST_NUM_PARENT_ID = "listNumParentId"
    }


}
