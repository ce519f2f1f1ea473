/*
 * Marker interface with no methods, produced by CarrierConfigFactory.create.
 */
package unified.vpn.sdk;

public interface Config {
}
