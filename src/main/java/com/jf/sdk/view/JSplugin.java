/*
 * Bridge whose @JavascriptInterface methods a WebView page calls to report payment and bind
 * results, copy codes to the clipboard, update the shared UserModel and MessageHint state, open
 * the dialer or a browser, switch accounts and close the hosting activity. The WebView runs these
 * calls on its own background thread, so the methods that are not on that thread post their work
 * through handler or runOnUiThread. Several methods repaint children 0, 1 and 2 of the
 * rg_base_bottom RadioGroup as BottomItem tabs, undoing the marked icon variants chosen when those
 * tabs were built. A reload request is forwarded as a message to the optional reloadHandler.
 */
package com.jf.sdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.obdeno.sdk.GameSDK;
import com.jf.sdk.bean.MessageHint;
import com.jf.sdk.bean.PayResult;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.util.StateDrawableUtil;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.view.web.FYToolBarWebView;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class JSplugin
{
    private Activity mActivity;
    private Handler handler;
    Handler reloadHandler;
    public static String sMoney;
    public JSplugin(Activity activity)
    {
        mActivity = activity;
        // new Handler() binds to the looper of the constructing thread, so the bridge must be
        // built on a thread with a looper, normally the UI thread, for posted toasts and finish
        // calls to run there.
        handler = new Handler();
    }
    /**
     * Constructor for pages that can ask for a reload; without it reLoad does nothing.
     */
    public JSplugin(Activity activity, Handler reloadHandler)
    {
        mActivity = activity;
        handler = new Handler();
        this.reloadHandler = reloadHandler;
    }

    @JavascriptInterface
    public void jsChangePassWordEvent(String string)
    {

    }

    /**
     * 把内容复制到剪贴板
     * API 11以下使用 android.text.ClipboardManager，
     * API 11及以上使用 android.content.ClipboardManager
     */
    @JavascriptInterface
    @SuppressLint("NewApi")
    public void jsCopyVerificationCallBack(String verification_code)
    {
        // API 11 and above use the content ClipboardManager and older versions use the text one;
        // in both branches an empty or null code only shows a failure toast.
        if (Build.VERSION.SDK_INT >= 11)
        {
            if (TextUtils.isEmpty(verification_code))
            {
                ToastViews.showShortToast(mActivity, "复制失败,请手动输入");
            } else
            {
                ClipboardManager cbm = (ClipboardManager) mActivity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setText(verification_code);
                ToastViews.showShortToast(mActivity, "复制成功");
            }
        } else
        {
            if (TextUtils.isEmpty(verification_code))
            {
                ToastViews.showShortToast(mActivity, "复制失败,请手动输入");
            }
            else
            {
                android.text.ClipboardManager cm = (android.text.ClipboardManager) mActivity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(verification_code);
                ToastViews.showShortToast(mActivity, "复制成功");
            }
        }
    }
    @JavascriptInterface
    public void goBackStoreCallBack()
    {

        rechargeEndFinshActivity();
    }

    //显示充值结果并关闭页面
    @JavascriptInterface
    public void gameRecharge(final String msg)
    {


        // Posted to the handler so the toast and finish run on the constructing thread rather than
        // on the JavaScript thread.
        handler.post(new Runnable() {

            @Override
            public void run() {
                ToastViews.showShortToast(mActivity, msg);
                mActivity.finish();

            }
        });
    }
    @JavascriptInterface
    public void refreshPursecoin(String pursecoin)
    {
        UserModel.getInstance().setPursecoin(pursecoin);
    }

    @JavascriptInterface
    public void rechargeEndFinshActivity()
    {
        mActivity.finish();
    }
        @JavascriptInterface	public void js65RechargeSuccess(final String number)
	{
		handler.post(new Runnable() {

			@Override
			public void run() {
				// An empty or null balance is ignored, leaving the stored purse coin unchanged.
				if(!TextUtils.isEmpty(number)){
					UserModel.getInstance().setPursecoin(number);
				}
			}
		});
	}

	/**
	 * 支付结果回调
	 */
	@JavascriptInterface
	public void payMoneyCallback(String result) {
		PayResult sdkresult = new PayResult();
		// Only the exact string "1" counts as success and anything else is treated as failure;
		// both cases forward the raw string to GameSDK.onPayResult. A null result throws here.
		if (result.equals("1")) {
			Log.e("jf", "支付成功" + result);
			sdkresult.setResultCode(10);
			sdkresult.setExtension("pay success !");
			GameSDK.getInstance().onPayResult(result);
		} else {
			Log.e("jf", "支付失败" + result);
			sdkresult.setResultCode(6);
			sdkresult.setExtension("pay fail !");
			GameSDK.getInstance().onPayResult(result);
		}
	}

	@JavascriptInterface
	public void alipay(String result) {

	}
	@JavascriptInterface
	public void weichatPay(String result) {

	}

	@JavascriptInterface
	public void pay(String jsonMsg) {

	}

	/**
	 * 刷新页面
	 */
	@JavascriptInterface
	public void reLoad() {
		Log.d("loadHandler", "" + reloadHandler);
		if (reloadHandler != null) {
			// The message carries only the what code MSGWHAT_RELOAD_WEB; the owner of
			// reloadHandler performs the reload.
			reloadHandler.sendMessage(reloadHandler.obtainMessage(FYToolBarWebView.MSGWHAT_RELOAD_WEB));
		}
	}
	/**
	 * 未读消息的回调
	 */
	@JavascriptInterface
	public void unreadMessage() {
		// Receivers registered for this action string refresh the red dot; the intent carries no
		// extras.
		Intent intent = new Intent("ACTION_CHANGE_REDPOINT_RECEIVER");  
		mActivity.sendBroadcast(intent);
	}
	
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsBindPhone(String phone) {
		// A non-empty phone only sets the flag to 1, while an empty one leaves the earlier flag as
		// it is; a null phone throws.
		if (!phone.isEmpty()) {
			UserModel.getInstance().setPhoneBind(1);
		}

		// Once both flags are nonzero, tab 0 gets the plain "more" icons again, replacing the
		// marked variant BottomItem uses while either bind is missing.
		if (UserModel.getInstance().getIdcardBind() != 0
				&& UserModel.getInstance().getPhoneBind() != 0) {// 手机号和身份证都已绑定就刷新按钮
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					// Assumes the activity holds rg_base_bottom with a BottomItem at index 0;
					// otherwise the lookup or the cast fails on the UI thread.
					BottomItem radioButton = (BottomItem) ((RadioGroup) mActivity
							.findViewById(ResourceIds.getIdId(mActivity,
									"rg_base_bottom"))).getChildAt(0);
					Drawable normalDrawable = mActivity.getResources()
							.getDrawable(
									ResourceIds.getDrawableId(mActivity,
											"jf_t_n_more"));
					Drawable selectDrawable = mActivity.getResources()
							.getDrawable(
									ResourceIds.getDrawableId(mActivity,
											"jf_t_c_more"));
					StateListDrawable statedrawable = StateDrawableUtil
							.createCheckableDrawable(mActivity, normalDrawable,
									selectDrawable);
					radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
							statedrawable, null, null);
				}

			});// 刷新按钮UI界面
		}
	}
	
	
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsBindIdCard(String idCard) {
		// Mirrors jsBindPhone for the ID card flag, so whichever bind arrives second triggers the
		// icon refresh.
		if (!idCard.isEmpty()) {
			UserModel.getInstance().setIdcardBind(1);
		}

		if (UserModel.getInstance().getIdcardBind() != 0
				&& UserModel.getInstance().getPhoneBind() != 0) {// 手机号和身份证都已绑定就刷新按钮
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					BottomItem radioButton = (BottomItem) ((RadioGroup) mActivity
							.findViewById(ResourceIds.getIdId(mActivity,
									"rg_base_bottom"))).getChildAt(0);
					Drawable normalDrawable = mActivity.getResources()
							.getDrawable(
									ResourceIds.getDrawableId(mActivity,
											"jf_t_n_more"));
					Drawable selectDrawable = mActivity.getResources()
							.getDrawable(
									ResourceIds.getDrawableId(mActivity,
											"jf_t_c_more"));
					StateListDrawable statedrawable = StateDrawableUtil
							.createCheckableDrawable(mActivity, normalDrawable,
									selectDrawable);
					radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
							statedrawable, null, null);
				}

			});// 刷新按钮UI界面
		}

	}

	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsModifyPwd(String newPwd) {
		String loginAccount = UserModel.getInstance().getLogin_account();
		// The stored password is updated only when a login account exists and the new password is
		// non-empty, and it is saved trimmed.
		if (loginAccount != null && !newPwd.isEmpty()) {
			UserDao userDao = new UserDao();
			userDao.updatePassword(loginAccount, newPwd.trim());
		}

	}

	/**
	 * description:复制礼包码到粘贴板
	 * 
	 * @param giftCode 礼包码
	 */
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsCopyGiftCode(String giftCode) {
		if (Build.VERSION.SDK_INT >= 11) {
			if (TextUtils.isEmpty(giftCode)) {
				ToastViews.showShortToast(mActivity, "复制失败,请手动输入");
			} else {
				ClipboardManager cbm = (ClipboardManager) mActivity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cbm.setText(giftCode);
				ToastViews.showShortToast(mActivity, "复制成功");
			}
		} else {
			if (TextUtils.isEmpty(giftCode)) {
				ToastViews.showShortToast(mActivity, "复制失败,请手动输入");
			} else {
				android.text.ClipboardManager cm = (android.text.ClipboardManager) mActivity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setText(giftCode);
				ToastViews.showShortToast(mActivity, "复制成功");
			}
		}
	}

	/**
	 * 消息提醒
	 */
	@JavascriptInterface
	public void jsMsgPrompt(String msgSum) {
		// Only a count of "0" clears the unread count and restores tab 1's plain message icons;
		// nonzero counts change nothing here.
		if (msgSum.trim().equals("0")) {// 没有未读消息时清除提示
			MessageHint.getInstance().newMsgNum = 0;

			mActivity.runOnUiThread(new Runnable() {
				public void run() {

					BottomItem radioButton = (BottomItem) ((RadioGroup) mActivity
							.findViewById(ResourceIds.getIdId(mActivity,
									"rg_base_bottom"))).getChildAt(1);
					Drawable normalDrawable = mActivity.getResources()
							.getDrawable(
									ResourceIds.getDrawableId(mActivity,
											"jf_t_n_msg"));
					Drawable selectDrawable = mActivity.getResources()
							.getDrawable(
									ResourceIds.getDrawableId(mActivity,
											"jf_t_c_msg"));
					StateListDrawable statedrawable = StateDrawableUtil
							.createCheckableDrawable(mActivity, normalDrawable,
									selectDrawable);
					radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
							statedrawable, null, null);
				}
			});// 刷新按钮UI界面
		}

	}

	/**
	 * description:礼包消息提醒
	 */
	@JavascriptInterface
	public void jsgiftmsgnum(String giftmsgnum) {
		// Works like jsMsgPrompt for gifts: "0" zeroes newGiftMum and restores tab 2's plain gift
		// icons.
		if (giftmsgnum.trim().equals("0")) {

			MessageHint.getInstance().newGiftMum = 0;

			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					BottomItem radioButton = (BottomItem) ((RadioGroup) mActivity
							.findViewById(ResourceIds.getIdId(mActivity,
									"rg_base_bottom"))).getChildAt(2);
					Drawable normalDrawable = mActivity.getResources()
							.getDrawable(
									ResourceIds.getDrawableId(mActivity,
											"jf_t_n_gift"));
					Drawable selectDrawable = mActivity.getResources()
							.getDrawable(
									ResourceIds.getDrawableId(mActivity,
											"jf_t_c_gift"));
					StateListDrawable statedrawable = StateDrawableUtil
							.createCheckableDrawable(mActivity, normalDrawable,
									selectDrawable);
					radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
							statedrawable, null, null);
				}
			});// 刷新按钮UI界面
		}
	}

	/**
	 * description:拨打传入的电话号码
	 */
	@JavascriptInterface
	public void getPhoneNum(String phonenNumber) {
		// ACTION_DIAL opens the dialer with the trimmed number filled in but does not place the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.fromParts("tel", phonenNumber.trim(), null));
		mActivity.startActivity(intent);
	}

	@JavascriptInterface
	@SuppressLint("NewApi")
	public void getOpenQQ(String qqnumber) {
		try {
			String qq = "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin="
					+ qqnumber.trim();
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(qq));

			// If the default handler for the URL is the stock browser activity it opens directly,
			// otherwise a chooser is shown; with no handler at all a toast asks the user to
			// install a browser.
			if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
				ComponentName componentName = intent
						.resolveActivity(mActivity.getPackageManager());
				Log.e("componentName", "componentName = "
						+ componentName.getClassName());

				if ("com.android.browser.BrowserActivity"
						.equals(componentName.getClassName())) {// 是否为系统浏览器
					mActivity.startActivity(intent);
				} else {
					mActivity.startActivity(Intent.createChooser(intent,
							"请选择浏览器"));
				}
			} else {
				Toast.makeText(mActivity.getApplicationContext(),
						"请下载浏览器", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception here, such as a failed launch, is caught and turned into a toast.
			e.printStackTrace();
			ToastViews.showShortToast(mActivity, "请检查是否安装了QQ");
		}

	}

	/**
	 * 判断是否有默认处理该Intent的应用
	 */
	public boolean hasPreferredApplication(Context context, Intent intent) {
		// With no default chosen, resolution falls back to the system chooser, whose package is
		// "android", so the method returns false; it returns true when a specific app is the
		// default.
		ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(
				intent, PackageManager.MATCH_DEFAULT_ONLY);
		return !"android".equals(resolveInfo.activityInfo.packageName);
	}

	/**
	 * 切换账号
	 */
	@JavascriptInterface
	public void jsSwitchAccount() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

		builder.setTitle("切换账号");
		// Not cancelable, so the user must press one of the two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming hides the floating menu, notifies the game of the account
						// switch, then closes the hosting activity.
						GameSDK.getInstance().hideFloatMenu();
						GameSDK.getInstance().onSwitchAccountCallback();
						mActivity.finish();
					}
				});
		builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	@JavascriptInterface
	public void jsCloseWeb() {
		// Hides the floating menu before closing, unlike jsPayClose, which only finishes the
		// activity.
		GameSDK.getInstance().hideFloatMenu();
		mActivity.finish();
	}

	@JavascriptInterface
	public void jsPayClose() {
		mActivity.finish();
	}

	HttpClient.Callback<JSONObject> onLoginCallback = new HttpClient.Callback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject response) {

			// Only responses with code "0" are stored, as the full JSON string together with "1";
			// errors are ignored.
			if (response.optString("code").equals("0")) {
				UserModel.getInstance().setUserModel(response.toString(),
						"1");
			}
		}

		@Override
		public void callbackError(String error) {

		}
	};
}
