/*
 * Class with no members; DepsLocator builds a new one per request.
 */
package unified.vpn.sdk;

class SwitcherParametersReader {
}
