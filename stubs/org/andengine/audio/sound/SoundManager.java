package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's sound manager: nothing to manage without a speaker.
 */
public class SoundManager {
}
