/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not part of this project), with
 * only the members that the project calls. There is no GL thread: the main looper serves.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public abstract class Cocos2dxActivity extends Activity {
	private static Context context;
	private final Handler glHandler = new Handler(Looper.getMainLooper());

	public static Context getContext() {
		return context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	public void loadView() {
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(onCreateView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		Cocos2dxTextField.create(layout);
		setContentView(layout);
	}

	public void runOnGLThread(Runnable task) {
		// Runs the task on the main thread, whereas the engine queues it on its GL render thread.
		glHandler.post(task);
	}
}
