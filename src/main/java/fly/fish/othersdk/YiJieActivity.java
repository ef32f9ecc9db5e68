/*
 * A splash screen with a white background. When the splash stops, it starts the game activity
 * named in the gameEntrance.txt asset and then closes itself.
 */
package fly.fish.othersdk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class YiJieActivity extends SFOnlineSplashActivity {
    /**
     * Built in onCreate and started in onSplashStop. It stays without a component if no entry
     * class was read.
     */
    private Intent intent=new Intent();
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InputStream ins = null;
        String mainActivity = null;
        try {
            ins = getResources().getAssets().open("gameEntrance.txt");
            BufferedReader mReader = new BufferedReader(new InputStreamReader(ins));
            // Only the first line of the asset names the entry activity. Without it (no asset, an
            // empty one or a read error) the splash starts nothing.
            mainActivity = mReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mainActivity != null) {
            // The name is trimmed and looked up inside this app's package. FLAG_ACTIVITY_NEW_TASK
            // is set whether or not a name was found.
            intent.setClassName(getPackageName(), mainActivity.trim());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void onSplashStop() {
        // finish runs even when there is nothing to launch.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
        finish();
    }
}
