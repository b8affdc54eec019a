/*
 * Shows settings as four swipeable pages, each a grid of icon-and-label tiles, and reports which
 * tile was tapped. One page exists per entry in TITLES, which also supply the tab labels through
 * getPageTitle; each SimpleViewHolder fills its grid from a fixed table chosen by page position. A
 * tap reaches the OnClickListener as the tile's label text, so callers tell actions apart by that
 * string. The isAZ flag changes only the first page, and setIsAZ rebinds all pages.
 */
package com.norrano.property.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.norrano.property.R;
import com.norrano.property.app.widget.recyclerview.recyclerviewpager.TabLayoutSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingRecAdapter extends RecyclerView.Adapter<SettingRecAdapter.SimpleViewHolder> implements TabLayoutSupport.ViewPagerTabLayoutAdapter {
    private final Context mContext;
    private OnClickListener onClickListener;
    private final RecyclerView mRecyclerView;

    /**
     * Tab labels in page order; their count fixes getItemCount and their order matches the cases
     * in getList.
     */
    private static final String[] TITLES = new String[]{
            "工厂设置", "业务设置", "读取数据", "导入数据"
    };

    /**
     * Picks page 0's tile set; it is read on each bind, so a change needs the rebind that setIsAZ
     * triggers.
     */
    private boolean isAZ = false;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the tapped tile's label, such as "恢复出厂", not an index, so renaming a label changes
     * what listeners receive.
     */
    public interface OnClickListener {
        void onClickListener(String type);
    }

    public SettingRecAdapter(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, TITLES.length);
    }

    public SettingRecAdapter(Context context, RecyclerView recyclerView, int itemCount) {
        mContext = context;
        for (int i = 0; i < itemCount; i++) {
            notifyItemInserted(i);
        }
        mRecyclerView = recyclerView;
    }

    public void setIsAZ(boolean isAZ) {
        this.isAZ = isAZ;
        notifyDataSetChanged();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps the listener it gets here, so setOnClickListener must be called before
        // holders are created; later calls do not reach existing holders.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_setting_gridview, parent, false);
        return new SimpleViewHolder(v, onClickListener);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        holder.update(mContext, position, isAZ);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        private GridView mGridView;

        private SimpleAdapter pictureAdapter;
        /**
         * SimpleAdapter fills the view at each index of to from the map key at the same index of
         * from: the Integer under "image" as a drawable resource, "title" as text.
         */
        private String[] from = {"image", "title"};
        private int[] to = {R.id.setting_item_image, R.id.setting_item_title};
        /**
         * Labels of the page last bound, in grid order; the click handler indexes it by grid
         * position, and getList clears and refills it so a recycled holder never mixes two pages.
         */
        private List<String> mTitles = new ArrayList<>();

        public SimpleViewHolder(View itemView, OnClickListener onClickListener) {
            super(itemView);
            mGridView = itemView.findViewById(R.id.setting_gridview);

            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (onClickListener != null)
                        onClickListener.onClickListener(mTitles.get(position));
                }
            });
        }

        public void update(Context context, int position, boolean isAZ) {
            // A new SimpleAdapter is built per bind, since a recycled holder may now show a
            // different page.
            pictureAdapter = new SimpleAdapter(context, getList(position, isAZ), R.layout.fragment_setting_item, from, to);
            mGridView.setAdapter(pictureAdapter);
        }

        private List<Map<String, Object>> getList(int position, boolean isAZ) {
            mTitles.clear();
            switch (position) {
                case 0: {
                    List<Map<String, Object>> list = new ArrayList<>();
                    Integer imgArr[];
                    String txtArr[];
                    // With isAZ the page has seven tiles; without it only "恢复出厂", so mTitles has
                    // one entry and position 0 reports that label.
                    if (isAZ) {
                        imgArr = new Integer[]{R.mipmap.setting_control_set, R.mipmap.setting_stop, R.mipmap.setting_control_update, R.mipmap.setting_reset, R.mipmap.setting_import, R.mipmap.launcher, R.mipmap.launcher};
                        txtArr = new String[]{"设置设备", "设备停用", "固件升级", "恢复出厂", "参数导入", "电梯更换", "删除电梯"};
                    } else {
                        imgArr = new Integer[]{R.mipmap.setting_reset};
                        txtArr = new String[]{"恢复出厂"};
                    }

                    // The arrays are parallel: the loop runs to imgArr.length, so each label array
                    // must be at least that long, and label i always pairs with image i.
                    for (int i = 0; i < imgArr.length; i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("image", imgArr[i]);
                        map.put("title", txtArr[i]);
                        mTitles.add(txtArr[i]);
                        list.add(map);
                    }
                    return list;

                }
                case 1: {
                    List<Map<String, Object>> list = new ArrayList<>();
                    Integer[] imgArr = new Integer[]{R.mipmap.setting_no_room_id, R.mipmap.setting_time, R.mipmap.setting_js, R.mipmap.setting_open, R.mipmap.setting_auto, R.mipmap.setting_no_card_id, R.mipmap.setting_sys_open, R.mipmap.setting_reboot, R.mipmap.setting_blue, R.mipmap.setting_qrcode, R.mipmap.setting_visitor, R.mipmap.launcher};
                    String[] txtArr = new String[]{"屏蔽房间", "响应时间", "校时", "分层开关", "自动运行", "屏蔽卡号", "系统关停", "重启设备", "蓝牙属性", "二维码设置", "访客设置", "丽人卡"};

                    for (int i = 0; i < imgArr.length; i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("image", imgArr[i]);
                        map.put("title", txtArr[i]);
                        mTitles.add(txtArr[i]);
                        list.add(map);
                    }
                    return list;
                }
                case 2: {
                    List<Map<String, Object>> list = new ArrayList<>();
                    Integer[] imgArr = new Integer[]{R.mipmap.setting_read_za, R.mipmap.setting_ee_log, R.mipmap.setting_log, R.mipmap.setting_control_info, R.mipmap.setting_ver_info};
                    String[] txtArr = new String[]{"读取故障", "读取用梯记录", "读取日志", "参数信息", "获取版本信息"};

                    for (int i = 0; i < imgArr.length; i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("image", imgArr[i]);
                        map.put("title", txtArr[i]);
                        mTitles.add(txtArr[i]);
                        list.add(map);
                    }
                    return list;
                }

                case 3: {
                    List<Map<String, Object>> list = new ArrayList<>();
                    Integer[] imgArr = new Integer[]{R.mipmap.setting_user_charge, R.mipmap.setting_manager_charge, R.mipmap.setting_user_card, R.mipmap.setting_sync};
                    String[] txtArr = new String[]{"业主卡充值", "管理人员卡充值", "下发用户卡信息", "数据同步",};

                    for (int i = 0; i < imgArr.length; i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("image", imgArr[i]);
                        map.put("title", txtArr[i]);
                        mTitles.add(txtArr[i]);
                        list.add(map);
                    }
                    return list;
                }
                // Positions past 3 get an empty grid, which the fixed four pages from getItemCount
                // never request.
                default:
                    return new ArrayList<>();
            }

        }

    }

    @Override
    public int getItemCount() {
        // The count comes from TITLES alone, whatever itemCount the constructor received.
        return TITLES.length;
    }

    @Override
    public String getPageTitle(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
}
