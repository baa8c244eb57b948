/*
 * Shared constants: the preferences file and the keys for the saved side and y position, the
 * Handler message codes for hiding and showing the ball, plus a request code and an action string.
 */
package com.jf.sdk.view.floatbutton;

public class FloatWindowConstants {
	public static String TOOLBARFLAG = "toolbarFlag";
	public static String PREFS_FILE = "FloatWindow";
	public static class RequstCode {
		public static final int GETMENU_CODE = 4097;
	}

	public static class HttpAction {
		public static final String GETMENU_ACTION = "get_menu_new";
	}

	public static class MSGWHAT {
		public static final int FLOATBALL_HIDE_WHAT = 8193;
		public static final int FLOATBALL_SHOW_WHAT = 8194;
	}
	
	public static class FloatBallConfig {
		public static final String ALIGN = "align";
		public static final String POSITION =  "position";
	}
	
}
