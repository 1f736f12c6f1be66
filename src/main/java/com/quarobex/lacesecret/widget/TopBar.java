/*
 * Provides a title bar inflated from top_view, with a title, a back image button, two right-side
 * text buttons and a container for extra right-side views. Child views are looked up on first use
 * and cached in fields. The back button is looked up during construction and by default calls
 * onBackPressed on its Activity. Layout attributes set the title and hide the back button and the
 * first right text unless they are flagged to show. Views added on the right are inserted at the
 * front of the container, and resetRightBtns removes them again.
 */
package com.quarobex.lacesecret.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quavivio.library.utils.PixelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 顶部导航
 */
public class TopBar extends LinearLayout {

	/**
	 * Cached child views, each filled from findViewById the first time a method needs it.
	 */
	private ImageButton ibBack;
	private TextView tvTitle;
	private TextView tvRightTxt;
	private TextView tvTopRightText0;
	private LinearLayout llyRight;
	
	private View rootView;
	
	public TopBar(Context context) {
		super(context);
		init(context, null);
	}

	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// With this as root, inflate attaches the layout to the bar and returns the bar itself, so
		// rootView is this view.
		rootView = View.inflate(context, R.layout.top_view, this);

		initLeftBtn();

		// In the layout editor preview, the fixed 50dp height is not applied.
		if (! isInEditMode()) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					PixelUtil.Dp2Px(getContext(), 50));
			rootView.setLayoutParams(params);
		}

		// When attrs are present, each button is hidden unless its flag is true. Without attrs, the
		// layout's visibility stays.
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TopBar);
			String text = typedArray.getString(R.styleable.TopBar_topTitle);
			// Both flags default to false, so an attribute set that omits them hides both buttons.
			boolean showLeft = typedArray.getBoolean(R.styleable.TopBar_showLeftBtn, false);
			boolean showRight = typedArray.getBoolean(R.styleable.TopBar_showRightText, false);
			typedArray.recycle();
			setText(text);
			if (!showLeft) {
				hideLeftBtn();
			}
			if (!showRight) {
				hideRightText();
			}
		}

	}

	public void setBackgroundResource(int resId) {
		rootView.setBackgroundResource(resId);
	}

	/**
	 * Resolves the string resource, then takes the same path as setText(String).
	 */
	public void setText(int resId) {
		setText(getResources().getString(resId));
	}

	/**
	 * If the layout has no title view, the text is dropped silently.
	 */
	public void setText(final String text) {
		if (tvTitle == null) {
			tvTitle = (TextView) findViewById(R.id.tvTopTitle);
		}
		if (null != tvTitle) {
			tvTitle.setText(text);
		}
	}
	/**
	 * Returns null when no title view is found.
	 */
	public String getText(){
		if (tvTitle == null) {
			tvTitle = (TextView) findViewById(R.id.tvTopTitle);
		}
		if(tvTitle != null){
			return tvTitle.getText().toString();
		}
		return null;
	}
	
	/**
	 * 设置左按钮
	 * */
	public void setLeftBtn(int resId, final OnTitleClickListener listener){
		initLeftBtn();
		
		if (ibBack == null) {
			return;
		}
		ibBack.setVisibility(View.VISIBLE);
		// A resId of zero or less keeps the current image.
		if (resId > 0) {
			ibBack.setImageResource(resId);
		}
		// A given listener replaces the default back-press handler; a null one keeps whatever
		// handler is already set.
		if (listener != null) {
			ibBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick();
				}
			});
		}
	}
	
	/**
	 * 取消显示左按钮点击
	 * */
	public void hideLeftBtn(){
		initLeftBtn();
		
		ibBack.setVisibility(GONE);
	}
	
	public void showLeftBtn(){
		initLeftBtn();
		
		ibBack.setVisibility(VISIBLE);
	}
	
	/**
	 * 设置右侧的按钮,这里是tvRightTxt, 这也是原topbar原来的一个按钮，其它按钮在这个按钮的左侧
	 * */
	public void setRightText(String txt, final OnTitleClickListener listener){
		// Shows and labels the text, then binds the click; the listener is called on click without
		// a null check, so it must not be null.
		if(tvRightTxt == null){
			tvRightTxt=(TextView) findViewById(R.id.tvTopRightText);
		}
		tvRightTxt.setVisibility(VISIBLE);
		tvRightTxt.setText(txt);
		
		tvRightTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick();
			}
		});
	}
	/**
	 * 设置右侧的按钮,这里是tvTopRightText0, 这也是原topbar原来的一个按钮，其它按钮在这个按钮的左侧
	 * */
	public void setRightText0(String txt, final OnTitleClickListener listener){
		// Works like setRightText but for the second right text view, with the same non-null
		// listener requirement.
		if(tvTopRightText0 == null){
			tvTopRightText0=(TextView) findViewById(R.id.tvTopRightText0);
		}
		tvTopRightText0.setVisibility(VISIBLE);
		tvTopRightText0.setText(txt);
		
		tvTopRightText0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick();
			}
		});
	}
	
	/**
	 * 取消显示右侧按钮
	 * */
	public void hideRightText(){
		if(tvRightTxt == null){
			tvRightTxt=(TextView) findViewById(R.id.tvTopRightText);
		}
		
		tvRightTxt.setVisibility(GONE);
	}
	
	/**
	 * 取消显示右侧按钮
	 * */
	public void hideRightText0(){
		if(tvTopRightText0 == null){
			tvTopRightText0=(TextView) findViewById(R.id.tvTopRightText0);
		}
		
		tvTopRightText0.setVisibility(GONE);
	}
	
	/**
	 * 清空右侧全部按钮
	 * */
	public void resetRightBtns(){
		// Removes every view added to the right container and hides tvRightTxt; tvTopRightText0 is
		// left as it is.
		initRightLayout();
		
		llyRight.removeAllViews();
		
		hideRightText();
	}
	
	/**
	 * 根据按钮ID隐藏按钮
	 * */
	public void hideRightBtnById(int btnId, int visibility){
		// visibility goes straight to setVisibility, so pass VISIBLE, INVISIBLE or GONE. Ids not
		// found in the bar are ignored.
		View view = findViewById(btnId);
		if (view == null) {
			return;
		}
		view.setVisibility(visibility);
	}
	
	/**
	 * 添加右边按钮
	 * */
	public void addRightBtn(int resId, final OnClickListener l){
		// Index 0 places each new button before those already added.
		initRightLayout();
		ImageView btn = createBtn(resId);
		if (null != l) {
			btn.setOnClickListener(l);
		}
		llyRight.addView(btn,0);
	}
	
	/**
	 * btnId lets hideRightBtnById find this button later.
	 */
	public void addRightBtn(int resId, int btnId, final OnClickListener l){
		initRightLayout();
		
		ImageView btn = createBtn(resId);
		btn.setId(btnId);
		if (null != l) {
			btn.setOnClickListener(l);
		}
		llyRight.addView(btn,0);
	}
	
	/**
	 * Any view can be added; a null listener leaves its click handling untouched.
	 */
	public void addRightView(View view, final OnClickListener l){
		initRightLayout();

		if (null != l) {
			view.setOnClickListener(l);
		}
		
		llyRight.addView(view,0);
	}
	
	/**
	 * 清空的同时添加右侧按钮
	 * */
	public void clearAndAddRightBtn(int resId, final OnClickListener l){
		// After the reset the container is empty, so appending at the end makes this button its
		// only child.
		initRightLayout();
		
		resetRightBtns();
		
		ImageView btn = createBtn(resId);
		if (null != l) {
			btn.setOnClickListener(l);
		}
		llyRight.addView(btn);
	}
	
	
	public interface OnTitleClickListener {
		public void onClick();
	}

	/**
	 * 获取右边按钮集合
	 * */
	public List<View> getRightBtnList() {
		// A new list in container order, so the most recently front-inserted view comes first.
		initRightLayout();
		List<View> rst = new ArrayList<View>();
		for (int i=0; i<llyRight.getChildCount(); i++) {
			rst.add(llyRight.getChildAt(i));
		}
		return rst;
	}

	private void initRightLayout() {
		if(llyRight == null){
			llyRight =(LinearLayout) findViewById(R.id.lly_top_right);
		}
	}

	private void initLeftBtn() {
		if(ibBack == null){
			ibBack = (ImageButton) findViewById(R.id.ibTopBack);
			// The default back action: if the context is not an Activity, the cast throws, the
			// exception is caught and the click does nothing.
			ibBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						((Activity) ibBack.getContext()).onBackPressed();
					} catch (Exception e) {
					}
				}
			});
		}
	}
	
	private ImageView createBtn(int resId) {
		// Non-positive ids are rejected with IllegalArgumentException, which addRightBtn and
		// clearAndAddRightBtn pass on to their callers.
		if (resId <= 0) {
			throw new IllegalArgumentException("invalid resId");
		}
		ImageView btn = new ImageView(getContext());
		btn.requestFocus();
		
		btn.setImageResource(resId);
		// FIT_XY stretches the image to fill the space inside the 14dp padding on every side.
		btn.setScaleType(ImageView.ScaleType.FIT_XY);
		int padding = PixelUtil.Dp2Px(getContext(), 14);
		btn.setPadding(PixelUtil.Dp2Px(getContext(), 14), padding, padding, padding);
		return btn;
	}
}
