package com.jalnomex.sdk;

import android.app.Activity;

/**
 * Creates the JF plugin of a type with its (Activity) constructor and JALNOMEX's activity.
 */
public class PluginFactory {
    private static PluginFactory instance;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    private String getPluginName(int type) {
        switch (type) {
            case IUser.PLUGIN_TYPE:
                return "com.jalnomex.sdk._JFUser";
            case IPay.PLUGIN_TYPE:
                return "com.jalnomex.sdk._JFPay";
            default:
                return null;
        }
    }

    /**
     * Returns null when the type has no plugin or the plugin can't be created.
     */
    public Object initPlugin(int type) {
        String name = getPluginName(type);
        if (name == null) {
            return null;
        }
        try {
            Class<?> pluginClass = Class.forName(name);
            return pluginClass.getDeclaredConstructor(Activity.class).newInstance(JALNOMEX.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
