/*
 * Holds the shared textures, music, sounds, animation paths and database-backed lists as static
 * fields, filled in stages through a libGDX AssetManager. loadAssets queues two atlases and eight
 * music files and creates soundPool with the sixteen sound paths; getTextures then fetches those
 * assets, so the manager must have finished loading them first. getTextures also sets linear
 * filtering, passes each track through setMusic, loads ten arc animation files into pathMap and
 * queries the role, equipment and tasks tables through GameManager's listener. loadTextures reads
 * atlas_public and atlas_loading, so it must run after getTextures; loadSound builds soundPool,
 * and unloadAssets releases the queued paths and the pool.
 */
package org.evdevel.mecha.assets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.evdevel.gdx.core.base.BaseAssets;

import java.util.HashMap;
import java.util.Map;

import org.evdevel.mecha.SoundPool;
import org.evdevel.mecha.actor.GameManager;
import org.evdevel.mecha.editor.ArcticAction;
import org.evdevel.mecha.enums.FoundType;
import org.evdevel.mecha.vo.Equipment;
import org.evdevel.mecha.vo.Equipments;
import org.evdevel.mecha.vo.Role;
import org.evdevel.mecha.vo.Roles;
import org.evdevel.mecha.vo.TaskInfo;
import org.evdevel.mecha.vo.Tasks;

public class PubAssets extends BaseAssets {
	public static TextureAtlas atlas_public; // 公共纹理集
	public static TextureAtlas atlas_loading; // loadingscreen纹理集
	public static AtlasRegion squares1; // 游戏背景色块1
	public static AtlasRegion squares2; // 游戏背景色块2
	public static AtlasRegion squares3; // 游戏背景色块3
	public static AtlasRegion frame; // 着色边框
	public static AtlasRegion frame_blue; // 荧绿色边框
	public static AtlasRegion loadingbk;
	public static AtlasRegion gameMusic_font; // 游戏背景音乐字样
	public static AtlasRegion gameSounds_font; // 游戏音效字样
	public static AtlasRegion sliderBackgroud; // Slider背景图
	public static AtlasRegion sliderKnob; // Slider的knob
	public static AtlasRegion sliderKnobBefore; // Slider进度
	public static AtlasRegion messageBackGroud; // 对话框背景图
	public static AtlasRegion backtoMenu; // 跳出对话框的退出图标
	public static AtlasRegion click_button; // 点击按钮0
	public static AtlasRegion click_button2; // 点击按钮1
	public static AtlasRegion cursor; // 鼠标图标

	public static AtlasRegion[] normal_button; // 按钮1
	public static AtlasRegion[] small_button; // 按钮2

	public static TextureAtlas.AtlasRegion other_background; // 其他背景
	public static TextureAtlas.AtlasRegion back_font; // 返回字样
	/**
	 * Raw-type warnings are suppressed for these list holders, which getTextures assigns through
	 * unchecked casts.
	 */
	@SuppressWarnings({ "rawtypes" })
	public static Roles<Role> roles;
	public static Equipments<Equipment> equipments;
	@SuppressWarnings({ "rawtypes" })
	public static Tasks<TaskInfo> tasks;

	public static AtlasRegion stage_background;
	public static TextureAtlas.AtlasRegion select_icon; // 选择图片
	public static TextureAtlas.AtlasRegion shut_button; // 退出按钮
	public static TextureAtlas.AtlasRegion setting_font; // 游戏设置字样
	public static Music mhome, mmenu, m0, m1, m2, m3, m4, m5; // 所有音乐
	/**
	 * Keys rw01 to rw10 map to the animation arrays read from arc/rw01.arc through arc/rw10.arc in
	 * getTextures. The map is rebuilt each time that method runs.
	 */
	public static Map<String, ArcticAction.Anim[]> pathMap;
	/**
	 * Five regions in the order HelpDialog uses them. Entry i is the title image for its i-th help
	 * topic, matching titleStrings and msg there.
	 */
	public static AtlasRegion[] help_titles;
	public static AtlasRegion help_font;
	public static AtlasRegion btn_sure;
	public static AtlasRegion btn_cancle;
	public static AtlasRegion btn_yes;
	public static AtlasRegion btn_no;

	public static AtlasRegion[] talk_click;

	/**
	 * Sound file paths passed together to soundPool.load in loadAssets. They are not final, so a
	 * value changed before loadAssets changes which file the pool is given.
	 */
	public static String sound_hengheng = "sound/hengheng.ogg";
	public static String sound_anjian = "sound/anjian.ogg";
	public static String sound_baozha = "sound/baozha.ogg";
	public static String sound_chiyao = "sound/chiyao.ogg";
	public static String sound_daodanfashe = "sound/daodanfashe.ogg";
	public static String sound_guaigongji = "sound/guaigongji.ogg";
	public static String sound_jinzhan = "sound/jinzhan.ogg";
	public static String sound_qiang = "sound/qiang.ogg";
	public static String sound_shengli = "sound/shengli.ogg";
	public static String sound_shibai = "sound/shibai.ogg";
	public static String sound_wuqishengji = "sound/wuqishengji.ogg";
	public static String sound_xiayiceng = "sound/xiayiceng.ogg";
	public static String sound_xingzou = "sound/xingzou.ogg";
	public static String sound_zhongdan = "sound/zhongdan.ogg";
	public static String sound_zhujueshoushang = "sound/zhujueshoushang.ogg";
	public static String sound_zhujuesiwang = "sound/zhujuesiwang.ogg";

	/**
	 * Replaced by a new pool on each loadAssets call, built in loadSound and unloaded in
	 * unloadAssets. Both of those dereference it without a null check, so loadAssets has to run
	 * first.
	 */
	public static SoundPool soundPool;

	@Override
	public void loadAssets() {
		// AssetManager.load only queues the file. The objects are fetched with assetManager.get in
		// getTextures once loading has completed.
		assetManager.load("img/public.pack", TextureAtlas.class);
		assetManager.load("img/loading.pack", TextureAtlas.class);
		assetManager.load("music/menu.ogg", Music.class);
		assetManager.load("music/home.ogg", Music.class);
		assetManager.load("music/m0.ogg", Music.class);
		assetManager.load("music/m1.ogg", Music.class);
		assetManager.load("music/m2.ogg", Music.class);
		assetManager.load("music/m3.ogg", Music.class);
		assetManager.load("music/m4.ogg", Music.class);
		assetManager.load("music/m5.ogg", Music.class);
		soundPool = new SoundPool(assetManager);
		soundPool.load(sound_hengheng, sound_anjian, sound_baozha,
				sound_chiyao, sound_daodanfashe, sound_guaigongji, sound_jinzhan,
				sound_qiang, sound_shengli, sound_shibai, sound_wuqishengji,
				sound_xiayiceng, sound_xingzou, sound_zhongdan,
				sound_zhujueshoushang, sound_zhujuesiwang);
	}

	@Override
	public void unloadAssets() {
		// Each path is unloaded only if the manager currently reports it as loaded. This lets the
		// method run again, or after a partial load, without asking for a path the manager does
		// not hold.
		if (assetManager.isLoaded("img/public.pack")) {
			assetManager.unload("img/public.pack");
		}
		if (assetManager.isLoaded("img/loading.pack")) {
			assetManager.unload("img/loading.pack");
		}
		if (assetManager.isLoaded("music/menu.ogg")) {
			assetManager.unload("music/menu.ogg");
		}
		if (assetManager.isLoaded("music/home.ogg")) {
			assetManager.unload("music/home.ogg");
		}
		if (assetManager.isLoaded("music/m0.ogg")) {
			assetManager.unload("music/m0.ogg");
		}
		if (assetManager.isLoaded("music/m1.ogg")) {
			assetManager.unload("music/m1.ogg");
		}
		if (assetManager.isLoaded("music/m2.ogg")) {
			assetManager.unload("music/m2.ogg");
		}
		if (assetManager.isLoaded("music/m3.ogg")) {
			assetManager.unload("music/m3.ogg");
		}
		if (assetManager.isLoaded("music/m4.ogg")) {
			assetManager.unload("music/m4.ogg");
		}
		if (assetManager.isLoaded("music/m5.ogg")) {
			assetManager.unload("music/m5.ogg");
		}
		soundPool.unload();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void getTextures() {
		// assetManager.get throws if the path is not loaded yet, so every queued asset must have
		// finished loading before this runs.
		atlas_public = assetManager.get("img/public.pack", TextureAtlas.class);
		atlas_loading = assetManager.get("img/loading.pack",
				TextureAtlas.class);

		// Linear filtering for both minification and magnification smooths the atlas pages when
		// they are drawn scaled.
		for (Texture texture : atlas_public.getTextures()) {
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		for (Texture texture : atlas_loading.getTextures()) {
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		// Each track goes through setMusic with true and the volume GameManager reports at this
		// moment. The Music that setMusic returns is what gets stored.
		mmenu = setMusic(assetManager.get("music/menu.ogg",
				Music.class), true, GameManager.getIntance().getVolume());
		mhome = setMusic(assetManager.get("music/home.ogg",
				Music.class), true, GameManager.getIntance().getVolume());
		m0 = setMusic(assetManager.get("music/m0.ogg", Music.class),
				true, GameManager.getIntance().getVolume());
		m1 = setMusic(assetManager.get("music/m1.ogg", Music.class),
				true, GameManager.getIntance().getVolume());
		m2 = setMusic(assetManager.get("music/m2.ogg", Music.class),
				true, GameManager.getIntance().getVolume());
		m3 = setMusic(assetManager.get("music/m3.ogg", Music.class),
				true, GameManager.getIntance().getVolume());
		m4 = setMusic(assetManager.get("music/m4.ogg", Music.class),
				true, GameManager.getIntance().getVolume());
		m5 = setMusic(assetManager.get("music/m5.ogg", Music.class),
				true, GameManager.getIntance().getVolume());

		// A fresh map replaces any earlier one, and each ArcticAction.load reads its file during
		// this call.
		pathMap = new HashMap<String, ArcticAction.Anim[]>();
		pathMap.put("rw01", ArcticAction.load("arc/rw01.arc"));
		pathMap.put("rw02", ArcticAction.load("arc/rw02.arc"));
		pathMap.put("rw03", ArcticAction.load("arc/rw03.arc"));
		pathMap.put("rw04", ArcticAction.load("arc/rw04.arc"));
		pathMap.put("rw05", ArcticAction.load("arc/rw05.arc"));
		pathMap.put("rw06", ArcticAction.load("arc/rw06.arc"));
		pathMap.put("rw07", ArcticAction.load("arc/rw07.arc"));
		pathMap.put("rw08", ArcticAction.load("arc/rw08.arc"));
		pathMap.put("rw09", ArcticAction.load("arc/rw09.arc"));
		pathMap.put("rw10", ArcticAction.load("arc/rw10.arc"));

		// The listener returns an untyped object for each SQL query and FoundType. The casts
		// assume it matches the requested type and throw ClassCastException otherwise.
		roles = (Roles<Role>) GameManager.getIntance().getListener()
				.getObject("select * from role", FoundType.ROLE);

		equipments = (Equipments<Equipment>) GameManager.getIntance()
				.getListener()
				.getObject("select * from equipment", FoundType.EQUIPMENT);
		tasks = (Tasks<TaskInfo>) GameManager.getIntance().getListener()
				.getObject("select * from tasks", FoundType.TASKS);
	}

	@Override
	protected void loadTextures() {
		// findRegion returns null for a name missing from the atlas. A renamed region therefore
		// leaves its field null instead of failing here.
		squares1 = atlas_public.findRegion("9-1");
		squares2 = atlas_public.findRegion("9-2");
		squares3 = atlas_public.findRegion("9-3");
		frame = atlas_public.findRegion("9patch");

		frame_blue = atlas_public.findRegion("10");
		gameMusic_font = atlas_public.findRegion("7");
		gameSounds_font = atlas_public.findRegion("8");
		sliderBackgroud = atlas_public.findRegion("12");
		sliderKnob = atlas_public.findRegion("6");
		sliderKnobBefore = atlas_public.findRegion("11");
		messageBackGroud = atlas_public.findRegion("3");
		backtoMenu = atlas_public.findRegion("5");
		click_button = atlas_public.findRegion("2");
		click_button2 = atlas_public.findRegion("102");
		cursor = atlas_public.findRegion("15");
		// Two-element pairs. HelpDialog passes normal_button[0] and normal_button[1] as the first
		// two ImageTitleButton arguments.
		normal_button = new AtlasRegion[] {
				atlas_public.findRegion("44"), atlas_public.findRegion("45") };
		small_button = new AtlasRegion[] { atlas_public.findRegion("144"),
				atlas_public.findRegion("145") };
		other_background = atlas_public.findRegion("001");
		shut_button = atlas_public.findRegion("002");

		select_icon = atlas_public.findRegion("100");
		stage_background = atlas_public.findRegion("101");

		talk_click = new AtlasRegion[] { atlas_public.findRegion("13"),
				atlas_public.findRegion("14") };

		help_font = atlas_public.findRegion("027");
		back_font = atlas_public.findRegion("026");
		setting_font = atlas_public.findRegion("025");
		// The only region taken from the loading atlas; every other region comes from
		// atlas_public.
		loadingbk = atlas_loading.findRegion("loading");

		// The names run in descending order, so index 0 holds region 1014 and index 4 holds 1010.
		// HelpDialog relies on this index order.
		help_titles = new AtlasRegion[] { 
				atlas_public.findRegion("1014"),
				atlas_public.findRegion("1013"),
				atlas_public.findRegion("1012"),
				atlas_public.findRegion("1011"),
				atlas_public.findRegion("1010")};
		
		btn_sure = atlas_public.findRegion("1023");
		btn_cancle = atlas_public.findRegion("1001");
		btn_yes = atlas_public.findRegion("yes");
		btn_no = atlas_public.findRegion("no");
	}

	@Override
	protected void loadSound() {
		soundPool.build();
	}

}
