/*
 * Fills the dialog body with two horizontal sliders that share one style. Each slider starts at
 * the game's stored value and writes back to it on every change. Each row holds a label image and
 * a slider 300 wide, and there is a 40-pixel gap between the music row and the effect row.
 */
package org.evdevel.mecha.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.base.BaseGame;

import org.evdevel.mecha.assets.PubAssets;

/**
 * 游戏设置: music and effect volume sliders (0..1).
 */
public class SettingDialog extends BaseUIDialog {

	@Override
	public void content() {
		setTitle(PubAssets.setting_font);
		Slider.SliderStyle style = new Slider.SliderStyle(new TextureRegionDrawable(PubAssets.sliderBackgroud),
				new TextureRegionDrawable(PubAssets.sliderKnob));
		// knobBefore draws the filled part of the track to the left of the knob.
		style.knobBefore = new TextureRegionDrawable(PubAssets.sliderKnobBefore);

		// A step of 0.01 between 0 and 1 gives 101 knob positions, for example 0.37.
		final Slider musicSlider = new Slider(0, 1, 0.01f, false, style);
		// The value is set before the listener is added, so this first setValue does not call
		// setVolume back.
		musicSlider.setValue(BaseGame.getIntance().getVolume());
		musicSlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				BaseGame.getIntance().setVolume(musicSlider.getValue());
			}
		});
		final Slider soundSlider = new Slider(0, 1, 0.01f, false, style);
		soundSlider.setValue(BaseGame.getIntance().getEffect());
		soundSlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				BaseGame.getIntance().setEffect(soundSlider.getValue());
			}
		});

		backgroud.add(new Image(PubAssets.gameMusic_font)).padRight(20);
		backgroud.add(musicSlider).width(300);
		// row() returns the defaults cell for the new row, so padTop(40) applies to both cells of
		// the sound row.
		backgroud.row().padTop(40);
		backgroud.add(new Image(PubAssets.gameSounds_font)).padRight(20);
		backgroud.add(soundSlider).width(300);
	}
}
