/*
 * Builds a cocos2d store layer offering six coin bundles, and starts a purchase when one is
 * tapped. The constructor registers the layer on the host VegasSlotsActivity as buyCoinLayer,
 * builds the UI and hides the ad. Each bundle button carries its coin count as its tag.
 * purchaseCoins reads that tag and either posts it to the activity's IAP handler or, when
 * isGooglePlayVersion is set, maps it to a product id on the UI thread. purchaseCoins also turns
 * on per-frame update, which calls actionClose to pop the scene once isBuying is true.
 */
package com.evsara.vegasslotfree.Layers;

import android.os.Bundle;
import android.os.Message;

import com.social.Amazon.AmazonAd;
import com.evsara.vegasslotfree.SessionManager;
import com.evsara.vegasslotfree.VegasSlotsActivity;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * Store screen layer. All its state belongs to the instance except the static g_fFromGame flag.
 */
public class CoinsView extends CCLayer 
{
	/**
	 * Cached in createMainView. Every position on the screen is a fraction of this size.
	 */
	CGSize winSize;
	/**
	 * Full-screen color layer with alpha 0, so it is transparent. Every sprite, label and the menu
	 * is added to it, and it is then added to this layer.
	 */
	CCColorLayer mainView;
	
	/**
	 * Price labels. Unlike the other labels, they are kept in fields. Each shows a fixed price
	 * string and is tinted magenta.
	 */
	CCLabel cost1000, cost3200, cost8000, cost20000, cost80000, cost200000;
	
	public CoinsView()
	{
		// The cast requires the director's activity to be a VegasSlotsActivity; any other activity
		// throws ClassCastException.
		VegasSlotsActivity activity = (VegasSlotsActivity) CCDirector.sharedDirector().getActivity();
		// Gives the activity a reference to this layer, replacing any one stored before.
		activity.buyCoinLayer = this;
		
		createUI();
		AmazonAd.hideAd();
	}
	
	/**
	 * Shared by all instances. When it is true, actionClose shows the ad and clears the flag, so
	 * it takes effect for one close only.
	 */
	public static boolean g_fFromGame = false;
	
	void createUI(){
		createMainView();
	}
	
	void createConnectView(){
	}

	void createMainView(){
		winSize = CCDirector.sharedDirector().winSize();
		mainView = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 0), winSize.width, winSize.height);
		
		CCSprite spBack = CCSprite.sprite("feature_overlay@2x.png");
		spBack.setPosition(winSize.width/2, winSize.height/2);
		mainView.addChild(spBack, 0);
		
		CCSprite spTemp = CCSprite.sprite("buycoins@2x.png");
		// Height of the button image, used to stack each bundle's parts around its button. For a
		// height of 200, the icon sits 50 above the button centre, "Bag of" 10 above, the coin
		// count 20 below and the price 60 below.
		float item_height = spTemp.getContentSize().height;
		ccColor3B labelcolor = ccColor3B.ccMAGENTA;
		
		CCLabel lblCaption = CCLabel.makeLabel("STORE", "Helvetica", 30);     
		lblCaption.setPosition(winSize.width*0.5f, winSize.height*0.9f);
		mainView.addChild(lblCaption, 2);
		
		// Purchase coin 1000.
		CCMenuItemImage button1 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		// The buttons form a grid of three columns at 20%, 50% and 80% of the width. The first row
		// is at 70% of the height.
		button1.setPosition(winSize.width*0.2f, winSize.height*0.7f);
		// The tag is the coin count. purchaseCoins picks the product by this value, so the tag
		// must match one of the values tested there.
		button1.setTag(1000);
		
		CCSprite sprBtn1 = CCSprite.sprite("coins_1_icon@2x.png");
		// Offsets are added to the button's position, so moving a button moves its icon and labels
		// with it.
		sprBtn1.setPosition(CGPoint.ccpAdd(button1.getPosition(), CGPoint.ccp(0, 0.25f*item_height)));
		// Z-order: background 0, menu 1, icons 2, text 3. Icons and text are therefore drawn over
		// the button images.
		mainView.addChild(sprBtn1, 2);
		
		CCLabel lblBtn1 = CCLabel.makeLabel("Bag of", "Helvetica", 20);     
		lblBtn1.setPosition(CGPoint.ccpAdd(button1.getPosition(), CGPoint.ccp(0, 0.05f*item_height)));
		mainView.addChild(lblBtn1, 3);
		
		CCLabel lblCoinBtn1 = CCLabel.makeLabel("1,000 Coins", "Helvetica", 20);     
		lblCoinBtn1.setPosition(CGPoint.ccpAdd(button1.getPosition(), CGPoint.ccp(0, -0.1f*item_height)));
		mainView.addChild(lblCoinBtn1, 3);
			
		cost1000 = CCLabel.makeLabel("1.99", "Helvetica", 20);     
		cost1000.setPosition(CGPoint.ccpAdd(button1.getPosition(), CGPoint.ccp(0, -0.3f*item_height)));
		mainView.addChild(cost1000, 3);
		cost1000.setColor(labelcolor);
		
		// Purchase coin 3200.
		CCMenuItemImage button2 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		button2.setPosition(winSize.width*0.5f, winSize.height*0.7f);
		button2.setTag(3200);
		
		CCSprite sprBtn2 = CCSprite.sprite("coins_2_icon@2x.png");
		sprBtn2.setPosition(CGPoint.ccpAdd(button2.getPosition(), CGPoint.ccp(0, 0.25f*item_height)));
		mainView.addChild(sprBtn2, 2);
		
		CCLabel lblBtn2 = CCLabel.makeLabel("Bag of", "Helvetica", 20);     
		lblBtn2.setPosition(CGPoint.ccpAdd(button2.getPosition(), CGPoint.ccp(0, 0.05f*item_height)));
		mainView.addChild(lblBtn2, 3);
		
		CCLabel lblCoinBtn2 = CCLabel.makeLabel("3,200 Coins", "Helvetica", 20);     
		lblCoinBtn2.setPosition(CGPoint.ccpAdd(button2.getPosition(), CGPoint.ccp(0, -0.1f*item_height)));
		mainView.addChild(lblCoinBtn2, 3);
		
		cost3200 = CCLabel.makeLabel("6.99", "Helvetica", 20);     
		cost3200.setPosition(CGPoint.ccpAdd(button2.getPosition(), CGPoint.ccp(0, -0.3f*item_height)));
		mainView.addChild(cost3200, 3);
		cost3200.setColor(labelcolor);
		
		// Purchase coin 8000.
		CCMenuItemImage button3 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		button3.setPosition(winSize.width*0.8f, winSize.height*0.7f);
		button3.setTag(8000);
		
		CCSprite sprBtn3 = CCSprite.sprite("coins_3_icon@2x.png");
		sprBtn3.setPosition(CGPoint.ccpAdd(button3.getPosition(), CGPoint.ccp(0, 0.25f*item_height)));
		mainView.addChild(sprBtn3, 2);
		
		CCLabel lblBtn3 = CCLabel.makeLabel("Bag of", "Helvetica", 20);     
		lblBtn3.setPosition(CGPoint.ccpAdd(button3.getPosition(), CGPoint.ccp(0, 0.05f*item_height)));
		mainView.addChild(lblBtn3, 3);
		
		CCLabel lblCoinBtn3 = CCLabel.makeLabel("8,000 Coins", "Helvetica", 20);     
		lblCoinBtn3.setPosition(CGPoint.ccpAdd(button3.getPosition(), CGPoint.ccp(0, -0.1f*item_height)));
		mainView.addChild(lblCoinBtn3, 3);
		
		cost8000 = CCLabel.makeLabel("12.99", "Helvetica", 20);     
		cost8000.setPosition(CGPoint.ccpAdd(button3.getPosition(), CGPoint.ccp(0, -0.3f*item_height)));
		mainView.addChild(cost8000, 3);
		cost8000.setColor(labelcolor);
		
		
		
		// Purchase coin 20000.
		CCMenuItemImage button4 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		// Second row, at 35% of the height, using the same three columns.
		button4.setPosition(winSize.width*0.2f, winSize.height*0.35f);
		button4.setTag(20000);
		
		CCSprite sprBtn4 = CCSprite.sprite("coins_4_icon@2x.png");
		sprBtn4.setPosition(CGPoint.ccpAdd(button4.getPosition(), CGPoint.ccp(0, 0.25f*item_height)));
		mainView.addChild(sprBtn4, 2);
		
		CCLabel lblBtn4 = CCLabel.makeLabel("Bag of", "Helvetica", 20);     
		lblBtn4.setPosition(CGPoint.ccpAdd(button4.getPosition(), CGPoint.ccp(0, 0.05f*item_height)));
		mainView.addChild(lblBtn4, 3);
		
		CCLabel lblCoinBtn4 = CCLabel.makeLabel("20,000 Coins", "Helvetica", 20);     
		lblCoinBtn4.setPosition(CGPoint.ccpAdd(button4.getPosition(), CGPoint.ccp(0, -0.1f*item_height)));
		mainView.addChild(lblCoinBtn4, 3);
		
		cost20000 = CCLabel.makeLabel("24.99", "Helvetica", 20);     
		cost20000.setPosition(CGPoint.ccpAdd(button4.getPosition(), CGPoint.ccp(0, -0.3f*item_height)));
		mainView.addChild(cost20000, 3);
		cost20000.setColor(labelcolor);
		
		
		
		// Purchase coin 80000.
		CCMenuItemImage button5 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		button5.setPosition(winSize.width*0.5f, winSize.height*0.35f);
		button5.setTag(80000);
		
		CCSprite sprBtn5 = CCSprite.sprite("coins_5_icon@2x.png");
		sprBtn5.setPosition(CGPoint.ccpAdd(button5.getPosition(), CGPoint.ccp(0, 0.25f*item_height)));
		mainView.addChild(sprBtn5, 2);
		
		CCLabel lblBtn5 = CCLabel.makeLabel("Bag of", "Helvetica", 20);     
		lblBtn5.setPosition(CGPoint.ccpAdd(button5.getPosition(), CGPoint.ccp(0, 0.05f*item_height)));
		mainView.addChild(lblBtn5, 3);
		
		CCLabel lblCoinBtn5 = CCLabel.makeLabel("80,000 Coins", "Helvetica", 20);     
		lblCoinBtn5.setPosition(CGPoint.ccpAdd(button5.getPosition(), CGPoint.ccp(0, -0.1f*item_height)));
		mainView.addChild(lblCoinBtn5, 3);
		
		cost80000 = CCLabel.makeLabel("39.99", "Helvetica", 20);     
		cost80000.setPosition(CGPoint.ccpAdd(button5.getPosition(), CGPoint.ccp(0, -0.3f*item_height)));
		mainView.addChild(cost80000, 3);
		cost80000.setColor(labelcolor);
		
		
		
		// Purchase coin 200000.
		CCMenuItemImage button6 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		button6.setPosition(winSize.width*0.8f, winSize.height*0.35f);
		// Largest bundle. Its tag of 200000 is the last case checked in purchaseCoins.
		button6.setTag(200000);
		CCSprite sprBtn6 = CCSprite.sprite("coins_6_icon@2x.png");
		sprBtn6.setPosition(CGPoint.ccpAdd(button6.getPosition(), CGPoint.ccp(0, 0.25f*item_height)));
		mainView.addChild(sprBtn6, 2);
		
		CCLabel lblBtn6 = CCLabel.makeLabel("Bag of", "Helvetica", 20);     
		lblBtn6.setPosition(CGPoint.ccpAdd(button6.getPosition(), CGPoint.ccp(0, 0.05f*item_height)));
		mainView.addChild(lblBtn6, 3);
		
		CCLabel lblCoinBtn6 = CCLabel.makeLabel("200,000 Coins", "Helvetica", 20);     
		lblCoinBtn6.setPosition(CGPoint.ccpAdd(button6.getPosition(), CGPoint.ccp(0, -0.1f*item_height)));
		mainView.addChild(lblCoinBtn6, 3);
		
		cost200000 = CCLabel.makeLabel("99.99", "Helvetica", 20);     
		cost200000.setPosition(CGPoint.ccpAdd(button6.getPosition(), CGPoint.ccp(0, -0.3f*item_height)));
		mainView.addChild(cost200000, 3);
		cost200000.setColor(labelcolor);
		
		// Close button
		CCMenuItemLabel btnClose = CCMenuItemLabel.item("Close", this, "actionClose");
		btnClose.setPosition(winSize.width * 0.5f, winSize.height * 0.1f);
		
		// Add to menu
		CCMenu menu = CCMenu.menu(button1, button2, button3, button4, button5, button6, btnClose);
		// A CCMenu is centred on the screen by default. Placing it at the origin makes the item
		// positions above absolute within mainView.
		menu.setPosition(0, 0);
		mainView.addChild(menu, 1);
		
		mainView.setPosition(0, 0);
		addChild(mainView, 0);
	}
	
	void createLoadingView(){
	}
	
	public boolean isBuying;
	
	/**
	 * Called by the menu with the tapped bundle button as sender.
	 */
	public void purchaseCoins(Object sender){
		final VegasSlotsActivity activity   = (VegasSlotsActivity)CCDirector.sharedDirector().getActivity();
		
		Message msg = new Message();                              
		Bundle b = new Bundle();
		
		// Cleared before update is scheduled, so update does not close the store until isBuying is
		// set to true again.
		isBuying = false;
		// From here, update(float) runs every frame. Nothing in this layer unschedules it.
		this.scheduleUpdate();
		final CCMenuItem button= (CCMenuItem)sender;
		// The coin count is sent under the key "BUYCOIN_KIND" for the handler path. On the other
		// path, the Bundle is built but not sent.
		b.putInt("BUYCOIN_KIND", button.getTag());
		msg.setData(b);
		
		if (!VegasSlotsActivity.isGooglePlayVersion) {  // Non-Play Store version
			// The handler receives the message and performs the purchase. This method does nothing
			// more on this path.
			activity.handlerIAP.sendMessage(msg);
		}
		else {  // Play Store Version
			
			// The product lookup and the purchase call run on the activity's UI thread, not on the
			// thread that delivered the tap.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					// Read from the captured final button. That is why button is declared final
					// above.
					int tag = button.getTag();
					
					// Each tag maps to one product id. actuallyBuyProduct is called first, then
					// the same id is recorded through SessionManager. A tag matching none of the
					// six values does nothing.
					if (tag == 1000) {
						activity.actuallyBuyProduct("com.bfcapps.junglelifeslots.coint1k");
						SessionManager.setSKUToBePurchased("com.bfcapps.junglelifeslots.coint1k");
					}
					else if (tag == 3200) {
						activity.actuallyBuyProduct("com.bfcapps.junglelifeslots.coin3k2");
						SessionManager.setSKUToBePurchased("com.bfcapps.junglelifeslots.coin3k2");
					}
					else if (tag == 8000) {
						activity.actuallyBuyProduct("com.bfcapps.junglelifeslots.coin8000");
						SessionManager.setSKUToBePurchased("com.bfcapps.junglelifeslots.coin8000");
					}
					else if (tag == 20000) {
						activity.actuallyBuyProduct("com.bfcapps.junglelifeslots.coin20k");
						SessionManager.setSKUToBePurchased("com.bfcapps.junglelifeslots.coin20k");
					}
					else if (tag == 80000) {
						activity.actuallyBuyProduct("com.bfcapps.junglelifeslots.coin80k");
						SessionManager.setSKUToBePurchased("com.bfcapps.junglelifeslots.coin80k");
					}
					else if (tag == 200000) {
						activity.actuallyBuyProduct("com.bfcapps.junglelifeslots.coin200k");
						SessionManager.setSKUToBePurchased("com.bfcapps.junglelifeslots.coin200k");
					}
				}
			});
			
		}
	}
	
	public void actionClose(Object sender){
		// Removes the store scene, returning to the scene beneath it.
		CCDirector.sharedDirector().popScene();
		
		// The ad is shown again only when the store was opened with g_fFromGame set.
		if (g_fFromGame) {
			AmazonAd.showAd();
			g_fFromGame = false;
		}
	}
	
	// Closes the store once a purchase has set isBuying
	public void update(float dt)
	{
		// Runs on every frame after the first purchase tap and closes the store while isBuying is
		// true.
		if (isBuying) {
			this.actionClose(null);
		}
	}
}
