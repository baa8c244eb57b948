package com.obdeno.example;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdeno.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The start: `mvn -B -Pstart test` runs the example game under Robolectric with the server
 * stand-in answering, and stops at the screen the SDK shows after init.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
            // The SDK talks to the server on background threads and posts its results to the main
            // looper: run what they post until the SDK shows a screen or init fails.
            long end = System.currentTimeMillis() + 20000;
            while (ShadowDialog.getLatestDialog() == null && !game.getReceived().contains("onResult 2 init fail")
                    && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            ShadowLooper.idleMainLooper();

            List<String> received = game.getReceived();
            System.out.println("== the game's listener received:");
            for (String line : received) {
                System.out.println("   " + line);
            }
            System.out.println("== latest toast: " + ShadowToast.getTextOfLatestToast());
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("== the SDK shows: " + (dialog == null ? "no screen" : dialog.getClass().getName()));
            if (dialog != null) {
                printTexts(dialog.getWindow().getDecorView());
            }
            assertTrue("init success reaches the game", received.contains("onResult 1 init success"));
            assertNotNull("the SDK shows a screen after init", dialog);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
