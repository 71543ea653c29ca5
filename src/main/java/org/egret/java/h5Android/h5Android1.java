/*
 * Starts the Egret engine straight away in onCreate from the bundled zip, without the SDK login or
 * payment steps. Options come from fields set by setLoaderUrl and are passed to the engine with a
 * loading view, and the init interface is registered before game_engine_init. With
 * UseCustomHotUpdate set, HotUpdate drives loading and runGameAfterHotUpdate completes the same
 * setup later, and engineInited gates the pause, resume and stop calls.
 */
package org.egret.java.h5Android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.io.File;
import java.util.HashMap;

import org.egret.egretframeworknative.engine.EgretGameEngine;

public class h5Android1 extends Activity {

	protected static final String TAG = "H5cqAndroid1";
	private static final String EGRET_ROOT = "egret";
	private static final String EGRET_PUBLISH_ZIP = "game_code_181026155117.zip";
	private EgretGameEngine gameEngine;
	private Button login;
	private EditText username;
	private String loaderUrl;
	private String updateUrl;
	private String egretRoot;
	private String gameId;
	private boolean bUsingPlugin = false;
	private boolean engineInited = false;
	private HotUpdate hotUpdate = null;
	private static boolean UseCustomHotUpdate = false;
	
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
	 * Unlike the SDK activity, option 1 here also sets an update base URL; any value other than 1
	 * and 2 loads the bundled zip.
	 */
	private void setLoaderUrl(int opt) {
		switch (opt) {
		default: // 本地文件
			loaderUrl = EGRET_PUBLISH_ZIP;
			updateUrl = "";
			break;
		case 1: // 服务器
			loaderUrl = "https://cdn.game.example/game_code_181026155117.zip";
			updateUrl = "https://cdn.game.example/";
			break;
		case 2: // wwwroot
			loaderUrl = "";
			updateUrl = "";
			break;
		}
	}
	
	/**
	 * The game's init call only receives tmpToken, which stays "" unless obtainToken has run.
	 */
	private void setInterfaces() {
		// init
		gameEngine.setRuntimeInterface("init", new IRuntimeInterface() {
			@Override
			public void callback(final String s) {
				Log.d(TAG, s);
				Log.d(TAG, "--------tmpToken length :" + tmpToken.length());
				gameEngine.callEgretInterface("getUserInfo", tmpToken);
			}
		});

	}

	String tmpToken = "";
	/**
	 * Same token layout as the SDK activity, but openid is the given string instead of a user ID;
	 * a null argument becomes "null".
	 */
	private void obtainToken(String s) {
		// 对各参数进行md5签名并拼成token
		tmpToken = "01";
		int appid = 9;
		String openid = "" + s;
		String time = "" + System.currentTimeMillis() / 1000;
		String key = "YOUR_SIGN_KEY";
		String params = "appid=9&openid=";
		try {
			String sign = CryptUtils.md5(params + openid + "&time=" + time + key).toLowerCase();

			tmpToken += appid;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		SharedPreferences sp = getSharedPreferences("username", Context.MODE_PRIVATE);
		Editor ed = sp.edit();

		egretRoot = new File(getFilesDir(), EGRET_ROOT).getAbsolutePath();
		gameId = "local";

		// Created before the branch, so that the hot-update path can later call
		// runGameAfterHotUpdate on the same engine.
		gameEngine = new EgretGameEngine();

		if (!UseCustomHotUpdate) {
			// Option 0 falls to the default case and loads the bundled zip.
			setLoaderUrl(0);
			HashMap<String, Object> gameOptions = getGameOptions();
			gameEngine.game_engine_set_options(gameOptions);
			gameEngine.game_engine_set_loading_view(new GameLoadingView(this));
			// Registered after the options are set but before game_engine_init, in the same order
			// as runGameAfterHotUpdate.
			setInterfaces();
			gameEngine.game_engine_init(this);
			engineInited = true;
			View view = gameEngine.game_engine_get_view();
			setContentView(view);
		} else {
			setContentView(R.layout.loading_view);
			hotUpdate = new HotUpdate(this, gameId);
			hotUpdate.doLoadGame();
			ProgressBar pbar = findViewById(R.id.bar);
			hotUpdate.setProgressBar(pbar);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(engineInited) {
			gameEngine.game_engine_onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(engineInited) {
			gameEngine.game_engine_onPause();
		}
	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		switch (key) {
		case KeyEvent.KEYCODE_BACK:
			// Back stops the engine only if it was initialised, then closes the activity and
			// consumes the key.
			if (engineInited)
				gameEngine.game_engine_onStop();
			finish();
			return true;
		}
		return super.onKeyDown(key, event);
	}

	/**
	 * Clears loaderUrl so loading goes through updateUrl, then repeats the direct-start steps and
	 * marks the engine as initialised.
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
}
