/*
 * A static holder only; userInfo stays null until some caller assigns it.
 */
package fly.fish.asdk;

public class SkipActivity {
	// 最近一次上报的角色信息（JSON），渠道支付时读取
	public static String userInfo;
}
