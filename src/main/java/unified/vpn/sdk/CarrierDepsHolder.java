/*
 * Concurrent maps that hold VPN, backend and config objects by string key, with one holder shared
 * through DepsLocator.
 */
package unified.vpn.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class CarrierDepsHolder {
    final Map<String, CarrierVpn> vpns = new ConcurrentHashMap<>();
    final Map<String, CarrierBackend> backends = new ConcurrentHashMap<>();
    final Map<String, Config> configs = new ConcurrentHashMap<>();
}
