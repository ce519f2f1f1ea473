package unified.vpn.sdk;

// Equal by the wrapped listener, so that a fresh wrapper removes the stored one.
class StateVpnListener implements VpnStateListener {
    private final VpnStateListener listener;

    StateVpnListener(VpnStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void vpnStateChanged(VpnState state) {
        listener.vpnStateChanged(state);
    }

    @Override
    public void vpnError(VpnException e) {
        listener.vpnError(e);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StateVpnListener && ((StateVpnListener) o).listener.equals(listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
