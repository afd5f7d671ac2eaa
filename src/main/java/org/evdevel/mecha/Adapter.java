/*
 * Holds ListView's items in insertion order, and subclasses build each row actor by its position.
 * getItem throws for any position outside 0 to getCount() - 1.
 */
package org.evdevel.mecha;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 的数据适配器: one row actor per item.
 */
public abstract class Adapter<T> {
	private List<T> items = new ArrayList<T>();

	public abstract Actor getView(int position);

	public T getItem(int position) {
		return items.get(position);
	}

	public void addItem(T item) {
		items.add(item);
	}

	public int getCount() {
		return items.size();
	}
}
