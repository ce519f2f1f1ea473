/*
 * Keeps the session's state and config in memory and answers queries with Bolts tasks that are
 * already complete. start marks the session CONNECTED and notifies state and callback listeners
 * through UnifiedSdkGlobal's callback executor. Traffic is the device-wide byte counters minus
 * baselines taken at start.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.anchorfree.bolts.Task;

import java.util.concurrent.TimeUnit;

// The SDK's side of the VPN service. The tunnel is the device's, so the session is kept here.
class RemoteVpnBolts {
    static {
        // One ticker for the process: it reports the live service's traffic while connected.
        UnifiedSdkDeps.SCHEDULER.scheduleAtFixedRate(RemoteVpnBolts::reportTraffic, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * Volatile, so the ticker thread and getState can read it without the lock. Writes happen
     * under the instance lock.
     */
    private volatile VpnState state = VpnState.IDLE;
    @Nullable
    private volatile SessionConfig config;
    private long startTx;
    private long startRx;

    Task<Void> start(SessionConfig sessionConfig) {
        synchronized (this) {
            // Baselines are taken only when leaving IDLE, so a second start keeps counting from
            // the first start. For example, baselines 0/0 and counters later at 0/5 give 0/5.
            if (state == VpnState.IDLE) {
                startTx = android.net.TrafficStats.getTotalTxBytes();
                startRx = android.net.TrafficStats.getTotalRxBytes();
            }
            config = sessionConfig;
            state = VpnState.CONNECTED;
        }
        // Needs SdkInitProvider.global to be set, because getInstance throws otherwise.
        UnifiedSdkGlobal global = UnifiedSdkGlobal.getInstance();
        UnifiedSdkGlobal.notifyListeners(global.vpnStateListeners, l -> l.vpnStateChanged(VpnState.CONNECTED));
        Bundle callback = new Bundle();
        callback.putString("reason", sessionConfig.reason);
        UnifiedSdkGlobal.notifyListeners(global.vpnCallbacks, l -> l.vpnCallback(callback));
        return Task.forResult(null);
    }

    Task<VpnState> getState() {
        return Task.forResult(state);
    }

    Task<TrafficStats> getTrafficStats() {
        return Task.forResult(trafficStats());
    }

    Task<SessionInfo> getStatus() {
        return Task.forResult(new SessionInfo(state, config));
    }

    private synchronized TrafficStats trafficStats() {
        if (state != VpnState.CONNECTED) {
            return new TrafficStats(0, 0);
        }
        return new TrafficStats(android.net.TrafficStats.getTotalTxBytes() - startTx,
                android.net.TrafficStats.getTotalRxBytes() - startRx);
    }

    private static void reportTraffic() {
        UnifiedSdkGlobal global = SdkInitProvider.global;
        // global stays null until the SDK is initialized, so the ticker reports nothing before
        // then.
        if (global != null && global.remoteVpn.state == VpnState.CONNECTED) {
            TrafficStats stats = global.remoteVpn.trafficStats();
            UnifiedSdkGlobal.notifyListeners(global.trafficCallbacks,
                    l -> l.onTrafficUpdate(stats.getBytesTx(), stats.getBytesRx()));
        }
    }
}
