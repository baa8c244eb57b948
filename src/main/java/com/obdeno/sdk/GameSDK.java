/*
 * Serves as the single entry point a game calls into. init stores the activity and reads the local
 * SDK parameters; when the network is up, it sends the activation, menu and version requests, and
 * the menu reply reports the init result to the first registered listener. Login, logout and
 * switch-account pick a dialog or clear the shared UserModel and pass the outcome to every
 * listener. pay builds a long query string from PayParams, user data and device data, then opens
 * JFPayActivity with it. Lifecycle calls are forwarded to registered activity callbacks, and
 * onSDKResume/onSDKPause add and remove an accelerometer listener whose strong shakes show the
 * float button through handler.
 */
package com.obdeno.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jf.sdk.bean.ConfigMessage;
import com.jf.sdk.bean.GameData;
import com.jf.sdk.bean.Main;
import com.jf.sdk.bean.MessageHint;
import com.jf.sdk.bean.PayParams;
import com.jf.sdk.bean.SDKParams;
import com.jf.sdk.bean.Toolbar;
import com.jf.sdk.bean.UserBean;
import com.jf.sdk.bean.VersionMessage;
import com.jf.sdk.network.ApiRequests;
import com.jf.sdk.network.HttpClient;
import com.jf.sdk.network.NetworkUtils;
import com.jf.sdk.log.Logger;
import com.jf.sdk.util.DialogUtil;
import com.jf.sdk.util.AppUtils;
import com.jf.sdk.util.SettingsStore;
import com.jf.sdk.util.RequestUtil;
import com.jf.sdk.errorlog.LogActivity;
import com.jf.sdk.errorlog.ShakeDetector;
import com.jf.sdk.interfaces.IActivityCallback;
import com.jf.sdk.interfaces.IApplicationListener;
import com.jf.sdk.interfaces.IGameSDK;
import com.jf.sdk.interfaces.ISdkListener;
import com.jf.sdk.model.UserModel;
import com.jf.sdk.database.UserDao;
import com.jf.sdk.resource.ResourceIds;
import com.jf.sdk.service.CurrencyConfig;
import com.jf.sdk.storage.DeviceInfo;
import com.jf.sdk.toast.ToastViews;
import com.jf.sdk.view.dialog.PhoneRegister;
import com.jf.sdk.view.dialog.QuickLogin;
import com.jf.sdk.view.dialog.QuickRegisterLogin;
import com.jf.sdk.view.floatbutton.FloatBallManager;
import com.jf.sdk.view.web.JFPayActivity;
import com.reyun.tracking.sdk.Tracking;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached only through getInstance; the private constructor means all of the state below is shared
 * by every caller in the process.
 */
public class GameSDK implements IGameSDK {

	private static GameSDK instance;

	/**
	 * Switches the static debug flag and Logger output together; parseSDKParams calls this with
	 * the result of getDebugMode.
	 */
	public void setDebug(boolean debug) {
		GameSDK.debug = debug;
		Logger.setEnabled(debug);
	}

	public boolean isDebug() {
		return debug;
	}

	private static boolean debug = false;

	/**
	 * Set by logout and onSwitchAccountCallback, and cleared when login reaches the quick-login
	 * branch; while it is true, login skips the phone-binding reminder.
	 */
	private boolean accountSwitched = false;

	/**
	 * Creates the instance on the first call without any locking, then returns that same object on
	 * every later call.
	 */
	public static GameSDK getInstance(){
		if(instance==null){
			instance = new GameSDK();
		}
		return instance;
	}
	private GameSDK(){}


	/**sdk的配置文件**/
	private SDKParams sdkParams;

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	/**
	 * SDK 元数据
	 */
	private Bundle metaData;

	public Bundle getMetaData(){
		return metaData;
	}

	/**
	 * Each getter of this kind reads one key from sdkParams and returns a fixed default when the
	 * parameters are not loaded yet or lack the key; here the default 0 leaves reyunEnabled false.
	 */
	public int getReyunFlag(){
		if(sdkParams!=null && sdkParams.contains("REYUN_FLAG"))
			return sdkParams.getInt("REYUN_FLAG");
		else
			return 0;
	}
	public boolean getDebugMode(){
		// Only the exact string "true" enables debug mode, so values such as "TRUE" or "1" give
		// false.
		if(sdkParams!=null && sdkParams.contains("DebugMode"))
			return sdkParams.getString("DebugMode").equals("true");
		else
			return false;
	}
	public boolean getTalkingDataFlag(){
		if(sdkParams!=null && sdkParams.contains("TALKINGDATA_FLAG"))
			return sdkParams.getBoolean("TALKINGDATA_FLAG").booleanValue();
		else
			return false;
	}
	/**
	 * Returns "0" before parseSDKParams has run; the value is also sent as cid in the pay URL.
	 */
	public String getChannelID(){
		if(sdkParams!=null && sdkParams.contains("CHANNEL_ID"))
			return sdkParams.getString("CHANNEL_ID");
		else
			return "0";
	}

	public String getSDKVersion(){
		if(sdkParams!=null && sdkParams.contains("VERSION"))
			return sdkParams.getString("VERSION");
		else
			return "1.0.0";
	}

	public String getGameID(){
		if(sdkParams!=null && sdkParams.contains("GAME_ID"))
			return sdkParams.getString("GAME_ID");
		else
			return "0";
	}
	public String getCtype(){
		if(sdkParams!=null && sdkParams.contains("ctype"))
			return sdkParams.getString("ctype");
		else
			return "0";
	}
	/**
	 * Returns an empty string when the key is absent, as the private key getter below does.
	 */
	public String getGameKey(){
		if(sdkParams!=null && sdkParams.contains("GAME_KEY"))
			return sdkParams.getString("GAME_KEY");
		else
			return "";
	}
	public String getPrivateKey(){
		if(sdkParams!=null && sdkParams.contains("PRIVATE_KEY"))
			return sdkParams.getString("PRIVATE_KEY");
		else
			return "";
	}
	public int getOrientation(){
		if(sdkParams!=null && sdkParams.contains("ORIENTATION"))
			return sdkParams.getInt("ORIENTATION");
		else
			return 0;
	}

	/**
	 * Kept in registration order: init results go only to the first listener, while the other
	 * events go to all of them.
	 */
	private List<ISdkListener> sdkListeners = new ArrayList<ISdkListener>();
	private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>(1);

	/**
	 * Ignores null and any listener that is already registered, so calling init twice with the
	 * same listener does not deliver callbacks twice.
	 */
	public void setSDKListener(ISdkListener listener) {
		if(!sdkListeners.contains(listener)&&listener!=null)
		sdkListeners.add(listener);
	}
	public void setActivityCallback(IActivityCallback callback) {
		if(!activityCallbacks.contains(callback)&&callback!=null)
		activityCallbacks.add(callback);
	}

	private Application application;

	public Application getApplication() {
		return application;
	}

	private String sdkUserId = null;

	public String getSDKUserID(){
		return sdkUserId;
	}
	
	//判断是否点击切换账号
	public static boolean switchAccountFlag = false;
	
	public void setOnSwitchAccountFlag(boolean flag){
		switchAccountFlag = flag;
	}
	
	//判断HeartbeatService服务是否运行
	public static boolean isHeartbeatServiceRunning(){
		// Looks at no more than the first 30 running services reported by ActivityManager and
		// needs init to have set the context, because getContext is dereferenced here.
		ActivityManager myManager = (ActivityManager) getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
		for(int i = 0 ; i<runningService.size();i++){
			// The comparison uses the full class name and is case-sensitive.
			if(runningService.get(i).service.getClassName().equals("com.jalnomex.sdk.service.HeartbeatService")){
				return true;
			}
		}
		return false;
		
	}

	/**解析用户配置的sdk变量*/
	public void parseSDKParams(Context context) {
		// Order matters: sdkParams must be loaded before reyunEnabled and the debug flag are
		// derived from it, because both getters return their defaults while it is null.
		sdkParams = SdkConfig.getInstance().loadConfig(context);
		reyunEnabled = getReyunFlag() == 1;
		setDebug(getDebugMode());
	}

	/**
	 * A name starting with a dot gets the package prefix, so ".Foo" becomes "com.jf.sdk.Foo". A
	 * null or empty name gives null, and so does a class that fails to load or instantiate; those
	 * failures are only printed.
	 */
	private IApplicationListener newApplicationInstance(Application context, String className) {
		if(className!=null&&!AppUtils.isNullOrEmpty(className)){
			if(className.startsWith(".")) className = "com.jf.sdk" +className;
			try {
				return (IApplicationListener) Class.forName(className).newInstance();         
			}catch (ClassNotFoundException e){
				e.printStackTrace();
			}catch (InstantiationException e){
				e.printStackTrace();  
			}catch (IllegalAccessException e){
				e.printStackTrace();  
			}
		}
		return null;
	}

	/**
	 * Posts to the main-looper handler that the field initializer sets; the activity's
	 * runOnUiThread is used only if that handler is null. Because this posts, the runnable runs
	 * later even when the caller is already on the main thread.
	 */
	public void runOnMainThread(Runnable runnable) {
		if (mainHandler != null) {
			mainHandler.post(runnable);
		} else if (mContext != null) {
			mContext.runOnUiThread(runnable);
		}
	}


	private Handler mainHandler=new Handler(Looper.getMainLooper());

	public Activity getContext() {
		return mContext;
	}

	/**
	 * Only the first listener hears init results; when no listener is registered, the result is
	 * dropped.
	 */
	public void onInitCallback(int code, String message) {
		if (sdkListeners != null && !sdkListeners.isEmpty()) {
			sdkListeners.get(0).onInitCallback(code, message);
		}
	}

	public void onLoginCallback(final UserModel user){
		for(ISdkListener listener:sdkListeners){
			listener.onLoginCallback(user);
		}
	}

	public void onPayResult(final String result) {
		for(ISdkListener listener:sdkListeners){
			listener.onPayCallback(result);
		}
	}

	public void onSwitchAccountCallback(){
		// Same steps as logout: the token is read for the logout request before clearUser runs,
		// because clearing first would lose it. Then every listener is told about the switch.
		accountSwitched = true;
		ApiRequests.logout(mContext, UserModel.getInstance().getToken());
		UserModel.getInstance().clearUser();
		for(ISdkListener listener:sdkListeners){
			listener.onSwitchAccountCallback();
		}
	}

	public void onTTResightCallback(){
		for(ISdkListener listener:sdkListeners){
			listener.onTTResightCallback();
		}
	}

	public void onLogoutCallback(int code, String message){
		for(ISdkListener listener:sdkListeners){
			listener.onLogoutCallback(code,message);
		}
	}
	
	public String getTalkingdataAppkey(){
		if(sdkParams!=null && sdkParams.contains("TALKINGDATA_APPKEY"))
			return sdkParams.getString("TALKINGDATA_APPKEY");
		else
			return "";
	}
	public String getTalkingdataChannelid(){
		if(sdkParams!=null && sdkParams.contains("TALKINGDATA_CHANNELID"))
			return sdkParams.getString("TALKINGDATA_CHANNELID");
		else
			return "";
	}
	public String getReyunAppkey(){
		if(sdkParams!=null && sdkParams.contains("REYUN_APPKEY"))
			return sdkParams.getString("REYUN_APPKEY");
		else
			return "";
	}
	public String getReyunChannelid(){
		if(sdkParams!=null && sdkParams.contains("REYUN_CHANNELID"))
			return sdkParams.getString("REYUN_CHANNELID");
		else
			return "";
	}

	/**
	 * This method and the lifecycle methods below forward the host activity's event to every
	 * registered IActivityCallback in registration order. They reach those callbacks only if the
	 * host activity calls them from its matching lifecycle methods.
	 */
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	public void onBackPressed() {
		if (activityCallbacks!=null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onBackPressed();
			}
		}
	}
	
	public void onCreate() {
		if (activityCallbacks!=null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onCreate();
			}
		}
		
	}

	public void onStart() {
		if (activityCallbacks!=null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onStart();
			}
		}
	}

	public void onPause() {
		if (activityCallbacks!=null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onPause();
			}
		}
	}

	public void onResume() {
		if (activityCallbacks!=null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onResume();
			}
		}
	}

	public void onNewIntent(Intent intent) {
		if (activityCallbacks!=null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onNewIntent(intent);
			}
		}
	}

	public void onStop() {
		if (activityCallbacks!=null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onStop();
			}
		}
	}

	public void onDestroy() {
		if (activityCallbacks!=null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onDestroy();
			}
		}
		
	}

	public void onRestart() {
		if (activityCallbacks!=null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onRestart();
			}
		}
		
	}
	private void active() {
		// The reply is handled by activeCallback, which stores protocol_new whatever the result
		// code is.
		ApiRequests.activate(getContext(), activeCallback);
	}
	/**是否接受协议**/
	private String protocolStr;
	
	public void setProtocolNew(String protocol_new){
		protocolStr = protocol_new;
	}

	public String getProtocolStr(){
		return protocolStr;
	}
	/**激活回调*/
	HttpClient.Callback<JSONObject> activeCallback = new HttpClient.Callback<JSONObject>(){
		@Override
		public void callbackSuccess(JSONObject object) {

			// Only code "0" counts as success; any other value, including a missing code that
			// optString turns into "", is logged as a failure together with msg.
			String code = object.optString("code").trim();
			String msg = object.optString("msg").trim();
			String protocol_new = object.optString("protocol_new").trim();
			Log.e("sss", protocol_new);
			setProtocolNew(protocol_new);

			if("0".equals(code)){
				Logger.info("JALNOMEX", "JFSDK激活成功！");
			}else{
				Logger.info("JALNOMEX", "激活失败,--->" + msg);
			}
		}

		@Override
		public void callbackError(String msg) {
			Logger.info("JALNOMEX", "获取激活信息失败!");
		}
	};
	/**
	 * The activity and system services are stored before the listener check, so they are set even
	 * when listener is null. With a null listener, only a toast is shown; no parameters are
	 * parsed, floatBallManager is not created and no network request is sent.
	 */
	@SuppressLint("NewApi")
	@Override
	public void init(Activity activity, ISdkListener listener) {
		mContext=activity;
		Log.e("mainthread", Thread.currentThread()+"123inti");
		sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		if (listener ==null) {
			ToastViews.showShortToast(activity, "IJFSDKListener参数不能为null");
		}else {
			setSDKListener(listener);
			floatBallManager = new FloatBallManager(mContext);
			parseSDKParams(activity);
			
			checkNetwork(activity);
			// reyunEnabled is derived inside parseSDKParams, so tracking initialisation has to
			// come after that call.
			if (reyunEnabled)
				Tracking.initWithKeyAndChannelId(mContext, getReyunAppkey(), getReyunChannelid());
		}

	}
	ShakeDetector logMonitor=null;
	/**
	 * Builds the log-type dialog first, then a ShakeDetector. On a shake, the detector stops,
	 * waits one second, toggles the dialog and starts again, but only while logEnabled is true;
	 * once a version reply turns logging off, detection stays stopped.
	 */
	private void initLog() {
		initView();
		logMonitor = new ShakeDetector(mContext);
		logMonitor.setListener(new ShakeDetector.ShakeListener() {
			
			@Override
			public void onShake() {
				logMonitor.stop();
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (logEnabled) {
							if (!logTypeDialog.isShowing()) {
								logTypeDialog.show();
								// handleCheckChange is lowered around clearCheck so the reset does
								// not run the radio listener and open a log screen.
								handleCheckChange = false;
								logRadioGroup.clearCheck();
								handleCheckChange = true;
							}else {
								logTypeDialog.dismiss();
							}
							logMonitor.start();
						}
					}
				}, 1000);

			}
		});
	}
	Dialog logTypeDialog;
	RadioGroup logRadioGroup;
	private void initView() {
		// Layout, view ids and style are looked up by name through ResourceIds, so the host app's
		// resources must contain these names.
		View view= LayoutInflater.from(mContext).inflate(ResourceIds.getLayoutId(mContext, "jf_dialog_log"), null);

		logRadioGroup = (RadioGroup) view.findViewById(ResourceIds.getIdId(mContext, "log_rg"));

		logRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The listener acts only while handleCheckChange is true. catch_rb opens log type
				// 0, login_rb type 2 and pay_rb type 3.
				if (handleCheckChange) {
					int catchId = ResourceIds.getIdId(mContext, "catch_rb");
					int loginId = ResourceIds.getIdId(mContext, "login_rb");
					int payId = ResourceIds.getIdId(mContext, "pay_rb");

					if(checkedId == catchId){
						LogActivity.open(mContext,0);
					}else if(checkedId == loginId){
						LogActivity.open(mContext,2);
					}else if(checkedId == payId){
						LogActivity.open(mContext,3);
					}
				}
			}
		});

		logTypeDialog = new Dialog(mContext, ResourceIds.getStyleId(mContext, "dialog_logtype"));
		// The dialog content is given a fixed size of 400 by 500 pixels.
		ViewGroup.LayoutParams la = new ViewGroup.LayoutParams(400, 500);
		logTypeDialog.setTitle("日志类型");
		logTypeDialog.addContentView(view, la);

	}
	boolean handleCheckChange =true;
	/**
	 * With network, the activation, menu and version requests go out at once. Without it, a dialog
	 * is shown, and its button opens the wireless settings only if the network is still down when
	 * the button is tapped.
	 */
	public void checkNetwork(final Activity activity){
		if(NetworkUtils.isNetworkAvailable(activity)){
			active();
			requestInitConfig(activity);
		}else{
			DialogUtil.showDialog(activity, "提示", "当前网络不稳定,请检查您的网络设置！", 0, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(!NetworkUtils.isNetworkAvailable(getContext())){
						Intent intent = null;
						// API levels above 10 use the settings action; older ones target the
						// wireless settings activity directly by component name.
						if(Build.VERSION.SDK_INT > 10){
							intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
						}else{
							intent = new Intent();
							ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
							intent.setComponent(comp);
							intent.setAction("android.intent.action.VIEW");
						}
						getContext().startActivityForResult(intent, 0);
					}
				}
			}, "确定", null, null, false);
		}
	}
	/**版本配置回调*/
	private HttpClient.Callback<JSONObject> versionCallback = new HttpClient.Callback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject object) {

			// The whole reply is parsed into VersionMessage first; this is where suspensionswitch
			// is read by showFloatButton and onSDKResume.
			VersionMessage.getInstance().jsonParse(object);
			String logswitch = object.optString("logswitch");

			// logswitch "1" disables the shake log dialog for the rest of the process, and no
			// reply value turns it back on.
			if (logswitch.equals("1")) {
				logEnabled  = false;
			}
		}
		@Override
		public void callbackError(String error) {
			Logger.info("JALNOMEX", "获取版本配置数据失败");
		}
	};
	boolean logEnabled  = true;
	/**服务端配置回调*/
	private HttpClient.Callback<JSONObject> configCallback = new HttpClient.Callback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject object) {

			ConfigMessage.getInstance().jsonParse(object);


			for (Main main : ConfigMessage.getInstance().getMainData()) {
				Logger.debug("temp_debug", "main url is :"+main.url);
			}
			for (Toolbar tb : ConfigMessage.getInstance().getToolbarData()) {
				Logger.debug("temp_debug", "tb url is :"+tb.url);
			}

			initConfigSuc();
		}
		@Override
		public void callbackError(String error) {
			Logger.info("JALNOMEX", "获取服务端配置文件数据失败");
			getInstance().onInitCallback(12, "init fail");
		}
	};
	/**
	 * The menu request, whose callback decides the init result, is sent before the version
	 * request.
	 */
	private synchronized void requestInitConfig(final Context context){
		ApiRequests.getMenu(context,configCallback);
		ApiRequests.checkVersion(context,versionCallback);
	}

	private void initConfigSuc() {
		// Code 13 is reported only when the main data parsed to non-null; otherwise a successful
		// reply sends no init callback at all.
		if (ConfigMessage.getInstance().getMainData() != null) {
			Logger.info("JALNOMEX", "获取服务端配置文件数据成功");
			getInstance().onInitCallback(13, "init success");
		}
	}


	@Override
	public void login() {
		// Picks one of three dialogs from the saved account that has _LAST_LOGIN_FLAG set to "1".
		UserDao userDao = new UserDao();
		UserBean lastLogin = userDao.findByColumn("_LAST_LOGIN_FLAG", "1");
		// A first install or a missing saved account gives the quick register dialog, and the
		// first-install flag is cleared so later calls take the other branches.
		if ((SettingsStore.getInstance().isFirstInstall(mContext)||lastLogin==null)) {
			SettingsStore.getInstance().setFirstInstall(mContext, false);
			new QuickRegisterLogin(mContext).show();
		}else if(lastLogin!=null&&lastLogin.accountFlag != 1&&System.currentTimeMillis()-lastLogin.registerTime>1000*60*60*10&&!accountSwitched){
			// 注册超过10小时仍未绑定手机的账号，提醒绑定
			ApiRequests.reportEvent(mContext, SdkConstants.RegistEvents.phoneRegist1StepEvent, null);
			// Reached when accountFlag is not 1, the registration is more than 36,000,000 ms old
			// and no logout or switch has happened since. For example, a registerTime 11 hours
			// back qualifies, while 9 hours back falls through to quick login.
			PhoneRegister register = new PhoneRegister(mContext);
			register.setRemindMode(true);
			register.show();
		}else{
			accountSwitched=false;
			new QuickLogin(getContext()).show();
		}
	}

	@Override
	public void logout() {
		// The logout request reads the token before clearUser runs; the flag makes the next login
		// skip the binding reminder. Code 15 then goes to every listener.
		accountSwitched = true;
		ApiRequests.logout(mContext, UserModel.getInstance().getToken());
		UserModel.getInstance().clearUser();
		getInstance().onLogoutCallback(15, "logout success");
	}

	@Override
	public void hideFloatButton() {

		if (floatBallManager != null) floatBallManager.hideFloatBall();
	}

	@Override
	public void restart() {

	}

	@Override
	public void showFloatButton(Activity activity) {


		// The button stays hidden when suspensionswitch is "1"; otherwise a logged-in user first
		// triggers a server-message fetch, and a user who is not logged in gets a toast.
		if(!"1".equals(VersionMessage.suspensionswitch)){

			if(UserModel.getInstance().isLogin()){
				String uid = UserModel.getInstance().getUid();
				ApiRequests.getServerMessage(mContext, uid, new HttpClient.Callback<JSONObject>() {
					@Override
					public void callbackSuccess(JSONObject object) {
						MessageHint.getInstance().jsonParse(object);

						// Reset before each check so a true value from an earlier reply does not
						// stay set.
						hasNewMessage = false;

						// Any new gift, new message, missing phone binding or missing ID-card
						// binding marks the ball as having news.
						if(MessageHint.getInstance().newGiftMum!=0||
								MessageHint.getInstance().newMsgNum!=0||
								UserModel.getInstance().getPhoneBind()==0||
								UserModel.getInstance().getIdcardBind()==0){

							hasNewMessage = true;

						}

						floatBallManager.showFloatBall();

					}

					@Override
					public void callbackError(String error) {
						// The ball is shown even when the message fetch fails, just without
						// updating hasNewMessage.
						floatBallManager.showFloatBall();
					}
				});
			}else{
				Toast.makeText(mContext, "请先登录", Toast.LENGTH_LONG).show();
			}
		}


	}

	public static boolean hasNewMessage = false;

	private FloatBallManager floatBallManager;

	public void hideFloatMenu() {
		floatBallManager.hideFloatMenu();
	}
	/**
	 * Time of the last pay call. It starts at 0, so the first call always passes the 1500 ms
	 * guard.
	 */
	private static long lastClickTime;
	/**
	 * Scans every installed package for a name that matches ignoring case, returning "0" when one
	 * is found and "1" otherwise; pay puts this string into the URL as it is.
	 */
	public String isWeChatAppInstalled(Context context) {
		PackageManager manager = context.getPackageManager();
		List<PackageInfo> packageInfos = manager
				.getInstalledPackages(0);
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packageName = packageInfos.get(i).packageName;
				if (packageName
						.equalsIgnoreCase("com.tencent.mm")){
					return "0";
				}
			}
		}
		return "1";
	}

	public static  boolean reyunEnabled = false;
	/**
	 * Records the order with Tracking when enabled, stores the extension and price in
	 * CurrencyConfig, builds the query string and opens JFPayActivity. The page opens only if a
	 * token exists and more than 1500 ms have passed since the previous call.
	 */
	@Override
	public void pay(Activity activity, PayParams payParams) {


		if (reyunEnabled) {
			Tracking.setOrder(payParams.getExtension(), "CNY", payParams.getPrice());

		}

		final String isWeChatAppInstalled = isWeChatAppInstalled(mContext);

		// These static fields are written even when the pay page is not opened afterwards.
		CurrencyConfig.label = payParams.getExtension();
		CurrencyConfig.exchangeRate = payParams.getPrice();

		String otherInfo = Uri.encode(payParams.getExtension());
		// At most two decimals, a dot and no grouping. For example, 6.5 gives "6.5", and
		// 1234.567 gives "1234.57".
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.US) ;
		nf.setMaximumFractionDigits(2);
		nf.setGroupingUsed(false);
		String price = nf.format(payParams.getPrice());
		String currency_name = Uri.encode(payParams.getProductName());
		String role_id = Uri.encode(payParams.getRoleId());
		String role_name = Uri.encode(payParams.getRoleName());
		String pay_sname = Uri.encode(payParams.getServerName());
		// server_id is not part of the query string; it is passed separately and unencoded to
		// RequestUtil.buildPayUrl.
		String server_id = payParams.getServerId();



		long currentTime = System.currentTimeMillis();
		// Falls back to the Android id when getImei returns an empty string; the result is used
		// only in the tracking parameters.
		String deviceId = DeviceInfo.getImei(activity);
		if (deviceId.isEmpty()) {
			deviceId = DeviceInfo.getAndroidId(activity);
		}
		// The base ends in "&amount", so the "=" appended next makes the first pair amount=price.
		String url = "https://pay.example/pages/android/pay_androidv2.html?&amount";
		// Text fields from PayParams and the login account go through Uri.encode; ids, the channel
		// and the device values are appended as returned.
		String webviewUrl = url+"="
				+ price + "&currency_type=CNY&currency_name="
				+ currency_name + "&other="
				+ otherInfo
				+ "&targ=quickpay&device_info=AND_WAP&mch_app_id="
				+ mContext.getPackageName() + "&uid="
				+ UserModel.getInstance().getUid()
				+ "&username="
				+ Uri.encode(UserModel.getInstance().getLogin_account())
				+ "&web_pay=1" + "&_androidid="
				+ DeviceInfo.getAndroidId(activity) + "&cid="
				+ getInstance().getChannelID() + "&aid="
				+ payParams.getAid()+ "&order_ctype="
				+ payParams.getOrder_ctype() + "&cps_id="
				+ payParams.getCps_id()
				+ "&isWeChatAppInstalled="+isWeChatAppInstalled+"&role_id="+role_id+"&role_name="+role_name+"&pay_sname="+pay_sname;


		// Tracking fields are appended only when tracking is enabled, and ry_lib_version is always
		// the fixed "1.0.0".
		if (reyunEnabled) {
			webviewUrl += "&ry_appid="
					+ getInstance().getReyunAppkey()
					+ "&ry_channelid="
					+ getInstance().getReyunChannelid()
					+ "&ry_androidid="
					+ DeviceInfo.getAndroidId(activity)
					+ "&ry_imei="
					+ DeviceInfo.getImei(activity)
					+ "&ry_deviceid="
					+ deviceId
					+ "&ry_rydevicetype="
					+ DeviceInfo.getDeviceModel()
					+ "&ry_ryosversion="
					+ DeviceInfo.getOsVersion()
					+ "&ry_app_version="
					+ DeviceInfo.getAppVersion(activity)
					+ "&ry_lib_version="
					+ "1.0.0";
		}
		Logger.debug("payurl", "pay url1 = " + webviewUrl);


		// Without a token nothing opens, and lastClickTime is left unchanged.
		if (UserModel.getInstance().getToken() == null) {
			ToastViews.showShortToast(activity, "请先登录");
		} else {

			// A call within 1500 ms of the previous one is dropped, and lastClickTime is updated
			// even then. For example, calls at 0, 1000 and 2000 ms after an accepted one are all
			// dropped, because each gap is only 1000 ms.
			if (currentTime - lastClickTime > 1500) {
				String payPageUrl = RequestUtil.buildPayUrl(activity, webviewUrl, server_id);
				Intent it = new Intent(getContext(), JFPayActivity.class);
				it.putExtra(SdkConstants.webviewUrlKey, payPageUrl);
				Logger.debug("payurl", "pay url2 = " + payPageUrl);
				getContext().startActivity(it);
			}
			lastClickTime = currentTime;
		}
	}

	@Override
	public void uploadGameData(final GameData gameData) {
		// serverId is set right away on the calling thread, before the posted work runs, so
		// getServerId sees it at once.
		serverId = gameData.getServerId();
		getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				String jsonStr = "";
				JSONObject json = new JSONObject();
				// If building the JSON fails, jsonStr stays "" and the request is still sent;
				// gameDataCallback ignores the reply either way.
				try {
					json.put("role", gameData.getRoleLevel());
					json.put("rolename", gameData.getRoleName());
					json.put("serviceName", gameData.getServerName());
					jsonStr = json.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ApiRequests.getServerList(getContext(),gameData.getServerId(),jsonStr,  gameDataCallback);

			}
		});

	}

	private String serverId;

	@SuppressLint("NewApi")
	public String getServerId() {
		return TextUtils.isEmpty(serverId)?"":serverId;
	}

	/**上报游戏数据回调*/
	HttpClient.Callback<JSONObject> gameDataCallback = new HttpClient.Callback<JSONObject>(){
		@Override
		public void callbackSuccess(JSONObject object) {
		}
		@Override
		public void callbackError(String error) {
		}
	};

	private SensorManager sensorManager;
	/**
	 * Registers the accelerometer listener that onSDKPause removes. For a logged-in user, and when
	 * suspensionswitch is not "1", it shows the ball directly without the message fetch that
	 * showFloatButton does.
	 */
	public void onSDKResume() {
		if (sensorManager!=null) {
			sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		if (UserModel.getInstance().isLogin()) {
			if(!"1".equals(VersionMessage.suspensionswitch)){
				floatBallManager.showFloatBall();
			}
		}
	}

	private Vibrator vibrator;
	private SensorEventListener sensorListener = new SensorEventListener(){
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
		@Override
		public void onSensorChanged(SensorEvent event) {
			float[] values = event.values;
			float x = values[0]; // x轴方向的重力加速度，向右为正
			float y = values[1]; // y轴方向的重力加速度，向前为正
			float z = values[2]; // z轴方向的重力加速度，向上为正
			// An absolute value above 19 on any axis is enough; the axes are not combined.
			if (Math.abs(x) > 19 || Math.abs(y) > 19 || Math.abs(z) > 19) {
				// 摇一摇后进行震动
				vibrator.vibrate(200);
				// Sent through handler so showFloatButton runs on the looper of the thread that
				// created this instance rather than inside the sensor callback.
				Message msg = new Message();
				msg.what = 10;
				handler.sendMessage(msg);
			}
		}
	};



	/**
	 * Created without an explicit looper, so it binds to the thread that first calls getInstance;
	 * only message 10 is acted on.
	 */
	Handler handler =  new Handler(){


		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
            switch (msg.what) {
            case 10:
                getInstance().showFloatButton(mContext);
                break;
            }
		}
	};

	/**
	 * Host activity stored by init and read by getContext; it is null before init runs.
	 */
	private Activity mContext;

	/**
	 * Stops shake detection and hides the float ball; onSDKResume restores both.
	 */
	public void onSDKPause() {
		if (sensorManager!=null) {
			sensorManager.unregisterListener(sensorListener);
		}
		floatBallManager.hideFloatBall();
	}
	
	public void onSDKDestory() {
		// Shuts tracking down only when the REYUN_FLAG parameter enabled it.
		if(reyunEnabled){
			Tracking.exitSdk();
		}
	}
}
