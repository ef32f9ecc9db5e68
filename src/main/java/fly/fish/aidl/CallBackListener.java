package fly.fish.aidl;

/**
 * 渠道初始化回调：code 0 为成功，hasExitBox 表示渠道是否自带退出框
 */
public interface CallBackListener {
	void callback(int code, boolean hasExitBox);
}
