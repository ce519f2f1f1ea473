/*
 * Starts a VPN session for one carrier. The session config is saved as the last start, the request
 * then goes to RemoteVpnBolts, and the outcome reaches a CompletableCallback on the executor given
 * at construction.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.util.concurrent.Executor;

class CarrierVpn {
    private final RemoteVpnBolts remoteVpn;
    private final UnifiedSdkConfigSource configSource;
    private final Executor executor;

    CarrierVpn(Context context,
               RemoteVpnBolts remoteVpn,
               CredentialsRepository credentialsRepository,
               ClientInfo clientInfo,
               UnifiedSdkConfigSource configSource,
               EventBus eventBus,
               SwitcherParametersReader switcherParametersReader,
               Executor executor) {
        this.remoteVpn = remoteVpn;
        this.configSource = configSource;
        this.executor = executor;
    }

    void start(SessionConfig sessionConfig, CompletableCallback callback) {
        // The config is saved before the start, so loadLastStart returns it even if the start then
        // fails.
        configSource.storeLastStart(sessionConfig);
        // A faulted task calls error with its cause wrapped as a VpnException; any other task
        // calls complete.
        remoteVpn.start(sessionConfig).continueWith(task -> {
            if (task.isFaulted()) {
                callback.error(VpnException.cast(task.getError()));
            } else {
                callback.complete();
            }
            return null;
        }, executor);
    }
}
