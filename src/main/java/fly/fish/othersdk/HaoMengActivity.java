/*
 * Shows the SDK splash screen on a white background and then launches the game's entry activity.
 * In onCreate, the entry activity's class name is read from the first line of the assets file
 * gameEntrance.txt. The launch Intent is filled in there and consumed in onSplashStop, which
 * always finishes the splash.
 */
package fly.fish.othersdk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.weedong.gamesdk.ui.WdSplashActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HaoMengActivity extends WdSplashActivity	{
	private Intent intent = new Intent();
	
	
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//读取游戏运行入口类名
		String classpacename = null;
		InputStream ins = null;
		try {  
			// If the file is missing or unreadable, the error is printed and the Intent keeps no
			// component, so onSplashStop only finishes.
			ins = getResources().getAssets().open("gameEntrance.txt");  //从assets目录下读取
			BufferedReader bf = new BufferedReader(new InputStreamReader(ins));  
			classpacename = bf.readLine();
		} catch (IOException e) {  
			e.printStackTrace();
		}finally{
			try {
				if (ins != null) {
					ins.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		
		if (classpacename != null) {
			// trim drops surrounding whitespace such as a trailing space or carriage return; the
			// class is looked up inside this app's own package.
			intent.setClassName(getPackageName(), classpacename.trim());
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}
	
    /**
     * <p>
     * SDK Splash广告页面Stop回调，我们将在此回调中执行Intent操作，来启动之后的页面
     */
    @Override
    public void onSplashStop() {
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
        finish();
    }
}
