/*
 * Public listener for VPN state changes and errors.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface VpnStateListener {
    void vpnStateChanged(@NonNull VpnState state);

    void vpnError(@NonNull VpnException e);
}
