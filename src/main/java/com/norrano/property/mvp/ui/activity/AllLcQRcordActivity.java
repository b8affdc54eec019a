/*
 * Shows a pass QR code for the first stored user, valid for 30 minutes from the current minute.
 * initData reads the user list from the local database and decrypts the stored card password. It
 * then builds a comma-separated room list, asks the SDK client for the code text, renders it as a
 * square bitmap and shows its expiry time. The database helper is opened in initData and closed in
 * onDestroy.
 */
package com.norrano.property.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.utils.AESCrypt;
import com.norrano.property.app.utils.MQRCode;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import common.MyActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AllLcQRcordActivity extends MyActivity {

    private ImageView ivQrcode;
    private TextView mTvValidate;
    private TextView mTvCell;

    private LiteOrmHelper mLiteOrmHelper;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_all_lc_qr_cord;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(this).setTitleText("通行二维码")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mLiteOrmHelper = new LiteOrmHelper(this);
        ivQrcode = findViewById(R.id.iv_qrcode);
        mTvValidate = findViewById(R.id.tv_validte);
        mTvCell = findViewById(R.id.tv_cell);

        XMTClientSDK devicesXMTClientSDK = new XMTClientSDK(this, "YOUR_SDK_APP_ID", "YOUR_SDK_APP_SECRET");
        List<UserInfoEntity> mUserInfoEntity = mLiteOrmHelper.getUserInfo();
        // With no stored user the screen keeps its empty image and labels and shows no message.
        if (mUserInfoEntity == null || mUserInfoEntity.size() <= 0) {
            return;
        }

        UserInfoEntity userInfoEntity = mUserInfoEntity.get(0);
        mTvCell.setText(userInfoEntity.getXq_name());
        // The minute-precision stamp gets "00" seconds appended so it fits the yyyyMMddHHmmss
        // pattern that getEWMDateTime parses back.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        String data = sdf.format(new Date()) + "00";
        int validTime = 30;
        AESCrypt md;

        try {
            md = new AESCrypt();
            // A null password or a failed decrypt ends in the catch below with a stack trace
            // and a toast.
            String ecardpwd = md.decrypt( userInfoEntity.getCardPwd().trim());

            StringBuilder roomIds = new StringBuilder();
            String qrcode = "";

            // The supported branch lists rooms 1 to 120 in one code with final argument "2".
            // Otherwise rooms 1 to 56 are sent twice, with final arguments "1" and "2", and the
            // two results are joined into one string.
            if (Utils.isSupportNewPro(mLiteOrmHelper)){
                for (int i = 1; i <= 120; i++){
                    roomIds.append(i).append(",");
                }
                // Drops the trailing comma, so the list reads "1,2,...,120" rather than ending in
                // a separator.
                roomIds.setLength(roomIds.length() - 1);
                qrcode = devicesXMTClientSDK.produceQRCode(data, validTime + "", roomIds + "", "01", ecardpwd, "0", "0", "0501","","2");
            }else {
                for (int i = 1; i <= 56; i++){
                    roomIds.append(i).append(",");
                }
                roomIds.setLength(roomIds.length() - 1);
                qrcode = devicesXMTClientSDK.produceQRCode(data, validTime + "", roomIds + "", "01", ecardpwd, "0", "0", "0501","","1") +
                        devicesXMTClientSDK.produceQRCode(data, validTime + "", roomIds + "", "01", ecardpwd, "0", "0", "0501","","2");
            }

            // An empty result toasts instead of drawing; in the joined branch this needs both
            // calls to return empty strings.
            if (!TextUtils.isEmpty(qrcode)) {
                String validTimeStr = getEWMDateTime(data, validTime);
                mTvValidate.setText(validTimeStr + " 前有效");
                // 220 dp converted to pixels gives a square bitmap whose size follows screen
                // density.
                int mSqrSize = SizeUtils.dp2px(220);
                ivQrcode.setImageBitmap(MQRCode.createQRImage(qrcode, mSqrSize, mSqrSize));
            } else {
               showMyToast("无法生成二维码");
            }
        } catch (Exception em) {
            em.printStackTrace();
            showMyToast("无法生成二维码");
        }
    }

    /**
     * Returns the stamp plus valid minutes as yyyy-MM-dd HH:mm:ss, or an empty string when parsing
     * fails, which leaves the label with only its suffix. For a stamp ending in 143000 and valid
     * 30, 30 * 60000 ms is added and the result ends in 15:00:00.
     */
    private String getEWMDateTime(String ecartime, int valid) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String tmpData = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = simpleDateFormat.parse(ecartime);
            Long times = date.getTime();
            times += valid * 60L * 1000L;
            Date tmpDate = new Date(times);
            tmpData = sdf.format(tmpDate.getTime());
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
        return tmpData;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the close in case the helper was never created.
        if (null != mLiteOrmHelper) {
            mLiteOrmHelper.closeLite();
        }
    }
}
