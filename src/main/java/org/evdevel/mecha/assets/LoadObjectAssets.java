/*
 * Subclasses queue files in loadAssets and release them in unloadAssets. After loading,
 * getTextures fetches the atlas, and loadTextures then reads regions from it.
 */
package org.evdevel.mecha.assets;

import com.badlogic.gdx.assets.AssetManager;

/**
 * One state's assets, loaded through the shared AssetManager.
 */
public abstract class LoadObjectAssets {
	protected AssetManager assetManager;

	public LoadObjectAssets(AssetManager assetManager) {
		this.assetManager = assetManager;
	}

	public abstract void loadAssets();

	public abstract void unloadAssets();

	protected abstract void getTextures();

	protected abstract void loadTextures();
}
