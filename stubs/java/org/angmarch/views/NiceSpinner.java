/* Stand-in for NiceSpinner (library not served): a TextView showing the selected entry of a list; a tap opens
 * the list as a drop-down under it, and picking an entry selects it, shows it and tells the listener. */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {

    /**
     * The entries, copied from the list given to attachDataSource.
     */
    private final List<Object> mItems = new ArrayList<>();

    private int mSelectedIndex;

    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;

    private final ListPopupWindow mPopup;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        mPopup = new ListPopupWindow(context);
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedIndex = position;
                setText(String.valueOf(mItems.get(position)));
                mPopup.dismiss();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mItems.isEmpty()) {
                    mPopup.show();
                }
            }
        });
    }

    /**
     * Shows these entries; the first one becomes the selection (the listener is not told).
     */
    public <T> void attachDataSource(List<T> dataset) {
        mItems.clear();
        mItems.addAll(dataset);
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        mSelectedIndex = 0;
        setText(mItems.isEmpty() ? "" : String.valueOf(mItems.get(0)));
    }

    /**
     * Told when the user picks an entry from the drop-down.
     */
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Position of the selected entry.
     */
    public int getSelectedIndex() {
        return mSelectedIndex;
    }
}
