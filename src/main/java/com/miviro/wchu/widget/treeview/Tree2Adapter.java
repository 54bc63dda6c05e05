/*
 * Shows a chapter tree as a flat RecyclerView list: opening a node inserts its direct children
 * after it, and closing removes every deeper row below it by comparing item levels. Tapping a leaf
 * stores its chpId in TyDataUtils, reports it through CallBack and repaints so that row is
 * highlighted. positionded and ischekone track where the playing lesson sits among the visible
 * rows, and NextPlay uses them to auto-advance: NextPlayOne walks forward row by row, opening
 * nodes on the way, while NextPlayTwo first reopens a collapsed node to find the lesson inside it.
 * Hd then reports the chosen leaf.
 */
package com.miviro.wchu.widget.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;
import com.miviro.wchu.R;
import com.miviro.wchu.network.entity.CourseDetail2Bean;
import com.miviro.wchu.utils.CallBack;
import com.miviro.wchu.utils.LogUtils;
import com.miviro.wchu.utils.TyDataUtils;
import com.miviro.wchu.view.activity.PlayActivity;

import java.util.LinkedList;
import java.util.List;

public class Tree2Adapter extends RecyclerView.Adapter<Tree2Adapter.ViewHolder> implements TreeStateChangeListener {
    private Context mContext;
    /**
     * The adapter's own LinkedList of visible rows; expanding and collapsing insert into it and
     * cut from it, leaving the caller's list as it was.
     */
    private List<CourseDetail2Bean> mList;
    private CallBack mCallBack;

    //关闭状态
    private static final int ITEM_STATE_CLOSE = 0;
    // 打开状态
    private static final int ITEM_STATE_OPEN = 1;

    /**
     * Row of the playing lesson, or of a row that hides it; starts from TyDataUtils.couseuindex
     * and is moved by getPositon and the NextPlay methods.
     */
    public int positionded = -1;
    String chpIdf = "";
    String chpIdf2 = "";
    String chpIdf3 = "";
    String chpIdf4 = "";
    /**
     * True when positionded is the playing lesson's own row, false when getPositon could not find
     * that lesson among the visible rows.
     */
    boolean ischekone = true;

    public Tree2Adapter(Context context, List<CourseDetail2Bean> mList) {
        initList(mList, ITEM_STATE_CLOSE);
        this.mList = new LinkedList<>();
        this.mContext = context;
        this.mList.addAll(mList);
    }

    public Tree2Adapter(Context context, List<CourseDetail2Bean> mList, CallBack callBack) {
        initList(mList, ITEM_STATE_CLOSE);
        this.mList = new LinkedList<>();
        this.mContext = context;
        this.mCallBack = callBack;
        this.mList.addAll(mList);
    }


    private void initList(List<CourseDetail2Bean> mList, int itemStateClose) {
        positionded = TyDataUtils.couseuindex;
        ischekone = true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_tree, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final CourseDetail2Bean treeItem = mList.get(position);

        // Nodes with children use the tvTitlell layout with a child count and leaves use
        // tvTitlell2; each bind sets the visibility of both, so a recycled holder never keeps the
        // other kind's layout.
        if (TyDataUtils.Length(treeItem.getChpList()) > 0) {
            TyDataUtils.setHtml(viewHolder.tvTitle, treeItem.getChpName());
            viewHolder.tvkongge.setText(treeItem.getTexts());

            viewHolder.tvTitlell.setVisibility(View.VISIBLE);
            viewHolder.tvTitlell2.setVisibility(View.GONE);
            viewHolder.tvnumber.setText(TyDataUtils.Length(treeItem.getChpList()) + "个");

        } else {

            TyDataUtils.setHtml(viewHolder.tvTitle2, treeItem.getChpName());
            viewHolder.tvkongge2.setText(treeItem.getTexts());

            viewHolder.tvTitlell2.setVisibility(View.VISIBLE);
            viewHolder.tvTitlell.setVisibility(View.GONE);

            RBaseHelper helper = viewHolder.tvTitlell2.getHelper();

            // The leaf whose chpId equals TyDataUtils.chpId gets a tinted background, and only
            // when a callback is set.
            if (TyDataUtils.Fairly(TyDataUtils.chpId, treeItem.getChpId()) && TyDataUtils.isNotNull(mCallBack)) {
                helper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_f9e3e5));
            } else {
                helper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.transparent));
            }

            // Shows the 1-based number with two digits: index 0 gives 01, 8 gives 09, 9 gives 10.
            if (treeItem.getIndex() < 9) {
                viewHolder.tvnumber2.setText("0" + (treeItem.getIndex() + 1));
            } else {
                viewHolder.tvnumber2.setText("" + (treeItem.getIndex() + 1));
            }

            // The try button shows on leaves with isLook equal to 1 while
            // TyDataUtils.mKeMuCourseBean is not bought.
            if (TyDataUtils.Fairly(treeItem.isLook(), 1) && !TyDataUtils.mKeMuCourseBean.isBuy()) {
                viewHolder.trybtn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.trybtn.setVisibility(View.GONE);
            }

        }

        if (treeItem.getItemState() == ITEM_STATE_CLOSE) {
            viewHolder.close_iv.setVisibility(View.GONE);
            viewHolder.open_iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.close_iv.setVisibility(View.VISIBLE);
            viewHolder.open_iv.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logInfo(">>>>>>>>treeItem" + viewHolder.getAdapterPosition() + " " + positionded);
                // Leaves always take this branch because onOpen never changes their state, so each
                // tap on a leaf plays it again.
                if (treeItem.getItemState() == ITEM_STATE_CLOSE) {
                    onOpen(treeItem, viewHolder.getAdapterPosition());
                    // Only leaves are played; tapping a node just expands it.
                    if (TyDataUtils.isNotNull(mCallBack) && TyDataUtils.Length(treeItem.getChpList()) < 1) {
                        TyDataUtils.chpId = treeItem.getChpId();
                        mCallBack.Values("TreeAdapter", treeItem.getChpId() + "", treeItem.isLook());
                        notifyDataSetChanged();
                    }
                    // After the tap, the playing lesson is looked up again among the rows now
                    // visible.
                    Tree2Adapter.this.getPositon(viewHolder.getAdapterPosition());
                } else {
                    onClose(treeItem, viewHolder.getAdapterPosition());
                }
            }

        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks for the row of TyDataUtils.chpId; if found, positionded becomes that row and ischekone
     * true, otherwise positionded takes poss and ischekone goes false, e.g. closing row 2 that hid
     * the lesson leaves positionded at 2. Does nothing when TyDataUtils.isNotNull(chpId) fails.
     */
    public void getPositon(int poss) {
        if (TyDataUtils.isNotNull(TyDataUtils.chpId)) {
            boolean ischeck = false;
            for (int i = 0; i < TyDataUtils.Length(mList); i++) {
                if (TyDataUtils.isNotNull(chpIdf) && TyDataUtils.Fairly(chpIdf, mList.get(i).getChpIdf())) {
                    poss = i;
                }

                //判断当前课程id在课目章节是否存在
                if (TyDataUtils.Fairly(TyDataUtils.chpId, mList.get(i).getChpId())) {
                    //记录当前课程id在集合下标
                    positionded = i;
                    //表示课程id在当前课目章节存在
                    ischeck = true;
                    break;
                }
            }
            if (ischeck) {
                ischekone = true;
                LogUtils.logInfo(">>>>>>>>treeItemAA " + " mList " + TyDataUtils.Length(mList) + " positionded " + positionded + " poss " + poss);
            } else {
                ischekone = false;
                positionded = poss;

                LogUtils.logInfo(">>>>>>>>treeItemBB " + " mList " + TyDataUtils.Length(mList) + " positionded " + positionded + " poss " + poss);
            }


        }
    }

    //课目章节播放
    public void NextPlayTwo(int fig) {
        LogUtils.logInfo(">>>>>>>>NextPlayTwo" + positionded);
        // Starts at the node in positionded, opens it and scans its children, with fig choosing
        // which key, chpIdf2 to chpIdf4, is compared. If the playing lesson is a child,
        // positionded moves onto it and isCheck plays the next row; otherwise positionded moves to
        // the child matching the key and the call repeats one level deeper. Example: node at row 0
        // with children C1, C2 and C1 playing: they land at rows 1 and 2, possitionig is 1,
        // positionded becomes 1 and isCheck plays C2.
        final CourseDetail2Bean treeItem = mList.get(positionded);
        if (TyDataUtils.Length(treeItem.getChpList()) > 0) {
            onOpen(treeItem, positionded);

            List<CourseDetail2Bean> courseDetail2Beans = treeItem.getChpList();

            String ancestorChpIdf = "";
            if (fig == 1) {
                ancestorChpIdf = chpIdf2;
            } else if (fig == 2) {
                ancestorChpIdf = chpIdf3;
            } else if (fig == 3) {
                ancestorChpIdf = chpIdf4;
            }

            String datanext = "";

            boolean ischeck = false;
            int possitionig = -1;
            int possition = -1;

            for (int i = 0; i < TyDataUtils.Length(courseDetail2Beans); i++) {
                if (fig == 1) {
                    datanext = courseDetail2Beans.get(i).getChpIdf2();
                } else if (fig == 2) {
                    datanext = courseDetail2Beans.get(i).getChpIdf3();
                } else if (fig == 3) {
                    datanext = courseDetail2Beans.get(i).getChpIdf4();
                }


                // Offsets from the node's row to the child's row, which earlier expanded siblings
                // push further down.
                if (TyDataUtils.isNotNull(ancestorChpIdf) && TyDataUtils.Fairly(ancestorChpIdf, datanext)) {
                    possition = mList.indexOf(courseDetail2Beans.get(i)) - positionded;
                }

                //判断当前课程id在课目章节是否存在
                if (TyDataUtils.Fairly(TyDataUtils.chpId, courseDetail2Beans.get(i).getChpId())) {
                    //记录当前课程id在集合下标
                    possitionig = mList.indexOf(courseDetail2Beans.get(i)) - positionded;
                    //表示课程id在当前课目章节存在
                    ischeck = true;
                }
            }

            if (ischeck) {
                ischekone = true;
                LogUtils.logInfo(">>>>>>>>positionded" + positionded);
                positionded = positionded + possitionig;
                isCheck();
            } else {
                positionded = positionded + possition;
                NextPlayTwo(++fig);
            }
        } else {
            // A leaf at positionded is played directly.
            ischekone = true;
            TyDataUtils.chpId = treeItem.getChpId();
            notifyDataSetChanged();
            Hd();
        }
    }

    public void Hd() {
        // mCallBack is called without a null check, so auto-advance needs the constructor that
        // takes a callback.
        final CourseDetail2Bean treeItem = mList.get(positionded);

        LogUtils.logInfo(">>>>>>>>hd" + positionded + treeItem.getChpName());
        mCallBack.Values("TreeAdapter", treeItem.getChpId() + "", treeItem.isLook());
        PlayActivity.Companion.getMCourseListFragment().Hd();
    }

    public void isCheck() {
        // Plays the row right after positionded: a node goes through NextPlayOne, which steps onto
        // and opens it, and a leaf is played here; at the last row nothing happens.
        if (TyDataUtils.Length(mList) > positionded + 1) {
            final CourseDetail2Bean treeItem = mList.get(positionded + 1);
            if (TyDataUtils.Length(treeItem.getChpList()) > 0) {
                NextPlayOne();
            } else {
                positionded = positionded + 1;
                TyDataUtils.chpId = treeItem.getChpId();
                notifyDataSetChanged();
                Hd();
            }
        }
    }

    //课目递归自动播放下一节
    public void NextPlayOne() {
        LogUtils.logInfo(">>>>>>>>NextPlayOne" + positionded);
        // Steps one row forward, opening a node and recursing onto its first child, or playing a
        // leaf. Example: with leaf A playing at row 0 and closed node B at row 1, B opens, B1 and
        // B2 land at rows 2 and 3, and B1 is played. Past the last row nothing happens.
        positionded = positionded + 1;
        if (TyDataUtils.Length(mList) > positionded) {
            final CourseDetail2Bean treeItem = mList.get(positionded);

            LogUtils.logInfo(">>>>>>>>NextPlayOnea" + TyDataUtils.Length(treeItem.getChpList()));

            if (TyDataUtils.Length(treeItem.getChpList()) > 0) {
                onOpen(treeItem, positionded);
                NextPlayOne();
            } else {
                ischekone = true;
                TyDataUtils.chpId = treeItem.getChpId();
                notifyDataSetChanged();
                Hd();

                LogUtils.logInfo(">>>>>>>>treeItemCCC" + positionded + " chpName " + treeItem.getChpName());
            }
        }
    }

    //是否章节播放
    public void NextPlay() {
        // ischekone false means the lesson was not found as a visible row, so NextPlayTwo reopens
        // from positionded at the first key level.
        if (!ischekone) {
            NextPlayTwo(1);
        } else {
            NextPlayOne();
        }
    }

    @Override
    public void onOpen(CourseDetail2Bean data, int position) {
        // Example: a node at row 3 with four children fills rows 4 to 7 and rebinds row 3 so its
        // icon changes.
        if (TyDataUtils.Length(data.getChpList()) > 0 && data.getItemState() == ITEM_STATE_CLOSE) {
            // Only direct children are inserted; grandchildren appear only when their own row is
            // opened. An open node (auto-advance reaching one the user expanded) has its children
            // shown already.
            mList.addAll(position + 1, data.getChpList());
            data.setItemState(ITEM_STATE_OPEN);
            notifyItemRangeInserted(position + 1, TyDataUtils.Length(data.getChpList()));
            notifyItemChanged(position);
        }
    }

    @Override
    public void onClose(CourseDetail2Bean data, int position) {
        if (TyDataUtils.Length(data.getChpList()) > 0) {
            int tempCount;
            // Defaults to the last row, so when the subtree runs to the end of the list everything
            // after the node is removed.
            int tempPos = mList.size() - 1;
            if (mList.size() > position + 1) {
                for (int i = position + 1; i < mList.size(); i++) {
                    // The first later row at the same or a shallower level ends the subtree; e.g.
                    // a node at row 2 with level 1, rows 3 and 4 at level 2 and row 5 at level 1
                    // gives tempPos 4 and removes two rows.
                    if (mList.get(i).getItemLevel() <= mList.get(position).getItemLevel()) {
                        tempPos = i - 1;
                        break;
                    }
                }

                // All descendants are marked closed, so reopening the node shows only its direct
                // children, matching onOpen.
                closeChild(mList.get(position));
                if (tempPos > position) {
                    tempCount = tempPos - position;
                    mList.subList(position + 1, tempPos + 1).clear();
                    data.setItemState(ITEM_STATE_CLOSE);
                    notifyItemRangeRemoved(position + 1, tempCount);
                    notifyItemChanged(position);
                    // If closing hid the playing lesson, positionded points at this node and
                    // ischekone goes false, so NextPlay reopens it.
                    this.getPositon(position);
                }
            }
        }
    }

    private void closeChild(CourseDetail2Bean data) {
        if (TyDataUtils.isNotNull(data.getChpList())) {
            for (CourseDetail2Bean treeItem : data.getChpList()) {
                treeItem.setItemState(ITEM_STATE_CLOSE);
                closeChild(treeItem);
            }
        }
    }

    /**
     * Holds both row layouts: the node layout tvTitlell and the leaf layout tvTitlell2, whose
     * RBaseHelper sets the highlight background.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tvTitlell;
        RLinearLayout tvTitlell2;
        LinearLayout title_ll;
        TextView tvTitle;
        TextView tvTitle2;
        TextView tvkongge;
        TextView tvkongge2;
        RTextView trybtn;
        TextView tvnumber;
        TextView tvnumber2;
        ImageView open_iv;
        ImageView close_iv;

        ViewHolder(View itemView) {
            super(itemView);
            title_ll = itemView.findViewById(R.id.title_ll);
            tvkongge = itemView.findViewById(R.id.tvkongge);
            tvkongge2 = itemView.findViewById(R.id.tvkongge2);
            trybtn = itemView.findViewById(R.id.trybtn);
            tvTitlell = itemView.findViewById(R.id.tvTitlell);
            tvTitlell2 = itemView.findViewById(R.id.tvTitlell2);
            tvnumber = itemView.findViewById(R.id.tvnumber);
            tvnumber2 = itemView.findViewById(R.id.tvnumber2);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTitle2 = itemView.findViewById(R.id.tvTitle2);
            open_iv = itemView.findViewById(R.id.open_iv);
            close_iv = itemView.findViewById(R.id.close_iv);

        }
    }
}
