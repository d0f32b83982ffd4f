/*
 * Base for certificates compared by a cached content hash and then by their full bytes. The
 * constructor accepts only a 25-byte array and stores its Arrays.hashCode. Subclasses supply the
 * bytes used for the full comparison through getCertificateBytes. equals returns early when the
 * cached hashes differ, and compares whole arrays only when they match.
 */
package app.certs;

import remote.CertificateInterface;
import remote.CertificateStub;
import wrapper.ValueWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class SignatureCertificate extends CertificateStub {
    public final int hash;

    public SignatureCertificate(byte[] bytes) {
        if (bytes.length != 25) {
            throw new IllegalArgumentException();
        }
        this.hash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 is a charset every Java platform must provide, so the catch is not expected to
     * run.
     */
    public static byte[] getLatin1Bytes(String value) {
        try {
            return value.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CertificateInterface)) {
            return false;
        }
        SignatureCertificate other = (SignatureCertificate) obj;
        if (other.hash != this.hash) {
            return false;
        }
        byte[] otherBytes = other.getCertificateBytes();
        byte[] unwrapped = (byte[]) ValueWrapper.unwrap(new ValueWrapper(otherBytes));
        return Arrays.equals(getCertificateBytes(), unwrapped);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
