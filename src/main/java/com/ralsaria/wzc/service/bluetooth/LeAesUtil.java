/*
 * Provides AES/ECB helpers for the Bluetooth code. decode turns hex ciphertext back into UTF-8
 * text using string2ByteArr. encode zero-pads a hex string to one block, encrypts it, and keeps
 * eight hex characters of the result, converting through LeMessage.hexToByte and byteArrToString.
 */
package com.ralsaria.wzc.service.bluetooth;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class LeAesUtil {


    // Decrypts a hex-encoded AES/ECB ciphertext with the given key
    public static String decode(String encodeStr,String key) throws Exception{
        byte[] enByte = string2ByteArr(encodeStr);
        // The key bytes become the AES key directly, so the key must encode to 16, 24 or 32 bytes.
        byte[] keyByte = key.getBytes("utf-8");
        SecretKeySpec sc = new SecretKeySpec(keyByte, "AES");
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, sc);
        byte[] decryptByte = c.doFinal(enByte);
        String decStr =  new String(decryptByte,"utf-8");
        return decStr;
    }

    public static String encode(String str,String key) throws Exception{
        // BouncyCastle supplies the PKCS7Padding transformation used below; adding the provider
        // again once it is installed has no effect.
        Security.addProvider(new BouncyCastleProvider());
        int strlen = str.length();
        StringBuilder builder = new StringBuilder();
        // Left-pads with zeros to 32 hex characters, which is one 16-byte block; for example, "1A"
        // becomes 30 zeros followed by "1A". Input that is already 32 characters or longer is left
        // unchanged.
        for (int i = 0; i < 32 - strlen; i++) {
            builder.append("0");
        }
        byte conttent[] = LeMessage.hexToByte(builder.toString()+str);
        byte keybyte[] = key.getBytes();
        SecretKeySpec sp = new SecretKeySpec(keybyte, "AES");

        Cipher cp = Cipher.getInstance("AES/ECB/PKCS7Padding");


        cp.init(Cipher.ENCRYPT_MODE, sp);
        //加密后的数据
        byte[] doFinal = cp.doFinal(conttent);
        // One full block plus PKCS7 padding encrypts to 32 bytes; characters 2 to 9 of the hex
        // string are cipher bytes 1 to 4.
        String encryptData = byteArrToString(doFinal).substring(2,10);

        return encryptData;
    }

    public static String byteArrToString(byte[] array){
        StringBuffer sb=new StringBuffer(array.length*2);
        for(int i=0;i<array.length;i++){
            sb.append("0123456789ABCDEF".toCharArray()[(array[i]>>4)&15]);
            sb.append("0123456789ABCDEF".toCharArray()[array[i]&0x0f]);
        }
        return sb.toString();
    }

    public static byte[] string2ByteArr(String arrStr){
        byte b[]=new byte[arrStr.length()/2];
        for(int i=0;i<b.length;i++){
            b[i]=(byte)Integer.parseInt(arrStr.substring(i*2,i*2+2),16);
        }
        return b;
    }
}
