/*
 * A password-strength bar scores a password by the character classes it contains and colours a
 * label and six bars to match. passwordStrong is a static scorer with no view access, and it
 * returns 20, 60, 90, or -1 for an empty string. setWidgetColor calls it, makes the message row
 * visible, and maps the score to a label, a hint and a number of filled bars.
 */
package com.jf.sdk.view.customwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.sdk.resource.ResourceIds;

public class PasswordStrongWidget extends LinearLayout {

	/**
	 * Static, so it holds the last score computed by any caller; each branch writes it and then
	 * returns it.
	 */
	private static int GRADE_SCORE;
	private Context mContext;
	private RelativeLayout rl_msg;
	private TextView tv_hint;
	private TextView strong_str;
	private ImageView iv0;
	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;
	private ImageView iv4;
	private ImageView iv5;

	public PasswordStrongWidget(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public PasswordStrongWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	@SuppressLint("NewApi")
	public PasswordStrongWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init() {
		LayoutInflater.from(mContext).inflate(
				ResourceIds.getLayoutId(mContext, "jf_custom_pwd_strong"),
				this, true);
		rl_msg = (RelativeLayout) findViewById(ResourceIds.getIdId(mContext,
				"rl_msg"));
		tv_hint = (TextView) findViewById(ResourceIds.getIdId(mContext,
				"tv_hint"));
		strong_str = (TextView) findViewById(ResourceIds.getIdId(mContext,
				"strong_str"));
		iv0 = (ImageView) findViewById(ResourceIds.getIdId(mContext, "iv0"));
		iv1 = (ImageView) findViewById(ResourceIds.getIdId(mContext, "iv1"));
		iv2 = (ImageView) findViewById(ResourceIds.getIdId(mContext, "iv2"));
		iv3 = (ImageView) findViewById(ResourceIds.getIdId(mContext, "iv3"));
		iv4 = (ImageView) findViewById(ResourceIds.getIdId(mContext, "iv4"));
		iv5 = (ImageView) findViewById(ResourceIds.getIdId(mContext, "iv5"));
	}

	/**
	 * 密码强度评分：只使用数字、只使用字母或只使用特殊符号得20分；
	 * 两类字符组合得60分；数字、字母、特殊符号一同存在得90分；空串返回-1。
	 * 
	 * @param password
	 * @return 强度分值
	 */
	public static int passwordStrong(String password) {
		// An empty string skips every pattern and reaches return -1.
		if (!TextUtils.equals("", password)) {
			// Order matters because each pattern runs only if all earlier ones failed. For "abc1":
			// the first three checks fail, \D* fails on the digit, [\d\W]* fails on the letters,
			// and \w* matches, giving 60. Underscore is a word character, so "_" alone fails the
			// first three checks and scores 60 at \D*.
			if (password.matches("\\d*")) // 数字类型
			{
				GRADE_SCORE = 20;
				return GRADE_SCORE;
			} else if (password.matches("[a-zA-Z]+")) // 字母
			{
				GRADE_SCORE = 20;
				return GRADE_SCORE;
			} else if (password.matches("\\W+$")) // 特殊符号
			{
				GRADE_SCORE = 20;
				return GRADE_SCORE;
			} else if (password.matches("\\D*")) // 不含数字
			{
				GRADE_SCORE = 60;
				return GRADE_SCORE;
			} else if (password.matches("[\\d\\W]*")) // 数字和特殊符号
			{
				GRADE_SCORE = 60;
				return GRADE_SCORE;
			} else if (password.matches("\\w*")) // 数字或者字母
			{
				GRADE_SCORE = 60;
				return GRADE_SCORE;
			} else if (password.matches("[\\w\\W]*")) // 数字+特殊符号+字母
			{
				GRADE_SCORE = 90;
				return GRADE_SCORE;
			}
		}
		return -1;
	}

	/**
	 * 根据传入的密码判断显示  低 中 强  
	 * @param password
	 */
	public void setWidgetColor(String password){
		// The row is made visible for every result, including -1, so the bars always show after
		// this call.
		int status_num = passwordStrong(password);
		rl_msg.setVisibility(View.VISIBLE);
		// A score of 20 fills the first two of the six bars; 60 fills four and 90 fills all six.
		// The remaining bars take the same neutral colour used in the last branch.
		if (status_num == 20) {
			System.out.println("20.....");
			strong_str.setText("低");
			tv_hint.setText("(试试字母、数字、符号混搭)");
			strong_str.setTextColor(Color.parseColor("#FFA54F"));
			iv0.setBackgroundColor(Color.parseColor("#FFA54F"));
			iv1.setBackgroundColor(Color.parseColor("#FFA54F"));
			iv2.setBackgroundColor(Color.parseColor("#FF747576"));
			iv3.setBackgroundColor(Color.parseColor("#FF747576"));
			iv4.setBackgroundColor(Color.parseColor("#FF747576"));
			iv5.setBackgroundColor(Color.parseColor("#FF747576"));

		} else if (status_num == 60) {
			strong_str.setText("中");
			tv_hint.setText("(试试字母、数字、符号混搭)");
			strong_str.setTextColor(Color.parseColor("#FF8247"));
			iv0.setBackgroundColor(Color.parseColor("#FF8247"));
			iv1.setBackgroundColor(Color.parseColor("#FF8247"));
			iv2.setBackgroundColor(Color.parseColor("#FF8247"));
			iv3.setBackgroundColor(Color.parseColor("#FF8247"));
			iv4.setBackgroundColor(Color.parseColor("#FF747576"));
			iv5.setBackgroundColor(Color.parseColor("#FF747576"));

		} else if (status_num == 90) {
			strong_str.setText("强");
			tv_hint.setText("(请牢记您的密码)");
			strong_str.setTextColor(Color.parseColor("#FF30957C"));
			iv0.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv1.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv2.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv3.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv4.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv5.setBackgroundColor(Color.parseColor("#FF30957C"));

		} else {
			strong_str.setText("");
			strong_str.setTextColor(Color.parseColor("#FF747576"));
			iv0.setBackgroundColor(Color.parseColor("#FF747576"));
			iv1.setBackgroundColor(Color.parseColor("#FF747576"));
			iv2.setBackgroundColor(Color.parseColor("#FF747576"));
			iv3.setBackgroundColor(Color.parseColor("#FF747576"));
			iv4.setBackgroundColor(Color.parseColor("#FF747576"));
			iv5.setBackgroundColor(Color.parseColor("#FF747576"));

		}
	}
}
