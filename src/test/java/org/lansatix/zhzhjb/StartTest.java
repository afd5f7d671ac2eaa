/*
 * Each test runs against a GameHarness made in @Before and closed in @After. The menu test reads
 * atlas region names off Images, and title words off each ImageTitleButton found through its inner
 * button's name. The database test compares a raw row count with PubAssets, then routes Dao
 * through a connection that records its cursors. The font test checks glyphs.
 */
package org.lansatix.zhzhjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.lansatix.zhzhjb.GameHarness.field;
import static org.lansatix.zhzhjb.GameHarness.regionName;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadMenuAssets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.enums.FoundType;
import org.evdevel.mecha.screens.MenuScreen;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app starts, MenuScreen shows its title and five buttons, the database is read, labels draw in the game's font. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
	}

	@After
	public void stop() {
		game.close();
	}

	@Test
	public void menuShowsTitleAndFiveButtons() {
		// The text after the colon is what Purchase.getReason gives for the code the billing
		// stub's init always reports, so this check holds only while init answers as a success.
		assertTrue(game.screen() instanceof MenuScreen);
		// billing's init result reached IAPHandler (message 10000)
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());

		List<String> regions = new ArrayList<String>();
		for (Image image : game.all(Image.class))
			if (regionName(image) != null)
				regions.add(regionName(image));
		assertTrue(regions.contains(LoadMenuAssets.menu_title0.name));
		assertTrue(regions.contains(LoadMenuAssets.menu_title1.name));
		assertTrue(regions.contains(LoadMenuAssets.menu_title2.name));

		// ImageTitleButton names its inner button; the title word is its title division's background
		String[] names = { "0", "6", "2", "3", "4" };
		List<String> words = new ArrayList<String>();
		for (String name : names) {
			Actor inner = game.find(name);
			assertTrue("button " + name, inner.getParent() instanceof ImageTitleButton);
			ImageTitleButton button = (ImageTitleButton) inner.getParent();
			// The whole button must fit between x 0 and 960: a button at x 900 that is 100 wide
			// ends at 1000 and fails.
			assertTrue(button.isVisible() && button.getX() >= 0 && button.getX() + button.getWidth() <= 960);
			// A title whose background is not a TextureRegionDrawable over an AtlasRegion throws
			// ClassCastException here instead of failing an assertion.
			words.add(((AtlasRegion) ((TextureRegionDrawable) button.getTitle().getBackground()).getRegion()).name);
		}
		// Equal sizes mean no two buttons share a word image; five words with one repeat would
		// give a set of four.
		assertEquals(words.size(), new HashSet<String>(words).size());
		System.out.println("MenuScreen shows images " + regions + " and buttons named "
				+ String.join(",", names) + " with word images " + words);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void databaseRowsAreLoaded() {
		Cursor cursor = AssetsDatabaseManager.getManager().getDatabase("zieckey.db")
				.rawQuery("select count(*) from equipment", null);
		cursor.moveToFirst();
		int rows = cursor.getInt(0);
		cursor.close();

		assertTrue(rows > 0);
		// A map smaller than the row count would mean two equipment rows landed on one key.
		assertEquals(rows, PubAssets.equipments.getEquipMap().size());
		assertFalse(PubAssets.equipments.getWeaponMelees().isEmpty());
		assertFalse(PubAssets.tasks.getTasksMap().isEmpty());
		System.out.println("PubAssets.equipments holds " + rows + " equipment rows");

		// each query's cursor is closed once its rows are read
		List<Cursor> cursors = new ArrayList<Cursor>();
		// This is a second connection to the same file, and its cursor factory keeps every cursor
		// it makes so the test can inspect them after Dao is done.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(game.activity.getDatabasePath("zieckey.db").getPath(),
				(database, driver, table, query) -> {
					cursors.add(new SQLiteCursor(driver, table, query));
					return cursors.get(cursors.size() - 1);
				}, SQLiteDatabase.OPEN_READWRITE);
		((Map<String, SQLiteDatabase>) field(AssetsDatabaseManager.getManager(), AssetsDatabaseManager.class, "databases"))
				.put("zieckey.db", db);
		// Replacing the manager's map entry above is what the next assertion relies on to see this
		// Dao query's cursor.
		new Dao().getObject("select * from equipment", FoundType.EQUIPMENT);
		// Exactly one cursor, already closed: a second query or an unclosed cursor fails here.
		assertTrue(cursors.size() == 1 && cursors.get(0).isClosed());
	}

	@Test
	public void labelsDrawEveryCharacterOfTheGameFont() {
		game.click(game.find("4"));
		MessageDialog question = game.all(MessageDialog.class).get(0);
		assertTrue(GameHarness.labelTexts(question).contains("是否退出游戏！"));
		// The returned list must accept additions, because a label outside the dialog is appended
		// so that its text is checked too.
		List<Label> labels = GameHarness.all(question, Label.class);
		labels.add(new Label("金币:2200", Assets.fontStyle));
		for (Label label : labels) {
			label.layout();
			// A char missing from Assets.font makes getGlyph return null and would draw as
			// nothing; the message names the label and the char.
			for (char c : label.getText().toString().toCharArray())
				assertTrue(label.getText() + ": " + c, Assets.font.getData().getGlyph(c) != null);
		}
	}
}
