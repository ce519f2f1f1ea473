/*
 * Exception that wraps a cause. cast returns a VpnException unchanged and wraps any other
 * Throwable once.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class VpnException extends Exception {
    public VpnException(@NonNull Throwable cause) {
        super(cause);
    }

    static VpnException cast(@NonNull Throwable e) {
        return e instanceof VpnException ? (VpnException) e : new VpnException(e);
    }
}
