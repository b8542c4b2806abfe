/*
 * Checks that CryptLib turns text into something different and decrypts it back with the same key
 * and IV, that decrypting with another key never yields the original text, and that its static
 * helpers return fixed lowercase hex digests and a random hex IV. Each test builds a fresh
 * CryptLib or calls its static methods, so no state passes between tests.
 */
package ws.solution.fixzy_serviceman;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ws.solution.fixzy_serviceman.Encryption.CryptLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** CryptLib uses android.util.Base64, so it runs on the Robolectric host. */
@RunWith(RobolectricTestRunner.class)
public class CryptLibTest {

    /**
     * A 32-character key and a 16-character IV shared by both encryption tests; the other-key test
     * changes only the key, so any difference in its result comes from the key alone.
     */
    private static final String KEY = "0123456789abcdef0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    @Test
    public void decryptWithSameKeyAndIvGivesTextBack() throws Exception {
        String secret = new CryptLib().encrypt("Bill 799.00 for booking 401", KEY, IV);
        assertNotEquals("Bill 799.00 for booking 401", secret);
        assertEquals("Bill 799.00 for booking 401", new CryptLib().decrypt(secret, KEY, IV));
    }

    @Test
    public void decryptWithOtherKeyFailsOrGivesOtherText() throws Exception {
        String secret = new CryptLib().encrypt("Bill 799.00 for booking 401", KEY, IV);
        String other;
        // A wrong key can end one of two ways: it fails the padding check, which returns early and
        // counts as a pass, or it decrypts to other bytes, which the assertion below checks.
        try {
            other = new CryptLib().decrypt(secret, "ffffffffffffffffffffffffffffffff", IV);
        } catch (javax.crypto.BadPaddingException e) {
            return;
        }
        assertNotEquals("Bill 799.00 for booking 401", other);
    }

    @Test
    public void digestsAndRandomIv() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptLib.md5("abc"));
        // The length argument sets how many hex characters of the SHA-256 digest are kept: 64
        // gives the whole digest and 32 gives its first half, as the two expected strings show.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", CryptLib.SHA256("abc", 64));
        assertEquals("ba7816bf8f01cfea414140de5dae2223", CryptLib.SHA256("abc", 32));
        String iv = CryptLib.generateRandomIV(16);
        assertTrue(iv, iv.matches("[0-9a-f]{16}"));
    }
}
