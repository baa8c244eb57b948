/*
 * Exercises two dialogs on Robolectric. Identity is built for the logged-in account, filled in and
 * submitted; it must toast an adult result with the birth date taken from the ID number, then
 * close. CopyDialog, on a bare activity, shows its whole text but puts only the part after the
 * colon on the system clipboard.
 */
package com.jf.sdk.view.dialog;

import static com.obdeno.sdk.GamePlay.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.jf.sdk.model.UserModel;
import com.obdeno.example.ExampleGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Real-name certification of the logged-in account, and the copy dialog. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

	@Test
	public void certificationOfTheLoggedInAccountIsToasted() throws Exception {
		ExampleGameActivity game = login();
		Identity identity = new Identity(game, UserModel.getInstance().getLogin_account());
		identity.show();
		type(identity, "et_name", "张三");
		type(identity, "et_id", "110105199003070017");
		click(identity, "btn_submit");
		// The birthday 1990-03-07 is the 19900307 found in characters 7 to 14 of the ID typed
		// above.
		waitForToast("验证完成，已成年, 生日：1990-03-07");
		assertFalse(identity.isShowing());
	}

	@Test
	public void copyDialogCopiesTheValueAfterTheColon() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The label, the colon and the following space are all dropped, so GIFT2024 alone is
		// expected on the clipboard.
		CopyDialog copy = new CopyDialog(activity, "礼包码: GIFT2024");
		copy.show();
		assertEquals("礼包码: GIFT2024", text(copy, "tv_content"));
		click(copy, "btn_confirm");
		ClipboardManager cbm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("GIFT2024", cbm.getText().toString());
		assertFalse(copy.isShowing());
	}
}
