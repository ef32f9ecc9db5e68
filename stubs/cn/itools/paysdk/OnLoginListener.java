// Stand-in for the itools channel SDK, which can't be had here (see stub.StandIn).
package cn.itools.paysdk;

public interface OnLoginListener {
	void onLogin(LoginRetCode loginRetCode);
}
