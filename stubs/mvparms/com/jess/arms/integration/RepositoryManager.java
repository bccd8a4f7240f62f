/**
 * Stand-in for MVPArms' RepositoryManager (com.jess.arms): one OkHttpClient (interceptors from the GlobalConfigModule),
 * one Retrofit on it (base URL from the GlobalConfigModule, Gson converter, RxJava 2 call adapter), built on first use,
 * and a cache of service instances.
 */
package com.jess.arms.integration;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private static final int TIME_OUT_SECONDS = 10;

    private final GlobalConfigModule config;
    private final Gson gson;
    /**
     * Service instances stay in an unbounded map for the app's life, while MVPArms keeps them in a
     * size-bounded cache made by its cache factory.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final OkHttpClient okHttpClient;
    private Retrofit retrofit;

    public RepositoryManager(GlobalConfigModule config, Gson gson) {
        this.config = config;
        this.gson = gson;
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);
        for (Interceptor interceptor : config.getInterceptors()) {
            client.addInterceptor(interceptor);
        }
        this.okHttpClient = client.build();
    }

    public OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    @NonNull
    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            instance = retrofit().create(service);
            services.put(service, instance);
        }
        return service.cast(instance);
    }

    private Retrofit retrofit() {
        if (retrofit == null) {
            String baseUrl = config.getBaseUrl();
            if (baseUrl == null) {
                throw new IllegalStateException("No base URL: a ConfigModule must call GlobalConfigModule.Builder.baseurl()");
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
