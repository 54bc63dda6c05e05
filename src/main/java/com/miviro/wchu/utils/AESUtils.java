/*
 * Converts question text between plain strings and Base64-encoded AES ciphertext in ECB mode with
 * PKCS5 padding. encrypt and decode build their key from the bytes of
 * ConstantUtils.QUESTION_STEM_DECODE_STRING in the default charset, so text from encrypt is read
 * back by decode under the same charset. AESDecode runs the same decryption with a key taken from
 * a KeyGenerator. On the crypto exceptions they catch, all three print the stack trace and return
 * an empty string.
 */
package com.miviro.wchu.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {


    public static String AESDecode(String content){

        KeyGenerator kgen = null;
        try {
            kgen = KeyGenerator.getInstance("AES");
            kgen.init(128,new SecureRandom(ConstantUtils.QUESTION_STEM_DECODE_STRING.getBytes()));
            kgen.init(128);
            byte[] raw = kgen.generateKey().getEncoded();//生成一个密钥
            SecretKeySpec key = new SecretKeySpec(raw, "AES");//将密钥转换为AES专用密钥
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//创建密码器
            cipher.init(Cipher.DECRYPT_MODE, key);//初始化为解密模式的密码器
            byte[] result =   cipher.doFinal(Base64.decode(content,Base64.DEFAULT));
            return new String(result, Charset.defaultCharset());
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String decode(String content) {
        try {
            // The key is the raw bytes of the constant, so their length must be 16, 24 or 32 for
            // AES; any other length makes cipher.init throw InvalidKeyException, which is caught
            // below.
            SecretKeySpec key = new SecretKeySpec(ConstantUtils.QUESTION_STEM_DECODE_STRING.getBytes(), "AES");//将密钥转换为AES专用密钥
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//创建密码器
            cipher.init(Cipher.DECRYPT_MODE, key);//初始化为解密模式的密码器
            // Base64.DEFAULT decoding accepts both wrapped and NO_WRAP text. A wrong key or
            // altered input usually ends in BadPaddingException, while malformed Base64 makes
            // Base64.decode throw IllegalArgumentException, which this catch list does not name.
            byte[] result =   cipher.doFinal(Base64.decode(content,Base64.DEFAULT));
            return new String(result, Charset.defaultCharset());
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 加密的方法，并用Base64编码
     */
    public static String encrypt(String content) {
        try {
            SecretKeySpec key = new SecretKeySpec(ConstantUtils.QUESTION_STEM_DECODE_STRING.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); //"算法/模式/补码方式"
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The plaintext is encoded with the default charset here and decoded with it in
            // decode, so a round trip keeps non-ASCII text only when both run under the same
            // default.
            byte[] encryptedData = cipher.doFinal(content.getBytes(Charset.defaultCharset()));
            // NO_WRAP keeps the whole ciphertext on one line with no trailing newline.
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
