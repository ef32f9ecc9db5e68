/*
 * Runs the game's SDK jobs on the anzhi channel. Login answers 1, 0 and 2 in the cases the inline
 * comments name. Role info is reported with the app name and player1's uid. A pay answers only
 * when paid. Quit both finishes the activity and kills the process.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class AnzhiTest {
	@Test
	public void theGamesJobsOnAnzhi() throws Exception {
		Activity a = Game.start("anzhi");
		assertEquals("UISystem.CheckExitBoxCallback(1)", Channel.exitBox());
		AccountServer server = Game.accountServer();
		try {
			StandIn.user = null; // the back key on the login view
			assertEquals("loginback 0 0 1", Channel.login());
			StandIn.user = "player1";
			assertEquals("loginback player1 token-player1 0", Channel.login());
			StandIn.user = "player2"; // another account chosen: a switch
			assertEquals("loginback 0 0 2", Channel.login());
		} finally {
			server.stop();
		}
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		// An unpaid pay produces no payback at all here, so the list is empty rather than holding
		// status 1.
		assertEquals(asList(), Channel.pay(false, "6", "order-1"));
		assertTrue(Game.logs("StandIn").containsAll(asList(
				"anzhi submitGameInfo app=部落传奇 area=7 level=3 memo= nick=未知 uid=player1 role=p1",
				"anzhi pay type=0 price=6.0 desc=gems extra=order-1@YOUR_CP_IDYOUR_GAME_ID")));
		assertEquals(asList("payback order-1 0"), Channel.pay(true, "6", "order-1"));
		Channel.quit();
		assertTrue(a.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
	}
}
