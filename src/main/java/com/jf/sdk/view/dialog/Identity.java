/*
 * Real-name verification dialog with a name field and an ID-number field. Submit sends the user
 * name and both trimmed inputs to ApiRequests.submitCertification. The callback reads "code" and
 * "msg", then parses the "other" field as nested JSON to get a result text and a birthday. On
 * success it shows those in a toast and closes, otherwise it shows the server message. The close
 * button only dismisses.
 */
package com.jf.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jf.sdk.log.Logger;
import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.view.BaseDialog;
import com.jf.sdk.view.customwidget.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class Identity extends BaseDialog implements View.OnClickListener {
	private CustomEditText et_name;
	private CustomEditText et_id;
	private TextView btn_close;
	private Button btn_submit;
	private Context mContext;
	private String uName;
	private String rName;
	private String idCard;
	private String TAG = "Identity";

	public Identity(Context context, String userName) {
		super(context);
		mContext = context;
		uName = userName;
	}

	/**
	 * Called from subOnCreate after the layout is set. It restyles both input widgets with black
	 * text, no underline and no delete button, and wires the two buttons to onClick.
	 */
	private void init() {
		et_name = (CustomEditText) findViewById(ResourceIds.getIdId(mContext, "et_name"));
		et_id = (CustomEditText) findViewById(ResourceIds.getIdId(mContext, "et_id"));
		et_name.setHint("请输入真实姓名");
		et_name.setLineHide();
		et_name.setContentClole("#000000");
		et_name.hideDelete();

		et_name.hideHidstoryImageView();

		// The ID field reuses the password-input background and icon drawables, looked up by name.
		et_id.setTextViewBG("fy_input_pwd");
		et_id.setHint("请输入身份证号码");
		et_id.hidePromptGone();
		et_id.hideHidstoryImageView();

		et_id.setLineHide();
		et_id.setContentClole("#000000");
		et_id.setIcon(mContext.getResources().getDrawable(ResourceIds.getDrawableId(mContext, "fy_pwd")));
		et_id.hideDelete();
		btn_close = (TextView) findViewById(ResourceIds.getIdId(mContext, "btn_close"));
		btn_submit = (Button) findViewById(ResourceIds.getIdId(mContext, "btn_submit"));
		btn_close.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	HttpClient.Callback<JSONObject> onVerifyCallback = new HttpClient.Callback<JSONObject>() {

		@Override
		public void callbackError(String message) {
			Logger.info(TAG, "身份验证失败!");
			ToastViews.showShortToast(getContext(), "身份验证失败，" + message);
		}

		@Override
		public void callbackSuccess(JSONObject response) {
			// code 为 1 表示验证成功
			String code = response.optString("code");
			String msg = response.optString("msg");
			String other = response.optString("other");
			String birthday = null;
			String result = null;
			JSONObject otherjson;
			try {
				// "other" is a JSON object encoded as a string inside the response. If it is
				// missing, optString gives "" and parsing throws. The exception is caught here,
				// leaving result and birthday null.
				otherjson = new JSONObject(other);
				result = otherjson.optString("result");
				// Keeps the part before the first space. For example, "1990-01-01 00:00:00"
				// becomes "1990-01-01".
				birthday = otherjson.optString("birthday").split(" ")[0];

			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println("paramObject = " + response.toString());
			if (code.equals("1")) {
				ToastViews.showShortToast(getContext(), "验证完成，" + result + ", 生日：" + birthday);
				dismiss();
			} else {
				// 验证失败，提示服务端返回的信息
				ToastViews.showShortToast(getContext(), msg);
			}
		}
		
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.getIdId(mContext, "btn_close")) {
			dismiss();
		} else if (id == ResourceIds.getIdId(mContext, "btn_submit")) {
			// The inputs are only trimmed before sending, and the server response decides whether
			// they are accepted.
			ApiRequests.submitCertification(mContext, uName, et_name.getContent().trim(),
					et_id.getContent().trim(), onVerifyCallback);
		}
	}

	@Override
	protected void subOnCreate() {
		// init depends on this layout being set first, because it looks up every view by id.
		setContentView(ResourceIds.getLayoutId(mContext, "xy_identity"));
		init();
	}

}
