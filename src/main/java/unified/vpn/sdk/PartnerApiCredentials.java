/*
 * Immutable record of sixteen credential and connection values: protocol, user name and password,
 * certificates, addresses, create and expire times, country, servers, proxy, config and routes.
 * CredentialsStorage saves and restores it as JSON through Gson, which reads and writes these
 * private fields by name. Renaming a field therefore changes the stored format and drops values
 * that were saved under the old name.
 */
package unified.vpn.sdk;

class PartnerApiCredentials {
    private final String protocol;
    private final String userName;
    private final String password;
    private final String cert;
    private final String ipaddr;
    private final String openVpnCert;
    private final String clientIp;
    private final long createTime;
    private final long expireTime;
    private final String hydraCert;
    private final String userCountry;
    private final String userCountryRegion;
    private final String servers;
    private final String proxy;
    private final String config;
    private final String hydraRoutes;

    /**
     * Takes all sixteen values by position, in field order. Swapping two String arguments still
     * compiles, so callers must keep the order exact.
     */
    PartnerApiCredentials(String protocol, String userName, String password, String cert, String ipaddr,
            String openVpnCert, String clientIp, long createTime, long expireTime, String hydraCert,
            String userCountry, String userCountryRegion, String servers, String proxy, String config,
            String hydraRoutes) {
        this.protocol = protocol;
        this.userName = userName;
        this.password = password;
        this.cert = cert;
        this.ipaddr = ipaddr;
        this.openVpnCert = openVpnCert;
        this.clientIp = clientIp;
        this.createTime = createTime;
        this.expireTime = expireTime;
        this.hydraCert = hydraCert;
        this.userCountry = userCountry;
        this.userCountryRegion = userCountryRegion;
        this.servers = servers;
        this.proxy = proxy;
        this.config = config;
        this.hydraRoutes = hydraRoutes;
    }

    /**
     * The getters return the fields unchanged. Nothing here checks them, so any String may be null
     * or empty.
     */
    String getProtocol() {
        return protocol;
    }

    String getUserName() {
        return userName;
    }

    String getPassword() {
        return password;
    }

    String getCert() {
        return cert;
    }

    String getIpaddr() {
        return ipaddr;
    }

    String getOpenVpnCert() {
        return openVpnCert;
    }

    String getClientIp() {
        return clientIp;
    }

    long getCreateTime() {
        return createTime;
    }

    long getExpireTime() {
        return expireTime;
    }

    String getHydraCert() {
        return hydraCert;
    }

    String getUserCountry() {
        return userCountry;
    }

    String getUserCountryRegion() {
        return userCountryRegion;
    }

    String getServers() {
        return servers;
    }

    String getProxy() {
        return proxy;
    }

    String getConfig() {
        return config;
    }

    String getHydraRoutes() {
        return hydraRoutes;
    }
}
