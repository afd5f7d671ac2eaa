/*
 * Lays out its children in one row. The preferred width is the sum of the child widths plus
 * margins, and the preferred height is the tallest child. layout places the row by horizontal
 * gravity and each child by vertical gravity. draw validates first, so any pending layout runs
 * before drawing, then paints the optional background over the group's bounds behind the children.
 */
package org.evdevel.mecha;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * 水平布局: children left to right, margin apart, placed in the group's bounds by gravity
 * (com.badlogic.gdx.utils.Align values; default bottom left). Its preferred size is its content; like any
 * Group it takes touches over its whole bounds, also where no child is.
 */
public class HorizontalGroup extends WidgetGroup {
	/**
	 * With the default, children are placed from the left edge and sit on the bottom.
	 */
	private int gravity = Align.bottomLeft;
	private int margin;
	private Drawable background;

	public void setGravity(int gravity) {
		this.gravity = gravity;
		invalidate();
	}

	public void setMargin(int margin) {
		this.margin = margin;
		// The whole hierarchy is invalidated because the margin changes the preferred width;
		// setGravity only moves children within the current size.
		invalidateHierarchy();
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	@Override
	public float getPrefWidth() {
		SnapshotArray<Actor> children = getChildren();
		float width = 0;
		for (int i = 0; i < children.size; i++)
			width += children.get(i).getWidth();
		// Margins go only between children. For example, three children 50 wide with margin 10
		// give 50*3 + 10*2 = 170.
		if (children.size > 1)
			width += margin * (children.size - 1);
		return width;
	}

	@Override
	public float getPrefHeight() {
		SnapshotArray<Actor> children = getChildren();
		float height = 0;
		for (int i = 0; i < children.size; i++)
			height = Math.max(height, children.get(i).getHeight());
		return height;
	}

	@Override
	public void layout() {
		float x = 0;
		// Right wins if both right and left are set, and with neither set the row is centred. For
		// example, width 300 and preferred width 170 give x = 130 for right and 65 for centred.
		if ((gravity & Align.right) != 0)
			x = getWidth() - getPrefWidth();
		else if ((gravity & Align.left) == 0)
			x = (getWidth() - getPrefWidth()) / 2;
		SnapshotArray<Actor> children = getChildren();
		for (int i = 0; i < children.size; i++) {
			Actor child = children.get(i);
			float y = 0;
			// Top wins over bottom, and with neither set each child is centred vertically on its
			// own height.
			if ((gravity & Align.top) != 0)
				y = getHeight() - child.getHeight();
			else if ((gravity & Align.bottom) == 0)
				y = (getHeight() - child.getHeight()) / 2;
			child.setPosition(x, y);
			// Advances past the child and one margin, so the next child starts after the gap.
			x += child.getWidth() + margin;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Ensures that a changed margin, gravity or child set is laid out before this frame draws.
		validate();
		if (background != null) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			background.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
		super.draw(batch, parentAlpha);
	}
}
