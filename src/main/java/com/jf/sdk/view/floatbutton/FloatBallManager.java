/*
 * Places a FloatBall and a FloatMenu as attached windows through the activity's WindowManager.
 * While the ball is dragged, its touch listener moves it. On release it snaps the ball to the left
 * or right edge and saves its y and side to SharedPreferences; init reads these back before the
 * ball is created. A click toggles the menu, which opens beside the ball on its side. A Handler
 * slides the ball 30 px toward the edge after 3 s idle and back when it is touched. The flags
 * isMenuShow, isHidden, isUp and isBallShow carry window state between these paths.
 */
package com.jf.sdk.view.floatbutton;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jf.sdk.resource.ResourceIds;

public class FloatBallManager extends FrameLayout {

	private SharedPreferences mSharedPreferences;
	FloatMenu floatMenu;
	FloatBall floatBall;

	View view = this;

	Activity mContext;

	WindowManager windowManager;
	// 悬浮球显示位置相关
	private boolean isUp = true, isLeft = true;
	private boolean isMenuShow = false;
	/**
	 * Saved y coordinate of the ball. It defaults to 0.1f, which becomes 0 when cast to int in
	 * showFloatBall.
	 */
	private float mPosition;
	private boolean isBallShow; // 悬浮球是否显示
	/**
	 * True once the ball has slid 30 px toward the edge; clicks are ignored while it is set.
	 */
	private boolean isHidden;
	/**
	 * Tracks whether this manager view is in the window manager, so sendAnimMsg removes it before
	 * adding it again.
	 */
	private boolean isAddView;
	//用以控制按钮
	WindowManager.LayoutParams floatBallParams;
	//用以控制菜单
	WindowManager.LayoutParams floatMenuParams;

	private Handler mHandler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FloatWindowConstants.MSGWHAT.FLOATBALL_HIDE_WHAT:
				// Slides the ball only when the menu is closed, no finger is down (isUp) and it is
				// not already hidden. It moves 0 to -30 on the left or 0 to 30 on the right over
				// 500 ms.
				if (!isMenuShow) {
					if (isUp && !isHidden) {
						// 根据点是左上/右上；使x平移(-)30/30个位移
						if (isLeft)
							ObjectAnimator
									.ofFloat(floatBall, "translationX", 0,
											-30).setDuration(500).start();
						else
							ObjectAnimator
									.ofFloat(floatBall, "translationX", 0, 30)
									.setDuration(500).start();
						isHidden = true;
					}
				}
				break;
			case FloatWindowConstants.MSGWHAT.FLOATBALL_SHOW_WHAT:
				// Acts only while isUp is false, as it is after ACTION_DOWN; if the message
				// arrives while isUp is true, nothing changes.
				if (!isUp) {
					if (isLeft)
						ObjectAnimator
								.ofFloat(floatBall, "translationX", -30, 0)
								.setDuration(500).start();
					else
						ObjectAnimator
								.ofFloat(floatBall, "translationX", 30, 0)
								.setDuration(500).start();
					isHidden = false;
				}
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Window parameters for the manager's own view: transparent, centered, wrap-content and not
	 * touchable. sendAnimMsg uses them.
	 */
	WindowManager.LayoutParams wmParams;

	/**
	 * 在需要时添加获得其他场景使用本构造方法
	 * 
	 * @param context
	 */
	public FloatBallManager(Context context) {
		super(context);
		// The context must be an Activity; the cast fails otherwise, and showFloatBall needs its
		// window.
		this.mContext = (Activity) context;
		init();
	}

	/**
	 * 获取悬浮球位置信息(位置、左右吸附)
	 */

	private void getFloatBallConfig() {
		// 获取SharedReference对象，参数包括：文件名（用于存储SharedReference对象到本地xml文件，类似一个key值）,操作模式
		mSharedPreferences = mContext.getSharedPreferences(
				FloatWindowConstants.PREFS_FILE, Context.MODE_PRIVATE);
		// With nothing saved, the ball defaults to the left edge at position 0.1f.
		isLeft = mSharedPreferences.getBoolean(
				FloatWindowConstants.FloatBallConfig.ALIGN, true);
		mPosition = mSharedPreferences.getFloat(
				FloatWindowConstants.FloatBallConfig.POSITION, 0.1f);

	}

	/**
	 * 保存吸附位置、悬浮窗状态，供下次程启动时使用
	 */

	private void savePosition(float position) {
		// 获取Editor对象
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		// Stores the given y with the current side; commit writes synchronously.
		editor.putFloat(FloatWindowConstants.FloatBallConfig.POSITION, position);
		editor.putBoolean(FloatWindowConstants.FloatBallConfig.ALIGN, isLeft);
		editor.commit();
	}

	/**
	 * 初始化信息，获取位置等
	 */
	private void init() {
		// The config must load first so that the new FloatBall starts with the saved side.
		getFloatBallConfig();
		floatBall = new FloatBall(mContext, isLeft);
		windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		
		floatBall.setOnTouchListener(onTouchListener);
		// 初始化悬浮球
		floatBall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isHidden) // 没有隐藏进边缘
				{
					// 如果菜单已显示，则先隐藏菜单
					if (isMenuShow) {
						isMenuShow = false;
						// Closes the menu the same way hideFloatMenu does: remove its window,
						// clear the click bitmap and schedule the hide in 3 s.
						windowManager.removeView(floatMenu);
						floatBall.setDragState(false);
						mHandler.sendEmptyMessageDelayed(
								FloatWindowConstants.MSGWHAT.FLOATBALL_HIDE_WHAT,
								3000);
					}	// 如果菜单没有显示
					else 
					{
						showFloatMenu();
					}	


				}
			}
		});
		// 布局参数
		wmParams = new WindowManager.LayoutParams();
		// 设置背景透明
		wmParams.format = PixelFormat.TRANSPARENT;
		// 不获取焦点、不接收触摸事件
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		// 设置重心
		wmParams.gravity = Gravity.CENTER;
		// 设置WindowManager的宽
		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// 设置WindowManager的高
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * 显示悬浮球
	 */

	public void showFloatBall() {
		Log.e("mainthread", Thread.currentThread() + "xianshi");
		// The parameters are built on the first show only; later shows reuse them with the
		// position left by the last drag.
		if (floatBallParams == null) {
			floatBallParams = new WindowManager.LayoutParams();
			// 设置像素格式
			floatBallParams.format = PixelFormat.RGBA_8888;
			// 设置重心
			floatBallParams.gravity = Gravity.TOP | Gravity.LEFT;
			// 设置类型
			floatBallParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
			// The attached-dialog type needs the parent's token, so call this only after the
			// activity's decor view is attached to its window.
			View decorView = mContext.getWindow().getDecorView();
			floatBallParams.token = decorView.getWindowToken();

			floatBallParams.width = floatBall.width;
			floatBallParams.height = floatBall.height;
			floatBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			floatBallParams.format = PixelFormat.RGBA_8888;
			// 为悬浮球设置初始位置
			if (isLeft) {
				floatBallParams.x = 0;
			} else {
				// The right side puts the ball flush with the screen edge, e.g. 1080 - 120 = 960.
				floatBallParams.x = getScreenWidth() - floatBall.width;
			}
			floatBallParams.y = (int) mPosition;
		}

		// The ball is added only once. isBallShow stays true afterwards, because hideFloatBall
		// only sets GONE.
		if (floatBall != null && !isBallShow) {
			Log.e("mainthread", Thread.currentThread() + "add view");
			windowManager.addView(floatBall, floatBallParams);
			isBallShow = true;
			sendAnimMsg();
		}
		// A later show after hideFloatBall just restores visibility.
		if (isBallShow) {

			floatBall.setVisibility(View.VISIBLE);
			if (isMenuShow)
				floatMenu.setVisibility(View.VISIBLE);
		}
		// A menu open at show time is made visible and then closed.
		if (isMenuShow) {
			hideFloatMenu();
		}
	}

	/**
	 * 隐藏悬浮球
	 */

	public void hideFloatBall() {
		Log.e("mainthread", Thread.currentThread() + "开始前");
		if (floatBall != null && isBallShow) {
			// Posting to the ball's queue runs the visibility change on the UI thread, whatever
			// thread calls this.
			floatBall.post(new Runnable(){
				
				// 虽然标示为 run，但该操作仍然在主线程中进行
				public void run() {
					Log.e("mainthread", Thread.currentThread() + "开始后");
					floatBall.setVisibility(View.GONE);
				}
			});
		}
		if (isMenuShow)
			floatMenu.setVisibility(View.GONE);
	}

	/**
	 * 设置消息的阅读状态
	 */

	public void setIfRead(boolean ifRead) {
		// Has no effect until the ball has been added. floatMenu keeps its last instance after the
		// menu closes, so that instance is updated too.
		if (floatBall != null && isBallShow) {
			floatBall.setMsgReadState(ifRead, isLeft);

			if (floatMenu != null) {
				floatMenu.changeImageState(ifRead);
			}
		}
	}

	public boolean getIfRead() {
		// Reports read (true) when no ball exists.
		return floatBall == null ? true : floatBall.getIfRead();
	}

	/**
	 * 显示悬浮球中间的菜单
	 */
	private void showFloatMenu() {
		// Guards against adding a second menu window.
		if (isMenuShow)
			return;
		// 先显示出来
		if (isHidden)
			mHandler.sendEmptyMessage(FloatWindowConstants.MSGWHAT.FLOATBALL_SHOW_WHAT);
		isMenuShow = true;
		// A new menu is built each time, with the ball's current read state.
		floatMenu = new FloatMenu(mContext, floatBall.getIfRead());
		if (isLeft)
			floatMenu.setBackgroundResource(ResourceIds.getDrawableId(mContext,
					"jf_floatwindow_menu_bg_left"));
		else
			floatMenu.setBackgroundResource(ResourceIds.getDrawableId(mContext,
					"jf_floatwindow_menu_bg_right"));
		// 测量菜单的长宽
		int w = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		// UNSPECIFIED specs measure the menu at its natural size, which then sets its window size.
		int h = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		floatMenu.measure(w, h);
		int height = floatMenu.getMeasuredHeight();
		int width = floatMenu.getMeasuredWidth();

		// Created once, so the width and height from the first measurement are kept for all later
		// menus.
		if (floatMenuParams == null) {
			floatMenuParams = new WindowManager.LayoutParams();
			floatMenuParams.width = width;
			floatMenuParams.height = height;
			floatMenuParams.gravity = Gravity.TOP | Gravity.LEFT;
			floatMenuParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
			floatMenuParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			floatMenuParams.format = PixelFormat.RGBA_8888;
		}
		if (isLeft) {
			// On the left the menu starts right after the ball. On the right it ends at the ball's
			// left edge: ball x 960 with menu width 400 gives x 560.
			floatMenuParams.x = floatBall.width;
			floatMenuParams.windowAnimations = ResourceIds.getStyleId(mContext,"MenuLeftIn" );
		} else {
			floatMenuParams.x = floatBallParams.x - width;
			floatMenuParams.windowAnimations = ResourceIds.getStyleId(mContext,"MenuRightIn" );
		}

		// The menu's top lines up with the ball's top.
		floatMenuParams.y = floatBallParams.y;

		windowManager.addView(floatMenu, floatMenuParams);
		// The ball shows the side's click bitmap while the menu is open.
		floatBall.setClickState(true, isLeft);
	}

	OnTouchListener onTouchListener = new OnTouchListener() {
		// 按下去的部分
		float startX;
		// startX and startY hold the previous raw point, updated on every move, so each move adds
		// only the new delta. tempX and tempY keep the down point for drag detection.
		float startY;
		// 按下时的初始位置
		float tempX;
		float tempY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Clearing isUp keeps a pending hide from sliding the ball during the touch.
				isUp = false;
				if (isHidden)
					mHandler.sendEmptyMessage(FloatWindowConstants.MSGWHAT.FLOATBALL_SHOW_WHAT);

				startX = event.getRawX();
				startY = event.getRawY();
				tempX = event.getRawX();
				tempY = event.getRawY();

				break;
			case MotionEvent.ACTION_MOVE:
				isUp = false;
				// The ball cannot be dragged while the menu is open.
				if (!isMenuShow) {
					// Example: down at raw x 100, moved to 130, so a ball at x 0 moves to 30.
					float floatX = (event.getRawX() - startX)
							+ floatBallParams.x;
					float floatY = event.getRawY() - startY + floatBallParams.y;
					floatBallParams.x = (int) floatX;
					floatBallParams.y = (int) floatY;
					floatBall.setDragState(true);
					windowManager.updateViewLayout(floatBall, floatBallParams);
					startX = event.getRawX();
					startY = event.getRawY();
				}
				break;
			case MotionEvent.ACTION_UP:
				isUp = true;
				if (!isMenuShow) {
					sendAnimMsg();
					float x = 0;
					float floatY = event.getRawY();
					boolean leftTemp = isLeft;
					// The ball snaps by the release point against half the screen width: with
					// width 1080, a release at 500 goes left to x 0, and one at 700 goes right to
					// x 1080 minus the ball width.
					if (event.getRawX() < getScreenWidth() / 2) {
						isLeft = true;
						x = 0;
						// leftTemp ends up true only when the side actually changed.
						leftTemp = isLeft != leftTemp ? true : false;
					} else {
						isLeft = false;
						x = getScreenWidth() - floatBall.width;
						leftTemp = isLeft != leftTemp ? true : false;
					}
					// 如果左右方向发生改变，则更新图片
					if (leftTemp) {
						// Repaints with the new side through setMsgReadState, keeping the current
						// read value.
						floatBall.setMsgReadState(floatBall.getIfRead(),
								isLeft);
					}
					floatBallParams.x = (int) x;
					floatBall.setDragState(false);
					windowManager.updateViewLayout(floatBall, floatBallParams);
					// 更新保存的位置
					savePosition(floatBallParams.y);
					// Compares the release point with the down point. A move of more than 6 px
					// either way is a drag, and consumes the event.
					if (Math.abs(event.getRawX() - tempX) > 6 || Math.abs(floatY - tempY) > 6) {
						return true;
					}
				}
				break;

			default:
				break;
			}
			// Returning false lets the View handle the event, so a release within 6 px of the down
			// point still fires onClick.
			return false;
		}

	};



	/**
	 * Removes this view if it was added, dropping pending hide messages, then schedules a hide in
	 * 3 s unless the ball is already hidden, and adds the view again. Window manager exceptions
	 * are printed and swallowed; isAddView is set before addView, so it reads true even if the add
	 * fails.
	 */
	public void sendAnimMsg() {
		try {
			if (isAddView) {
				windowManager.removeView(this);
				mHandler.removeMessages(FloatWindowConstants.MSGWHAT.FLOATBALL_HIDE_WHAT);
				isAddView = false;
			}
			if (!isHidden)
				mHandler.sendEmptyMessageDelayed(FloatWindowConstants.MSGWHAT.FLOATBALL_HIDE_WHAT, 3000);
			isAddView = true;
			windowManager.addView(this, wmParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@SuppressLint("NewApi")
	public int getScreenWidth() {
		// The default display's size in pixels, from Display.getSize.
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		return size.x;

	}

	@SuppressLint("NewApi")
	public int getScreenHeight() {
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.y;
	}


	public void hideFloatMenu() {
		// Call only while the menu window is added, since removeView needs a view that is
		// attached.
		isMenuShow = false;
		windowManager.removeView(floatMenu);
		floatBall.setDragState(false);
		mHandler.sendEmptyMessageDelayed(FloatWindowConstants.MSGWHAT.FLOATBALL_HIDE_WHAT, 3000);
	}
}
