/*
 * Mutable session reason; start copies it into the callback Bundle under "reason".
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class SessionConfig {
    String reason;

    public SessionConfig(@NonNull String reason) {
        this.reason = reason;
    }

    void updateReason(@NonNull String reason) {
        this.reason = reason;
    }
}
