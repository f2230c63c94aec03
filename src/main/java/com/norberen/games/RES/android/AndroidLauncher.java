/*
 * Starts the Pistas game on Android by handing a fresh game instance and a default backend
 * configuration to the libGDX Android application.
 */
package com.norberen.games.RES.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.norberen.games.RES.Pistas;

public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(new Pistas(), new AndroidApplicationConfiguration());
	}
}
