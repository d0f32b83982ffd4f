// Stand-in for Play services' base class of a certificate handed across processes (not served here).
package remote;

public abstract class CertificateStub implements CertificateInterface {
}
