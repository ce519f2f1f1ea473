/*
 * Two-outcome listener: success with a non-null result, or failure with a VpnException.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface Callback<T> {
    void success(@NonNull T response);

    void failure(@NonNull VpnException e);
}
