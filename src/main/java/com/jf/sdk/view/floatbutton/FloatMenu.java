/*
 * Builds a horizontal row of icon buttons: a fixed hide button first, then one for each Main entry
 * from ConfigMessage. Each icon name is the entry's src before its first dot, prefixed with an n,
 * p or m variant chosen by action, bind state and hint counts. Clicking hide shows a toast and
 * hides the float button through GameSDK; any other button opens AccountCenterWeb with its Main as
 * an extra. With null config data the layout gets no children. changeImageState turns on the red
 * dot for the help icon.
 */
package com.jf.sdk.view.floatbutton;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdeno.sdk.GameSDK;
import com.obdeno.sdk.SdkConstants;
import com.jf.sdk.bean.ConfigMessage;
import com.jf.sdk.bean.Main;
import com.jf.sdk.bean.MessageHint;
import com.jf.sdk.util.StateDrawableUtil;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.view.web.AccountCenterWeb;

import java.util.ArrayList;

public class FloatMenu extends LinearLayout {

	Context mContext;
	private RedPointImageView helpImageView;
	private RedPointImageView iv;
	boolean ifRead = true;
	public FloatMenu(Context context,boolean ifRead) {
		super(context);
		this.mContext = context;
		this.ifRead = ifRead;
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);

		ArrayList<Main> datas = (ArrayList<Main>) ConfigMessage.getInstance().getMainData();
		// Without data the menu stays empty, but the manager still measures it and adds it as a
		// window.
		if (datas == null) {
			return;
		}
		iv = new RedPointImageView(context);
		iv.setImageResource(ResourceIds.getDrawableId(context,
				"jf_i_n_hide"));
		// The click handler recognises the hide button by this src value.
		Main main = new Main();
		main.src = "jf_i_n_hide";
		iv.setTag(main);
		iv.setOnClickListener(new FloatWindowClick());
		this.addView(iv);
		iv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1));

		for (Main mainData : datas) {
			iv = new RedPointImageView(context);

			iv.setTag(mainData);
			iv.setOnClickListener(new FloatWindowClick());
			// For src "gift.png" the normal name is "jf_i_n_gift" and the pressed name
			// "jf_i_p_gift". The m variants below replace only the normal image.
			String normalName = "jf_i_n_"
					+ mainData.src.split("\\.")[0];
			String pressedName = "jf_i_p_"
					+ mainData.src.split("\\.")[0];
			if (mainData.action.equals("more")) {
				// "more" gets the m image when either the phone bind or the id card bind value is
				// 0.
				if (UserModel.getInstance().getPhoneBind() == 0
						|| UserModel.getInstance().getIdcardBind() == 0) {
					normalName = "jf_i_m_"
							+ mainData.src.split("\\.")[0];
				}
			}
			if (mainData.action.equals("msg")) {
				if (MessageHint.getInstance().newMsgNum != 0) {
					normalName = "jf_i_m_"
							+ mainData.src.split("\\.")[0];
				}
			}
			if (mainData.action.equals("gift")) {
				if (MessageHint.getInstance().newGiftMum != 0) {
					normalName = "jf_i_m_"
							+ mainData.src.split("\\.")[0];
				}
			}
			// Any action ending in "kf" always gets the m image and becomes the help view; if
			// several match, the last one wins.
			if( mainData.action.endsWith("kf") ) {
				helpImageView = iv;
				normalName = "jf_i_m_"
						+ mainData.src.split("\\.")[0];
			}

			iv.setImageDrawable(StateDrawableUtil.createStateDrawable(context,
					context.getResources().getDrawable(
							ResourceIds.getDrawableId(context, normalName)), 
							context.getResources().getDrawable(
									ResourceIds.getDrawableId(context, pressedName))));
			this.addView(iv);
			iv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, 1));

		}
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	}

	class FloatWindowClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Every child's tag is a Main set in the constructor.
			Main tag = (Main) v.getTag();
			if ("jf_i_n_hide".equals(tag.src)) {
				ToastViews.showLongToast(mContext,
						"摇一摇显示悬浮窗");
				GameSDK.getInstance().hideFloatButton();

			} else {
				Intent intent = new Intent(getContext(), AccountCenterWeb.class);
				intent.putExtra(SdkConstants.TOOLBARFLAG, tag);
				getContext().startActivity(intent);
			}
		}
	};

	/**
	 * Converts dp to pixels with this view's display metrics.
	 */
	private float dpTopx(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, this.getResources().getDisplayMetrics());
	}

	class RedPointImageView extends ImageView {

		/**
		 * Set only by changeImageState, on the help view.
		 */
		boolean isMsgIv;

		public RedPointImageView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Draws a dot at (80, 8) with radius 8 when the menu's ifRead is false and this view
			// is flagged.
			if (!ifRead && isMsgIv) {
				Paint p = new Paint();
				p.setColor(Color.RED);
				canvas.drawCircle(80, 8, 8, p);
			}
		}

	}
	/**
	 * 改变帮助中心处是否有阅读状态的图标
	 */
	public void changeImageState(boolean ifRead) {
		
		// isMsgIv is set only when the state changes and helpImageView exists. ifRead is always
		// updated.
		if (this.ifRead != ifRead && helpImageView != null) {
			helpImageView.isMsgIv = true;
			helpImageView.invalidate();
		}
		this.ifRead = ifRead;
	}
}
