/*
 * Starts the Pistas game on desktop through the LWJGL3 backend, in a window titled Pistas that is
 * 480 pixels wide and 800 tall.
 */
package com.norberen.games.RES.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.norberen.games.RES.Pistas;

public class DesktopLauncher {

	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Pistas");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new Pistas(), config);
	}
}
