/*
 * A full-screen pause dialog that mutes and pauses the game while it is open. show saves the
 * current volume and effect levels, sets both to zero and pauses the game. The next button, or the
 * back key through onCancel, restores the saved levels and unpauses only if the game was not
 * already paused before show.
 */
package org.lansatix.zhzhjb;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.evdevel.gdx.core.base.BaseGame;

import org.evdevel.mecha.utils.Singleton;

public class PauserDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {
	private boolean tempPause;

	private Context context;
	private BaseGame game;
	private float volume;
	private float effect;
	boolean isgamepause;

	public PauserDialog(Context context, BaseGame game) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.context = context;
		this.game = game;
		setContentView(R.layout.pause_dialog);
		TextView btn_next = findViewById(R.id.next_imgbtn);
		btn_next.setOnClickListener(this);
		setOnCancelListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.next_imgbtn:
			BaseGame.getIntance().setVolume(volume);
			BaseGame.getIntance().setEffect(effect);
			// A game that was paused before the dialog opened stays paused.
			if (!isgamepause)
				Singleton.getIntance().setPause(false);
			dismiss();
			break;

		}
	}

	/** The back key closes the dialog as its next button does. */
	@Override
	public void onCancel(DialogInterface dialog) {
		onClick(findViewById(R.id.next_imgbtn));
	}

	@Override
	public void show() {
		// The isShowing guard keeps a second show from saving the muted zero levels over the real
		// ones.
		if (!isShowing()) {
			this.tempPause = Singleton.getIntance().isPause();
			volume = BaseGame.getIntance().getVolume();
			effect = BaseGame.getIntance().getEffect();
			BaseGame.getIntance().setVolume(0);
			BaseGame.getIntance().setEffect(0);

			// 记录打开前游戏是否已暂停，关闭时只恢复由本对话框造成的暂停
			isgamepause = Singleton.getIntance().isPause();
			Singleton.getIntance().setPause(true);
			super.show();
		}
	}

}
