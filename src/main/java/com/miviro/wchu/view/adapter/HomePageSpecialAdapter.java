/*
 * Shows each list row as a small horizontal grid, where the row's item is a list of Special drawn
 * by a nested SpecialAdapter. A tap in the grid finds the Special at that position in the row's
 * list and passes its type name and the Special itself to the listener given to
 * setSpecialClickerListener, if one is set.
 */
package com.miviro.wchu.view.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miviro.wchu.R;
import com.miviro.wchu.database.question.room.entity.Special;

import java.util.ArrayList;

public class HomePageSpecialAdapter extends BaseQuickAdapter<ArrayList<Special>, BaseViewHolder> {

    private ISpecialItemClickListener listener;

    public HomePageSpecialAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrayList<Special> item) {
        // The layout manager and nested adapter are created again on every bind of the row.
        RecyclerView rvCommonUse = helper.getView(R.id.rvItemHomePageSpecial);
        // A span count of 2 with HORIZONTAL fills two rows that scroll sideways; for example, 5
        // items take 3 columns.
        rvCommonUse.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        SpecialAdapter adapter = new SpecialAdapter(R.layout.item_home_page_special_item_layout);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The position indexes the same list given to setList below, so the tapped cell and
            // the Special always match.
            Special special = item.get(position);
            if (listener != null) {
                listener.onClickSpecial(special.getTypeName(),special);
            }
        });
        rvCommonUse.setAdapter(adapter);
        adapter.setList(item);
    }

    public interface ISpecialItemClickListener {
        void onClickSpecial(String specialName,Special special);
    }

    public void setSpecialClickerListener(ISpecialItemClickListener specialClickerListener) {
        this.listener = specialClickerListener;
    }
}
