/*
 * Static entry point that sets up the process-wide SDK state and hands out named SDK instances.
 * init configures dependencies and sets the global object, which the other static helpers reach
 * through UnifiedSdkGlobal.getInstance(). The listener helpers add to synchronized lists on that
 * global object, then push the current state or traffic to the new listener on the callback
 * executor. getInstance with client info creates and registers an instance under a name only once,
 * and later calls return the cached one. clearInstance removes an instance, clears it and
 * unregisters its name.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.anchorfree.bolts.Task;
import com.anchorfree.toolkit.utils.ObjectHelper;

import java.util.List;
import java.util.Set;

public interface UnifiedSdk {

    /**
     * Name used by every getInstance overload that takes no instance name.
     */
    String DEFAULT = "[vpnAccess]";
    String COUNTRY_OPTIMAL = "";

    /**
     * Dependencies are configured before the global object is built; calling this again replaces
     * the global reference with a new object for the same context.
     */
    static void init(@NonNull Context context) {
        UnifiedSdkDeps.configure(context);
        SdkInitProvider.global = new UnifiedSdkGlobal(context);
    }

    static void setLoggingLevel(int level) {
        UnifiedSdkGlobal.setLoggingLevel(level);
    }

    static void update(@NonNull List<TransportConfig> transportConfigs, @NonNull CompletableCallback callback) {
        UnifiedSdkGlobal.update(transportConfigs, callback);
    }

    static void update(@NonNull UnifiedSdkConfig.CallbackMode callbackMode) {
        UnifiedSdkGlobal.update(callbackMode);
    }

    static void update(@NonNull List<String> urls) {
        UnifiedSdkGlobal.update(urls);
    }

    static void setReconnectionEnabled(boolean enabled) {
        UnifiedSdkGlobal.setReconnectionEnabled(enabled);
    }

    static void update(@NonNull SdkNotificationConfig notificationConfig) {
        UnifiedSdkGlobal.update(notificationConfig);
    }

    static void setAnalyticsEnabled(boolean enabled) {
        UnifiedSdkGlobal.setAnalyticsEnabled(enabled);
    }

    static void getStatus(@NonNull Callback<SessionInfo> callback) {
        UnifiedSdkGlobal.getInstance().getStatus(callback);
    }

    /**
     * Registers the wrapped listener, then queries the current state, so the new listener gets one
     * immediate callback (a state or an error) without waiting for the next change.
     */
    static void addVpnStateListener(@NonNull  VpnStateListener listener) {
        UnifiedSdkGlobal sdkGlobal = UnifiedSdkGlobal.getInstance();
        StateVpnListener stateVpnListener = new StateVpnListener(listener);
        // Locking on the list itself matches the other add and remove helpers, which guard their
        // lists the same way.
        synchronized (sdkGlobal.vpnStateListeners) {
            sdkGlobal.vpnStateListeners.add(stateVpnListener);
        }

        getVpnState(new Callback<VpnState>() {
            @Override
            public void success(@NonNull VpnState vpnState) {
                // The initial delivery is posted to the same executor used for every callback in
                // this interface.
                Task.call(() -> {
                    stateVpnListener.vpnStateChanged(vpnState);
                    return null;
                }, UnifiedSdkGlobal.CALLBACK_EXECUTOR);
            }

            @Override
            public void failure(@NonNull VpnException e) {
                Task.call(() -> {
                    stateVpnListener.vpnError(e);
                    return null;
                }, UnifiedSdkGlobal.CALLBACK_EXECUTOR);
            }
        });
    }

    static void removeVpnStateListener(@NonNull VpnStateListener listener) {
        UnifiedSdkGlobal sdkGlobal = UnifiedSdkGlobal.getInstance();
        synchronized (sdkGlobal.vpnStateListeners) {
            // Removal wraps the listener in a fresh object, so it only matches the registered
            // entry if the wrapper's equality compares the wrapped listener.
            sdkGlobal.vpnStateListeners.remove(new StateVpnListener(listener));
        }
    }

    static void addTrafficListener(@NonNull TrafficListener listener) {
        UnifiedSdkGlobal sdkGlobal = UnifiedSdkGlobal.getInstance();
        synchronized (sdkGlobal.trafficCallbacks) {
            sdkGlobal.trafficCallbacks.add(listener);
        }
        // Sends the current byte counts to the new listener once, transmitted first and received
        // second; a null result sends nothing.
        sdkGlobal.remoteVpn
                .getTrafficStats()
                .continueWith(task -> {
                    TrafficStats trafficStats = task.getResult();
                    if (trafficStats != null) {
                        listener.onTrafficUpdate(trafficStats.getBytesTx(), trafficStats.getBytesRx());
                    }
                    return null;
                }, UnifiedSdkGlobal.CALLBACK_EXECUTOR);
    }

    static void removeTrafficListener(@NonNull TrafficListener listener) {
        UnifiedSdkGlobal sdkGlobal = UnifiedSdkGlobal.getInstance();
        synchronized (sdkGlobal.trafficCallbacks) {
            sdkGlobal.trafficCallbacks.remove(listener);
        }
    }

    static void addVpnCallListener(@NonNull VpnCallback listener) {
        UnifiedSdkGlobal sdkGlobal = UnifiedSdkGlobal.getInstance();
        synchronized (sdkGlobal.vpnCallbacks) {
            sdkGlobal.vpnCallbacks.add(listener);
        }
    }

    static void removeVpnCallListener(@NonNull VpnCallback listener) {
        UnifiedSdkGlobal sdkGlobal = UnifiedSdkGlobal.getInstance();
        synchronized (sdkGlobal.vpnCallbacks) {
            sdkGlobal.vpnCallbacks.remove(listener);
        }
    }

    /**
     * The continuation helper routes the remote result or error to the callback on the callback
     * executor.
     */
    static void getTrafficStats(@NonNull Callback<TrafficStats> callback) {
        UnifiedSdkGlobal.getInstance()
                .remoteVpn
                .getTrafficStats()
                .continueWith(BoltsExtensions.callbackContinue(callback), UnifiedSdkGlobal.CALLBACK_EXECUTOR);
    }

    static void getVpnState(@NonNull Callback<VpnState> callback) {
        UnifiedSdkGlobal.getInstance()
                .remoteVpn
                .getState()
                .continueWith(BoltsExtensions.callbackContinue(callback), UnifiedSdkGlobal.CALLBACK_EXECUTOR);
    }

    /**
     * Only looks up an instance and never creates one; if nothing is stored under the name, it
     * throws with the name in the message.
     */
    @NonNull
    static UnifiedSdk getInstance(@NonNull String instanceName) {
        return ObjectHelper.requireNonNull(
                UnifiedSdkGlobal.getInstance().sdkMap.get(instanceName),
                "Cannot find initialized sdk instance with name " + instanceName);
    }

    @NonNull
    static UnifiedSdk getInstance() {
        return getInstance(DEFAULT);
    }


    @NonNull
    static UnifiedSdk getInstance(@NonNull ClientInfo info, @NonNull UnifiedSdkConfig config) {
        return getInstance(DEFAULT, info, config);
    }


    @NonNull
    static UnifiedSdk getInstance(@NonNull ClientInfo info) {
        // Builds a default config; if an instance named DEFAULT already exists, that instance is
        // returned and this config is ignored.
        return getInstance(DEFAULT, info, UnifiedSdkConfig.newBuilder().build());
    }



    /**
     * Holds the global object's monitor, the same lock the create and clear paths use, while each
     * named instance is cleared.
     */
    static void clearInstances() {
        synchronized (UnifiedSdkGlobal.getInstance()) {
            Set<String> sdks = UnifiedSdkGlobal.getInstance().sdkMap.keySet();
            for (String name : sdks) {
                clearInstance(name);
            }
        }
    }

    /**
     * Removal and clear happen under the global lock; unregistering runs after the lock is
     * released, and it runs even when no instance had that name.
     */
    static void clearInstance(@NonNull String instanceName) {
        synchronized (UnifiedSdkGlobal.getInstance()) {
            UnifiedSdk sdk = UnifiedSdkGlobal.getInstance().sdkMap.remove(instanceName);
            if (sdk != null) {
                sdk.clear();
            }
        }
        UnifiedSdkGlobal.getInstance().unregister(instanceName);
    }

    void clear();

    /**
     * Creates at most one instance per name under the global lock, so a repeated call with
     * different client info or config returns the existing instance unchanged. The name is
     * registered before the instance is put in the map.
     */
    @NonNull
    static UnifiedSdk getInstance(@NonNull String instanceName, @NonNull ClientInfo info,
                                  @NonNull UnifiedSdkConfig config) {
        synchronized (UnifiedSdkGlobal.getInstance()) {
            UnifiedSdkConcrete sdk = UnifiedSdkGlobal.getInstance().sdkMap.get(instanceName);
            if (sdk == null) {
                sdk = new UnifiedSdkConcrete(info, config);
                UnifiedSdkGlobal.getInstance().registered(instanceName, info, config);
                UnifiedSdkGlobal.getInstance().sdkMap.put(instanceName, sdk);
            }
            return sdk;
        }
    }

    static void setUseFallbackUrls(boolean useFallbackUrls) {
        UnifiedSdkGlobal.getInstance().setUseFallbackUrls(useFallbackUrls);
    }

    void getInfo(@NonNull Callback<SdkInfo> callback);

    @NonNull
    Vpn getVpn();

    @NonNull
    RemoteConfig getRemoteConfig();

    @NonNull
    Config getConfig();

    @NonNull
    Backend getBackend();

    @NonNull
    Cnl getCnl();
}
