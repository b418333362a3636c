// Stand-in for cocos2d-android's CCMenuItemImage (the engine is not served here): a menu item as
// large as its image.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
	private CCMenuItemImage(Object target, String selector) {
		super(target, selector);
	}

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		CCMenuItemImage item = new CCMenuItemImage(target, selector);
		item.setContentSize(CCSprite.sprite(normalImage).getContentSize());
		// Only checks that the selected image exists; cocos2d-android keeps it as the item's
		// pressed look.
		CCSprite.sprite(selectedImage);
		return item;
	}
}
