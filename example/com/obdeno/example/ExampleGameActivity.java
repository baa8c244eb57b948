/*
 * Builds a screen of four buttons over a text view, starts DYOUSDK with a listener, and hands each
 * Activity lifecycle call, activity result, new intent, configuration change and the back key to
 * the SDK singleton. Every listener callback goes through show, which prints the line, adds it to
 * a synchronized list and posts it to the text view on the UI thread. getReceived gives a caller
 * on another thread a copy of that list. Login is requested only from the listener once init
 * reports code 1, so the SDK has to answer init before the player is logged in.
 */
package com.obdeno.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentato.sdk.DYOUSDK;
import com.fentato.sdk.PayParams;
import com.fentato.sdk.UserExtraData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The example game: it does the host's part and no more. It starts DYOUSDK, logs in once init
 * succeeds, offers pay, role data, switch account and logout, passes its lifecycle and back key
 * on, and shows every result it gets.
 */
public class ExampleGameActivity extends Activity {

    /**
     * Collections.synchronizedList makes each add in show and the copy in getReceived run under
     * the list's own lock, so they do not interleave. The list only ever grows.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Assigned in onCreate before init is called, so show can append to it from the first listener
     * callback.
     */
    private TextView results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "Pay", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        addButton(layout, "Role data", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRoleData();
            }
        });
        addButton(layout, "Switch account", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DYOUSDK.getInstance().switchLogin();
            }
        });
        addButton(layout, "Logout", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DYOUSDK.getInstance().logout();
            }
        });
        results = new TextView(this);
        layout.addView(results);
        setContentView(layout);

        // init comes after setContentView, so the results view exists even if the listener fires
        // before init returns.
        DYOUSDK.getInstance().init(this, new DYOUSDK.Listener() {
            @Override
            public void onResult(int code, String msg) {
                show("onResult " + code + " " + msg);
                // 1 is init success: a game logs its player in then.
                if (code == 1) {
                    DYOUSDK.getInstance().login();
                }
            }

            @Override
            public void onLoginResult(String result) {
                show("onLoginResult " + result);
            }

            @Override
            public void onLogout() {
                show("onLogout");
            }
        });
    }

    /**
     * What the listener has received so far, oldest first.
     */
    public List<String> getReceived() {
        // Copying while holding the list's own lock gives the caller a snapshot that later adds in
        // show cannot change or break mid-copy.
        synchronized (received) {
            return new ArrayList<String>(received);
        }
    }

    private void show(final String line) {
        System.out.println("game got: " + line);
        received.add(line);
        // A TextView may only be touched on the UI thread. runOnUiThread runs the append at once
        // when already on it and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                results.append(line + "\n");
            }
        });
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    private void pay() {
        PayParams params = new PayParams();
        params.setProductId("gold60");
        params.setProductName("60 gold");
        params.setProductDesc("60 gold for the example hero");
        // Price times ratio, 6 × 10, equals the coinNum of 60 set next, so the three values agree.
        params.setPrice(6);
        params.setCoinNum(60);
        params.setRatio(10);
        // The suffix is the current time in milliseconds, so two payments made in the same
        // millisecond get the same order id.
        params.setOrderID("order" + System.currentTimeMillis());
        params.setServerId("1");
        params.setServerName("Server 1");
        params.setRoleId("1001");
        params.setRoleName("Hero");
        params.setRoleLevel(1);
        params.setVip("0");
        DYOUSDK.getInstance().pay(params);
    }

    private void submitRoleData() {
        UserExtraData data = new UserExtraData();
        data.setServerID(1);
        data.setServerName("Server 1");
        data.setRoleID("1001");
        data.setRoleName("Hero");
        data.setRoleLevel("1");
        data.setPartyName("Guild");
        // Dividing milliseconds by 1000 truncates to whole seconds, so 1500 ms gives 1.
        data.setRoleCreateTime(System.currentTimeMillis() / 1000);
        DYOUSDK.getInstance().submitExtraData(data);
    }

    /**
     * Each lifecycle override below calls super first and then the SDK method of the same name, so
     * the SDK sees every event after the Activity has handled it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        DYOUSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DYOUSDK.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DYOUSDK.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DYOUSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DYOUSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DYOUSDK.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DYOUSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DYOUSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DYOUSDK.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * The back key goes to the SDK's exit flow, which answers through onLogout.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity is not finished here and the SDK
        // decides what the back key does.
        DYOUSDK.getInstance().onBackPressed();
    }
}
