/*
 * Main menu: a full-screen table with start, volume and exit buttons on a stage, plus an optional
 * copy of the splash animation played before the table appears. With activarIntro, the constructor
 * builds the sprites and timeline and parks the table off-screen; logicaTiempoStage brings it in
 * and frees the intro assets after 6.75 s. A button release sets a flag and a timestamp, and
 * logicaTiempo, polled at the start of each render, changes screen or exits after a delay. Volumen
 * is shared by the slider, the sounds and the next screen.
 */
package com.norberen.games.RES;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.TimeUtils;

public class Menu extends ScreenAdapter {

    /**
     * Volume in 0..1, set from the slider, read by the sound calls and passed to Niveles.
     */
    public float Volumen;
    /**
     * seguirDibujando stays true while the intro sprites may still be drawn; intro keeps
     * activarIntro.
     */
    private boolean seguirDibujando, intro;
    private Game game;
    private float width, height;
    public EfectosSonidos efectosSonidos;
    private Skin skinMenu;
    private Table table;
    private Dialog dialogVolumen;
    private Button buttonInicio, buttonVolumen, buttonSalir;
    private TextButton buttonSalirDialog;
    private Slider sliderVolumen;
    /**
     * tiempo is set only when the intro runs; the other two record when the start and exit buttons
     * were released.
     */
    private long tiempo, tiempoCapturadoNivel, tiempoCapturadoSalir;
    /**
     * Set by button releases and cleared by logicaTiempo when it acts on them.
     */
    boolean actuarNivel, actuarSalir;
    private Stage stage;

    private Sprite logo;
 /**
  * These intro fields stay null when activarIntro is false, so the code guards each use with
  * intro.
  */
 private TweenManager motor;
    private SpriteBatch dibujarSprite;
    private float w, h;
    private Texture texturaIcono, texturaRepite, texturaEl, texturaSonido, texturaFirma;
    private Sprite icono, repite, el, sonido;
    private Matrix4 matrixBatch;

    public Menu(Game juego, float Volumen1, boolean activarIntro) {

        Volumen = Volumen1;
        seguirDibujando = true;
        actuarNivel=false;

        game = juego;
        intro = activarIntro;
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        efectosSonidos = new EfectosSonidos();

        // The intro assets are released in logicaTiempoStage, not in dispose.
        if (activarIntro) {
            motor = new TweenManager();
            dibujarSprite = new SpriteBatch();

            w = 10;
            h = (w * height) / width;

            texturaIcono = new Texture(Gdx.files.internal("introduccion/icono.png"));
            texturaRepite = new Texture(Gdx.files.internal("introduccion/repite.png"));
            texturaEl = new Texture(Gdx.files.internal("introduccion/el.png"));
            texturaSonido = new Texture(Gdx.files.internal("introduccion/sonido.png"));
            texturaFirma = new Texture(Gdx.files.internal("introduccion/firma.png"));
            texturaIcono.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            texturaRepite.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            texturaEl.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            texturaSonido.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            icono = new Sprite(texturaIcono);
            icono.setSize(7, 7);
            icono.setPosition(w / 2 - icono.getWidth() / 2, h);
            icono.setOrigin(icono.getWidth() / 2, icono.getHeight() / 2);

            repite = new Sprite(texturaRepite);
            repite.setSize(7, 7);
            // Unlike in Introduccion, repite starts one width left of the edge, and a Tween.to
            // later moves it to 0.8.
            repite.setPosition(-repite.getWidth(), h - (h / 2.5f));

            el = new Sprite(texturaEl);
            el.setSize(7, 7);
            el.setPosition(w, h - (h / 1.8f));

            sonido = new Sprite(texturaSonido);
            sonido.setSize(7, 7);
            sonido.setPosition(-sonido.getWidth(), 5);

            matrixBatch = new Matrix4();
            matrixBatch.setToOrtho2D(0, 0, w, h);

            tiempo = TimeUtils.nanoTime();

            Tween.registerAccessor(Sprite.class, new SpriteAccesor());

            // Same sequence as Introduccion after a 0.9 s pause, so it ends at 0.9 + 5.8 = 6.7 s,
            // just before logicaTiempoStage's 6.75 s cutover.
            Timeline.createSequence()
                    .pushPause(0.9f)
                    .push(Tween.to(repite, SpriteAccesor.animacionMover, 0.3f)
                            .target(0.8f)
                            .ease(TweenEquations.easeInSine))
                    .push(Tween.to(repite, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(3, 3)
                            .ease(TweenEquations.easeOutBack))
                    .push(Tween.to(repite, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(0, 0)
                            .ease(TweenEquations.easeOutBack))

                    .push(Tween.to(el, SpriteAccesor.animacionMover, 0.3f)
                            .target(2)
                            .ease(TweenEquations.easeInSine))
                    .push(Tween.to(el, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(-3, -3f)
                            .ease(TweenEquations.easeOutBack))
                    .push(Tween.to(el, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(0, 0)
                            .ease(TweenEquations.easeOutBack))

                    .push(Tween.to(sonido, SpriteAccesor.animacionMover, 0.3f)
                            .target(1.5f)
                            .ease(TweenEquations.easeInSine))
                    .push(Tween.to(sonido, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(3, 3)
                            .ease(TweenEquations.easeOutBack))
                    .push(Tween.to(sonido, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(0, 0)
                            .ease(TweenEquations.easeOutBack))

                    .beginSequence()
                    .push(Tween.to(icono, SpriteAccesor.animacionMoverArriba, 1)
                            .target(0)
                            .ease(TweenEquations.easeOutBounce))
                    .push(Tween.from(icono, SpriteAccesor.animacionRodar, 1)
                            .target(720)
                            .ease(TweenEquations.easeInOutElastic))
                    .end()

                    .beginParallel()
                    .push(Tween.to(repite, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(3, 3)
                            .ease(TweenEquations.easeOutBack))
                    .push(Tween.to(el, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(3, 3)
                            .ease(TweenEquations.easeOutBack))
                    .push(Tween.to(sonido, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(3, 3)
                            .ease(TweenEquations.easeOutBack))
                    .end()

                    .beginParallel()
                    .push(Tween.to(repite, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(-3, -3)
                            .ease(TweenEquations.easeOutBack))
                    .push(Tween.to(el, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(-3, -3)
                            .ease(TweenEquations.easeOutBack))
                    .push(Tween.to(sonido, SpriteAccesor.animacionZesgar, 0.3f)
                            .target(-3, -3)
                            .ease(TweenEquations.easeOutBack))
                    .end()

                    .beginParallel()
                    .push(Tween.to(repite, SpriteAccesor.animacionMover, 0.5f)
                            .target(w + (repite.getWidth() / 4))
                            .ease(TweenEquations.easeInOutBack))
                    .push(Tween.to(el, SpriteAccesor.animacionMover, 0.5f)
                            .target(w + (el.getWidth() / 4))
                            .ease(TweenEquations.easeInOutBack))
                    .push(Tween.to(sonido, SpriteAccesor.animacionMover, 0.5f)
                            .target(w + (sonido.getWidth() / 4))
                            .ease(TweenEquations.easeInOutBack))
                    .push(Tween.to(icono, SpriteAccesor.animacionMoverArriba, 0.5f)
                            .target(-icono.getHeight())
                            .ease(TweenEquations.easeInBack))
                    .end()
                    .start(motor);

        }

        // Both dimensions must reach the threshold: 1080×1920 and 720×1280 get the high-resolution
        // skin, while 480×800 or a landscape 1280×720 get the other one.
        if (width >= 720 && height >= 1280) {
            skinMenu = new Skin(Gdx.files.internal("skin/Repite el sonido SKIN/Repite el sonido altaresolucion.json"));
        } else {
            skinMenu = new Skin(Gdx.files.internal("skin/Repite el sonido SKIN/bajareso/Repite el sonido.json"));
        }
        table = new Table(skinMenu);
        table.setSize(width, height);

        if (intro) {
            // Parked off-screen to the lower left during the intro, which also keeps the buttons
            // out of reach; logicaTiempoStage moves it to the origin.
            table.setPosition(-width, -height);
        } else {
            table.setPosition(0, 0);
        }
        // dispose frees this texture through the table's background.
        table.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("Fondo.png")))));

        sliderVolumen = new Slider(0, 1, 0.01f, false, skinMenu);
        // Takes 16/18 of the width with a 1/18 margin on each side: on a 720-wide screen it is 640
        // px wide at x = 40, centered vertically.
        sliderVolumen.setSize((width / 18) * 16, height / 30);
        sliderVolumen.setPosition(width / 18, height / 2 - sliderVolumen.getHeight() / 2);
        sliderVolumen.setValue(Volumen);
        sliderVolumen.addListener(new InputListener() {
            // Returning true claims the touch so touchDragged is delivered. Volumen takes the
            // slider's value on the touch, so a tap sets it as well as a drag.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Volumen = sliderVolumen.getValue();
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                Volumen = sliderVolumen.getValue();
            }
        });

        buttonSalirDialog = new TextButton("Salir", skinMenu);
        // Heights use twentieths of the screen, and buttons are 4 units tall: on a 1280-high
        // screen that is 256 px, at y = 128, the same spot as the menu's exit button.
        buttonSalirDialog.setSize(width / 2, (height / 20) * 4);
        buttonSalirDialog.setPosition(width / 2 - buttonSalirDialog.getWidth() / 2, (height / 20) * 2);
        buttonSalirDialog.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                efectosSonidos.playSonidos(Volumen, 2);
                // Volumen already holds the slider's value, so closing needs no other step.
                dialogVolumen.hide();
                return true;
            }
        });

        dialogVolumen = new Dialog("", skinMenu);
        dialogVolumen.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("Fondo.png")))));

        // Added as plain actors rather than into the dialog's cells, so table layout keeps the
        // positions set above.
        dialogVolumen.addActor(sliderVolumen);
        dialogVolumen.addActor(buttonSalirDialog);
        // Start button at 12 units (768 px on a 1280-high screen), above volume at 7 and exit at
        // 2, with one unit between them.
        buttonInicio = new Button(skinMenu, "INICIARJUEGO");
        buttonInicio.setSize(width / 2, (height / 20) * 4);
        buttonInicio.setPosition(width / 2 - buttonInicio.getWidth() / 2, (height / 20) * 12);
        buttonInicio.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so touchUp runs for it wherever it is released.
                efectosSonidos.playSonidos(Volumen, 2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Fades the table over 0.5 s; logicaTiempo switches to Niveles after more than 0.5
                // s, so the fade finishes first.
                table.addAction(Actions.fadeOut(0.5f, Interpolation.fade));
		actuarNivel=true;
                tiempoCapturadoNivel=TimeUtils.nanoTime();
            }
        });
        table.addActor(buttonInicio);

        buttonVolumen = new Button(skinMenu, "VOLUMEN");
        buttonVolumen.setSize(width / 2, (height / 20) * 4);
        buttonVolumen.setPosition(width / 2 - buttonVolumen.getWidth() / 2, (height / 20) * 7);
        buttonVolumen.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                efectosSonidos.playSonidos(Volumen, 2);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Set after show because show packs the dialog to its preferred size; this makes
                // it cover the screen.
                dialogVolumen.show(stage);
                dialogVolumen.setSize(width, height);
            }
        });
        table.addActor(buttonVolumen);

        buttonSalir = new Button(skinMenu, "SALIR");
        buttonSalir.setSize(width / 2, (height / 20) * 4);
        buttonSalir.setPosition(width / 2 - buttonSalir.getWidth() / 2, (height / 20) * 2);
        buttonSalir.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Plays sound 1 (salir) rather than the touch sound.
                efectosSonidos.playSonidos(Volumen, 1);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Slides the table down one screen height in 0.8 s while fading over 1.5 s; the
                // exit comes after 0.8 s, with the slide done and the fade just past half.
                table.addAction(Actions.parallel(Actions.fadeOut(1.5f), Actions.moveTo(0, -height, 0.8f, Interpolation.swingIn)));
                tiempoCapturadoSalir = TimeUtils.nanoTime();
                actuarSalir = true;

            }
        });
        table.addActor(buttonSalir);

        stage = new Stage();
        stage.addActor(table);

    }

    @Override
    public void render(float delta) {
        // Both run before drawing: logicaTiempo may dispose this screen, and logicaTiempoStage may
        // end the intro on this frame.
        logicaTiempo();
        logicaTiempoStage();
        // A screen replaced this frame has been disposed, so it draws nothing more.
        if (game.getScreen() != this) return;
        // Runs only with an intro, since motor is null otherwise.
        if (intro) {
            motor.update(Gdx.graphics.getDeltaTime());
        }

        // With intro false, logicaTiempoStage clears seguirDibujando before the first clear, so
        // the first color appears only while an intro plays.
        if (seguirDibujando) {
            Gdx.gl.glClearColor(0.9647059f, 0.98039216f, 1.0f, 1.0f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        } else {
            Gdx.gl.glClearColor(0.8509804f, 0.3019608f, 0.3019608f, 1.0f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }

        // The intro sprites are drawn under the stage, and only until logicaTiempoStage disposes
        // their textures.
        if (seguirDibujando && intro) {
            dibujarSprite.setProjectionMatrix(matrixBatch);
            dibujarSprite.begin();
            icono.draw(dibujarSprite);
            repite.draw(dibujarSprite);
            el.draw(dibujarSprite);
            sonido.draw(dibujarSprite);
            dibujarSprite.end();
        }
        // Runs the table's fade and move actions and the dialog, then draws them over the cleared
        // screen.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void show() {
        // Game.setScreen calls show, so touches reach the buttons only once this menu is the
        // current screen.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void dispose() {
        // The intro assets are not released here, since logicaTiempoStage frees them earlier.
        stage.dispose();
        skinMenu.dispose();
        ((TextureRegionDrawable) table.getBackground()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) dialogVolumen.getBackground()).getRegion().getTexture().dispose();
        efectosSonidos.dispose();
    }

    /**
     * Applies a pending button action once its delay has passed. Each flag is cleared before
     * acting, so the action runs once; the screen is disposed before Niveles replaces it.
     */
    public void logicaTiempo() {
        if (actuarNivel) {
            if (TimeUtils.nanoTime() - tiempoCapturadoNivel > 500000000L) {
                actuarNivel = false;
                game.getScreen().dispose();
                game.setScreen(new Niveles(game,Volumen));
            }
        }
        if (actuarSalir) {
            if (TimeUtils.nanoTime() - tiempoCapturadoSalir > 800000000L) {
                actuarSalir = false;
                // Runs after 800,000,000 ns (0.8 s), when the table's slide has ended.
                Gdx.app.exit();
            }
        }
    }

    /**
     * Ends the intro 6.75 s after construction: stops the sprite drawing, moves the table to the
     * origin and frees the intro batch and textures. The seguirDibujando check stops the disposal
     * from running twice.
     */
    public void logicaTiempoStage() {

        if (TimeUtils.nanoTime() - tiempo>=6750000000l &&
                seguirDibujando && intro) {
            seguirDibujando=false;
            table.setPosition(0, 0);
            dibujarSprite.dispose();
            texturaIcono.dispose();
            texturaRepite.dispose();
            texturaEl.dispose();
            texturaSonido.dispose();
            texturaFirma.dispose();
        }
        // With no intro there is nothing to wait for, so seguirDibujando is set false on every
        // frame, starting with the first.
        if(!intro){
            seguirDibujando=intro;
        }
    }
}
