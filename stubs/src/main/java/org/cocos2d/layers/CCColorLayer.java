// Stand-in for cocos2d-android's CCColorLayer (the engine is not served here): a layer of a given
// size; its colour is not drawn.
package org.cocos2d.layers;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	public static CCColorLayer node(ccColor4B color, float width, float height) {
		CCColorLayer layer = new CCColorLayer();
		layer.setContentSize(CGSize.make(width, height));
		return layer;
	}
}
