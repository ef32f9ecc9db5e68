/*
 * Checks the receiver the manifest registers for CcBroadcast.LOGINOUT_ACTION: an intent with
 * another action makes the game send no loginback, while the logout action makes it answer
 * "loginback 0 0 2".
 */
package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class CcBroadcastTest {
	@Test
	public void theLogoutBroadcastIsLoginback2AnotherActionIsOnlyLogged() throws Exception {
		Game.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent logout = new Intent(CcBroadcast.LOGINOUT_ACTION);
		// the host's part: the receiver the manifest names for the action gets the broadcasts
		String name = app.getPackageManager().queryBroadcastReceivers(logout, 0).get(0).activityInfo.name;
		// The receiver is built by reflection from the resolved class name, so the test exercises
		// whatever class the manifest names rather than a fixed one.
		BroadcastReceiver cc = (BroadcastReceiver) Class.forName(name).getConstructor().newInstance();
		cc.onReceive(app, new Intent("OTHER"));
		Game.run();
		// The check runs after Game.run so that any work the "OTHER" intent queued has had its
		// chance to send a loginback.
		assertFalse(Game.heard.toString().contains("loginback"));
		cc.onReceive(app, logout);
		assertEquals("loginback 0 0 2", Game.await("loginback"));
	}
}
