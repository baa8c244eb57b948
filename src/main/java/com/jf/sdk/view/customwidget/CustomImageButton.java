/*
 * A button darkens its background while pressed and reports each release to a single listener held
 * in a static field. Because both the listener and the touch handler are static, every instance
 * shares them, and the last setClickListener call wins.
 */
package com.jf.sdk.view.customwidget;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class CustomImageButton extends Button{
	public static CustomImageListener cil;
	public CustomImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnTouchListener(VIEW_TOUCH_DARK);
	}
	public void setClickListener(CustomImageListener imageListener){
		CustomImageButton.cil = imageListener;
	};
	
	/**
	 * 点击图片改为暗色的触屏监听器
	 */
	public static final OnTouchListener VIEW_TOUCH_DARK = new OnTouchListener() {
		// A ColorMatrix in row-major 4x5 layout: the identity plus an offset of -50 on red, green
		// and blue, with alpha unchanged.
		public final float BT_SELECTED_DARK[] = new float[] { 1, 0, 0, 0, -50,
				0, 1, 0, 0, -50, 0, 0, 1, 0, -50, 0, 0, 0, 1, 0 };

		@Override
		public boolean onTouch(final View v, MotionEvent event) {
			// 点击时，图片加深
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.getBackground().setColorFilter(
						new ColorMatrixColorFilter(BT_SELECTED_DARK));
			}
			// 离开时，图片恢复
			else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getBackground().clearColorFilter();
					if(cil!=null){
						cil.setListener(v);
					}
				}
			else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.getBackground().clearColorFilter();
			}
			// Returning true consumes every touch event, so the Button's own touch handling,
			// including any OnClickListener, never runs; the release callback is the only click
			// path.
			return true;
		}
	};
	
	/**
	 * 按钮抬起时的回调
	 *  
	 */
	public interface CustomImageListener{
		public void setListener(View v);
	}
}
