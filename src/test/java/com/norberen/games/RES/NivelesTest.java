/*
 * Checks the Niveles screen: each of its three buttons opens a Juego with its own step time,
 * button count and images. Its back button returns to the Menu, frees the textures of Niveles and
 * keeps the volume. Every Juego is reached from a fresh Niveles with volume 0.3.
 */
package com.norberen.games.RES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class NivelesTest {

	// Centres of the Niveles buttons, as fractions of the screen from the bottom left.
	static final float FACIL = 0.7f, MEDIO = 0.45f, DIFICIL = 0.2f;

	@Rule
	public final Aplicacion aplicacion = new Aplicacion();

	@Test
	public void cadaNivelAbreSuJuego() throws Exception {
		Juego facil = abrir(FACIL);
		// The step time is static, so each check reads the value set by the Juego just opened.
		assertEquals(0.9f, Juego.TiempoDeltaSegundo, 0);
		assertNotNull(facil.button4.getStage());
		// The easy and medium levels build only four buttons, so button5 stays null.
		assertNull(facil.button5);
		assertEquals("FondoPermanente.png", archivo(facil.table));

		Juego medio = abrir(MEDIO);
		assertEquals(0.4f, Juego.TiempoDeltaSegundo, 0);
		assertNotNull(medio.button4.getStage());
		assertNull(medio.button5);

		Juego dificil = abrir(DIFICIL);
		assertEquals(0.2f, Juego.TiempoDeltaSegundo, 0);
		assertNotNull(dificil.button9.getStage());
		// The hard level loads its own background and loss-dialog images, while the easy Juego
		// kept fondoPerder.png for its loss dialog.
		assertEquals("FondoPermanentre.png", archivo(dificil.table));
		assertEquals("perderDif.png", archivo(dificil.perdio));
		assertEquals("fondoPerder.png", archivo(facil.perdio));
	}

	@Test
	public void backVuelveAlMenuSinIntro() throws Exception {
		aplicacion.pantalla(() -> new Niveles(aplicacion.pistas, 0.3f));
		Table tabla = aplicacion.tabla();
		// The font texture of the second child is taken before leaving, so the test can check that
		// it was freed.
		Texture fuente = ((TextButton) tabla.getChild(1)).getStyle().font.getRegion().getTexture();
		// The back button is touched at 0.16 of the width and 0.13 of the height.
		aplicacion.tocar(0.16f, 0.13f);
		aplicacion.esperar("the Menu", () -> aplicacion.pistas.getScreen() instanceof Menu);
		aplicacion.sinErroresGL();
		assertTrue("the background or skin is kept", Aplicacion.liberada(Aplicacion.fondo(tabla)) && Aplicacion.liberada(fuente));
		final Menu menu = (Menu) aplicacion.pantalla();
		assertEquals(0.3f, menu.Volumen, 0);
		aplicacion.tocar(0.5f, MenuTest.INICIARJUEGO);
		// Unlike the Menu reached through Introduccion, this Menu sets actuarNivel as soon as
		// start is touched.
		assertTrue("the buttons wait for an intro", menu.actuarNivel);
	}

	private Juego abrir(float boton) throws Exception {
		aplicacion.pantalla(() -> new Niveles(aplicacion.pistas, 0.3f));
		aplicacion.tocar(0.5f, boton);
		aplicacion.esperar("Juego", () -> aplicacion.pistas.getScreen() instanceof Juego);
		Juego juego = (Juego) aplicacion.pantalla();
		assertEquals(0.3f, juego.Volumen, 0);
		return juego;
	}

	private static String archivo(Table tabla) {
		// Reads the file name of the texture behind a table's background; the cast holds only for
		// textures loaded from a file.
		return ((FileTextureData) Aplicacion.fondo(tabla).getTextureData()).getFileHandle().name();
	}
}
