/*
 * Builds one list row for each Task: a fixed 320 by 51 Division holding a centred horizontal group
 * with the task's content label and its state label.
 */
package org.evdevel.adapter;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import org.evdevel.mecha.Adapter;
import org.evdevel.mecha.Division;
import org.evdevel.mecha.HorizontalGroup;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.entity2.Task;

public class TaskAdapter extends Adapter<Task> {
	Division layout = new Division();
	
	@Override
	public Actor getView(int position) {
		Task task = getItem(position);
		// A fresh Division is made on every call, so each returned row is a separate actor; the
		// field keeps only the row built last.
		layout = new Division();
		layout.setSize(320f, 51f);
		layout.padLeft(10).padRight(10);
		HorizontalGroup hor = new HorizontalGroup();
		hor.setSize(layout.getWidth(), layout.getHeight());
		hor.setGravity(Align.center);
		hor.setMargin(40);
		
		Label name=new Label(task.getContent(), Assets.fontStyle);
		name.setWidth(150);
		name.setAlignment(Align.left);
		Label state=new Label(task.getStated(), Assets.fontStyle);
		
		hor.addActor(name);
		hor.addActor(state);

		layout.add(hor);
		layout.setTouchable(Touchable.enabled);
		// Only the row at position 0 starts selected; every other row is deselected explicitly.
		if(position==0){
			layout.setSelect(true);
		}else
			layout.setSelect(false);
		return layout; 
	}

}
