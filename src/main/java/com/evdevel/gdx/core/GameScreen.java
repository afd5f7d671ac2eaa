/*
 * Base screen that builds a background stage and a game stage holding a centred table, draws both
 * each frame, and registers itself as a message listener with the GameManager singleton. create()
 * builds the stages first, then passes a Runnable calling loadData() to GameManager.startThread.
 * Subclasses supply loadData and may override setBackgroud and the empty listener callbacks.
 */
package com.evdevel.gdx.core;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.base.BaseScreen;
import com.evdevel.gdx.core.interfaces.MessageListener;

import org.evdevel.mecha.actor.GameManager;
import org.evdevel.net.IoSession;

public abstract class GameScreen implements BaseScreen, MessageListener{

	protected SpriteBatch batch;
	/** 舞台 */
	protected Stage gameStage;
	/** 背景舞台 */
	protected Stage backStage;
	protected Table gameLayout;
	
	/**
	 * Called only through the Runnable handed over in create, after build has assigned the stages
	 * and layout.
	 */
	protected abstract void loadData();
	@Override
	public void create() {
		batch = new SpriteBatch();
		build();
		GameManager.getIntance().startThread(new Runnable() {
			@Override
			public void run() {
				loadData();
			}
		});
	}
	/**
	 * 创建方法，负责创建背景舞台，游戏舞台，游戏布局
	 */
	protected void build() {
		
		// 创建背景舞台
		Image backgroud = setBackgroud();
		// With no background image the back stage keeps a default Stage with no actors; otherwise
		// a StretchViewport makes the image fill the window at any aspect ratio.
		if(backgroud == null){
			backStage = new Stage();
		}else{
			backStage = new Stage(new StretchViewport(BaseConstant.BASE_WIDTH,BaseConstant.BASE_HEIGHT));
			backStage.addActor(backgroud);
		}
		// 创建游戏舞台
		gameStage = new Stage(new ExtendViewport(BaseConstant.BASE_WIDTH,BaseConstant.BASE_HEIGHT));

		// 创建游戏布局
		gameLayout = new Table();
		gameLayout.setSize(BaseConstant.BASE_WIDTH, BaseConstant.BASE_HEIGHT);
		// Centres the base-size table in the stage's world, e.g. a 1000-wide stage with an 800
		// base gives x = (1000 - 800) / 2 = 100; resize is empty, so this position is never
		// recomputed.
		gameLayout.setPosition((gameStage.getWidth() - gameLayout.getWidth()) / 2, (gameStage.getHeight() - gameLayout.getHeight()) / 2);
		gameStage.addActor(gameLayout);
		//设置消息监听器
		GameManager.getIntance().addMessageListener(this);
	}
	 
	/**设置背景*/
	protected Image setBackgroud() {
		return null;
	}
	@Override
	public Stage getBackStage() {
		return backStage;
	}
	@Override
	public void render(float delta) {
		// The back stage is drawn first so the game stage paints over it; the null checks cover
		// render calls before create.
		if (backStage != null) {
			backStage.act(delta);
			backStage.draw();
		}

		if (gameStage != null) {
			gameStage.act(delta);
			gameStage.draw();
		}
	}
	@Override
	public void resize(int width, int height) {

	}
	@Override
	public void show() {

	}
	@Override
	public void hide() {

	}
	@Override
	public void pause() {
		
	}
	@Override
	public void resume() {
		// Registers again on resume; build already registered this screen once during create.
		GameManager.getIntance().addMessageListener(this);
	}
	@Override
	public void dispose() {
		// Must run only after create, since batch and both stages are used here without null
		// checks.
		GameManager.getIntance().removeMessageListener(this);
		batch.dispose();
		backStage.dispose();
		gameStage.dispose();
	}
	
	@Override
	public Stage getGameStage() {
		return gameStage;
	}
	@Override
	public void onReceived(String type, JSONObject data) {
	}
	@Override
	public void onFaild(String error) {
		
	}
	@Override
	public void timeout() {
		
	}
	@Override
	public void onClosed(IoSession session) {
	}
	private String tag;
	@Override
	public void setTag(String tag) {
		this.tag = tag;
	}
	@Override
	public String getTag() {
		return tag;
	}
}
