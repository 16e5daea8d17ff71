/*
 * Stores the URL-decoded referrer extra of an intent under the key referrer, then triggers
 * ReferrerTracker; a missing extra throws in decode and is only logged.
 */
package core.local.util;

import android.content.Intent;

import java.net.URLDecoder;

import org.cocos2dx.lib.Cocos2dxHelper;

final class ReferrerSaveTask implements Runnable
{
	final Intent intent;

	ReferrerSaveTask(Intent intent)
	{
		this.intent = intent;
	}

	@Override
	public final void run()
	{
		try
		{
			Cocos2dxHelper.setStringForKey("referrer", URLDecoder.decode(intent.getStringExtra("referrer"), "UTF-8"));
			ReferrerTracker.trackReferrer();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
