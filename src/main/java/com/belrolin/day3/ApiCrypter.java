package com.belrolin.day3;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts one line of the novel's assets: the Base64 of AES-128/CBC/PKCS5Padding ciphertext, with
 * the key and IV below (see the README for the openssl line that makes such a line).
 */
public class ApiCrypter {
    private static final byte[] KEY = "day3-novel-key16".getBytes();
    private static final byte[] IV = "day3-novel-iv-16".getBytes();

    public byte[] decrypt(String line) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher.doFinal(Base64.decode(line, Base64.DEFAULT));
    }
}
