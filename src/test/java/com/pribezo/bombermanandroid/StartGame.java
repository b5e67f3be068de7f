package com.pribezo.bombermanandroid;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the game as Android would (README: the start command): the splash screen, then the
 * screen it opens after 2 s, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN)
public class StartGame {
	@Test
	public void start() {
		final SplashScreen splash = Host.start(SplashScreen.class, new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class));
		Host.run(2100);
		final AndMain menu = Host.startNext(splash, AndMain.class);
		Host.run(500);
		System.out.println("Showing: " + menu.getClass().getSimpleName());
		System.out.println("Texts: " + Host.texts(Host.scene(menu)));
		System.out.println("Sprites: " + Host.sprites(Host.scene(menu)));
	}
}
