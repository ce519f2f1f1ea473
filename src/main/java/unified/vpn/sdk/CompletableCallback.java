/*
 * Listener for operations that return no value: complete or error. EMPTY ignores both, for callers
 * that need no notice.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface CompletableCallback {
    CompletableCallback EMPTY = new CompletableCallback() {
        @Override
        public void complete() {
        }

        @Override
        public void error(@NonNull VpnException e) {
        }
    };

    void complete();

    void error(@NonNull VpnException e);
}
