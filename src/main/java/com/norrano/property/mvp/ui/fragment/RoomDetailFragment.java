/*
 * Shows one room's detail screen. initData reads the room id from the fragment arguments and asks
 * the presenter for data, and the presenter later calls showContent with a RoomDetailEntity whose
 * fields fill the bound text views. initData dereferences both the bound views and mPresenter, so
 * view binding and setupFragmentComponent must have run before it. When no arguments were passed,
 * the screen shows a toast and goes back instead of loading.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.di.component.DaggerRoomDetailComponent;
import com.norrano.property.di.module.RoomDetailModule;
import com.norrano.property.mvp.contract.RoomDetailContract;
import com.norrano.property.mvp.model.entity.RoomDetailEntity;
import com.norrano.property.mvp.presenter.RoomDetailPresenter;

import common.MyFragment;

public class RoomDetailFragment extends MyFragment<RoomDetailPresenter> implements RoomDetailContract.View {


    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.tv_own_elevator)
    TextView mTvOwnElevator;
    @BindView(R.id.tv_room_msg)
    TextView mTvRoomMsg;
    @BindView(R.id.tv_call_method)
    TextView mTvCallMethod;
    @BindView(R.id.tv_validate)
    TextView mTvValidate;
    @BindView(R.id.tv_time_frame)
    TextView mTvTimeFrame;
    @BindView(R.id.tv_use_date)
    TextView mTvUseDate;
    @BindView(R.id.room_table_layout)
    TableLayout mRoomTableLayout;

    /**
     * Holds the weekday labels while showContent builds them. A new buffer is made on each call,
     * so days from an earlier entity never carry over.
     */
    private StringBuffer useDateBuffer;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and a module wrapping this view, then inject
        // fills mPresenter, which initData relies on.
        DaggerRoomDetailComponent
                .builder()
                .appComponent(appComponent)
                .roomDetailModule(new RoomDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and without attaching, so no container layout params are
        // applied and the view is returned unattached.
        return inflater.inflate(R.layout.fragment_room_detail, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar)
                .setTitleText("房间详情")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
        // Without arguments there is no room id to load, so a toast is shown and the fragment
        // leaves through killMyself, which goes back.
        Bundle bundle = getArguments();
        if (bundle == null) {
            showMessage("无法查看详情");
            killMyself();
            return;
        }
        // A bundle without the "roomId" key yields null, and that null is passed to getDate
        // unchanged.
        final String roomId = bundle.getString("roomId");
        mPresenter.getDate(roomId);
        // When isNewControl is true, the table's first child row is hidden; which row that is
        // depends on the layout's row order.
        if (mPresenter.isNewControl()) {
            mRoomTableLayout.getChildAt(0).setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        showMyToast(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {
        // Closing goes through the activity's back handling, the same path as the title bar's back
        // arrow.
        getActivity().onBackPressed();
    }

    @Override
    public void showContent(RoomDetailEntity roomDetailEntity) {
        mTvOwnElevator.setText(roomDetailEntity.getDt_number());
        // Joins lou_number, danyuan_number and room_number with building, unit and room suffixes,
        // so 3, 2 and 501 give 3号楼2单元501室.
        mTvRoomMsg.setText(roomDetailEntity.getLou_number() + "号楼" + roomDetailEntity.getDanyuan_number() + "单元" + roomDetailEntity.getRoom_number() + "室");
        // Only the exact string "2" shows as manual (手动); any other value, null included, shows as
        // automatic (自动).
        mTvCallMethod.setText("2".equals(roomDetailEntity.getCall_method()) ? "手动" : "自动");
        mTvValidate.setText(roomDetailEntity.getYxq_start() + " 至 " + roomDetailEntity.getYxq_end());
        mTvTimeFrame.setText(roomDetailEntity.getStart_time() + " 至 " + roomDetailEntity.getEnd_time());
        String yx_week = roomDetailEntity.getYx_week();
        // Cleared first, so a missing or malformed yx_week leaves the field blank rather than
        // showing the previous room's days.
        mTvUseDate.setText("");
        // yx_week must be exactly 8 characters long; index 0 is never read, and indexes 1 to 7 are
        // flags for Monday through Sunday.
        if (yx_week == null || yx_week.length() != 8) {
            return;
        }
        if (useDateBuffer != null) {
            useDateBuffer = null;
        }
        if (useDateBuffer == null) {
            useDateBuffer = new StringBuffer();
        }
        // A day is included only when its flag is '1'; any other character skips it. For
        // "01010100", indexes 1, 3 and 5 are set, which gives 星期一,星期三,星期五, before trimming.
        if ("1".equals(String.valueOf(yx_week.charAt(1)))) {
            useDateBuffer.append("星期一,");
        }
        if ("1".equals(String.valueOf(yx_week.charAt(2)))) {
            useDateBuffer.append("星期二,");
        }
        if ("1".equals(String.valueOf(yx_week.charAt(3)))) {
            useDateBuffer.append("星期三,");
        }
        if ("1".equals(String.valueOf(yx_week.charAt(4)))) {
            useDateBuffer.append("星期四,");
        }
        if ("1".equals(String.valueOf(yx_week.charAt(5)))) {
            useDateBuffer.append("星期五,");
        }
        if ("1".equals(String.valueOf(yx_week.charAt(6)))) {
            useDateBuffer.append("星期六,");
        }
        if ("1".equals(String.valueOf(yx_week.charAt(7)))) {
            useDateBuffer.append("星期日,");
        }

        String useDate = useDateBuffer.toString();
        // Strips the trailing comma left by the last appended day. When no flag is set the string
        // is empty and the field stays blank.
        if (useDate.endsWith(",")) {
            useDate = useDate.substring(0, useDate.length() - 1);
        }
        mTvUseDate.setText(useDate);
    }

    @Override
    public Context getRoomContext() {
        return getContext();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading(String message) {

    }
}
