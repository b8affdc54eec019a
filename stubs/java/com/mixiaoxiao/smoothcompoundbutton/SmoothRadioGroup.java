/* Stand-in for SmoothCompoundButton's SmoothRadioGroup (library not served): a RadioGroup (its buttons may be plain
 * RadioButtons) whose check-change listener receives the SmoothRadioGroup. */
package com.mixiaoxiao.smoothcompoundbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SmoothRadioGroup extends RadioGroup {

    /**
     * Told when the checked button of the group changes.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothRadioGroup group, int checkedId);
    }

    public SmoothRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the listener told about check changes (by the user or by check()).
     */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                listener.onCheckedChanged(SmoothRadioGroup.this, checkedId);
            }
        });
    }
}
