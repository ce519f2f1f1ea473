/*
 * After a delay, fetches a carrier's remote config from the partner API and stores the returned
 * string through RemoteConfigAccess.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

class RemoteConfigLoader {
    private final PartnerApi partnerApi;
    private final RemoteConfigAccess configAccess;
    private final String carrierId;

    RemoteConfigLoader(PartnerApi partnerApi, RemoteConfigAccess configAccess,
                       String carrierId) {
        this.partnerApi = partnerApi;
        this.configAccess = configAccess;
        this.carrierId = carrierId;
    }

    void loadConfig(long delayMs, Bundle extras) {
        // The work runs on the shared scheduler, so loadConfig returns at once. A delay of 0 still
        // runs on a scheduler thread.
        UnifiedSdkDeps.SCHEDULER.schedule(
                () -> configAccess.store(carrierId, partnerApi.remoteConfig(extras)), delayMs, TimeUnit.MILLISECONDS);
    }
}
