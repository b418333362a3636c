// Stand-in for cocos2d-android's CCGLSurfaceView (the engine is not served here). It draws
// nothing; it hands each finger lifted to the director, y counted up from the bottom.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only lifts are passed on; cocos2d-android's surface also passes presses, moves and
		// cancels.
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			CCDirector.sharedDirector().touchEnded(CGPoint.ccp(event.getX(), getHeight() - event.getY()));
		}
		return true;
	}
}
