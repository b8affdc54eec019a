/*
 * Runs the screen for adding a card record. The user types a name, picks a building, then a unit,
 * then a door number from three linked spinners, and types or scans a MAC address. initData asks
 * the presenter for the building list, which comes back through showContent. Picking a building
 * fills the unit spinner. Picking a unit sets dtId and requests rooms, which arrive in
 * showRoomList and set menpai. postData checks the fields this state feeds and posts them, and the
 * presenter then calls setResult. initListen here is paired with releaseListen in onDestroyView.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.di.component.DaggerAddBlueCardComponent;
import com.norrano.property.di.module.AddBlueCardModule;
import com.norrano.property.mvp.contract.AddBlueCardContract;
import com.norrano.property.mvp.model.entity.RoomEntity;
import com.norrano.property.mvp.model.entity.SortEntity;
import com.norrano.property.mvp.presenter.AddBlueCardPresenter;

import common.MyFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 添加扣卡数据
 */

public class AddBlueCardFragment extends MyFragment<AddBlueCardPresenter> implements AddBlueCardContract.View {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.blue_name)
    EditText blueName;
    @BindView(R.id.blue_ld_sp)
    Spinner blueLd;
    @BindView(R.id.blue_unit_sp)
    Spinner blueUnit;
    @BindView(R.id.blue_menpai_sp)
    Spinner blueMenpai;
    @BindView(R.id.blue_mac)
    EditText blueMac;


    /**
     * Copy of the MAC address, set by showMac after a scan or read from the text field at submit
     * time.
     */
    private String blueCardMac;

    /**
     * Id of the selected unit. 0 means no unit is chosen: it is reset when a building has no
     * units, and postData refuses it.
     */
    private int dtId = 0;

    /**
     * Holds the filtered, sorted building list from showContent; positions in the building spinner
     * index into it.
     */
    private List<SortEntity> mElevatorEntities = new ArrayList();

    /**
     * Door number picked in the room spinner; hideRoomList sets it to null so postData rejects the
     * form.
     */
    private String menpai;


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component from the app component and a module holding this view and its
        // context, then injects mPresenter, which every later presenter call here relies on.
        DaggerAddBlueCardComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .addBlueCardModule(new AddBlueCardModule(this, getContext()))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent and attachToRoot false, so the root view is returned without
        // being added to container here.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_bluecard, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar)
                .setTitleText("添加扣卡")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pop();
                    }
                });
        // initListen is undone by releaseListen in onDestroyView; getSort's answer arrives through
        // showContent.
        mPresenter.initListen();
        mPresenter.getSort();
    }


    /**
     * Search asks the presenter to scan, and any MAC it finds comes back through showMac.
     */
    @OnClick({R.id.blue_add, R.id.blue_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blue_add:
                //添加
                postData();
                break;
            case R.id.blue_search:
                //搜索
                mPresenter.searchBluetooth();
                break;
        }
    }


    /**
     * Checks run in order: name non-empty, name at most 10 characters, door number chosen, MAC
     * non-empty, unit id nonzero. The first failure shows a toast and stops. For example, name
     * "A1" with no room picked shows the door number message, even if the MAC is empty too.
     */
    private void postData() {
        String name = blueName.getText().toString().trim();

        blueCardMac = blueMac.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showMessage("扣卡名字不能为空");
            return;
        }

        if (name.length() > 10) {

            showMessage("扣卡名字不能过长");
            return;
        }
        if (TextUtils.isEmpty(menpai)) {
            showMessage("门牌不能为空");
            return;
        }

        if (TextUtils.isEmpty(blueCardMac)) {
            showMessage("扣卡mac不能为空");
            return;
        }

        if (dtId == 0) {
            showMessage("单元ID不能为空");
            return;
        }

        String mac = blueCardMac;
        // The field copy is cleared once taken; the next submit reads it again from the text field
        // at the top of this method.
        blueCardMac = "";
        // The unit id is sent as a decimal string, for example 15 becomes "15".
        mPresenter.postBlueCardData(name, menpai, mac, dtId + "");
    }


    @Override
    public boolean onBackPressedSupport() {
        // 这里不做任何屏蔽 让fragment 走流程

        return super.onBackPressedSupport();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);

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
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the listening started in initData, after the base class has torn down the view.
        mPresenter.releaseListen();
    }

    @Override
    public void setData(Object data) {

    }


    /**
     * A null or empty list returns early and leaves the spinners as they were.
     */
    @Override
    public void showContent(List<SortEntity> elevatorEntities) {
        if (elevatorEntities == null || elevatorEntities.size() <= 0) {
            return;
        }

        // Walks backwards so that removing index i does not shift entries not yet visited. Entries
        // are removed from the caller's list in place.
        for (int i = elevatorEntities.size() - 1; i >= 0; i--) {

            if ("0栋".equals(elevatorEntities.get(i).getLou())) {
                elevatorEntities.remove(i);
            }
        }
        mElevatorEntities = elevatorEntities;
        if (!mElevatorEntities.isEmpty()) {


            // Buildings whose name parses as a number come first, in numeric order; the rest
            // follow in string order. For example "10栋", "2栋", "A栋" sort to "2栋", "10栋", "A栋",
            // whereas plain string order would put "10栋" before "2栋".
            Comparator comparator = new Comparator<SortEntity>() {
                @Override
                public int compare(SortEntity lhs, SortEntity rhs) {
                    Integer lhsCode = louCode(lhs);
                    Integer rhsCode = louCode(rhs);
                    if (lhsCode != null && rhsCode != null) {
                        return Integer.compare(lhsCode, rhsCode);
                    }
                    if (lhsCode != null) {
                        return -1;
                    }
                    if (rhsCode != null) {
                        return 1;
                    }
                    // String.valueOf turns a null name into "null", so compareTo cannot throw
                    // here.
                    return String.valueOf(lhs.getLou()).compareTo(String.valueOf(rhs.getLou()));
                }
            };
            Collections.sort(mElevatorEntities, comparator);


            //添加到下拉列表中
            List<String> mStrings = new ArrayList<>();
            for (SortEntity e : mElevatorEntities) {
                mStrings.add(e.getLou());
            }
            final ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mStrings);
            blueLd.setAdapter(stringArrayAdapter);
            // Each building pick builds a new unit adapter and listener; the inner listener
            // captures this pick's position and unit list.
            blueLd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int lposition, long id) {

                    KLog.e("  blueLd =  " + mStrings.get(lposition));

                    final List<String> mUnits = new ArrayList<>();
                    final List<SortEntity.Unit> unitLists = mElevatorEntities.get(lposition).getDyList();
                    for (SortEntity.Unit u : unitLists) {
                        mUnits.add(u.getDy());
                    }

                    final ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mUnits);
                    blueUnit.setAdapter(unitAdapter);
                    // With no units, dtId and the room spinner are cleared so values left from the
                    // previous building cannot be submitted.
                    if (mUnits.isEmpty()) {
                        dtId = 0;
                        hideRoomList();
                    }
                    blueUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int dyPos, long id) {

                            KLog.e("  blueUnit =  " + mUnits.get(dyPos));

                            // Asks for rooms by building and unit name; the answer arrives in
                            // showRoomList.
                            mPresenter.getRoom(mStrings.get(lposition), mUnits.get(dyPos));

                            // mUnits is built from unitLists, so the sizes match; the check only
                            // guards the index.
                            if (unitLists.size() > dyPos) {
                                dtId = unitLists.get(dyPos).getId();
                            } else {
                                dtId = 0;
                            }


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

    }

    /**
     * Replaces the door number spinner's contents. menpai changes only when an item is selected,
     * not when the list is set.
     */
    @Override
    public void showRoomList(final List<RoomEntity> lRoomEntities) {
        //添加到下拉列表中
        List<String> mStrings = new ArrayList<>();
        for (RoomEntity e : lRoomEntities) {
            mStrings.add(e.getMenpai());
        }
        final ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mStrings);
        blueMenpai.setAdapter(stringArrayAdapter);


        blueMenpai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                menpai = lRoomEntities.get(position).getMenpai();
                KLog.e("  showRoomList =  " + menpai);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Empties the door number spinner and clears menpai, so a submit fails until a room is picked
     * again.
     */
    @Override
    public void hideRoomList() {
        List<String> mStrings = new ArrayList<>();
        final ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mStrings);
        blueMenpai.setAdapter(stringArrayAdapter);
        menpai = null;
    }

    /**
     * Strips "栋" and parses the rest: "12栋" gives 12. "A栋", or a null name whose replace throws,
     * is caught and gives null.
     */
    private static Integer louCode(SortEntity e) {
        try {
            return Integer.parseInt(e.getLou().replace("栋", ""));
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Keeps the text field and the field copy in step after a scan.
     */
    @Override
    public void showMac(String mac) {
        blueMac.setText(mac);
        blueCardMac = mac;
    }

    /**
     * Hands an empty bundle back with code 273 to the fragment that opened this one, then pops
     * this fragment.
     */
    @Override
    public void setResult() {
        //设置回调
        Bundle bundle = new Bundle();
        setFragmentResult(273, bundle);
        pop();
    }
}
