package cn.lanvanix.exam.net.download;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * The body of a download, unpacked when it comes gzipped.
 */
public class AssistInputStream extends FilterInputStream {

    public AssistInputStream(InputStream in, boolean gzip) throws IOException {
        super(gzip ? new GZIPInputStream(in) : in);
    }
}
