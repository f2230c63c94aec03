/*
 * Runs a memory game screen on libGDX: it plays a growing sequence of button sounds, and the
 * player must repeat the sequence by touch. Touching start seeds pista with one random step and
 * sets sonidos. From then on, each render calls logicaTiempo, which plays the steps at fixed
 * intervals and covers the current button with tapon. Each button press writes its number into
 * jugador at posiciones and calls juego. juego checks the press against pista and then either
 * moves to the next position, appends a step through Logica and replays, or saves the record and
 * shows the perdio dialog. The back and ATRAS buttons slide the table away and set a flag, and a
 * later render turns that flag into a switch to another screen after 0.4 seconds.
 */
package com.norberen.games.RES;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.TimeUtils;

public class Juego extends ScreenAdapter {

    /**
     * Seconds between two played steps. It is static, so each new instance overwrites it in
     * construirJuego or construirJuegoNivelDificil: mode 1 sets 0.9, mode 2 sets 0.4 and mode 3
     * sets 0.2.
     */
    public static float TiempoDeltaSegundo;
    public static float height;
    /**
     * Game mode given to the constructor. Mode 3 selects the nine-button grid, its own background
     * images and random steps from 1 to 9, while 1 and 2 use the four-button grid. It is static,
     * so the last screen built sets it.
     */
    static int nume;
    public static float width;
    /**
     * Set by ATRAS and polled by logicaTiempoRegresarMenu, which opens Menu once the slide-out has
     * had time to run.
     */
    boolean actuarRegresarMenu;
    public Button button1;
    public Button button2;
    public Button button3;
    public Button button4;
    public Button button5;
    public Button button6;
    public Button button7;
    public Button button8;
    public Button button9;
    /**
     * Levels cleared in the current run; render shows it each frame, and a loss compares it with
     * the saved record.
     */
    int niveles;
    public Preferences preferences;
    public Label recordNiveles;
    /**
     * nanoTime taken when back or ATRAS is released; both delayed screen changes measure their 0.4
     * seconds from it.
     */
    long tiempoCapturadoRegresar;
    private Game game;
    /**
     * Index in jugador and pista of the press being checked; it returns to 0 after each completed
     * sequence and on restart.
     */
    int posiciones;
    float Volumen;
    public EfectosSonidos efectosSonidos;
    /**
     * Set by back and polled by logicaTiempoRegresar, which opens Niveles after the slide-out.
     */
    boolean actuarRegresar;
    /**
     * Set when start is touched; juego ignores every press until then.
     */
    public boolean iniciar;
    /**
     * Index in pista of the next step logicaTiempo will play; it goes back to 0 when it reaches
     * the zero end mark.
     */
    int contador;
    /**
     * Seconds gathered toward the next played step.
     */
    public float TiempoDelta;
    /**
     * Seconds gathered since the last step played, used to uncover the last button.
     */
    public float TiempoDeltaButton;
    /**
     * True while the sequence is being played back.
     */
    public boolean sonidos;
    /**
     * True after the last step has played, until tapon is removed one interval later.
     */
    public boolean ultimoSonido;
    /**
     * Current sequence length. Once start has seeded pista[0], it equals the number of steps in
     * pista, and it is raised by one just before each Logica call.
     */
    public int inicio;
    /**
     * Sequence to repeat, holding steps 1 to 4, or 1 to 9 in mode 3. The first 0 marks its end,
     * and both logicaTiempo and juego stop on that mark.
     */
    int pista[];
    /**
     * Player's presses in this round, by position; each button writes jugador[posiciones] before
     * calling juego.
     */
    int jugador[];
    public Skin skinJuego;
    public Skin skinJuegoBotones;
    public Skin skinJuegoDificil;
    public Skin skinBoton;
    public Table table;
    public Sound sound1;
    public Sound sound2;
    public Sound sound3;
    public Sound sound4;
    public Sound sound5;
    public Sound sound6;
    public Sound sound7;
    public Sound sound8;
    public Sound sound9;
    public Button start;
    public Button jugarDeNuevo;
    public Button atras;
    public Dialog perdio;
    public Label nivel;
    /**
     * Overlay put over the button whose sound is playing; it is sized like the buttons of the
     * current mode, so it covers one button.
     */
    public Button tapon;
    public Button back;
    public Stage stage;

    /**
     * Builds everything up front: skins, sounds and backgrounds, the controls, the button grid for
     * mode num, and finally a new Stage holding the table. juego is kept for switching screens
     * later, and VolumenN is applied to every sound played.
     */
    public Juego(int num, float VolumenN, Game juego) {

        nume = num;

        game = juego;

        posiciones = 0;

        Volumen = VolumenN;

        // Sizes are read once and kept static; every size and position below is a fraction of
        // them.
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        efectosSonidos = new EfectosSonidos();

        actuarRegresar = false;

        iniciar = false;

        contador = 0;
        TiempoDelta = 0.0f;
        TiempoDeltaButton = 0.0f;
        // se usaran dos booleanos para organizar el sonido
        sonidos = false;
        ultimoSonido = false;

        inicio = 1;

        pista = new int[2000];
        jugador = new int[2000];

        // valor inicial distinto de cero
        jugador[0] = 20;

        // A screen at least 720 by 1280 gets the high-resolution skin. Anything smaller gets the
        // low one, including a landscape 1280 by 720.
        if (width >= 720 && height >= 1280) {

            skinJuego = new Skin(Gdx.files.internal("skin/Repite el sonido SKIN/Repite el sonido altaresolucion.json"));

        } else {

            skinJuego = new Skin(Gdx.files.internal("skin/Repite el sonido SKIN/bajareso/Repite el sonido.json"));

        }

        // skinJuegoBotones serves modes 1 and 2, skinJuegoDificil serves mode 3 and skinBoton
        // serves tapon; all four skins are loaded whatever the mode.
        skinJuegoBotones = new Skin(Gdx.files.internal("skin/skinJuego/skinJuego.json"));

        skinJuegoDificil = new Skin(Gdx.files.internal("skin/skinJuegoDificil/skinJuegoDificil.json"));

        skinBoton = new Skin(Gdx.files.internal("skin/skinBotonTapador/skinBoton.json"));

        table = new Table(skinJuego);
        table.setSize(width, height);
        table.setFillParent(true);
        // Mode 3 uses its own background file. dispose later reaches whichever texture was set
        // through the table background.
        if (nume == 3) {
            table.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("FondoPermanentre.png")))));
        } else {
            table.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("FondoPermanente.png")))));
        }

        // Sound n plays for step n, both during playback and when button n is pressed.
        sound1 = Gdx.audio.newSound(Gdx.files.internal("audios/boton1.mp3"));
        sound2 = Gdx.audio.newSound(Gdx.files.internal("audios/boton2.mp3"));
        sound3 = Gdx.audio.newSound(Gdx.files.internal("audios/boton3.mp3"));
        sound4 = Gdx.audio.newSound(Gdx.files.internal("audios/boton4.mp3"));
        sound5 = Gdx.audio.newSound(Gdx.files.internal("audios/boton5.mp3"));
        sound6 = Gdx.audio.newSound(Gdx.files.internal("audios/boton6.mp3"));
        sound7 = Gdx.audio.newSound(Gdx.files.internal("audios/boton7.mp3"));
        sound8 = Gdx.audio.newSound(Gdx.files.internal("audios/boton8.mp3"));
        sound9 = Gdx.audio.newSound(Gdx.files.internal("audios/boton9.mp3"));

        start = new TextButton("INICIAR", skinJuego);
        start.setSize(width / 2, height / 5);
        // Centred across the width. y is -height/60, so with height 1200 the button starts 20
        // pixels below the bottom edge.
        start.setPosition((width / 2) - (start.getWidth() / 2), height / 60 * -1);
        start.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // The seed is written only while inicio is 1, and jugarDeNuevo restores that value
                // before putting this button back.
                if (inicio == 1) {

                    if (nume == 3) {

                        pista[0] = MathUtils.random(1, 9);

                    } else {

                        pista[0] = MathUtils.random(1, 4);

                    }


                    // sonidos makes the next frames play the single step, and iniciar lets juego
                    // accept presses.
                    sonidos = true;

                    iniciar = true;

                }


                Gdx.app.log("Inicia el juego ", "con la Pista:  " + pista[0]);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Removed on release, so it stays off the table until jugarDeNuevo adds it again.
                table.removeActor(start);

            }
        });

        table.addActor(start);

        jugarDeNuevo = new TextButton("DE NUEVO", skinJuego);
        // 15/20 of the width wide and 4/20 of the height tall, placed at 11/20 of the height
        // inside perdio.
        jugarDeNuevo.setSize((width / 20) * 15, (height / 20) * 4);
        jugarDeNuevo.setPosition((width / 2) - (jugarDeNuevo.getWidth() / 2), (height / 20) * 11);
        jugarDeNuevo.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                efectosSonidos.playSonidos(Volumen, 2);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Puts the run back to its start values and zeroes both arrays, so pista holds no
                // steps until start writes pista[0] again.
                niveles = 0;

                inicio = 1;

                posiciones = 0;

                limpiarVector();
                limpiarVectorDePistas();

                table.addActor(start);

                // A new record label is made on each loss, so the old one is taken off the dialog
                // here.
                perdio.removeActor(recordNiveles);

                // Cleared so presses are ignored until start is touched again.
                iniciar = false;

                perdio.hide();

            }
        });

        atras = new TextButton("ATRAS", skinJuego);
        atras.setSize(width / 2, (height / 20) * 4);
        atras.setPosition((width / 2) - (atras.getWidth() / 2), (height / 20) * 6);
        atras.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {


                efectosSonidos.playSonidos(Volumen, 2);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Slides the table to the left over 0.4 seconds; logicaTiempoRegresarMenu waits
                // the same 0.4 seconds before changing the screen.
                table.addAction(Actions.moveTo(-width, 0, 0.4f, Interpolation.exp5));

                tiempoCapturadoRegresar = TimeUtils.nanoTime();

                actuarRegresarMenu = true;

                perdio.hide();


            }
        });

        perdio = new Dialog("", skinJuego);
        if (nume == 3) {
            perdio.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("perderDif.png")))));
        } else {
            perdio.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("fondoPerder.png")))));
        }

        // Both buttons are added as plain children, so they keep the absolute positions set above
        // rather than taking table cells.
        perdio.addActor(atras);
        perdio.addActor(jugarDeNuevo);

        // niveles is still 0 here; render rewrites this text every frame.
        nivel = new Label("Nivel: " + String.valueOf(niveles), skinJuego);
        nivel.setPosition((width / 40) * 22, (height / 30) * 26.5f);

        table.addActor(nivel);

        // The overlay takes the button size of the chosen grid: 9/29 by 3/15 of the screen in mode
        // 3, 4/10 by 2/6 otherwise.
        if (nume == 3) {

            tapon = new Button(skinBoton);
            tapon.setSize((width / 29) * 9, (height / 15) * 3);

        } else {

            tapon = new Button(skinBoton);
            tapon.setSize((width / 10) * 4, (height / 6) * 2);
        }

        // Modes 1 and 2 differ only in the playback interval, while mode 3 builds the nine-button
        // grid with 0.2 seconds.
        if (num == 1) {

            construirJuego(1);

        } else if (num == 2) {

            construirJuego(2);

        } else if (num == 3) {

            construirJuegoNivelDificil(0.2f);

        }

        back = new Button(skinJuego, "BACK");
        // Both sides are 2/15 of the height, so the button stays square on any aspect ratio.
        back.setSize((height / 15) * 2, (height / 15) * 2);
        back.setPosition((width / 40) * 2, (height / 30) * 25);
        back.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                efectosSonidos.playSonidos(Volumen, 2);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Same slide as ATRAS, but here logicaTiempoRegresar later opens Niveles instead
                // of Menu.
                table.addAction(Actions.moveTo(-width, 0, 0.4f, Interpolation.exp5));

                tiempoCapturadoRegresar = TimeUtils.nanoTime();

                actuarRegresar = true;

            }
        });

        table.addActor(back);

        // Touches reach this stage only after show hands it the input.
        stage = new Stage();

        stage.addActor(table);

    }

    @Override
    public void render(float delta) {

        // Refreshed every frame because niveles changes in juego and in jugarDeNuevo.
        nivel.setText("Nivel: " + String.valueOf(niveles));

        // Playback and the two delayed screen changes run before drawing; either change may
        // dispose this screen during this call.
        logicaTiempo();
        logicaTiempoRegresar();
        logicaTiempoRegresarMenu();
        // A screen replaced this frame has been disposed, so it draws nothing more.
        if (game.getScreen() != this) return;

        Gdx.gl.glClearColor(0.4117647f, 0.7764706f, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();

    }

    @Override
    public void show() {

        // Without this the stage gets no touches, so none of the listeners fire.
        Gdx.input.setInputProcessor(stage);

    }

    @Override
    public void dispose() {

        // Frees what the constructor loaded. The two background textures are reached through the
        // table and dialog backgrounds; the casts hold because both were set as
        // TextureRegionDrawable.
        stage.dispose();
        sound1.dispose();
        sound2.dispose();
        sound3.dispose();
        sound4.dispose();
        sound5.dispose();
        sound6.dispose();
        sound7.dispose();
        sound8.dispose();
        sound9.dispose();
        skinJuego.dispose();
        skinJuegoBotones.dispose();
        skinJuegoDificil.dispose();
        skinBoton.dispose();
        ((TextureRegionDrawable) table.getBackground()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) perdio.getBackground()).getRegion().getTexture().dispose();
        efectosSonidos.dispose();

    }

    /**
     * Appends one random step at index inicio-1. The loop runs once, for i = inicio-1.
     * Example: inicio 3 writes pista[2], leaving pista[3] as the 0 end mark.
     */
    public void Logica(int inicio) {

        // el nivel dificil usa nueve botones
        int maximo = nume == 3 ? 9 : 4;

        // For inicio 1 this writes pista[0], the same slot the loop would pick. juego calls Logica
        // only after raising inicio, so from there inicio is at least 2.
        if (inicio == 1) {

            pista[0] = MathUtils.random(1, maximo);

        } else if (inicio > 1) {

            for (int i = inicio - 1; i < inicio; i++) {

                pista[i] = MathUtils.random(1, maximo);

            }

        }

    }

    /**
     * Returns true when the press at posicion matches the sequence step there. It also returns
     * false when jugador[0] is 0, that is, when no first press is stored.
     */
    public boolean Comprobacion(int jugador[], int pista[], int posicion) {

        boolean salida = true;

        if (jugador[0] == 0) {

            salida = false;

        } else if (jugador[posicion] != pista[posicion]) {
            salida = false;
        }

        return salida;

    }

    /**
     * Plays the sequence from frame time. Each time TiempoDelta passes TiempoDeltaSegundo, it
     * plays pista[contador], moves tapon over that button and advances contador. Reaching the zero
     * end mark stops playback and starts the ultimoSonido countdown. It uses getRawDeltaTime, not
     * the delta passed to render.
     */
    public void logicaTiempo() {

        // After the last step, tapon stays one more interval and is then removed, so the last
        // button is covered as long as the others were.
        if (ultimoSonido) {

            TiempoDeltaButton = TiempoDeltaButton + Gdx.graphics.getRawDeltaTime();

            if (TiempoDeltaButton > TiempoDeltaSegundo) {

                table.removeActor(tapon);

                TiempoDeltaButton = 0.0f;

                ultimoSonido = false;

            }

        }

        if (sonidos) {

            TiempoDelta = TiempoDelta + Gdx.graphics.getRawDeltaTime();
            if (TiempoDelta > TiempoDeltaSegundo) {

                // In modes 1 and 2 steps are only 1 to 4, so the branches for 5 to 9 run only in
                // mode 3, where they set a position. Each position matches the button built for
                // that number, so the overlay covers the button being played.
                if (pista[contador] == 1) {
                    long sound = sound1.play();
                    sound1.setVolume(sound, Volumen);
                    if (nume == 3) {
                        tapon.setPosition(width / 29, (height / 15) * 9);
                    } else {
                        tapon.setPosition(width / 10, (height / 6) * 3);
                    }
                    // Adding an actor that is already a child moves it rather than adding a second
                    // copy, since libGDX removes it from its old parent first.
                    table.addActor(tapon);
                } else if (pista[contador] == 2) {
                    long sound = sound2.play();
                    sound2.setVolume(sound, Volumen);
                    if (nume == 3) {
                        tapon.setPosition((width / 29) * 10, (height / 15) * 9);
                    } else {
                        tapon.setPosition((width / 10) * 5, (height / 6) * 3);
                    }
                    table.addActor(tapon);
                } else if (pista[contador] == 3) {
                    long sound = sound3.play();
                    sound3.setVolume(sound, Volumen);
                    if (nume == 3) {
                        tapon.setPosition((width / 29) * 19, (height / 15) * 9);
                    } else {
                        tapon.setPosition(width / 10, height / 6);
                    }
                    table.addActor(tapon);
                } else if (pista[contador] == 4) {
                    long sound = sound4.play();
                    sound4.setVolume(sound, Volumen);
                    if (nume == 3) {
                        tapon.setPosition(width / 29, (height / 15) * 6);
                    } else {
                        tapon.setPosition((width / 10) * 5, height / 6);
                    }
                    table.addActor(tapon);
                } else if (pista[contador] == 5) {
                    long sound = sound5.play();
                    sound5.setVolume(sound, Volumen);
                    if (nume == 3) {
                        tapon.setPosition((width / 29) * 10, (height / 15) * 6);
                    }
                    table.addActor(tapon);
                } else if (pista[contador] == 6) {
                    long sound = sound6.play();
                    sound6.setVolume(sound, Volumen);
                    if (nume == 3) {
                        tapon.setPosition((width / 29) * 19, (height / 15) * 6);
                    }
                    table.addActor(tapon);
                } else if (pista[contador] == 7) {
                    long sound = sound7.play();
                    sound7.setVolume(sound, Volumen);
                    if (nume == 3) {
                        tapon.setPosition((width / 29) * 1, (height / 15) * 3);
                    }
                    table.addActor(tapon);
                } else if (pista[contador] == 8) {
                    long sound = sound8.play();
                    sound8.setVolume(sound, Volumen);
                    if (nume == 3) {
                        tapon.setPosition((width / 29) * 10, (height / 15) * 3);
                    }
                    table.addActor(tapon);
                } else if (pista[contador] == 9) {
                    long sound = sound9.play();
                    sound9.setVolume(sound, Volumen);
                    if (nume == 3) {
                        tapon.setPosition((width / 29) * 19, (height / 15) * 3);
                    }
                    table.addActor(tapon);
                }


                contador++;

                // The zero after the last step ends playback, and contador goes back to 0 so the
                // next replay starts at the first step. Example: with pista 3,1,0, contador plays
                // indexes 0 and 1 and stops on 2.
                if (pista[contador] == 0) {

                    sonidos = false;

                    ultimoSonido = true;

                    contador = 0;

                }

                // Subtracting rather than zeroing keeps the leftover time. Example: with a 0.9
                // interval and frames of 1/60 second, TiempoDelta reaches about 0.917 after 55
                // frames, a step plays, and 0.017 carries into the next interval, so steps do not
                // drift late.
                TiempoDelta = TiempoDelta - TiempoDeltaSegundo;

            }
        }

    }

    public void logicaTiempoRegresar() {

        if (actuarRegresar) {

            // 400000000 nanoseconds is 0.4 seconds, the length of the slide started by back. The
            // flag is cleared first so the switch runs once.
            if (TimeUtils.nanoTime() - tiempoCapturadoRegresar > 400000000) {

                actuarRegresar = false;

                // The current screen is disposed before it is replaced; render then sees that
                // game.getScreen() has changed and stops drawing.
                game.getScreen().dispose();

                game.setScreen(new Niveles(game, Volumen));

            }

        }

    }

    public void logicaTiempoRegresarMenu() {

        if (actuarRegresarMenu) {

            // Same 0.4 second wait as logicaTiempoRegresar, but this path opens Menu.
            if (TimeUtils.nanoTime() - tiempoCapturadoRegresar > 400000000) {

                actuarRegresar = false;

                game.getScreen().dispose();

                game.setScreen(new Menu(game, Volumen, false));

            }

        }

    }


    /**
     * Zeroes all of jugador so the next round is compared from scratch.
     */
    public void limpiarVector() {

        for (int i = 0; i < jugador.length; i++) {

            jugador[i] = 0;

        }

    }

    /**
     * Zeroes all of pista, leaving no steps; juego and logicaTiempo both read the first 0 as the
     * end.
     */
    public void limpiarVectorDePistas() {

        for (int i = 0; i < pista.length; i++) {

            pista[i] = 0;

        }

    }

    /**
     * Sets the playback interval for dificultad 1 or 2 and adds four buttons in a 2 by 2 grid.
     * Example: width 1000 gives buttons 400 wide at x 100 and 500, with 100 left at each side.
     * Height 1200 gives rows 400 tall at y 600 and 200.
     */
    public void construirJuego(int dificultad) {

        if (dificultad == 1) {

            TiempoDeltaSegundo = 0.9f;

        } else if (dificultad == 2) {

            TiempoDeltaSegundo = 0.4f;

        }

        button1 = new Button(skinJuegoBotones, "BOTON1");
        button1.setSize((width / 10) * 4, (height / 6) * 2);
        button1.setPosition(width / 10, (height / 6) * 3);
        button1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound1.play();
                sound1.setVolume(sound, Volumen);
                // Stored before juego runs, because Comprobacion reads jugador[posiciones].
                jugador[posiciones] = 1;

                juego();

                return true;
            }
        });

        table.addActor(button1);

        button2 = new Button(skinJuegoBotones, "BOTON2");
        button2.setSize((width / 10) * 4, (height / 6) * 2);
        button2.setPosition((width / 10) * 5, (height / 6) * 3);
        button2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound2.play();
                sound2.setVolume(sound, Volumen);
                jugador[posiciones] = 2;

                juego();

                return true;
            }
        });

        table.addActor(button2);

        button3 = new Button(skinJuegoBotones, "BOTON3");
        button3.setSize((width / 10) * 4, (height / 6) * 2);
        button3.setPosition(width / 10, height / 6);
        button3.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound3.play();
                sound3.setVolume(sound, Volumen);
                jugador[posiciones] = 3;

                juego();

                return true;
            }
        });

        table.addActor(button3);

        button4 = new Button(skinJuegoBotones, "BOTON4");
        button4.setSize((width / 10) * 4, (height / 6) * 2);
        button4.setPosition((width / 10) * 5, height / 6);
        button4.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound4.play();
                sound4.setVolume(sound, Volumen);
                jugador[posiciones] = 4;

                juego();

                return true;
            }
        });

        table.addActor(button4);

    }

    /**
     * Uses segundos as the playback interval and adds nine buttons in a 3 by 3 grid, measured in
     * width/29 and height/15 units. Each button is 9 by 3 units, with columns at 1, 10 and 19
     * units and rows at 9, 6 and 3. Example: width 580 gives buttons 180 wide at x 20, 200 and
     * 380, with 20 left on the right.
     */
    public void construirJuegoNivelDificil(float segundos) {

        TiempoDeltaSegundo = segundos;

        button1 = new Button(skinJuegoDificil, "BOTON1");
        button1.setSize((width / 29) * 9, (height / 15) * 3);
        button1.setPosition(width / 29, (height / 15) * 9);
        button1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound1.play();
                sound1.setVolume(sound, Volumen);
                jugador[posiciones] = 1;

                juego();

                return true;
            }
        });

        table.addActor(button1);

        button2 = new Button(skinJuegoDificil, "BOTON2");
        button2.setSize((width / 29) * 9, (height / 15) * 3);
        button2.setPosition((width / 29) * 10, (height / 15) * 9);
        button2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound2.play();
                sound2.setVolume(sound, Volumen);
                jugador[posiciones] = 2;

                juego();

                return true;
            }
        });

        table.addActor(button2);

        button3 = new Button(skinJuegoDificil, "BOTON3");
        button3.setSize((width / 29) * 9, (height / 15) * 3);
        button3.setPosition((width / 29) * 19, (height / 15) * 9);
        button3.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound3.play();
                sound3.setVolume(sound, Volumen);
                jugador[posiciones] = 3;

                juego();

                return true;
            }
        });

        table.addActor(button3);

        button4 = new Button(skinJuegoDificil, "BOTON4");
        button4.setSize((width / 29) * 9, (height / 15) * 3);
        button4.setPosition(width / 29, (height / 15) * 6);
        button4.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound4.play();
                sound4.setVolume(sound, Volumen);
                jugador[posiciones] = 4;

                juego();

                return true;
            }
        });

        table.addActor(button4);

        button5 = new Button(skinJuegoDificil, "BOTON5");
        button5.setSize((width / 29) * 9, (height / 15) * 3);
        button5.setPosition((width / 29) * 10, (height / 15) * 6);
        button5.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound5.play();
                sound5.setVolume(sound, Volumen);
                jugador[posiciones] = 5;

                juego();

                return true;
            }
        });

        table.addActor(button5);

        button6 = new Button(skinJuegoDificil, "BOTON6");
        button6.setSize((width / 29) * 9, (height / 15) * 3);
        button6.setPosition((width / 29) * 19, (height / 15) * 6);
        button6.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound6.play();
                sound6.setVolume(sound, Volumen);
                jugador[posiciones] = 6;

                juego();

                return true;
            }
        });

        table.addActor(button6);

        button7 = new Button(skinJuegoDificil, "BOTON7");
        button7.setSize((width / 29) * 9, (height / 15) * 3);
        button7.setPosition((width / 29) * 1, (height / 15) * 3);
        button7.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound7.play();
                sound7.setVolume(sound, Volumen);
                jugador[posiciones] = 7;

                juego();

                return true;
            }
        });


        table.addActor(button7);

        button8 = new Button(skinJuegoDificil, "BOTON8");
        button8.setSize((width / 29) * 9, (height / 15) * 3);
        button8.setPosition((width / 29) * 10, (height / 15) * 3);
        button8.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound8.play();
                sound8.setVolume(sound, Volumen);
                jugador[posiciones] = 8;

                juego();

                return true;
            }
        });

        table.addActor(button8);

        button9 = new Button(skinJuegoDificil, "BOTON9");
        button9.setSize((width / 29) * 9, (height / 15) * 3);
        button9.setPosition((width / 29) * 19, (height / 15) * 3);
        button9.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                long sound = sound9.play();
                sound9.setVolume(sound, Volumen);
                jugador[posiciones] = 9;

                juego();

                return true;
            }
        });

        table.addActor(button9);

    }

    /**
     * Loads the "Record" preferences into the preferences field and saves niveles under "Maximo
     * Nivel" only when it is higher; flush writes it out. getInteger gives 0 for a missing key, so
     * the first loss after clearing a level creates the record. juego reads the field right after
     * this, so this must run first.
     */
    public void actualizarRecord() {

        preferences = Gdx.app.getPreferences("Record");

        if (niveles > preferences.getInteger("Maximo Nivel")) {

            preferences.putInteger("Maximo Nivel", niveles);
            preferences.flush();

        }

    }

    /**
     * Handles one press whose value is already stored. A match either completes the sequence or
     * moves on to the next position, and a mismatch ends the run. Nothing happens until start has
     * set iniciar.
     */
    public void juego() {

        if (iniciar) {

            if (Comprobacion(jugador, pista, posiciones)) {

                // The press matched the last step when the next pista entry is the 0 end mark.
                // Example: with pista 2,4,0 and posiciones 1, pista[2] is 0, so the level is
                // complete.
                if (pista[posiciones + 1] == 0) {

                    System.out.println("EXITO PASA AL SIGUIENTE NIVEL");

                    niveles++;

                    // inicio is raised before Logica, so the new step lands at pista[inicio-1],
                    // right after the last one. sonidos then replays the whole sequence from
                    // contador 0.
                    inicio++;

                    Logica(inicio);

                    sonidos = true;

                    // jugador is cleared and posiciones reset below, so the next round is compared
                    // from its first step.
                    limpiarVector();

                    for (int i = 0; pista[i] != 0; i++) {

                        System.out.println("Pista arreglo valor  " + i + " ---> " + pista[i]);

                    }

                    System.out.println("Inicio valor  " + inicio);

                    posiciones = 0;

                } else {

                    posiciones++;

                }

            } else {

                // On a mismatch the loss sound plays, and the record is updated before the label
                // reads it. perdio is then shown over the stage and stretched to the full screen.
                efectosSonidos.playSonidos(Volumen, 3);

                actualizarRecord();

                recordNiveles = new Label("Su Record es: " + String.valueOf(preferences.getInteger("Maximo Nivel")), skinJuego);
                recordNiveles.setPosition(width / 15, (height / 10) * 8);
                perdio.addActor(recordNiveles);

                perdio.show(stage);
                perdio.setSize(width, height);

                System.out.println("Su record es: " + preferences.getInteger("Maximo Nivel"));

            }

        }
    }

}
