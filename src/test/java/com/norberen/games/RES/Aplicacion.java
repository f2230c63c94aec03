package com.norberen.games.RES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.rules.ExternalResource;

/**
 * A rule that runs the real game (Pistas) in a small window on its own thread for each test.
 * Checks and touches run on the GL thread; waits poll a condition. Preferences go to
 * target/prefs, emptied at each start. Every GL error is kept.
 */
class Aplicacion extends ExternalResource {

	static final long LIMITE_MS = 20000;
	static final File RECORD = new File("target/prefs/Record");

	final Pistas pistas = new Pistas();
	private final List<Integer> erroresGL = new CopyOnWriteArrayList<>();
	private Thread hilo;
	private Application app;

	@Override
	protected void before() throws Exception {
		RECORD.delete();
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(240, 400);
		config.setPreferencesConfig("target/prefs", Files.FileType.Local);
		hilo = new Thread(() -> new Lwjgl3Application(pistas, config));
		hilo.start();
		long fin = System.currentTimeMillis() + LIMITE_MS;
		while (pistas.getScreen() == null && hilo.isAlive() && System.currentTimeMillis() < fin) {
			Thread.sleep(20);
		}
		assertTrue("the game did not start", pistas.getScreen() != null);
		app = Gdx.app;
		enGL(() -> {
			GLProfiler perfil = new GLProfiler(Gdx.graphics);
			perfil.setListener(erroresGL::add);
			perfil.enable();
			return null;
		});
	}

	/** Fails if a GL call has failed, as drawing with a disposed batch does. */
	void sinErroresGL() {
		assertEquals("GL errors", "[]", erroresGL.toString());
	}

	/** The current screen's table, the first actor on its stage. */
	Table tabla() throws Exception {
		return enGL(() -> (Table) ((Stage) Gdx.input.getInputProcessor()).getActors().first());
	}

	static Texture fondo(Table tabla) {
		return ((TextureRegionDrawable) tabla.getBackground()).getRegion().getTexture();
	}

	/** Whether a texture is freed: dispose sets its GL name to 0. */
	static boolean liberada(Texture textura) {
		return textura.getTextureObjectHandle() == 0;
	}

	<T> T enGL(Callable<T> accion) throws Exception {
		FutureTask<T> tarea = new FutureTask<>(accion);
		app.postRunnable(tarea);
		return tarea.get(LIMITE_MS, TimeUnit.MILLISECONDS);
	}

	/** Sets the screen as the game's own code does, and returns it. */
	@SuppressWarnings("unchecked")
	<T extends Screen> T pantalla(final Callable<T> nueva) throws Exception {
		return enGL(() -> {
			pistas.setScreen(nueva.call());
			return (T) pistas.getScreen();
		});
	}

	Screen pantalla() throws Exception {
		return enGL(pistas::getScreen);
	}

	void esperar(String que, Callable<Boolean> condicion) throws Exception {
		long fin = System.currentTimeMillis() + LIMITE_MS;
		while (!enGL(condicion)) {
			assertTrue("timed out waiting: " + que, System.currentTimeMillis() < fin);
			Thread.sleep(50);
		}
	}

	/**
	 * Touches down at the first point, drags through the others and lifts at the last. Points are
	 * fractions of the screen's width and height, from the bottom left as the code lays them out.
	 */
	void tocar(final float... puntos) throws Exception {
		enGL(() -> {
			InputProcessor entrada = Gdx.input.getInputProcessor();
			int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
			int n = puntos.length;
			entrada.touchDown((int) (puntos[0] * w), (int) ((1 - puntos[1]) * h), 0, 0);
			for (int i = 2; i < n; i += 2) {
				entrada.touchDragged((int) (puntos[i] * w), (int) ((1 - puntos[i + 1]) * h), 0);
			}
			entrada.touchUp((int) (puntos[n - 2] * w), (int) ((1 - puntos[n - 1]) * h), 0, 0);
			return null;
		});
	}

	/** Touches the middle of an actor. */
	void tocar(final Actor actor) throws Exception {
		Vector2 centro = enGL(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2))
				.scl(1f / Gdx.graphics.getWidth(), 1f / Gdx.graphics.getHeight()));
		tocar(centro.x, centro.y);
	}

	/** Waits for the application to end, as SALIR ends it. */
	boolean terminada() throws InterruptedException {
		hilo.join(LIMITE_MS);
		return !hilo.isAlive();
	}

	@Override
	protected void after() {
		if (hilo.isAlive()) {
			app.exit();
		}
		try {
			hilo.join(LIMITE_MS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
