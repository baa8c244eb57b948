/*
 * Parses a configuration JSON object into a lazily created singleton. jsonParse turns the submenu
 * arrays of the main and toolbar sections into typed item lists held on the instance, then copies
 * the version, icon and contact values into public static fields. getMainData and getToolbarData
 * return null until jsonParse has run once. Each parse step catches its own exceptions, so a
 * missing menu section yields an empty list, a missing contact_menu leaves website, qq and phone
 * at their earlier values, and the remaining steps still run.
 */
package com.jf.sdk.bean;

import com.jf.sdk.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公共的变量
 *
 */
public class ConfigMessage {
    private static final String TAG = "ConfigMessage";

    /**
     * Section keys; MAIN and TOOLBAR also select which item type parse builds, and TOOLBAR doubles
     * as the per-entry field key read into each item's toolbar field.
     */
    private static final String MAIN = "main";
    private static final String TOOLBAR = "toolbar";
    private static final String PAY = "pay";
    private static final String NAVIBUTTONS = "navibuttons";
    private static final String CONTACT_MENU = "contact_menu";

    private static final String SUBMENU = "submenu";

    /**
     * Keys read from every menu entry, passed on in the order the ConfigData constructor expects.
     */
    private static final String ID = "id";
    private static final String PID = "pid";
    private static final String NAME = "name";
    private static final String ACTION = "action";
    private static final String SRC = "src";
    private static final String URL = "url";
    private static final String TYPE = "type";
    private static final String AUTH = "auth";
    private static final String POS = "pos";
    private static final String HIDE = "hide";

    /**
     * Static, so they keep the last parsed values no matter which instance ran jsonParse.
     */
    public static String configVersion;
    public static String iconsUrl;
    public static String website;
    public static String qq;
    public static String phone;
    private static ConfigMessage configMessage;
    private ArrayList<Main> main;
    private ArrayList<Toolbar> toolbar;

    private ConfigMessage() {
    }
    /**
     * The outer null test skips locking once the instance exists; the inner test stops two threads
     * that both passed the outer test from each creating an instance.
     */
    public static ConfigMessage getInstance() {
        if (configMessage == null) {
            // 保证异步处理安全操作
            synchronized (ConfigMessage.class) {
                if (configMessage == null) {
                    configMessage = new ConfigMessage();
                }
            }
        }
        return configMessage;
    }

    /**
     * Replaces both menu lists on every call; the four steps write separate fields, so their order
     * does not change the result.
     */
    public void jsonParse(JSONObject data) {
        main = ConfigMessage.parse(data.optJSONObject("main"),"main");
        toolbar  = ConfigMessage.parse(data.optJSONObject("toolbar"),"toolbar");

        ConfigMessage.parseOther(data);

        ConfigMessage.parseContact(data.optJSONObject("contact_menu"));
    }

    public List<Main> getMainData() {
        return main;
    }

    public List<Toolbar> getToolbarData() {
        return toolbar;
    }

    /**
     * 解析其他信息
     */
    private static void parseOther(JSONObject data) {
        try {
            // optString returns an empty string for an absent key, so these become "" rather than
            // null.
            configVersion = data.optString("ver");
            iconsUrl = data.optString("icons");
        } catch (Exception e) {
            Logger.e(TAG, "解析数据失败");
            e.printStackTrace();
        }
    }

    /**
     * 解析联系人数据
     */
    private static void parseContact(JSONObject data) {
        // A null contact_menu object throws here and is caught before any of the three fields is
        // assigned.
        try {
            website = data.optString("website");
            qq = data.optString("qq");
            phone = data.optString("phone");
        } catch (Exception e) {
            Logger.e(TAG, "解析数据失败");
            e.printStackTrace();
        }
    }

    /**
     * 解析菜单数据
     */
    private static ArrayList parse(JSONObject data, String menuType) {
        // The raw list holds whichever element type menuType selects, and callers assign it to
        // typed lists without a runtime check.
        ArrayList menuList = new ArrayList();
        try {
            // A missing submenu array leaves jsonArray null, so jsonArray.length() throws and the
            // catch returns the list built so far, which is empty in that case.
            JSONArray jsonArray = data.optJSONArray(SUBMENU);
            for (int i = 0; i < jsonArray.length(); i++) {
                // An element that is not an object gives null here and the next line throws, so
                // parsing stops and only the entries before it are kept.
                JSONObject obj = jsonArray.optJSONObject(i);

                String id = obj.optString(ID);
                String pid = obj.optString(PID);
                String name = obj.optString(NAME);
                String action = obj.optString(ACTION);
                String src = obj.optString(SRC);
                String type = obj.optString(TYPE);
                String auth = obj.optString(AUTH);
                String url = obj.optString(URL);
                String pos = obj.optString(POS);
                String toolbar = obj.optString(TOOLBAR);
                String hide = obj.optString(HIDE);

                // For example, menuType "main" builds a Main carrying its navibuttons array, while
                // "toolbar" builds a Toolbar with no extra data.
                if (MAIN.equals(menuType)) {
                    Main item = new Main(id, pid, name, action, src, type, auth, url, pos, toolbar, hide);
                    item.navibuttons = parseNavibuttons(obj.optJSONArray(NAVIBUTTONS));
                    menuList.add(item);
                } else if (TOOLBAR.equals(menuType)) {
                    menuList.add(new Toolbar(id, pid, name, action, src, type, auth, url, pos, toolbar, hide)
                    );
                } else if (PAY.equals(menuType)) {
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, "解析数据失败");
            e.printStackTrace();
        }
        return menuList;
    }

    /**
     * 解析菜单项的导航按钮; an absent array gives an empty one
     */
    private static Navibutton[] parseNavibuttons(JSONArray jsonArray) {
        // A null array gives size 0 and so an empty array, never null. An element that is not an
        // object leaves a null slot at its index: an array of one object followed by the number 5
        // gives length 2 with slot 1 null.
        int size = jsonArray == null ? 0 : jsonArray.length();
        Navibutton[] navibuttons = new Navibutton[size];
        for (int i = 0; i < size; i++) {
            JSONObject obj = jsonArray.optJSONObject(i);
            if (obj != null) {
                navibuttons[i] = new Navibutton(obj.optString(ID), obj.optString(PID), obj.optString(NAME),
                        obj.optString(ACTION), obj.optString(SRC), obj.optString(TYPE), obj.optString(AUTH),
                        obj.optString(URL), obj.optString(POS), obj.optString(TOOLBAR), obj.optString(HIDE));
            }
        }
        return navibuttons;
    }
}
