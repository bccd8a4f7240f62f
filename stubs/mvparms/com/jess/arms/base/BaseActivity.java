/**
 * Stand-in for MVPArms' BaseActivity (com.jess.arms): onCreate injects through setupActivityComponent, registers on
 * the EventBus when useEventBus(), sets the layout from initView and calls initData; onDestroy undoes that and
 * destroys the presenter. useFragment() tells BaseApplication whether to watch this activity's fragments.
 */
package com.jess.arms.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

import javax.inject.Inject;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView {
    @Inject
    @Nullable
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /** Builds this activity's Dagger component on top of the app component and injects this activity. */
    public abstract void setupActivityComponent(AppComponent appComponent);

    /** Returns the layout to show, or 0 to set none. */
    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public boolean useEventBus() {
        return true;
    }

    public boolean useFragment() {
        return true;
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }
}
