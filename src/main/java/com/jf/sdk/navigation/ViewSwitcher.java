package com.jf.sdk.navigation;

import android.view.View;
import android.view.ViewGroup;

import com.jf.sdk.view.BaseView;

import java.util.HashMap;

/**
 * Keeps each shown view in the container by its key and shows one of them at a time; the
 * others stay in the container, hidden, with their state.
 */
public class ViewSwitcher {

	private ViewGroup container;

	private HashMap<String, View> views = new HashMap<String, View>();

	public void setContainer(ViewGroup container) {
		this.container = container;
	}

	public void showView(BaseView view) {
		showView(view.getClass().getName(), view);
	}

	public void showView(String key, BaseView view) {
		View shown = view.getView();
		View old = views.put(key, shown);
		if (old != shown) {
			if (old != null) {
				container.removeView(old);
			}
			container.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		for (View each : views.values()) {
			each.setVisibility(each == shown ? View.VISIBLE : View.GONE);
		}
	}
}
