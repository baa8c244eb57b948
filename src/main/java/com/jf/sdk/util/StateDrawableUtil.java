/*
 * Builds StateListDrawable backgrounds that switch between two drawables by view state: pressed
 * versus normal, from bitmaps or drawables, or checked versus normal.
 */
package com.jf.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawableUtil {

	public static StateListDrawable createBitmapStateDrawable(Context context, Bitmap normalBitmap, Bitmap pressedBitmap) {
		StateListDrawable stateDrawable = new StateListDrawable();

		BitmapDrawable normalDrawable = new BitmapDrawable(context.getResources(), normalBitmap);
		BitmapDrawable pressedDrawable = new BitmapDrawable(context.getResources(), pressedBitmap);
		// The pressed entry goes first because a StateListDrawable uses the first matching state
		// set, and the empty set matches every state.
		stateDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable);
		stateDrawable.addState(new int[] {}, normalDrawable);
		return stateDrawable;
	}
		//创建与正常按钮状态背景drawable
		public static StateListDrawable createStateDrawable(Context context, Drawable normalDrawable, Drawable pressedDrawable) {
			StateListDrawable stateDrawable = new StateListDrawable();
			// Pressed requires enabled too, so a disabled view keeps the normal drawable while
			// touched.
			stateDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable);
			stateDrawable.addState(new int[] {}, normalDrawable);
			
			
			return stateDrawable;
		}
		public static StateListDrawable createCheckableDrawable(Context context, Drawable normalDrawable, Drawable checkedDrawable) {
			StateListDrawable stateDrawable = new StateListDrawable();
			// Checked must precede the empty catch-all set for the same first-match reason.
			stateDrawable.addState(new int[] { android.R.attr.state_checked }, checkedDrawable);
			stateDrawable.addState(new int[] {}, normalDrawable);
			return stateDrawable;
		}
}
