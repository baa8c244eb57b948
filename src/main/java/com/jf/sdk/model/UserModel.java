/*
 * Holds the signed-in user's profile parsed from a login response, kept as one shared static
 * instance read through getInstance or getModel. setUserModel builds a new instance from JSON text
 * and swaps it in; clearUser drops it. As an Observable, it notifies registered observers from
 * setPhoneBind and setPursecoin, while the other setters change fields silently. A static new-user
 * flag fills new_user when a response lacks that key.
 */
package com.jf.sdk.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 *
 */
public class UserModel extends Observable {
    /**
     * Leaves every field at its default, so token is null and such an instance counts as logged
     * out.
     */
    public UserModel() {}

    private static UserModel model;
    /**
     * Fallback for new_user in parseJson; setUserModel assigns it only after its own parse, so it
     * serves the next parse, not the current one.
     */
    private static String newUser;

    /**
     * Lazily creates an empty shared instance on first call or after clearUser; unlike getModel it
     * never returns null.
     */
    public static UserModel getInstance() {
        if (model == null) {
            model = new UserModel();
        }
        return model;
    }

    /**
     * data must be non-null because trim is called on it. Blank text yields an empty model;
     * malformed JSON is printed and leaves the shared instance null, which the next getInstance
     * replaces with an empty one. The JSON needs a data member, since parseJson throws an
     * unchecked exception without it and only JSONException is caught here.
     */
    public void setUserModel(String data, String userNew) {
        UserModel usrModel = null;
        if (TextUtils.isEmpty(data.trim())) {
            usrModel = new UserModel();
        } else {
            try {
                usrModel = new UserModel(new JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        model = usrModel;
        newUser = userNew;
    }

    /**
     * Only the shared reference is cleared; this object's fields stay as they were.
     */
    public void clearUser() {
        model = null;
    }

    /**
     * Reads the shared instance rather than this object, so one must be set; true when its token
     * is non-empty, e.g. false for a fresh empty model.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(model.token);
    }

    private String login_account;
    private int is_adult;
    private String last_login_ip;
    private String last_login_time;
    /**
     * Filled by parseJson, which only appends, so parsing into the same object twice repeats
     * entries.
     */
    private ArrayList<HistoryGameServer> historys = new ArrayList<UserModel.HistoryGameServer>();
    private int vip;
    private int phone_bind;
    private int idcard_bind;
    private int new_gift_num;
    private int new_msg_num;
    private int coin;
    private int point;
    private int vip_deep;
    private int vip_exp;
    private int vip_upper;
    private String header;
    private String msg;
    private int code;
    private String token;
    private String deviceno;
    private String pursecoin;
    private String uid;
    private String new_user;

    public UserModel(String loginAccount) {
        this.login_account = loginAccount;
    }

    public UserModel(JSONObject jsonObj) {
        parseJson(jsonObj);
    }

    /**
     * The argument is not read; this only makes sure a shared instance exists.
     */
    public void setJson(String jsonObj) {
        if (model == null) {
            model = new UserModel();
        }
    }

    /**
     * code comes from the root object, every other field from its data member, which must be
     * present. Missing keys become 0 or an empty string, as optInt and optString return. Returns
     * this for chaining.
     */
    public UserModel parseJson(JSONObject json) {
        code = json.optInt("code");
        JSONObject data_json = json.optJSONObject("data");
        login_account = data_json.optString("LOGIN_ACCOUNT");
        is_adult = data_json.optInt("IS_ADULT");
        last_login_ip = data_json.optString("LAST_LOGIN_IP");
        last_login_time = data_json.optString("LAST_LOGIN_TIME");
        JSONArray historys_json = data_json.optJSONArray("HISTORY_GAME_SERVER");
        if (historys_json != null) {
            int size = historys_json.length();
            if (size != 0)
                for (int i = 0; i < size; i++) {
                    HistoryGameServer gameServer = new HistoryGameServer();
                    // Each element must be a JSON object, since the result of optJSONObject is
                    // dereferenced right away.
                    JSONObject server_json = historys_json.optJSONObject(i);
                    gameServer.game_pic = server_json.optString("GAME_PIC");
                    gameServer.game_name = server_json.optString("GAME_NAME");
                    gameServer.game_key = server_json.optString("GAME_KEY");
                    gameServer.game_id = server_json.optString("GAME_ID");
                    gameServer.sid = server_json.optString("SID");
                    gameServer.server_name = server_json.optString("SERVER_NAME");
                    gameServer.server_url = server_json.optString("SERVER_URL");
                    gameServer.hotsort = server_json.optString("HOTSORT");
                    historys.add(gameServer);
                }
        }
        vip = data_json.optInt("VIP");
        phone_bind = data_json.optInt("PHONE_BIND");
        idcard_bind = data_json.optInt("IDCARD_BIND");
        new_msg_num = data_json.optInt("NEW_MSG_NUM");
        new_gift_num = data_json.optInt("NEW_GIFT_NUM");
        coin = data_json.optInt("COIN");
        point = data_json.optInt("POINT");
        vip_deep = data_json.optInt("VIP_DEEP");
        vip_exp = data_json.optInt("VIP_EXP");
        vip_upper = data_json.optInt("VIP_UPPER");
        header = data_json.optString("HEADER");
        msg = data_json.optString("msg");
        token = data_json.optString("token");
        deviceno = data_json.optString("deviceno");
        // Read as an integer then turned to text, so 120 becomes "120" and an absent or
        // non-numeric value becomes "0".
        pursecoin = data_json.optInt("PURSECOIN") + "";
        uid = data_json.optString("uid");
        // A present key is normalized through optInt, e.g. "1" or 1 both give "1"; only an absent
        // key falls back to the static flag.
        if (data_json.has("new_user")) {
            new_user = String.valueOf(data_json.optInt("new_user"));
        } else {
        	new_user = newUser;
        }
        return this;
    }

    /**
     * Returns the shared instance as is, which is null before any getInstance or setUserModel call
     * and after clearUser or a failed parse.
     */
    public static UserModel getModel() {
        return model;
    }

    public int getCode() {
        return code;
    }

    public String getNew_user() {
        return new_user;
    }

    public void setNew_user(String new_user) {
        this.new_user = new_user;
    }

    public String getLogin_account() {
        return login_account;
    }

    public int getIs_adult() {
        return is_adult;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public ArrayList<HistoryGameServer> getHistorys() {
        return historys;
    }

    public int getVip() {
        return vip;
    }

    public int getPhoneBind() {
        return phone_bind;
    }

    public int getIdcardBind() {
        return idcard_bind;
    }

    public int getNewGiftNum() {
        return new_gift_num;
    }

    public int getNewMsgNum() {
        return new_msg_num;
    }

    /**
     * Marks the object changed and notifies observers; setIdcardBind below does neither.
     */
    public void setPhoneBind(int phone_bind) {
        this.phone_bind = phone_bind;
        setChanged();
        super.notifyObservers();
    }

    public void setIdcardBind(int idcard_bind) {
        this.idcard_bind = idcard_bind;
    }

    /**
     * On the shared instance this decides what isLogin returns.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getCoin() {
        return coin;
    }

    public int getPoint() {
        return point;
    }

    public int getVip_deep() {
        return vip_deep;
    }

    public int getVip_exp() {
        return vip_exp;
    }

    public int getVip_upper() {
        return vip_upper;
    }

    public String getHeader() {
        return header;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    /**
     * Notifies observers like setPhoneBind; the no-argument notify passes null as the update
     * argument.
     */
    public void setPursecoin(String pursecoin) {
        this.pursecoin = pursecoin;
        setChanged();
        super.notifyObservers();
    }

    public String getPursecoin() {
        return pursecoin;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Inner class, so each entry keeps a reference to its UserModel; fields are set only by
     * parseJson and are visible outside only through toString.
     */
    class HistoryGameServer {
        private String game_pic;
        private String game_name;
        private String game_key;
        private String game_id;
        private String sid;
        private String server_name;
        private String server_url;
        private String hotsort;

        @Override
        public String toString() {
            return "HistoryGameServer [game_pic=" + game_pic + ", game_name=" + game_name + ", game_key=" + game_key
                    + ", game_id=" + game_id + ", sid=" + sid + ", server_name=" + server_name + ", server_url=" + server_url
                    + ", hotsort=" + hotsort + "]";
        }

    }

    /**
     * Includes the token but leaves out uid, deviceno, pursecoin, new_user, idcard_bind and the
     * gift and message counts.
     */
    @Override
    public String toString() {
        return "UserModel [code=" + code + ", login_account=" + login_account + ", is_adult=" + is_adult
                + ", last_login_ip=" + last_login_ip + ", last_login_time=" + last_login_time + ", historys="
                + historys + ", vip=" + vip + ", phone_bind=" + phone_bind + ", coin=" + coin + ", point=" + point
                + ", vip_deep=" + vip_deep + ", vip_exp=" + vip_exp + ", vip_upper=" + vip_upper + ", header=" + header
                + ", msg=" + msg + ", token=" + token + "]";
    }

}
