package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class DeviceInfo {
    @Nullable
    private final String deviceId;

    private DeviceInfo(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    static DeviceInfo from(Context context, DeviceIDProvider provider) {
        return new DeviceInfo(provider.getDeviceId());
    }

    // Unless the clear id is asked for, the id is bound to the carrier (and salt) by a name-based UUID.
    Map<String, String> asMap(@Nullable String salt, String carrierId, boolean clearDeviceId) {
        Map<String, String> map = new HashMap<>();
        if (deviceId != null) {
            String name = (salt == null ? "" : salt) + carrierId + deviceId;
            map.put("device_id", clearDeviceId ? deviceId
                    : UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString());
        }
        return map;
    }
}
