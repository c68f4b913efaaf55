/*
 * Checks and requests three runtime permissions, for writing external storage, internet and
 * network state, on behalf of the activity given to the constructor. Each check returns true only
 * when checkSelfPermission reports PERMISSION_GRANTED. Each request either shows a long toast,
 * when Android says a rationale should be shown, or asks the system for the permission under its
 * own request code. The answer arrives in the activity's onRequestPermissionsResult.
 */
package com.jalvomex.videoeditor.imagetovideo.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class PermissionHelper {
    /**
     * The codes are distinct so the activity's result callback can tell requests apart; this class
     * sends only 2, 7 and 9.
     */
    public static final int RECORD_PERMISSION_REQUEST_CODE = 1;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 4;
    public static final int REQUEST_CODE_LOCATION_PERMISSIONS = 5;
    public static final int REQUEST_CODE_CALL_PERMISSIONS = 6;
    public static final int REQUEST_INTERNET_PERMISSIONS   = 7;
    public static final int REQUEST_WAKE_LOCK_PERMISSIONS   = 8;

    public static final int REQUEST_ACCESS_NETWORK_STATE_PERMISSIONS = 9;
    public static final int REQUEST_ACCESS_WIFI_NETWORK_STATE_PERMISSIONS   = 10;
    public static final int REQUEST_ACCESS_INTERACT_ACROSS_USERS_FULL_PERMISSIONS   = 11;




    /**
     * Serves as the context for every check, toast and request, so its result callback receives
     * the answers.
     */
    Activity activity;

    public PermissionHelper(Activity activity)
    {
        this.activity = activity;
    }




    public boolean checkWriteStoragePermission()
    {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    public boolean checkInternetPermission()
    {
        // INTERNET is granted at install time on Android, so this normally returns true without
        // any prompt.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    public boolean checkNetworkStatePermission()
    {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }
    public void requestWriteStoragePermission()
    {
        // When a rationale is due, only a toast is shown and no request is made, so the user has
        // to grant the permission from the app settings.
        if(ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            Toast.makeText(activity, "External Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        }
        else
        {
            // The answer comes back to the activity with code 2.
            ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    public void requestInternetPermission()
    {
        if(ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.INTERNET))
        {
            Toast.makeText(activity, "Internet permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        }
        else
        {
            ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.INTERNET}, REQUEST_INTERNET_PERMISSIONS);
        }
    }

    public void requestNetworkStatePermission()
    {
        if(ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_NETWORK_STATE))
        {
            Toast.makeText(activity, "Network permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        }
        else
        {
            // The answer comes back to the activity with code 9.
            ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.ACCESS_NETWORK_STATE}, REQUEST_ACCESS_NETWORK_STATE_PERMISSIONS);
        }
    }

}
