/*
 * Receives the sent and received byte counts for the current session.
 */
package unified.vpn.sdk;

public interface TrafficListener {
    void onTrafficUpdate(long bytesTx, long bytesRx);
}
