/*
 * Public snapshot of the device id, carrier id and access token. The device id is either the raw
 * one or a hash bound to the carrier.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class SdkInfo {
    public final String deviceId;
    public final String carrierId;
    public final String accessToken;

    public SdkInfo(@NonNull String deviceId, @NonNull String carrierId, @NonNull String accessToken) {
        this.deviceId = deviceId;
        this.carrierId = carrierId;
        this.accessToken = accessToken;
    }
}
