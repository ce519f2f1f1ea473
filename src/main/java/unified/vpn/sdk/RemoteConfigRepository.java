/*
 * Built from Gson, RemoteConfigAccess and a carrier id; it has no methods.
 */
package unified.vpn.sdk;

import com.google.gson.Gson;

class RemoteConfigRepository {
    RemoteConfigRepository(Gson gson, RemoteConfigAccess configAccess, String carrierId) {
    }
}
