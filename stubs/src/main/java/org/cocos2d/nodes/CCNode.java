// Stand-in for cocos2d-android's CCNode (the engine is not served here). It draws nothing; it
// keeps a node's position, content size, tag and z-ordered children, calls update every frame
// once scheduled, and hands touches down the tree.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	private CGPoint position = CGPoint.ccp(0, 0);
	private CGSize contentSize = CGSize.make(0, 0);
	private int tag;
	private int zOrder;
	private boolean updateScheduled;
	private final List<CCNode> children = new ArrayList<CCNode>();

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setContentSize(CGSize size) {
		contentSize = size;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	/** Children stay sorted by z; among equal z, the later one goes on top. */
	public void addChild(CCNode child, int z) {
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
	}

	/**
	 * Never null here; cocos2d-android returns null until a first child is added.
	 */
	public List<CCNode> getChildren() {
		return children;
	}

	public void scheduleUpdate() {
		updateScheduled = true;
	}

	public void update(float dt) {
	}

	/** One frame for this node and its children. */
	protected void tick(float dt) {
		if (updateScheduled) {
			update(dt);
		}
		for (CCNode child : children) {
			child.tick(dt);
		}
	}

	/**
	 * Offers a finger lifted at p, in the parent's space, to the children from the top down;
	 * true once one has taken it.
	 */
	protected boolean touchEnded(CGPoint p) {
		// Only the position is subtracted; cocos2d-android's conversion to node space also applies
		// anchor point, scale and rotation.
		CGPoint local = CGPoint.ccp(p.x - position.x, p.y - position.y);
		for (int i = children.size() - 1; i >= 0; i--) {
			if (children.get(i).touchEnded(local)) {
				return true;
			}
		}
		return false;
	}
}
