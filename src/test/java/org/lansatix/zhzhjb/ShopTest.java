/*
 * Drives the reform shop, skill shop and shop screens by clicking their slots, tabs, page controls
 * and buy button. It checks the dialogs, the toasts, the buyitem and chongzhiitem messages the
 * server receives, and the money shown afterwards. Each test logs in as a first play, skips the
 * teaching question and opens a shop through open(). Slots are the GoodsDiv actors inside a
 * Division, in stage order, and ids() gives 0 for an empty slot. Purchase's paid flag is reset
 * after each test so that a paid test cannot leak into the next one.
 */
package org.lansatix.zhzhjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.lansatix.zhzhjb.GameHarness.all;
import static org.lansatix.zhzhjb.GameHarness.regionName;

import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evdevel.gdx.core.base.BaseShopScreen;
import com.evdevel.gdx.core.base.ShopDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.FloatingBox;
import org.evdevel.mecha.actor.GoodsDiv;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.actor.TitleBarItem;
import org.evdevel.mecha.actor.TurnPage;
import org.evdevel.mecha.screens.ReformShoppingScreen;
import org.evdevel.mecha.screens.ShoppingScreen;
import org.evdevel.mecha.screens.SkillShoppingScreen;
import org.evdevel.mecha.utils.Singleton;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.GameServer;

/** The reform shop, the skill shop and the shop, after a login, through their actors. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private GameHarness game;

	@Before
	public void start() throws Exception {
		game = new GameHarness();
	}

	@After
	public void stop() {
		Purchase.setPaid(false);
		game.close();
	}

	@Test
	public void reformShopPurchaseLowersGold() throws Exception {
		ShopDetail detail = open(true, "1", ReformShoppingScreen.class);
		assertEquals("光剑", detail.itemNameLabel.getText().toString());
		assertTrue(detail.itmeInfoLabel.getText().toString().startsWith("攻击力:"));
		FloatingBox box = game.all(FloatingBox.class).get(0);
		// Clicking the item's image shows the floating box, and confirming the buy hides it.
		game.click(detail.itemFrame.getImage());
		assertTrue(box.isVisible());
		confirmBuy();
		assertFalse(box.isVisible());
		// The reform shop sends shoptype 1, and its first melee weapon has equip_id 1.
		JSONObject sent = last("buyitem");
		assertEquals(1, sent.getInt("shoptype"));
		assertEquals(1, sent.getInt("equip_id"));
		// Once the server replies, both the label and UserInfo drop by the 500 price.
		int gold = GameServer.START_MCOIN - 500;
		game.waitFor(() -> detail.userMoneyLabel.getText().toString().equals("金币:" + gold), 200);
		assertEquals(gold, Singleton.getIntance().getUserInfo().getUser_mcoin());
	}

	@Test
	public void reformShopPagingTabsAndTooLittleGold() throws Exception {
		ShopDetail detail = open(true, "1", ReformShoppingScreen.class);
		// Of the TurnPage actors the second one pages the item list; its child 2 moves to the next
		// page.
		TurnPage pages = game.all(TurnPage.class).get(1);
		// the slots are rebuilt in the next frame, not on another thread while frames draw them
		game.touch(pages.getChildren().get(2));
		Thread.sleep(100);
		// Before a frame is drawn, the slots still hold page 1, whose first id is 1.
		assertEquals(1, ids().get(0).intValue());
		// 12 melee weapons: page 2 fills two of ten slots
		game.waitFor(() -> ids().equals(Arrays.asList(11, 12, 0, 0, 0, 0, 0, 0, 0, 0)), 200);
		// Slot 1 holds id 12 and slot 5 is empty; the selection afterwards still names 破坏者之刃.
		game.click(slots().get(1));
		game.click(slots().get(5));
		assertEquals("破坏者之刃", detail.itemNameLabel.getText().toString());
		// Too little gold gives a toast, opens no dialog and sends no buyitem.
		assertEquals("您的金币不够,请充值!", toastAfter(game.find("buy")));
		assertNull(detail.dialog);
		assertNull(last("buyitem"));
		// another tab opens on its page 1
		game.click(game.all(TitleBarItem.class).get(2));
		game.waitFor(() -> ids().equals(Arrays.asList(25, 26, 27, 28, 29, 30, 0, 0, 0, 0)), 200);
		// With six items the tab fills less than one page, and next still shows id 25 first.
		game.click(pages.getChildren().get(2));
		assertEquals(25, ids().get(0).intValue());
	}

	@Test
	public void skillShopRefusesSkippedLevelAndUnlocksNext() throws Exception {
		open(true, "2", SkillShoppingScreen.class);
		// Before any purchase, all 15 skill slots show the lock image.
		for (int i = 0; i < 15; i++)
			assertTrue(locked(i));
		game.click(slots().get(1));
		// Slot 1 is refused as a skipped level while slot 0 is not owned.
		assertEquals("无法越级购买技能!", toastAfter(game.find("buy")));
		assertNull(last("buyitem"));
		game.click(slots().get(0));
		confirmBuy();
		JSONObject sent = last("buyitem");
		// The skill shop sends shoptype 2; slot 0 is equip 201, which the hero's drug value holds
		// once the reply arrives.
		assertEquals(2, sent.getInt("shoptype"));
		assertEquals(201, sent.getInt("equip_id"));
		game.waitFor(() -> Singleton.getIntance().getHero().getDrug() == 201 && !locked(0), 200);
		// Only slot 0 unlocks; slots 1, 5 and 10 stay locked.
		assertTrue(locked(1) && locked(5) && locked(10));
	}

	/** isBuyGood per track: first skill, next level, owned, skipped; slot 0 is judged on its own track after a refresh. */
	@Test
	public void skillShopRulesPerTrack() throws Exception {
		ShopDetail detail = open(true, "2", SkillShoppingScreen.class);
		game.click(slots().get(5));
		confirmBuy();
		// Slot 5 is bought without owning slot 0, and the hero's stoptime then holds 212.
		game.waitFor(() -> Singleton.getIntance().getHero().getStoptime() == 212 && !locked(5), 200);
		MessageDialog bought = detail.dialog;
		// Buying again without a new click opens a fresh dialog for the selection the refresh
		// left, and answer(1) closes it without buying.
		game.click(game.find("buy"));
		assertTrue(detail.dialog != bought);
		answer(1);
		// Once reselected, slot 5 is refused as already owned.
		game.click(slots().get(5));
		assertEquals("技能已经解锁,无法重复购买！", toastAfter(game.find("buy")));
		// Slot 6, the next level after slot 5, is allowed and gets a dialog, which is also closed
		// with the right button.
		game.click(slots().get(6));
		game.click(game.find("buy"));
		assertTrue(detail.dialog.isShow());
		answer(1);
		// Slots 7 and 11 are both refused as skipped levels.
		game.click(slots().get(7));
		assertEquals("无法越级购买技能!", toastAfter(game.find("buy")));
		game.click(slots().get(11));
		assertEquals("无法越级购买技能!", toastAfter(game.find("buy")));
		// Only the slot 5 purchase reached the server, so the right button never buys.
		assertEquals(1, game.received("buyitem").size());
	}

	@Test
	public void shopCrystalPurchase() throws Exception {
		ShopDetail detail = open(false, "2", ShoppingScreen.class);
		// The page control's child 2 raises the count to 2, for 20 crystals in total, 10 each.
		game.click(detail.turnpage.getChildren().get(2));
		assertEquals("总计水晶:20", detail.itemCountLabel.getText().toString());
		confirmBuy();
		JSONObject sent = last("buyitem");
		// The shop sends shoptype 0 along with the chosen count.
		assertEquals(0, sent.getInt("shoptype"));
		assertEquals(2, sent.getInt("equip_count"));
		int crystals = GameServer.START_HCOIN - 20;
		game.waitFor(() -> detail.userMoneyLabel.getText().toString().equals("水晶:" + crystals), 200);
		// 聚能巨剑 costs 110 crystals
		game.click(slots().get(10));
		// The buy that costs too much shows a toast and sends nothing, so only one buyitem stays
		// recorded.
		assertEquals("您的水晶不够,请充值!", toastAfter(game.find("buy")));
		assertEquals(1, game.received("buyitem").size());
	}

	@Test
	public void billedPackFailsUnpaidAndAddsCrystalsPaid() throws Exception {
		ShopDetail detail = open(false, "2", ShoppingScreen.class);
		// Tab 3 lists billed packs; its first item, id 226, uses the second buy button.
		game.click(game.all(TitleBarItem.class).get(3));
		game.waitFor(() -> ids().get(0) == 226 && detail.buyButton2.isVisible(), 200);
		assertEquals("价格:2.0元", detail.itemPriceLabel.getText().toString());
		// While unpaid, the billing fails with a toast and sends no chongzhiitem.
		assertEquals("购买失败!", toastAfter(game.find("buy")));
		assertNull(last("chongzhiitem"));
		// Once paid, the same click adds 100 crystals and sends chongzhiitem with pid 01 and the
		// user's id.
		Purchase.setPaid(true);
		game.click(game.find("buy"));
		int crystals = GameServer.START_HCOIN + 100;
		game.waitFor(() -> detail.userMoneyLabel.getText().toString().equals("水晶:" + crystals), 200);
		assertEquals(crystals, Singleton.getIntance().getUserInfo().getUser_hcoin());
		JSONObject sent = last("chongzhiitem");
		assertEquals("01", sent.getString("pid"));
		assertEquals(Singleton.getIntance().getUserInfo().getUser_id(), sent.getInt("user_id"));
	}

	/** Logs in as a first play, leaves the teaching prompt and opens a shop from the home building or the menu bar. */
	private ShopDetail open(boolean building, String name, Class<?> screen) {
		game.playToHomeWithoutTeaching();
		for (Actor actor : game.all(Image.class)) {
			// Names such as 1 and 2 are used both by buildings and by the menu bar, which sits in
			// a HorizontalGroup; the parent check picks the one asked for.
			if (name.equals(actor.getName()) && (actor.getParent() instanceof org.evdevel.mecha.HorizontalGroup) != building) {
				game.click(actor);
				break;
			}
		}
		assertTrue(screen.isInstance(game.screen()));
		// Waits until the first slot is filled, then draws one more frame before the detail is
		// read.
		game.waitFor(() -> slots().get(0).getEquipment() != null, 200);
		game.frame();
		return ((BaseShopScreen) game.screen()).shopDetail;
	}

	/** Clicks buy and the dialog's left button. */
	private void confirmBuy() {
		game.click(game.find("buy"));
		answer(0);
	}

	/** Clicks the shop dialog's button (0 left, 1 right) and waits until it is gone. */
	private void answer(int button) {
		// The dialog is captured before the click so that the wait watches this very instance
		// leave its stage.
		MessageDialog dialog = ((BaseShopScreen) game.screen()).shopDetail.dialog;
		game.click(all(dialog, ImageTitleButton.class).get(button).getBackButton());
		game.waitFor(() -> dialog.getStage() == null, 200);
	}

	private String toastAfter(Actor actor) {
		// Counting toasts first means an earlier toast with the same text cannot make the check
		// pass.
		int shown = ShadowToast.shownToastCount();
		game.click(actor);
		game.waitFor(() -> ShadowToast.shownToastCount() > shown, 50);
		return ShadowToast.getTextOfLatestToast();
	}

	private boolean locked(int slot) {
		// A slot counts as locked when any image inside it draws the atlas region named 112.
		for (Image image : all(slots().get(slot), Image.class))
			if ("112".equals(regionName(image)))
				return true;
		return false;
	}

	private List<Integer> ids() {
		List<Integer> ids = new ArrayList<Integer>();
		for (GoodsDiv slot : slots())
			ids.add(slot.getEquipment() == null ? 0 : slot.getEquipment().getId());
		return ids;
	}

	private JSONObject last(String type) {
		List<JSONObject> sent = game.received(type);
		// Returns null when no message of that type was received.
		return sent.isEmpty() ? null : sent.get(sent.size() - 1);
	}

	private List<GoodsDiv> slots() {
		List<GoodsDiv> slots = new ArrayList<GoodsDiv>();
		// Only GoodsDiv actors inside a Division count, so any GoodsDiv elsewhere on the stage is
		// left out of the slot indexes.
		for (GoodsDiv slot : game.all(GoodsDiv.class))
			if (slot.getParent() instanceof Division)
				slots.add(slot);
		return slots;
	}
}
