package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * Plain stand-in for the EZVIZ player: it draws nothing on its surface; starting the live view
 * tells its handler {@link EZConstants.EZRealPlayConstants#MSG_REALPLAY_PLAY_SUCCESS} when the SDK
 * holds an app key and a token, a device serial was given and a surface is bound, else
 * MSG_REALPLAY_PLAY_FAIL.
 */
public class EZPlayer {
    private final String deviceSerial;
    private final int cameraNo;
    private final boolean authorised;
    private Handler handler;
    private SurfaceHolder surface;
    private boolean playing;

    EZPlayer(String deviceSerial, int cameraNo, boolean authorised) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.authorised = authorised;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        surface = holder;
        return true;
    }

    public boolean startRealPlay() {
        playing = authorised && deviceSerial != null && !deviceSerial.isEmpty() && cameraNo > 0 && surface != null;
        if (handler != null) {
            handler.sendEmptyMessage(playing ? EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS
                    : EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL);
        }
        return playing;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public void release() {
        playing = false;
        handler = null;
        surface = null;
    }
}
