/*
 * Receives a Bundle on each start, with the session reason under "reason".
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface VpnCallback {
    void vpnCallback(@NonNull Bundle callback);
}
