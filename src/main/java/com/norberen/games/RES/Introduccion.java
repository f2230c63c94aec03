/*
 * Plays a timed splash animation of four sprites, then hands control to the menu. The constructor
 * loads the textures and places the sprites in a world 10 units wide whose height follows the
 * screen's aspect ratio. It then builds one tween timeline, which the TweenManager advances from
 * render. Each render first checks the wall-clock time since construction; after 5.85 s it
 * disposes this screen and switches to a Menu that replays the animation. Until then it advances
 * the tweens and draws the sprites through a projection sized to that world.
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
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.TimeUtils;

public class Introduccion extends ScreenAdapter {

    private Sprite logo;

    /**
     * Advances only when render calls update, so the animation runs on frame time, while
     * logicaTiempo measures wall-clock time.
     */
    private TweenManager motor = new TweenManager();
    private Game juego;
    /**
     * Passed unchanged to the Menu created in logicaTiempo.
     */
    private float volumen;
    private SpriteBatch dibujarSprite;
    private float w, h;
    private Texture texturaIcono, texturaRepite, texturaEl, texturaSonido, texturaFirma;
    private Sprite icono, repite, el, sonido;
    private Matrix4 matrixBatch;
    /**
     * Construction time in nanoseconds, the start point for logicaTiempo's 5.85 s limit.
     */
    private long tiempo;

    public Introduccion(Game juego, float Volumen) {

        this.juego = juego;
        volumen = Volumen;
        dibujarSprite = new SpriteBatch();

        w = 10;
        // Keeps world units square: on a 720×1280 screen, h = 10·1280/720 ≈ 17.78.
        h = (w * Gdx.graphics.getHeight()) / Gdx.graphics.getWidth();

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
        // Centered horizontally (10/2 − 7/2 = 1.5) with its bottom at h, so it starts just above
        // the top edge. The centered origin is the pivot for the sprite's rotation and scale.
        icono.setPosition(w / 2 - icono.getWidth() / 2, h);
        icono.setOrigin(icono.getWidth() / 2, icono.getHeight() / 2);

        repite = new Sprite(texturaRepite);
        repite.setSize(7, 7);
        // With h ≈ 17.78 this is y ≈ 10.67; its first tween starts from −7 (its negative width)
        // and returns to 0.8.
        repite.setPosition(0.8f, h - (h / 2.5f));

        el = new Sprite(texturaEl);
        el.setSize(7, 7);
        // Starts at x = w, just past the right edge; y ≈ 17.78 − 9.88 ≈ 7.90 on a 720×1280 screen.
        el.setPosition(w, h - (h / 1.8f));

        sonido = new Sprite(texturaSonido);
        sonido.setSize(7, 7);
        // Starts one width left of x = 0, fully off-screen.
        sonido.setPosition(-sonido.getWidth(), 5);

        matrixBatch = new Matrix4();
        // Maps 0..w by 0..h onto the screen, so the sizes and positions above are world units, not
        // pixels.
        matrixBatch.setToOrtho2D(0, 0, w, h);

        tiempo = TimeUtils.nanoTime();

        // Registers the accessor for all Sprites, which lets the tweens below read and write
        // sprite values; Menu registers it again.
        Tween.registerAccessor(Sprite.class, new SpriteAccesor());

        // Timing: nine 0.3 s steps (2.7 s), the icon's two 1 s steps (4.7 s), two 0.3 s parallel
        // groups (5.3 s), then a 0.5 s group, ending at 5.8 s, just before the 5.85 s switch.
        // Tween.from plays from the given value back to the sprite's current one.
        Timeline.createSequence()
                .push(Tween.from(repite, SpriteAccesor.animacionMover, 0.3f)
                        .target(-repite.getWidth())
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

    @Override
    public void render(float delta) {

        logicaTiempo();
        // A screen replaced this frame has been disposed, so it draws nothing more.
        if (juego.getScreen() != this) return;
        motor.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(1, 1, 1, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Set every frame, so the batch draws with the world-unit projection.
        dibujarSprite.setProjectionMatrix(matrixBatch);
        dibujarSprite.begin();
        // Drawing order sets stacking: icono is drawn first, so the word sprites appear over it.
        icono.draw(dibujarSprite);
        repite.draw(dibujarSprite);
        el.draw(dibujarSprite);
        sonido.draw(dibujarSprite);
        dibujarSprite.end();
    }

    @Override
    public void dispose() {
        dibujarSprite.dispose();
        texturaIcono.dispose();
        texturaRepite.dispose();
        texturaEl.dispose();
        texturaSonido.dispose();
        texturaFirma.dispose();
        juego.dispose();
    }

    /**
     * Once 5,850,000,000 ns (5.85 s) have passed, disposes the current screen and then sets a Menu
     * with activarIntro true. After setScreen, the game stops rendering this screen, so the switch
     * happens once.
     */
    public void logicaTiempo() {

        if (TimeUtils.nanoTime() - tiempo >= 5850000000l) {
            juego.getScreen().dispose();
            juego.setScreen(new Menu(juego, volumen, true));
        }
    }
}
