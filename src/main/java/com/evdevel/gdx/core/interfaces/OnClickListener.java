/*
 * Callback that receives the actor that was clicked.
 */
package com.evdevel.gdx.core.interfaces;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface OnClickListener {
	public void onClick(Actor actor);
}
