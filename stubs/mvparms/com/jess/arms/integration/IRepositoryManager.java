/** Stand-in for MVPArms' IRepositoryManager (com.jess.arms): hands out Retrofit services. */
package com.jess.arms.integration;

import androidx.annotation.NonNull;

public interface IRepositoryManager {
    @NonNull
    <T> T obtainRetrofitService(Class<T> service);
}
