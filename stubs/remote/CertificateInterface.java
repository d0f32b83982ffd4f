// Stand-in for Play services' remote certificate interface (not served here).
package remote;

public interface CertificateInterface {
}
