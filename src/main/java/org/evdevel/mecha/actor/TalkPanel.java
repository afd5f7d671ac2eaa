package org.evdevel.mecha.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.evdevel.gdx.core.base.BaseConstant;

import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.PubAssets;

/**
 * 对话面板: covers the 960x540 screen, shows one line at a time in a box at the bottom with the
 * blinking tap sign (PubAssets.talk_click). Each tap shows the next line; after the last it
 * hides and calls talkFinish. Created hidden.
 */
public class TalkPanel extends Group {
	private Label talkLabel;
	private Image clickImage;
	private TextureRegionDrawable[] clickDrawables;
	private float time;
	private String[] lines;
	private int line;
	private TalkCallbackListener talkCallbackListener;

	public interface TalkCallbackListener {
		void talkFinish();
	}

	public TalkPanel() {
		setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		Image box = new Image(PubAssets.messageBackGroud);
		box.setSize(860, 160);
		box.setPosition(50, 20);
		addActor(box);
		talkLabel = new Label("", Assets.fontStylewhite);
		talkLabel.setWrap(true);
		talkLabel.setAlignment(Align.topLeft);
		talkLabel.setBounds(90, 50, 720, 110);
		addActor(talkLabel);
		clickDrawables = new TextureRegionDrawable[] { new TextureRegionDrawable(PubAssets.talk_click[0]),
				new TextureRegionDrawable(PubAssets.talk_click[1]) };
		clickImage = new Image(clickDrawables[0]);
		clickImage.setPosition(910 - 40 - clickImage.getWidth(), 40);
		addActor(clickImage);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				next();
			}
		});
		setVisible(false);
	}

	/**
	 * id and clothes name the speaker; the panel shows only the words.
	 */
	public void say(int id, int clothes, String[] lines) {
		this.lines = lines;
		line = 0;
		talkLabel.setText(lines[0]);
		setVisible(true);
	}

	private void next() {
		line++;
		if (line < lines.length) {
			talkLabel.setText(lines[line]);
		} else {
			setVisible(false);
			if (talkCallbackListener != null)
				talkCallbackListener.talkFinish();
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		clickImage.setDrawable(clickDrawables[(int) (time * 2) % 2]);
	}

	public void setTalkCallbackListener(TalkCallbackListener talkCallbackListener) {
		this.talkCallbackListener = talkCallbackListener;
	}
}
