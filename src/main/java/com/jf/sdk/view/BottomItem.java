/*
 * Bottom navigation tab built as a RadioButton whose top compound drawable switches between a
 * normal icon and a checked icon. Icon resource names come from the menu item's src file name with
 * its extension stripped. The Toolbar constructor swaps in marked icon variants depending on bind
 * status, unread counts and the item's action. Each tab takes an equal share of the RadioGroup
 * width.
 */
package com.jf.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jf.sdk.bean.MessageHint;
import com.jf.sdk.bean.Navibutton;
import com.jf.sdk.bean.Toolbar;
import com.jf.sdk.util.StateDrawableUtil;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.storage.SdkStorage;
import com.jf.sdk.model.UserModel;

/**
 * description:底部导航按钮
 * 
 */
public class BottomItem extends RadioButton {

	/**
	 * 构造函数
	 */
	public BottomItem(Context context) {
		super(context);
	}

	/**
	 * description: 构造函数
	 */
	public BottomItem(Context context, Toolbar windowsSDKMenuItem) {

		super(context);
		setGravity(Gravity.CENTER);

		// The text before the first dot names the icon, so src "gift.png" gives "jf_t_n_gift" for
		// the normal state and "jf_t_c_gift" for the checked state.
		String name = "jf_t_n_"
				+ windowsSDKMenuItem.src.split("\\.")[0];
		String nameSelect = "jf_t_c_"
				+ windowsSDKMenuItem.src.split("\\.")[0];
		// The "more" tab uses the jf_t_mn_/jf_t_mc_ variants while either the phone or the ID card
		// bind flag is still 0.
		if (windowsSDKMenuItem.action.equals("more")) {

			if (UserModel.getInstance().getPhoneBind() == 0
					|| UserModel.getInstance().getIdcardBind() == 0) {
				name = "jf_t_mn_" + windowsSDKMenuItem.src.split("\\.")[0];
				nameSelect = "jf_t_mc_"
						+ windowsSDKMenuItem.src.split("\\.")[0];
			}
		}

		// Message and gift tabs use the marked variants only while their unread count in
		// MessageHint is nonzero, whereas the "kf" tab always uses them.
		if (windowsSDKMenuItem.action.equals("msg")) {
			if (MessageHint.getInstance().newMsgNum != 0) {
				name = "jf_t_mn_" + windowsSDKMenuItem.src.split("\\.")[0];
				nameSelect = "jf_t_mc_"
						+ windowsSDKMenuItem.src.split("\\.")[0];
			}

		}
		if (windowsSDKMenuItem.action.equals("gift")) {
			if (MessageHint.getInstance().newGiftMum != 0) {
				name = "jf_t_mn_" + windowsSDKMenuItem.src.split("\\.")[0];
				nameSelect = "jf_t_mc_"
						+ windowsSDKMenuItem.src.split("\\.")[0];
			}

		}
		if (windowsSDKMenuItem.action.equals("kf")) {
			name = "jf_t_mn_" + windowsSDKMenuItem.src.split("\\.")[0];
			nameSelect = "jf_t_mc_" + windowsSDKMenuItem.src.split("\\.")[0];
		}

		Drawable normalDrawable = context.getResources().getDrawable(
				ResourceIds.getDrawableId(context, name));
		Drawable selectDrawable = context.getResources().getDrawable(
				ResourceIds.getDrawableId(context, nameSelect));

		StateListDrawable checkAbleDrawable = StateDrawableUtil
				.createCheckableDrawable(context, normalDrawable,
						selectDrawable);
		// Width 0 with weight 1 splits the group evenly, so four tabs each get a quarter.
		setLayoutParams(new RadioGroup.LayoutParams(0,
				RadioGroup.LayoutParams.MATCH_PARENT, 1));

		// A transparent button drawable hides the radio circle so only the icon shows.
		setButtonDrawable(android.R.color.transparent);

		setCompoundDrawablesWithIntrinsicBounds(null, checkAbleDrawable, null,
				null);
		setPadding(0, (int) SdkStorage.dpToPx(context, 5), 0, 0);

	}

	/**
	 * description:构造函数
	 */
	public BottomItem(Context context, Navibutton windowsSDKMenuItem) {

		super(context);
		setGravity(Gravity.CENTER);

		// Navibutton items always get the plain normal and checked icons, with no status-based
		// variant.
		String name = "jf_t_n_"
				+ windowsSDKMenuItem.src.split("\\.")[0];
		Drawable normalDrawable = context.getResources().getDrawable(
				ResourceIds.getDrawableId(context, name));
		String nameSelect = "jf_t_c_"
				+ windowsSDKMenuItem.src.split("\\.")[0];
		Drawable selectDrawable = context.getResources().getDrawable(
				ResourceIds.getDrawableId(context, nameSelect));

		StateListDrawable checkAbleDrawable = StateDrawableUtil
				.createCheckableDrawable(context, normalDrawable,
						selectDrawable);

		setLayoutParams(new RadioGroup.LayoutParams(0,
				RadioGroup.LayoutParams.MATCH_PARENT, 1));
		setButtonDrawable(android.R.color.transparent);

		setCompoundDrawablesWithIntrinsicBounds(null, checkAbleDrawable, null,
				null);
		setPadding(0, (int) SdkStorage.dpToPx(context, 5), 0, 0);

	}

}
