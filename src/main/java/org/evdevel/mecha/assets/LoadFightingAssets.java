/*
 * Asset loading runs in a fixed order. First loadAssets queues the atlas, then the manager
 * finishes loading. Next getTextures fetches the atlas and sets linear filtering on its pages, and
 * finally loadTextures reads regions from the static atlas_core.
 */
package org.evdevel.mecha.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * Loads the fight atlas through the shared AssetManager and exposes its regions as static fields.
 */
public class LoadFightingAssets extends LoadObjectAssets {
	public static TextureAtlas atlas_core;
	public static AtlasRegion section_button;

	public LoadFightingAssets(AssetManager assetManager) {
		super(assetManager);
	}

	@Override
	public void loadAssets() {
		assetManager.load("img/fight.pack", TextureAtlas.class);
	}

	@Override
	public void unloadAssets() {
		// The isLoaded guard means an unload before loading, or a second unload, does not reach
		// the manager.
		if (assetManager.isLoaded("img/fight.pack"))
			assetManager.unload("img/fight.pack");
	}

	@Override
	protected void getTextures() {
		atlas_core = assetManager.get("img/fight.pack", TextureAtlas.class);
		for (Texture t : atlas_core.getTextures()) {
			t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	@Override
	protected void loadTextures() {
		// This depends on getTextures having set atlas_core; if it runs earlier, atlas_core is
		// still null.
		section_button = atlas_core.findRegion("section");
	}
}
