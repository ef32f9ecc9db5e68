package fly.fish.othersdk;

import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import org.robolectric.util.ReflectionHelpers;

/** The game's pay as Unity asks for it, for the channel tests; clears the game's 3-second guard first. */
class ChannelPay {
	static void pay(String price, String order) throws Exception {
		ReflectionHelpers.setStaticField(UnityPlayerNativeActivity.class, "lastClickTime", 0L);
		UnityPlayerNativeActivity.SdkPay("1", "gems", price, order, "http://n/");
	}
}
