package org.evdevel.mecha;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evdevel.gdx.core.base.BaseDialog;
import com.evdevel.gdx.core.interfaces.OnClickListener;

import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.PubAssets;

public class MessageDialog extends BaseDialog
{
	/**
	 * Listeners may be set after construction, because the click handlers read these fields at
	 * click time, so the latest setter call wins.
	 */
	private OnClickListener leftClickListener;
	private OnClickListener rightClickListener;
	
	/**
	 * 判断消息框是否显示
	 */
	private boolean isShow;
	/**
	 * 判断是否为普通按钮
	 */
	private boolean isNormalButton = false;
	
	
	/**
	 * 创建构造方法
	 */
	private MessageDialog() {
		// Every constructor chains here through this(), so each dialog has the background and
		// fills the parent.
		super(getBackgroud());		
		setFillParent(true);
	}

	/**
	 * 创建消息弹窗实例方法
	 * @param left 按钮文字
	 * @param right 按钮文字
	 * @param message 消息内容
	 * @return 消息弹窗实例
	 */
	public static MessageDialog make(String left, String right, String message) {
		
		return new MessageDialog(left,right,message);
	}
	
	/**
	 * 创建消息弹窗实例方法 
	 * @param left 按钮文字
	 * @param right 按钮文字
	 * @param message 消息内容
	 * @param isNormalButton 判断消息按钮是否为普通按钮
	 * @return 消息弹窗实例
	 */
	public static MessageDialog make(String left, String right, String message,boolean isNormalButton) {
		
		return new MessageDialog(left,right,message,isNormalButton);
	}
	
	/**
	 * 创建消息弹窗实例方法
	 * @param left 按钮文字
	 * @param right 按钮文字
	 * @param message 消息内容图片
	 * @return 消息弹窗实例
	 */
	public static MessageDialog make(String left, String right, AtlasRegion message) {
		
		return new MessageDialog(left,right,message);
	}
	
	/**
	 * 创建消息弹窗实例方法
	 * @param left 按钮图片
	 * @param right 按钮图片
	 * @param message 消息内容图片
	 * @return 消息弹窗实例
	 */
	public static MessageDialog make(AtlasRegion left, AtlasRegion right, AtlasRegion message,boolean isNormalButton) {
		
		return new MessageDialog(left,right,message,isNormalButton);
	}
	
	/**
	 * 创建消息弹窗实例方法
	 * @param left 按钮图片
	 * @param right 按钮图片
	 * @param message 消息内容
	 * @return 消息弹窗实例
	 */
	public static MessageDialog make(AtlasRegion left, AtlasRegion right, String message,boolean isNormalButton) {
		
		return new MessageDialog(left,right,message,isNormalButton);
	}
	
	/**
	 * 构造消息弹窗的初始
	 * @param left 按钮文字
	 * @param right 按钮文字
	 * @param message 消息内容
	 */
	public MessageDialog(String left,String right,String message) {
		this();
		// isNormalButton stays false here, so init uses the small button textures.
		Label msg = new Label(message, Assets.fontStylewhite);
		msg.setFontScale(1.5f);
		init(left, right, msg);
	}

	/**
	 * 构造消息弹窗的初始
	 * @param left 按钮文字
	 * @param right 按钮文字
	 * @param message 消息内容
	 * @param isNormalButton isNormalButton 判断普通按钮
	 */
	public MessageDialog(String left,String right,String message,boolean isNormalButton) {
		this();
		// Must be assigned before init, because init picks between the normal and small button
		// textures from this flag.
		this.isNormalButton= isNormalButton;
		Label msg = new Label(message, Assets.fontStylewhite);
		msg.setFontScale(1.5f);
		init(left, right, msg);
	}

	/**
	 * 构造消息弹窗的初始
	 * @param left 按钮文字
	 * @param right 按钮文字
	 * @param message 消息内容图片
	 */
	private MessageDialog(String left,String right,AtlasRegion message) {
		this();
		Image msg = new Image(message);
		init(left, right, msg);
	}
	
	/**
	 * 构造消息弹窗的初始
	 * @param left 按钮图片
	 * @param right 按钮图片
	 * @param message 消息内容
	 */
	public MessageDialog(AtlasRegion left,AtlasRegion right,String message,boolean isNormalButton) {
		this();
		// Set before init so that the button textures follow the flag.
		this.isNormalButton= isNormalButton;
		Label msg = new Label(message, Assets.fontStylewhite);
		msg.setFontScale(1.5f);
		init(left, right, msg);
	}
	
	/**
	 * 构造消息弹窗的初始
	 * @param left 按钮图片
	 * @param right 按钮图片
	 * @param message 消息内容图片
	 */
	public MessageDialog(AtlasRegion left,AtlasRegion right,AtlasRegion message,boolean isNormalButton) {
		this();
		this.isNormalButton= isNormalButton;
		Image msg = new Image(message);
		init(left, right, msg);
	}
	
	/**
	 * 消息弹窗的主体结构
	 * @param left 按钮文字
	 * @param right 按钮文字
	 * @param msg 消息内容
	 */
	public void init(String left, String right, Actor msg) {
	
		// Each init call adds a new layout to the dialog, so calling it again adds a second one.
		Division layout = new Division(PubAssets.messageBackGroud);
		this.add(layout);
		
		Division boDivision = new Division();
		
		ImageTitleButton left_division = null,right_division = null;
		
		if(left!=null)
			if(isNormalButton)
				left_division = new ImageTitleButton(PubAssets.normal_button[0],PubAssets.normal_button[1], left);
			else 
				left_division = new ImageTitleButton(PubAssets.small_button[0],PubAssets.small_button[1], left);
		if(right!=null)
			if(isNormalButton)
				right_division = new ImageTitleButton(PubAssets.normal_button[0],PubAssets.normal_button[1], right);
			else 
				right_division = new ImageTitleButton(PubAssets.small_button[0],PubAssets.small_button[1], right);
		
		// A single button is added alone. With two, 30 padding on each inner side leaves 60
		// between them.
		if (left_division == null) {
			boDivision.add(right_division);
		} else if(right_division ==null){
			boDivision.add(left_division);
		} else {
			boDivision.add(left_division).padRight(30);
			boDivision.add(right_division).padLeft(30);
		}
		
		layout.add(msg).padTop(40);
		// row() starts the button row, and the height of 140 applies to the cells of that row.
		layout.row().height(140);
		// The negative bottom padding lets the button row reach 35 below its cell.
		layout.add(boDivision).padBottom(-35);
		
		if(left_division!=null)
			left_division.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The dialog is hidden before the listener runs, so the listener sees isShow
					// as false and may show this dialog again.
					MessageDialog.this.hide();
					// Without a listener, a click only closes the dialog.
					if(leftClickListener!=null){
						leftClickListener.onClick(MessageDialog.this);
					}
				}
			});
		if(right_division !=null)
			right_division.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					MessageDialog.this.hide();
					if(rightClickListener!=null){
						rightClickListener.onClick(MessageDialog.this);
					}
					
				}
			});
	}

	/**
	 * 消息弹窗的主体结构
	 * @param left 按钮图片
	 * @param right 按钮图片
	 * @param msg 消息内容
	 */
	public void init(AtlasRegion left, AtlasRegion right, Actor msg) {

		Division layout = new Division(PubAssets.messageBackGroud);
		this.add(layout);
		
		Division boDivision = new Division();
		
		ImageTitleButton left_division = null,right_division = null;
		
		// Same layout as the text-button init, and only the button constructor differs.
		if(left!=null)
			if(isNormalButton)
				left_division = new ImageTitleButton(PubAssets.normal_button[0],PubAssets.normal_button[1], left,0,0);
			else 
				left_division = new ImageTitleButton(PubAssets.small_button[0],PubAssets.small_button[1], left,0,0);
		if(right!=null)
			if(isNormalButton)
				right_division = new ImageTitleButton(PubAssets.normal_button[0],PubAssets.normal_button[1], right,0,0);
			else 
				right_division = new ImageTitleButton(PubAssets.small_button[0],PubAssets.small_button[1], right,0,0);

		if (left_division == null) {
			boDivision.add(right_division);
		} else if(right_division ==null){
			boDivision.add(left_division);
		} else {
			boDivision.add(left_division).padRight(30);
			boDivision.add(right_division).padLeft(30);
		}
			
		
		layout.add(msg).padTop(40);
		layout.row().height(140);
		layout.add(boDivision).padBottom(-35);
		

		
		if(left_division!=null)
			left_division.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					MessageDialog.this.hide();
					if(leftClickListener!=null){
						leftClickListener.onClick(MessageDialog.this);
					}
				}
			});
		if(right_division !=null)
			right_division.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					MessageDialog.this.hide();
					if(rightClickListener!=null){
						rightClickListener.onClick(MessageDialog.this);
					}
					
				}
			});
	}
	/**
	 * 添加点击事件(左边按钮)
	 */
	public void setLeftClickListener(OnClickListener leftClickListener) 
	{
		this.leftClickListener = leftClickListener;
	
	}
	/**
	 * 添加点击事件（右边按钮）
	 */
	public void setRightClickListener(OnClickListener rightClickListener) 
	{
		this.rightClickListener = rightClickListener;
	}


	@Override
	public Dialog show(Stage stage)
	{
		isShow = true;
		return super.show(stage);
	}
	
	@Override
	public void hide() 
	{
		isShow = false;
		super.hide();
	}
	/**
	 * 判断消息框是否显示
	 */
	public boolean isShow()
	{
		return isShow;
	}
	/**
	 * 设置消息框是否显示
	 */
	public void setShow(boolean isShow)
	{
		// Changes only the flag, and nothing is shown or hidden, so it can differ from what is on
		// screen.
		this.isShow = isShow;
	}
}
