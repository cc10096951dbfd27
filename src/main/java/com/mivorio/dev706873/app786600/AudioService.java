/*
 * Names the player states; the audio receiver matches the Paused name sent as a string.
 */
package com.mivorio.dev706873.app786600;

/**
 * The audio player states that the audio service broadcasts.
 */
public class AudioService {
    public enum AudioPlayerState {
        Paused
    }
}
