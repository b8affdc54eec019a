package com.norrano.property.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norrano.property.R;

/**
 * IPv4地址输入控件: four fields of up to three digits each, separated by dots. Focus moves to the
 * next field once three digits or a "." are typed.
 */
public class IPEditText extends LinearLayout {
    /**
     * IP地址4段 每段最多3个数字
     */
    private final EditText[] mFields = new EditText[4];

    public IPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_my_edittext, this);

        mFields[0] = findViewById(R.id.ip_first);
        mFields[1] = findViewById(R.id.ip_second);
        mFields[2] = findViewById(R.id.ip_third);
        mFields[3] = findViewById(R.id.ip_fourth);

        for (int i = 0; i < 3; i++) {
            operatingEditText(mFields[i], mFields[i + 1]);
        }
    }

    /**
     * 输入控制内容监听器: a "." typed into a field is dropped and, like a third digit, moves the
     * focus to the next field.
     *
     * @param field the field watched
     * @param next  the field that gets the focus
     */
    private void operatingEditText(final EditText field, final EditText next) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0) {
                    return;
                }
                int dot = s.toString().indexOf('.');
                if (dot >= 0) {
                    s.delete(dot, dot + 1);
                    next.requestFocus();
                } else if (s.length() >= 3) {
                    next.requestFocus();
                }
            }
        });
    }

    /**
     * 设置IP地址内容: "a.b.c.d" fills the four fields; null or "" clears them. Text that does not
     * have four parts leaves the fields as they are.
     *
     * @param ip the address
     */
    public void setText(String ip) {
        if (TextUtils.isEmpty(ip)) {
            for (EditText field : mFields) {
                field.setText("");
            }
            return;
        }
        String[] parts = ip.split("\\.");
        if (parts.length != 4) {
            return;
        }
        for (int i = 0; i < 4; i++) {
            mFields[i].setText(parts[i]);
        }
    }

    /**
     * 判断IP地址是否为空
     *
     * @return true when all four fields are empty
     */
    public boolean isEmpty() {
        for (EditText field : mFields) {
            if (!TextUtils.isEmpty(field.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取IP地址
     *
     * @return "a.b.c.d", or "" when a field is empty or holds a number above 255
     */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            String part = mFields[i].getText().toString().trim();
            if (TextUtils.isEmpty(part) || !TextUtils.isDigitsOnly(part) || Integer.parseInt(part) > 255) {
                return "";
            }
            if (i > 0) {
                sb.append(".");
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
