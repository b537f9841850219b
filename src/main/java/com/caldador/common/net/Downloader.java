/*
 * Opens the URL through java.net.URL, so any scheme it handles works. download streams the bytes
 * into a file, creating its parent folders first, and readLines returns the trimmed, non-blank
 * lines decoded as UTF-8.
 */
package com.caldador.common.net;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.File;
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
        try (InputStream in = new URL(url).openStream()) {
            // getParentFile is null for a bare file name, so path must include a folder.
            new File(path).getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks. read returns -1 at the end of the stream, which ends
                // the loop.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        }
    }

    /** The non-empty lines of the text at url. */
    public static List<String> readLines(String url) throws IOException {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) lines.add(line.trim());
            }
        }
        return lines;
    }
}
