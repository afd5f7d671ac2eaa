package org.evdevel.mecha.dialog;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.base.BaseDialog;

import org.evdevel.mecha.assets.PubAssets;

/**
 * 界面对话框: full screen on the panel PubAssets.other_background, with the title image on top, the
 * table backgroud for the subclass's content below it and the close button (PubAssets.shut_button)
 * in the top right corner. content() runs once, on the first show.
 */
public abstract class BaseUIDialog extends BaseDialog {
	protected Table backgroud;
	private Image title;
	private Image shut;
	private boolean isContent;

	public BaseUIDialog() {
		super(new TextureRegionDrawable(PubAssets.other_background));
		setFillParent(true);
		title = new Image();
		backgroud = new Table();
		add(title).padTop(10);
		row();
		add(backgroud).expand().fill();
		shut = new Image(PubAssets.shut_button);
		shut.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});
		addActor(shut);
	}

	@Override
	public void layout() {
		super.layout();
		shut.setPosition(getWidth() - shut.getWidth(), getHeight() - shut.getHeight());
	}

	public abstract void content();

	public void setTitle(AtlasRegion region) {
		title.setDrawable(new TextureRegionDrawable(region));
	}

	@Override
	public Dialog show(Stage stage) {
		if (!isContent) {
			isContent = true;
			content();
		}
		return super.show(stage);
	}
}
