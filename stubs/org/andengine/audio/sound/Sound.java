package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's sound: there is no speaker here, so play() does nothing more.
 */
public class Sound {
	public void play() {
	}
}
