package com.caldador.common.codec;

import java.io.IOException;

/**
 * Passes ad ids through unchanged: it hides nothing and decodes nothing.
 */
public class StringCodec {
    public static String encode(String text) throws IOException {
        return text;
    }

    public static String decode(String text) throws IOException {
        return text;
    }
}
