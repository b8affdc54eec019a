/*
 * Lets the user pick a new end time for a card and returns it to the calling screen as an activity
 * result. initData sets up the title bar, builds the date-time picker once, and fills the end-time
 * text with a default one year ahead. Tapping that text opens the picker, and a selection
 * overwrites the text. Confirming returns both times in an Intent. The text view is the only place
 * the chosen time is kept, so the result carries whatever it shows.
 */
package com.norrano.property.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;

import common.MyActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NFCLongUseTimeActivity extends MyActivity {
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.tv_validate_end)
    TextView tvValidateEnd;

    /**
     * Extra keys the caller reads from the returned Intent; both values are "yyyy-MM-dd HH:mm"
     * strings.
     */
    public static final String START_TIME="startTime";
    public static final String END_TIME="endTime";
    private TimePickerView pvDate1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_nfc_card_long_use_time;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initTitleBar(this).setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击标题栏左侧返回按钮回调的方法，或者自己定义
                        finish();
                    }
                }).setTitleText("延长卡使用时间");
        // The picker must exist before any tap reaches onViewClicked, which calls show() on it
        // without a null check.
        initDate1Picker();
        initVlidateTime();
    }

    // 默认有效期截止为当前时间一年后
    private void initVlidateTime() {
        TimeUtils.getNowString();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.add clamps an invalid day, so 29 February becomes 28 February of the next year;
        // the time of day is kept and the format cuts it to minutes.
        calendar.add(Calendar.YEAR, 1);
        String time = formatter.format(calendar.getTime());
        tvValidateEnd.setText(time);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }



    @OnClick({R.id.tv_validate_end, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_validate_end:
                pvDate1.show();
                break;
            case R.id.tv_confirm:

                Intent intent=new Intent();
                // The start time is a fixed string; only the end comes from the screen, trimmed,
                // so the caller gets whatever text was last shown, default or picked.
                intent.putExtra(START_TIME,"2000-01-01 00:00");
                intent.putExtra(END_TIME,tvValidateEnd.getText().toString().trim());
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }
    /**
     * Same pattern as the default text, so picked and default values look alike; each call makes a
     * new formatter in the default locale and time zone.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
    private void initDate1Picker() {
        // Building only when null keeps one picker per activity; it opens at the moment it was
        // built, not at the one-year-ahead default shown in the text.
        if (pvDate1 == null) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            // Calendar months count from zero, so 0 is the first month and 11 the last; the
            // current time of day is kept from getInstance.
            startDate.set(2013, 0, 23);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2100, 11, 28);


            pvDate1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tvValidateEnd.setText(getDate(date));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("", "", "", "", "", "")
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(16)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .build();
        }
    }



}
