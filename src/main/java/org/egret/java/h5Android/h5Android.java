/*
 * Hosts an Egret game engine inside an activity and connects it to the LF SDK for login, payment
 * and role reporting. onCreate registers an SDK listener and then initialises the SDK. A
 * successful auth result builds tmpToken; the first success creates and starts the engine, and
 * later successes reload it. The game calls back through the runtime interfaces registered by
 * setInterfaces. "init" hands over the token, "pay" turns JSON into PayParams and fetches an order
 * on a background task before calling LFPay, and "roleInfo" forwards role data to LFUser.
 * Lifecycle events go to the SDK, and reach the engine only once engineInited is set.
 */
package org.egret.java.h5Android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lf.sdk.ILFSDKListener;
import com.lf.sdk.InitResult;
import com.lf.sdk.LFSDK;
import com.lf.sdk.PayParams;
import com.lf.sdk.PayResult;
import com.lf.sdk.SDKTools;
import com.lf.sdk.UserExtraData;
import com.lf.sdk.log.Log;
import com.lf.sdk.plugin.LFAnalytics;
import com.lf.sdk.plugin.LFPay;
import com.lf.sdk.plugin.LFUser;
import com.lf.sdk.verify.UToken;

import java.io.File;
import java.util.HashMap;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class h5Android extends Activity implements Thread.UncaughtExceptionHandler {

	protected static final String TAG = "h5Android";
	private static final String EGRET_ROOT = "egret";
	private static final String EGRET_PUBLISH_ZIP = "game_code_181030102948.zip";
	private EgretGameEngine gameEngine;
	private String loaderUrl;
	private String updateUrl;
	private String egretRoot;
	private String gameId;
	/**
	 * Stays false here, so getGameOptions never adds the plugin entries.
	 */
	private boolean bUsingPlugin = false;
	/**
	 * Set only after game_engine_init; lifecycle and key handlers check it because the engine does
	 * not exist until the first successful auth.
	 */
	private boolean engineInited = false;
	private HotUpdate hotUpdate = null;
	/**
	 * Static and false here, so onAuthResult takes the direct engine start instead of the
	 * HotUpdate loading screen.
	 */
	private static boolean UseCustomHotUpdate = false;
	/**
	 * Handler that was installed before this activity took over; uncaughtException forwards every
	 * crash to it.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	
    /**
     * Posted to the SDK main thread so that finish runs before the process is killed by
     * System.exit.
     */
    private void exitApp() {
        LFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                finish();
                System.exit(0);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the SDK first so that results of activities it launched reach it.
        LFSDK.getInstance().onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Builds a fresh map from the current fields, so setLoaderUrl or runGameAfterHotUpdate must
	 * set loaderUrl and updateUrl before it is called.
	 */
	private HashMap<String, Object> getGameOptions()
	{
		HashMap<String, Object> gameOptions = new HashMap<String, Object>();
		gameOptions.put("egret.runtime.egretRoot", egretRoot);
		gameOptions.put("egret.runtime.gameId", gameId);
		gameOptions.put("egret.runtime.loaderUrl", loaderUrl);
		gameOptions.put("egret.runtime.updateUrl", updateUrl);
		if(bUsingPlugin) {
			gameOptions.put("egret.runtime.gl2jniview", "true");
			gameOptions.put("egret.runtime.pluginconfiguration", "{'plugins':[{'name':'androidca','class':'org.egret.egretframeworknative.CameraAudio','types':'jar,so'}]}");
		}
		return gameOptions;
	}

	private interface IRuntimeInterface {
		void callback(String value);
	}

	/**
	 * Option 1 points the loader at the server URL; 0, or any value other than 1 and 2, falls to
	 * default and loads the bundled zip.
	 */
	private void setLoaderUrl(int opt) {
		switch (opt) {
		default: // 本地文件
			loaderUrl = EGRET_PUBLISH_ZIP;
			updateUrl = "";
			break;
		case 1: // 服务器
			loaderUrl = "https://cdn.game.example/yy_get_update_json";
			updateUrl = "";
			break;
		case 2: // wwwroot
			loaderUrl = "";
			updateUrl = "";
			break;
		}
	}
	
	/**
	 * Each name given to setRuntimeInterface is the one the game uses to call back into Java;
	 * these must be registered before game_engine_init.
	 */
	private void setInterfaces() {
		// init
		gameEngine.setRuntimeInterface("init", new IRuntimeInterface() {
			@Override
			public void callback(String value) {
				android.util.Log.d(TAG, value);
				android.util.Log.d(TAG, "--------tmpToken length :" + tmpToken.length());
				// Replies to the game's init call, then passes the token built by obtainToken,
				// which may still be "" if no auth has succeeded yet.
				gameEngine.callEgretInterface("init", "false,true,true");
				gameEngine.callEgretInterface("getUserInfo", tmpToken);
			}
		});

		// pay
		gameEngine.setRuntimeInterface("pay", new IRuntimeInterface() {
			@Override
			public void callback(String value) {
				android.util.Log.d(TAG, value);
				pay(value);
			}
		});
		
		// role info
		gameEngine.setRuntimeInterface("roleInfo", new IRuntimeInterface() {
			@Override
			public void callback(String value) {
				android.util.Log.d(TAG, value);
				reportRoleInfo(value);
			}

		});

	}

	String tmpToken = "";
	/**
	 * Builds tmpToken as "01", the appid, a two-digit length of openid, openid, a two-digit length
	 * of time, time and the lowercase signature. For example, user ID 12345 with a 10-digit
	 * seconds value gives "01" + "9" + "05" + "12345" + "10" + time + sign.
	 */
	private void obtainToken(UToken authResult) {
		// 对各参数进行md5签名并拼成token
		tmpToken = "01";
		int appid = 9;
		String openid = "" + authResult.getUserID();
		// Seconds since the epoch; the same string goes into both the signature and the token.
		String time = "" + System.currentTimeMillis() / 1000;
		String key = "YOUR_SIGN_KEY";
		String params = "appid=9&openid=";
		try {
			String sign = CryptUtils.md5(params + openid + "&time=" + time + key).toLowerCase();

			tmpToken += appid;
			// Pads the length to two digits so the reader can split the token; a length of 100 or
			// more would give three digits.
			if (openid.length() < 10) {
				tmpToken += "0" + openid.length();
			} else {
				tmpToken += openid.length();
			}
			tmpToken += openid;
			if (time.length() < 10) {
				tmpToken += "0" + time.length();
			} else {
				tmpToken += time.length();
			}
			tmpToken += time;
			tmpToken += sign;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Runs on the SDK main thread. A missing or mistyped JSON key throws a JSONException there,
	 * which is only printed, so no order is requested.
	 */
	private void pay(final String s) {
		LFSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jo = new JSONObject(s);

					final PayParams payParam = new PayParams();
					payParam.setBuyNum(jo.getInt("count"));
					// A game amount of 6 becomes 60 coins and a price of 600, which matches the
					// ratio of 10 set below.
					payParam.setCoinNum(jo.getInt("amount") * 10);

					// The later setExtension(tmpToken) replaces this timestamp value.
					payParam.setExtension("" + System.currentTimeMillis());
					payParam.setPrice(jo.getInt("amount") * 100);
					payParam.setProductId(jo.getString("goodsId"));
					payParam.setProductName(jo.getString("subject"));
					payParam.setProductDesc(jo.getString("desc"));
					payParam.setRoleId(jo.getString("userRoleId"));
					payParam.setRoleLevel(jo.getInt("userLevel"));
					payParam.setRoleName(jo.getString("userRoleName"));
					payParam.setServerId(jo.getString("userServer"));
					payParam.setServerName(jo.getString("userServer"));
					payParam.setVip(jo.getString("vipLevel"));
					payParam.setRatio(10);
					payParam.setPayNotifyUrl("http://pay.game.example/pay/qy/payCallback");
					
					UToken  token = new  UToken ();
					// Only the uid is set on this UToken, which is all obtainToken reads; the call
					// overwrites the shared tmpToken.
					token.setUserID(jo.getInt("uid"));
					obtainToken(token);
					payParam.setExtension(tmpToken);

					// The order URL comes from the manifest meta-data key LF_ORDER_URL; OrderTask
					// fetches the order off the main thread and then hands it to onGotOrder.
					String url = SDKTools.getMetaData(h5Android.this,"LF_ORDER_URL") ;
					Log.d("LFSDK","the order url is " + url);
					// 先下单，拿到订单号后再调支付
					new OrderTask(url).execute(payParam);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Every listed key must be present with the expected type; otherwise the JSONException is
	 * printed and nothing is submitted to LFUser.
	 */
	private void reportRoleInfo(final String s) {
		try {
			JSONObject jo = new JSONObject (s);
			android.util.Log.d("roleInfo",s);

			UserExtraData data = new UserExtraData();
			data.setDataType(jo.getInt("dataType"));
			data.setRoleID(jo.getString("userRoleId"));
			data.setRoleName(jo.getString("userRoleName"));
			data.setRoleLevel(jo.getString("userRoleLevel"));
			data.setServerID(jo.getString("serverId"));
			data.setServerName(jo.getString("serverName"));
			data.setMoneyNum(jo.getInt("userRoleBalance"));
			data.setVipLevel(jo.getInt("vipLevel"));
			data.setPartyName(jo.getString("partyRoleName"));
			data.setRoleCreateTime(jo.getLong("roleCreateTime"));
			data.setRolePower(jo.getInt("gameRolePower"));

			LFUser.getInstance().submitExtraData(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches an order for one PayParams in doInBackground and delivers it on the UI thread in
	 * onPostExecute.
	 */
	class OrderTask extends AsyncTask<PayParams, Void, LFOrder> {

		public OrderTask(String url) {
			super();
			this.url = url;
		}

		private String url;
		private PayParams payParams;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected LFOrder doInBackground(PayParams... params) {
			// Kept in a field so that onPostExecute, which receives only the order, can pass the
			// same params on to onGotOrder.
			payParams = params[0];
			return LFOrderUtils.getOrder(url, payParams);
		}

		@Override
		protected void onPostExecute(LFOrder order) {
			h5Android.this.onGotOrder(payParams, order);
		}
	}

	/**
	 * A null order only shows a failure toast. Otherwise the order ID is copied into payParams and
	 * payment starts with LFPay.
	 */
	public void onGotOrder(final PayParams payParams ,final LFOrder order){

		// Logged before the null check, so it appears even when no order came back.
		Log.e("UniSDK", "Get Order Success");
		LFSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (null == order) {
					Toast.makeText(h5Android.this, "获取订单号失败", Toast.LENGTH_SHORT).show();
				}
				if (null != order) {
					Toast.makeText(h5Android.this, "订单号:"+order.getOrder(), Toast.LENGTH_LONG).show();
					payParams.setOrderID(order.getOrder());
					LFPay.getInstance().pay(payParams);
				}
			}
		});


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//捕捉未处理的异常，记录后交给原来的处理器
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// When the activity is recreated, the previous instance is still the default handler;
		// taking its saved handler keeps the chain one level deep instead of chaining old
		// activities.
		if (defaultHandler instanceof h5Android) defaultHandler = ((h5Android) defaultHandler).defaultHandler;
		Thread.setDefaultUncaughtExceptionHandler(this);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		egretRoot = new File(getFilesDir(), EGRET_ROOT).getAbsolutePath();
		gameId = "local";

		// Registered before LFSDK.init below; all UI work in the callbacks is posted to the UI
		// thread or the SDK main thread.
		LFSDK.getInstance().setSDKListener(new ILFSDKListener() {

			@Override
			public void onInitResult(InitResult initResult) {
			}

			@Override
			public void onLoginResult(String state) {
				Log.d("LFSDK","The sdk login result is "+state);
				h5Android.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(h5Android.this, "SDK 登录成功", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onAuthResult(final UToken authResult) {

				h5Android.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On success, obtainToken(authResult) refreshes tmpToken before the engine
						// is started or reloaded.
						if (authResult.isSuc()) {
							android.util.Log.i("sdk", "\"获取Token成功:\" + authResult.getToken(), Toast.LENGTH_SHORT");
							obtainToken(authResult);


							// Null only on the first success in this activity instance; onLogout
							// recreates the activity, so after a logout this path runs again.
							if (gameEngine == null) {

								gameEngine = new EgretGameEngine();

								if (!UseCustomHotUpdate) {
									setInterfaces();
									// The server loader is chosen here, and setInterfaces runs
									// before game_engine_init as the engine requires.
									setLoaderUrl(1);
									HashMap<String, Object> gameOptions = getGameOptions();
									gameEngine.game_engine_set_options(gameOptions);
									gameEngine.game_engine_init(h5Android.this);
									engineInited = true;
									View view = gameEngine.game_engine_get_view();
                                    setContentView(view);
								} else {
									setContentView(R.layout.loading_view);
									hotUpdate = new HotUpdate(h5Android.this, gameId);
									hotUpdate.doLoadGame();
									ProgressBar pbar = findViewById(R.id.bar);
									hotUpdate.setProgressBar(pbar);
								}


								// Also sent after the HotUpdate branch, where the engine has been
								// constructed but not yet initialised.
								gameEngine.callEgretInterface("init", "false,true,true");

							} else {

								// For a repeat auth in the same instance: the game restarts and
								// receives the new token straight away instead of waiting for its
								// init call.
								gameEngine.reloadGame();
								gameEngine.callEgretInterface("init", "false,true,true");
								gameEngine.callEgretInterface("getUserInfo", tmpToken);

							}

							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

						} else {
							Toast.makeText(h5Android.this, "获取Token失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			@Override
			public void onLogout() {
				//注销登出：提示用户，停止引擎并重新拉起 activity
				h5Android.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(h5Android.this, "个人中心退出帐号成功", Toast.LENGTH_SHORT).show();
						// The engine is stopped and finalized only if it was ever created;
						// recreate then runs onCreate on a new instance with no engine.
						if (gameEngine != null) {
							gameEngine.game_engine_onStop();
							gameEngine.finalize();
						}
 						h5Android.this.recreate();
					}
				});
			}

			@Override
			public void onSwitchAccount() {

			}

			@Override
			public void onSwitchAccount(final String username) {
				h5Android.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(h5Android.this, "切换帐号并登录成功", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onPayResult(final PayResult payResult) {
				h5Android.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(h5Android.this, "支付成功,商品:" + payResult.getProductID(), Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
            public void onResult(final int code, final String value) {
                LFSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                    	Log.d("LFSDK","onResult:"+value);
                        // Code 1 is handled as init success and starts login, and 2, 5, 23 and 24
                        // show fixed toasts. Code 8 logs out of analytics, and any other code
                        // shows its value.
                        switch (code){
                            case 1:
                                // 初始化成功后登录
                                LFSDK.getInstance().runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LFUser.getInstance().login();
                                    }
                                });
                                Toast.makeText(h5Android.this, "初始化成功", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(h5Android.this, "初始化失败", Toast.LENGTH_SHORT).show();
                                break;
							case 5:
								Toast.makeText(h5Android.this, "登录失败", Toast.LENGTH_SHORT).show();
								break;
							case 8:
								LFAnalytics.getInstance().logout();
								break;
							case  23:
								// 分享成功
								Toast.makeText(h5Android.this, "分享成功", Toast.LENGTH_SHORT).show();
								break;
							case  24:
								// 分享失败
								Toast.makeText(h5Android.this, "分享失败", Toast.LENGTH_SHORT).show();
								break;
							default:
								Toast.makeText(h5Android.this, value, Toast.LENGTH_SHORT).show();
								break;
                        }
                    }
                });
            }
			@Override
			public void onExit(String s) {
				// exitApp posts the shutdown to the main thread, so this print can run before the
				// process ends.
				exitApp();
				System.err.println(s);
			}

		});
		LFSDK.getInstance().init(this);
		LFSDK.getInstance().onCreate();
        ScreenManager.getScreenManager().pushActivity(this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		LFSDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}
	@Override
	public void onStart() {
		LFSDK.getInstance().onStart();
		super.onStart();
	}
	@Override
	public void onResume() {
		LFSDK.getInstance().onResume();
		super.onResume();
		// The engine is created only after the first successful auth, so the flag keeps early
		// lifecycle calls away from a null engine.
		if(engineInited) {
			gameEngine.game_engine_onResume();
		}
	}
	@Override
	public void onPause() {
		LFSDK.getInstance().onPause();
		super.onPause();
		if(engineInited) {
			gameEngine.game_engine_onPause();
		}
	}

	@Override
	public void onStop() {
        LFSDK.getInstance().onStop();
        super.onStop();
	}

	@Override
	public void onRestart() {
        LFSDK.getInstance().onRestart();
        super.onRestart();
	}

	@Override
	public void onDestroy() {
        LFSDK.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
        Log.d("LFSDK","OnBackPressed.");
        LFSDK.getInstance().onBackPressed();
        // Lets the SDK show its own exit flow when it supports one; otherwise the activity closes
        // and the process exits at once.
        if(LFUser.getInstance().isSupport("exit")){// 是否支持调用 exit
            LFUser.getInstance().exit();
        } else{
            finish();
            System.exit(0);
        }
	}

	/**
	 * Logs the crash and then passes it to the saved handler so that normal crash handling still
	 * runs.
	 */
	public void uncaughtException(Thread t, Throwable e) {
		android.util.Log.i("AAA", "uncaughtException   ", e);
		System.err.println(e.getMessage());
		e.printStackTrace();
		if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
	}
	/**
	 * Loads from updateUrl with an empty loaderUrl, then repeats the options, interfaces, init and
	 * view steps of the direct path; gameEngine must already exist, as onAuthResult creates it
	 * before starting HotUpdate.
	 */
	public void runGameAfterHotUpdate(String updateUrl) {
		loaderUrl = "";
		this.updateUrl = updateUrl;
		HashMap<String, Object> gameOptions = getGameOptions();
		gameEngine.game_engine_set_options(gameOptions);
		setInterfaces();
		gameEngine.game_engine_init(this);
		engineInited = true;
		View view = gameEngine.game_engine_get_view();
		setContentView(view);
	}

	@Override
	public boolean onKeyDown(final int key, KeyEvent event)
	{
		switch (key)
		{
			// Back is always consumed here: the SDK exit flow when supported, otherwise a confirm
			// dialog.
			case KeyEvent.KEYCODE_BACK:
				if (LFUser.getInstance().isSupport("exit")) {// 是否支持调用 exit
					LFSDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							LFUser.getInstance().exit();
						}
					});
				} else {
					AlertDialog.Builder confirmDlg = new AlertDialog.Builder(this);
					confirmDlg.setTitle("退出确认");
					confirmDlg.setMessage("现在还早，要不要再玩一会？");
					confirmDlg.setCancelable(true);
					// The positive button only closes the dialog and keeps the game running.
					confirmDlg.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					confirmDlg.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The engine is stopped only if it was initialised, then exitApp ends
							// the process.
							if (engineInited)
								gameEngine.game_engine_onStop();
							exitApp();
						}
					});
					confirmDlg.show();
				}
				return true;
		}
		return super.onKeyDown(key, event);
	}
}
