/*
 * Notification title and message, stored as JSON under "notification".
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class SdkNotificationConfig {
    private final String title;
    private final String message;

    public SdkNotificationConfig(@NonNull String title, @NonNull String message) {
        this.title = title;
        this.message = message;
    }
}
