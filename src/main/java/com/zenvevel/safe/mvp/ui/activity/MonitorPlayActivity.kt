/*
 * Shows the live picture of one EZVIZ camera. initData sets the stored EZVIZ access token, creates
 * a player for the intent's deviceSerial and channel, binds it to the surface view and starts real
 * play. The player reports back through handleMessage on the main thread, which updates tvStatus.
 * onDestroy stops and releases the player.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerMonitorPlayComponent
import com.zenvevel.safe.di.module.MonitorPlayModule
import com.zenvevel.safe.mvp.contract.MonitorPlayContract
import com.zenvevel.safe.mvp.presenter.MonitorPlayPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.videogo.openapi.EZConstants
import com.videogo.openapi.EZOpenSDK
import com.videogo.openapi.EZPlayer
import kotlinx.android.synthetic.main.safe_activity_monitor_play.*

/**
 * 监控播放: the live view of the camera deviceSerial / channel, with the EZVIZ token saved at login.
 */
class MonitorPlayActivity : IBaseActivity<MonitorPlayPresenter>(), MonitorPlayContract.View, Handler.Callback {

    // Set in initData and used again only in onDestroy.
    private var player: EZPlayer? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMonitorPlayComponent.builder()
            .appComponent(appComponent)
            .monitorPlayModule(MonitorPlayModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.safe_activity_monitor_play

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_video_monitor)
        // Falls back to 1 when the extra is missing or not a number; for example, "2" gives 2 and
        // "abc" gives 1.
        val channel = intent.getStringExtra("channel")?.toIntOrNull() ?: 1
        // Set before the player is created, from the value stored under "ysytoken".
        EZOpenSDK.getInstance().setAccessToken(DataHelper.getStringSF(this, "ysytoken"))
        player = EZOpenSDK.getInstance().createPlayer(intent.getStringExtra("deviceSerial"), channel).apply {
            // The Handler runs on the main looper with this activity as its callback, so player
            // messages reach handleMessage on the UI thread, where tvStatus may be changed.
            setHandler(Handler(Looper.getMainLooper(), this@MonitorPlayActivity))
            // The surface is attached before play is started.
            setSurfaceHold(surfaceView.holder)
            startRealPlay()
        }
    }

    // Only play success and play failure change the status text; other codes are ignored, yet true
    // is returned for every message, marking it handled.
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS -> tvStatus.setText(R.string.safe_monitor_playing)
            EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL -> tvStatus.setText(R.string.safe_monitor_fail)
        }
        return true
    }

    // Stops, then releases the player before super.onDestroy; the safe calls skip both steps when
    // player was never created.
    override fun onDestroy() {
        player?.stopRealPlay()
        player?.release()
        super.onDestroy()
    }
}
