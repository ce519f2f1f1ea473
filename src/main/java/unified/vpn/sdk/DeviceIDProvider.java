/*
 * Reads the device's ANDROID_ID from secure settings through the context's content resolver, fresh
 * on every call.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.provider.Settings;

class DeviceIDProvider {
    private final Context context;

    DeviceIDProvider(Context context) {
        this.context = context;
    }

    String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
