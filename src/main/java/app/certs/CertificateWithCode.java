/*
 * Pairs raw certificate bytes with an integer code.
 */
package app.certs;

public final class CertificateWithCode extends RawCertificate {
    public final int code;

    public CertificateWithCode(int code, byte[] bytes) {
        super(bytes);
        this.code = code;
    }
}
