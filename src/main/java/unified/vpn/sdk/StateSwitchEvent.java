/*
 * Bus event that pairs a VPN state with a ClientInfo. getState returns both as a new Android Pair.
 */
package unified.vpn.sdk;

import android.util.Pair;

class StateSwitchEvent {
    private final VpnState state;
    private final ClientInfo clientInfo;

    StateSwitchEvent(VpnState state, ClientInfo clientInfo) {
        this.state = state;
        this.clientInfo = clientInfo;
    }

    Pair<VpnState, ClientInfo> getState() {
        return Pair.create(state, clientInfo);
    }
}
