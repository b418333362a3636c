/*
 * Hosts the store: onCreate binds a surface view to the shared director and runs a scene whose
 * only child is a new CoinsView. A purchase reaches InAppBilling with this activity as listener,
 * from CoinsView on Play builds or through handlerIAP otherwise. Its answer returns to
 * onPurchaseFinished, which matches it against the id SessionManager holds.
 */
package com.evsara.vegasslotfree;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.vending.billing.InAppBilling;
import com.evsara.vegasslotfree.Layers.CoinsView;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * Starts the engine on a full-screen surface and opens the coin store in it.
 */
public class VegasSlotsActivity extends Activity implements InAppBilling.Listener
{
	/**
	 * Static, so it holds for every activity in the process until changed; the tests set it false
	 * and put it back in reset.
	 */
	public static boolean isGooglePlayVersion = true;
	
	/**
	 * onPurchaseFinished writes through this field, so it must point at the running CoinsView
	 * before a paid answer comes.
	 */
	public CoinsView buyCoinLayer;
	
	/**
	 * Buys for non-Play builds: the message holds the coin amount under "BUYCOIN_KIND", which is
	 * mapped to the same product id that CoinsView's Play branch uses for it.
	 */
	public Handler handlerIAP = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			String sku;
			switch (msg.getData().getInt("BUYCOIN_KIND")) {
			case 1000: sku = "com.bfcapps.junglelifeslots.coint1k"; break;
			case 3200: sku = "com.bfcapps.junglelifeslots.coin3k2"; break;
			case 8000: sku = "com.bfcapps.junglelifeslots.coin8000"; break;
			case 20000: sku = "com.bfcapps.junglelifeslots.coin20k"; break;
			case 80000: sku = "com.bfcapps.junglelifeslots.coin80k"; break;
			case 200000: sku = "com.bfcapps.junglelifeslots.coin200k"; break;
			// An unknown amount, or a missing key (getInt then gives 0), returns before anything
			// is bought or stored.
			default: return;
			}
			actuallyBuyProduct(sku);
			SessionManager.setSKUToBePurchased(sku);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		// Attach before building CoinsView: sprites read their images, and menus their screen
		// size, through the director's activity.
		CCDirector.sharedDirector().attachInView(view);
		
		CCScene scene = CCScene.node();
		scene.addChild(new CoinsView(), 0);
		CCDirector.sharedDirector().runWithScene(scene);
	}
	
	public void actuallyBuyProduct(String sku)
	{
		InAppBilling.purchase(sku, this);
	}
	
	/**
	 * A paid purchase of the product stored in SessionManager closes the store on its next frame.
	 */
	public void onPurchaseFinished(String sku, boolean paid)
	{
		// Comparing from sku means a stored null, before any purchase or after a reset, gives
		// false.
		if (paid && sku.equals(SessionManager.getSKUToBePurchased())) {
			buyCoinLayer.isBuying = true;
		}
	}
}
