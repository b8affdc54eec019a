package com.norrano.property.app.widget.alertview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norrano.property.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog drawn inside the activity's own window: a dimmed overlay over the whole screen with
 * either a centred box ({@link Style#Alert}) or a sheet at the bottom ({@link Style#ActionSheet}).
 * It shows a title, a message (simple HTML such as {@code <br>} is honoured), any extra views
 * added with {@link #addExtView(View)}, and buttons: the destructive ones, then the others, then
 * cancel. A tap on a button calls the {@link OnItemClickListener} with the button's position
 * (destructive from 0, the others after them, cancel = {@link #CANCELPOSITION}) and then dismisses
 * the view. Taps on the overlay do nothing; the screens close it themselves (e.g. on back).
 * <p>
 * The context must be an Activity: the view is added to its content view on {@link #show()}.
 */
public class AlertView {

    /**
     * Layout of the dialog.
     */
    public enum Style {
        ActionSheet,
        Alert
    }

    /**
     * Position reported for the cancel button.
     */
    public static final int CANCELPOSITION = -1;

    private final Context mContext;
    private final Style mStyle;
    private final String mTitle;
    private final String mMsg;
    private final String mCancel;
    private final List<String> mDestructive = new ArrayList<>();
    private final List<String> mOthers = new ArrayList<>();
    private final OnItemClickListener mOnItemClickListener;

    /**
     * The activity's content view the dialog is added to.
     */
    private ViewGroup mDecorView;

    /**
     * The full-screen overlay (outmost_container).
     */
    private ViewGroup mRootView;

    /**
     * The box or sheet inside the overlay (content_container).
     */
    private ViewGroup mContentContainer;

    /**
     * Holds title, message and the extra views.
     */
    private ViewGroup mLoAlertHeader;

    private boolean mDismissing;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissImmediately();
        }
    };

    /**
     * @param title       title, or null / "" for none
     * @param msg         message, or null / "" for none
     * @param cancel      cancel button text, or null for no cancel button
     * @param destructive destructive button texts (positions from 0), or null
     * @param others      other button texts (positions after the destructive ones), or null
     * @param context     the Activity to show in
     * @param style       Alert or ActionSheet
     * @param listener    told about button taps, or null
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.mContext = context;
        this.mStyle = style;
        this.mTitle = title;
        this.mMsg = msg;
        this.mCancel = cancel;
        if (destructive != null) {
            mDestructive.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            mOthers.addAll(Arrays.asList(others));
        }
        this.mOnItemClickListener = listener;
        initViews();
    }

    private AlertView(Builder builder) {
        this(builder.title, builder.message, builder.cancel, builder.destructive, builder.others,
                builder.context, builder.style, builder.onItemClickListener);
    }

    private void initViews() {
        mDecorView = ((Activity) mContext).findViewById(android.R.id.content);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mRootView = (ViewGroup) inflater.inflate(R.layout.layout_alertview, mDecorView, false);
        // Taps on the overlay are taken here so they do not reach the screen below.
        mRootView.setClickable(true);
        mContentContainer = mRootView.findViewById(R.id.content_container);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentContainer.getLayoutParams();
        if (mStyle == Style.ActionSheet) {
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.margin_actionsheet_left_right);
            params.gravity = Gravity.BOTTOM;
            params.setMargins(margin, 0, margin, margin);
            ViewGroup sheet = (ViewGroup) inflater.inflate(R.layout.layout_alertview_actionsheet, mContentContainer, false);
            mContentContainer.addView(sheet);
            initHeader(sheet);
            initActionSheetButtons(sheet);
        } else {
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.margin_alert_left_right);
            params.gravity = Gravity.CENTER;
            params.setMargins(margin, 0, margin, 0);
            ViewGroup alert = (ViewGroup) inflater.inflate(R.layout.layout_alertview_alert, mContentContainer, false);
            mContentContainer.addView(alert);
            initHeader(alert);
            initAlertButtons(alert);
        }
        mContentContainer.setLayoutParams(params);
    }

    private void initHeader(ViewGroup viewGroup) {
        mLoAlertHeader = viewGroup.findViewById(R.id.loAlertHeader);
        TextView tvTitle = viewGroup.findViewById(R.id.tvAlertTitle);
        TextView tvMsg = viewGroup.findViewById(R.id.tvAlertMsg);
        if (mStyle == Style.ActionSheet) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_actionsheet_title));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.textSize_actionsheet_title));
            tvMsg.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_actionsheet_msg));
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.textSize_actionsheet_msg));
        }
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }
        if (TextUtils.isEmpty(mMsg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            // Messages use <br> or \n for line breaks.
            tvMsg.setText(Html.fromHtml(mMsg.replace("\n", "<br>")));
        }
    }

    /**
     * Alert: up to two buttons side by side (cancel on the left), more in a column with cancel
     * last.
     */
    private void initAlertButtons(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup loAlertButtons = viewGroup.findViewById(R.id.loAlertButtons);
        int buttonCount = mDestructive.size() + mOthers.size() + (mCancel != null ? 1 : 0);
        if (buttonCount == 0) {
            loAlertButtons.setVisibility(View.GONE);
            return;
        }
        if (buttonCount <= 2) {
            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.layout_alertview_alert_horizontal, loAlertButtons, false);
            loAlertButtons.addView(row);
            List<TextView> buttons = new ArrayList<>();
            if (mCancel != null) {
                buttons.add(createButton(mCancel, CANCELPOSITION, R.color.textColor_alert_button_cancel));
            }
            addLabelButtons(buttons);
            for (int i = 0; i < buttons.size(); i++) {
                TextView button = buttons.get(i);
                if (buttons.size() == 1) {
                    button.setBackgroundResource(R.drawable.bg_alertbutton_bottom);
                } else {
                    button.setBackgroundResource(i == 0 ? R.drawable.bg_alertbutton_left : R.drawable.bg_alertbutton_right);
                    if (i > 0) {
                        row.addView(createDivider(), new LinearLayout.LayoutParams(dividerSize(), ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
                row.addView(button, new LinearLayout.LayoutParams(0, buttonHeight(), 1f));
            }
        } else {
            ViewGroup column = (ViewGroup) inflater.inflate(R.layout.layout_alertview_alert_vertical, loAlertButtons, false);
            loAlertButtons.addView(column);
            LinearLayout list = column.findViewById(R.id.alertButtonListView);
            List<TextView> buttons = new ArrayList<>();
            addLabelButtons(buttons);
            if (mCancel != null) {
                buttons.add(createButton(mCancel, CANCELPOSITION, R.color.textColor_alert_button_cancel));
            }
            addToColumn(list, buttons);
        }
    }

    /**
     * ActionSheet: the destructive and other buttons in the sheet, cancel in its own box below.
     */
    private void initActionSheetButtons(ViewGroup viewGroup) {
        LinearLayout list = viewGroup.findViewById(R.id.alertButtonListView);
        List<TextView> buttons = new ArrayList<>();
        addLabelButtons(buttons);
        addToColumn(list, buttons);
        TextView tvCancel = viewGroup.findViewById(R.id.tvAlertCancel);
        if (mCancel == null) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(mCancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(CANCELPOSITION);
                }
            });
        }
    }

    /**
     * Adds the destructive buttons, then the other buttons, with their positions.
     */
    private void addLabelButtons(List<TextView> buttons) {
        int position = 0;
        for (String text : mDestructive) {
            buttons.add(createButton(text, position++, R.color.textColor_alert_button_destructive));
        }
        for (String text : mOthers) {
            buttons.add(createButton(text, position++, R.color.textColor_alert_button_others));
        }
    }

    /**
     * Stacks the buttons, each under a divider; the last one gets the rounded bottom.
     */
    private void addToColumn(LinearLayout list, List<TextView> buttons) {
        for (int i = 0; i < buttons.size(); i++) {
            TextView button = buttons.get(i);
            button.setBackgroundResource(i == buttons.size() - 1
                    ? R.drawable.bg_alertbutton_bottom : R.drawable.bg_alertbutton_none);
            list.addView(createDivider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerSize()));
            list.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight()));
        }
    }

    private TextView createButton(String text, final int position, int colorRes) {
        TextView button = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_alertbutton, null, false);
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(mContext, colorRes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(position);
            }
        });
        return button;
    }

    private View createDivider() {
        View divider = new View(mContext);
        divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bgColor_divier));
        return divider;
    }

    private int dividerSize() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.size_divier);
    }

    private int buttonHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.height_alert_button);
    }

    /**
     * Reports the tap, then closes the dialog.
     */
    private void onButtonClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, position);
        }
        dismiss();
    }

    /**
     * Adds a view under the message (e.g. a form or a list).
     */
    public AlertView addExtView(View extView) {
        mLoAlertHeader.addView(extView);
        return this;
    }

    /**
     * Adds a view under the message with the given layout parameters.
     */
    public AlertView addExtView(View extView, ViewGroup.LayoutParams params) {
        mLoAlertHeader.addView(extView, params);
        return this;
    }

    /**
     * Shows the dialog over the activity's content; does nothing while it shows.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        mHandler.removeCallbacks(mDismissRunnable);
        mDismissing = false;
        mDecorView.addView(mRootView);
        mContentContainer.startAnimation(AnimationUtils.loadAnimation(mContext,
                mStyle == Style.ActionSheet ? R.anim.slide_in_bottom : R.anim.fade_in_center));
    }

    /**
     * True from {@link #show()} until the dialog is taken off the screen.
     */
    public boolean isShowing() {
        return mRootView.getParent() != null;
    }

    /**
     * Plays the closing animation, then takes the dialog off the screen. Calls while it is
     * already closing do nothing.
     */
    public void dismiss() {
        if (mDismissing || !isShowing()) {
            return;
        }
        mDismissing = true;
        Animation out = AnimationUtils.loadAnimation(mContext,
                mStyle == Style.ActionSheet ? R.anim.slide_out_bottom : R.anim.fade_out_center);
        mContentContainer.startAnimation(out);
        mHandler.postDelayed(mDismissRunnable, out.getDuration());
    }

    /**
     * Takes the dialog off the screen at once, without animation.
     */
    public void dismissImmediately() {
        mHandler.removeCallbacks(mDismissRunnable);
        mDismissing = false;
        mDecorView.removeView(mRootView);
    }

    /**
     * Builds an AlertView step by step.
     */
    public static class Builder {
        private Context context;
        private Style style;
        private String title;
        private String message;
        private String cancel;
        private String[] destructive;
        private String[] others;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AlertView build() {
            return new AlertView(this);
        }
    }
}
