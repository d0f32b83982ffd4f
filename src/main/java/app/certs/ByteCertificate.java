/*
 * Keeps the full certificate bytes while the superclass hashes only their first 25 bytes.
 */
package app.certs;

import java.util.Arrays;

public final class ByteCertificate extends SignatureCertificate {
    public final byte[] certificateBytes;

    public ByteCertificate(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.certificateBytes = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return this.certificateBytes;
    }
}
