// Stand-in for cocos2d-android's CCMenuItem (the engine is not served here). It draws nothing; a
// finger lifted inside its box, centred on its position, calls the target's public method named
// by the selector, with the item as sender.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
	}

	public void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected boolean touchEnded(CGPoint p) {
		CGPoint at = getPosition();
		if (Math.abs(p.x - at.x) > getContentSize().width / 2
				|| Math.abs(p.y - at.y) > getContentSize().height / 2) {
			return false;
		}
		// A lift alone activates here; in cocos2d-android the CCMenu activates only an item the
		// finger was also pressed on.
		activate();
		return true;
	}
}
