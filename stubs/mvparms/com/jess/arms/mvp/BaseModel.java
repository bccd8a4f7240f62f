/** Stand-in for MVPArms' BaseModel (com.jess.arms): a model holding the repository manager. */
package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    /** Nothing to release: the repository manager is app-wide, and it stays set for late callers. */
    @Override
    public void onDestroy() {
    }
}
