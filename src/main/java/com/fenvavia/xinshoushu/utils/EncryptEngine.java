/*
 * Encrypts and decrypts byte arrays through a native library that is loaded once, when the class
 * initialises. Every keyed path first passes the caller's key through native makeKey to bring it
 * to a fixed length. The Java 3DES routines and the datagram routines use 24 bytes, and the
 * external routines use 32. encrypt and decrypt both use the natively supplied getKey, so their
 * outputs pair with each other. The Java routines return null on any failure, and the packet and
 * external wrappers return null when the message or key is null.
 */
package com.fenvavia.xinshoushu.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class EncryptEngine {
    static {
        try {
            // Must run before any native method below is called; a failure here is only printed
            // and class initialisation carries on.
            System.loadLibrary("AnySign");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] encrypt(byte[] data) {
        // Uses the same getKey source as decrypt, so data passed through encrypt round-trips
        // through decrypt.
        return encryptWithKey(data, getKey());
    }

    // 3DES (ECB, PKCS5) with a 24-byte key derived natively from the given key
    public static byte[] encryptWithKey(byte[] data, byte[] key) {
        try {
            byte[] keyBytes = null;
            // DESedeKeySpec reads the first 24 bytes of its key array and rejects shorter arrays,
            // so the key is brought to exactly that length first.
            keyBytes = makeKey(key, 24);
            DESedeKeySpec keySpec = new DESedeKeySpec(keyBytes);
            SecretKeyFactory keyFactory = null;
            keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            Cipher cipher = null;
            cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKey);
            // PKCS5 padding always adds 1 to 8 bytes, so the output grows to the next multiple of
            // 8: 10 input bytes give 16, and 16 give 24.
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a bad key or cipher setup, yields null, so callers must check
            // the result before use.
            return null;
        }
    }

    public static byte[] decrypt(byte[] data) {
        return decryptWithKey(data, getKey());
    }

    public static byte[] decryptWithKey(byte[] data, byte[] key) {
        try {
            byte[] keyBytes = null;
            // Uses the same key derivation as encryptWithKey, so passing one key to both
            // round-trips the data.
            keyBytes = makeKey(key, 24);
            DESedeKeySpec keySpec = new DESedeKeySpec(keyBytes);
            SecretKeyFactory keyFactory = null;
            keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            Cipher cipher = null;
            cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; input whose length is not a multiple of 8, or whose
            // padding does not check out, makes doFinal throw, and the catch turns that into null.
            cipher.init(2, secretKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encryptCrm(byte[] data, byte[] key) {
        // Unlike the packet and external paths, the key goes to native code exactly as given,
        // without makeKey.
        byte[] result = crmEncrypt(data, key);
        return result;
    }

    private static native byte[] crmEncrypt(byte[] data, byte[] key);

    public static byte[] encryptPacket(byte[] msg, byte[] key) {
        if (msg != null && key != null) {
            // The datagram routines get the same 24-byte derived key length as the 3DES routines.
            byte[] newKey = makeKey(key, 24);
            return encryptDataGram(msg, newKey);
        } else {
            return null;
        }
    }

    private static native byte[] decryptDataGram(byte[] data, byte[] key);

    public static byte[] decryptPacket(byte[] msg, byte[] key) {
        if (msg != null && key != null) {
            byte[] newKey = makeKey(key, 24);
            return decryptDataGram(msg, newKey);
        } else {
            return null;
        }
    }

    private static native byte[] encryptDataGram(byte[] data, byte[] key);

    public static byte[] encryptExternal(byte[] msg, byte[] key) {
        if (msg != null && key != null) {
            // The external routines get a 32-byte derived key instead of 24; the same length is
            // used in decryptExternal so the pair matches.
            byte[] newKey = makeKey(key, 32);
            return nEncryptExternal(msg, newKey);
        } else {
            return null;
        }
    }

    public static byte[] decryptExternal(byte[] msg, byte[] key) {
        if (msg != null && key != null) {
            byte[] newKey = makeKey(key, 32);
            return nDecryptExternal(msg, newKey);
        } else {
            return null;
        }
    }

    private static native byte[] nEncryptExternal(byte[] data, byte[] key);

    private static native byte[] nDecryptExternal(byte[] data, byte[] key);

    public static native byte[] getKey();

    public static native byte[][] genRSAKeyPair(int keySize);

    private static native byte[] makeKey(byte[] key, int length);

    public static native byte[] zipCompress(byte[] data);
}
