/*
 * OkHttp interceptor that wraps each request's body in a ProgressRequestBody, so uploadListener
 * hears progress as the body is written.
 */
package com.jaldalin.xingzuo.model.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploading process interception.
 */
public class UploadInterceptor implements Interceptor {

    private ProgressListener uploadListener;

    public UploadInterceptor(ProgressListener listener) {
        this.uploadListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        ProgressRequestBody body = new ProgressRequestBody(originalRequest.body(),
                uploadListener);
        // The rebuilt request is always sent as POST, whatever the original method was.
        Request request = originalRequest
                .newBuilder()
                .post( body)
                .build();

        return chain.proceed(request);

    }

}
