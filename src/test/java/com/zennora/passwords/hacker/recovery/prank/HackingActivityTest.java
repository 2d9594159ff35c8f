/*
 * Drives HackingActivity under Robolectric's paused main looper, so its timed steps run only when
 * advance idles the looper for a given span. Each test opens the screen through start, which
 * passes the SSID "Home" the way the scan screen does, and most then call unlock to play the
 * twelve-second script out and tap the ad button. The ad classes hand over an ad at once for a
 * non-empty ad unit id. A shown ad is seen and dismissed inside the show call, so a rewarded ad's
 * reward lands before the click returns, while a finishing activity makes the show fail instead.
 */
package com.zennora.passwords.hacker.recovery.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class HackingActivityTest {

    /** Opens the hacking screen as the scan screen does, for the network "Home". */
    private static HackingActivity start() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HackingActivity.class)
                .putExtra(ScanResultActivity.SSID_NAME_KEY, "Home");
        // setup drives the activity through create, start and resume and makes it visible, so the
        // returned screen is in the foreground when the test begins advancing time.
        return Robolectric.buildActivity(HackingActivity.class, open).setup().get();
    }

    private static void advance(double seconds) {
        // Rounding to whole milliseconds keeps fractional steps exact: 1.5 s becomes 1500 ms, and
        // idleFor runs every task due within that span while moving the looper's clock forward by
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    /** Plays the script out and taps the ad button. */
    private static void unlock(HackingActivity activity) {
        // Twelve seconds is when scriptRunsForTwelveSeconds sees the ad button become visible, so
        // the click lands on a shown button and starts the rewarded ad.
        advance(12);
        activity.findViewById(R.id.ad_btn).performClick();
    }

    private static int visibility(HackingActivity activity, int id) {
        // The result is compared against View.VISIBLE, View.INVISIBLE or View.GONE.
        return activity.findViewById(id).getVisibility();
    }

    private static String text(HackingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Under a white spinner the script names the SSID and ends in success, then the ad button shows. */
    @Test
    public void scriptRunsForTwelveSeconds() {
        HackingActivity activity = start();
        ProgressBar spinner = activity.findViewById(R.id.hacking_progressbar);
        // getCurrent picks the frame the indeterminate drawable actually draws, and
        // PorterDuffColorFilter compares by color and mode, so any other tint or blend mode fails
        // here.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
                spinner.getIndeterminateDrawable().getCurrent().getColorFilter());
        // One second short of the end the button is still gone, and one more second makes it
        // visible, so the script ends after 11 s and by 12 s.
        advance(11);
        assertEquals(View.GONE, visibility(activity, R.id.ad_btn));

        advance(1);

        // The whole script sits in one TextView, so its first line, lines in the middle and last
        // line after a newline are all checked on the same string.
        String script = text(activity, R.id.commands_textView);
        assertTrue(script.startsWith("Processing Home ..."));
        assertTrue(script.contains("Getting network Home packets"));
        assertTrue(script.contains("The Home connection is successful.."));
        assertTrue(script.endsWith("\nCongratulations to decipher password success"));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.hacking_progressbar));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ad_btn));
    }

    /** Leaving during the script stops it, so the gone screen shows no ad button. */
    @Test
    public void leavingDuringTheScriptStopsIt() {
        // This screen is built without an intent, so it gets no SSID extra.
        ActivityController<HackingActivity> screen = Robolectric.buildActivity(HackingActivity.class).setup();
        advance(5);
        // Leaving at 5 s, then running pause, stop and destroy, ends the screen partway through
        // the script.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();

        // Seven more seconds pass the 12 s mark, so any step still queued would have made the ad
        // button visible.
        advance(7);
        assertEquals(View.GONE, visibility(screen.get(), R.id.ad_btn));
    }

    /** After the rewarded ad is dismissed the coins read 50 and the password button shows. */
    @Test
    public void rewardedAdUnlocksThePassword() {
        HackingActivity activity = start();

        unlock(activity);

        // The 50 comes through the earned-reward path; when the show fails, as in the next test,
        // the coins stay at "0".
        assertEquals("50", text(activity, R.id.coin_tv));
        assertEquals(View.VISIBLE, visibility(activity, R.id.success_tv));
        assertEquals(View.VISIBLE, visibility(activity, R.id.get_pass_btn));
    }

    /** An ad that cannot show still reveals the password; with none loaded a tap does nothing. */
    @Test
    public void rewardedAdThatFailsStillShowsThePasswordButton() {
        HackingActivity activity = start();
        // finish marks the activity as finishing while its views stay readable, so the rewarded
        // ad's show reports onAdFailedToShowFullScreenContent and no reward is earned.
        activity.finish();

        unlock(activity);

        assertEquals("No Videos Avaialable, but you can still see the password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(activity, R.id.get_pass_btn));
        assertEquals("0", text(activity, R.id.coin_tv));

        activity.findViewById(R.id.ad_btn).performClick();
        // The toast count stays at one, so the second tap added no toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** The dialog's password goes to the clipboard, then the interstitial, then back. */
    @Test
    public void passwordIsCopiedThenTheInterstitialLeadsBack() {
        HackingActivity activity = start();
        unlock(activity);

        activity.findViewById(R.id.get_pass_btn).performClick();
        // getLatestDialog returns the last dialog shown, here the one the password button opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // matches needs the whole message to fit, so the SSID must read Home and the password must
        // be exactly ten ASCII letters or digits.
        Matcher password = Pattern.compile("Password of Home : ([0-9A-Za-z]{10})").matcher(message);
        assertTrue(message, password.matches());
        // Once the dialog is open the coins read 0, down from the 50 the reward set.
        assertEquals("0", text(activity, R.id.coin_tv));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advancing by zero runs the tasks already due without moving the clock, so work posted by
        // the button runs before the clipboard is read.
        advance(0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // group(1) is the ten-character password captured from the dialog's message.
        assertEquals(password.group(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        // The screen is not finishing 2 s after the tap but is by 3.5 s, so the way back falls
        // between the two.
        advance(2);
        assertFalse(activity.isFinishing());
        advance(1.5);
        assertTrue(activity.isFinishing());
    }

    /** CANCEL with no interstitial loaded goes back as soon as the 1.5 s delay ends. */
    @Test
    public void cancelWithNoInterstitialGoesBackAtOnce() throws Exception {
        HackingActivity activity = start();
        unlock(activity);
        Field interstitial = HackingActivity.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        // Clearing the private interstitialAd field by reflection leaves the screen with no
        // interstitial to show.
        interstitial.set(activity, null);

        activity.findViewById(R.id.get_pass_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        advance(1.4);
        assertFalse(activity.isFinishing());
        // Not finishing at 1.4 s but finishing at 1.6 s puts the return within that
        // tenth-of-a-second window around the 1.5 s delay.
        advance(0.2);

        assertTrue(activity.isFinishing());
    }
}
