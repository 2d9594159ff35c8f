/*
 * Lists nearby Wi-Fi networks in a list view and opens HackingActivity for a chosen network that
 * is not open. onCreate starts a scan only if a location provider is on; otherwise it shows a
 * dialog that leads to the location settings. Results arrive through WiFiScanReceiver, which is
 * registered only between onResume and onPause. The receiver rebuilds mResultList from the scan
 * results and hands it to the adapter. The refresh menu item starts another scan.
 */
package com.zennora.passwords.hacker.recovery.prank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ScanResultActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Intent extra key under which onItemClick passes the SSID of the chosen network to
     * HackingActivity.
     */
    public static final String SSID_NAME_KEY = "SSID_NAME";
    ListView scanResultView;
    WifiManager wifiManager;
    WiFiScanReceiver wiFiScanReceiver;
    /**
     * Replaced by a new list on each scan broadcast, so onItemClick always reads the latest
     * results.
     */
    private ArrayList<ConnectionPoint> mResultList;
    private ResultAdapter mResultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);

        // initialize variables
        scanResultView = findViewById(R.id.scan_result_list_view);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wiFiScanReceiver = new WiFiScanReceiver();
        mResultList = new ArrayList<>();

        // ask the user to turn on location services, otherwise start scanning
        if (!isLocationEnabled(this)) {
            requestLocationAccess(this);
        } else {
            wifiManager.startScan();
        }

        // The adapter starts with the empty list from onCreate and only shows data once the
        // receiver calls updateList.
        mResultAdapter = new ResultAdapter(this, R.layout.connection_point, mResultList);
        scanResultView.setAdapter(mResultAdapter);
        scanResultView.setOnItemClickListener(this);
    }

    private boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false, networkEnabled = false;
        if (lm != null) {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }

        // True if either the GPS or the network provider is on; a null LocationManager counts as
        // disabled.
        if (gpsEnabled || networkEnabled) {
            return true;
        } else
            return false;
    }

    private void requestLocationAccess(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("The Location Service is off, please turn it on.")
                .setMessage("Android 6.0 (Marshmallow) and above devices need to turn on Location services.")
                .setPositiveButton("SET", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings; returning from them does not start a
                        // scan by itself.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("SKIP", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.result_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than refresh goes to the default handling.
        if (item.getItemId() != R.id.refresh_button) {
            return super.onOptionsItemSelected(item);
        } else {
            wifiManager.startScan();
            return true;
        }
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume; results broadcast while paused are not
        // received.
        unregisterReceiver(wiFiScanReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        registerReceiver(wiFiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty list has nothing to select, so the click is ignored.
        if (mResultList.size() == 0) {
            return;
        }
        ConnectionPoint connectionPoint = mResultList.get(position);
        // Networks that are not secure only get a message dialog; the rest open HackingActivity
        // with their SSID.
        if (!connectionPoint.isSecure()) {
            new AlertDialog.Builder(this)
                    .setMessage("Its open network, you don't need to hack it")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        } else {
            Intent open = new Intent(this, HackingActivity.class);
            open.putExtra(SSID_NAME_KEY, connectionPoint.getSSIDName());
            startActivity(open);
        }
    }

    class WiFiScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            List<ScanResult> scanResults = wifiManager.getScanResults();
            mResultList = new ArrayList<ConnectionPoint>(scanResults.size());
            for (int i = 0; i < scanResults.size(); i++) {
                ScanResult scanResult = scanResults.get(i);
                String ssidName = scanResult.SSID;
                // Example: "[WPA2-PSK-CCMP][ESS]" splits into "[WPA2-PSK-CCMP" and "[ESS", two
                // parts, so the network counts as encrypted; "[ESS]" yields one part and counts as
                // open, since split drops the trailing empty string.
                String[] capabilities = scanResult.capabilities.split("]");
                boolean isEncrypted = capabilities.length > 1;
                String authType = "Open Network";
                if (isEncrypted) {
                    // Only the first bracket group is examined, so later groups do not affect the
                    // label.
                    String connectionType = capabilities[0];

                    // "WPA2-PSK" does not contain "WPA-PSK", so WPA2 networks reach the second
                    // branch; any other first group, such as one without PSK, gets the combined
                    // label.
                    if (connectionType.contains("WPA-PSK")) {
                        authType = "Secured with WPA-PSK";
                    } else if (connectionType.contains("WPA2-PSK")) {
                        authType = "Secured with WPA2-PSK";
                    } else {
                        authType = "Secured with WPA-PSK/WPA2-PSK";
                    }
                }

                ConnectionPoint connectionPoint = new ConnectionPoint(ssidName,
                        isEncrypted, authType);

                // Index i always equals the current size here, so this appends in scan order.
                mResultList.add(i, connectionPoint);
            }
            // The toast appears on every broadcast, even when the scan found no networks.
            mResultAdapter.updateList(mResultList);
            Toast.makeText(ScanResultActivity.this, "Select a network to hack it", Toast.LENGTH_SHORT).show();
        }
    }
}
