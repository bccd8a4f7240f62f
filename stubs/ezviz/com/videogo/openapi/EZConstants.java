package com.videogo.openapi;

/**
 * Plain stand-in for the EZVIZ SDK's constants: the player's messages to its handler.
 */
public class EZConstants {
    public static class EZRealPlayConstants {
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
        public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    }
}
