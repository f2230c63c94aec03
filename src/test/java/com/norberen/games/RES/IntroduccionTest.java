/*
 * Checks that the intro screen, started with volume 0.4, hands over to the Menu no sooner than
 * 5.85 seconds later with no GL errors. The Menu it reaches must keep that volume, and a touch on
 * its start button must leave actuarNivel false.
 */
package com.norberen.games.RES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

public class IntroduccionTest {

	@Rule
	public final Aplicacion aplicacion = new Aplicacion();

	@Test
	public void introduccionDaPasoAlMenuConSuIntro() throws Exception {
		long inicio = System.nanoTime();
		aplicacion.pantalla(() -> new Introduccion(aplicacion.pistas, 0.4f));
		aplicacion.esperar("the Menu", () -> aplicacion.pistas.getScreen() instanceof Menu);
		assertTrue(System.nanoTime() - inicio >= 5850000000L);
		aplicacion.sinErroresGL();
		Menu menu = (Menu) aplicacion.pantalla();
		assertEquals(0.4f, menu.Volumen, 0);
		aplicacion.tocar(0.5f, MenuTest.INICIARJUEGO);
		assertFalse("the Menu shows no intro", menu.actuarNivel);
	}
}
