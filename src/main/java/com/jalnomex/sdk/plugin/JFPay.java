/*
 * Holds one lazily created payment facade that, once init has run, forwards support checks and pay
 * requests to the IPay plugin built by PluginFactory, or to SimpleDefaultPay when the factory
 * returns none.
 */
package com.jalnomex.sdk.plugin;

import com.jalnomex.sdk.IPay;
import com.jalnomex.sdk.PayParams;
import com.jalnomex.sdk.PluginFactory;
import com.jalnomex.sdk.impl.SimpleDefaultPay;

public class JFPay {
    private IPay payPlugin;
    private static JFPay instance = null;

    private JFPay() {
    }

    public static JFPay getInstance() {
        if (instance == null) {
            instance = new JFPay();
        }

        return instance;
    }

    /**
     * Must run before pay. Until then the plugin is null, so isSupport answers false and pay does
     * nothing.
     */
    public void init() {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(IPay.PLUGIN_TYPE);
        if (payPlugin == null) {
            payPlugin = new SimpleDefaultPay();
        }
    }


    public boolean isSupport(String funcName) {
        return payPlugin == null ? false : payPlugin.isSupportMethod(funcName);
    }

    public void pay(PayParams payParams) {
        if (payPlugin != null)
            payPlugin.pay(payParams);
    }
}
