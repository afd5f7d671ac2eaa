/*
 * Routes each asset lifecycle call to one of three loaders, chosen by the inherited stated value.
 * The game shares one AssetManager, and only the current screen's pack is loaded or unloaded.
 */
package org.evdevel.mecha.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evdevel.gdx.core.base.BaseAssets;

import java.util.HashMap;
import java.util.Map;

public class Assets extends BaseAssets{
	public final static int STATED_MENU = 1;
	public final static int STATED_FIGHT = 2;
	public final static int STATED_HOME = 3;
	
	public static BitmapFont font;
	public static Label.LabelStyle fontStyle;
	public static Label.LabelStyle fontStylewhite;
	public static Skin skin;

	public static Texture transition;
	public static Texture transition2;
	public static Texture transition3;
	public static Texture wait;

	private Map<Integer, LoadObjectAssets> statedAssets = new HashMap<Integer, LoadObjectAssets>();
	
	/**
	 * Each loader receives the inherited assetManager, so all three queue into and read from the
	 * same manager.
	 */
	public Assets(){
		statedAssets.put(STATED_MENU, new LoadMenuAssets(assetManager));
		statedAssets.put(STATED_FIGHT, new LoadFightingAssets(assetManager));
		statedAssets.put(STATED_HOME, new LoadHomeAssets(assetManager));
	}
	
	@Override
	public void loadAssets() {
	    // stated must be 1, 2 or 3. Any other value makes get return null, and this call then
	    // throws NullPointerException.
	    statedAssets.get(stated).loadAssets();
	}

	@Override
	public void unloadAssets() {
		statedAssets.get(stated).unloadAssets();
	}

	@Override
	protected void getTextures() {
		statedAssets.get(stated).getTextures();
	}

	@Override
	protected void loadTextures() {
	    statedAssets.get(stated).loadTextures();
	}

}
