/*
 * Base for pages that share one frame. onCreate sets the layout, finds each frame view by resource
 * name through ResourceIds and routes the top-left button to leftClick before any hook runs, so
 * hooks can use the protected fields. The visibility helpers use those fields and work only after
 * super.onCreate has returned.
 */
package com.jf.sdk.view.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jf.sdk.resource.ResourceIds;

/**
 * Page with a top bar (left button, middle, right button), a content area and bottom tabs, laid
 * out by jf_base_activity. onCreate binds them, then calls loadViewLayout, findViewById,
 * setListener and processLogic in that order.
 */
public abstract class BaseActivity extends Activity {

	protected RelativeLayout rl_base_topBar;
	protected Button btn_nav_top_left;
	protected Button btn_nav_top_right;
	protected LinearLayout ll_top_middle;
	protected ViewGroup ll_content;
	protected RadioGroup rg_base_bottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up by name at runtime. A layout lacking one of these ids leaves that
		// field null, and each cast requires the view to be of the stated type.
		setContentView(ResourceIds.getLayoutId(this, "jf_base_activity"));
		rl_base_topBar = (RelativeLayout) findViewById(ResourceIds.getIdId(this, "rl_base_topBar"));
		btn_nav_top_left = (Button) findViewById(ResourceIds.getIdId(this, "btn_nav_top_left"));
		btn_nav_top_right = (Button) findViewById(ResourceIds.getIdId(this, "btn_nav_top_right"));
		ll_top_middle = (LinearLayout) findViewById(ResourceIds.getIdId(this, "ll_top_middle"));
		ll_content = (ViewGroup) findViewById(ResourceIds.getIdId(this, "ll_content"));
		rg_base_bottom = (RadioGroup) findViewById(ResourceIds.getIdId(this, "rg_base_bottom"));
		btn_nav_top_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftClick();
			}
		});

		// Hooks run only after the frame is bound; findViewById here is the subclass's no-argument
		// hook, not the Activity lookup.
		loadViewLayout();
		findViewById();
		setListener();
		processLogic();
	}

	protected void hideTopBar() {
		rl_base_topBar.setVisibility(View.GONE);
	}

	protected void hideBottom() {
		rg_base_bottom.setVisibility(View.GONE);
	}

	protected void showBottom() {
		rg_base_bottom.setVisibility(View.VISIBLE);
	}

	protected abstract void loadViewLayout();

	protected abstract void findViewById();

	protected abstract void setListener();

	protected abstract void processLogic();

	protected abstract void leftClick();
}
