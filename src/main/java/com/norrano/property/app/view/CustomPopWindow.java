package com.norrano.property.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through {@link PopupWindowBuilder}: content view, size, focus, animation
 * and, if asked for, a darkened screen behind it. A tap outside the popup closes it.
 * <p>
 * Use: {@code new CustomPopWindow.PopupWindowBuilder(context).setView(view).size(w, h).create()
 * .showAsDropDown(anchor)}; close it with {@link #dissmiss()}.
 */
public class CustomPopWindow {

    private final Context mContext;
    private final View mContentView;
    private final int mWidth;
    private final int mHeight;
    private final boolean mFocusable;
    private final int mAnimationStyle;

    /**
     * Alpha of the activity window while the popup shows; 0 means the window is left as it is.
     */
    private final float mBgDarkAlpha;

    private PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        this.mContext = builder.mContext;
        this.mContentView = builder.mContentView;
        this.mWidth = builder.mWidth;
        this.mHeight = builder.mHeight;
        this.mFocusable = builder.mFocusable;
        this.mAnimationStyle = builder.mAnimationStyle;
        this.mBgDarkAlpha = builder.mBgDarkAlpha;
    }

    /**
     * Creates the PopupWindow from the builder's settings.
     */
    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView,
                mWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : mWidth,
                mHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : mHeight);
        mPopupWindow.setFocusable(mFocusable);
        // A background is needed for taps outside to close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        return this;
    }

    /**
     * Darkens (or restores) the activity window behind the popup when setBgDarkAlpha was used.
     */
    private void setWindowAlpha(float alpha) {
        if (mBgDarkAlpha > 0) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    /**
     * Shows the popup below the anchor.
     */
    public CustomPopWindow showAsDropDown(View anchor) {
        setWindowAlpha(mBgDarkAlpha);
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    /**
     * Shows the popup below the anchor, moved by the offsets (px).
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        setWindowAlpha(mBgDarkAlpha);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Shows the popup below the anchor, moved by the offsets (px) and aligned by gravity.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        setWindowAlpha(mBgDarkAlpha);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        return this;
    }

    /**
     * Closes the popup.
     */
    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Collects the popup's settings; {@link #create()} makes the CustomPopWindow.
     */
    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private int mWidth;
        private int mHeight;
        private boolean mFocusable;
        private int mAnimationStyle = -1;
        private float mBgDarkAlpha;

        public PopupWindowBuilder(Context context) {
            this.mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.mContentView = view;
            return this;
        }

        /**
         * Width and height in px or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT.
         */
        public PopupWindowBuilder size(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.mFocusable = focusable;
            return this;
        }

        /**
         * Darkens the screen behind the popup to this window alpha (0..1) while it shows.
         */
        public PopupWindowBuilder setBgDarkAlpha(float darkAlpha) {
            this.mBgDarkAlpha = darkAlpha;
            return this;
        }

        /**
         * Style resource with the popup's show/hide animations.
         */
        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.mAnimationStyle = animationStyle;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this).build();
        }
    }
}
