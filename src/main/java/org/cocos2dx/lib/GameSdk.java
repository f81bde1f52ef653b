/*
 * Provides static device helpers for the game. These cover vibration gated by an enable flag,
 * external storage state, path and free space, free space in the data directory, a device
 * identifier built from build properties, the phone model, and a carrier name taken from the SIM
 * subscriber ID. SetContext stores the context and vibrator service that the vibration, path and
 * carrier methods share, so it must be called first.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;

public class GameSdk {

	/**
	 * Null until SetContext runs; GameSdkGetSDCardPath checks for that, and
	 * GameSdkGetProvidersName requires it to be set.
	 */
	private static Context mContext = null;
	private static Vibrator vibratorManager = null;
	/**
	 * Starts false, so vibration stays off until GameSdkVibrateEnable is called.
	 */
	private static boolean vibratorEnable = false;
	public static final String mTag = "Game SDK";
	
	public GameSdk(){	
	}
	
	public static void SetContext(Context context){
		mContext = context;	
		// Fetched once here and reused by all the vibration methods.
		vibratorManager = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE); 
	}
	
	public static void GameSdkVibrateEnable(){
		vibratorEnable = true;
		Log.d("Game SDK:", "Vibrate Enable");
	}
	
	public static void GameSdkVibrateDisable(){
		// Cancels any vibration still running, so disabling takes effect at once.
		if(vibratorManager != null)
			vibratorManager.cancel();
		vibratorEnable = false;
		Log.d("Game SDK:", "Vibrate Disable");
	}
	
	/**
	 * Vibrates for duration milliseconds only when vibration is enabled and a vibrator was found;
	 * otherwise it does nothing.
	 */
	public static void GameSdkVibrate(int duration){
		if(vibratorEnable == true){
			if(vibratorManager != null){
				vibratorManager.vibrate(duration);
			}
		}
	}
	
	public static boolean GameSdkGetSDCardExist(){
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在  
        if(sdCardExist){
        	Log.d("Game SDK:", "SDCard is Exist");
        	return true;
        }else{
        	Log.d("Game SDK:", "SDCard is not Exist");
        	return false;
        }
	}
	
	/**
	 * Returns the app's own external files directory, or an empty string when storage is not
	 * mounted or SetContext has not run.
	 */
	public static String GameSdkGetSDCardPath(){
		String sdCardPath = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在  
        if(sdCardExist && mContext != null){
        	File sdDir = mContext.getExternalFilesDir(null);
        	Log.d("Game SDK:", "SDCard Path is " + sdDir.toString());
        	sdCardPath = sdDir.getPath();
        }else{
        	Log.d("Game SDK:", "SDCard Not Exist");
        }
        
        return sdCardPath;
	}
	
	/**
	 * Measures the root of external storage, not the app directory from GameSdkGetSDCardPath, and
	 * returns 0 when storage is not mounted.
	 */
	public static int GameSdkGetSDCardFreeSize(){
		int freeSize = 0;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在  
        
        if(sdCardExist){ 
            File sdCardDir = Environment.getExternalStorageDirectory();  
            StatFs sf = new StatFs(sdCardDir.getPath());  
            long blockSize = sf.getBlockSize();  
            long availCount = sf.getAvailableBlocks(); 
            // Multiplies in long bytes, divides by 1048576 to get MiB, and truncates with the int
            // cast: 1000 blocks of 4096 bytes give 4096000 / 1048576 = 3.9, so 3.
            freeSize = (int) (availCount*blockSize / 1048576f); //空闲空间大小，单位M  
        }  
        
        return freeSize;
	}
	
	/**
	 * Applies the same MiB calculation as the external storage method to the data directory, with
	 * no mount check.
	 */
	public static int GameSdkGetRomFreeSize(){
		int freeSize = 0;
        File root = Environment.getDataDirectory();
                        
        StatFs sf = new StatFs(root.getPath());  
        long availCount = sf.getAvailableBlocks();  
        long blockSize = sf.getBlockSize();    
        freeSize = (int) (availCount*blockSize / 1048576f); //空闲存储空间大小，单位M  
        
        return freeSize;
	}
	
	/**
	 * Builds the ID from Build.SERIAL and Build.ID rather than the IMEI. When both are present it
	 * returns SERIAL followed by ID, so "ABC" and "XYZ" give "ABCXYZ"; otherwise it returns
	 * whichever one is non-empty, or a fixed string if neither is.
	 */
	public static String GameSdkGetImei(){
		String imei = "";
		
		if(!Build.SERIAL.isEmpty() && !Build.ID.isEmpty()){
			Log.d(mTag, "GameSdkGetImei Build.ID = " + Build.ID);
			Log.d(mTag, "GameSdkGetImei Build.SERIAL = " + Build.SERIAL);
			imei = Build.SERIAL + Build.ID;
		}else if(!Build.SERIAL.isEmpty()){
			Log.d(mTag, "GameSdkGetImei Build.SERIAL = " + Build.SERIAL);
			imei = Build.SERIAL;
		}else if(!Build.ID.isEmpty()){
			Log.d(mTag, "GameSdkGetImei Build.ID = " + Build.ID);
			imei = Build.ID;
		}else{
			imei = "Gameimei2015";
		}
			

		
		Log.d(mTag, "GameSdkGetImei imei = " + imei);
			
	    return imei;
	}
	
	public static String GameSdkGetPhoneModel(){
		return Build.MODEL;
	}
	
	/**
	 * Returns "unknown" unless the SIM is ready and the subscriber ID starts with one of the
	 * listed prefixes; SetContext must have run first.
	 */
	public static String GameSdkGetProvidersName(){
		 String ProvidersName = "unknown";
	     TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
	     if(TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()){
	    	 String IMSI = telephonyManager.getSubscriberId();   //获取用户id
	         System.out.println(IMSI);
	         if (IMSI == null){
	        	 // 用户id不可用
	         }else if (IMSI.startsWith("46000") || IMSI.startsWith("46002")){
	        	 ProvidersName = "yidong"; // 中国移动
	         }else if (IMSI.startsWith("46001")){
	        	 ProvidersName = "liantong"; // 中国联通
	         } else if (IMSI.startsWith("46003")){
	        	 ProvidersName = "dianxin"; // 中国电信
	         }
	     }
	
	     return ProvidersName;
	}
	
}
