// Stand-in for cocos2d-android's CCDirector (the engine is not served here). It draws nothing; it
// runs one scene, gives it a frame about every 1/60 s on the main looper and hands it touches.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final long FRAME_MS = 1000 / 60;
	private static final CCDirector shared = new CCDirector();

	private Activity activity;
	private CCScene runningScene;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			if (runningScene != null) {
				// dt is always 0.016 s here, from 16 ms by integer division; cocos2d-android
				// passes the time actually elapsed since the last frame.
				runningScene.tick(FRAME_MS / 1000f);
				handler.postDelayed(this, FRAME_MS);
			}
		}
	};

	public static CCDirector sharedDirector() {
		return shared;
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
	}

	public Activity getActivity() {
		return activity;
	}

	/** The screen's size in pixels. */
	public CGSize winSize() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public void runWithScene(CCScene scene) {
		handler.removeCallbacks(frame);
		runningScene = scene;
		handler.postDelayed(frame, FRAME_MS);
	}

	/** Only one scene is ever run, so popping it leaves none running. */
	public void popScene() {
		runningScene = null;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/** A finger lifted at p, in GL coordinates (y up from the bottom). */
	public void touchEnded(CGPoint p) {
		if (runningScene != null) {
			runningScene.touchEnded(p);
		}
	}
}
