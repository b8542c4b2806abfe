/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding into Base64 text and back, and offers
 * static helpers that make hex MD5 and SHA-256 digests and random hex strings. encrypt and decrypt
 * both go through encryptDecrypt. It copies the UTF-8 bytes of the given key and IV strings into
 * this instance's fixed buffers, then runs the one Cipher made in the constructor. The cipher and
 * buffers are reused by every call, so one instance should not serve concurrent calls.
 */
package ws.solution.fixzy_serviceman.Encryption;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptLib {
    /**
     * Re-initialised on every encryptDecrypt call, so it always holds the mode, key and IV of the
     * most recent call.
     */
    Cipher cipher;

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    /**
     * Always used whole, so keys are 256-bit. Only as many leading bytes as the key string has are
     * overwritten, and the rest keep what an earlier call left.
     */
    byte[] key = new byte[32];
    /**
     * Sized to the 16-byte AES block and filled the same way as key.
     */
    byte[] iv = new byte[16];

    private enum EncryptMode {ENCRYPT, DECRYPT}

    /**
     * Masking with 0xFF keeps negative bytes from sign-extending, so each byte gives exactly two
     * hex digits and the 16-byte digest gives 32 characters. If MD5 is unavailable, the stack
     * trace is printed and an empty string is returned.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                String s = Integer.toHexString(aByte & 0xFF);
                // toHexString drops leading zeros, so a byte of 0x0a comes back as "a" and is
                // padded to "0a".
                while (s.length() < 2)
                    s = "0" + s;
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The key and IV are clamped to the buffer sizes. A 3-byte key fills key[0..2], a 40-byte key
     * is cut to 32 bytes, and a 20-byte IV is cut to 16.
     */
    private String encryptDecrypt(String input, String key,
                                  EncryptMode encryptMode, String IV) throws UnsupportedEncodingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] bytes = key.getBytes("UTF-8");
        int len = bytes.length;
        if (key.getBytes("UTF-8").length > this.key.length)
            len = this.key.length;
        byte[] ivBytes = IV.getBytes("UTF-8");
        int ivLen = ivBytes.length;
        if (IV.getBytes("UTF-8").length > this.iv.length)
            ivLen = this.iv.length;
        System.arraycopy(key.getBytes("UTF-8"), 0, this.key, 0, len);
        System.arraycopy(IV.getBytes("UTF-8"), 0, this.iv, 0, ivLen);
        SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(this.iv);
        String out = "";

        if (encryptMode.equals(EncryptMode.ENCRYPT)) {
            // init must come before doFinal each time, because the shared cipher may last have
            // been set up for the other mode or another key.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] results = cipher.doFinal(input.getBytes("UTF-8"));
            // Base64.DEFAULT inserts line breaks, so the returned text can contain newlines.
            out = Base64.encodeToString(results, Base64.DEFAULT);
        }
        if (encryptMode.equals(EncryptMode.DECRYPT)) {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // Text that is not valid ciphertext, or a wrong key or IV, makes doFinal throw
            // IllegalBlockSizeException or BadPaddingException.
            byte[] decodedValue = Base64.decode(input.getBytes(), Base64.DEFAULT);
            byte[] decryptedVal = cipher.doFinal(decodedValue);
            out = new String(decryptedVal);
        }
        return out;
    }

    /**
     * Returns the 64-character lowercase hex digest cut to length. SHA256(s, 32) gives the first
     * 32 characters, any length of 64 or more returns all 64, and a negative length makes
     * substring throw.
     */
    public static String SHA256(String text, int length) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        String resultString;
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(text.getBytes("UTF-8"));
        byte[] digest = md.digest();
        StringBuffer result = new StringBuffer();
        for (byte b : digest) {
            result.append(String.format("%02x", b)); //convert to hex
        }
        if (length > result.toString().length()) {
            resultString = result.toString();
        } else {
            resultString = result.toString().substring(0, length);
        }
        return resultString;
    }

    public String encrypt(String data, String Key, String IV) throws InvalidKeyException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encryptDecrypt(data, Key, EncryptMode.ENCRYPT, IV);
    }

    public String decrypt(String data, String Key, String IV) throws InvalidKeyException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encryptDecrypt(data, Key, EncryptMode.DECRYPT, IV);
    }

    /**
     * Always hex-encodes 16 random bytes into 32 characters, then cuts like SHA256.
     * generateRandomIV(16) gives 16 characters, which are 16 UTF-8 bytes and fill the IV buffer
     * exactly.
     */
    public static String generateRandomIV(int length) {

        String resultString;
        SecureRandom ranGen = new SecureRandom();
        byte[] aesKey = new byte[16];
        ranGen.nextBytes(aesKey);
        StringBuffer result = new StringBuffer();
        for (byte b : aesKey) {
            result.append(String.format("%02x", b)); //convert to hex
        }

        if (length > result.toString().length()) {
            resultString = result.toString();
        } else {
            resultString = result.toString().substring(0, length);
        }
        return resultString;
    }
}
