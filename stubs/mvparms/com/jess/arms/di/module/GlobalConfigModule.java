/** Stand-in for MVPArms' GlobalConfigModule (com.jess.arms): the options that the ConfigModules set. */
package com.jess.arms.di.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;

public class GlobalConfigModule {
    private final String baseUrl;
    private final ResponseErrorListener responseErrorListener;
    private final List<Interceptor> interceptors;

    private GlobalConfigModule(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.responseErrorListener = builder.responseErrorListener != null
                ? builder.responseErrorListener : ResponseErrorListener.EMPTY;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The base URL every Retrofit service uses, or null when no ConfigModule set one. */
    @Nullable
    public String getBaseUrl() {
        // MVPArms falls back to a default URL rather than null.
        return baseUrl;
    }

    @NonNull
    public ResponseErrorListener getResponseErrorListener() {
        return responseErrorListener;
    }

    /** The OkHttp interceptors, in the order they were added. */
    @NonNull
    public List<Interceptor> getInterceptors() {
        // An empty list, where MVPArms gives null when no interceptor was added.
        return interceptors;
    }

    public static final class Builder {
        private String baseUrl;
        private ResponseErrorListener responseErrorListener;
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder() {
        }

        public Builder baseurl(String baseUrl) {
            // Only null is rejected here; MVPArms also rejects an empty URL.
            if (baseUrl == null) throw new NullPointerException("baseUrl can not be null");
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptor == null) throw new NullPointerException("interceptor can not be null");
            this.interceptors.add(interceptor);
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
