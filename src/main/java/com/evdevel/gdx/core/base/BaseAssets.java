/*
 * Base for asset groups that all share one static AssetManager, created in BaseGame.create before
 * any load. load() queues the files, blocks until everything queued has loaded, then lets the
 * subclass pull textures, atlas regions and sounds out of the manager.
 */
package com.evdevel.gdx.core.base;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

/**
 * 资源基类，所有资源共用一个AssetManager
 */
public abstract class BaseAssets {
	/** 共用的AssetManager，由BaseGame.create创建 */
	protected static AssetManager assetManager;
	/** 当前状态 */
	protected static int stated;

	/** 加入加载队列 */
	public abstract void loadAssets();

	public abstract void unloadAssets();

	/** 加载完成后取出资源 */
	protected abstract void getTextures();

	/** 从纹理集取出区域 */
	protected abstract void loadTextures();

	protected void loadSound() {
	}

	/** 按顺序加载: loadAssets -> finishLoading -> getTextures -> loadTextures -> loadSound */
	public void load() {
		loadAssets();
		// Blocks the calling thread; without it, getTextures would ask the manager for assets that
		// are not yet loaded, and AssetManager.get throws for those.
		assetManager.finishLoading();
		getTextures();
		loadTextures();
		loadSound();
	}

	public Music setMusic(Music music, boolean loop, float volume) {
		music.setLooping(loop);
		music.setVolume(volume);
		return music;
	}
}
