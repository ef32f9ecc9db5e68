// Stand-in for the Alipay app's payment service, which can't be had here: bound as MobileSecurePayer
// says (Messenger), it answers resultStatus={6001} (cancelled), or {9000} when StandIn.paid, unsigned.
package stub;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.dradario.util.MobileSecurePayer;

public class AlipayService extends Service {
	private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message request) {
			StandIn.log("alipay pay info=" + request.getData().getString(MobileSecurePayer.INFO));
			final Messenger replyTo = request.replyTo;
			final String answer = StandIn.paid ? "resultStatus={9000};memo={};result={success=\"true\"}"
					: "resultStatus={6001};memo={cancelled};result={}";
			StandIn.answer(() -> {
				Message reply = Message.obtain();
				Bundle data = new Bundle();
				data.putString(MobileSecurePayer.RESULT, answer);
				reply.setData(data);
				try {
					replyTo.send(reply);
				} catch (RemoteException e) {
					StandIn.log("alipay reply failed: " + e);
				}
			});
		}
	});

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}
}
