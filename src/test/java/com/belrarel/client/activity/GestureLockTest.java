/*
 * Tests the gesture lock that the start path passes through after the splash. A logged-out user
 * goes straight on to the main screen. After a login the user sets a pattern by drawing it twice,
 * and a later start checks it. Five wrong draws bring up a dialog whose cancel clears the saved
 * pattern and logs the user out. Each test builds a new AppHost and stops it afterwards.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.view.LockPatternUtils;
import com.belrarel.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The gesture lock that the start path passes through. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Not a first run: the splash goes to the gesture screen.
        AppData.cancheVersionName.set(AppData.versionName.get());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Launches the app and lets 3000 ms pass so the splash moves on; the activity after it must be
     * the gesture screen.
     */
    private Activity gestureScreen() throws Exception {
        Activity splash = host.launch();
        host.pass(3000);
        Activity gesture = host.next(splash);
        assertTrue(gesture instanceof GesturePasswordActivity);
        return gesture;
    }

    /** Draws through the given cells (0..8, row by row) with one finger. */
    private void draw(Activity gesture, int... cells) {
        // With cells numbered 0..8 row by row, 0,1,2,5,8 runs along the top row and down the right
        // column, and 0,3,6,7 runs down the left column and then one cell right.
        host.drawPattern(gesture, cells);
    }

    @Test
    public void loggedOutUserPassesToMainScreen() throws Exception {
        Activity gesture = gestureScreen();
        assertTrue(host.next(gesture) instanceof MainActivityGroup);
    }

    /** Logs the seeded user in from the main screen; the app then asks for a new pattern. */
    private Activity loginFromMainScreen() throws Exception {
        Activity main = host.next(gestureScreen());
        // Logging in from the main screen leads back to the gesture screen, this time to set a
        // pattern.
        Activity gesture = host.login(main, "demo", "demo1234");
        assertTrue(gesture instanceof GesturePasswordActivity);
        return gesture;
    }

    @Test
    public void patternIsSetThenChecked() throws Exception {
        Activity gesture = loginFromMainScreen();
        assertFalse(LockPatternUtils.getInstanceLockPattern(gesture).savedPatternExists());
        // The first draw proposes the pattern and the second confirms it; a pattern counts as
        // saved only after both.
        draw(gesture, 0, 1, 2, 5, 8);
        draw(gesture, 0, 1, 2, 5, 8);
        assertTrue(LockPatternUtils.getInstanceLockPattern(gesture).savedPatternExists());
        assertTrue(host.next(gesture) instanceof MainActivityGroup);

        // The second launch checks the saved pattern. After one wrong draw the message reports 4
        // tries left.
        Activity unlock = gestureScreen();
        draw(unlock, 0, 3, 6, 7);
        TextView error = unlock.findViewById(R.id.gesturepwd_text);
        assertEquals("密码输入错误，您还可以再输入4次", error.getText().toString());
        draw(unlock, 0, 1, 2, 5, 8);
        assertTrue(host.next(unlock) instanceof MainActivityGroup);
        // Over the whole test, exactly one appStatistics/land request is counted.
        assertEquals(1, host.server.requestCount("appStatistics/land"));
    }

    @Test
    public void fiveWrongPatternsClearItAndAskForLogin() throws Exception {
        Activity gesture = loginFromMainScreen();
        draw(gesture, 0, 1, 2, 5, 8);
        draw(gesture, 0, 1, 2, 5, 8);
        host.next(gesture);

        Activity unlock = gestureScreen();
        // One wrong draw leaves 4 tries, so the fifth uses up the last one and the dialog is
        // shown.
        for (int i = 0; i < 5; i++) {
            draw(unlock, 0, 3, 6, 7);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel on that dialog clears the pattern, sets the login status to -1 and opens the
        // login-or-register screen.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(LockPatternUtils.getInstanceLockPattern(unlock).savedPatternExists());
        assertEquals(-1, AppData.getLoginStatus());
        assertTrue(host.next(unlock) instanceof LoginOrRegistActivity);
    }
}
