/*
 * Thin wrapper over one SharedPreferences file: it reads strings, lists every key and hands out
 * editors, which callers must apply themselves.
 */
package unified.vpn.sdk;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Set;

class KeyValueStorage {
    private final SharedPreferences prefs;

    KeyValueStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    String getString(String key, @Nullable String defValue) {
        return prefs.getString(key, defValue);
    }

    Set<String> keys() {
        return prefs.getAll().keySet();
    }
}
