/*
 * Returns the MD5 digest of a string as lowercase hex, or "" if MD5 is unavailable.
 */
package com.yh.vfit.utils;

import java.security.MessageDigest;

public class MD5Utils {
    public static String md5Hex(String str){
        MessageDigest md;
        byte[] b;
        try{
            md= MessageDigest.getInstance("MD5");
        }catch (Exception e){
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        char[] chars=str.toCharArray();
        b=new byte[chars.length];
        for(int i=0;i<chars.length;i++){
            // Keeps only each char's low eight bits.
            b[i]=(byte)chars[i];
        }
        b=md.digest(b);
        StringBuffer hexValue=new StringBuffer();

        for(int i=0;i<b.length;i++){
            int val=((int)b[i])&0xff;
            // Pads one-digit values, so 10 becomes "0a" and each byte gives two characters.
            if(val<16){
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
