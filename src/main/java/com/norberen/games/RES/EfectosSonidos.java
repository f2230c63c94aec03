/*
 * Loads three sound effects and plays one, chosen by number, at a given volume; dispose frees
 * them.
 */
package com.norberen.games.RES;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class EfectosSonidos {

    public Sound salir, error, touch;

    public EfectosSonidos() {
        salir = Gdx.audio.newSound(Gdx.files.internal("audios/salir.mp3"));
        touch = Gdx.audio.newSound(Gdx.files.internal("audios/Touch.mp3"));
        error = Gdx.audio.newSound(Gdx.files.internal("audios/error.mp3"));
    }

    /**
     * num picks salir (1), touch (2) or error (3), and any other value plays nothing. The volume
     * is set on the one instance that play just started, through the id it returns.
     */
    public void playSonidos(float Volumen, int num) {
        if (num == 1) {
            long sound = salir.play();
            salir.setVolume(sound, Volumen);
        }
        if (num == 2) {
            long sound = touch.play();
            touch.setVolume(sound, Volumen);
        }
        if (num == 3) {
            long sound = error.play();
            error.setVolume(sound, Volumen);
        }
    }

    public void dispose() {
        salir.dispose();
        touch.dispose();
        error.dispose();
    }
}
