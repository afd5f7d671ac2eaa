/*
 * setAdapter rebuilds all rows from an adapter. Each row's cell is fixed to its view's size, with
 * space below it, and each row gets a click listener that first updates the highlight, if
 * highlighting is enabled, and then reports the index. Only rows that are Division instances can
 * be highlighted.
 */
package org.evdevel.mecha;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 列表: one row per adapter item, from the top, space apart. A row click reports its index.
 */
public class ListView extends Table {
	private int listWidth;
	private int listHeight;
	private int space;
	/** clicked rows are highlighted (Division.setSelect) */
	private boolean isSelect;
	/** single selection: a click clears the other rows' highlight (also one the adapter set) */
	private boolean selectModel;
	private ListViewSelectedIndex listViewSelectedIndex;

	public interface ListViewSelectedIndex {
		void click(int index);
	}

	public ListView(int width, int height, int space) {
		this.listWidth = width;
		this.listHeight = height;
		this.space = space;
		setSize(width, height);
		// Aligns the rows to the top of the list's bounds.
		top();
	}

	public void setAdapter(Adapter<?> adapter) {
		// Setting an adapter drops every earlier row.
		clearChildren();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A final copy for each row, so every click listener reports its own index.
			final int index = i;
			final Actor view = adapter.getView(i);
			view.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					select(view);
					if (listViewSelectedIndex != null)
						listViewSelectedIndex.click(index);
				}
			});
			// For example, rows 100 tall with space 5 start 105 apart from the top; the padding
			// also follows the last row.
			add(view).size(view.getWidth(), view.getHeight()).padBottom(space);
			row();
		}
	}

	private void select(Actor view) {
		// With highlighting off, clicks never change highlights, even in single-selection mode.
		if (!isSelect)
			return;
		// Without selectModel, highlights build up across clicks, because nothing clears them.
		if (selectModel)
			for (Actor row : getChildren())
				if (row instanceof Division)
					((Division) row).setSelect(false);
		if (view instanceof Division)
			((Division) view).setSelect(true);
	}

	@Override
	public float getPrefWidth() {
		return listWidth;
	}

	/**
	 * A fixed preferred size, so a parent layout gives the list its constructor size whatever the
	 * number of rows.
	 */
	@Override
	public float getPrefHeight() {
		return listHeight;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setSelectModel(boolean selectModel) {
		this.selectModel = selectModel;
	}

	public void setListViewSelectedIndex(ListViewSelectedIndex listViewSelectedIndex) {
		this.listViewSelectedIndex = listViewSelectedIndex;
	}
}
