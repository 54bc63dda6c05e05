/*
 * Shows a full-width dropdown panel that lists KeMuBean subjects and reports the user's choice
 * through IKeMuSelectedListener. Callers build it with create, chain setData and setListener, then
 * call showAsDropDown, which is where the stored list reaches the adapter and the inflated view
 * becomes the content. A tapped row, the more link or the switch link each notify the listener
 * when one is set and then dismiss the panel; a tap on the root layout only dismisses.
 */
package com.miviro.wchu.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miviro.wchu.R;
import com.miviro.wchu.entity.KeMuBean;
import com.miviro.wchu.utils.AndroidUtils;
import com.miviro.wchu.utils.LogUtils;
import com.miviro.wchu.utils.PreferenceUtils;
import com.miviro.wchu.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageKeMuPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private LayoutInflater layoutInflater;

    private View contentView;
    private RecyclerView recyclerView;
    private KeMuCategoryAdapter adapter;
    private LinearLayout tvKeMuPopupMore_ll;

    /**
     * The popup's own copy of the items, handed to the adapter on every showAsDropDown.
     */
    private List<KeMuBean> keMuBeanList = new ArrayList<>();

    /**
     * Row of the last tapped item; starts at 0 and resetSelectedIndex returns it to 0.
     */
    private int selectedIndex = 0;

    private HomePageKeMuPopup(Context context, int width, int height) {
        super(width, height);

        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);


        setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.transparent_50_black)));
        initView();
    }


    public static HomePageKeMuPopup create(Context context) {
        LogUtils.logInfo(String.valueOf(AndroidUtils.getScreenWidth()));
        // Height is the screen height minus the title bar and status bar heights, so the panel
        // fits the space below a title bar; e.g. 1920 - 144 - 72 leaves 1704 px.
        return new HomePageKeMuPopup(context, ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.getScreenHeight() - ResourceUtils.getDimens(R.dimen.title_bar_height) - AndroidUtils.getStatusBarHeight());
    }

    private void initView() {
        // Inflated without a parent, so the root's layout_ attributes are not applied; the view
        // becomes the content only in showAsDropDown.
        contentView = layoutInflater.inflate(R.layout.popup_home_page_ku_mu_category, null);
        recyclerView = contentView.findViewById(R.id.rvHomeKeMuPopup);
        tvKeMuPopupMore_ll = contentView.findViewById(R.id.tvKeMuPopupMore_ll);
        TextView tvKeMuPopupMore = contentView.findViewById(R.id.tvKeMuPopupMore);
        TextView tvKeMuPopupSwitch = contentView.findViewById(R.id.tvKeMuPopupSwitch);
        tvKeMuPopupMore.setOnClickListener(this);
        tvKeMuPopupSwitch.setOnClickListener(this);
        // 点击弹窗 直接隐藏 不用处理
        LinearLayout llHomeKeMuPopup = contentView.findViewById(R.id.llHomeKeMuPopup);
        llHomeKeMuPopup.setOnClickListener(v -> dismiss());


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KeMuCategoryAdapter(R.layout.item_ke_mu_select_category);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The list and the content are set before super shows the window, so each display reflects
        // the latest setData.
        adapter.setList(keMuBeanList);
        setContentView(contentView);

        super.showAsDropDown(anchor);
    }

    public HomePageKeMuPopup setData(List<KeMuBean> keMuBeanList) {
        // Null or empty input is ignored and the earlier list stays, so setData cannot empty the
        // popup.
        if (keMuBeanList != null && keMuBeanList.size() != 0) {
            this.keMuBeanList.clear();
            this.keMuBeanList.addAll(keMuBeanList);
        }

        return this;
    }

    public HomePageKeMuPopup setData(List<KeMuBean> keMuBeanList,boolean isonly) {
        if (keMuBeanList != null && keMuBeanList.size() != 0) {
            this.keMuBeanList.clear();
            this.keMuBeanList.addAll(keMuBeanList);
        }
        // isonly hides the subject list while the more and switch links stay; recyclerView already
        // exists because initView ran in the constructor.
        if (isonly) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public HomePageKeMuPopup setListener(IKeMuSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Both links dismiss the popup whether or not a listener is set.
        switch (v.getId()) {
            case R.id.tvKeMuPopupMore:
                if (listener != null) {
                    listener.onSelectMoreSecondKeMu();
                }

                dismiss();
                break;
            case R.id.tvKeMuPopupSwitch:
                if (listener != null) {
                    listener.onSwitchFirstKeMu();
                }

                dismiss();
                break;
        }
    }

    public interface IKeMuSelectedListener {

        /**
         * 监听二级课目选择改变
         *
         * @param position 课目下标
         */
        void onSecondKeMuSelected(int position);


        /**
         * 监听切换一级课目
         */
        void onSwitchFirstKeMu();


        /**
         * 监听二级课目选择 更多课目
         */
        void onSelectMoreSecondKeMu();
    }


    private IKeMuSelectedListener listener;

    /**
     * 适配器 课目列表
     */
    private class KeMuCategoryAdapter extends BaseQuickAdapter<KeMuBean, BaseViewHolder> {

        public KeMuCategoryAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, KeMuBean item) {
            // Read once at bind time and captured by the click lambda, so the listener receives
            // the row index as of the last bind.
            int position = holder.getAdapterPosition();

            holder.setText(R.id.tvItemKeMuCategoryName, "  " + item.getTypeDesc());
            // The selected icon comes from comparing the item's type code with the default type
            // code kept in PreferenceUtils; getTypeCode must not return null because equals is
            // called on it.
            holder.setImageResource(R.id.ivItemKeMuCategoryIcon, item.getTypeCode().equals(PreferenceUtils.getInstance().getDefaultTypeCode()) ? R.mipmap.ke_mu_selected : R.mipmap.ke_mu_un_selected);
            holder.itemView.setOnClickListener(v -> {
                selectedIndex = position;

                notifyDataSetChanged();

                if (listener != null) {
                    listener.onSecondKeMuSelected(position);
                }

                dismiss();
            });
        }
    }

    /**
     * 重置选中位置
     */
    public void resetSelectedIndex() {
        selectedIndex = 0;
    }
}
