package com.pribezo.bombermanandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pribezo.bombermanandroid.objects.Bomb;
import com.pribezo.bombermanandroid.objects.Explosion;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does what Android does for the game under Robolectric: starts its screens, runs the engine by
 * idling the main Looper, and taps the game view in camera units (1280x720).
 */
public final class Host {
	public static final String SCREEN = "w1280dp-h720dp-land-mdpi";

	private static ActivityController<? extends Activity> sShowing;

	private Host() {
	}

	/** As on a phone, the screen that was showing is paused and stopped when another one starts. */
	public static <T extends Activity> T start(final Class<T> pActivity, final Intent pIntent) {
		if(sShowing != null && sShowing.get().getApplication() == RuntimeEnvironment.getApplication()) {
			sShowing.pause().stop();
		}
		final ActivityController<T> controller = Robolectric.buildActivity(pActivity, pIntent).setup();
		sShowing = controller;
		return controller.get();
	}

	/** Opens the game screen on pLevel, with the extra that a level tile gives. */
	public static GameActivity play(final int pLevel) {
		return start(GameActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("levelID", pLevel));
	}

	/** Sets every bomb's fuse 2 s back, as if its time had passed. */
	public static void fuseBombs() {
		for(final Bomb bomb : GameActivity.level.bombs) {
			bomb.created -= 2001;
		}
	}

	/** Starts the activity that pFrom asked for, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startNext(final Activity pFrom, final Class<T> pExpected) {
		final Intent intent = shadowOf(pFrom).getNextStartedActivity();
		if(intent == null || !pExpected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + pExpected.getSimpleName() + " to be started, got " + intent);
		}
		return start(pExpected, intent);
	}

	public static void run(final long pMilliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}

	/** Idles the Looper while real time passes too, for the game's System.currentTimeMillis timers. */
	public static void runRealTime(final long pMilliseconds) throws InterruptedException {
		for(long left = pMilliseconds; left > 0; left -= 50) {
			Thread.sleep(50);
			run(50);
		}
	}

	/** Lets real time pass, with the engine running, until pDone holds (10 s at most). */
	public static void runRealTimeUntil(final BooleanSupplier pDone) throws InterruptedException {
		final long start = System.currentTimeMillis();
		while(!pDone.getAsBoolean() && System.currentTimeMillis() - start < 10000) {
			Thread.sleep(10);
			run(10);
		}
	}

	public static void tap(final Activity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	/** Holds the game's joystick towards pDirX, pDirY (-1, 0 or 1) for pMilliseconds, then lets it go. */
	public static void hold(final Activity pGame, final int pDirX, final int pDirY, final long pMilliseconds) {
		touch(pGame, MotionEvent.ACTION_DOWN, 225 + 150 * pDirX, 572 + 150 * pDirY);
		run(pMilliseconds);
		touch(pGame, MotionEvent.ACTION_UP, 225 + 150 * pDirX, 572 + 150 * pDirY);
		run(200);
	}

	/** Presses the game's bomb button, once the 150 ms between bombs have passed. */
	public static void pressBomb(final Activity pGame) throws InterruptedException {
		Thread.sleep(160);
		tap(pGame, 1160, 600);
	}

	public static void touch(final Activity pActivity, final int pAction, final float pX, final float pY) {
		final View view = findSurface(pActivity.getWindow().getDecorView());
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 1280f, pY * view.getHeight() / 720f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static View findSurface(final View pView) {
		if(pView instanceof RenderSurfaceView) {
			return pView;
		}
		if(pView instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				final View found = findSurface(((ViewGroup) pView).getChildAt(i));
				if(found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether the level shows an explosion on cell (pRow, pCol). */
	public static boolean explosionAt(final int pRow, final int pCol) {
		for(final Explosion explosion : GameActivity.level.explosions) {
			if(explosion.getX() == pCol * 64 && explosion.getY() == pRow * 64) {
				return true;
			}
		}
		return false;
	}

	public static Scene scene(final Activity pActivity) {
		return ((SimpleBaseGameActivity) pActivity).getEngine().getScene();
	}

	/** Every entity under pRoot, depth first. */
	public static <T> List<T> find(final Entity pRoot, final Class<T> pType) {
		final List<T> found = new ArrayList<T>();
		for(int i = 0; i < pRoot.getChildCount(); i++) {
			final Entity child = pRoot.getChildByIndex(i);
			if(pType.isInstance(child)) {
				found.add(pType.cast(child));
			}
			found.addAll(find(child, pType));
		}
		return found;
	}

	public static List<String> texts(final Entity pRoot) {
		final List<String> texts = new ArrayList<String>();
		for(final Text text : find(pRoot, Text.class)) {
			texts.add(text.getText().toString());
		}
		return texts;
	}

	public static int sprites(final Entity pRoot) {
		return find(pRoot, Sprite.class).size();
	}
}
