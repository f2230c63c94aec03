/*
 * Shows a level-selection screen: a full-screen table with a background image, a back button and
 * three difficulty buttons, all sized from the screen dimensions and drawn through this screen's
 * own stage. Every button plays sound 2 when pressed. Releasing a difficulty button disposes this
 * screen and opens a Juego with level 1, 2 or 3 and the carried volume. Releasing back slides the
 * table off screen and stamps the time; render calls logicaTiempo each frame, which opens the Menu
 * once the slide has run.
 */
package com.norberen.games.RES;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.TimeUtils;

public class Niveles extends ScreenAdapter {
	private float width,height;
	private Game game;
	private Table table;
	private Skin skinNiveles;
	private Button back;
	private TextButton textButtonFacil,textButtonMedio,textButtonDificil;
	private Stage stage;
	public EfectosSonidos efectosSonidos;
	public float Volumen;
	/**
	 * Set by the back button's touchUp and read by logicaTiempo; together they delay leaving the
	 * screen until the slide animation ends.
	 */
	long tiempoCapturadoRegresar;
	boolean actuarRegresar=false;
	public Niveles(Game juego, float VolumenM) {
		Volumen=VolumenM;
		game=juego;
		width=Gdx.graphics.getWidth();
		height=Gdx.graphics.getHeight();
		efectosSonidos = new EfectosSonidos();
		// The high-resolution skin is used only when both sizes reach 720x1280; for example
		// 1080x1920 takes it, while 720x1200 falls back to the low-resolution file.
		if (width >= 720 && height >= 1280) {
			skinNiveles = new Skin(Gdx.files.internal("skin/Repite el sonido SKIN/Repite el sonido altaresolucion.json"));
		} else {
			skinNiveles = new Skin(Gdx.files.internal("skin/Repite el sonido SKIN/bajareso/Repite el sonido.json"));
		}
		table=new Table();
		table.setSize(width, height);
		table.setFillParent(true);
		table.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("Fondo.png")))));
		back=new Button(skinNiveles,"BACK");
		// The button is a square two fifteenths of the height per side, for example about 170.7 px
		// at height 1280, placed at x = width/20 and y = height/15.
		back.setSize(height/15*2, height/15*2);
		back.setPosition(width / 40*2, height / 15);
		back.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				efectosSonidos.playSonidos(Volumen, 2);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Moving to x = width pushes the table fully past the right edge over 0.4 s, the
				// same delay logicaTiempo waits for.
				table.addAction(Actions.moveTo(width, 0, 0.4f, Interpolation.exp5));
				tiempoCapturadoRegresar=TimeUtils.nanoTime();
				actuarRegresar=true;
				
			}
		});
		table.addActor(back);
		
		textButtonFacil=new TextButton("FACIL",skinNiveles);
		// Each difficulty button is half the width and a fifth of the height, centred
		// horizontally; with bottoms at 12, 7 and 2 twentieths of the height they fill bands
		// 12–16, 7–11 and 2–6, leaving one twentieth between them.
		textButtonFacil.setSize(width/2, 4*(height/20));
		textButtonFacil.setPosition(width / 2 - textButtonFacil.getWidth() / 2, (height / 20) * 12);
		textButtonFacil.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				efectosSonidos.playSonidos(Volumen, 2);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The current screen (this one) frees its stage, skin and texture before Juego
				// takes over, so nothing after this line may use them.
				game.getScreen().dispose();
				game.setScreen(new Juego(1,Volumen, game));
			}
		});
		table.addActor(textButtonFacil);
		
		textButtonMedio=new TextButton("MEDIO",skinNiveles);
		textButtonMedio.setSize(width/2, 4*(height/20));
		textButtonMedio.setPosition(width / 2 - textButtonMedio.getWidth() / 2, (height / 20) * 7);
		textButtonMedio.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				efectosSonidos.playSonidos(Volumen, 2);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				game.getScreen().dispose();
				game.setScreen(new Juego(2,Volumen, game));
			}
		});
		table.addActor(textButtonMedio);
		
		textButtonDificil=new TextButton("DIFICIL",skinNiveles);
		textButtonDificil.setSize(width/2, 4*(height/20));
		textButtonDificil.setPosition(width / 2 - textButtonDificil.getWidth() / 2, (height / 20) * 2);
		textButtonDificil.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				efectosSonidos.playSonidos(Volumen, 2);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				game.getScreen().dispose();
				game.setScreen(new Juego(3,Volumen, game));
			}
		});
		table.addActor(textButtonDificil);
		
		stage =new Stage();
		stage.addActor(table);
	}
	
	@Override
	public void render(float delta) {
		// The timer is checked before drawing, so a switch to the Menu happens this frame instead
		// of after one more draw.
		logicaTiempo();
		// A screen replaced this frame has been disposed, so it draws nothing more.
		if (game.getScreen() != this) return;
		Gdx.gl.glClearColor(0.3372549f, 0.7254902f, 0.57254905f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
		
	}
	
	@Override
	public void show() {
		// Touches reach the buttons only once this stage is the input processor.
		Gdx.input.setInputProcessor(stage);
	}
	
	@Override
	public void dispose() {
		// The background texture was created inline in the constructor and is owned only by the
		// drawable, so it is freed by reaching through the table's background.
		stage.dispose();
		skinNiveles.dispose();
		((TextureRegionDrawable) table.getBackground()).getRegion().getTexture().dispose();
	}
	
	// Returns to the menu once the slide-out animation (0.4 s) has finished
	public void logicaTiempo(){
		// 400,000,000 ns is 0.4 s, matching the slide duration; the flag is cleared first so the
		// Menu is created only once.
		if(actuarRegresar && TimeUtils.nanoTime()-tiempoCapturadoRegresar>400000000){
			actuarRegresar=false;
			game.getScreen().dispose();
			game.setScreen(new Menu(game, Volumen,false));
		}
	}
}
