/*
 * Runs a shop screen: a grid of goods slots on the left, split into tabs and pages, and a detail
 * panel on the right; it also applies the server's purchase replies. build() prepares the combined
 * weapon list, the floating box and the detail panel. setLeftInfo lays out the tabs, slots and
 * page turner for shopType, and it alone fills items and goods, so it must run before loadData or
 * any tab change. A tab change picks a list, goes back to page 1 and counts pages, then
 * refreshEquipMent fills the slots from that page's slice. A slot click makes it currentGood and
 * pushes its equipment to the detail panel.
 */
package com.evdevel.gdx.core.base;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.HorizontalGroup;
import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.actor.FloatingBox;
import org.evdevel.mecha.actor.GameManager;
import org.evdevel.mecha.actor.GoodsDiv;
import org.evdevel.mecha.actor.TitleBar;
import org.evdevel.mecha.actor.TitleBarItem;
import org.evdevel.mecha.actor.TurnPage;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.utils.Singleton;
import org.evdevel.mecha.vo.Equipment;
import org.evdevel.mecha.vo.Equipments;

/**
 * 商城
 */
public abstract class BaseShopScreen extends BaseHomeScreen implements TitleBar.TitleBarListener, TurnPage.TurnPageListener{
	/**
	 * Position of the selected slot within the current page, read from the slot's name and handed
	 * to shopDetail.setGoodsIndex in refresh().
	 */
	private int goodIndex = 0;
	/**
	 * Must be set through setEquipmentList before build(), which reads the gun and missile lists
	 * from it.
	 */
	public Equipments<Equipment> equipmentList; 
	
	
	/**
	 * Slot actors in layout order: 10 for shop type 1 and 15 for the others. Its size is the page
	 * size used in all paging arithmetic.
	 */
	private List<GoodsDiv> goods;
	
	/**
	 * Guns followed by missiles, joined once in build() and shown on tab 1 of shop type 1.
	 */
	private List<Equipment> weaponGuns; //枪支
	private List<Equipment> weaponMelees; //近战武器
	/**
	 * List shown by the selected tab; refreshEquipMent cuts it into pages of goods.size() entries.
	 */
	private List<Equipment> titleEquipments; // 根据标签栏对应的装备列表
	/**
	 * Layout variant (1, 2, 3 or other), copied from getShopType() in build() and used by every
	 * layout and tab branch.
	 */
	private int shopType;  //商店样式样式
	/**
	 * Selected tab, parsed from the tab actor's name in changeTitleBarItem.
	 */
	private int index;
	/**
	 * Tab items in the order they were added, so list position i matches the position passed to
	 * addTitleBarItem.
	 */
	private List<TitleBarItem> items; 
		
	private TurnPage leftTurnPage; //左侧商品的翻页组件
	public ShopDetail shopDetail;
	public MessageDialog testDialog;
	
	private Division shopDetailFrame; //右侧详细信息面板
	
	/**
	 * One listener is shared by all slots. It is removed from every slot on each refresh and added
	 * back only to slots that get equipment, so empty slots on a last page can't be clicked.
	 */
	ClickListener goodsClickListener;

	private Division lingshiDiv; //灵石面板
	private FloatingBox fbox;
	public static final int DRUGBASE=201;
	public static final int DRUGMAX=DRUGBASE+4;
	public static final int STOPTIMEBASE=212;
	public static final int STOPTIMEMAX=STOPTIMEBASE+4;
	public static final int ALLHURTBASE=217;
	public static final int ALLHURTMAX=ALLHURTBASE+4;
	/**
	 * Hero levels read at each grid refresh in shop type 2; they decide which slots in each row
	 * get a lock image.
	 */
	private int curDrug,curStoptime,curAllhurt;
	public BaseShopScreen() {
		
		// A click on the slot already selected does nothing. Otherwise the old slot is deselected,
		// the clicked one becomes currentGood, and the detail panel is updated.
		goodsClickListener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GoodsDiv gd = (GoodsDiv) event.getListenerActor();
				//扩展点,点击以后的操作
				goodIndex =Integer.valueOf(event.getListenerActor().getName());
				System.out.println("goodIndex=="+goodIndex);
				if(currentGood!= null){
					// Slots are compared by name, which is unique within a page.
					if(currentGood.getName().equals(gd.getName())){
						return;
					}else{
						currentGood.setSelect(false);
					}
				
				}
				
				currentGood = gd;
				currentGood.setSelect(true);
				refresh();
			
				
			}
		};
	}
	
	
	
	@Override
	protected void build() {
		super.build();
		// Needs a non-null equipmentList; the missiles are appended to the list the gun getter
		// returned.
		weaponGuns = equipmentList.getWeaponGuns();
		weaponGuns.addAll(equipmentList.getWeaponMissiles());
		
		fbox = new FloatingBox(gameLayout.getWidth()/2-50, gameLayout.getHeight()/2+50);
		index = 0;
		items = new ArrayList<TitleBarItem>();
		goods = new ArrayList<GoodsDiv>();
		titleEquipments= new ArrayList<Equipment>();
		shopType = getShopType();
		
		
		shopDetail = new ShopDetail(fbox,gameStage);
	    shopDetailFrame = shopDetail.setShopDetail(shopType);
		shopDetailFrame.setPosition(583, 50);
		gameLayout.addActor(shopDetailFrame);

		gameLayout.addActor(fbox);
		// Listens on the whole stage, so a touch anywhere with the first pointer hides a visible
		// floating box. It returns the parent's result, so normal click handling still goes on.
		gameStage.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				if(pointer==0&&fbox.isVisible())
					fbox.hidden();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}
	
	/**
	 * 设置左面板
	 */
	public void setLeftInfo(String[] titleName){
		//总体背景框
		Division leftInfoFrame;
		//左头
		
		TitleBar titleBar = new TitleBar(true);
		titleBar.setTitleBarListener(this);
		// Type 1 gets five icon tabs, type 3 gets four, type 2 gets one hidden text tab, and any
		// other type gets no tabs at all, which leaves items empty.
		switch (shopType) {
		case 1:
			leftInfoFrame =  new Division(LoadHomeAssets.shopbk_left);
			titleBar.setPaddingLeft(0);
			
			for(int i=0;i<titleName.length;i++){
				TextureAtlas.AtlasRegion region=null;
				switch (i) {
				case 0:
					region = LoadHomeAssets.shop_zhuwuqi;
					break;
				case 1:
					region = LoadHomeAssets.shop_fuwuqi;
					break;
				case 2:
					region = LoadHomeAssets.shop_toubu;
					break;
				case 3:
					region = LoadHomeAssets.shop_shenqu;
					break;
				case 4:
					region = LoadHomeAssets.shop_tuibu;
					break;
				default:
					// Any titleName beyond the fifth reuses the first tab's icon.
					region = LoadHomeAssets.shop_zhuwuqi;
					break;
				}
				
				TitleBarItem item;
				// The first two tabs use a different tab background; changeSelected treats them as
				// a group apart from tabs 2 and up.
				if(i == 0 || i==1 )
					 item = new TitleBarItem(region,LoadHomeAssets.reformshop_titlebar);
				else
					 item = new TitleBarItem(region,LoadHomeAssets.shop_titlebar);
				
				titleBar.addTitleBarItem(item,i);
				items.add(item);
			}
			
			leftInfoFrame.add(titleBar).colspan(5).padBottom(50).expand().row();
			
			break;
		case 2:
			
			leftInfoFrame =  new Division(LoadHomeAssets.taskbk_right);
			titleBar.setPaddingLeft(20);
			// titleName needs at least one entry here. The single tab is hidden but still added,
			// so loadData can select it through items.get(0).
			TitleBarItem item2 = new TitleBarItem(titleName[0],PubAssets.normal_button);
			titleBar.addTitleBarItem(item2,0);
			items.add(item2);
			leftInfoFrame.add(titleBar).padTop(-50).row();
			titleBar.setVisible(false);
			break;
		case 3:
			leftInfoFrame =  new Division(LoadHomeAssets.shopbk_left);
			titleBar.setPaddingLeft(10);
			
			for(int i=0;i<titleName.length;i++){
				TextureAtlas.AtlasRegion region=null;
				switch (i) {
				case 0:
					region = LoadHomeAssets.shop_bujian;
					break;
				case 1:
					region = LoadHomeAssets.shop_sucai;
					break;
				case 2:
					region = LoadHomeAssets.shop_libao;
					break;
				case 3:
					region = LoadHomeAssets.shop_chongzhi;
					break;
				default:
					region = LoadHomeAssets.shop_bujian;
					break;
				}
				
				TitleBarItem item;
				 item = new TitleBarItem(region,LoadHomeAssets.shop_titlebar);
				titleBar.addTitleBarItem(item,i);
				items.add(item);
			}
			
			leftInfoFrame.add(titleBar).colspan(5).padBottom(50).expand().row();
			
			break;
		default:
			leftInfoFrame =  new Division(LoadHomeAssets.shopbk_left);
			break;
		}
		
		//中间内容
		Division leftGoodsDiv = getleftGoodsDiv();   
		
		HorizontalGroup leftTurnPageGroup = new HorizontalGroup();
		leftTurnPageGroup.setSize(515,60);
		leftTurnPage = new TurnPage(TurnPage.TurnPageStyle.ADDSTYLE);
		leftTurnPage.setTurnPageListener(this);
		leftTurnPageGroup.addActor(leftTurnPage);
		
		// Types 3 and other share the same padding; only type 2 is offset differently.
		if(shopType == 3)
			leftInfoFrame.add(leftGoodsDiv,true).colspan(5).padTop(10).padLeft(-5).expand().row();
		else if(shopType == 2)
			leftInfoFrame.add(leftGoodsDiv,true).colspan(5).padTop(15).padLeft(8).expand().row();
		else
			leftInfoFrame.add(leftGoodsDiv,true).colspan(5).padTop(10).padLeft(-5).expand().row();
			
		// Type 2 shows no page turner, but leftTurnPage is still created, and its index stays at
		// the 1 set by tab changes.
		if(shopType != 2)
			leftInfoFrame.add(leftTurnPageGroup).padBottom(10);
		leftInfoFrame.setPosition(40, 50);
		gameLayout.addActor(leftInfoFrame);
	}
	
	/**
	 * 获取左中部框
	 */
	private Division getleftGoodsDiv(){
		Division div;
		
		// Ten slots with a row break after every fifth (i % 5 == 4), giving two rows of five.
		if(shopType ==  1){
			
			div = new Division(551,  336);
			for(int i=0;i<10;i++){ 
				GoodsDiv division = new GoodsDiv(PubAssets.squares1);
				div.add(division,true).padLeft(10).padTop(10).padBottom(30);
				if(i%5==4)
					div.row();
				goods.add(division);
			}
		}else{
			String titles[] = {"时间停止","力量源"};
			// Type 2 uses a taller grid with a heading image above each of its three rows.
			if(shopType ==2){
				div =new Division(551, 413);
				Image img_nengyuan = new Image(LoadHomeAssets.skill_titles[0]);
				div.add(img_nengyuan,true).colspan(5).row();
			}else{
				div = new Division(551, 336);
			}
			int titleIndex = 0;
			for(int i=0;i<15;i++){
			
				GoodsDiv division = new GoodsDiv(PubAssets.squares1);
				if(shopType == 2)
					div.add(division,true).padLeft(8).padTop(-3);
				else
					div.add(division,true).padLeft(10).padTop(6);
				if(i%5==4){
					// With titleIndex as the guard, the breaks at i = 4 and i = 9 add headings
					// skill_titles[1] and [2]; at i = 14, titleIndex is already 2, so only a plain
					// row break follows.
					if(shopType == 2 && titleIndex < 2){
						div.row();
						Image img_nengyuan = new Image(LoadHomeAssets.skill_titles[titleIndex + 1]);
						titleIndex++;
						div.add(img_nengyuan).colspan(5).row();
					}else
						div.row();
				}
				
				goods.add(division);
			}
		}
		System.out.println(goods.size());
		return div;
	
	}
	
	@Override
	public void changeTitleBarItem(Actor actor) {
		// Goes back to page 1 before choosing the list, so the new tab always opens on its first
		// page.
		index = Integer.valueOf(actor.getName());
		leftTurnPage.setIndex(1);
		leftTurnPage.refreshLabel();
		Equipments<Equipment> equipments = getEquipmentList();
		switch (shopType) {
		case 1:
			switch (index) {
			case 0:
				weaponMelees = equipments.getWeaponMelees();
				titleEquipments = weaponMelees;
				break;
			case 1:
				titleEquipments = weaponGuns;
				break;	
			case 2:
				titleEquipments = equipments.getArmorHeads();
				break;
			case 3:
				titleEquipments = equipments.getArmorClotheses();
				break;		
			case 4:
				titleEquipments = equipments.getArmorShoe();
				break;
			default:
				break;
			}
			break;
			
		case 2:
			// Type 2 ignores the tab index and always shows the energy drugs.
			System.out.println("shopType"+shopType); 
			
			titleEquipments = equipments.getDrugEnergys();
			break;
		case 3:
			shopDetail.buyButton2.setVisible(false);
			shopDetail.setTitleBarItemIndex(index);
			switch (index) {
			case 0:
				// Tab 0 of type 3 builds a fresh list holding every weapon and armour category in
				// turn.
				List<Equipment> weaponMelees = new ArrayList<Equipment>();
				weaponMelees.clear();
				weaponMelees.addAll(equipments.getWeaponMelees());
				weaponMelees.addAll(equipments.getWeaponGuns());
				weaponMelees.addAll(equipments.getWeaponMissiles());
				weaponMelees.addAll(equipments.getArmorHeads());
				weaponMelees.addAll(equipments.getArmorClotheses());
				weaponMelees.addAll(equipments.getArmorShoe());
				titleEquipments = weaponMelees;
				shopDetail.turnpage.setVisible(true);
				shopDetail.buyButton.setVisible(true);
				shopDetail.buyButton2.setVisible(false);
				break;
			case 1:
				titleEquipments = equipments.getDrugChips();
				// The chip tab shows at most five entries, the first five.
				if(titleEquipments.size()>5)
					titleEquipments = titleEquipments.subList(0, 5);
				shopDetail.turnpage.setVisible(true);
				shopDetail.buyButton.setVisible(true);
				shopDetail.buyButton2.setVisible(false);
				break;
			case 2:
				// Gift tabs hide the page turner and the first buy button of the detail panel and
				// show the second buy button instead.
				titleEquipments = equipments.getGifts();
				shopDetail.turnpage.setVisible(false);
				shopDetail.buyButton.setVisible(false);
				shopDetail.buyButton2.setVisible(true);
				break;		
			case 3:
				titleEquipments = equipments.getCrystalGifts();
				shopDetail.turnpage.setVisible(false);
				shopDetail.buyButton.setVisible(false);
				shopDetail.buyButton2.setVisible(true);
				break;
			default:
				break;
			}
			break;

		default:
			break;
		} 
		// The grid fill is only posted here, but totalSize is computed at once from
		// titleEquipments and goods, so the page count is ready before the slots are.
		refreshEquipMent();
		if(shopType==1){
			changeSelected(index);
		} 
		//计算turnPage类总数
		if(titleEquipments.size() % (goods.size())==0){
			totalSize = titleEquipments.size()/goods.size();
		}else{
			totalSize = titleEquipments.size()/goods.size()+1;
		}

		leftTurnPage.setTotal(totalSize);
	}
	
	/**
	 * Tabs 0–1 and tabs 2 and up act as two groups: picking one group clears the selection marks
	 * of every tab in the other.
	 */
	public void changeSelected(int name){
			if(name>1){
				for (int i = 0; i < 2; i++) {
					items.get(i).setSelected(false);
				}
			}else{
				for (int i = 2; i < items.size(); i++) {
					items.get(i).setSelected(false);
				}
			}
	}
	private int totalSize;
	public void refreshEquipMent(){
		
		// Runs on the render thread: the slots' labels must not be built while a frame draws them.
		Gdx.app.postRunnable(new Runnable() {

			
			@Override
			public void run() {
				// Every slot is wiped, deselected and loses the listener first, so nothing from
				// the last page or tab is left over.
				for (int i = 0; i < goods.size(); i++) {
					goods.get(i).clear();
					goods.get(i).setSelect(false);
					goods.get(i).removeListener(goodsClickListener);
				}
				shopDetailFrame.setVisible(true);
				
				// Slot 0 is selected on every refill, so goods must be non-empty.
				currentGood = goods.get(0);
				goodIndex = 0;
				currentGood.setSelect(true);
				List<Equipment> newEquipment2 = titleEquipments;
				if(shopType ==2){
					curDrug = Singleton.getIntance().getHero().getDrug();
					curStoptime = Singleton.getIntance().getHero().getStoptime();
					curAllhurt = Singleton.getIntance().getHero().getAllhurt();
				}
				// remaining = size − (page − 1) × slots. With 23 items, 10 slots and page 2,
				// remaining is 13 ≥ 10, so entries 10..19 fill a full page. On page 3, remaining
				// is 3, so the else branch fills slots 0–2 with entries 20..22.
				if( goods.size() <= titleEquipments.size()  - (leftTurnPage.getIndex() - 1)*goods.size()){ 
					//整页数据
					newEquipment2 = newEquipment2.subList( (leftTurnPage.getIndex()-1)*goods.size(), goods.size() + (leftTurnPage.getIndex()-1)*goods.size());
					for(int i=0;i<goods.size();i++){
						GoodsDiv goodDiv = goods.get(i);
						goodDiv.setName(""+i);
						goodDiv.setEquipment(newEquipment2.get(i));
						int skillId = newEquipment2.get(i).getId();
						// Shop type 2 checks a lock per slot. Row 0 (i < 5) is compared with
						// curDrug, row 1 with curStoptime and row 2 with curAllhurt.
						if(shopType ==2){
							Image lock = new Image(LoadHomeAssets.home_atlas.findRegion("112"));
							lock.setPosition(10, 10);
							lock.getColor().a=.8f;
							lock.setScale(.8f);
							if(i<5){
							     // A slot gets a lock when its level is 0 or its id is above that
							     // level: with curDrug 203, id 204 is locked and id 203 is not.
							     // Locks are added only on full pages.
							     if(curDrug == 0 )
							         goodDiv.addActor(lock,true);
							     else{
							    	 if(skillId>curDrug)
							    		 goodDiv.addActor(lock,true);
							     }
							}else if(i>=5&&i<10){
									 if(curStoptime==0)
										 goodDiv.addActor(lock,true);
									 else{
										 if(skillId>curStoptime)
											 goodDiv.addActor(lock,true);
									 }
							}else{
								if(curAllhurt == 0)
									 goodDiv.addActor(lock,true);
								 else{
									 if(skillId>curAllhurt)
										 goodDiv.addActor(lock,true);
								 }
							}
							
						}
						
						goodDiv.addListener(goodsClickListener);
						// currentGood is slot 0 here, so each call shows slot 0's equipment in the
						// detail panel.
						refresh();
					}
				}else{  
					//最后一页数据
					newEquipment2 =newEquipment2.subList( (leftTurnPage.getIndex()-1)*goods.size(), titleEquipments.size());
					
					System.out.println("titleEquipments.size()-(leftTurnPage.getIndex()-1)*goods.size()"+(titleEquipments.size() - (leftTurnPage.getIndex()-1)*goods.size()));
					// Only the remaining entries are filled; the later slots stay cleared and
					// without the listener. With an empty list no slot is filled and refresh() is
					// not called.
					for(int i=0;i<titleEquipments.size()  - (leftTurnPage.getIndex()-1)*goods.size();i++){
						GoodsDiv goodDiv = goods.get(i);
						goodDiv.setName(""+i);
						goodDiv.setEquipment(newEquipment2.get(i));
						goodDiv.addListener(goodsClickListener);
						refresh();
					}
				}
				
		
			}
		});
	}
	private GoodsDiv currentGood;
	/**
	 * currentGood must be non-null, so this works only after a grid fill or a slot click has set
	 * it.
	 */
	public void refresh(){
		shopDetail.setGoodsIndex(goodIndex);
		shopDetail.updateEquipment(currentGood.getEquipment());
		System.out.println("currentGood.getEquipment() = "+ currentGood.getEquipment());
	}
	
	public int getShopType() {
		return shopType;
	}
	
	public void setShopType(int shopType) {
		this.shopType = shopType;
	}

	/**
	 * Refills the grid from whatever page index leftTurnPage now reports.
	 */
	@Override
	public void forward() {
		refreshEquipMent();
		
	}

	@Override
	public void backward() {
		refreshEquipMent();
	
	}
	public Equipments<Equipment> getEquipmentList() {
		return equipmentList;
	}
	
	public void setEquipmentList(Equipments<Equipment> equipmentList) {
		this.equipmentList = equipmentList;
	}
	
	
	@Override
	protected void loadData() {
		// Opens on the first tab; items must be non-empty, so setLeftInfo must already have run
		// with shop type 1, 2 or 3.
		changeTitleBarItem(items.get(0));
	}

	@Override
	public void onReceived(String type, JSONObject data) {
		super.onReceived(type, data);
		// Only a zero code counts as success; any other code shows the server's info text. Any
		// JSONException from a read is printed and the rest of that branch is skipped.
		if(type.equals("buyitem")){
			
			try {
				int shoptype = data.getInt("shoptype");
				int code = data.getInt("code");
				// Shop type 0 charges crystals (user_hcoin), type 2 changes hero levels and
				// charges crystals, and every other type charges gold (user_mcoin).
				if(shoptype == 0){
					if(code ==0){
						int user_hcoin = data.getInt("user_hcoin");
						Singleton.getIntance().getUserInfo().setUser_hcoin(user_hcoin);
						shopDetail.userMoneyLabel.setText("水晶:"+user_hcoin);
						shopDetail.dialog.hide();
						BaseGame.getIntance().getListener().showToast("购买成功");
					}else{
						BaseGame.getIntance().getListener().showToast(data.getString("info"));
					}
				}else if(shoptype == 2){
					if(code ==0){
						// Only the first key present among drug, stoptime and allhurt is applied.
						if(data.has("drug")){
							Singleton.getIntance().getHero().setDrug(data.getInt("drug"));
						}else if(data.has("stoptime")){
							Singleton.getIntance().getHero().setStoptime(data.getInt("stoptime"));
						}else if(data.has("allhurt")){
							Singleton.getIntance().getHero().setAllhurt(data.getInt("allhurt"));
						}
						//商店数据被修改
						int user_hcoin = data.getInt("user_hcoin");
						Singleton.getIntance().getUserInfo().setUser_hcoin(user_hcoin);
						shopDetail.userMoneyLabel.setText("水晶:"+user_hcoin);
						shopDetail.dialog.hide();
						BaseGame.getIntance().showProgress();
						// The grid is refilled so the lock images follow the hero's new levels.
						refreshEquipMent();
						BaseGame.getIntance().hiddenProgress();
						BaseGame.getIntance().getListener().showToast("购买成功");
					}else{
						BaseGame.getIntance().getListener().showToast(data.getString("info"));
					}
				}else{
					if(code ==0){
						int user_mcoin = data.getInt("user_mcoin");
						Singleton.getIntance().getUserInfo().setUser_mcoin(user_mcoin);
						shopDetail.userMoneyLabel.setText("金币:"+user_mcoin);
						shopDetail.dialog.hide();
						BaseGame.getIntance().getListener().showToast("购买成功");
					}else{
						BaseGame.getIntance().getListener().showToast(data.getString("info"));
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if(type.equals("requestSMS")){
			try {
				int code =data.getInt("code");
				if(code==0){
					String cpparam = data.getString("cpparam");
					String billingIndex=data.getString("billingIndex");
					System.out.println("这里发送短信");
					// On success, the billing index and parameter from the reply go to the
					// platform listener's doBilling.
					GameManager.getIntance().getListener().doBilling(billingIndex,cpparam);		
				}else{
					BaseGame.getIntance().getListener().showToast(data.getString("info"));
				}		
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	
		else if(type.equals("buyresult")){
			try {
				int code =data.getInt("code");
				if(code==0){
					String pid = data.getString("pid");
					String cpparam = data.getString("cpparam");
					BaseGame.getIntance().getListener().showToast("购买成功");
					GameManager.getIntance().hiddenProgress();
					int user_mcoin = data.getInt("user_mcoin");
					int user_hcoin = data.getInt("user_hcoin");
					// Both balances are stored, but the label is written twice and ends up showing
					// the crystal count.
					Singleton.getIntance().getUserInfo().setUser_mcoin(user_mcoin);
					
					shopDetail.userMoneyLabel.setText("金币:"+user_mcoin);
					
					Singleton.getIntance().getUserInfo().setUser_hcoin(user_hcoin);
					shopDetail.userMoneyLabel.setText("水晶:"+user_hcoin);
				
				}else{
					BaseGame.getIntance().getListener().showToast(data.getString("info"));
				}		
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type.equals("chongzhiitem")){
			try {			
				int code =data.getInt("code");
				if(code==0){
					
					String pid = data.getString("pid");
					GameManager.getIntance().hiddenProgress();
					int user_mcoin = data.getInt("user_mcoin");
					int user_hcoin = data.getInt("user_hcoin");
					// Like buyresult, both balances are stored and the label is left showing
					// crystals.
					Singleton.getIntance().getUserInfo().setUser_mcoin(user_mcoin);
					
					shopDetail.userMoneyLabel.setText("金币:"+user_mcoin);
					
					Singleton.getIntance().getUserInfo().setUser_hcoin(user_hcoin);
					shopDetail.userMoneyLabel.setText("水晶:"+user_hcoin);
					BaseGame.getIntance().getListener().showToast("充值成功");
				
				}else{
					BaseGame.getIntance().getListener().showToast(data.getString("info"));
				}		
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if(type.equals("requestResult")){
			try {
				int code =data.getInt("code");
				if(code==0){
					int	result=data.getInt("result");
					BaseGame.getIntance().getListener().showToast(data.getString("info"));
					// A result of 0 closes testDialog; a nonzero code here shows nothing.
					if(result==0){
						testDialog.hide();
					}
				}		
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
}
