/*
 * Immutable SDK settings built through Builder. The only setting is the thread mode for callbacks,
 * which is UI unless set otherwise.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class UnifiedSdkConfig {
    public enum CallbackMode {
        /**
         * UI runs callbacks on the main looper, and BACKGROUND runs them on the shared scheduler
         * threads.
         */
        UI, BACKGROUND
    }

    private final CallbackMode mode;

    private UnifiedSdkConfig(@NonNull CallbackMode mode) {
        this.mode = mode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public CallbackMode getMode() {
        return mode;
    }

    public static class Builder {
        private CallbackMode mode = CallbackMode.UI;

        public Builder mode(@NonNull CallbackMode mode) {
            this.mode = mode;
            return this;
        }

        public UnifiedSdkConfig build() {
            return new UnifiedSdkConfig(mode);
        }
    }
}
