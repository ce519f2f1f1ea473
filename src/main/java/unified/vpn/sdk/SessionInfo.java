/*
 * Snapshot of the VPN state and the last started SessionConfig, which is null before any start.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SessionInfo {
    final VpnState state;
    @Nullable
    final SessionConfig config;

    SessionInfo(@NonNull VpnState state, @Nullable SessionConfig config) {
        this.state = state;
        this.config = config;
    }
}
