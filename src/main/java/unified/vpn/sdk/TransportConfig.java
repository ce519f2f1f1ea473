/*
 * Named transport setting, stored in a JSON list under "transports".
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class TransportConfig {
    private final String name;

    public TransportConfig(@NonNull String name) {
        this.name = name;
    }
}
