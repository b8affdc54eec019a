/*
 * Fragment screen that collects an elevator entry, a calling type and a rooms-per-floor count,
 * then asks RoomAddPresenter to add rooms in a batch. initData sets up the title bar, requests the
 * elevator list, which arrives through showContent into mDtListBeans, and fills the type spinner.
 * Tapping the elevator field opens a popup list of those entries, and choosing one stores it in
 * mElevatorEntity. Confirm checks the three inputs and calls addRoom. goWhere then shows a dialog
 * that either goes back or resets part of the form.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.view.CustomPopWindow;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.di.component.DaggerRoomAddComponent;
import com.norrano.property.di.module.RoomAddModule;
import com.norrano.property.mvp.contract.RoomAddContract;
import com.norrano.property.mvp.model.entity.ElevatorEntity;
import com.norrano.property.mvp.presenter.RoomAddPresenter;
import com.norrano.property.mvp.ui.adapter.RoomAddAdapter;

import common.MyFragment;

import java.util.List;

public class RoomAddFragment extends MyFragment<RoomAddPresenter> implements RoomAddContract.View {


    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.s_elevator_num)
    TextView mSElevatorNum;
    @BindView(R.id.et_floor_num)
    EditText mEtFloorNum;
    @BindView(R.id.sp_type)
    Spinner mSpType;

    private AlertView mAlertView;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Calling-type code sent to addRoom: "1", "2" or "3" for spinner positions 0, 1 and 2. It
     * stays empty until the spinner reports a selection.
     */
    private String type = "";
    /**
     * Elevator list from showContent. It is null until the presenter answers, which is why the
     * elevator field checks it before opening the popup.
     */
    private List<ElevatorEntity.DtListBean> mDtListBeans = null;
    /**
     * Entry chosen in the popup. While it is null, confirm is refused.
     */
    private ElevatorEntity.DtListBean mElevatorEntity;

    /**
     * Builds the Dagger component from the app component and a module around this view, then
     * injects mPresenter. initData calls mPresenter, so injection has to happen before it runs.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerRoomAddComponent
                .builder()
                .appComponent(appComponent)
                .roomAddModule(new RoomAddModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the root's layout params are not
        // resolved against container.
        return inflater.inflate(R.layout.fragment_room_add, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar)
                .setTitleText("\u6279\u91cf\u623f\u95f4\u6dfb\u52a0")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        getActivity().onBackPressed();
                    }
                });
        // The list comes back later through showContent. Until then, tapping the elevator field
        // shows a message instead of the popup.
        mPresenter.getElevator();
        initTypeSpinner();
    }

    private void initTypeSpinner() {
        // The third option exists only when isNewControl is true, so position 2 and type "3" can
        // only be chosen then.
        String[] data = mPresenter.isNewControl()
                ? new String[]{
                "\u81ea\u52a8",
                "\u624b\u52a8",
                "\u624b\u52a8+\u81ea\u52a8",
        } : new String[]{
                "\u81ea\u52a8",
                "\u624b\u52a8",
        };
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, data);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpType.setAdapter(mAdapter);
        mSpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                KLog.e("----" + position);
                // The code is position plus one: picking the second entry sets type to "2". Any
                // other position leaves type unchanged.
                switch (position) {
                    case 0:
                        type = "1";
                        break;

                    case 1:
                        type = "2";
                        break;
                    case 2:
                        type = "3";
                        break;
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });

        // Selecting position 0 lets the listener set type to "1" once the spinner reports it, so
        // confirm normally finds a non-empty type.
        mSpType.setSelection(0);
    }


    @Override
    public void setData(Object data) {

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
    public void showContent(List<ElevatorEntity.DtListBean> list) {
        mDtListBeans = list;
    }

    @OnClick({R.id.s_elevator_num, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.s_elevator_num:
                // A null or empty list blocks the popup, since there would be nothing to choose.
                if (mDtListBeans != null && mDtListBeans.size() > 0) {
                    showPopListView();
                } else {
                    showMessage("\u8bf7\u5148\u6dfb\u52a0\u5355\u5143");
                }
                break;

            case R.id.tv_confirm:
                // The text is trimmed, so input made only of whitespace counts as empty.
                final String mEtFloorNumString = mEtFloorNum.getText().toString().trim();

                // The checks run in the order elevator, type, floor count. The first failure shows
                // its message and returns without reaching the presenter.
                if (mElevatorEntity == null) {
                    showMessage("\u68af\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u9009\u62e9\u68af\u53f7");
                    return;
                }

                if ("".equals(type)) {
                    showMessage("\u8bf7\u9009\u62e9\u547c\u53eb\u65b9\u5f0f");
                    return;
                }

                if (TextUtils.isEmpty(mEtFloorNumString)) {
                    showMessage("\u8bf7\u586b\u5199\u6bcf\u5c42\u51e0\u6237");
                    return;
                }

                // The floor count is passed on as text; it is not parsed or range-checked here.
                mPresenter.addRoom(mElevatorEntity, mEtFloorNumString, type);
                break;
        }
    }


    /**
     * Each tap inflates a fresh popup view and builds a new CustomPopWindow. It replaces
     * mCustomPopWindow, which is the window the item listener dismisses.
     */
    private void showPopListView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_qrcord_setting, null);
        handleListView(view);

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(mSElevatorNum);
    }

    /**
     * Sets up a vertical list backed by mDtListBeans. Item positions index straight into
     * mDtListBeans, which holds because the adapter receives that same list.
     */
    private void handleListView(View view) {
        RecyclerView mRvView = view.findViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRvView.setLayoutManager(layoutManager);

        RoomAddAdapter mAdapter = new RoomAddAdapter(R.layout.item_room_add);
        mRvView.setAdapter(mAdapter);
        mRvView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shows the chosen entry's getMc text in the field, stores the entry for confirm,
                // then closes the popup.
                mSElevatorNum.setText(mDtListBeans.get(position).getMc());
                mElevatorEntity = mDtListBeans.get(position);
                mCustomPopWindow.dissmiss();
            }
        });

        mAdapter.setNewData(mDtListBeans);
    }

    /**
     * Builds the dialog on the first call and reuses it on later calls. Position 0 goes back.
     * Position 1 resets the spinner to its first option and clears the floor count, while the
     * chosen elevator stays selected for the next batch.
     */
    @Override
    public void goWhere() {
        if (mAlertView == null) {
            mAlertView = new AlertView.Builder()
                    .setContext(getActivity())
                    .setStyle(AlertView.Style.Alert)
                    .setTitle("\u63d0\u793a")
                    .setMessage("\u60a8\u7684\u623f\u95f4\u6dfb\u52a0\u6210\u529f\uff0c\u662f\u5426\u7ee7\u7eed\u6dfb\u52a0")
                    .setDestructive("\u53d6\u6d88")
                    .setOthers(new String[]{"\u786e\u5b9a"})
                    .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {
                                case 0:
                                    getActivity().onBackPressed();
                                    break;

                                case 1:
                                    mSpType.setSelection(0);
                                    mEtFloorNum.setText("");
                                    break;
                            }
                        }
                    })
                    .build();
        }
        mAlertView.show();
    }
}
