/*
 * Builds a Config through the shared Companion instance. Each create call returns a new Config
 * object with no members.
 */
package unified.vpn.sdk;

import com.google.gson.Gson;

import java.util.function.Supplier;

class CarrierConfigFactory {
    static final CarrierConfigFactory Companion = new CarrierConfigFactory();

    Config create(Gson gson, Supplier<String> accessToken, KeyValueStorage storage,
                  PartnerApi partnerApi, String carrierId) {
        return new Config() {
        };
    }
}
