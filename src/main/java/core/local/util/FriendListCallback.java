/*
 * Turns a raw friend-list response into a JSON array of objects, each holding a name, an id and an
 * image URL, and sends it to the native side as RESULT_FRIEND_LIST.
 */
package core.local.util;

import com.facebook.Request;
import com.facebook.Response;

import core.global.util.NativeHelper;

import org.json.JSONArray;
import org.json.JSONObject;

final class FriendListCallback
  implements Request.Callback {
  final FacebookHelper owner;

  FriendListCallback(FacebookHelper facebookHelper) {
    owner = facebookHelper;
  }

  @Override
  public final void onCompleted(Response response) {
    String body = response.getRawResponse();
    JSONArray friends = new JSONArray();
    // A parse error ends the loop, but the friends collected so far are still sent; an unreadable
    // body therefore produces "[]".
    try {
      JSONArray data = (new JSONObject(body)).getJSONArray("data");
      for (int i = 0; i < data.length(); i++) {
        JSONObject friend = data.getJSONObject(i);
        JSONObject item = new JSONObject();
        item.put("name", friend.getString("name"));
        item.put("id", friend.getString("id"));
        // Each friend must carry picture.data.url; if it is missing, the loop throws and stops at
        // that friend.
        item.put("image", friend.getJSONObject("picture").getJSONObject("data").getString("url"));
        friends.put(item);
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    NativeHelper.putData(AppBridge.RESULT_FRIEND_LIST, friends.toString());
  }
}
