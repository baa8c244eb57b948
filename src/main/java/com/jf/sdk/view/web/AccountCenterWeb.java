/*
 * Activity that shows SDK web pages: either one page for a Main passed in the intent, or a row of
 * bottom tabs built from the configured toolbar list. loadViewLayout fixes the orientation and
 * reads the Main from the intent. Tab clicks go to onClick, which creates one FYToolBarWebView per
 * toolbar action, keeps it in VIEWCACHE and hands it to the ViewSwitcher. The back key and the
 * left click both go to goBack, which asks the current page to step back and finishes the activity
 * when it cannot.
 */
package com.jf.sdk.view.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import com.obdeno.sdk.GameSDK;
import com.obdeno.sdk.SdkConstants;
import com.jf.sdk.bean.ConfigMessage;
import com.jf.sdk.bean.Main;
import com.jf.sdk.bean.Toolbar;
import com.jf.sdk.navigation.ViewSwitcher;
import com.jf.sdk.view.BottomItem;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountCenterWeb extends BaseActivity implements View.OnClickListener {

	private ViewSwitcher manager;

	private Toolbar currentToolbar;

	private ArrayList<Toolbar> toolbars;

	private FYToolBarWebView curredView;

	/**
	 * Keyed by Toolbar.action, so toolbars sharing an action share one page, and a tab keeps its
	 * page state when it is selected again.
	 */
	private HashMap<String, FYToolBarWebView> VIEWCACHE = new HashMap<String, FYToolBarWebView>();

	@Override
	public void onClick(View v) {
		ll_top_middle.removeAllViews();

		currentToolbar = (Toolbar) v.getTag();
		String currentKey = currentToolbar.action;
		// lastKey starts as "", so the first tab click always goes on unless its action is empty.
		// Clicking the tab already shown stops here, after the top middle area has already been
		// cleared.
		if (currentKey.equals(lastKey)) {
			return;
		}

		FYToolBarWebView view = null;
		if (VIEWCACHE.containsKey(currentKey)) {
			view = VIEWCACHE.get(currentKey);
		} else {
			view = new FYToolBarWebView(this, currentToolbar);
			VIEWCACHE.put(currentKey, view);
		}

		curredView = view;
		manager.showView(currentKey, view);

		lastKey = currentKey;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void goBack() {
		// With no toolbar selected, the single page steps back or the activity closes. A toolbar
		// of type "1" always closes. Other toolbars step back in their cached page, and nothing
		// happens if no page is cached for the action.
		if (currentToolbar == null) {
			if (curredView != null) {
				if (!curredView.goBack()) {
					finish();
				}
			} else {
				finish();
			}
		} else if (currentToolbar.type.equals("1")) {
			finish();
		} else {
			FYToolBarWebView cachedView = VIEWCACHE.get(currentToolbar.action);
			if (cachedView != null) {
				if (!cachedView.goBack()) {
					finish();
				}
			}
		}
	}

	@Override
	protected void loadViewLayout() {
		final int ori = GameSDK.getInstance().getOrientation();
		// Any orientation other than portrait maps to landscape.
		int toOri = ori == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		setRequestedOrientation(toOri);

		Main main = getIntent().getParcelableExtra(SdkConstants.TOOLBARFLAG);
		// Without the extra, manager stays null and nothing is shown.
		if (main == null) {
			return;
		}

		manager = new ViewSwitcher();
		manager.setContainer(ll_content);
		btn_nav_top_right.setVisibility(View.GONE);
		rl_base_topBar.setVisibility(View.GONE);
		hideTopBar();

		if (main.toolbar.equals("0")) {
			hideBottom();
			curredView = new FYToolBarWebView(this, main);
			manager.showView(curredView);
		} else {
			showBottom();
			toolbars = (ArrayList<Toolbar>) ConfigMessage.getInstance().getToolbarData();
			int size = toolbars == null ? 0 : toolbars.size();
			for (int i = 0; i < size; i++) {
				Toolbar tb = toolbars.get(i);
				BottomItem item = new BottomItem(this, tb);
				item.setOnClickListener(this);
				item.setTag(tb);
				rg_base_bottom.addView(item);
				if (tb.name.equals(main.name)) {
					// performClick runs onClick, which builds or reuses this tab's page and shows
					// it.
					item.performClick();
					currentToolbar = tb;
				}
			}
		}
		hideBottom();
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void leftClick() {
		goBack();
	}

	String lastKey = "";
}
