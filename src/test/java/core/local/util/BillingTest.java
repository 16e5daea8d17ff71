/*
 * Robolectric tests of purchasing through AppBridge actions. pay approves an order or not,
 * dispatches the purchase action and feeds RESULT_OK back, and Launcher.drain shows what reached
 * the native side.
 */
package core.local.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.inapp.billing.helper.BillingHelper;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	/**
	 * A null order approves nothing, so the returned result carries no purchase.
	 */
	static IntentForResult pay(GameActivity a, String order) {
		if (order != null)
			BillingHelper.approveNextPurchase(order);
		// Arguments are user id, product id and a type; the asserts show what they become in the
		// intent.
		AppBridge.dispatchAction(19, "u1", "p1", "2");
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
		return r;
	}

	@Test
	public void payment() throws Exception {
		GameActivity a = Launcher.start();
		IntentForResult r = pay(a, null);
		Intent i = r.intent;
		assertEquals(1100, r.requestCode);
		assertEquals(BillingHelper.PURCHASE_ACTION, i.getAction());
		assertEquals("p1", i.getStringExtra("productId"));
		// The payload joins the first and third arguments with an underscore: "u1" + "_" + "2".
		assertEquals("u1_2", i.getStringExtra("developerPayload"));
		// With no approved order, the OK result sends nothing to the native side.
		assertTrue(Launcher.drain().isEmpty());
		pay(a, "o1");
		List<Object[]> e = Launcher.drain();
		assertEquals(1, e.size());
		assertEquals(AppBridge.RESULT_PURCHASE_MADE, e.get(0)[0]);
		JSONObject j = new JSONObject((String) e.get(0)[1]);
		// The expected signature is an empty string, and the order id appears both inside "data"
		// and as "orderid".
		assertEquals("", j.get("signature"));
		assertEquals("o1", new JSONObject(j.getString("data")).get("orderId"));
		assertEquals("u1", j.get("uid"));
		// The type is expected as the number 2, not the string "2".
		assertEquals(2, j.get("moneytype"));
		assertEquals("o1", j.get("orderid"));
	}

	@Test
	public void consume() {
		GameActivity a = Launcher.start();
		pay(a, "o2");
		// Consuming an order never bought shows no toast; only the bought "o2" shows "Consume
		// success".
		AppBridge.dispatchAction(18, "o9", "", "");
		assertEquals(0, ShadowToast.shownToastCount());
		AppBridge.dispatchAction(18, "o2", "", "");
		assertEquals("Consume success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readyQueriesAgain() {
		GameActivity a = Launcher.start();
		assertTrue(a.billingReady);
		// Startup performs one query, and action 5 performs another.
		assertEquals(1, a.billing.queries);
		AppBridge.dispatchAction(5, "", "", "");
		assertEquals(2, a.billing.queries);
	}

	@Test
	public void destroyDisposes() {
		GameActivity a = Launcher.start();
		BillingHelper b = a.billing;
		// onDestroy must dispose the billing helper it owned.
		a.onDestroy();
		assertTrue(b.disposed);
	}
}
