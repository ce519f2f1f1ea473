/*
 * Class with no members; DepsLocator creates a new instance on each request.
 */
package unified.vpn.sdk;

class CredentialsRepository {
}
