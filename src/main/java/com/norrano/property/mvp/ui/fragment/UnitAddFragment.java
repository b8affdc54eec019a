/*
 * Builds the screen for entering a unit record, checks its fields and passes them to the injected
 * presenter. It also implements the contract's View methods for loading dialogs, messages,
 * nearby-device lists and the area list. initData picks one of two field sets from
 * mPresenter.isNewControl(). One set uses building and unit number fields plus an area spinner
 * filled by showAreaList. The other shows per-elevator cards whose count follows the
 * elevator-count field. A card's scan buttons record the card and a device slot in mCurrentView
 * and currentType, and a device tapped in the nearby-device sheet is written into that slot.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.app.view.MACEditText;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.di.component.DaggerUnitAddComponent;
import com.norrano.property.di.module.UnitAddModule;
import com.norrano.property.mvp.contract.UnitAddContract;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.presenter.UnitAddPresenter;
import com.norrano.property.mvp.ui.adapter.NearMacAdapter;

import common.MyFragment;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * Fragment whose mPresenter is set by UnitAddFragment_MembersInjector when the Dagger component
 * built in setupFragmentComponent injects it.
 */
public class UnitAddFragment extends MyFragment<UnitAddPresenter> implements UnitAddContract.View {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.et_elevator_num)
    EditText mEtElevatorNum;
    @BindView(R.id.et_unit_name)
    EditText mEtUnitName;
    @BindView(R.id.et_unit_num)
    EditText mEtUnitNum;
    @BindView(R.id.et_elevator_count)
    EditText mEtElevatorCount;
    @BindView(R.id.sp_type)
    Spinner mSpType;
    @BindView(R.id.et_control_floor)
    EditText mEtControlFloor;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.et_elevator_name)
    EditText mEtElevatorName;
    @BindView(R.id.mac_auto_layout)
    LinearLayout mAutoLayout;
    @BindView(R.id.spinner_area)
    NiceSpinner mAreaSpinner;
    /**
     * Content view of the rename dialog, inflated together with undateElevatorNameAlert on the
     * first undateElevatorName call.
     */
    private ViewGroup updateMacNameView;
    @BindView(R.id.et_new_lc_num)
    EditText mNewLcNum;
    @BindView(R.id.et_new_unit_num)
    EditText mNewUnitNum;
    /**
     * Text field inside updateMacNameView; cleared on every undateElevatorName call and read when
     * the dialog is confirmed.
     */
    private EditText updateElevatorEt;

    /**
     * The list last given to showAreaList, with the placeholder entry at index 0, so spinner
     * positions index it directly.
     */
    private List<AreaEntity> areaBeanList;
    private List<String> areaList;
    /**
     * Stays null until showAreaList gets a non-empty list; onClick then sends an empty area id.
     */
    private AreaEntity mCurrentArea;
    /**
     * Card whose scan button was pressed last; the nearby-device tap handler writes the picked MAC
     * into this card.
     */
    private View mCurrentView;


    /**
     * Nearby-device action sheet, built on the first showElevatorAlertDialog call and reused after
     * that.
     */
    private AlertView elevatorAlert = null;
    private ViewGroup elevatorView;
    private RecyclerView elevatorRecyclerView;
    private int elevatorItemPostion;
    private AlertView undateElevatorNameAlert;
    /**
     * Position passed to the latest undateElevatorName call, read when that dialog is confirmed.
     */
    private int undateElevatorPosition;
    /**
     * Card views in the same order as they were added to mAutoLayout; initCardView adds and
     * removes at the same index in both.
     */
    private List<View> mAutoViews;

    /**
     * Device slot of the last pressed scan button: 0 blue_mac, 1 vein_mac, 2 finger_mac.
     */
    private int currentType;



    /**
     * inject(this) is what assigns mPresenter, which initData and every click handler below use.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUnitAddComponent
                .builder()
                .appComponent(appComponent)
                .unitAddModule(new UnitAddModule(this, getContext()))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the returned view is not attached here.
        return inflater.inflate(R.layout.fragment_unit_add, null, false);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar).setTitleText("添加单元")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
        // Created before the text watcher below can call initCardView, which reads and changes
        // this list.
        mAutoViews = new ArrayList<>();
        initElevatorSpinner();
        // New-control mode shows layouts 0, 1 and 3, hides the device cards and loads areas
        // through the presenter; the other mode shows layouts 2, 3 and 4 and the cards.
        if (mPresenter.isNewControl()) {
            getView().findViewById(R.id.unit_add_layout_0).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.unit_add_layout_1).setVisibility(View.VISIBLE);

            getView().findViewById(R.id.unit_add_layout_2).setVisibility(View.GONE);
            getView().findViewById(R.id.unit_add_layout_3).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.unit_add_layout_4).setVisibility(View.GONE);

            mTvOne.setVisibility(View.GONE);
            mAutoLayout.setVisibility(View.GONE);
            mPresenter.getAreaFromDB();
        } else {
            getView().findViewById(R.id.unit_add_layout_0).setVisibility(View.GONE);
            getView().findViewById(R.id.unit_add_layout_1).setVisibility(View.GONE);
            getView().findViewById(R.id.unit_add_layout_2).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.unit_add_layout_3).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.unit_add_layout_4).setVisibility(View.VISIBLE);

            mTvOne.setVisibility(View.VISIBLE);
            mAutoLayout.setVisibility(View.VISIBLE);
            // Rebuilds the device cards whenever the elevator count changes: typing 3 leads to
            // three cards. Text that is empty or not an integer makes parseInt throw; the
            // exception is printed and the cards stay as they were.
            mEtElevatorCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        int size = Integer.parseInt(s.toString());
                        initCardView(size);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }


    //初始化电梯spinner
    private void initElevatorSpinner() {
        // Array order must match the switch in onItemSelected, which stores the label for position
        // 0 or 1 into elevatorType.
        String[] types = {"普通电梯", "贯通门电梯"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, types);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpType.setAdapter(adapter);
        mSpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        elevatorType = "普通电梯";
                        break;
                    case 1:
                        elevatorType = "贯通门电梯";
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selecting position 0 keeps the spinner in step with elevatorType's starting value.
        mSpType.setSelection(0);
    }

    /**
     * Label of the chosen elevator type, sent as text to the presenter.
     */
    private String elevatorType = "普通电梯";

    /**
     * Runs the checks in order; the first one that fails shows its message and returns, so
     * mPresenter.unit is called only when all of them pass.
     */
    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                //提交
                String elevatorNum = mEtElevatorNum.getText().toString().trim();
                String unitName = mEtUnitName.getText().toString().trim();
                String unitNum = mEtUnitNum.getText().toString().trim();
                String elevatorCount = mEtElevatorCount.getText().toString().trim();
                String controlFloor = mEtControlFloor.getText().toString().trim();
                String unitListName = mEtElevatorName.getText().toString().trim();
                // Id of the selected area, or an empty string when showAreaList has not set one.
                String area = mCurrentArea == null ? "" : mCurrentArea.getId();
                // In new-control mode the building and unit numbers come from the mNewLcNum and
                // mNewUnitNum fields and are capped at 255 and 15. The elevator number is set to
                // "0", so its checks below pass.
                if (mPresenter.isNewControl()) {
                    unitName = mNewLcNum.getText().toString().trim();
                    unitNum = mNewUnitNum.getText().toString().trim();
                    if (!TextUtils.isEmpty(unitName) && Integer.parseInt(unitName) > 255) {
                        showMessage("楼号不能大于255");
                        return;
                    }
                    if (!TextUtils.isEmpty(unitNum) && Integer.parseInt(unitNum) > 15) {
                        showMessage("单元号不能大于15");
                        return;
                    }
                    elevatorNum = "0";
                }
                if (TextUtils.isEmpty(elevatorNum)) {
                    showMessage("梯号不能空");
                    return;
                } else if (Integer.parseInt(elevatorNum) > 255) {
                    showMessage("梯号不能大于255");
                    return;
                }

                if (TextUtils.isEmpty(unitName)) {
                    showMessage("单元名称不能空");
                    return;
                }
                if (TextUtils.isEmpty(unitNum)) {
                    showMessage("单元号不能空");
                    return;
                }
                if (TextUtils.isEmpty(elevatorCount)) {
                    showMessage("电梯数量不能为空");
                    return;
                }
                if (TextUtils.isEmpty(elevatorType)) {
                    showMessage("请选择电梯类型");
                    return;
                }
                if (TextUtils.isEmpty(controlFloor)) {
                    showMessage("请填写控制楼层");
                    return;
                }
                // floorCount must be above zero and at most 120 when is120Floor() is true,
                // otherwise at most 56.
                int floorNum = floorCount(controlFloor);
                if (floorNum <= 0) {
                    showMessage("填写楼层不正确");
                    return;
                }
                if (mPresenter.is120Floor()) {
                    if (floorNum > 120) {
                        showMessage("单元楼层数不能大于120个");
                        return;
                    }
                } else {
                    if (floorNum > 56) {
                        showMessage("单元楼层数不能大于56个");
                        return;
                    }
                }
                // With building 3, unit 2 and no elevator name, unitList becomes "3栋2单元" and the
                // fourth argument becomes "3-2".
                String unitList;
                if (TextUtils.isEmpty(unitListName))
                    unitList = unitName + "栋" + unitNum + "单元";
                else
                    unitList = unitListName;
                mPresenter.unit(area, elevatorNum, unitList, unitName + "-" + unitNum, elevatorCount, elevatorType, controlFloor);
                break;
        }
    }

    /**
     * 解析楼层数
     */
    private int floorCount(String control) {
        return Utils.getLCNumByControl(control);
    }

    /**
     * Returns true only when the parsed floor count is between 1 and the cap, which is 120 when
     * is120Floor() is true and 56 otherwise; the same rule as in onClick, but as a boolean.
     */
    private boolean isFloorCountInRange(String control) {
        boolean is120Floor = mPresenter.is120Floor();
        int i = Utils.getLCNumByControl(control);
        if (is120Floor) {
            if (i <= 0 || i > 120) {
                return false;
            }
        } else {
            if (i <= 0 || i > 56) {
                return false;
            }
        }
        return true;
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

    /**
     * Closes the device sheet and the success prompt so neither stays on screen after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        if (mAlertView != null && mAlertView.isShowing())
            mAlertView.dismissImmediately();
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void setData(Object data) {

    }

    private void initRecyclerView() {


    }

    /**
     * Called once, when the device sheet is first built; calling it again would add another item
     * decoration.
     */
    public void initDialogRecyclerview() {
        //only improve the perf when item changes content don't change the layout size
        elevatorRecyclerView.setHasFixedSize(true);
        elevatorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        elevatorRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
    }

    @Override
    public void setElevatorMacAdapter(BaseQuickAdapter adapter) {

    }

    /**
     * The first call builds the sheet, binds the given adapter and registers the tap handler.
     * Later calls only show the existing sheet, whose list keeps the adapter from the first call.
     */
    @Override
    public void showElevatorAlertDialog(BaseQuickAdapter adapter) {
        if (elevatorAlert == null) {
            if (elevatorView == null) {
                elevatorView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.common_recycleview, null);
                elevatorRecyclerView = elevatorView.findViewById(R.id.rv_alert_recyclerview);
            }
            elevatorAlert = new AlertView("周围设备ID", null, "取消", null,
                    null, getActivity(), AlertView.Style.ActionSheet, null).addExtView(elevatorView);
            initDialogRecyclerview();
            elevatorRecyclerView.setAdapter(adapter);
            elevatorRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void SimpleOnItemClick(final BaseQuickAdapter adapter, View view, int position) {
                    // Stops the scan through the presenter, then fills the slot picked by
                    // currentType on mCurrentView. For example, a press on a card's vein button
                    // sets currentType 1, so the tapped MAC goes into that card's vein_mac.
                    String data = ((NearMacAdapter) elevatorRecyclerView.getAdapter()).getItem(position);
                    mPresenter.onSearchStop();
                    if (mCurrentView != null) {
                        switch (currentType) {
                            case 0:
                                MACEditText blueMac = mCurrentView.findViewById(R.id.blue_mac);
                                blueMac.setMac(data);
                                break;
                            case 1:
                                MACEditText veinMac = mCurrentView.findViewById(R.id.vein_mac);
                                veinMac.setMac(data);
                                break;
                            case 2:
                                MACEditText fingerMac = mCurrentView.findViewById(R.id.finger_mac);
                                fingerMac.setMac(data);
                                break;
                        }

                    }

                }
            });
        }
        elevatorAlert.show();
    }

    //修改电梯名称
    public void undateElevatorName(final int position) {
        if (undateElevatorNameAlert == null) {
            updateMacNameView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.update_mac_name_et, null);
            updateElevatorEt = updateMacNameView.findViewById(R.id.et_elevator_name);
            undateElevatorNameAlert = new AlertView("请输入你的电梯名称",
                    null, "取消", new String[]{"确定"},
                    null, getActivity(), AlertView.Style.Alert, new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position1) {
                    if (position1 == 0) {
                        mPresenter.updateElevatorMac(undateElevatorPosition, elevatorItemPostion, updateElevatorEt.getText().toString());
                    }
                }
            }).addExtView(updateMacNameView);
        }
        undateElevatorPosition = position;
        updateElevatorEt.setText("");
        undateElevatorNameAlert.show();
    }

    @Override
    public void dismissDialog() {
        if (elevatorAlert != null && elevatorAlert.isShowing())
            elevatorAlert.dismiss();

    }

    private AlertView mAlertView;

    @Override
    public void goWhere() {
        if (mAlertView == null)
            mAlertView = new AlertView.Builder()
                    .setContext(getActivity())
                    .setStyle(AlertView.Style.Alert)
                    .setTitle("提示")
                    .setMessage("您的单元添加成功，是否继续添加")
                    .setDestructive("取消")
                    .setOthers(new String[]{"确定"})
                    .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {
                                case 0:
                                    getActivity().onBackPressed();
                                    break;
                                case 1:
                                    //重置UI
                                    mSpType.setSelection(0);
                                    mEtElevatorNum.setText("");
                                    mEtUnitName.setText("");
                                    mEtUnitNum.setText("");
                                    mEtControlFloor.setText("");
                                    mEtElevatorCount.setText("");
                                    mPresenter.clear();
                                    break;
                            }


                        }
                    }).build();
        mAlertView.show();
    }

    @Override
    public void setShow(boolean isShow) {
        if (isShow && !mPresenter.isNewControl()) {
            initRecyclerView();
            mTvOne.setVisibility(View.VISIBLE);
            mAutoLayout.setVisibility(View.VISIBLE);

        } else {
            mTvOne.setVisibility(View.GONE);
            mAutoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAreaList(List<AreaEntity> areaBeanList) {
        if (areaBeanList == null || areaBeanList.isEmpty()) {
            //隐藏
            getView().findViewById(R.id.NS_area_layout).setVisibility(View.GONE);
            return;
        }
        //显示区域
        this.areaBeanList = areaBeanList;
        areaList = new ArrayList<>();
        areaBeanList.add(0, new AreaEntity("请选择", "0"));
        for (AreaEntity bean :
                areaBeanList) {
            areaList.add(bean.getAreaNick());
        }
        mAreaSpinner.attachDataSource(areaList);
        mAreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes areaBeanList directly, because both lists were
                // built in the same order.
                mCurrentArea = UnitAddFragment.this.areaBeanList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        if (!areaList.isEmpty()) {
            mCurrentArea = this.areaBeanList.get(0);
            getView().findViewById(R.id.NS_area_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public List<View> getMacListView() {


        return mAutoViews;
    }

    /**
     * Growing inflates cards for the indices from the current count up to size minus 1. Each card
     * is named from the unit number field at that moment: with unit number 2, growing from 1 to 3
     * cards adds "E2-2 " and "E2-3 ". Shrinking removes from the end, so going from 4 to 2 removes
     * index 3 and then index 2.
     */
    private void initCardView(int size) {
        if (size > mAutoViews.size()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = mAutoViews.size(); i < size; i++) {
                View view = inflater.inflate(R.layout.mac_auto_item, null);
                // Captured once per card: the scan buttons pass this value to scanBle even if the
                // unit number field changes later.
                String mUnitName = mEtUnitNum.getText().toString();
                if (!TextUtils.isEmpty(mUnitName)) {
                    EditText dtName = view.findViewById(R.id.dt_name);
                    dtName.setText("E" + mUnitName + "-" + (i + 1) + " ");
                }
                MACEditText blueMac = view.findViewById(R.id.blue_mac);
                MACEditText veinMac = view.findViewById(R.id.vein_mac);
                MACEditText fingerMac = view.findViewById(R.id.finger_mac);
                //添加listen
                blueMac.setEnables(true);
                veinMac.setEnables(true);
                fingerMac.setEnables(true);
                view.findViewById(R.id.check_blue_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentView = view;
                        currentType = 0;
                        mPresenter.scanBle(mUnitName, currentType);
                    }
                });
                view.findViewById(R.id.check_vein_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentView = view;
                        currentType = 1;
                        mPresenter.scanBle(mUnitName, currentType);
                    }
                });
                view.findViewById(R.id.check_finger_id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentView = view;
                        currentType = 2;
                        mPresenter.scanBle(mUnitName, currentType);
                    }
                });
                mAutoViews.add(view);
                mAutoLayout.addView(view);
            }
        } else {
            for (int i = mAutoViews.size(); i > size; i--) {
                mAutoLayout.removeViewAt(i - 1);
                mAutoViews.remove(i - 1);
            }
        }
    }
}
