/*
 * Runs the Cocos2d-x game activity. On creation it stores itself in a static context, hands that
 * context to GameSdk, starts TalkingData analytics and MiCommplatform, then starts a login whose
 * success creates the analytics account. Public static methods launch offline purchases and
 * forward item, mission and currency events to TalkingData. A purchase records a charge request
 * and opens the payment UI; on success it notifies native code on the UI thread, then logs the
 * charge and any bonus reward. The static helpers that cast the context depend on onCreate having
 * run first.
 */
package com.pelrotia.game05;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.GameSdk;

public class Plane
extends Cocos2dxActivity 
{
	/**
	 * Set only when login succeeds and null until then, so setAccountName does nothing before a
	 * successful login.
	 */
	public static TDGAAccount TGAccont ;

	/**
	 * Holds the running activity; the payment and callback helpers cast it to Activity or
	 * Cocos2dxActivity, so they must not run before onCreate assigns it.
	 */
	public static Context mStaticcontext ;
		
	private static String miAppId = "YOUR_MI_APP_ID";
	private static String miAppkey = "YOUR_MI_APP_KEY";

	/**
	 * Order ID of the latest purchase; the payment listener reads this field when it fires, so it
	 * reports whatever the most recent AppPay call stored.
	 */
	private static String mOrderId = "";

	static {
		// Loads the native library when the class initializes, which must happen before the native
		// methods at the end of the class can be called.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigned first so the login call below and every static helper can reach this activity.
		mStaticcontext = this; 
		GameSdk.SetContext(this);
		

		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "mi");
		
		

		// 初始化
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(miAppId);
		appInfo.setAppKey(miAppkey);
		// Offline app type, matching the offline buy info that AppPay builds.
		appInfo.setAppType(MiAppType.offline);

		MiCommplatform.Init(this, appInfo);

		// 登录
		MiCommplatform.getInstance().miLogin((Activity) mStaticcontext,
				new OnLoginProcessListener() {

					@Override
					public void finishLoginProcess(int code,
							MiAccountInfo account) {

						// Codes not listed below fall through with no action and no log.
						switch (code) {
						case 0:// 登陆成功
							Log.i("TAG", "login success");
							// Uses the Mi user ID as the analytics account ID; the returned
							// account is the one setAccountName later names.
							TGAccont = TDGAAccount.setAccount(String.valueOf(account.getUid()));// 以后可以代表当前登录用户
							break;
						case -102:// 登陆失败
							Log.i("TAG", "login fail");
							break;
						case -12:// 取消登录
							Log.i("TAG", "login cancle");
							break;
						case -18006:// 操作正在进行中
							Log.i("TAG", "login doing");
							break;
						}

					}
				});

	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("TAG", "onPause");
		// Paired with the TalkingDataGA.onResume call in onResume.
		TalkingDataGA.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TalkingDataGA.onResume(this);
		Log.i("TAG", "onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i("TAG", "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i("TAG", "onStop");

	}

	public void onDestroy() {
		super.onDestroy();
		Log.i("TAG", "onDestroy");

		Plane.onExitGame();
	}

	public static void onExitGame() 
	{
		
		
	}
	
	
	public static void setAccountName(String name) {
		// Null or empty names are ignored.
		if(name == null || name.length() == 0 || name.isEmpty()) return;
		
		Log.i("TAG", "setAccountName(String name) name = " + name);
		// Skipped when no login has succeeded yet.
		if (TGAccont != null)
			TGAccont.setAccountName(name);

	}

	/**
	 * Example: AppPay("gem", x, 6, 2, 60) records a request for 6 rmb buying 60 virtual units; on
	 * a success callback it reports the charge and a bonus reward of 2.
	 */
	public static void AppPay(String goodkey , String extra ,int rmb, int reward, int virtaulAmount) 
	{
	
		// Each call creates a fresh random UUID, used as the order ID for both the Mi order and
		// the TalkingData records.
		mOrderId = UUID.randomUUID().toString();

		Log.i("TAG", "goodkey = " + goodkey + "mOrderId = "+ mOrderId);

		// 创建订单参数
		final MiBuyInfoOffline miBuyInfo = new MiBuyInfoOffline();

		miBuyInfo.setCpOrderId(mOrderId);
		miBuyInfo.setProductCode(goodkey);// 道具的id
		// Each call buys exactly one unit of the product code.
		miBuyInfo.setCount(1);

		// 统计充值请求
		onChargeRequest(mOrderId, "mi", rmb, "rmb", virtaulAmount, "mi");

		// The charge request is recorded before the payment UI opens, so cancelled or failed
		// payments still leave a request with no matching success.
		MiCommplatform.getInstance().miUniPayOffline((Activity) mStaticcontext, miBuyInfo,
				new OnPayProcessListener() {

					@Override
					public void finishPayProcess(int code) {

						// Only code 0 reports back. The in-progress, cancel and fail codes just
						// log, and any other code is ignored.
						switch (code) {
						case 0:
							Log.i("TAG", "buy success");
							// Passes the static order ID as read when the callback runs, not a
							// value captured at the start of this call.
							Plane.onChargeSuccess(mOrderId,rmb,reward,virtaulAmount);

							break;
						case -18006:
							Log.i("TAG", "buy doing");
							break;
						case -18004:
							Log.i("TAG", "buy cancle");
							break;
						case -18003:
							Log.i("TAG", "buy fail");
							break;
						}

					}

				});

		// Runs right after the payment is launched, on the caller's thread, before the listener
		// reports any result.
		_setBecauseCharge( 1 );
	}

	//////////////////////////////TalkingData///////////////////////////////////////////
	
	public static void onChargeRequest(String orderId,String iapID,double currencyAmount,String currencyType,double virtaulAmount,String paymentType)
	{
		Log.i("TAG", "onChargeRequest mOrderId = " + orderId );	 
		TDGAVirtualCurrency.onChargeRequest(orderId,iapID,currencyAmount,currencyType,virtaulAmount,paymentType);
	}
	
	/**
	 * Notifies native code first through the UI thread, then marks the order paid in analytics and
	 * logs any positive reward as extra virtual currency.
	 */
	public static void onChargeSuccess(String orderId,int money ,int reward , int virtaulAmount)
	{
		Log.i("TAG", "onChargeSuccess orderId =" + orderId );
		
		_ChargeCallBack(1);
		
		TDGAVirtualCurrency.onChargeSuccess(orderId);
		// A reward of zero or less records no bonus.
		if (reward >  0 ){
			onReward(reward,"付费额外奖励  + "  + orderId); 
		}
	 	
	 		
	}
	
	// 赠送虚拟货币
	public static void  onReward(double amount , String desc)
	{
		Log.i("TAG", "onReward amount =" + amount + "");	
		
		TDGAVirtualCurrency.onReward(amount, desc);
		
	}
	
	//玩家购买道具
	public static void onPurchase(String itemName , int number ,int cost ){
		Log.i("TAG", "onPurchase itemName =" + itemName );
		TDGAItem.onPurchase(itemName, number, cost);
	}
	//玩家使用了某个道具
	public static void  onUse(String itemName , int number ){
		
		Log.i("TAG", "onUse itemName =" + itemName );

		TDGAItem.onUse(itemName, number);

	}
	//关卡开始
	public static void  missionBegin(String missionId){
		Log.i("TAG", "missionBegin missionId =" + missionId);

		TDGAMission.onBegin(missionId);
		
	}
	//关卡完成
	public static void missionCompleted(String missionId){

		Log.i("TAG", "missionCompleted missionId =" + missionId);

		TDGAMission.onCompleted(missionId);
		
	}
	//关卡失败
	public static void missionFail(String missionId , String reason){
		Log.i("TAG", "missionFail missionId =" + missionId);

		 TDGAMission.onFailed(missionId,reason );
		
	}


	/**
	 * Posts the native callback to the UI thread, which requires mStaticcontext to be a
	 * Cocos2dxActivity.
	 */
	public static void _ChargeCallBack(final int result)
	{	
		
		((Cocos2dxActivity)mStaticcontext).runOnUiThread(new Runnable() {
		
			public void run() {
				ChargeCallBack(result);
			}
		});
	}
	
	/**
	 * Unlike _ChargeCallBack, this calls native code directly on the current thread.
	 */
	public static void _setBecauseCharge(final int result)
	{
		setBecauseCharge(result);
	}
	


	/**
	 * Implemented in the native library loaded during class initialization.
	 */
	private static native void ChargeCallBack(int result);

	private static native void setBecauseCharge(int result);

}
