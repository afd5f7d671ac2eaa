/*
 * Lays a title over an ImageButton so the pair acts as one clickable button: the title is a
 * Division holding either a texture region or a Label. Each constructor builds the button and the
 * title, then calls one of the three init methods. Each init adds the button as the table's cell,
 * sizes the table, positions the title over the button, disables touch on the title, and adds it
 * as a free child. Listeners and names are passed on to the inner button, so click handling and
 * name lookups go to the button rather than the table.
 */
package org.evdevel.mecha.actor;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.assets.Assets;

public class ImageTitleButton extends Table{
	private ImageButton backButton;
	public Division title;
	private Label label;
	private boolean vertical;

	public Division getTitle() {
		return title;
	}

	/**
	 * Never sets vertical, so the field keeps its default false and init2 always uses its
	 * horizontal branch here.
	 */
	public ImageTitleButton(TextureRegion imageUp, TextureRegion imageDown, TextureRegion title,int top,int left){
		backButton = new ImageButton(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageDown));
		this.title = new Division(title);
		init2(top,left);
	}

	public ImageTitleButton(TextureRegion imageUp, TextureRegion imageDown, TextureRegion title){
		backButton = new ImageButton(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageDown));
		this.title = new Division(title);
		init();
	}

	public ImageTitleButton(TextureRegion imageUp, TextureRegion imageDown, String title){
		backButton = new ImageButton(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageDown));
		this.title = new Division();
		// Only the two String constructors without width and height keep the label, so setTitle
		// has an effect only for them.
		label =new Label(title,Assets.fontStyle);
		this.title.add(label);
		this.title.pack();
		init();
	}

	public ImageTitleButton(TextureRegion imageUp, TextureRegion imageDown, String title, boolean vertical){
		backButton = new ImageButton(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageDown));
		this.title = new Division();
		label =new Label(title,Assets.fontStyle);
		this.title.add(label);
		this.title.pack();
		this.vertical = vertical;
		init();
	}
	
	public void setTitlePosition(float x,float y){
		title.setPosition(x, y);
	}
	
	public ImageTitleButton(TextureRegion imageUp, TextureRegion imageDown, String title, int width, int height){
		// The 10-pixel borders stay fixed while the middle stretches, and the minimum width stops
		// layout from shrinking the skin below the requested width.
		NinePatch up = new NinePatch(imageUp, 10, 10, 10, 10);
		NinePatch down = new NinePatch(imageDown, 10, 10, 10, 10);
		NinePatchDrawable upDrawable = new NinePatchDrawable(up);
		upDrawable.setMinWidth(width);
		NinePatchDrawable downDrawable = new NinePatchDrawable(down);
		downDrawable.setMinWidth(width);
		backButton = new ImageButton(upDrawable, downDrawable);
		backButton.setSize(width, height);
		this.title = new Division();
		this.title.add(new Label(title, Assets.fontStylewhite));
		this.title.pack();
		init(width, height);
	}
	
	/**
	 * Sizes the table before adding the button. The title is centred on the button and moved 10 to
	 * the right: for a 200 by 60 button and an 80 by 20 title it lands at (70, 20).
	 */
	private void init(int width, int height){
		this.setWidth(width);
		this.setHeight(height);
		add(backButton);
		title.setPosition((backButton.getWidth() - title.getWidth()) / 2 + 10, (backButton.getHeight() - title.getHeight()) / 2);
		// With touch disabled, hit detection skips the title, so presses on it reach the button
		// underneath.
		title.setTouchable(Touchable.disabled);
		addActor(title);
	}
	
	/**
	 * In the horizontal branch, top is added before halving, so only half of it shifts the title.
	 * For a 60-high button, a 20-high title and top 10, y is 25 here but 30 in the vertical
	 * branch.
	 */
	private void init2(int top,int left){
		add(backButton);
		this.setWidth(backButton.getWidth());
		this.setHeight(backButton.getHeight());
		if (vertical) {
			title.setPosition((backButton.getWidth() - title.getWidth()) / 2 + left, (backButton.getHeight() - title.getHeight()) / 2+top);
		} else {
			title.setPosition((backButton.getWidth() - title.getWidth()) / 2 + left, (backButton.getHeight() - title.getHeight() + top) / 2);
		}
		title.setTouchable(Touchable.disabled);
		addActor(title);
	}
	
	/**
	 * Reads the size the button already has and copies it to the table. Vertical titles are
	 * centred exactly; other titles get a 10-pixel shift to the right.
	 */
	private void init(){
		add(backButton);
		this.setWidth(backButton.getWidth());
		this.setHeight(backButton.getHeight());
		if (vertical) {
			title.setPosition((backButton.getWidth() - title.getWidth()) / 2, (backButton.getHeight() - title.getHeight()) / 2);
		} else {
			title.setPosition((backButton.getWidth() - title.getWidth()) / 2 + 10, (backButton.getHeight() - title.getHeight()) / 2);
		}
		title.setTouchable(Touchable.disabled);
		addActor(title);
	}
	
	/**
	 * Because the button is the actor holding the listener, event.getListenerActor() returns the
	 * button, whose name is the one set through setName.
	 */
	@Override
	public boolean addListener(EventListener listener) {
		return backButton.addListener(listener);
	}
	
	@Override
	public void setName(String name) {
		backButton.setName(name);
	}
	/**
	 * Does nothing when the title was built from a texture region or by the width and height
	 * constructor, since label is null there.
	 */
	public void setTitle(String title){
		if(label != null){
			label.setText(title);
		}
	}
	/**
	 * Sets the image as the title Division's background, drawn behind any title label.
	 */
	public void setImage(TextureAtlas.AtlasRegion region){
		title.setBackground(new TextureRegionDrawable(region));
	}
	
	public ImageButton getBackButton() {
		return backButton;
	}
}
