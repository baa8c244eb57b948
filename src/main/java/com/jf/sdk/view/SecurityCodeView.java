/*
 * Numeric EditText limited to CODE_LENGTH characters that reports completion and deletion to a
 * listener. The TextWatcher records the length before each edit and compares it with the length
 * after. A shorter text calls deleteContent, passing true when the field became empty. Reaching
 * exactly CODE_LENGTH from below calls inputComplete with the text.
 */
package com.jf.sdk.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input for the SMS verification code: takes CODE_LENGTH digits, the length of the codes the
 * server's sendvmsg issues, and tells its listener once all are in.
 */
public class SecurityCodeView extends EditText {

	private static final int CODE_LENGTH = 4;

	public interface InputCompleteListener {
		void inputComplete(String code);

		void deleteContent(boolean isDelete);
	}

	private InputCompleteListener inputCompleteListener;

	public SecurityCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER);
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(CODE_LENGTH) });
		addTextChangedListener(new TextWatcher() {
			private int lengthBefore;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				lengthBefore = s.length();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (inputCompleteListener == null) {
					return;
				}
				if (s.length() < lengthBefore) {
					inputCompleteListener.deleteContent(s.length() == 0);
				} else if (s.length() == CODE_LENGTH && lengthBefore < CODE_LENGTH) {
					inputCompleteListener.inputComplete(s.toString());
				}
			}
		});
	}

	public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
		this.inputCompleteListener = inputCompleteListener;
	}
}
