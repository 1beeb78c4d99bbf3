/*
 * Starts SplashActivity with the hamrahbank.server system property pointed at a closed local port,
 * and checks that it shows the retry dialog with the app's title and message. Pressing retry must
 * bring up a second, new dialog. The property's earlier value is saved and restored (or cleared)
 * after each test, so later tests see it unchanged.
 */
package com.syromex.hamrahbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Holds the property as it was before the test changed it; null means it was unset.
     */
    private String saved;

    @After
    public void restoreServer() {
        if (saved == null) System.clearProperty("hamrahbank.server");
        else System.setProperty("hamrahbank.server", saved);
    }

    /** With the server unreachable the splash shows its retry dialog, and retry checks again. */
    @Test
    public void unreachableServerShowsRetryDialogAndRetryChecksAgain() throws Exception {
        AppTest.server();
        // saved is read after AppTest.server(), so the value restored is the one the property had
        // after that call.
        saved = System.getProperty("hamrahbank.server");
        // The port comes from AppTest.closedPort, so every connection attempt fails.
        System.setProperty("hamrahbank.server", "http://127.0.0.1:" + AppTest.closedPort());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

        AlertDialog first = AppTest.waitForAlertDialog(null);
        assertEquals(controller.get().getString(R.string.title), shadowOf(first).getTitle().toString());
        assertEquals(controller.get().getString(R.string.message), shadowOf(first).getMessage().toString());

        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first dialog is passed in so that only a different dialog ends the wait;
        // assertNotSame confirms that.
        AlertDialog second = AppTest.waitForAlertDialog(first);
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
