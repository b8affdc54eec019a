package com.norrano.property.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norrano.property.R;

/**
 * A SeekBar with a number field beside it (and an optional title above), for picking a value
 * between a minimum and a maximum. Moving the bar writes the value into the field; typing a value
 * moves the bar. A typed value above the maximum is reported ({@code onEnteredValueTooHigh}) and
 * replaced by the maximum; a value below the minimum (or an empty field) is reported
 * ({@code onEnteredValueTooLow}) and replaced by the minimum when the field is left or confirmed.
 * <p>
 * The bar's progress runs from 0 to max - min; the value is min + progress. Attributes
 * (styleable EditableSeekBar): esbTitle, esbTitleAppearance, esbMin (default 0), esbMax
 * (default 100), esbValue (default min), esbAnimateSeekBar (default true), esbEditTextWidth,
 * esbEditTextFontSize, esbSelectAllOnFocus (default true).
 */
public class EditableSeekBar extends LinearLayout {

    /**
     * Told about bar movements, value changes and out-of-range input.
     */
    public interface OnEditableSeekBarChangeListener {
        void onEditableSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);

        void onEditableSeekBarValueChanged(int value);

        void onEnteredValueTooLow();

        void onEnteredValueTooHigh();
    }

    private final TextView mTitle;
    private final SeekBar mSeekBar;
    private final EditText mEditText;

    private int mMin;
    private int mMax;
    private boolean mAnimateSeekBar;

    /**
     * Set while the field is written from the bar, so the text change is not read back.
     */
    private boolean mUpdatingText;

    private OnEditableSeekBarChangeListener mListener;

    public EditableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.editable_seekbar, this);
        mTitle = findViewById(R.id.esbTitle);
        mSeekBar = findViewById(R.id.esbSeekBar);
        mEditText = findViewById(R.id.esbEditText);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditableSeekBar);
        String title = a.getString(R.styleable.EditableSeekBar_esbTitle);
        int titleAppearance = a.getResourceId(R.styleable.EditableSeekBar_esbTitleAppearance, 0);
        mMin = a.getInt(R.styleable.EditableSeekBar_esbMin, 0);
        mMax = a.getInt(R.styleable.EditableSeekBar_esbMax, 100);
        int value = a.getInt(R.styleable.EditableSeekBar_esbValue, mMin);
        mAnimateSeekBar = a.getBoolean(R.styleable.EditableSeekBar_esbAnimateSeekBar, true);
        int editTextWidth = a.getDimensionPixelSize(R.styleable.EditableSeekBar_esbEditTextWidth, 0);
        int editTextFontSize = a.getDimensionPixelSize(R.styleable.EditableSeekBar_esbEditTextFontSize, 0);
        boolean selectAllOnFocus = a.getBoolean(R.styleable.EditableSeekBar_esbSelectAllOnFocus, true);
        a.recycle();

        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        if (titleAppearance != 0) {
            mTitle.setTextAppearance(titleAppearance);
        }
        if (editTextWidth > 0) {
            mEditText.getLayoutParams().width = editTextWidth;
        }
        if (editTextFontSize > 0) {
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextFontSize);
        }
        mEditText.setSelectAllOnFocus(selectAllOnFocus);
        mSeekBar.setMax(mMax - mMin);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int newValue = mMin + progress;
                if (!String.valueOf(newValue).equals(mEditText.getText().toString())) {
                    showInField(newValue);
                }
                if (mListener != null) {
                    mListener.onEditableSeekBarProgressChanged(seekBar, progress, fromUser);
                    mListener.onEditableSeekBarValueChanged(newValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch(seekBar);
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mUpdatingText || s.length() == 0) {
                    return;
                }
                int typed = parse(s.toString());
                if (typed > mMax) {
                    if (mListener != null) {
                        mListener.onEnteredValueTooHigh();
                    }
                    moveTo(mMax);
                    showInField(mMax);
                } else if (typed >= mMin) {
                    moveTo(typed);
                }
                // Below the minimum: the user may still be typing; checked when the field is left.
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    checkTooLow();
                }
                return false;
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkTooLow();
                }
            }
        });

        setValue(value);
    }

    /**
     * The typed number; text that is not a number (too many digits) counts as above the maximum.
     */
    private int parse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * An empty field or a value below the minimum is reported and replaced by the minimum.
     */
    private void checkTooLow() {
        String text = mEditText.getText().toString();
        if (text.isEmpty() || parse(text) < mMin) {
            if (mListener != null) {
                mListener.onEnteredValueTooLow();
            }
            moveTo(mMin);
            showInField(mMin);
        }
    }

    /**
     * Writes a value into the field without reading it back.
     */
    private void showInField(int value) {
        mUpdatingText = true;
        mEditText.setText(String.valueOf(value));
        mEditText.setSelection(mEditText.getText().length());
        mUpdatingText = false;
    }

    /**
     * Moves the bar to a value (animated if so set); the bar's listener then updates the field.
     */
    private void moveTo(int value) {
        mSeekBar.setProgress(value - mMin, mAnimateSeekBar);
    }

    /**
     * Sets the value shown by the bar and the field, kept between min and max.
     */
    public void setValue(int value) {
        int clamped = Math.max(mMin, Math.min(mMax, value));
        mSeekBar.setProgress(clamped - mMin);
        showInField(clamped);
    }

    /**
     * Whether typing a value moves the bar with an animation.
     */
    public void setAnimateSeekBar(boolean animateSeekBar) {
        mAnimateSeekBar = animateSeekBar;
    }

    public void setOnEditableSeekBarChangeListener(OnEditableSeekBarChangeListener listener) {
        mListener = listener;
    }
}
