/*
 * Android activity base. After AndroidApplication's onCreate, it passes the saved state and an
 * empty EditInterface implementation to the subclass's initGame.
 */
package com.evdevel.libgdx.android.Activitys;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.evdevel.libgdx.android.interfaces.EditInterface;

public abstract class GameActivity extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initGame(savedInstanceState, new EditInterface() {
		});
	}

	public abstract void initGame(Bundle savedInstanceState, EditInterface editInterface);
}
