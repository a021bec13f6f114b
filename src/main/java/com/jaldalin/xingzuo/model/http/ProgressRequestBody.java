/*
 * Wraps another RequestBody and, when a listener is set, first buffers the whole body in memory.
 * It then writes the body to the sink in 2 KB pieces, posting each running total to the listener
 * on the Android main thread through RxJava 2. Content type and length come straight from the
 * wrapped body.
 */
package com.jaldalin.xingzuo.model.http;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

/**
 * 用于进度的监听
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressListener progressListener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        requestBody = delegate;
        progressListener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (null != progressListener) {
            final Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            final long size = buffer.size();
            if (size == -1) {
                return;
            }

            long offset = 0L;
            final int SEGMENT_SIZE = 2 * 1024;
            // The strict < leaves the last piece, up to 2048 bytes, for the remainder step. For a
            // 5000-byte body the loop reports 2048 and 4096, then writes the remaining 904 bytes
            // and reports 5000.
            while (offset + SEGMENT_SIZE < size) {
                buffer.copyTo(sink.buffer(), offset, SEGMENT_SIZE);
                final long current = offset + SEGMENT_SIZE;
                // Progress is posted to the main thread, so the listener may run after more bytes
                // have already been written.
                Observable.just(current).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long progress) throws Exception {
                                Logger.d("progress", "upload:" + progress);
                                progressListener.onRequestProgress(progress, size, (progress) == size);
                            }
                        });
                sink.flush();
                offset += SEGMENT_SIZE;
            }

            //剩余量
            buffer.copyTo(sink.buffer(), offset, size - offset);
            sink.flush();
            // This report always equals size, so isDone is true only here; in the loop, offset
            // plus 2048 stays below size.
            Observable.just(size).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long progress) throws Exception {
                            Logger.d("progress", "upload:" + progress);
                            progressListener.onRequestProgress(progress, size, (progress) == size);
                        }
                    });
            buffer.clear();
        } else {
            // With no listener the wrapped body writes directly, without buffering or progress.
            requestBody.writeTo(sink);
        }
    }
}
