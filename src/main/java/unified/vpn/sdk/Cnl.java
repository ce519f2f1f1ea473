/*
 * Public marker interface with no methods, implemented by CarrierCnl.
 */
package unified.vpn.sdk;

public interface Cnl {
}
