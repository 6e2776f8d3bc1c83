/*
 * Wraps a response body so that every read of its source reports three values to a
 * ProgressListener: the running byte total, the declared length and whether the end was reached.
 */
package ca.pelrafen.atvlauncher.helpers.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private BufferedSource bufferedSource;
    private final ResponseBody responseBody;

    public interface ProgressListener {
        void progress(long bytesRead, long contentLength, boolean done);
    }

    private ProgressListener progressListener;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.progressListener = listener;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // Kept per wrapped source, and the single lazily built bufferedSource keeps it one
            // running count.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                // Example with length 17384: reads of 8192, 8192, 1000 and -1 report 8192, 16384,
                // 17384, then 17384 again with done true, since -1 adds nothing.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                progressListener.progress(totalBytesRead, contentLength(), bytesRead == -1);

                return bytesRead;
            }
        };
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once, so repeated source() calls share one stream and one progress count.
        if (bufferedSource == null) {
            Source progressSource = source(responseBody.source());
            bufferedSource = Okio.buffer(progressSource);
        }
        return bufferedSource;
    }
}
