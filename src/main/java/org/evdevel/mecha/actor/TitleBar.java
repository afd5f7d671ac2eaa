package org.evdevel.mecha.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签栏: items side by side (horizontal) or stacked, each named by its index. A click selects
 * the item, unselects the others and calls changeTitleBarItem. Item 0 starts selected.
 */
public class TitleBar extends Table {
	private boolean horizontal;
	private int paddingLeft;
	private List<TitleBarItem> items = new ArrayList<TitleBarItem>();
	private TitleBarListener titleBarListener;

	public interface TitleBarListener {
		void changeTitleBarItem(Actor actor);
	}

	ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			TitleBarItem item = (TitleBarItem) event.getListenerActor();
			for (TitleBarItem other : items)
				other.setSelected(other == item);
			if (titleBarListener != null)
				titleBarListener.changeTitleBarItem(item);
		}
	};

	public TitleBar(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public void addTitleBarItem(TitleBarItem item, int index) {
		item.setName(String.valueOf(index));
		item.setSelected(index == 0);
		item.setTouchable(Touchable.enabled);
		item.addListener(clickListener);
		items.add(item);
		// the item's size comes from its regions, not from cells, so the cell keeps it
		add(item).size(item.getWidth(), item.getHeight()).padLeft(paddingLeft);
		if (!horizontal)
			row();
	}

	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public void setTitleBarListener(TitleBarListener titleBarListener) {
		this.titleBarListener = titleBarListener;
	}
}
