/*
 * Deletes every stored key that starts with PREFIX and leaves all other keys untouched.
 */
package unified.vpn.sdk;

import android.content.SharedPreferences;

// The URL rotator's stats are the keys under PREFIX.
class ReportUrlPrefs {
    static final String PREFIX = "url_rotator_";
    private final KeyValueStorage storage;

    ReportUrlPrefs(KeyValueStorage storage) {
        this.storage = storage;
    }

    void clear() {
        SharedPreferences.Editor editor = storage.edit();
        for (String key : storage.keys()) {
            if (key.startsWith(PREFIX)) {
                editor.remove(key);
            }
        }
        // A single apply after the loop, so all the removals land together.
        editor.apply();
    }
}
