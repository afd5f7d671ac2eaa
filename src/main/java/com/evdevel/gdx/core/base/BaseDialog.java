package com.evdevel.gdx.core.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.PubAssets;

/**
 * 对话框基类: a modal Dialog without title whose subclasses add their actors to the dialog
 * itself (Dialog's own content and button tables are taken out).
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Drawable background) {
		super("", new WindowStyle(Assets.font, Color.WHITE, background));
		clearChildren();
		addActor(getTitleTable());
	}

	/**
	 * The background of a full-screen dialog: the stage dimmed (a colour block tinted half-transparent
	 * black).
	 */
	public static Drawable getBackgroud() {
		return new TextureRegionDrawable(PubAssets.squares3).tint(new Color(0, 0, 0, 0.5f));
	}
}
