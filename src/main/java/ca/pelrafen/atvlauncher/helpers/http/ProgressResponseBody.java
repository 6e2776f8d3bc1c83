package ca.pelrafen.atvlauncher.helpers.http;

import java.util.logging.Logger;

import l8.a0_2;
import l8.t_2;

import u8.d;
import u8.f_2;
import u8.i_2;
import u8.p_2;
import u8.r_2;
import u8.w_2;

/**
 * Wraps a response body so that every read reports the running byte count to the listener.
 */
public class ProgressResponseBody extends a0_2 {

    private f_2 bufferedSource;
    private final a0_2 responseBody;

    public interface ProgressListener {
        void progress(long bytesRead, long contentLength, boolean done);
    }

    private ProgressListener progressListener;

    /**
     * The listener must not be null; every read calls it without a check.
     */
    public ProgressResponseBody(a0_2 responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.progressListener = listener;
    }

    /**
     * -1 adds nothing to the total and sets done, e.g. reads of 8192, 100, then -1 report 8192,
     * 8292, and 8292 with done.
     */
    private w_2 source(w_2 source) {
        return new i_2(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(d sink, long byteCount) {
                long bytesRead = super.read(sink, byteCount);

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
    public t_2 contentType() {
        return responseBody.contentType();
    }

    @Override
    public f_2 source() {
        // Built once and cached, so the running count is not reset by a second source() call.
        if (bufferedSource == null) {
            w_2 progressSource = source(responseBody.source());
            Logger logger = p_2.a;
            bufferedSource = new r_2(progressSource);
        }
        return bufferedSource;
    }
}
