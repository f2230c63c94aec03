/*
 * Lets the tween engine animate a Sprite's x, y, rotation or top-edge skew. getValues copies
 * current values into the tween's array and setValues writes interpolated values back, both
 * selected by the same type constants.
 */
package com.norberen.games.RES;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SpriteAccesor implements TweenAccessor<Sprite> {

	/**
	 * Each type id here must be handled in both getValues and setValues, or the tween hits the
	 * default branch.
	 */
	public static final int animacionZesgar = 1;
	public static final int animacionMover = 2;
	public static final int animacionMoverArriba=3;
	public static final int animacionRodar=4;

	@Override
	public int getValues(Sprite objetoObjetivo, int tipoAnimacion, float[] valores) {
		// The return value is how many slots of valores were filled. Zesgar uses 2, the others 1,
		// and -1 marks an unknown type.
		int resultado = 1;
		switch (tipoAnimacion) {
		case animacionZesgar:
			// X2 and X3 are the top-left and top-right x slots; skew is stored as their offsets
			// from the unskewed edges. For example, x = 100, width = 50, top-left 110 and
			// top-right 160 give 10 and 10, and an unskewed sprite gives 0 and 0.
			float[] vertices = objetoObjetivo.getVertices();
			valores[0] = vertices[SpriteBatch.X2] - objetoObjetivo.getX();
			valores[1] = vertices[SpriteBatch.X3] - objetoObjetivo.getX() - objetoObjetivo.getWidth();
			resultado = 2;
			break;
		case animacionMover:
			valores[0] = objetoObjetivo.getX();
			break;
		case animacionMoverArriba:
			valores[0]=objetoObjetivo.getY();
			break;
		case animacionRodar:
			valores[0]=objetoObjetivo.getRotation();
			break;
		default:
			assert false;
			resultado = -1;
		}
		return resultado;
	}

	@Override
	public void setValues(Sprite objetoObjetivo, int tipoAnimacion, float[] valores) {
		switch (tipoAnimacion) {
		case animacionZesgar:
			float[] vertices = objetoObjetivo.getVertices();
			float posX = objetoObjetivo.getX();
			float posFinal = posX + objetoObjetivo.getWidth();
			// Adding the offsets back to the plain edges means values of 0 and 0 restore the
			// unskewed shape.
			vertices[SpriteBatch.X2] = posX + valores[0];
			vertices[SpriteBatch.X3] = posFinal + valores[1];
			break;
		case animacionMover:
			objetoObjetivo.setX(valores[0]);
			break;
		case animacionMoverArriba:
			objetoObjetivo.setY(valores[0]);
			break;
		case animacionRodar:
			objetoObjetivo.setRotation(valores[0]);
			break;
		default:
			assert false;
		}
	}

}
