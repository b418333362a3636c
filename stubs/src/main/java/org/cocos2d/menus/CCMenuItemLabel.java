// Stand-in for cocos2d-android's CCMenuItemLabel (the engine is not served here): a menu item as
// large as its text.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;

public class CCMenuItemLabel extends CCMenuItem {
	private CCMenuItemLabel(Object target, String selector) {
		super(target, selector);
	}

	public static CCMenuItemLabel item(String text, Object target, String selector) {
		CCMenuItemLabel item = new CCMenuItemLabel(target, selector);
		item.setContentSize(CCLabel.makeLabel(text, "DroidSans", 32).getContentSize());
		return item;
	}
}
