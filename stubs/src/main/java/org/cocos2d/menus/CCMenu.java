// Stand-in for cocos2d-android's CCMenu (the engine is not served here): holds menu items and, as
// the engine does, starts centred on the screen.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		CGSize winSize = CCDirector.sharedDirector().winSize();
		menu.setPosition(winSize.width / 2, winSize.height / 2);
		for (CCMenuItem item : items) {
			menu.addChild(item, 0);
		}
		return menu;
	}
}
