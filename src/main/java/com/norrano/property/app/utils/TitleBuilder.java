/*
 * Wraps the title bar found by id rl_titlebar inside an activity or a view, caching its title,
 * left, right and title-image children so callers can set text, images, colours and click handlers
 * in one chain of calls. Each setter returns the builder itself, and build and getRootView both
 * hand back the bar's root view. The click setters attach to whichever child is visible when they
 * run, so the text and image setters must be called first.
 */
package com.norrano.property.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrano.property.R;

public class TitleBuilder {

    private TextView tvTitle;
    private ImageView ivLeft;
    private ImageView ivRight;
    private ImageView ivTitle;
    private TextView tvLeft;
    private TextView tvRight;
    private RelativeLayout mRelativeLayout;
    private View rootView;

    public TitleBuilder(Activity activity) {
        rootView = activity.findViewById(R.id.rl_titlebar);
        // If the layout has no rl_titlebar, the constructor returns early and every child field
        // stays null, so any later setter throws a NullPointerException.
        if(rootView==null) return;
        tvTitle = rootView.findViewById(R.id.titlebar_tv);
        ivLeft = rootView.findViewById(R.id.titlebar_iv_left);
        ivRight = rootView.findViewById(R.id.titlebar_iv_right);
        ivTitle = rootView.findViewById(R.id.iv_title);
        tvLeft = rootView.findViewById(R.id.titlebar_tv_left);
        tvRight = rootView.findViewById(R.id.titlebar_tv_right);
        mRelativeLayout = rootView.findViewById(R.id.rl_title);
    }

    public TitleBuilder(View view) {
        rootView = view.findViewById(R.id.rl_titlebar);
        // Same lookup and same early return as the Activity constructor, searching within the
        // given view instead.
        if(rootView==null) return;
        tvTitle = rootView.findViewById(R.id.titlebar_tv);
        ivLeft = rootView.findViewById(R.id.titlebar_iv_left);
        ivRight = rootView.findViewById(R.id.titlebar_iv_right);
        ivTitle = rootView.findViewById(R.id.iv_title);
        tvLeft = rootView.findViewById(R.id.titlebar_tv_left);
        tvRight = rootView.findViewById(R.id.titlebar_tv_right);
        mRelativeLayout = rootView.findViewById(R.id.rl_title);
    }

    /**
     * 设置标题栏背景
     */
    public TitleBuilder setTitleBgRes(int resId) {
        rootView.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置标题文字
     */
    public TitleBuilder setTitleText(String text) {
        // Empty or null text hides the title instead of showing an empty view.
        tvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvTitle.setText(text);
        return this;
    }

    /**
     * 设置左边图片
     * @param resId 图片资源id
     */
    public TitleBuilder setLeftImage(int resId) {
        // A resId of 0 or less hides the icon; setImageResource(0) then clears any previous image.
        ivLeft.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        ivLeft.setImageResource(resId);
        return this;
    }

    public TitleBuilder setLeftText(String text){
        tvLeft.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvLeft.setText(text);
        return this;
    }

    public TitleBuilder setLeftTextColor(int color){
        // Takes an already resolved colour value, whereas setRightTextColor and setTitleTextColor
        // take a resource id and resolve it through the context.
        tvLeft.setTextColor(color);
        return this;
    }

    /**
     * 设置左边点击事件
     * @param listener 事件监听
     */
    public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
        // The image wins when both are visible. If neither is visible the listener is not attached
        // at all, so call setLeftImage or setLeftText first.
        if (ivLeft.getVisibility() == View.VISIBLE) {
            ivLeft.setOnClickListener(listener);
        } else if (tvLeft.getVisibility() == View.VISIBLE) {
            tvLeft.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置右边图片
     * @param resId 图片资源id
     */
    public TitleBuilder setRightImage(int resId) {
        ivRight.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        ivRight.setImageResource(resId);
        return this;
    }

    /**
     * 设置标题栏文字图片
     * @param resId 图片资源id
     */
    public TitleBuilder setTitleImage(int resId) {
        ivTitle.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        ivTitle.setImageResource(resId);
        return this;
    }

    public TitleBuilder setRightText(String text){
        tvRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvRight.setText(text);
        return this;
    }

    public TitleBuilder setRightTextColor(Context context, int colorRes){
        tvRight.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    public TitleBuilder setTitleTextColor(Context context, int colorRes){
        tvTitle.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    /**
     * 设置右边点击事件
     * @param listener 事件监听
     */
    public TitleBuilder setRightOnClickListener(View.OnClickListener listener) {
        // Same precedence as the left side: image first, then text; otherwise the listener is
        // dropped.
        if (ivRight.getVisibility() == View.VISIBLE) {
            ivRight.setOnClickListener(listener);
        } else if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * 设置标题栏点击事件
     * @param listener 事件监听
     */
    public TitleBuilder setTitleOnClickListener(View.OnClickListener listener) {
        // Attaches only while rl_title is visible; otherwise the call has no effect.
        if (mRelativeLayout.getVisibility() == View.VISIBLE) {
            mRelativeLayout.setOnClickListener(listener);
        }

        return this;
    }

    public View getRootView() {
        return rootView;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public ImageView getIvTitle() {
        return ivTitle;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public RelativeLayout getRelativeLayout() {
        return mRelativeLayout;
    }

    /**
     * Returns the same root view as getRootView, ending a chain of setters.
     */
    public View build() {
        return rootView;
    }
}
