package com.Galletix.Matre;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.Galletix.Matre.Assets.ShowAd;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.nio.IntBuffer;

/**
 * The game as the desktop start joins it, without a window: libGDX's headless files, audio and
 * preferences, a mock of GL20 standing in for the GPU, and frames, pointer and keys driven by the
 * test. A frame lasts 1/60 s; positions are in the game's 800 x 480 units, y upwards.
 */
public class HeadlessGame {
	public final Matre matre = new Matre();
	public final Application app;
	public final Input input = mock(Input.class, withSettings().stubOnly());
	public final Net net = mock(Net.class);
	public final ShowAd ads = mock(ShowAd.class);
	public InputProcessor handler;

	/** A first run: no preferences yet. */
	public HeadlessGame() {
		this(true);
	}

	public HeadlessGame(boolean firstRun) {
		this(headless(firstRun));
	}

	/**
	 * The game on an application already started: the headless one, or MainActivity's under
	 * Robolectric, which has handed the game its ShowAds.
	 */
	public HeadlessGame(Application started) {
		app = started;
		if (app.getType() != Application.ApplicationType.Android)
			Matre.adShow = ads;
		use();
		matre.create();
	}

	static Application headless(boolean firstRun) {
		GdxNativesLoader.load();
		File prefs = new File("target/test-prefs/UnknowPenumbra");
		if (firstRun)
			prefs.delete();
		Application app = mock(Application.class);
		when(app.getType()).thenReturn(Application.ApplicationType.HeadlessDesktop);
		when(app.getPreferences("UnknowPenumbra")).thenReturn(new HeadlessPreferences(new HeadlessFileHandle(prefs, Files.FileType.Local)));
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		return app;
	}

	/** Makes this game the one that libGDX's statics serve, as when it has the machine alone. */
	public HeadlessGame use() {
		Gdx.app = app;
		Gdx.net = net;
		installDevice(input);
		doAnswer(call -> handler = call.getArgument(0)).when(input).setInputProcessor(any());
		return this;
	}

	/** The screen, the GPU and the pointer: 800 x 480, a mock of GL20, the given input. */
	private static void installDevice(Input input) {
		Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
		when(graphics.getWidth()).thenReturn(800);
		when(graphics.getHeight()).thenReturn(480);
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = graphics;
		Gdx.input = input;
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// A texture with a handle is one that dispose releases, so Texture.getNumManagedTextures counts the live ones.
		when(gl.glGenTexture()).thenReturn(1);
		when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
		// Shaders compile and link; nothing else is asked of them.
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, call.<Integer>getArgument(1) == GL20.GL_COMPILE_STATUS ? 1 : 0))
				.when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, call.<Integer>getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			matre.render();
	}

	public void pointer(float x, float y) {
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn(480 - (int) y);
	}

	public void press(float x, float y) {
		pointer(x, y);
		handler.touchDown((int) x, 480 - (int) y, 0, 0);
	}

	public void release(float x, float y) {
		pointer(x, y);
		handler.touchUp((int) x, 480 - (int) y, 0, 0);
	}

	public void click(float x, float y) {
		press(x, y);
		release(x, y);
	}

	/** Drags the pointer in short steps, a frame after each, as a finger or a mouse does. */
	public void drag(float fromX, float fromY, float toX, float toY) {
		for (int i = 1; i <= 20; i++) {
			float x = fromX + (toX - fromX) * i / 20, y = fromY + (toY - fromY) * i / 20;
			pointer(x, y);
			handler.touchDragged((int) x, 480 - (int) y, 0);
			frames(1);
		}
	}

	/** A horizontal swipe across the middle of the screen. */
	public void swipe(float fromX, float toX) {
		press(fromX, 240);
		handler.touchDragged((int) toX, 240, 0);
		release(toX, 240);
	}

	public void hold(int key, boolean down) {
		when(input.isKeyPressed(key)).thenReturn(down);
	}

	public void type(String text) {
		for (char c : text.toCharArray())
			handler.keyTyped(c);
	}
}
