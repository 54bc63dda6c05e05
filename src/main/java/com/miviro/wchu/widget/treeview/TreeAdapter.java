/*
 * Shows a course's chapter tree as a flat, expandable RecyclerView list and drives playback from
 * it. Levels are stamped onto the bean tree once; after that mList holds the visible rows. onOpen
 * splices a node's children in after it, and onClose cuts out every deeper row beneath it.
 * Clicking a leaf stores that chapter in TyDataUtils' static fields, then either starts
 * PlayActivity or asks the activity to buy. positionded tracks the current row so that NextPlay
 * can walk to the following leaf, opening parents on the way, while onOpen and getPositon keep it
 * in step with inserted or removed rows.
 */
package com.miviro.wchu.widget.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;
import com.miviro.wchu.network.entity.CourseDetail2Bean;
import com.miviro.wchu.utils.CallBack;
import com.miviro.wchu.utils.LogUtils;
import com.miviro.wchu.utils.PreferenceUtils;
import com.miviro.wchu.utils.TyDataUtils;
import com.miviro.wchu.view.activity.CourseDetailActivity;
import com.miviro.wchu.view.activity.PlayActivity;

import java.util.LinkedList;
import java.util.List;

public class TreeAdapter extends RecyclerView.Adapter<TreeAdapter.ViewHolder> implements TreeStateChangeListener {

    /**
     * Compared against each bean's itemState; any state other than CLOSE is drawn with close_iv
     * showing.
     */
    private static final int ITEM_STATE_CLOSE = 0; //折叠
    private static final int ITEM_STATE_OPEN = 1; // --展开
    /**
     * Visible rows in display order; it holds the same bean objects as the source tree, so state
     * set on a row is also seen through its parent's chpList.
     */
    public List<CourseDetail2Bean> mList;
    private Context mContext;
    /**
     * Row of the current chapter for next-play navigation; -1 until set, and after a collapse it
     * may hold an ancestor row instead (see ischekone).
     */
    public int positionded = -1;
    /**
     * Identifiers of the last clicked leaf at each tree depth; getPositon and NextPlayTwo match
     * rows against these to find the branch holding that leaf.
     */
    String chpIdf = "";
    String chpIdf2 = "";
    String chpIdf3 = "";
    String chpIdf4 = "";
    /**
     * True when positionded is the playing row itself; false when a collapse hid that row and
     * positionded holds an ancestor, which makes NextPlay descend through NextPlayTwo.
     */
    boolean ischekone = true;

    /**
     * Levels must be stamped before use because onClose relies on itemLevel to find a node's
     * block; only the top-level nodes start out visible.
     */
    public TreeAdapter(Context context, List<CourseDetail2Bean> list) {
        initList(list, 0);
        mList = new LinkedList<>();
        this.mContext = context;
        mList.addAll(list);
    }

    private CallBack mCallBack;

    public TreeAdapter(Context mContext, List<CourseDetail2Bean> sourceDatas, CallBack mCallBack) {
        initList(sourceDatas, 0);
        mList = new LinkedList<>();
        this.mContext = mContext;
        this.mCallBack = mCallBack;
        mList.addAll(sourceDatas);
    }

    /**
     * Depth-first: sets level 0 on roots, 1 on their children, and so on; a null or empty list
     * ends the recursion.
     */
    private void initList(List<CourseDetail2Bean> sourceDatas, int level) {
        if (sourceDatas != null && sourceDatas.size() > 0) {
            for (CourseDetail2Bean data : sourceDatas) {
                data.setItemLevel(level);
                if (TyDataUtils.Length(data.getChpList()) > 0) {
                    initList(data.getChpList(), level + 1);
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_tree, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int pos) {
        final CourseDetail2Bean treeItem = mList.get(pos);
        // Nodes with children use the header layout with a child count, and leaves use the lesson
        // layout. Each bind sets both visibilities to undo what a recycled holder last showed.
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
            // Shows index+1 padded to two digits: index 0 gives "01", index 8 gives "09", index 9
            // gives "10".
            if (treeItem.getIndex() < 9)
                viewHolder.tvnumber2.setText("0" + (treeItem.getIndex()+1));
            else
                viewHolder.tvnumber2.setText("" + (treeItem.getIndex()+1));

            // The trial badge shows only when the chapter's isLook is 1 and the current course is
            // not bought.
            if (TyDataUtils.Fairly(treeItem.isLook(),1)&&!TyDataUtils.mKeMuCourseBean.isBuy()){
                viewHolder.trybtn.setVisibility(View.VISIBLE);
            }else{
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
                LogUtils.logInfo(">>>>>>>>treeItem" + viewHolder.getAdapterPosition() + " " + pos + " mList " + TyDataUtils.Length(mList) + " positionded " + positionded);
                if (treeItem.getItemState() == ITEM_STATE_CLOSE) {
                    // The adapter position is used rather than pos because earlier inserts and
                    // removals can move the row without rebinding it.
                    onOpen(treeItem, viewHolder.getAdapterPosition());
                    // A leaf never leaves CLOSE, since onOpen does nothing without children, so
                    // every leaf click reaches this check.
                    if (TyDataUtils.Length(treeItem.getChpList()) < 1) {
                        if (!PreferenceUtils.getInstance().isLogin()) {
                            TyDataUtils.getinit().DlDialog(mContext,"您当前为游客登录","为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册");
                            return;
                        }else{
                            // The chosen chapter is published through TyDataUtils' static fields
                            // for the player or purchase flow; chpList is given mList itself, not
                            // a copy.
                            TyDataUtils.chpId=treeItem.getChpId();
                            chpIdf=treeItem.getChpIdf();
                            chpIdf2=treeItem.getChpIdf2();
                            chpIdf3=treeItem.getChpIdf3();
                            chpIdf4=treeItem.getChpIdf4();
                            TyDataUtils.isLook=treeItem.isLook();
                            TyDataUtils.handoutUrl=treeItem.getHandoutUrl()+"";
                            TyDataUtils.handoutUrlname=treeItem.getChpName()+"";
                            TyDataUtils.chpList=mList;
                            TyDataUtils.couseuindex=viewHolder.getAdapterPosition();
                            // Non-trial chapters of a priced course go to purchase; trial
                            // chapters, or any chapter of a course priced 0, play directly.
                            if(TyDataUtils.isLook!=1&& TyDataUtils.Double( TyDataUtils.mKeMuCourseBean.getClassAzprice())!=0){
                                CourseDetailActivity.Companion.getMCourseDetailActivity().Buy(2);
                            }else{
                                TyDataUtils.next(PlayActivity.class);
                            }
                        }
                    }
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
     * Recomputes positionded after rows are removed by scanning the flat list for the playing
     * chpId. If that row is still visible, positionded takes its index. Otherwise it falls back to
     * the last row whose chpIdf matches the clicked leaf's, or to poss when none matches, and
     * ischekone is cleared. Does nothing while no chapter is set.
     */
    public void getPositon(int poss) {
        if (TyDataUtils.isNotNull(TyDataUtils.chpId)) {
            boolean isindex=false;
            for (int index = 0; index < TyDataUtils.Length(mList); index++) {
                if(TyDataUtils.isNotNull(chpIdf)&&TyDataUtils.Fairly(chpIdf,mList.get(index).getChpIdf())){
                    poss=index;
                }
                if (TyDataUtils.Fairly(TyDataUtils.chpId, mList.get(index).getChpId())) {
                    positionded = index;
                    isindex=true;
                }
            }
            if(isindex){
                ischekone=true;
                LogUtils.logInfo(">>>>>>>>treeItemAA" + "  mList " + TyDataUtils.Length(mList) + " positionded " + positionded+" itemState "+mList.get(positionded).getChpName());
            }else{
                positionded=poss;
                ischekone=false;
                LogUtils.logInfo(">>>>>>>>treeItemBB" + "  mList " + TyDataUtils.Length(mList) + " positionded " + positionded+" poss "+poss);
            }
        }
    }

    /**
     * Holds both layouts of a row; onBindViewHolder shows one and hides the other.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout title_ll;
        TextView tvkongge;
        TextView tvkongge2;
        RTextView trybtn;
        LinearLayout tvTitlell;
        RLinearLayout tvTitlell2;
        TextView tvnumber;
        TextView tvnumber2;
        TextView tvTitle;
        TextView tvTitle2;
        ImageView open_iv, close_iv;

        ViewHolder(@NonNull View itemView) {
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

  /**
   * Finds the next chapter when the playing row is hidden. It opens the row at positionded and
   * looks among that row's children for the playing chpId. If the chapter is found, positionded
   * moves to that child and isCheck steps past it. Otherwise positionded moves to the child whose
   * id at this depth matches (indexpos 1 uses chpIdf2, 2 uses chpIdf3, 3 uses chpIdf4) and the
   * method recurses one level deeper. A leaf at positionded is played directly.
   */
  public void NextPlayTwo(int indexpos){ //3个目录情况
        CourseDetail2Bean treelist=mList.get(positionded);
        if(TyDataUtils.Length(treelist.getChpList())>0){ //一级目录
            // Opening the row at positionded does not shift positionded, because onOpen only
            // shifts it for rows strictly above.
            if(treelist.getItemState() == ITEM_STATE_CLOSE){
                onOpen(treelist, positionded);
            }
            List<CourseDetail2Bean>treelist1=  treelist.getChpList();
            String bIndex="";
            if(indexpos==1){
                bIndex= chpIdf2;
            }else if(indexpos==2){
                bIndex= chpIdf3;
            }else if(indexpos==3){
                bIndex= chpIdf4;
            }
            int chpIdfs = -1;
            int baselocation=-1;
            boolean isone=false;
            String check;
            // Offsets are taken after the open above, so the children are already in mList and
            // indexOf finds them.
            for (int index = 0; index < TyDataUtils.Length(treelist1); index++) {
                check="";
                if(indexpos==1){
                    check= treelist1.get(index).getChpIdf2();
                }else if(indexpos==2){
                    check= treelist1.get(index).getChpIdf3();
                }else if(indexpos==3){
                    check= treelist1.get(index).getChpIdf4();
                }
                if(TyDataUtils.isNotNull(bIndex)&&TyDataUtils.Fairly(bIndex,check)){
                    // The offset from the parent's row to the child's row in the flat list; rows of
                    // earlier siblings that are expanded sit between them.
                    chpIdfs=mList.indexOf(treelist1.get(index))-positionded;
                }
                if (TyDataUtils.Fairly(TyDataUtils.chpId, treelist1.get(index).getChpId())) {
                    baselocation = mList.indexOf(treelist1.get(index))-positionded;
                    isone=true;
                }
            }
            if (isone) {// 在播放的下标
                ischekone=true;
                LogUtils.logInfo(">>>>>>>>positionded" + positionded);
                positionded=positionded+baselocation;
                isCheck();
            } else {//未在播放下标
                positionded=positionded+chpIdfs;
                NextPlayTwo(indexpos+1);
            }
        }else {
            ischekone=true;
            TyDataUtils.chpId=treelist.getChpId();
            // Setting chpId and refreshing every row marks the new chapter before Hd is called.
            this.notifyDataSetChanged();
            Hd();
        }
    }

    public void Hd(){
        CourseDetailActivity.Companion.getMCourseListFragment().Hd();
    }

    /**
     * Advances past the playing row. A following leaf is played at once; a following node with
     * children goes to NextPlayOne, which opens it and descends to its first leaf. At the end of
     * the list nothing happens.
     */
    public void isCheck(){
        if(TyDataUtils.Length(mList)>positionded+1){
            CourseDetail2Bean treelist=mList.get(positionded+1);
            if(TyDataUtils.Length(treelist.getChpList())>0){  //3级目录情况
                NextPlayOne();
            }else{//2级目录情况
                positionded++;
                TyDataUtils.chpId=treelist.getChpId();
                this.notifyDataSetChanged();
                Hd();
            }
        }
    }

    /**
     * Moves to the next row, opening and entering each parent until a leaf is reached, then makes
     * that leaf the playing chapter. Example: rows [A(leaf), B(closed, children C,D)] with
     * positionded 0 step to 1 and open B, giving A,B,C,D; the next step goes to 2 and plays C.
     * Past the last row it stops without changing chpId.
     */
    public void NextPlayOne(){
        positionded++;

        if(TyDataUtils.Length(mList)>positionded) {
            CourseDetail2Bean treelist=mList.get(positionded);
            if(TyDataUtils.Length(treelist.getChpList())>0){
                if(treelist.getItemState() == ITEM_STATE_CLOSE){
                    onOpen(treelist, positionded);
                }
            NextPlayOne();
            }else {
                ischekone=true;
                TyDataUtils.chpId=treelist.getChpId();
                this.notifyDataSetChanged();
                Hd();
                LogUtils.logInfo(">>>>>>>>treeItemCCC" + positionded+" chpName "+treelist.getChpName());
            }
        }
    }

    /**
     * Opens the player with no chosen row, passing the whole visible list and index -1; guests get
     * the login dialog instead.
     */
    public void Next() {
        if (!PreferenceUtils.getInstance().isLogin()) {
            TyDataUtils.getinit().DlDialog(mContext,"您当前为游客登录","为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册");
            return;
        }
        TyDataUtils.chpList=mList;
        TyDataUtils.couseuindex=-1;
        TyDataUtils.next(PlayActivity.class);
    }

    /**
     * When the playing row is visible, steps forward from it; when a collapse hid it, first
     * descends from its ancestor.
     */
    public void NextPlay(){
        if(!ischekone){
            NextPlayTwo(1);
            return;
        }
        NextPlayOne();
    }
    //展开
    @Override
    public void onOpen(CourseDetail2Bean treeItem, int position) {
        if (TyDataUtils.Length(treeItem.getChpList()) > 0)//是否包含子节点
        {
            // Only the direct children are inserted. Grandchildren appear only when their own
            // parent is opened, and closeChild resets those to closed. A playing row below moves
            // down by the rows inserted.
            if (position < positionded) positionded += TyDataUtils.Length(treeItem.getChpList());
            mList.addAll(position + 1, treeItem.getChpList());
            treeItem.setItemState(ITEM_STATE_OPEN);
            // Both notifications come after the list change so the RecyclerView sees the new size;
            // the parent row is refreshed to swap its icon.
            notifyItemRangeInserted(position + 1, TyDataUtils.Length(treeItem.getChpList())); //刷新插入
            notifyItemChanged(position);//刷新本身
        }
    }

    //折叠
    @Override
    public void onClose(CourseDetail2Bean treeItem, int position) {
        if (TyDataUtils.Length(treeItem.getChpList()) > 0) {
            int endPosition = mList.size() - 1;
            if (mList.size() > position + 1) {
                // Scans for the first later row at the same or a shallower level; the rows before
                // it form this node's open subtree. Example: with levels [0,1,2,1,0], closing row
                // 0 stops at row 4, so rows 1–3 (three rows) are removed. With no such row the
                // subtree runs to the end.
                for (int i = position + 1; i < mList.size(); i++) {
                    if (mList.get(i).getItemLevel() <= mList.get(position).getItemLevel()) {
                        endPosition = i - 1;
                        break;
                    }
                }
                // Every descendant is reset to closed, so reopening shows only direct children,
                // which matches what onOpen inserts.
                closeChild(mList.get(position));
                // If no deeper rows follow, nothing is removed and the node's state stays as it
                // was.
                if (endPosition > position) {
                    mList.subList(position + 1, endPosition + 1).clear();

                    treeItem.setItemState(ITEM_STATE_CLOSE);

                    notifyItemRangeRemoved(position + 1, endPosition - position);
                    notifyItemChanged(position);
                    // Removing rows can move or hide the playing row, so positionded is
                    // recomputed, with this position as the fallback.
                    getPositon(position);
                }
            }
        }
    }

    /**
     * Walks the whole data subtree recursively, including rows that are not visible.
     */
    private void closeChild(CourseDetail2Bean treeItem) {
        if (TyDataUtils.isNotNull(treeItem.getChpList())) {
            for (CourseDetail2Bean tree : treeItem.getChpList()) {
                tree.setItemState(ITEM_STATE_CLOSE);
                closeChild(tree);
            }
        }
    }
}
