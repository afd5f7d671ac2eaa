/*
 * Scene2d Image built directly from a TextureRegion.
 */
package org.evdevel.mecha;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 图片 actor.
 */
public class Image extends com.badlogic.gdx.scenes.scene2d.ui.Image {

	public Image(TextureRegion region) {
		super(region);
	}
}
