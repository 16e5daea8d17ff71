/*
 * Queries the phone-number table for names and numbers, builds a JSON array of name and phone
 * objects, and queues it as one contact-list entry for the native side.
 */
package core.local.util;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import core.global.util.NativeHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the phone's contacts and puts them for the native side as one array of name and phone.
 */
final class ContactLoader implements Runnable {
	final GameActivity activity;

	ContactLoader(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		JSONArray contacts = new JSONArray();
		// The projection order fixes the columns: index 0 is the name, index 1 the number.
		try (Cursor cursor = activity.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null)) {
			// Each row is one number, so a contact with two numbers gives two objects with the
			// same name.
			while (cursor.moveToNext()) {
				JSONObject contact = new JSONObject();
				contact.put("name", cursor.getString(0));
				contact.put("phone", cursor.getString(1));
				contacts.put(contact);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a failure, so the native side always gets an answer, possibly partial or
		// just "[]".
		NativeHelper.putData(AppBridge.RESULT_CONTACT_LIST, contacts.toString());
	}
}
