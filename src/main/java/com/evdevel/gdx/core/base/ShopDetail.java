/*
 * Builds and drives the detail panel of a shop with three kinds, 1 for gold, 2 for skills and 3
 * for crystal. setShopDetail must run first, since it creates the labels, buttons and TurnPage
 * quantity stepper that every other method uses. updateEquipment loads the chosen item, resets the
 * quantity to 1, caps it by what the user can afford and fills the labels, while forward and
 * backward, called back by the TurnPage, recompute only the total. The shared clickListener on the
 * buy button checks the hero's skill levels or the user's balance from Singleton, then shows a
 * toast, opens a confirm dialog that sends a buyitem request, or starts doBilling.
 */
package com.evdevel.gdx.core.base;

import atg.taglib.json.util.JSONException;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.evdevel.gdx.core.interfaces.OnClickListener;
import com.evdevel.gdx.core.interfaces.SingleClickListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.HorizontalGroup;
import org.evdevel.mecha.Image;
import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.SMSQuerenDialog;
import org.evdevel.mecha.actor.FloatingBox;
import org.evdevel.mecha.actor.GoodsDiv;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.actor.TurnPage;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.utils.Singleton;
import org.evdevel.mecha.vo.Armor;
import org.evdevel.mecha.vo.CrystalGift;
import org.evdevel.mecha.vo.Drug;
import org.evdevel.mecha.vo.Equipment;
import org.evdevel.mecha.vo.Gift;
import org.evdevel.mecha.vo.Weapon;

/**
 * Implements TurnPageListener so that each step of the quantity stepper calls forward or backward,
 * which refresh the running total.
 */
public class ShopDetail implements TurnPage.TurnPageListener {

	/**
	 * In the skill shop this index also picks the skill line: below 5, 5 to 9, and 10 or more.
	 */
	private int goodIndex;// 商品在List中的序号
	public MessageDialog dialog;

	public int shopType;
	public ImageTitleButton buyButton;
	public ImageTitleButton buyButton2;

	/**
	 * In shop 3, values of 2 and up switch to single-unit items priced in 元 (price / 100) that are
	 * bought through doBilling instead of a buyitem request.
	 */
	public int titleBarItemIndex;// buy的点击事件类型 购买水晶还是购买其他道具

	/**
	 * Holds the last result of isBuyGood, kept after each skill-shop click.
	 */
	private int skill_buy_code;
	/**
	 * Set only in the shop-3 billing branch, from goodIndex and the item's class.
	 */
	public int item_id;

	public Label itemNameLabel;
	public GoodsDiv itemFrame;
	public Label itmeInfoLabel;
	public Label itemPriceLabel;
	public Label itemCountLabel;// 显示购买总计
	public TurnPage turnpage;
	public Label userMoneyLabel;// 显示用户当前拥有量

	private Image coinImage;

	private Equipment equipment;

	/**
	 * Stores only the stage that dialogs are shown on and the floating box used for item popups;
	 * no UI is built until setShopDetail.
	 */
	public ShopDetail(FloatingBox fbox, Stage stage) {
		this.stage = stage;
		this.fbox = fbox;
	}

	/**
	 * 初始化
	 */
	public Division setShopDetail(int shopType) {
		this.shopType = shopType;

		NinePatch frame = new NinePatch(PubAssets.frame_blue, 10, 10, 10, 10);

		Division shopDetailFrame;
		// Shop 2 uses a different, taller background (413 against 366), and its buy button sits
		// higher with no stepper beside it.
		if (shopType == 2) {
			shopDetailFrame = new Division(LoadHomeAssets.taskbk_left);
			shopDetailFrame.setSize(333, 413);
		} else {
			shopDetailFrame = new Division(LoadHomeAssets.shopbk_right);
			shopDetailFrame.setSize(333, 366);
		}

		HorizontalGroup group = new HorizontalGroup();
		group.setBackground(new NinePatchDrawable(frame));
		group.setSize(350, 450);

		Group littleGroup = new Group();

		Image littlebk = new Image(LoadHomeAssets.shop_littlebk);

		littleGroup.addActor(littlebk);

		itemNameLabel = new Label("物品名称", Assets.fontStylewhite);
		itemNameLabel.setColor(Color.WHITE);

		itemFrame = new GoodsDiv(PubAssets.squares1);
		itemFrame.setSize(88, 88);

		itmeInfoLabel = new Label("", Assets.fontStylewhite);
		itmeInfoLabel.setFontScale(0.8f);
		itmeInfoLabel.setSize(260, 90);
		itmeInfoLabel.setWrap(true);
		itmeInfoLabel.setColor(Color.WHITE);

		// Shop 1 shows the jinbi icon beside the price, and every other kind shows shuijing.
		if (shopType == 1)
			coinImage = new Image(LoadHomeAssets.jinbi);
		else if (shopType == 3)
			coinImage = new Image(LoadHomeAssets.shuijing);
		else
			coinImage = new Image(LoadHomeAssets.shuijing);

		itemPriceLabel = new Label("", Assets.fontStylewhite);
		itemPriceLabel.setFontScale(0.8f);
		itemPriceLabel.setSize(100, 30);
		itemPriceLabel.setColor(Color.WHITE);

		itemCountLabel = new Label("", Assets.fontStylewhite);
		itemCountLabel.setFontScale(0.9f);

		itemCountLabel.setColor(Color.WHITE);

		turnpage = new TurnPage(TurnPage.TurnPageStyle.ADDSTYLE);
		turnpage.setTurnPageListener(this);
		// Gives a provisional limit of 20 until updateEquipment sets the affordable count.
		turnpage.setTotal(20);

		userMoneyLabel = new Label("", Assets.fontStylewhite);
		userMoneyLabel.setSize(90, 30);

		// The skill layout never adds the TurnPage, so skill purchases send the stepper index that
		// updateEquipment last reset to 1.
		if (shopType == 2) {

			littleGroup.setPosition(30, 195);
			userMoneyLabel.setPosition(80, 50);
			itemCountLabel.setPosition(50, 120);

			buyButton = new ImageTitleButton(LoadHomeAssets.shop_btn[0],
					LoadHomeAssets.shop_btn[1], LoadHomeAssets.skill_jiesuo, 0,
					0);

			buyButton.setPosition(190, 100);
			shopDetailFrame.addActor(buyButton);
		} else {

			littleGroup.setPosition(30, 155);
			userMoneyLabel.setPosition(80, 20);
			itemCountLabel.setPosition(80, 140);

			buyButton = new ImageTitleButton(LoadHomeAssets.shop_btn[0],
					LoadHomeAssets.shop_btn[1], LoadHomeAssets.shop_buy, 0, 0);

			turnpage.setPosition(100, 80);
			buyButton.setPosition(190, 60);
			shopDetailFrame.addActor(turnpage);
			shopDetailFrame.addActor(buyButton);
			// buyButton2 sits at the same spot as buyButton and gets the same name and listener,
			// so a click on either runs the same purchase logic.
			if (shopType == 3) {
				buyButton2 = new ImageTitleButton(LoadHomeAssets.shop_btn[0],
						LoadHomeAssets.shop_btn[1], LoadHomeAssets.shop_buy, 0,
						0);
				buyButton2.setPosition(190, 60);
				shopDetailFrame.addActor(buyButton2);
				buyButton2.setName("buy");
				buyButton2.addListener(clickListener);
			}

		}

		// Set after the branch so that every variant of buyButton shares the name and the
		// listener.
		buyButton.setName("buy");

		buyButton.addListener(clickListener);

		itemNameLabel.setPosition(125, 135);
		itemFrame.setPosition(20, 75);
		itmeInfoLabel.setPosition(20, -5);
		coinImage.setPosition(120, 85);
		itemPriceLabel.setPosition(160, 90);

		littleGroup.addActor(itemNameLabel);
		littleGroup.addActor(itemFrame);
		littleGroup.addActor(itmeInfoLabel);
		littleGroup.addActor(coinImage);
		littleGroup.addActor(itemPriceLabel);

		shopDetailFrame.addActor(itemCountLabel);
		shopDetailFrame.addActor(userMoneyLabel);

		shopDetailFrame.addActor(littleGroup);

		return shopDetailFrame;
	}

	/**
	 * Created with the object, before setShopDetail, and it reads equipment and goodIndex at click
	 * time, so updateEquipment and setGoodsIndex must have run first.
	 */
	SingleClickListener clickListener = new SingleClickListener() {

		/**
		 * 技能是否可以购买
		 * 
		 * @param equipment
		 * @return 1、2：可以购买，-1：已拥有，-2：无法越级，0：其他
		 */
		public int isBuyGood(Equipment equipment) {// 判断是否可以购买
			// Each value is the highest skill id owned in that line, or 0 when none has been
			// bought.
			int curDrug = Singleton.getIntance().getHero().getDrug();
			int curStoptime = Singleton.getIntance().getHero().getStoptime();
			int curAllhurt = Singleton.getIntance().getHero().getAllhurt();
			int skillId = equipment.getId();

			// Example: with curDrug 203, skillId 204 gives 2, 203 gives -1 and 205 gives -2; with
			// curDrug 0, skillId 201 gives 1 but 202 gives -2.
			if (goodIndex < 5) {// 药品
				if (curDrug == 0) {// 如果还没购买过技能
					if (skillId > 201) {
						return -2;// 无法越级买
					} else
						return 1;// 可以购买
				} else {// 如果已经购买过技能
					if ((curDrug + 1) == skillId)// 购买下一级技能
					{
						return 2;
					}
					if (skillId <= curDrug)// 已经解锁,或者现在是购买该技能及其以下的技能
					{
						return -1;
					}

					// Reached only when skillId is more than one above the current level.
					if (((skillId - curDrug) > 1)) {
						return -2;// 无法越级购买
					}
				}
			} else if ((goodIndex >= 5) && (goodIndex < 10)) {// 停时
				if (curStoptime == 0) {// 如果还没购买过技能
					if (skillId > 212) {
						return -2;// 无法越级买
					} else
						return 1;// 可以购买
				} else {// 如果已经购买过技能
					if ((curStoptime + 1) == skillId)// 购买下一级技能
					{
						return 2;
					}
					if (skillId <= curStoptime)// 已经解锁,或者现在是购买该技能及其以下的技能
					{
						return -1;
					}

					if (((skillId - curStoptime) > 1)) {
						return -2;// 无法越级购买
					}
				}
			} else {// 全屏杀敌
				if (curAllhurt == 0) {// 如果还没购买过技能
					if (skillId > 217) {
						return -2;// 无法越级买
					} else
						return 1;// 可以购买
				} else {// 如果已经购买过技能
					if ((curAllhurt + 1) == skillId)// 购买下一级技能
					{
						return 2;
					}
					if (skillId <= curAllhurt)// 已经解锁,或者现在是购买该技能及其以下的技能
					{
						return -1;
					}

					if (((skillId - curAllhurt) > 1)) {
						return -2;// 无法越级购买
					}
				}
			}
			return 0;
		}

		/**
		 * 是否可以购买
		 * 
		 * @param good
		 * @return 1：可以购买，-1：金币不够，-2：水晶不够，0：其他商店
		 */
		public int canBuy(Equipment good) {
			if (shopType == 1) {// 如果是金币购买
				if (Singleton.getIntance().getUserInfo().getUser_mcoin() < good
						.getBuy_mcoin()) {// 金币不够
					return -1;
				}
			} else if (shopType == 3) {// 水晶购买
				// When titleBarItemIndex is above 1 no balance is checked, so billing items always
				// return 1.
				if (titleBarItemIndex <= 1
						&& Singleton.getIntance().getUserInfo().getUser_hcoin() < good
								.getBuy_hcoin()) {// 水晶不够

					return -2;
				}
			} else {
				return 0;
			}
			return 1;
		}

		@Override
		public void onClicked(InputEvent event, float x, float y) {
			// Results 1 and 2 take the same path; only the negative codes produce a toast instead
			// of a dialog.
			if (shopType == 2) {// 如果是技能购买
				skill_buy_code = isBuyGood(equipment);

				switch (skill_buy_code) {
				case -2:// 弹出无法越级购买技能！
					BaseGame.getIntance().getListener()
							.showToast("无法越级购买技能!");
					System.out.println("无法越级购买技能!");
					break;
				case -1:// 弹出技能已经解锁提示
					BaseGame.getIntance().getListener()
							.showToast("技能已经解锁,无法重复购买！");
					System.out.println("技能已经解锁,无法重复购买！");
					break;
				case 1:// 可以购买，弹出弹框
				case 2:// 可以购买
					// Only one unit's crystal price is compared with the balance before the unlock
					// dialog opens.
					if (Singleton.getIntance().getUserInfo().getUser_hcoin() >= equipment
							.getBuy_hcoin()) {
						// Each click replaces the previous dialog, and only its confirm button
						// gets a handler here.
						dialog = new MessageDialog(PubAssets.btn_sure,
								PubAssets.btn_cancle, "是否解锁"
										+ equipment.getEquipName(), false);
						dialog.show(stage);

						dialog.setLeftClickListener(new OnClickListener() {
							public void onClick(Actor actor) {
								try {
									// The request carries shoptype 2, the unit crystal price, the
									// stepper index as the count, the item id and goodIndex, all
									// read when the confirm button is pressed.
									BaseGame.getIntance().send(
											"buyitem",
											new String[] { "shoptype",
													"buy_hcoin", "equip_count",
													"equip_id", "good_index" },
											new Object[] { 2,
													equipment.getBuy_hcoin(),
													turnpage.getIndex(),
													equipment.getId(),
													goodIndex });
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					} else {
						BaseGame.getIntance().getListener()
								.showToast("您的水晶不足,请充值!");
					}
					break;
				default:
					break;
				}
			} else if (shopType == 1) {// 金币购买
				// canBuy returns only -1 or 1 for this shop, so the gold-shortage toast or the
				// confirm dialog is what appears.
				int cancode = canBuy(equipment);
				switch (cancode) {
				case -1:// 不能购买，弹出无法购买
					BaseGame.getIntance().getListener().showToast("您的金币不够,请充值!");
					break;
				case 1:

					dialog = new MessageDialog(PubAssets.btn_sure,
							PubAssets.btn_cancle, "是否购买"
									+ equipment.getEquipName(), false);
					dialog.show(stage);
					dialog.setLeftClickListener(new OnClickListener() {
						public void onClick(Actor actor) {
							try {
								// Sends shoptype 1 with the unit gold price; the server receives
								// the quantity separately as equip_count.
								BaseGame.getIntance().send(
										"buyitem",
										new String[] { "shoptype",
												"buy_mcoin", "equip_count",
												"equip_id" },
										new Object[] { 1,
												equipment.getBuy_mcoin(),
												turnpage.getIndex(),
												equipment.getId() });
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
					break;
				case 2:// 弹出无法购买，请先充值提示框
					BaseGame.getIntance().getListener()
							.showToast("您的水晶不够,请充值!");
					break;
				default:
					break;
				}
			} else if (shopType == 3) {
				int cost_code = canBuy(equipment);
				switch (cost_code) {
				case -2:
					BaseGame.getIntance().getListener()
							.showToast("您的水晶不够,请充值!");
					break;
				case -1:
					BaseGame.getIntance().getListener().showToast("您的金币不够,请充值!");
					break;
				case 1:
					// Billing items skip the dialog and go straight to doBilling once a code is
					// found for the item id.
					if (titleBarItemIndex > 1) {
						item_id = 0;
						// Starts at 1, which matches no case below, so an item that is neither
						// Gift nor CrystalGift starts no billing.
						int goodid = 1;
						if (equipment instanceof Gift) {
							System.out.println("equipment instanceof Gift");
							Gift gift = (Gift) equipment;
							item_id = goodIndex + 5;
							System.out.println("item_id ="+item_id);
							gift.getEquipName();
							gift.getBuy_hcoin();
							goodid = gift.getId();
						} else if (equipment instanceof CrystalGift) {
							System.out.println("equipment instanceof CrystalGift");
							CrystalGift crystalGift = (CrystalGift) equipment;
							item_id = goodIndex + 1;
							System.out.println("item_id = ="+item_id);
							crystalGift.getEquipName();
							crystalGift.getBuy_hcoin();
							goodid = crystalGift.getId();
						}
						System.out.println(item_id);
						
						// 商品id对应的计费点编号
						String pid = "";
						// Maps the item id to a two-digit code, for example 227 gives "02" and 222
						// gives "05"; any other id leaves the code empty.
						switch (goodid) {
						case 226:
							pid = "01";
							break;
						case 227:
							pid = "02";
							break;
						case 228:
							pid = "03";
							break;
						case 229:
							pid = "04";
							break;
						case 222:
							pid = "05";
							break;
						case 223:
							pid = "06";
							break;
						case 224:
							pid = "07";
							break;

						default:
							break;
						}
						
						// An empty code skips doBilling, so an item id with no mapping does
						// nothing on click.
						if(!pid.equals(""))
							BaseGame.getIntance().getListener().doBilling(pid,"1234567812345678");
						
					
					}else{
						dialog = new MessageDialog(PubAssets.btn_sure,
								PubAssets.btn_cancle, "是否购买"
										+ equipment.getEquipName(), false);
						dialog.show(stage);
						dialog.setLeftClickListener(new OnClickListener() {
							public void onClick(Actor actor) {
								try {
									// This crystal purchase sends shoptype 0, not the local
									// shopType 3, with the unit crystal price and the stepper
									// count.
									BaseGame.getIntance().send(
											"buyitem",
											new String[] { "shoptype",
													"buy_hcoin", "equip_count",
													"equip_id" },
											new Object[] { 0,
													equipment.getBuy_hcoin(),
													turnpage.getIndex(),
													equipment.getId() });
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
						
					}
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Swaps the selected item into the panel; the click listener and forward/backward then read
	 * the stored equipment.
	 */
	public void updateEquipment(final Equipment equipment) {
		this.equipment = equipment;
		// The index is reset before the total is set, so the stepper always starts at one unit for
		// a new item.
		turnpage.setIndex(1);
		turnpage.refreshLabel();
		if (shopType == 3) {
			if (titleBarItemIndex > 1) {
				// Billing items are limited to a single unit.
				turnpage.setTotal(1);
			} else {
				int user_hcoin = Singleton.getIntance().getUserInfo()
						.getUser_hcoin();
				// Integer division gives the affordable count: 250 crystals at 60 each gives 4.
				turnpage.setTotal(user_hcoin / equipment.getBuy_hcoin());
			}

		} else {
			int user_mcoin = Singleton.getIntance().getUserInfo()
					.getUser_mcoin();
			turnpage.setTotal(user_mcoin / equipment.getBuy_mcoin());
		}
		// clear drops the frame's previous contents and listeners before setEquipment fills it,
		// and the listener below then goes on the image it holds.
		itemFrame.clear();
		itemFrame.setEquipment(equipment);
		itemFrame.getImage().addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Raises the floating box above its siblings so the popup draws on top of the
				// panel.
				fbox.setZIndex(99);
				fbox.show(equipment);
			}

		});
		// Weapons with bullet -1 or type 2 show no bullet line; others also list their bullet
		// count.
		if (equipment instanceof Weapon) {
			Weapon weapon = (Weapon) equipment;
			if (weapon.getBullet() == -1) {
				itmeInfoLabel.setText("攻击力:"+weapon.getAttack()+"\n攻击速度:"+weapon.getAttSpeed());
			} else {
				if(weapon.getType()==2)
					itmeInfoLabel.setText("攻击力:"+weapon.getAttack()+"\n攻击速度:"+weapon.getAttSpeed());
				else
					itmeInfoLabel.setText("攻击力:"+weapon.getAttack()+"\n攻击速度:"+weapon.getAttSpeed()+"\n子弹数量:"+weapon.getBullet());
			}
		} else if (equipment instanceof Armor) {
			Armor armor = (Armor) equipment;
			DecimalFormat df = new DecimalFormat("0.0");
			// Example: an addAttSpeed of 0.125 times 100, formatted as "0.0", shows "12.5%".
			itmeInfoLabel.setText("能源增加:"+armor.addEnergy+"\n攻速增加:"+df.format(armor.addAttSpeed.multiply(new BigDecimal(100)))+"%");
		} else if (equipment instanceof Drug) {
			Drug drug = (Drug) equipment;
			itmeInfoLabel.setText(drug.getDesc());
		} else if (equipment instanceof Gift) {
			Gift gift = (Gift) equipment;
			itmeInfoLabel.setText(gift.getDesc());
		} else if (equipment instanceof CrystalGift) {
			CrystalGift crystalGift = (CrystalGift) equipment;
			itmeInfoLabel.setText(crystalGift.getDesc());
		}
		itemNameLabel.setText(equipment.getEquipName());
		// Each shop kind shows the unit price, the total for the current stepper index and the
		// matching balance.
		if (shopType == 2) {// 技能
			itemPriceLabel.setText("" + equipment.getBuy_hcoin());
			itemCountLabel.setText("总计水晶:" + equipment.getBuy_hcoin()
					* turnpage.getIndex());
			userMoneyLabel.setText("当前拥有水晶:"
					+ Singleton.getIntance().getUserInfo().getUser_hcoin());
		} else if (shopType == 1) {// 金币
			itemPriceLabel.setText("" + equipment.getBuy_mcoin());
			itemCountLabel.setText("总计金币:" + equipment.getBuy_mcoin()
					* turnpage.getIndex());
			userMoneyLabel.setText("当前拥有金币:"
					+ Singleton.getIntance().getUserInfo().getUser_mcoin());
		} else if (shopType == 3) {// 水晶
			// Billing items hide the coin icon and show price / 100 in 元, so 600 shows "6.0元",
			// with the total left blank.
			if (titleBarItemIndex >= 2) {
				coinImage.setVisible(false);
				System.out.println("titleBarItemIndex:"+titleBarItemIndex);
				itemPriceLabel.setText("价格:"
						+ equipment.getBuy_hcoin()/100f+"元");
				itemCountLabel.setText("");
			} else {
				coinImage.setVisible(true);

				itemPriceLabel.setText("" + equipment.getBuy_hcoin());
				itemCountLabel.setText("总计水晶:" + equipment.getBuy_hcoin()
						* turnpage.getIndex());
			}
			userMoneyLabel.setText("当前拥有水晶:"
					+ Singleton.getIntance().getUserInfo().getUser_hcoin());
		}
	}

	/**
	 * Reads the index the TurnPage has already moved to, so only the total label changes and the
	 * unit price stays.
	 */
	@Override
	public void forward() {
		if (shopType == 3) {
			if (titleBarItemIndex >= 2) {
				// The total is index times price over 100: index 2 at 600 shows "12.0元".
				itemCountLabel.setText("总计:"
						+ turnpage.getIndex() * equipment.getBuy_hcoin() / 100.0f
						+ "元");
			} else {
				itemCountLabel.setText("总计水晶:" + equipment.getBuy_hcoin()
						* turnpage.getIndex());
			}

		} else {
			// A gold price of -1 makes the total use the crystal price instead.
			if (equipment.getBuy_mcoin() == -1) {
				itemCountLabel.setText("总计水晶:"
						+ turnpage.getIndex() * equipment.getBuy_hcoin());
			} else {
				itemCountLabel.setText("总计金币:"
						+ turnpage.getIndex() * equipment.getBuy_mcoin());
			}
		}

	}

	@Override
	public void backward() {
		// Mirrors forward, so both directions show the same total for the same index.
		if (shopType == 3) {
			if (titleBarItemIndex >= 2) {
				itemCountLabel.setText("总计:"
						+ turnpage.getIndex() * equipment.getBuy_hcoin()
						/ 100.0f + "元");
			} else {
				itemCountLabel.setText("总计水晶:" + equipment.getBuy_hcoin()
						* turnpage.getIndex());
			}
		} else if (equipment.getBuy_mcoin() == -1) {
			itemCountLabel.setText("总计水晶:"
					+ turnpage.getIndex() * equipment.getBuy_hcoin());
		} else {
			itemCountLabel.setText("总计金币:"
					+ turnpage.getIndex() * equipment.getBuy_mcoin());
		}
	}

	private Stage stage;// 舞台
	private FloatingBox fbox;
	public SMSQuerenDialog smsdialog;
	public String consumeCode;

	/**
	 * Must be called before a buy click, since isBuyGood, the skill request and the billing
	 * item_id all read goodIndex.
	 */
	public void setGoodsIndex(int curIndex) {
		this.goodIndex = curIndex;
	}

	public int getTitleBarItemIndex() {
		return titleBarItemIndex;
	}

	/**
	 * Should be set before updateEquipment, which reads it to choose the stepper limit, the price
	 * text and the icon visibility.
	 */
	public void setTitleBarItemIndex(int titleBarItemIndex) {
		this.titleBarItemIndex = titleBarItemIndex;
		
		System.out.println(titleBarItemIndex);
	}

}
