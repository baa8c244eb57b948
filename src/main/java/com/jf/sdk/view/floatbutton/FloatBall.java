/*
 * Draws the floating ball as one of four bitmaps, chosen by the click, drag and side flags, and
 * adds a red dot when GameSDK reports a new message and the dot is enabled. The manager drives it
 * through setDragState, setClickState and setMsgReadState; each updates flags and calls invalidate
 * so that onDraw repaints. Its width and height come from the active bitmap, and the manager uses
 * them to size the ball's window. The read flag is static, so every FloatBall instance shares it.
 */
package com.jf.sdk.view.floatbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.obdeno.sdk.GameSDK;
import com.jf.sdk.resource.ResourceIds;

public class FloatBall extends View {

	Context mContext;
	// 画笔
	private Paint fbPaint;
	private Bitmap fbActiveBitmap;
	private Bitmap fbClickBitmap_left;
	private Bitmap fbClickBitmap_right;
	private Rect mSrcRect, mDestRect;
	private Rect mClickRect;
	private Bitmap fbSlientBitmap;
	/**
	 * Taken from the active bitmap in init; the manager reads them for the window size and for
	 * right-edge placement.
	 */
	public int width, height;
	// 左右侧边状态
	boolean isLeft;
	// 被拖动的状态
	boolean isDrag = false;
	/**
	 * Works together with GameSDK's hasNewMessage to decide whether onDraw paints the red dot.
	 */
	boolean ifDrawRedPoint = true;
	// 被点击的状态
	boolean isClick;
	// 是否消息已被阅读
	static  boolean ifRead = false;

	public FloatBall(Context context, boolean isLeft) {
		super(context);
		this.mContext = context;
		this.isLeft = isLeft;
		init();

	}

	private void init() {
		fbPaint = new Paint();
		fbActiveBitmap = BitmapFactory.decodeResource(getResources(),
				ResourceIds.getDrawableId(mContext, "jf_floatball_view_active"));
		// The source and destination rects both use the active bitmap's size, so the silent bitmap
		// is drawn into that same box.
		width = fbActiveBitmap.getWidth();
		height = fbActiveBitmap.getHeight();
		mSrcRect = new Rect(0, 0, width, height);
		mDestRect = new Rect(0, 0, width, height);
		fbSlientBitmap = BitmapFactory.decodeResource(getResources(),
				ResourceIds.getDrawableId(mContext, "jf_floatball_view_slient"));
		fbClickBitmap_left = BitmapFactory.decodeResource(getResources(),
				ResourceIds.getDrawableId(mContext, "jf_floatball_click_left"));
		fbClickBitmap_right = BitmapFactory.decodeResource(getResources(),
				ResourceIds.getDrawableId(mContext, "jf_floatball_click_right"));
		// These locals shadow the fields. The click rect takes the right-click bitmap's size and
		// is used for both the left and the right click bitmaps.
		int width = fbClickBitmap_right.getWidth();
		int height = fbClickBitmap_right.getHeight();
		mClickRect = new Rect(0, 0, width, height);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Click state wins over drag state. A dragged ball shows the active bitmap; an idle ball
		// shows the silent one.
		if (isClick) {
			if (isLeft)
				canvas.drawBitmap(fbClickBitmap_left, null, mClickRect, fbPaint);
			else
				canvas.drawBitmap(fbClickBitmap_right, null, mClickRect, fbPaint);
		} else {
			if (isDrag) {
				canvas.drawBitmap(fbActiveBitmap, mSrcRect, mDestRect, fbPaint);
			} else {
				canvas.drawBitmap(fbSlientBitmap, mSrcRect, mDestRect, fbPaint);
			}
		}
		if (GameSDK.getInstance().hasNewMessage && ifDrawRedPoint) {
			Paint p = new Paint();
			p.setColor(Color.RED);
			if (isLeft) {
				// The dot's position depends on the side: at x 100, y 10 on the left and at x 20,
				// y 15 on the right, with radius 10, in view pixels.
				canvas.drawCircle(100, 10, 10, p);
			} else {
				canvas.drawCircle(20, 15, 10, p);
			}
			
		}
	}

	/**
	 * 设置悬浮球处于被拖动的状态
	 * 
	 * @param isDrag
	 */
	public void setDragState(boolean isDrag) {
		this.isDrag = isDrag;
		// Any change of drag state also clears the click state, so the next draw shows the active
		// or the silent bitmap.
		isClick = false;
		this.invalidate();
	}

	/**
	 * 设置悬浮球处于被点击的状态
	 * 
	 * @param isClick
	 */
	public void setClickState(boolean isClick, boolean isLeft) {
		this.isClick = isClick;
		this.isLeft = isLeft;
		this.invalidate();
	}

	/**
	 * 设置消息阅读状态
	 * 
	 * @param ifRead
	 */

	public void setMsgReadState(boolean ifRead, boolean isLeft) {
		// Writes the shared static flag. onDraw does not read it, so only the side change and the
		// repaint affect this view.
		FloatBall.ifRead = ifRead;
		this.isLeft = isLeft;
		this.invalidate();
	}

	public boolean getIfRead() {
		return ifRead;
	}
}
