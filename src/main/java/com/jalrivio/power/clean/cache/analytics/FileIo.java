package com.jalrivio.power.clean.cache.analytics;

import android.content.Context;

import com.jalrivio.power.clean.cache.common.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes small text files: bundled assets and the app's own files.
 */
public final class FileIo {
    /**
     * Returns null when the asset cannot be opened or read.
     */
    public static String readAsset(Context context, String name) {
        try {
            return read(context.getAssets().open(name));
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFile(File file) {
        // Returns null for a missing file, a directory or a read error, so callers cannot tell
        // these apart.
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return read(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFile(String text, File file) {
        // Returns false on a null argument or any write error. The file is overwritten, not
        // appended to.
        if (file == null || text == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Closed on every path, including after a failed write.
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Reads to the end, decodes the bytes as UTF-8, and always closes the stream, even on error.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int count;
            while ((count = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
