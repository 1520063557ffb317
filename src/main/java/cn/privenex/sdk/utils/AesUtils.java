package cn.privenex.sdk.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5Padding; 结果为 十六进制(16字节随机IV + 密文), 可直接拼在地址后
 */
public class AesUtils {

    /**
     * 与接收端约定的128位密钥
     */
    private static final byte[] KEY = "pvx-rcv-check-01".getBytes();

    /**
     * A fresh random IV on every call means equal inputs give different output.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(byte[] data) throws Exception {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        // IV first, then ciphertext; the receiver reads the first 16 bytes as the IV. Example: 20
        // data bytes pad to 32, so out is 48 bytes before hex encoding.
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return StringUtils.toHex(out);
    }
}
