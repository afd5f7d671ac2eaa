package org.evdevel.mecha.actor;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.vo.Equipment;

/**
 * 商品格: the frame image, the equipment's name over it, overlays (locks) and a selected border.
 * clear() drops the equipment and the overlays but keeps the slot, its image and listeners.
 */
public class GoodsDiv extends Group {
	private Image image;
	private Group content;
	private Image selectImage;
	private Equipment equipment;

	public GoodsDiv(TextureRegion frame) {
		image = new Image(frame);
		addActor(image);
		content = new Group();
		content.setTouchable(Touchable.disabled);
		addActor(content);
		selectImage = new Image(new NinePatchDrawable(new NinePatch(PubAssets.frame_blue, 10, 10, 10, 10)));
		selectImage.setTouchable(Touchable.disabled);
		selectImage.setVisible(false);
		addActor(selectImage);
		setSize(frame.getRegionWidth(), frame.getRegionHeight());
	}

	@Override
	protected void sizeChanged() {
		image.setSize(getWidth(), getHeight());
		selectImage.setSize(getWidth(), getHeight());
	}

	public void setEquipment(Equipment equipment) {
		this.equipment = equipment;
		if (equipment == null)
			return;
		Label name = new Label(equipment.getEquipName(), Assets.fontStylewhite);
		name.setFontScale(0.8f);
		name.setWrap(true);
		name.setAlignment(Align.center);
		name.setSize(getWidth(), getHeight());
		content.addActor(name);
	}

	public Equipment getEquipment() {
		return equipment;
	}

	/**
	 * The slot's image; it covers the whole slot and keeps its listeners over clear().
	 */
	public Actor getImage() {
		return image;
	}

	public void setSelect(boolean isSelect) {
		selectImage.setVisible(isSelect);
	}

	/**
	 * With clearable the actor is an overlay (e.g. a lock) that clear() removes.
	 */
	public void addActor(Actor actor, boolean clearable) {
		if (clearable)
			content.addActor(actor);
		else
			addActor(actor);
	}

	@Override
	public void clear() {
		equipment = null;
		content.clearChildren();
	}
}
