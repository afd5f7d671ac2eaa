/*
 * Shows a minus label, a number label and a plus label in one row of 30-pixel cells, and keeps an
 * index from 1 to total. Each click handler moves the index first, redraws the number and only
 * then calls the listener, so forward() and backward() read the new value through getIndex().
 * setIndex and setTotal store their values as given and do not redraw; after setIndex, call
 * refreshLabel() to show the new index.
 */
package org.evdevel.mecha.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import org.evdevel.mecha.assets.Assets;

/**
 * 翻页 / 数量选择: "-  index  +", index from 1 to total. A step calls forward() (+) or
 * backward() (-) after the index moved; at either end nothing happens.
 */
public class TurnPage extends Table {
	private int index = 1;
	private int total = 1;
	private Label indexLabel;
	private TurnPageListener turnPageListener;

	public interface TurnPageListener {
		void forward();

		void backward();
	}

	public enum TurnPageStyle {
		ADDSTYLE
	}

	public TurnPage(TurnPageStyle style) {
		Label backwardLabel = new Label("-", Assets.fontStylewhite);
		backwardLabel.setFontScale(1.5f);
		backwardLabel.setAlignment(Align.center);
		backwardLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (index > 1) {
					index--;
					refreshLabel();
					if (turnPageListener != null)
						turnPageListener.backward();
				}
			}
		});
		Label forwardLabel = new Label("+", Assets.fontStylewhite);
		forwardLabel.setFontScale(1.5f);
		forwardLabel.setAlignment(Align.center);
		forwardLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// With total 3 and index 2 a plus click moves the index to 3, shows "3" and calls
				// forward(). A second click at 3 changes nothing.
				if (index < total) {
					index++;
					refreshLabel();
					if (turnPageListener != null)
						turnPageListener.forward();
				}
			}
		});
		indexLabel = new Label("", Assets.fontStylewhite);
		indexLabel.setAlignment(Align.center);
		// Three fixed 30-pixel cells make pack() below size the table to 90 by 30.
		add(backwardLabel).size(30);
		add(indexLabel).size(30);
		add(forwardLabel).size(30);
		refreshLabel();
		pack();
	}

	/**
	 * This is the only place the middle label is written, so call it after any outside change to
	 * the index.
	 */
	public void refreshLabel() {
		indexLabel.setText(String.valueOf(index));
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTurnPageListener(TurnPageListener turnPageListener) {
		this.turnPageListener = turnPageListener;
	}
}
