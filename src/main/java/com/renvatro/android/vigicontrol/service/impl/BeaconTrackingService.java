/*
 * Runs a low-power Bluetooth LE scan while started and turns each beacon advertisement that parse
 * accepts into a Beacon kept by id in heard. Every EVALUATION_INTERVAL_MS, evaluate picks the
 * nearest one heard within HEARD_FOR_MS and publishes it in the static beacon field. On a change
 * of id it resets beaconArrivalSent, broadcasts the new id, and queues a stop event for the old
 * beacon and then a start event for the new one on this service's own send queue. onDestroy stops
 * the scan and evaluates with nothing heard, which reports the departure from the last beacon.
 */
package com.renvatro.android.vigicontrol.service.impl;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ToolBox;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Beacon tracking: scans for beacons (Bluetooth LE, iBeacon frames) and keeps the nearest one heard
 * lately in {@link #beacon}. Each change is broadcast (BEACON_UPDATE, extra "beacon": the beacon's
 * string, "" for none); reaching a beacon sends the beacon-start event (the automatic arrival,
 * {@link #beaconArrivalSent} once the server took it) and leaving it the beacon-stop event.
 */
public class BeaconTrackingService extends Service {

    private static final String TAG = "@-BeaconTracking";

    /**
     * Sent only to this app's package, on each change of the nearest beacon.
     */
    public static final String BEACON_UPDATE = "com.renvatro.android.vigicontrol.BEACON_UPDATE";
    public static final String EXTRA_BEACON = "beacon";

    /**
     * How often the nearest beacon is picked, and how long a beacon counts as heard.
     */
    static final long EVALUATION_INTERVAL_MS = 5000;
    /**
     * A beacon last heard 15000 ms ago still counts, and at 15001 ms it is dropped; with
     * evaluations every 5000 ms, a beacon that falls silent is dropped 15 to 20 s after its last
     * hearing.
     */
    static final long HEARD_FOR_MS = 15000;

    /**
     * Manufacturer id whose data parse reads.
     */
    private static final int APPLE_COMPANY_ID = 0x004C;

    /**
     * The nearest beacon heard lately; null when none.
     */
    public static Beacon beacon;

    /**
     * True once the arrival (beacon-start event) for the current beacon was sent.
     */
    public static boolean beaconArrivalSent = false;

    public static String getBeaconString(Beacon beacon) {
        // Also the key that change detection compares, so the same beacon with a new signal
        // strength is not a change.
        return beacon == null ? "" : beacon.getId();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Latest Beacon per id; filled by the scan callbacks and pruned by evaluate, both under this
     * object's lock.
     */
    private final Map<String, Beacon> heard = new HashMap<>();
    private BluetoothLeScanner scanner;
    /**
     * One queue per service instance; every event of this service goes on it, so stop and start
     * events leave in the order they were queued.
     */
    private long queueId;
    /**
     * Keeps a second start from opening a second scan.
     */
    private boolean running = false;

    private final Runnable evaluation = new Runnable() {
        @Override
        public void run() {
            evaluate(System.currentTimeMillis());
            // Reschedules itself, so evaluation repeats until onDestroy removes it.
            handler.postDelayed(this, EVALUATION_INTERVAL_MS);
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // parse returns null for any other advertisement, and onBeaconHeard ignores null.
            onBeaconHeard(parse(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results)
                onBeaconHeard(parse(result));
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogRepository.addLog("BEACON SCAN FAILED " + errorCode);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // All beacon events go to the events path through a JSON post sender.
        queueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams.REST_EVENTS));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start keeps the scan already running.
        if (running)
            return START_STICKY;
        // Without a compatible device or the scan permission, the service stops itself and asks
        // not to be restarted.
        if (!ToolBox.isDeviceCompatibleWithBeacons(this) || !hasScanPermission()) {
            stopSelf();
            return START_NOT_STICKY;
        }

        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        // Null when there is no adapter or Bluetooth is switched off.
        scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            LogRepository.addLog("BEACON TRACKING: BLUETOOTH OFF");
            stopSelf();
            return START_NOT_STICKY;
        }
        try {
            ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
            // No filters are given, so every advertisement arrives and parse keeps the beacon
            // frames.
            scanner.startScan(null, settings, scanCallback);
        } catch (SecurityException e) {
            Log.e(TAG, "No scan: " + e.getMessage());
            stopSelf();
            return START_NOT_STICKY;
        }
        // Set only after the scan has started, so onDestroy stops only a scan that exists.
        running = true;
        // The first pick comes one interval after the scan starts, so beacons heard in those 5 s
        // are already in heard.
        handler.postDelayed(evaluation, EVALUATION_INTERVAL_MS);
        LogRepository.addLog("BEACON TRACKING STARTED");
        return START_STICKY;
    }

    private boolean hasScanPermission() {
        // BLUETOOTH_SCAN from VERSION_CODES.S on, fine location below it.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Manifest.permission.BLUETOOTH_SCAN : Manifest.permission.ACCESS_FINE_LOCATION;
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The beacon in an iBeacon frame (Apple manufacturer data 0x02 0x15: UUID, major, minor,
     * measured power); null for any other advertisement.
     */
    static Beacon parse(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        byte[] data = record != null ? record.getManufacturerSpecificData(APPLE_COMPANY_ID) : null;
        // Index 22 is the last byte read, so shorter data is rejected.
        if (data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15)
            return null;
        StringBuilder uuid = new StringBuilder();
        for (int i = 2; i < 18; i++) {
            // Bytes 2 to 17 become 32 hex digits; the dashes after bytes 5, 7, 9 and 11 split them
            // 8-4-4-4-12.
            uuid.append(String.format(Locale.US, "%02X", data[i] & 0xFF));
            if (i == 5 || i == 7 || i == 9 || i == 11)
                uuid.append('-');
        }
        // Big-endian: the bytes 0x01 0x02 give 258.
        int major = ((data[18] & 0xFF) << 8) | (data[19] & 0xFF);
        int minor = ((data[20] & 0xFF) << 8) | (data[21] & 0xFF);
        // data[22] is a signed byte, so 0xC5 becomes a measured power of -59; seenAt is the time
        // of parsing.
        return new Beacon(uuid.toString(), major, minor, result.getRssi(), data[22], System.currentTimeMillis());
    }

    /**
     * Scan results handling: keeps the latest hearing of each beacon.
     */
    synchronized void onBeaconHeard(Beacon heardBeacon) {
        // Replaces any earlier hearing of the same id, so only the newest signal strength and time
        // count.
        if (heardBeacon != null)
            heard.put(heardBeacon.getId(), heardBeacon);
    }

    /**
     * Picks the nearest beacon heard in the last HEARD_FOR_MS; on a change, broadcasts it and sends
     * the stop event of the one left and the start event of the one reached.
     */
    synchronized void evaluate(long now) {
        Beacon nearest = null;
        for (Iterator<Beacon> it = heard.values().iterator(); it.hasNext(); ) {
            Beacon b = it.next();
            // Expired entries are removed here, so after an evaluation heard holds only beacons
            // heard within HEARD_FOR_MS.
            if (now - b.seenAt > HEARD_FOR_MS) {
                it.remove();
            } else if (nearest == null || b.getDistance() < nearest.getDistance()) {
                nearest = b;
            }
        }
        Beacon previous = beacon;
        // Updated even when the id is unchanged, so beacon always holds the latest rssi and
        // seenAt.
        beacon = nearest;
        if (getBeaconString(previous).equals(getBeaconString(nearest)))
            return;

        // A new beacon, or none, has no arrival yet.
        beaconArrivalSent = false;
        Intent update = new Intent(BEACON_UPDATE);
        // Limits the broadcast to this app.
        update.setPackage(getPackageName());
        update.putExtra(EXTRA_BEACON, getBeaconString(nearest));
        sendBroadcast(update);
        LogRepository.addLog("BEACON: " + getBeaconString(nearest));

        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        // The stop is queued before the start, so moving from A to B sends A's stop and then B's
        // start.
        if (previous != null)
            sendEvent(Constants.BEACON_STOP, app.getBeaconStopAlarmCode(), "5", previous);
        if (nearest != null)
            sendEvent(Constants.BEACON_START, app.getBeaconStartAlarmCode(), "4", nearest);
    }

    private void sendEvent(final String alarmName, String code, String messageType, final Beacon eventBeacon) {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        // Without a user, a server address or a configured alarm code, no event is sent and
        // nothing is logged.
        if (app.getUser_2() == null || app.getIp() == null || code == null)
            return;
        // Without a last location, the event carries 0 for latitude, longitude and accuracy and
        // OFF as the position source.
        Location location = app.getLastLocation();
        EventPacket packet = new EventPacket(new SendPacketServiceListener() {
            @Override
            public void onSendProgress(int progress) {
            }

            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                // Runs on the main thread after the send; it marks the arrival only if the event's
                // beacon is still the current one, so a late reply for a beacon already left
                // changes nothing.
                if (alarmName.equals(Constants.BEACON_START) && eventBeacon.getId().equals(getBeaconString(beacon)))
                    beaconArrivalSent = true;
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                // A failed stop or start is only logged here.
                LogRepository.addLog(alarmName + " FAILED: " + eventBeacon.getId());
            }
        }, System.currentTimeMillis(), alarmName, app.getPacketid(), 0, code, app.getAccountId(), app.getDeviceId_2(),
                location != null ? String.valueOf(location.getLatitude()) : "0",
                location != null ? String.valueOf(location.getLongitude()) : "0",
                location != null ? String.valueOf(location.getAccuracy()) : "0",
                location != null ? location.getProvider() : "OFF",
                messageType, "", "", eventBeacon.getId(), "", app.getUser_2().getNumericId(), "", "", "",
                ToolBox.getBatteryLevel(this), "");
        // Both beacon events go without the SMS fallback.
        packet.setSendSmsOnFail(false);
        SendPacketService.getInstance().sendPacket(packet, queueId);
    }

    @Override
    public void onDestroy() {
        // Stops the periodic pick first, so no evaluation runs after the final one below.
        handler.removeCallbacks(evaluation);
        if (scanner != null && running) {
            try {
                // Can throw when the permission was revoked or the adapter was turned off; either
                // case is only logged.
                scanner.stopScan(scanCallback);
            } catch (SecurityException | IllegalStateException e) {
                Log.e(TAG, "stopScan: " + e.getMessage());
            }
        }
        running = false;
        // Nothing is heard any more.
        heard.clear();
        // With heard empty the pick is null, so a current beacon is broadcast as "" and gets its
        // stop event.
        evaluate(System.currentTimeMillis());
        // Cleared after that evaluation, which resets it only on a change.
        beaconArrivalSent = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    /**
     * A beacon as heard in one scan.
     */
    public static class Beacon {

        public final String uuid;
        public final int major;
        public final int minor;
        public final int rssi;
        public final int txPower;
        public final long seenAt;

        public Beacon(String uuid, int major, int minor, int rssi, int txPower, long seenAt) {
            this.uuid = uuid;
            this.major = major;
            this.minor = minor;
            this.rssi = rssi;
            this.txPower = txPower;
            this.seenAt = seenAt;
        }

        /**
         * "UUID:major:minor", the beacon's reference.
         */
        public String getId() {
            return uuid + ":" + major + ":" + minor;
        }

        /**
         * Estimated distance in metres from the signal strength and the beacon's measured power
         * (the signal at 1 m).
         */
        public double getDistance() {
            // A zero reading counts as unknown, which ranks after every known distance.
            if (rssi == 0 || txPower == 0)
                return Double.MAX_VALUE;
            // 10^((txPower - rssi) / 20): a txPower of -59 with an rssi of -79 gives 10^1 = 10 m,
            // and an rssi of -59 gives 1 m.
            return Math.pow(10d, (txPower - rssi) / 20d);
        }
    }
}
