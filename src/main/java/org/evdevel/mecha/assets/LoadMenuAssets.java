/*
 * Loads the main menu atlas and exposes its regions as static fields, using the same call order as
 * the other screen loaders. loadAssets queues the pack, and getTextures fetches it after the
 * AssetManager has loaded it. loadTextures then fills every region field from menu_altas.
 */
package org.evdevel.mecha.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class LoadMenuAssets extends LoadObjectAssets{

	public static AtlasRegion background;
	
	/**
	 * Each menu_btn_bk array holds exactly two regions, filled in loadTextures in the order
	 * listed.
	 */
	public static AtlasRegion menu_btn_bk0[];
	public static AtlasRegion menu_btn_bk1[];
	public static AtlasRegion menu_btn_bk2[];
	public static AtlasRegion menu_btn_bk3[];
	public static AtlasRegion menu_btn_bk4[];
	public static AtlasRegion menu_btn_bk5[];
	public static AtlasRegion menu_btn_bk6[];
	public static AtlasRegion menu_btn_morebk;
	public static AtlasRegion menu_title0;
	public static AtlasRegion menu_title1;
	public static AtlasRegion menu_title2;
	public static AtlasRegion menuButton[];
	public static AtlasRegion menuButtonbk0;
	/**
	 * Set in getTextures. loadTextures reads it, so it must run after getTextures.
	 */
	public static TextureAtlas menu_altas;
	
	
	public LoadMenuAssets(AssetManager assetManager){
		super(assetManager);
		
	}

	@Override
	public void loadAssets() {
		assetManager.load("img/menu.pack", TextureAtlas.class);
	}

	@Override
	public void unloadAssets() {
		// Unloading is skipped when the pack is not loaded, so a second call does nothing.
		if (assetManager.isLoaded("img/menu.pack"))
			assetManager.unload("img/menu.pack");
	}
	
	@Override
	protected void getTextures() {
		menu_altas = assetManager.get("img/menu.pack", TextureAtlas.class);
		// Linear filtering is set on each atlas page so that scaled regions are drawn smoothed.
		for(Texture t:menu_altas.getTextures()){
			t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		
	}

	@Override
	protected void loadTextures() {
		background = menu_altas.findRegion("1");
		menu_btn_bk0 = new AtlasRegion[]{
				menu_altas.findRegion("69"),
				menu_altas.findRegion("68"),
				};
	
		menu_btn_bk1 = new AtlasRegion[]{
				menu_altas.findRegion("76"),
				menu_altas.findRegion("77"),
				};
		menu_btn_bk2 = new AtlasRegion[]{
				menu_altas.findRegion("71"),
				menu_altas.findRegion("72"),
				};
		menu_btn_bk3 = new AtlasRegion[]{
				menu_altas.findRegion("86"),
				menu_altas.findRegion("87"),
				};
		menu_btn_bk4 = new AtlasRegion[]{
				menu_altas.findRegion("88"),
				menu_altas.findRegion("89"),
				};
		menu_btn_bk5 = new AtlasRegion[]{
				menu_altas.findRegion("84"),
				menu_altas.findRegion("85"),
				};
		menu_btn_bk6 = new AtlasRegion[]{
				menu_altas.findRegion("82"),
				menu_altas.findRegion("83"),
				};
		menu_title0 = menu_altas.findRegion("64");
		menu_title1 = menu_altas.findRegion("65");
		menu_title2 = menu_altas.findRegion("66");
		
		// menuButton has seven entries. Its last two, "84" and "82", are the same regions as the
		// first entries of menu_btn_bk5 and menu_btn_bk6.
		menuButton = new AtlasRegion[]{
				menu_altas.findRegion("70"),
				menu_altas.findRegion("80"),
				menu_altas.findRegion("73"),
				menu_altas.findRegion("74"),
				menu_altas.findRegion("79"),
				menu_altas.findRegion("84"),
				menu_altas.findRegion("82"),
				};
	
		menuButtonbk0 = menu_altas.findRegion("67");
	
		menu_btn_morebk = menu_altas.findRegion("81");
	}

}
