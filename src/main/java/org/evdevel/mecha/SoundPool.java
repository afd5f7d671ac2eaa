package org.evdevel.mecha;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;

import org.evdevel.mecha.actor.GameManager;

/**
 * 音效池, keyed by the sound's asset path. On Android the paths go to the activity's own pool
 * (BridgeListener.playSound); elsewhere the gdx Sound plays at the effect volume.
 */
public class SoundPool {
	private AssetManager assetManager;
	private String[] paths = new String[0];
	private Map<String, Sound> sounds = new HashMap<String, Sound>();

	public SoundPool(AssetManager assetManager) {
		this.assetManager = assetManager;
	}

	/**
	 * Only queues the files; build() takes them once the asset manager has loaded them.
	 */
	public void load(String... paths) {
		this.paths = paths;
		for (String path : paths)
			assetManager.load(path, Sound.class);
	}

	public void build() {
		for (String path : paths)
			sounds.put(path, assetManager.get(path, Sound.class));
	}

	public void play(String path) {
		if (GameManager.getIntance().getListener().isAndroid()) {
			GameManager.getIntance().getListener().playSound(path);
		} else {
			sounds.get(path).play(GameManager.getIntance().getEffect());
		}
	}

	public void unload() {
		for (String path : paths) {
			if (assetManager.isLoaded(path))
				assetManager.unload(path);
		}
		sounds.clear();
	}
}
