/*
 * Logs in as lisi and drives the More tab's profile through three cases: binding an e-mail,
 * changing the mobile in two SMS-checked steps, and a wrong SMS code that leaves the mobile
 * unchanged. The server is checked directly for the codes it sent, for the mail link and for which
 * mobile has a user. Screens open through SettingsSteps.open, and a profile counts as ready once
 * its scroll view shows.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.view.CodeImageView;
import com.belrarel.host.AccountSteps;
import com.belrarel.host.AppHost;
import com.belrarel.host.SettingsSteps;
import com.belrarel.stub.server.ProfileController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab's profile, binding an e-mail and changing the mobile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * lisi's mobile, as the More tab header shows it after login; NEW_MOBILE is the number it is
     * changed to.
     */
    private static final String OLD_MOBILE = "13700000002";
    private static final String NEW_MOBILE = "13700000003";

    private AppHost host;
    private SettingsSteps steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new SettingsSteps(host);
    }

    @After
    public void tearDown() throws Exception {
        SettingsSteps.forgetScreens();
        host.stop();
    }

    /** The profile, opened from the More tab's header, once C3000/M3003 has filled it. */
    private Activity profile(Activity more) throws Exception {
        // userphone is the header's phone text, and tapping it opens the profile.
        Activity profile = steps.open(more, R.id.userphone);
        assertTrue(profile instanceof UserInfoActivity);
        return loaded(profile);
    }

    private Activity loaded(Activity profile) throws Exception {
        // Used both for the profile opened from the header and for the one shown after the mobile
        // change.
        host.waitFor(() -> profile.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return profile;
    }

    /** Fills a mobile step (number, image code, SMS code) and asks for the code first. */
    private void mobileStep(Activity screen, String mobile) throws Exception {
        ((TextView) screen.findViewById(R.id.number)).setText(mobile);
        // The count is read before the click, so an older SMS to the same number cannot satisfy
        // the wait.
        int sent = host.server.smsCount(mobile);
        screen.findViewById(R.id.getAuthCode).performClick();
        // The SMS code comes from the server's last message to that number, and the image code is
        // read from the CodeImageView that draws it.
        host.waitFor(() -> host.server.smsCount(mobile) > sent);
        ((TextView) screen.findViewById(R.id.authCode)).setText(host.server.lastSmsCode(mobile));
        ((TextView) screen.findViewById(R.id.image_code))
                .setText(((CodeImageView) screen.findViewById(R.id.image_check)).getCode());
    }

    @Test
    public void boundMailAndNewMobileShowOnTheProfile() throws Exception {
        Activity more = steps.moreTab(steps.loggedIn("lisi", "lisi1234"));
        assertEquals(OLD_MOBILE, ((TextView) more.findViewById(R.id.userphone)).getText().toString());
        Activity profile = profile(more);
        assertEquals("验证邮箱", ((TextView) profile.findViewById(R.id.mailTv)).getText().toString());

        // Bind a mail: the result screen names it, and the mail's link makes it the user's.
        Activity mail = steps.open(profile, R.id.mailLayout);
        ((TextView) mail.findViewById(R.id.editText)).setText("lisi@example.com");
        // Submitting opens the result screen, which repeats the address.
        Activity sent = steps.open(mail, R.id.submit);
        assertTrue(sent instanceof BindMailResultActivity);
        assertEquals("lisi@example.com", ((TextView) sent.findViewById(R.id.mailTv)).getText().toString());
        // openMailLink acts as opening the mail's link and returns the address it bound for lisi.
        assertEquals("lisi@example.com", ProfileController.openMailLink(host.server, "lisi"));

        // Change the mobile: the old one's SMS code, then the new one's.
        Activity change = steps.open(profile, R.id.changeMobile);
        // The first step checks the old mobile's code, and its submit opens the second step for
        // the new number.
        mobileStep(change, OLD_MOBILE);
        Activity next = steps.open(change, R.id.submit);
        assertTrue(next instanceof ChangeMobileNextActivity);
        mobileStep(next, NEW_MOBILE);
        // The last submit returns to a profile, which is then waited on until loaded.
        Activity updated = loaded(steps.open(next, R.id.submit));

        assertEquals(NEW_MOBILE, ((TextView) updated.findViewById(R.id.mobileNumb)).getText().toString());
        assertEquals("lisi@example.com", ((TextView) updated.findViewById(R.id.mail)).getText().toString());
        // Once the mail is bound, the label no longer reads the text it showed before.
        assertEquals("个人邮箱", ((TextView) updated.findViewById(R.id.mailTv)).getText().toString());
        // The server now knows the user only by the new mobile.
        assertTrue(host.server.hasUser(NEW_MOBILE));
        assertFalse(host.server.hasUser(OLD_MOBILE));
    }

    @Test
    public void wrongSmsCodeKeepsTheOldMobile() throws Exception {
        Activity change = steps.open(profile(steps.moreTab(steps.loggedIn("lisi", "lisi1234"))), R.id.changeMobile);
        mobileStep(change, OLD_MOBILE);
        // Picks a code that cannot match: 000000, or 111111 when the real code is 000000.
        String code = host.server.lastSmsCode(OLD_MOBILE);
        ((TextView) change.findViewById(R.id.authCode)).setText("000000".equals(code) ? "111111" : "000000");
        change.findViewById(R.id.submit).performClick();
        // The wrong code only shows a toast; no screen starts and the server keeps the old mobile.
        host.waitFor(() -> "验证码错误".equals(AccountSteps.toastText()));

        assertNull(shadowOf(change).peekNextStartedActivity());
        assertTrue(host.server.hasUser(OLD_MOBILE));
    }
}
