/*
 * Turns a Base64 string back into the UTF-8 text it encodes, using Android's Base64 decoder with
 * its default flags.
 */
package com.misavia.saipustu.tool.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The server sends the CA content as Base64 of its UTF-8 text.
 */
public class DataCodec {

    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
