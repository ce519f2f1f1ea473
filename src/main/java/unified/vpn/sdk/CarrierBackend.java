/*
 * Backend type with no state or behavior; DepsLocator builds a new one per request.
 */
package unified.vpn.sdk;

class CarrierBackend {
}
