/*
 * Drives the Juego screen through the Aplicacion rule: each test opens a Juego at a level with
 * volume 0.3, touches its actors and waits on its flags. A round runs in a fixed order: touch
 * start, wait for the played sequence to end, then press a step. The array pista holds the steps,
 * each from 1 up to the level's button count, with a 0 after the last one. perder treats
 * pista[posiciones] as the step expected next.
 */
package com.norberen.games.RES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class JuegoTest {

	@Rule
	public final Aplicacion aplicacion = new Aplicacion();

	@Test
	public void unaRondaCreceConCadaAcierto() throws Exception {
		final Juego juego = abrir(2);
		aplicacion.tocar(juego.start);
		assertTrue(juego.iniciar);
		// At level 2 the first step is drawn from 1 to 4, and pista[1] stays 0 to mark the end of
		// the sequence.
		int paso = juego.pista[0];
		assertTrue(paso >= 1 && paso <= 4);
		assertEquals(0, juego.pista[1]);
		// The start button leaves the stage once it is touched.
		assertNull(juego.start.getStage());

		final Button boton = boton(juego, paso);
		// The cover tapon sits over the button being played, so matching its position ties this
		// button to the step just shown.
		aplicacion.esperar("the cover over the playing button", () -> juego.tapon.getStage() != null
				&& juego.tapon.getX() == boton.getX() && juego.tapon.getY() == boton.getY());
		esperarSecuencia(juego);
		// A right press raises niveles to 1, keeps the first step, appends a second step before a
		// new 0, and sets sonidos so the sequence plays again.
		aplicacion.tocar(boton);
		assertEquals(1, juego.niveles);
		assertEquals(paso, juego.pista[0]);
		assertTrue(juego.pista[1] >= 1 && juego.pista[1] <= 4);
		assertEquals(0, juego.pista[2]);
		assertTrue("the sequence is not replayed", juego.sonidos);
		// The level label changes after the press rather than within it, so the test waits for it.
		aplicacion.esperar("Nivel: 1", () -> juego.nivel.getText().toString().equals("Nivel: 1"));
	}

	@Test
	public void perderGuardaElRecordSiSube() throws Exception {
		Juego juego = abrir(3);
		aplicacion.tocar(juego.start);
		esperarSecuencia(juego);
		// One right press brings the level to 1, so the loss that follows scores 1.
		aplicacion.tocar(boton(juego, juego.pista[0]));
		esperarSecuencia(juego);
		perder(juego);
		assertEquals("Su Record es: 1", juego.recordNiveles.getText().toString());
		// The rule deletes this preferences file before each test, so this entry can only come
		// from the round above.
		assertTrue(new String(Files.readAllBytes(Aplicacion.RECORD.toPath()), "UTF-8")
				.contains("<entry key=\"Maximo Nivel\">1</entry>"));

		// A later round that ends lower leaves the record as it was.
		juego = abrir(3);
		aplicacion.tocar(juego.start);
		esperarSecuencia(juego);
		perder(juego);
		assertEquals("Su Record es: 1", juego.recordNiveles.getText().toString());
	}

	@Test
	public void trasPerderDeNuevoReiniciaYAtrasVuelveAlMenu() throws Exception {
		final Juego juego = abrir(3);
		aplicacion.tocar(juego.start);
		esperarSecuencia(juego);
		perder(juego);
		// jugarDeNuevo resets the round: niveles 0, inicio 1, an empty sequence, iniciar false and
		// start back on the stage.
		aplicacion.tocar(juego.jugarDeNuevo);
		assertEquals(0, juego.niveles);
		assertEquals(1, juego.inicio);
		assertEquals(0, juego.pista[0]);
		assertFalse(juego.iniciar);
		assertNotNull(juego.start.getStage());
		// The loss dialog leaves the stage only after its closing action, so the test waits for
		// it.
		aplicacion.esperar("the dialog closes", () -> juego.perdio.getStage() == null);

		aplicacion.tocar(juego.start);
		esperarSecuencia(juego);
		perder(juego);
		aplicacion.tocar(juego.atras);
		aplicacion.esperar("the Menu", () -> aplicacion.pistas.getScreen() instanceof Menu);
		// atras returns to the Menu and carries over the volume of 0.3.
		assertEquals(0.3f, ((Menu) aplicacion.pantalla()).Volumen, 0);
		aplicacion.sinErroresGL();
	}

	@Test
	public void backVuelveANiveles() throws Exception {
		Juego juego = abrir(1);
		// The first atlas texture of each of the four skins is taken before leaving, so the test
		// can check afterwards that each one was freed.
		Texture[] skins = Stream.of(juego.skinJuego, juego.skinJuegoBotones, juego.skinJuegoDificil, juego.skinBoton)
				.map(skin -> skin.getAtlas().getTextures().first()).toArray(Texture[]::new);
		aplicacion.tocar(juego.back);
		aplicacion.esperar("Niveles", () -> aplicacion.pistas.getScreen() instanceof Niveles);
		assertEquals(0.3f, ((Niveles) aplicacion.pantalla()).Volumen, 0);
		aplicacion.sinErroresGL();
		for (Texture skin : skins) {
			assertTrue("a skin is kept", Aplicacion.liberada(skin));
		}
	}

	@Test
	public void comprobacionSoloAceptaLaPulsacionCorrecta() throws Exception {
		Juego juego = abrir(2);
		// With pista {2, 3, 0} and index 1, the presses {0, 3} fail on the 0, {2, 4} fail because
		// 4 differs from 3, and only {2, 3} matches every step.
		int[] pista = {2, 3, 0};
		assertFalse("a first press of 0", juego.Comprobacion(new int[] {0, 3}, pista, 1));
		assertFalse("a wrong press", juego.Comprobacion(new int[] {2, 4}, pista, 1));
		assertTrue("a right press", juego.Comprobacion(new int[] {2, 3}, pista, 1));
	}

	@Test
	public void logicaAnadeUnPasoDentroDeLaDisposicion() throws Exception {
		for (int nivel : new int[] {2, 3}) {
			Juego juego = abrir(nivel);
			// Level 3 uses nine buttons and level 2 uses four, so the largest step is 9 or 4.
			int maximo = nivel == 3 ? 9 : 4;
			boolean alto = false;
			for (int i = 0; i < 200; i++) {
				// Clearing pista[2] before each call lets Logica(3) fill that third entry while
				// entries 1 and 3 must stay 0.
				juego.pista[2] = 0;
				juego.Logica(3);
				assertEquals(0, juego.pista[1]);
				assertEquals(0, juego.pista[3]);
				assertTrue(juego.pista[2] >= 1 && juego.pista[2] <= maximo);
				// After 200 draws from 1 to 9, the odds of never drawing 9 are (8/9)^200, about
				// 6e-11.
				alto |= juego.pista[2] == maximo;
			}
			assertTrue("no step reaches " + maximo, alto);
		}
	}

	@Test
	public void pulsarAntesDeIniciarNoCambiaElNivel() throws Exception {
		Juego juego = abrir(2);
		// A press before start changes no level and opens no loss dialog.
		aplicacion.tocar(juego.button1);
		assertEquals(0, juego.niveles);
		assertNull(juego.perdio.getStage());
	}

	private Juego abrir(final int nivel) throws Exception {
		return aplicacion.pantalla(() -> new Juego(nivel, 0.3f, aplicacion.pistas));
	}

	private void esperarSecuencia(final Juego juego) throws Exception {
		// Both sonidos and ultimoSonido must be false before a press is made.
		aplicacion.esperar("the sequence to end", () -> !juego.sonidos && !juego.ultimoSonido);
	}

	/** Presses a button that is not the next step, and waits for the loss dialog. */
	private void perder(final Juego juego) throws Exception {
		// Adding 1 modulo 9 always picks another step; with level 3's nine buttons, 4 gives 5 and
		// 9 gives 1.
		aplicacion.tocar(boton(juego, juego.pista[juego.posiciones] % 9 + 1));
		// The dialog must be on the stage and fully faded in, with alpha 1.
		aplicacion.esperar("the loss dialog", () -> juego.perdio.getStage() != null && juego.perdio.getColor().a == 1);
	}

	/**
	 * Steps 1 to 9 map to button1 to button9.
	 */
	private static Button boton(Juego juego, int paso) {
		return new Button[] {juego.button1, juego.button2, juego.button3, juego.button4, juego.button5,
				juego.button6, juego.button7, juego.button8, juego.button9}[paso - 1];
	}
}
