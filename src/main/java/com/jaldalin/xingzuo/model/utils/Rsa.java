/*
 * Signs a string with an RSA private key. The Base64 key text is decoded into PKCS#8 key bytes,
 * and the content's UTF-8 bytes are signed with SHA1WithRSA. The signature comes back as
 * single-line Base64.
 */
package com.jaldalin.xingzuo.model.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名（sign_type="RSA"，即 SHA1withRSA）
 */
public class Rsa {

    /**
     * @param content    待签名的订单串
     * @param privateKey Base64 编码的 PKCS#8 私钥
     * @return Base64 编码的签名
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as bad Base64, a wrong key format or an unsupported algorithm, is
            // rethrown unchecked. Callers therefore never get a null signature.
            throw new RuntimeException("订单签名失败", e);
        }
    }
}
