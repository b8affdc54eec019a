/*
 * Presents a MAC address as six separate text fields, inflated from a layout, which can be filled
 * from a colon-separated string and read back as one. The constructor finds the six fields and
 * disables them, so callers must call setEnables(true) before the user can type. While typing,
 * each of the first five fields passes focus to the next. setMac splits a string across the
 * fields, isEmpty checks whether all six are blank, and getMac joins them again and rejects
 * anything that is not exactly six two-character groups.
 */
package com.norrano.property.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.socks.library.KLog;
import com.norrano.property.R;

/**
 * Edittext自定义控件
 *
 */
public class MACEditText extends LinearLayout {
    /**
     * MAC地址6段 每段2个字符
     */
    private EditText mFirstIP, mSecondIP,
            mThirdIP, mFourthIP, mFifthIP, mSixthIP;

    public MACEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_mac_edittext, this);

        // The layout must define all six ids, or the lookups return null and the later calls on
        // these fields fail.
        mFirstIP = findViewById(R.id.ip_first);
        mSecondIP = findViewById(R.id.ip_second);
        mThirdIP = findViewById(R.id.ip_third);
        mFourthIP = findViewById(R.id.ip_fourth);
        mFifthIP = findViewById(R.id.ip_fifth);
        mSixthIP = findViewById(R.id.ip_sixth);

        // Every field starts read-only; only setEnables can turn editing on.
        mFirstIP.setEnabled(false);
        mSecondIP.setEnabled(false);
        mThirdIP.setEnabled(false);
        mFourthIP.setEnabled(false);
        mFifthIP.setEnabled(false);
        mSixthIP.setEnabled(false);

        // Listeners are attached after the fields are found because they refer to the following
        // field.
        operatingEditText(context);
    }

    /**
     * 输入控制内容监听器
     *
     * @param context 上下文
     */
    private void operatingEditText(Context context) {
        // Each listener on fields one to five moves focus forward when that field has two or more
        // characters, or when a colon is typed, so "AB" or "A:" in the first field sends the
        // cursor to the second.
        mFirstIP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing a field or deleting its text gives an empty sequence, which must not
                // move focus.
                if (s == null || s.length() <= 0) {
                    return;
                }

                /**
                 * 当输入包含":"时 焦点移动到下一个EditText内
                 * 当输入大于等于2时 焦点移动到下一个EditText内
                 */
                if (s.length() >= 2 || s.toString().trim().contains(":")) {
                    // The next field is marked focusable before requestFocus, since a view that is
                    // not focusable would ignore the request.
                    mSecondIP.setFocusable(true);
                    mSecondIP.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSecondIP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() <= 0) {
                    return;
                }

                /**
                 * 当输入包含":"时 焦点移动到下一个EditText内
                 * 当输入大于等于2时 焦点移动到下一个EditText内
                 */
                if (s.length() >= 2 || s.toString().trim().contains(":")) {
                    mThirdIP.setFocusable(true);
                    mThirdIP.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mThirdIP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() <= 0) {
                    return;
                }

                /**
                 * 当输入包含":"时 焦点移动到下一个EditText内
                 * 当输入大于等于2时 焦点移动到下一个EditText内
                 */
                if (s.length() >= 2 || s.toString().trim().contains(":")) {
                    mFourthIP.setFocusable(true);
                    mFourthIP.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mFourthIP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() <= 0) {
                    return;
                }

                /**
                 * 当输入包含":"时 焦点移动到下一个EditText内
                 * 当输入大于等于2时 焦点移动到下一个EditText内
                 */
                if (s.length() >= 2 || s.toString().trim().contains(":")) {
                    mFifthIP.setFocusable(true);
                    mFifthIP.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mFifthIP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() <= 0) {
                    return;
                }

                /**
                 * 当输入包含":"时 焦点移动到下一个EditText内
                 * 当输入大于等于2时 焦点移动到下一个EditText内
                 */
                if (s.length() >= 2 || s.toString().trim().contains(":")) {
                    // The sixth field has no listener of its own, so the chain of focus moves ends
                    // here.
                    mSixthIP.setFocusable(true);
                    mSixthIP.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置MAC地址内容
     *
     * @param mac 输入的MAC地址
     */
    public void setMac(String mac) {
        // A null or empty value clears all six fields, which is how a caller resets the control.
        if (TextUtils.isEmpty(mac)) {
            mFirstIP.setText("");
            mSecondIP.setText("");
            mThirdIP.setText("");
            mFourthIP.setText("");
            mFifthIP.setText("");
            mSixthIP.setText("");
            return;
        }

        // The text is split on colons only, so a dash-separated value such as "AA-BB-CC-DD-EE-FF"
        // gives one part and is rejected by the check below.
        String[] MACAddress = mac.split(":");
        // With fewer than six parts the fields keep their old contents and only a warning is
        // logged; parts beyond the sixth are ignored.
        if (MACAddress.length < 6) {
            KLog.w(" MACEditText setMac = " + mac);
            return;
        }
        // Setting text fires the listeners above, so two-character parts move focus along the
        // fields much as typing would.
        mFirstIP.setText(MACAddress[0]);
        mSecondIP.setText(MACAddress[1]);
        mThirdIP.setText(MACAddress[2]);
        mFourthIP.setText(MACAddress[3]);
        mFifthIP.setText(MACAddress[4]);
        mSixthIP.setText(MACAddress[5]);
    }

    /**
     * 判断MAC地址是否为空
     *
     * @return boolean为空返回true
     */
    public boolean isEmpty() {
        String num1 = mFirstIP.getText().toString();
        String num2 = mSecondIP.getText().toString();
        String num3 = mThirdIP.getText().toString();
        String num4 = mFourthIP.getText().toString();
        String num5 = mFifthIP.getText().toString();
        String num6 = mSixthIP.getText().toString();

        // This is true only when all six fields are blank, so a half-filled address is neither
        // empty here nor returned by getMac.
        return TextUtils.isEmpty(num1) && TextUtils.isEmpty(num2)
                && TextUtils.isEmpty(num3) && TextUtils.isEmpty(num4)
                && TextUtils.isEmpty(num5) && TextUtils.isEmpty(num6);
    }

    /**
     * 获取MAC地址
     *
     * @return mac
     */
    public String getMac() {
        StringBuilder sb = new StringBuilder();

        String num1 = mFirstIP.getText().toString();
        String num2 = mSecondIP.getText().toString();
        String num3 = mThirdIP.getText().toString();
        String num4 = mFourthIP.getText().toString();
        String num5 = mFifthIP.getText().toString();
        String num6 = mSixthIP.getText().toString();

        // Any blank field makes the whole address invalid, and callers get an empty string instead
        // of a partial value.
        if (TextUtils.isEmpty(num1) || TextUtils.isEmpty(num2)
                || TextUtils.isEmpty(num3) || TextUtils.isEmpty(num4)
                || TextUtils.isEmpty(num5) || TextUtils.isEmpty(num6)) {
            return "";
        }

        sb.append(num1).append(":");
        sb.append(num2).append(":");
        sb.append(num3).append(":");
        sb.append(num4).append(":");
        sb.append(num5).append(":");
        sb.append(num6);

        // Six two-character groups plus five colons make 17 characters, as in "AA:BB:CC:DD:EE:FF".
        // A one-character group such as "A" in the first field gives 16 and returns an empty
        // string; no check is made that the characters are hex.
        if (sb.length() != 17) {
            return "";
        }

        return sb.toString();
    }

    /**
     * 是否可以编辑
     *
     * @param enables boolean
     */
    public void setEnables(boolean enables) {
        // Editing is switched on or off for all six fields together, and this is the only way to
        // undo the disabling done in the constructor.
        mFirstIP.setEnabled(enables);
        mSecondIP.setEnabled(enables);
        mThirdIP.setEnabled(enables);
        mFourthIP.setEnabled(enables);
        mFifthIP.setEnabled(enables);
        mSixthIP.setEnabled(enables);
    }
}
