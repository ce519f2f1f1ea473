/*
 * Carrier id of an SDK client, plus a flag that asks for the raw device id instead of a hash bound
 * to the carrier.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class ClientInfo {
    final String carrierId;
    private final boolean clearDeviceId;

    public ClientInfo(@NonNull String carrierId, boolean clearDeviceId) {
        this.carrierId = carrierId;
        this.clearDeviceId = clearDeviceId;
    }

    public boolean isClearDeviceId() {
        return clearDeviceId;
    }
}
