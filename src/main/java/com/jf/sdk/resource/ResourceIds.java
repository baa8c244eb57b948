/*
 * Resolves resource ids by name and type at runtime through Resources.getIdentifier, always
 * searching the calling context's own package.
 */
package com.jf.sdk.resource;

import android.content.Context;

public class ResourceIds {
	public static int getLayoutId(Context context, String name) {
		// getIdentifier returns 0 when no resource of that name and type exists, so callers must
		// check for 0 before using the id.
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
	
	public static int getRawId(Context context, String name) {
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
	public static int getStyleId(Context context, String name) {
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}
	public static int getIdId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
