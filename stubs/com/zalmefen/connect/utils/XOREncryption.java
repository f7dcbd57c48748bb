// Stand-in for XOREncryption, which decodes the values CLibController's native library hides.
// Nothing is decoded here: decryptFromCKey returns "".
package com.zalmefen.connect.utils;

public class XOREncryption {
    public static String decryptFromCKey(String value) {
        return "";
    }
}
