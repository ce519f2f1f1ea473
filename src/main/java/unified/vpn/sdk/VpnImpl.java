package unified.vpn.sdk;

class VpnImpl implements Vpn {
    private final CarrierVpn carrierVpn;

    VpnImpl(CarrierVpn carrierVpn) {
        this.carrierVpn = carrierVpn;
    }

    @Override
    public void start(SessionConfig sessionConfig, CompletableCallback callback) {
        carrierVpn.start(sessionConfig, callback);
    }

    void clear() {
        // The CarrierVpn is shared by the carrier's instances, so nothing is released here.
    }
}
