package org.evdevel.mecha.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作播放器: plays one Anim (action) of a figure at a time. Every frame draws the figure's one
 * region moved by (dx, dy) and tinted. An action loops; at each end onActionEnd is called (the
 * callback may start another action; returning true stops on the last frame).
 *
 * Arc file (arc/*.arc, UTF-8 text): one action per line, in index order; blank lines and lines
 * starting with # are skipped. A line is the action's name followed by its frames, separated by
 * spaces; a frame is seconds,dx,dy,rrggbbaa (tint as hex), e.g.
 * stand 0.4,0,0,ffffffff 0.4,0,2,ffffffff
 */
public class ArcticAction extends Actor {
	private Anim[] anims;
	private TextureRegion region;
	private ActionCallback callback;
	private Anim anim;
	private int actionIndex;
	private int frame;
	private float time;
	private boolean isStop;

	public static class Anim {
		public String name;
		public float[] durations;
		public float[] dx;
		public float[] dy;
		public Color[] colors;
	}

	public interface ActionCallback {
		boolean onActionEnd(ArcticAction src, int actionIndex);
	}

	public static Anim[] load(String path) {
		String[] lines = Gdx.files.internal(path).readString("UTF-8").split("\n");
		List<Anim> anims = new ArrayList<Anim>();
		for (String line : lines) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			String[] tokens = line.split("\\s+");
			Anim anim = new Anim();
			anim.name = tokens[0];
			int count = tokens.length - 1;
			anim.durations = new float[count];
			anim.dx = new float[count];
			anim.dy = new float[count];
			anim.colors = new Color[count];
			for (int i = 0; i < count; i++) {
				String[] values = tokens[i + 1].split(",");
				anim.durations[i] = Float.parseFloat(values[0]);
				anim.dx[i] = Float.parseFloat(values[1]);
				anim.dy[i] = Float.parseFloat(values[2]);
				anim.colors[i] = Color.valueOf(values[3]);
			}
			anims.add(anim);
		}
		return anims.toArray(new Anim[anims.size()]);
	}

	/**
	 * Starts with action 0.
	 */
	public ArcticAction(Anim[] anims, TextureRegion region) {
		this.anims = anims;
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
		playAction(0);
	}

	public void setCallback(ActionCallback callback) {
		this.callback = callback;
	}

	public void playAction(int index) {
		actionIndex = index;
		anim = anims[index];
		frame = 0;
		time = 0;
		isStop = false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isStop)
			return;
		time += delta;
		if (time < anim.durations[frame])
			return;
		time -= anim.durations[frame];
		if (frame + 1 < anim.durations.length) {
			frame++;
			return;
		}
		frame = 0;
		if (callback != null && callback.onActionEnd(this, actionIndex)) {
			frame = anim.durations.length - 1;
			isStop = true;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		Color tint = anim.colors[frame];
		batch.setColor(color.r * tint.r, color.g * tint.g, color.b * tint.b, color.a * tint.a * parentAlpha);
		batch.draw(region, getX() + anim.dx[frame], getY() + anim.dy[frame], getOriginX(), getOriginY(), getWidth(),
				getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
