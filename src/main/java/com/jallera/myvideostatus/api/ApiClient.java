/*
 * Builds a new Retrofit instance on each createService call and returns the service proxy for the
 * given interface. Gson parses the responses, and MAIN_THREAD runs the callbacks of enqueued calls
 * by posting them to the main looper, so those callbacks may touch views.
 */
package com.jallera.myvideostatus.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.GsonBuilder;

/**
 * Builds Retrofit services for the content server. Callbacks are delivered on the main thread.
 */
public class ApiClient {

    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create()))
                .build()
                .create(serviceClass);
    }
}
