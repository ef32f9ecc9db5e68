// Stand-in for the itools channel SDK, which can't be had here (see stub.StandIn).
package cn.itools.paysdk;

public enum LoginRetCode {
	LOGIN_SUCESS, REGISTER_SUCESS, LOGIN_CANCEL
}
