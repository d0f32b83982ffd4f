package app.certs;

/**
 * A certificate over exactly the bytes it is given; SignatureCertificate accepts only 25.
 */
public class RawCertificate extends SignatureCertificate {
    public final byte[] bytes;

    public RawCertificate(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        // Returns the stored array itself, so a caller's writes change this certificate.
        return this.bytes;
    }
}
