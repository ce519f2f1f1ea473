/*
 * Holds the process-wide UnifiedSdkGlobal, which is null until the SDK is initialized.
 */
package unified.vpn.sdk;

import androidx.annotation.Nullable;

class SdkInitProvider {
    @Nullable
    static UnifiedSdkGlobal global;
}
