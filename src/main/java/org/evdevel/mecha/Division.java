package org.evdevel.mecha;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.evdevel.mecha.assets.PubAssets;

/**
 * 布局块: a Table with an optional background and a selected highlight.
 */
public class Division extends Table {
	private boolean isSelect;
	private NinePatchDrawable selectDrawable;

	public Division() {
	}

	/**
	 * The region is the background, and the division takes the region's size.
	 */
	public Division(TextureRegion background) {
		setBackground(new TextureRegionDrawable(background));
		setSize(background.getRegionWidth(), background.getRegionHeight());
	}

	public Division(NinePatch background) {
		setBackground(new NinePatchDrawable(background));
	}

	public Division(int width, int height) {
		setSize(width, height);
	}

	/**
	 * With keepSize the cell is fixed to the actor's current width and height.
	 */
	public <T extends Actor> Cell<T> add(T actor, boolean keepSize) {
		Cell<T> cell = add(actor);
		if (keepSize)
			cell.size(actor.getWidth(), actor.getHeight());
		return cell;
	}

	/**
	 * A selected division draws the coloured frame (PubAssets.frame) over its background.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
		if (isSelect && selectDrawable == null)
			selectDrawable = new NinePatchDrawable(new NinePatch(PubAssets.frame, 10, 10, 10, 10));
	}

	@Override
	protected void drawBackground(Batch batch, float parentAlpha, float x, float y) {
		super.drawBackground(batch, parentAlpha, x, y);
		if (isSelect) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			selectDrawable.draw(batch, x, y, getWidth(), getHeight());
		}
	}
}
