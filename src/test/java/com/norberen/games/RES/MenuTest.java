/*
 * Checks the Menu screen at the centres of its three buttons. At startup it must ignore the start
 * button for more than 5.5 seconds. The start button must lead to Niveles and free the Menu's
 * textures. The volume slider must set Volumen on a tap and on a drag, and that value must reach
 * Niveles and Juego unchanged. SALIR must end the application.
 */
package com.norberen.games.RES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MenuTest {

	// Centres of the Menu's buttons, as fractions of the screen from the bottom left.
	static final float INICIARJUEGO = 0.7f, VOLUMEN = 0.45f, SALIR = 0.2f;

	@Rule
	public final Aplicacion aplicacion = new Aplicacion();

	@Test
	public void elInicioMuestraElMenuYSusBotonesTrasLaIntro() throws Exception {
		// The game itself opens with the Menu, so this test builds no screen.
		final Menu menu = (Menu) aplicacion.pantalla();
		long inicio = System.nanoTime();
		// Start is touched every 100 ms until actuarNivel turns true, giving up after 20 seconds.
		do {
			aplicacion.tocar(0.5f, INICIARJUEGO);
			Thread.sleep(100);
		} while (!aplicacion.enGL(() -> menu.actuarNivel) && System.nanoTime() - inicio < 20e9);
		assertTrue(menu.actuarNivel);
		double segundos = (System.nanoTime() - inicio) / 1e9;
		assertTrue("the buttons answered during the intro, at " + segundos + " s", segundos > 5.5);
	}

	@Test
	public void iniciarJuegoAbreNiveles() throws Exception {
		aplicacion.pantalla(() -> new Menu(aplicacion.pistas, 1, false));
		Table tabla = aplicacion.tabla();
		// The skin texture is taken before leaving, so the test can check that it was freed.
		Texture skin = tabla.getSkin().getAtlas().getTextures().first();
		long inicio = System.nanoTime();
		aplicacion.tocar(0.5f, INICIARJUEGO);
		aplicacion.esperar("Niveles", () -> aplicacion.pistas.getScreen() instanceof Niveles);
		// The change to Niveles takes at least 0.5 s after the touch.
		assertTrue(System.nanoTime() - inicio >= 500000000L);
		aplicacion.sinErroresGL();
		assertTrue("the Menu's background or skin is kept",
				Aplicacion.liberada(Aplicacion.fondo(tabla)) && Aplicacion.liberada(skin));
	}

	@Test
	public void elVolumenSigueAlDeslizadorYPasaANivelesYJuego() throws Exception {
		final Menu menu = aplicacion.pantalla(() -> new Menu(aplicacion.pistas, 1, false));
		aplicacion.tocar(0.5f, VOLUMEN);
		aplicacion.esperar("the volume dialog", () -> dialogo() != null && dialogo().getColor().a == 1);
		// The slider runs from 1/18 to 17/18 of the width, at half the height.
		aplicacion.tocar(0.2f, 0.5f);
		float tocado = menu.Volumen;
		assertTrue("a tap left Volumen at " + tocado, tocado > 0.05f && tocado < 0.3f);
		// The drag ends at 0.8 of the width, which is 0.8375 of the way along the slider and
		// inside the asserted 0.7 to 0.95.
		aplicacion.tocar(0.3f, 0.5f, 0.8f, 0.5f);
		float arrastrado = menu.Volumen;
		assertTrue("a drag left Volumen at " + arrastrado, arrastrado > 0.7f && arrastrado < 0.95f);
		// While the dialog is open, a touch at SALIR's height closes it, and the application keeps
		// running.
		aplicacion.tocar(0.5f, SALIR);
		aplicacion.esperar("the dialog closes", () -> dialogo() == null);

		aplicacion.tocar(0.5f, INICIARJUEGO);
		aplicacion.esperar("Niveles", () -> aplicacion.pistas.getScreen() instanceof Niveles);
		assertEquals(arrastrado, ((Niveles) aplicacion.pantalla()).Volumen, 0);
		aplicacion.tocar(0.5f, NivelesTest.FACIL);
		aplicacion.esperar("Juego", () -> aplicacion.pistas.getScreen() instanceof Juego);
		assertEquals(arrastrado, ((Juego) aplicacion.pantalla()).Volumen, 0);
	}

	@Test
	public void salirTerminaLaAplicacion() throws Exception {
		final Menu menu = aplicacion.pantalla(() -> new Menu(aplicacion.pistas, 1, false));
		aplicacion.tocar(0.5f, SALIR);
		// actuarSalir is already true on return from the touch, and the application thread then
		// ends.
		assertTrue(aplicacion.enGL(() -> menu.actuarSalir));
		assertTrue("the application still runs", aplicacion.terminada());
	}

	/**
	 * Returns the first Dialog among the current stage's actors, or null if there is none. It
	 * reads Gdx.input, so it is only called inside GL-thread conditions.
	 */
	private static Dialog dialogo() {
		for (Actor actor : ((Stage) Gdx.input.getInputProcessor()).getActors()) {
			if (actor instanceof Dialog) {
				return (Dialog) actor;
			}
		}
		return null;
	}
}
