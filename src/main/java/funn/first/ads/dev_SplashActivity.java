package funn.first.ads;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvomex.videoeditor.imagetovideo.R;
import com.jalvomex.videoeditor.imagetovideo.permission.PermissionHelper;

public class dev_SplashActivity extends Activity {
    private TextView appNameView;
    private PermissionHelper startupChecks;

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dev_splashscreen);

        startupChecks = new PermissionHelper(this);

        // Each missing permission is requested separately; startup waits only for storage
        // access, which TabOpenTask checks.
        if (!startupChecks.checkWriteStoragePermission()) {
            startupChecks.requestWriteStoragePermission();
        }

        if (!startupChecks.checkInternetPermission()) {
            startupChecks.requestInternetPermission();
        }

        if (!startupChecks.checkNetworkStatePermission()) {
            startupChecks.requestNetworkStatePermission();
        }

        String fontPath = "KingsButcher-Regular.otf";

        Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        appNameView = (TextView) findViewById(R.id.appname);
        ImageView iv = (ImageView) findViewById(R.id.imageView1);

        appNameView.startAnimation(bounceAnimation);
        // The font is read from assets on every launch; a missing file throws.
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
        appNameView.setTypeface(typeface);

        // Opens the tab screen after two seconds if storage access is granted by then, else once
        // it is granted; the Handler posts on the main thread.
        new Handler().postDelayed(new TabOpenTask(this), 2000L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TabOpenTask itself opens nothing while storage access is denied.
        if (requestCode == PermissionHelper.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE) {
            new Handler().post(new TabOpenTask(this));
        }
    }

}
