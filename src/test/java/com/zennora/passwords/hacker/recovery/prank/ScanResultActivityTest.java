/*
 * Checks the scan screen against Robolectric's shadows of the location and Wi-Fi services. start
 * switches the GPS and network location providers on or off together, hands WifiManager a fixed
 * list of scan results, builds the activity and idles the main looper, so work the screen posted
 * during setup, such as toasts and dialogs, has run before any assertion. Rows are read straight
 * from the list's adapter and taps go through performItemClick, so the tests see what the adapter
 * and the item listener produce without laying the list out.
 */
package com.zennora.passwords.hacker.recovery.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    private static ScanResult network(String ssid, String capabilities) {
        // Every network shares one BSSID, a -50 dBm level and 2412 MHz, so only the SSID and the
        // capabilities string differ between rows.
        return ShadowScanResult.newInstance(ssid, "00:11:22:33:44:55", capabilities, -50, 2412);
    }

    /** Sets location and the scan results, then starts the scan screen. */
    private static ScanResultActivity start(boolean locationOn, ScanResult... results) {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        // Both providers take the same value, so the single flag decides whether location counts
        // as on.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, locationOn);
        // The results are set before the activity is built, so the first scan already finds them.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(results));
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View row(ScanResultActivity activity, int position) {
        ListView list = activity.findViewById(R.id.scan_result_list_view);
        // Passing null as convertView makes the adapter build a fresh row on each call, so rows
        // never share views between assertions.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rowCount(ScanResultActivity activity) {
        return ((ListView) activity.findViewById(R.id.scan_result_list_view)).getAdapter().getCount();
    }

    private static void click(ScanResultActivity activity, int position) {
        ListView list = activity.findViewById(R.id.scan_result_list_view);
        // A null view is allowed and the position doubles as the row id; the item listener is
        // called even when the adapter has no row at that position.
        list.performItemClick(null, position, position);
    }

    /** Each network of the scan becomes a row, and the toast asks for a pick. */
    @Test
    public void scanResultsBecomeRows() {
        ScanResultActivity activity = start(true, network("Home", "[WPA2-PSK-CCMP][ESS]"), network("Cafe", "[ESS]"));

        assertEquals(2, rowCount(activity));
        View first = row(activity, 0);
        assertEquals("Home", text(first, R.id.name_textview));
        assertEquals("Secured with WPA2-PSK", text(first, R.id.type_textview));
        ImageView icon = first.findViewById(R.id.wifi_imageview);
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.wifiicon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Cafe", text(row(activity, 1), R.id.name_textview));
        assertEquals("Open Network", text(row(activity, 1), R.id.type_textview));
        // The toast proves that the scan ran and its results arrived.
        assertEquals("Select a network to hack it", ShadowToast.getTextOfLatestToast());
    }

    /** With location off the dialog asks to turn it on, no scan starts, and SET opens the settings. */
    @Test
    public void locationOffAsksForLocationSettings() {
        ScanResultActivity activity = start(false, network("Home", "[WPA2-PSK-CCMP][ESS]"));

        // Zero rows and no toast, although results were set, show that no scan ran while location
        // was off.
        assertEquals(0, rowCount(activity));
        assertNull(ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Idling lets the button's work run; getNextStartedActivity then returns the intent it
        // started, whose action opens the location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The refresh item starts a new scan whose results replace the list. */
    @Test
    public void refreshReplacesTheList() {
        ScanResultActivity activity = start(true, network("Home", "[WPA2-PSK-CCMP][ESS]"));
        // Changing the results after the first scan means only a new scan can bring Office and
        // Lobby into the list.
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE))
                .setScanResults(Arrays.asList(network("Office", "[WEP][ESS]"), network("Lobby", "[ESS]")));

        // A true return marks the refresh item as handled by the activity.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.refresh_button)));
        ShadowLooper.idleMainLooper();

        assertEquals(2, rowCount(activity));
        assertEquals("Office", text(row(activity, 0), R.id.name_textview));
        assertEquals("Lobby", text(row(activity, 1), R.id.name_textview));
    }

    /** An open network needs no hack; a secured one opens HackingActivity with its SSID. */
    @Test
    public void pickingANetwork() {
        ScanResultActivity activity = start(true, network("Cafe", "[ESS]"), network("Home", "[WPA-PSK-TKIP][ESS]"));

        click(activity, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Its open network, you don't need to hack it",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The open network's tap started no activity, so the next intent read after the second tap
        // is the one that tap started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HackingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Home", open.getStringExtra(HackingActivity.SSID_NAME_KEY));
    }

    /** The label comes from the first bracketed group; a lone group is an open network. */
    @Test
    public void securityLabels() {
        ScanResultActivity activity = start(true, network("a", "[ESS]"), network("b", "[WPA-PSK-CCMP][ESS]"),
                network("c", "[WPA2-PSK-CCMP][ESS]"), network("d", "[WEP][ESS]"));

        assertEquals("Open Network", text(row(activity, 0), R.id.type_textview));
        assertEquals("Secured with WPA-PSK", text(row(activity, 1), R.id.type_textview));
        assertEquals("Secured with WPA2-PSK", text(row(activity, 2), R.id.type_textview));
        // A first group of WEP yields the combined WPA-PSK/WPA2-PSK label, not a WEP label.
        assertEquals("Secured with WPA-PSK/WPA2-PSK", text(row(activity, 3), R.id.type_textview));
    }

    /** A tap before any scan result has arrived is ignored. */
    @Test
    public void tapBeforeResultsIsIgnored() {
        // No results are set, so the list is empty when the tap arrives.
        ScanResultActivity activity = start(true);

        click(activity, 0);

        assertNull(ShadowDialog.getLatestDialog());
        // Neither a dialog nor an activity follows a tap at position 0 on the empty list.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
