/*
 * Reads the first line of /proc/version, trimmed, or "" for an empty file. A missing or unreadable
 * file throws IOException to the caller.
 */
package com.welvarix.ssdk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class q {
    /**
     * 内核版本：/proc/version 的第一行
     */
    public static String b() throws IOException {
        // try-with-resources closes the reader on every path, including a throwing readLine.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/version"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        }
    }
}
