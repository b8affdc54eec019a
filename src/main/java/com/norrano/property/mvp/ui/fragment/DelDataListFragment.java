/*
 * Shows a read-only list of strings that arrive in the host activity's intent under
 * "unitDelInfos". initData sets up a title bar with only a back button, reads the array and, when
 * it is present, hands it to a FingerDelAdapter. No presenter is injected, and the component and
 * data callbacks are empty.
 */
package com.norrano.property.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.adapter.FingerDelAdapter;

import common.MyFragment;

import java.util.Arrays;

public class DelDataListFragment extends MyFragment {
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.rv_bluetooth_list)
    RecyclerView mRecyclerView;

    private FingerDelAdapter mFingerListAdapter;
    private String[] unitDelInfos;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_del_data_list, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initTitleBar(mRlTitlebar).setTitleText("删除列表")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });

        // This reads from the activity's intent, not from fragment arguments, so the extra must be
        // set on the intent that started the host activity.
        String[] info = getActivity().getIntent().getStringArrayExtra("unitDelInfos");

        // Without the extra, the RecyclerView gets no layout manager or adapter and shows nothing.
        if (info == null)return;
        unitDelInfos = info;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFingerListAdapter = new FingerDelAdapter(R.layout.item_finger_del);
        mRecyclerView.setAdapter(mFingerListAdapter);
        // Arrays.asList wraps the array without copying, so the list handed over is fixed-size and
        // backed by unitDelInfos.
        mFingerListAdapter.setNewData(Arrays.asList(unitDelInfos));

    }
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    public void setData(Object data) {

    }
}
