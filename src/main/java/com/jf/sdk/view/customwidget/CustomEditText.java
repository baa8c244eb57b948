/*
 * A composite input field inflates its layout by resource name and exposes setters for the inner
 * text box, left icon, right history image, bottom line, prompt text and eye checkbox.
 * Construction always runs the same setup: inflate, look up each child view by id name, attach a
 * watcher that bolds non-blank text, then apply a default text size. Validation works through
 * checkEmpty, setErrorBg and originalBG, which switch the background of the input row between two
 * named drawables. setPromptText and the hide methods control the message line under the field.
 */
package com.jf.sdk.view.customwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jf.sdk.resource.ResourceIds;

public class CustomEditText extends LinearLayout {

	/**
	 * Kept after construction because every ResourceIds lookup, both in init and later in the
	 * background setters, needs a Context.
	 */
	private Context context;
	private EditText et_content;
	private ImageView et_history;
	private LinearLayout fy_item_imageEditText_root;
	private TextView et_icon;

	private LinearLayout fy_item_imageEditText;
	private TextView prompt_text;
	private ImageView deleteText;
	private ImageView et_line;
	private CheckBox et_eye;
	private String promptStr;

	public CustomEditText(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@SuppressLint("NewApi")
	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		LayoutInflater.from(context).inflate(
				ResourceIds.getLayoutId(context, "jf_custom_edittext"), this,
				true);
		et_content = (EditText) findViewById(ResourceIds.getIdId(context,
				"et_content"));
		// 编辑框有内容时字体加粗，为空时取消加粗
		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Trimming first means whitespace-only text such as "   " is treated as empty and
				// keeps normal weight, while " a" turns bold.
				if (s.toString().trim().length() > 0) {
					et_content.getPaint().setFakeBoldText(true);
				} else {
					et_content.getPaint().setFakeBoldText(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		et_history = (ImageView) findViewById(ResourceIds.getIdId(context,
				"et_history"));
		fy_item_imageEditText_root = (LinearLayout) findViewById(ResourceIds
				.getIdId(context, "fy_item_imageEditText_root"));
		et_icon = (TextView) findViewById(ResourceIds.getIdId(context,
				"et_icon"));

		et_line = (ImageView) findViewById(ResourceIds.getIdId(context,
				"et_line"));
		prompt_text = (TextView) findViewById(ResourceIds.getIdId(context,
				"prompt_text"));
		fy_item_imageEditText = (LinearLayout) findViewById(ResourceIds
				.getIdId(context, "fy_item_imageEditText"));
		deleteText = (ImageView) findViewById(ResourceIds.getIdId(context, "delete_text"));
		et_eye = (CheckBox) findViewById(ResourceIds.getIdId(context, "et_eye"));
		// Default applied once at the end of init; setTextSize(float) reads the value in scaled
		// pixels, so this is 14sp until a caller changes it.
		setImageEditTextSize(14);
	}

	public EditText getEditText() {
		return et_content;
	}

	/**
	 * @param <T>
	 * @param resid
	 * 
	 * @Description 设置图标背景显示
	 */
	@SuppressWarnings("deprecation")
	public <T> void setIcon(T resid) {
		// An Integer is taken as a drawable resource id and a Drawable is used directly; any other
		// type falls through both branches and leaves the icon unchanged.
		if (resid instanceof Integer) {
			et_icon.setBackgroundResource((Integer) resid);
		} else if(resid instanceof Drawable){
			et_icon.setBackgroundDrawable((Drawable)resid);
		}
	}

	public void setIconText(String text) {
		et_icon.setText(text);
		// Each call also resets the icon text to 15sp, overwriting any size set before.
		et_icon.setTextSize(15);

	}

	/**
	 * @param hint
	 * 
	 * @Description 设置编辑框提示信息
	 */
	public void setHint(String hint) {
		et_content.setHint(hint);
	}

	/**
	 * @param size
	 * 
	 * @Description 设置编辑框字体大小
	 */
	public void setImageEditTextSize(int size) {
		et_content.setTextSize(size);
	}

	public void setPwdInputType() {
		// The password variation only takes effect when combined with the text class, hence the
		// bitwise OR of both flags.
		et_content.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
	}

	public void setEditTextGravity(int gravity) {
		et_content.setGravity(gravity);
	}

	/**
	 * @return 获取编辑框中数据
	 */
	public String getContent() {
		// The returned value is trimmed, so "  ab " gives "ab" and a blank field gives "", which
		// is what checkEmpty tests.
		return et_content.getText().toString().trim();
	}

	/**
	 * @param content
	 * 
	 * @Description 设置编辑框中数据
	 */
	
	public <T> void setContent(T content) {
		// An Integer is resolved as a string resource; other types are ignored. A call whose
		// argument has static type String binds to the non-generic overload below instead, because
		// Java picks the more specific method.
		if (content instanceof Integer) {
			et_content.setText(getResources().getString((Integer) content));
		} else if (content instanceof String) {
			et_content.setText((String) content);
		}
	}
	public void setContent(String content) {
		et_content.setText( content);
	}

	/**
	 * @param color
	 * 
	 * @Description 设置编辑框中数据颜色
	 */
	public void setContentClole(String color) {
		et_content.setTextColor(Color.parseColor(color));
	}

	/**
	 * @param enable
	 * 
	 * @Description 设置编辑框数据输入是否可用
	 */
	public void setEditable(boolean enable) {
		et_content.setEnabled(enable);
	}

	public ImageView getHistoryImageViwe() {
		// Looks the view up again only if the field is still null; otherwise the reference found
		// in init is returned.
		if (et_history == null) {
			et_history = (ImageView) findViewById(ResourceIds.getIdId(context,
					"et_history"));
		}
		return et_history;
	}

	/**
	 * @param image
	 * 
	 * @Description 设置编辑框右侧记录背景显示
	 */
	public <T> void setHistoryImage(T image) {
		if (image instanceof Integer) {
			et_history.setBackgroundResource((Integer) image);
		} else if (image instanceof Drawable) {
			et_history.setBackgroundDrawable((Drawable) image);
		}
	}
	
	
	/**
	 * 
	 * @Description 返回包含编辑框的根视图控件
	 */
	public LinearLayout getRoot() {
		return fy_item_imageEditText_root;
	}

	public void hideHidstoryImageView() {
		if (et_history != null) {
			et_history.setVisibility(View.GONE);
		}

	}
	public void showHidstoryImageView() {
		if (et_history != null) {
			et_history.setVisibility(View.VISIBLE);
		}
	}

	public void hideDelete() {
		if (deleteText != null) {
			deleteText.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	public void setText(String string) {
		// The icon's layout params are reset first so text-sized wrapping replaces whatever size
		// the background image imposed; the background is then cleared so only the text shows.
		correctImageSize();
		et_icon.setBackgroundDrawable(null);
		et_icon.setText(string);
	}

	/**
	 * @Description 隐藏编辑框下方横线
	 */
	
	@SuppressWarnings("deprecation")
	public void setLineHide() {
		et_line.setBackgroundDrawable(null);
	}
	
	
	/**
	 * 
	 * @Description 返回编辑框是否为空
	 */
	public boolean checkEmpty(int errorViewShow) {
		// Passing View.VISIBLE hides the prompt but keeps its space (INVISIBLE); any other value
		// removes it from layout (GONE).
		boolean isEmpty = false;
		if (errorViewShow == View.VISIBLE) {
			prompt_text.setVisibility(View.INVISIBLE);
		} else {
			prompt_text.setVisibility(View.GONE);
		}
		// The check uses the trimmed content, so a field holding only spaces counts as empty and
		// gets the error background.
		if (TextUtils.isEmpty(getContent())) {
			this.fy_item_imageEditText.setBackgroundDrawable(getResources()
					.getDrawable(
							ResourceIds.getDrawableId(context,
									"fy_long_input_hover")));
			isEmpty = true;
		}
		else {
			this.fy_item_imageEditText.setBackgroundDrawable(getResources()
					.getDrawable(
							ResourceIds.getDrawableId(context, "fy_long_input")));
		}
		return isEmpty;
	}

	/**
	 * 
	 * @Description 编辑框非法变红
	 */
	
	public void setErrorBg() {
		// Uses the same drawable that checkEmpty applies for an empty field, so both paths produce
		// one error look.
		this.fy_item_imageEditText.setBackgroundDrawable(getResources()
				.getDrawable(
						ResourceIds.getDrawableId(context,
								"fy_long_input_hover")));
	}
	
	
	/**
	 * 
	 * @Description 编辑框变回默认状态
	 */
	public void originalBG() {
		this.fy_item_imageEditText.setBackgroundDrawable(getResources()
				.getDrawable(
						ResourceIds.getDrawableId(context, "fy_long_input")));
	}

	public void setTextViewBG(String name) {
		this.fy_item_imageEditText.setBackgroundDrawable(getResources()
				.getDrawable(ResourceIds.getDrawableId(context, name)));
	}

	public void setPromptText(String str) {
		// Clearing the background colour before setting the drawable makes sure the error drawable
		// alone defines the message background.
		this.prompt_text.setBackgroundColor(0);
		this.prompt_text.setVisibility(View.VISIBLE);
		this.prompt_text.setText(str);
		this.prompt_text.setBackgroundDrawable(getResources().getDrawable(
				ResourceIds.getDrawableId(context, "fy_inpuerror_red")));
	}

	public void hidePromptText() {
		this.prompt_text.setVisibility(View.INVISIBLE);// 用于等位，但隐藏控件
	}


	/**
	 * 
	 * @Description 设置编辑框提示信息
	 */
	public void setString(String str){
		promptStr = str;
	}
	
	public void hidePromptGone() {
		this.prompt_text.setVisibility(View.GONE);// 隐藏控件，不占用空间
	}

	/**
	 * 纠正图片大小
	 * 
	 * @Description
	 */
	public void correctImageSize() {
		// A fresh LayoutParams carries no margins and no weight, so any margins or weight the icon
		// had before are dropped, not just its size.
		et_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void hideIcon() {
		et_icon.setVisibility(android.view.View.GONE);
	}
	public void setContentToPwd(boolean isShow){
		// true shows the characters as typed; false masks them with the password transformation.
		if(isShow)
		et_content.setTransformationMethod(HideReturnsTransformationMethod.getInstance());  
        else  
        	et_content.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}
	

	public void showEyeCheckBox() {
		// Only makes the checkbox visible; switching the mask is done by calling setContentToPwd.
		et_eye.setVisibility(View.VISIBLE);
	}
	
}
