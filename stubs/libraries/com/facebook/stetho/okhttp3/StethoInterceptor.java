// Stand-in for Stetho's okhttp3 StethoInterceptor (com.facebook.stetho:stetho-okhttp3).
// This is not that library's code: it passes every request through unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
