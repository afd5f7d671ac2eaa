/*
 * Loads the home screen atlas and publishes its regions through static fields that any class can
 * read. loadAssets only queues the pack on the shared AssetManager. Once the manager has finished
 * loading, getTextures must run to fetch the atlas and set its filtering. loadTextures runs after
 * it, because it reads every region from home_atlas. The static fields are shared by all instances
 * and are not cleared by unloadAssets, so they keep pointing at the last atlas until getTextures
 * and loadTextures run again.
 */
package org.evdevel.mecha.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class LoadHomeAssets extends LoadObjectAssets {
	/**
	 * Set by getTextures. loadTextures dereferences it, so calling loadTextures first throws
	 * NullPointerException.
	 */
	public static TextureAtlas home_atlas;
	public static AtlasRegion build_font_background;
	public static AtlasRegion shopping_font;
	public static AtlasRegion option_font;
	public static AtlasRegion bag_font;
	public static AtlasRegion back_font;
	public static AtlasRegion task_font;
	public static AtlasRegion shuijing;
	public static AtlasRegion jinbi;
	public static AtlasRegion arrow;

	public static AtlasRegion shopbk;
	public static AtlasRegion shopbk_left;
	public static AtlasRegion shopbk_right;
	public static AtlasRegion shop_littlebk;
	/**
	 * These arrays are filled in loadTextures, and the order of the region names in each
	 * initializer fixes the index of each image.
	 */
	public static AtlasRegion[] shop_titlebar;
	public static AtlasRegion[] shop_btn;
	public static AtlasRegion[] shop_goodbk;

	public static AtlasRegion shop_bujian;
	public static AtlasRegion shop_sucai;
	public static AtlasRegion shop_libao;
	public static AtlasRegion shop_chongzhi;
	public static AtlasRegion shop_zhuwuqi;
	public static AtlasRegion shop_fuwuqi;
	public static AtlasRegion shop_toubu;
	public static AtlasRegion shop_shenqu;
	public static AtlasRegion shop_tuibu;
	public static AtlasRegion shop_buy;

	public static AtlasRegion[] reformshop_titlebar;
	public static AtlasRegion reformshopping_font;
	public static AtlasRegion repairshopping_font;
	public static AtlasRegion bag_zujian;
	public static AtlasRegion bag_qita;
	public static AtlasRegion bag_shiyong;
	public static AtlasRegion bag_shengji;
	public static AtlasRegion bag_diuqi;
	
	
	public static AtlasRegion taskbk_left;
	public static AtlasRegion taskbk_right;
	public static AtlasRegion taskbk_titlebk;
	public static AtlasRegion[] task_image;
	public static AtlasRegion taskbk_lantiao;
	public static AtlasRegion[] skill_titles;
	public static AtlasRegion skill_jiesuo;
	

	public static AtlasRegion userinforbk;
	
	public static AtlasRegion home_chuwuxiang;
	public static AtlasRegion home_renwu;
	public static AtlasRegion home_caidan;
	public static AtlasRegion home_shangcheng;
	public static AtlasRegion menubar_background;
	public static AtlasRegion[] menubar_font;
	
	public static AtlasRegion home_saodang;
	public static AtlasRegion home_gaizaoshangdian;
	public static AtlasRegion home_jinengqianghu;
	
	public static AtlasRegion[] vertic_button;
	
	public static AtlasRegion search;
	public static AtlasRegion background;
	

	public LoadHomeAssets(AssetManager assetManager) {
		super(assetManager);
	}

	@Override
	public void loadAssets() {
		assetManager.load("img/home.pack", TextureAtlas.class);
	}

	@Override
	public void unloadAssets() {
		// The isLoaded guard makes an unload before loading, or a second unload, do nothing.
		if (assetManager.isLoaded("img/home.pack"))
			assetManager.unload("img/home.pack");
	}

	@Override
	protected void getTextures() {
		// AssetManager.get succeeds only after the queued pack has finished loading, so this must
		// follow the manager's loading.
		home_atlas = assetManager.get("img/home.pack", TextureAtlas.class);
		for (Texture t : home_atlas.getTextures()) {
			// Linear min and mag filtering smooths regions when they are drawn scaled. It is set
			// per page, so every texture of a multi-page atlas gets it.
			t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	@Override
	protected void loadTextures() {
		// findRegion looks up a region by its name in the pack and returns null when no region has
		// that name. A renamed region therefore leaves its field null without raising an error
		// here.
		build_font_background = home_atlas.findRegion("071");
		shopping_font = home_atlas.findRegion("056");
		option_font = home_atlas.findRegion("024");
		bag_font = home_atlas.findRegion("048");
		back_font = home_atlas.findRegion("077");
		task_font = home_atlas.findRegion("066");
		shuijing = home_atlas.findRegion("48");
		jinbi = home_atlas.findRegion("47");
		arrow = home_atlas.findRegion("017");

		shopbk = home_atlas.findRegion("00");
		shopbk_left = home_atlas.findRegion("001");
		shopbk_right = home_atlas.findRegion("002");
		shop_littlebk = home_atlas.findRegion("003");
		shop_titlebar = new AtlasRegion[] { home_atlas.findRegion("004"),
				home_atlas.findRegion("005") };
		shop_btn = new AtlasRegion[] { home_atlas.findRegion("08"),
				home_atlas.findRegion("09") };
		shop_goodbk = new AtlasRegion[] { home_atlas.findRegion("42"),
				home_atlas.findRegion("43") };
		// shop_bujian here and bag_zujian below both look up "1032", so they hold the same region.
		shop_bujian = home_atlas.findRegion("1032");
		shop_sucai = home_atlas.findRegion("1026");
		shop_libao = home_atlas.findRegion("1019");
		shop_chongzhi = home_atlas.findRegion("1003");
		shop_zhuwuqi = home_atlas.findRegion("1028");
		shop_fuwuqi = home_atlas.findRegion("1027");
		shop_toubu = home_atlas.findRegion("1031");
		shop_shenqu = home_atlas.findRegion("1030");
		shop_tuibu = home_atlas.findRegion("1029");
		shop_buy = home_atlas.findRegion("1002");

		reformshop_titlebar = new AtlasRegion[] { home_atlas.findRegion("012"),
				home_atlas.findRegion("011") };
		bag_zujian = home_atlas.findRegion("1032");
		bag_qita = home_atlas.findRegion("1024");
		bag_shiyong = home_atlas.findRegion("1039");
		bag_shengji = home_atlas.findRegion("1021");
		bag_diuqi = home_atlas.findRegion("1022");

		taskbk_left = home_atlas.findRegion("014");
		taskbk_right = home_atlas.findRegion("013");
		taskbk_titlebk = home_atlas.findRegion("015");
		// task_image and skill_titles each hold three regions, indexed 0 to 2 in the order listed.
		task_image = new AtlasRegion[] { home_atlas.findRegion("1006"),
				home_atlas.findRegion("1005"), home_atlas.findRegion("1004") };
		taskbk_lantiao = home_atlas.findRegion("lantiao");
		skill_titles = new AtlasRegion[] { home_atlas.findRegion("1017"),
				home_atlas.findRegion("1008"), home_atlas.findRegion("1007") };
		skill_jiesuo = home_atlas.findRegion("1018");

		userinforbk = home_atlas.findRegion("108");
		home_chuwuxiang = home_atlas.findRegion("121");
		home_renwu = home_atlas.findRegion("123");
		home_caidan = home_atlas.findRegion("125");
		home_shangcheng = home_atlas.findRegion("126");
		menubar_background = home_atlas.findRegion("115");
		// menubar_font holds the same four regions as home_chuwuxiang, home_renwu, home_shangcheng
		// and home_caidan, in that order. Index 2 is therefore "126" and index 3 is "125", the
		// reverse of the field declaration order.
		menubar_font = new AtlasRegion[]{home_atlas.findRegion("121"),
				home_atlas.findRegion("123"),
				home_atlas.findRegion("126"),
				home_atlas.findRegion("125")};
		home_saodang = home_atlas.findRegion("sd");
		home_gaizaoshangdian= home_atlas.findRegion("zysd");
		home_jinengqianghu = home_atlas.findRegion("jnqh");
		
		search = home_atlas.findRegion("111");
		background = home_atlas.findRegion("1");
		// build_font_background, shopping_font and arrow are looked up again with the same names
		// as at the top, so they end with the same regions.
		build_font_background = home_atlas.findRegion("071");
		shopping_font = home_atlas.findRegion("056");
		reformshopping_font = home_atlas.findRegion("076");
		repairshopping_font = home_atlas.findRegion("157");
		arrow = home_atlas.findRegion("017");
		vertic_button = new AtlasRegion[] { home_atlas.findRegion("047"),
				home_atlas.findRegion("046") };
		
	}

}
