/*
 * The two session states; RemoteVpnBolts starts in IDLE.
 */
package unified.vpn.sdk;

public enum VpnState {
    IDLE, CONNECTED
}
