/*
 * Produces a QR code for a chosen door or elevator unit. initData sets up the title bar, adds a
 * lock-type dialog on some projects, and requests the device list; showContent flattens doors and
 * elevators into lQRcordEntities and selects the first one. itemClick, reached from that first
 * selection or from the drop-down list opened by tapping mRlScrit, copies the chosen entry into
 * the shared fields, derives an elevator number in new control mode, and calls getPsw.
 * showQRcordImg then draws the string it receives as an animated QR image.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.utils.MQRCode;
import com.norrano.property.app.view.CustomPopWindow;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.alertview.OnItemClickListener;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.di.component.DaggerQRcordComponent;
import com.norrano.property.di.module.QRcordModule;
import com.norrano.property.mvp.contract.QRcordContract;
import com.norrano.property.mvp.model.entity.ElevatorEntity;
import com.norrano.property.mvp.model.entity.QRcordEntity;
import com.norrano.property.mvp.presenter.QRcordPresenter;
import com.norrano.property.mvp.ui.adapter.QRcordAdapter;

import common.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class QRcordFragment extends MyFragment<QRcordPresenter> implements QRcordContract.View {
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.s_elevator_num)
    TextView mSElevatorNum;
    @BindView(R.id.q_pwd_setting)
    TextView mPwdSettingTv;
    @BindView(R.id.iv_qr_cord)
    ImageView mIvQrCord;
    @BindView(R.id.rl_scrit)
    RelativeLayout mRlScrit;
    @BindView(R.id.tv_show_content)
    TextView mTvShowContent;
    /**
     * Popup holding the device list; reassigned on each open and dismissed from the item click
     * handler.
     */
    private CustomPopWindow mCustomPopWindow;
    private QRcordEntity mQrcord;
    /**
     * Mode passed to getPsw; it also chooses the status text, 0 for password setting and 1 for
     * switch setting.
     */
    private int type = 0;
    /**
     * Number, name and kind of the current selection, overwritten together by itemClick and passed
     * to getPsw.
     */
    private String elevatorNum = "";
    private String dtNum = "0";//新二维码设置
    private String elevatorName = "";
    private String elevatorType = "";
    private boolean isPwdSetting = true;
    /**
     * Every door, then every elevator, from showContent; showContent appends to it, so a second
     * call adds its entries after the first set.
     */
    private List<QRcordEntity> lQRcordEntities = new ArrayList<>();

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The module receives this fragment as view plus the activity; mPresenter is set only by
        // inject, so initData's presenter calls need this to have run.
        DaggerQRcordComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .qRcordModule(new QRcordModule(this, getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_qr_cord, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar)
                .setTitleText("二维码设置")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                //左部的按钮监听
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
        // The lock-type action is added only when isNewPro is true; otherwise the title bar has
        // just the back arrow.
        if (mPresenter.isNewPro()) {
            initTitleBar(mRlTitlebar)
                    .setRightText("开锁类型")
                    .setRightOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] item = {"电控锁", "磁力锁", "开关"};
                            AlertView alertView = new AlertView("提示", "设置开锁类型", "取消", null, item, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    KLog.e("onItemClick" + position);
                                    // Item order maps to presenter calls: position 0 sends lock
                                    // type "1", position 1 sends "0", and position 2 calls
                                    // setQRcordOpenClose instead; each hides the device picker
                                    // row, and any other position shows it again.
                                    switch (position) {
                                        case 0:
                                            mRlScrit.setVisibility(View.GONE);
                                            mTvShowContent.setText("电控锁设置");
                                            mPresenter.setQRcordLockType("1");
                                            break;
                                        case 1:
                                            mRlScrit.setVisibility(View.GONE);
                                            mTvShowContent.setText("磁力锁设置");
                                            mPresenter.setQRcordLockType("0");
                                            break;
                                        case 2:
                                            mRlScrit.setVisibility(View.GONE);
                                            mTvShowContent.setText("开关设置");
                                            mPresenter.setQRcordOpenClose();
                                            break;
                                        default:
                                            mRlScrit.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }
                            });
                            alertView.show();
                        }
                    });
        }
        mPresenter.getElevator();
        isPwdSetting = true;
        mPwdSettingTv.setText("密码设置");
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
    public void showMessage(String message) {
        showMyToast(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showContent(ElevatorEntity entity) {
        // A null entity adds nothing, but the size check below still runs, so entries left from an
        // earlier call are selected again.
        if (entity != null) {
            // Door entries copy mj_number as their number along with dt_number; elevator entries
            // below use dt_number as their number and keep the unit, leaving dt_number unset.
            if (entity.getDoorList() != null && entity.getDoorList().size() > 0) {
                for (int i = 0; i < entity.getDoorList().size(); i++) {
                    QRcordEntity qrcord = new QRcordEntity();
                    qrcord.setName(entity.getDoorList().get(i).getMc());
                    qrcord.setNum(entity.getDoorList().get(i).getMj_number());
                    qrcord.setType("door");
                    qrcord.setDt_number(entity.getDoorList().get(i).getDt_number());
                    lQRcordEntities.add(qrcord);
                }
            }
            if (entity.getDtList() != null && entity.getDtList().size() > 0) {
                for (int i = 0; i < entity.getDtList().size(); i++) {
                    QRcordEntity qrcord = new QRcordEntity();
                    ElevatorEntity.DtListBean unit = entity.getDtList().get(i);
                    String saoyisao = unit.getUnit();
                    // A unit such as "3-12" becomes a label with building 3 and unit 12 followed
                    // by the alias mc; a unit without "-" shows only mc, and parts after the
                    // second are ignored.
                    if (!TextUtils.isEmpty(saoyisao) && saoyisao.contains("-")) {
                        String str[] = saoyisao.split("-");
                        qrcord.setName(str[0] + "栋" + str[1] + "单元   别名: " + unit.getMc());
                    } else {
                        qrcord.setName(unit.getMc());
                    }
                    qrcord.setUnit(unit.getUnit());
                    qrcord.setNum(unit.getDt_number());
                    qrcord.setType("elevator");
                    lQRcordEntities.add(qrcord);
                }
            }
        }
        // The first entry is selected at once so a code is requested as soon as the list arrives;
        // an empty list leaves the screen with no selection.
        if (lQRcordEntities.size() > 0)
            itemClick(lQRcordEntities, 0);
    }

    /**
     * Builds a fresh list popup each time, full width and as tall as its content, anchored below
     * the picker row.
     */
    private void showPopListView(List<QRcordEntity> entities) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_qrcord_setting, null);
        handleListView(contentView, entities);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create().showAsDropDown(mRlScrit);
    }

    /**
     * A new RecyclerView is inflated per popup, so the decoration and adapter added here do not
     * pile up across openings.
     */
    private void handleListView(View view, List<QRcordEntity> qRrcords) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        AdvanceDecoration itemDecoration = new AdvanceDecoration(getActivity(), 0);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        QRcordAdapter adapter = new QRcordAdapter(R.layout.item_qr_cord);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Selection runs before dismissal; mCustomPopWindow is assigned in showPopListView
                // after this listener is set but before any tap can reach it.
                itemClick(qRrcords, position);
                mCustomPopWindow.dissmiss();
            }
        });
        adapter.setNewData(qRrcords);
    }

    private void itemClick(List<QRcordEntity> qRrcords, int position) {
        // position must lie within qRrcords; showContent passes 0 only when the list is non-empty.
        mQrcord = qRrcords.get(position);
        elevatorNum = mQrcord.getNum();
        dtNum = mQrcord.getDt_number();
        elevatorName = mQrcord.getName();
        elevatorType = mQrcord.getType();
        mSElevatorNum.setText(elevatorName);
        // In new control mode doors use dt number "0", and elevators replace elevatorNum with a
        // value derived from the unit; any failure shows a toast and returns before getPsw,
        // keeping the fields already set above.
        if (mPresenter.isNewControl()) {
            if ("door".equals(elevatorType)) {
                dtNum = "0";
            } else {
                if (TextUtils.isEmpty(mQrcord.getUnit())) {
                    showMyToast("梯号获取失败，生成失败！");
                    return;
                }
                // A unit with fewer than two parts, such as "3", is rejected; parts after the
                // second are ignored.
                String unitNum[] = mQrcord.getUnit().split("-");
                if (unitNum.length < 2) {
                    showMyToast("梯号获取失败，生成失败！");
                    return;
                }
                try {
                    // The hex forms of building and unit are joined and read back as one hex
                    // number: "3-12" gives "3" and "c", and "3c" is 60; "10-2" gives "a2", which
                    // is 162. A non-numeric part, or a joined value too large for an int, throws
                    // and is caught.
                    int dong = Integer.parseInt(unitNum[0]);
                    int dan = Integer.parseInt(unitNum[1]);
                    String sDong = Integer.toHexString(dong);
                    String sDan = Integer.toHexString(dan);
                    elevatorNum = Integer.parseInt(sDong + sDan, 16) + "";
                } catch (Exception e) {
                    showMyToast("梯号获取失败，生成失败！");
                    return;
                }
            }
        }
        // The request uses the possibly rewritten elevatorNum and dtNum; the status text is set
        // afterwards from type, and a type other than 0 or 1 leaves it unchanged.
        mPresenter.getPsw(type, elevatorNum, elevatorType, dtNum);
        switch (type) {
            case 0:
                mTvShowContent.setText("将对 " + elevatorName + " 进行密码设置");
                break;
            case 1:
                mTvShowContent.setText("将进行开关设置");
                break;
        }
    }

    @Override
    public void showQRcordImg(String URL) {
        // The image scales from zero to full size about its centre over 500 ms each time a new
        // code arrives.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(scaleAnimation);
        animation.setDuration(500);
        mIvQrCord.startAnimation(animation);
        // The code is rendered as a square of 220 dp converted to pixels, so its physical size is
        // the same across screen densities.
        int QR_CORD_W_H = SizeUtils.dp2px(220);
        mIvQrCord.setImageBitmap(MQRCode.createQRImage(URL, QR_CORD_W_H, QR_CORD_W_H));
    }

    @OnClick({R.id.rl_scrit})
    public void onViewClicked() {
        if (lQRcordEntities != null)
            showPopListView(lQRcordEntities);
        else {
            showMessage("无法获取设备信息");
        }
    }
}
