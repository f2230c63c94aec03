/*
 * Starts the game at volume 1 on the Menu screen; render delegates to Game, which renders the
 * active screen.
 */
package com.norberen.games.RES;

import com.badlogic.gdx.Game;


public class Pistas extends Game {

	public static float Volumen;
	
	@Override
	public void create() {
		Volumen=1;
	     setScreen(new Menu(this, Volumen,true));
		
	}
	
	@Override
	public void render() {
		super.render();
	}
	
	@Override
	public void dispose() {
		
	}

}
