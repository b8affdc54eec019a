package com.norrano.property.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.di.component.DaggerSettingComponet;
import com.norrano.property.di.module.SettingModule;
import com.norrano.property.mvp.contract.SettingContract;
import com.norrano.property.mvp.model.event.RefreshDevListEvent;
import com.norrano.property.mvp.presenter.SettingPresenter;

import common.MyFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Settings tab for accounts on the new (network) controllers. Its pages are SettingTypeFragment
 * grids, one per category: factory settings (installers only), business settings, reading data
 * and importing data. It downloads the community's controller data into the local database on
 * first showing and on the refresh button, and sends the locally queued state reports whenever it
 * comes back to the front.
 */
public class SettingFragment extends MyFragment<SettingPresenter> implements SettingContract.View {

    /**
     * Page titles, by SettingTypeFragment category index.
     */
    private static final String[] TITLES = new String[]{"工厂设置", "业务设置", "读取数据", "导入数据"};

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerSettingComponet
                .builder()
                .appComponent(appComponent)
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar).setTitleText("设置")
                .setRightImage(R.mipmap.refresh).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });

        // The factory page is offered to installers only.
        final List<Integer> indexes = new ArrayList<>();
        for (int i = mPresenter.isAnZ() ? 0 : 1; i < TITLES.length; i++) {
            indexes.add(i);
        }
        mViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return SettingTypeFragment.newInstance(indexes.get(position));
            }

            @Override
            public int getCount() {
                return indexes.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[indexes.get(position)];
            }
        });
        mViewpager.setOffscreenPageLimit(indexes.size() - 1);

        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        postStates();
    }

    /**
     * Refreshes the account (a deleted or frozen account goes back to login) and replaces the
     * local units, areas, controllers, controller IPs, manager cards and rooms with the server's.
     * The progress dialog stays until the controller download reports back (hideReLoading).
     */
    private void refreshData() {
        showProgressDialog("数据更新中...");
        mPresenter.getXiaoqiInfo();
        mPresenter.getUnitList();
        if (mPresenter.isAreaUnit()) {
            mPresenter.getAreaList();
        }
        mPresenter.getNewControlIPs();
        mPresenter.getNewMCard();
        mPresenter.getAllRoomsList();
        mPresenter.getNewControlList();
    }

    /**
     * A controller was added, changed or deleted on the server: the local controller list is
     * downloaded again, so the controller pages list it as the server now has it.
     */
    @Subscriber
    public void event(RefreshDevListEvent event) {
        mPresenter.getNewControlList();
    }

    /**
     * Sends what the controller pages queued locally: controller settings, face sync, deletions,
     * card and charge states, room and card blocking, voice settings, finger states and single
     * room deletions. Each report is cleared locally once the server accepts it.
     */
    private void postStates() {
        mPresenter.postNewControlSetInfo();
        mPresenter.postFaceState();
        mPresenter.postDelDataState();
        mPresenter.postUserCardState();
        mPresenter.postUserChargeState();
        mPresenter.postChargeState();
        mPresenter.postRoomState();
        mPresenter.postCardPBState();
        mPresenter.postVoiceSet();
        mPresenter.postTongBuFinger();
        mPresenter.postTongBuZhiWen();
        mPresenter.postDelOneRooms();
    }

    /**
     * The presenter calls this from its download threads, so the dialog is closed on the main
     * thread.
     */
    @Override
    public void hideReLoading() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        });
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
        startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }
}
