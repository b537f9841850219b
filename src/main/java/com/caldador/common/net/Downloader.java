package com.caldador.common.net;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a URL (http: or file:) into a file or as lines of text.
 */
public class Downloader {
    public static void download(String url, String path) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            new File(path).getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(path);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** The non-empty lines of the text at url. */
    public static List<String> readLines(String url) throws IOException {
        List<String> lines = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().length() > 0) lines.add(line.trim());
            }
        } finally {
            reader.close();
        }
        return lines;
    }
}
