/*
 * Public entry point that starts a session and reports the outcome to a CompletableCallback.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface Vpn {
    void start(@NonNull SessionConfig sessionConfig, @NonNull CompletableCallback callback);
}
