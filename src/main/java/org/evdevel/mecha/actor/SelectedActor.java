/*
 * Marks a map region. While shown it draws select_icon stretched over its bounds, tinted by its
 * colour and the parent alpha, and scaled and rotated about its centre. It starts hidden, because
 * isshow is false.
 */
package org.evdevel.mecha.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.evdevel.mecha.assets.PubAssets;

/**
 * 地图选中区域: draws PubAssets.select_icon over its bounds (scaled about its centre) while shown.
 */
public class SelectedActor extends Actor {
	private boolean isshow;

	public SelectedActor(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
		// The origin is the centre, so any scale or rotation is applied about the middle of the
		// region.
		setOrigin(width / 2, height / 2);
	}

	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!isshow)
			return;
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(PubAssets.select_icon, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
