/*
 * Provides AES in CBC mode with PKCS5 padding, using a caller-supplied key string and one
 * class-wide IV, with ciphertext carried as Base64 text. encrypt and decrypt reverse each other
 * when given the same key, and both print the stack trace and return null on any failure instead
 * of throwing. It also offers a URL-safe Base64 encoding of a plain string.
 */
package com.quavivio.library.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    //加/解密的密钥
    public final static String login_get_key = "PLACEHOLDER_KEY1";
    public final static String login_post_key ="PLACEHOLDER_KEY2";
    public final static String secondary_get_key ="PLACEHOLDER_KEY3";

    //加密向量
    private static final String iv = "q5BNhRYvz1fCzrqv";

    private static final String AES = "AES";
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";


    /**
     * 加密
     */
    public static String encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            // The key's default-charset bytes are used directly, so they must be 16, 24 or 32
            // bytes long; any other length makes init throw, and the method then returns null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), AES);
            // CBC needs a 16-byte IV, and decrypt uses this same constant, so both sides must
            // share it.
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            final byte[] enBytes = cipher.doFinal(content.getBytes());
            // NO_WRAP keeps the Base64 output on one line with no trailing newline.
            return Base64.encodeToString(enBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解密
     */
    public static String decrypt(String content, String key) {
        try {
            final byte[] decodeBase64 = Base64.decode(content, Base64.NO_WRAP);
            // Decoding to ISO8859-1 and encoding back maps each byte to one char and back again,
            // so encryByte holds exactly the bytes of decodeBase64.
            content = new String(decodeBase64, "ISO8859-1");// 此处注意要使用"ISO8859-1"
            byte[] encryByte = content.getBytes("ISO8859-1");

            Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), AES);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            final byte[] originBytes = cipher.doFinal(encryByte);

            // The plaintext bytes are turned back into text with the platform default charset,
            // matching content.getBytes() in encrypt.
            return new String(originBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取Base64安全url字符串
     */
    public static String getBase64SafeUrl(String url) {
        // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP drops line breaks; '='
        // padding is kept.
        return Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
