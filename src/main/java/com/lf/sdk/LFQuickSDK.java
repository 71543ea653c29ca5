/*
 * Bridges the game's LFSDK layer to the Quick SDK. initSdk stores the product code and key from
 * SDKParams and registers an activity callback. That callback's onCreate installs the Quick SDK
 * notifiers and initialises the SDK, and later lifecycle events are forwarded to Sdk. login, pay,
 * logout and setUserInfo map LFSDK data objects onto Quick SDK entities and pass the LFSDK
 * context. Results come back asynchronously through the notifiers, which turn them into numeric
 * result codes or JSON strings for LFSDK, and the stored product code is shared between setup and
 * the login and account-switch payloads.
 */
package com.lf.sdk;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.lf.sdk.log.Log;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Date;

public class LFQuickSDK {
    /**
     * Lazily created single instance: getInstance creates it on the first call and returns the
     * same object after that.
     */
    private static LFQuickSDK Instance = null;
    /**
     * Read from SDKParams by initSdk and used for Sdk.init and for the product_code field of the
     * login and switch-account JSON, so it stays null until initSdk runs.
     */
    private String productCode;
    private String productKey;

    private boolean isSwitchAccount = false;

    private LFQuickSDK() {}

    public static LFQuickSDK getInstance() {
        if (Instance == null) {
            Instance = new LFQuickSDK();
        }
        return Instance;
    }

    /**
     * Reads the keys Quick_productCode and Quick_productKey, and overwrites both fields on every
     * call.
     */
    private void parseSDKParams(SDKParams params) {
        productCode = params.getString("Quick_productCode");
        productKey = params.getString("Quick_productKey");
        System.err.println(productCode);
    }

    public void initSdk(SDKParams params) {

        parseSDKParams(params);

        // No Quick SDK call happens here: all SDK setup is deferred to the onCreate callback that
        // LFSDK dispatches.
        LFSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onCreate() {
                // Notifiers are installed before init so that the init success or failure callback
                // has a listener when Sdk.init reports back.
                initQkNotifiers();
                Sdk.getInstance().init(LFSDK.getInstance().getContext(), productCode, productKey);
                Sdk.getInstance().onCreate(LFSDK.getInstance().getContext());
            }

            @Override
            public void onStart() {
                Sdk.getInstance().onStart(LFSDK.getInstance().getContext());
            }

            @Override
            public void onRestart() {
                Sdk.getInstance().onRestart(LFSDK.getInstance().getContext());
            }

            @Override
            public void onPause() {
                Sdk.getInstance().onPause(LFSDK.getInstance().getContext());
            }

            @Override
            public void onResume() {
                Sdk.getInstance().onResume(LFSDK.getInstance().getContext());
            }

            @Override
            public void onStop() {
                Sdk.getInstance().onStop(LFSDK.getInstance().getContext());
            }

            @Override
            public void onDestroy() {
                Sdk.getInstance().onDestroy(LFSDK.getInstance().getContext());
            }

            @Override
            public void onNewIntent(Intent intent) {
                Sdk.getInstance().onNewIntent(intent);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Log.d("onActivityResult", "onActivityResult");
                Sdk.getInstance().onActivityResult(LFSDK.getInstance().getContext(), requestCode, resultCode, data);
            }

        });
    }

    /**
     * Only starts the login flow; the outcome arrives later through the LoginNotifier set in
     * initQkNotifiers.
     */
    public void login() {
        User.getInstance().login(LFSDK.getInstance().getContext());
    }

    /**
     * Copies role and order data into Quick SDK entities. The result is reported later by the
     * PayNotifier as code 10 on success or 11 on cancel or failure.
     */
    public void pay(PayParams data) {

        GameRoleInfo gameRoleInfo = new GameRoleInfo();// 游戏角色信息
        gameRoleInfo.setServerID(data.getServerId());// 服务器id
        gameRoleInfo.setServerName(data.getServerName());// 服务器
        gameRoleInfo.setGameRoleName(data.getRoleName());// 角色名称
        gameRoleInfo.setGameRoleID(data.getRoleId());// 角色ID
        gameRoleInfo.setGameUserLevel(data.getRoleLevel() + "");// 玩家等级
        gameRoleInfo.setVipLevel(data.getVip());// vip等级
        // Balance and party name are fixed values here rather than taken from PayParams.
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setPartyName("");

        OrderInfo orderInfo = new OrderInfo();// 商品/充值信息
        orderInfo.setCpOrderID(data.getOrderID());// 订单号
        orderInfo.setGoodsName(data.getProductDesc());// 商品名称
        orderInfo.setCount(data.getBuyNum());// 本次购买的商品个数
        // The price is divided by 100 to express it in yuan, as the inline note says; for example,
        // a price of 600 gives 6.
        orderInfo.setAmount(data.getPrice() / 100);// 金额，单位是元
        orderInfo.setGoodsID(data.getProductId());// 商品ID

        orderInfo.setExtrasParams(data.getExtension());

        Payment.getInstance().pay(LFSDK.getInstance().getContext(), orderInfo, gameRoleInfo);
    }

    /**
     * 退出接口
     */
    public void exit() {
        if (QuickSDK.getInstance().isShowExitDialog()) {
            // The exit result is delivered to the ExitNotifier, whose success handler ends the
            // process.
            Sdk.getInstance().exit(LFSDK.getInstance().getContext());
        } else {
            Sdk.getInstance().exit(LFSDK.getInstance().getContext());
        }
    }

    /**
     * The outcome arrives through the LogoutNotifier: code 8 followed by onLogout on success, or
     * code 9 on failure.
     */
    public void logout() {
        User.getInstance().logout(LFSDK.getInstance().getContext());
    }

    /**
     * Builds a full GameRoleInfo from UserExtraData, fills fields that have no source (party id,
     * gender, profession, friend list and others) with fixed values, and submits it on the main
     * thread.
     */
    public void setUserInfo(final UserExtraData extraData) {

        final GameRoleInfo gameRoleInfo = new GameRoleInfo();// 游戏角色信息
        gameRoleInfo.setServerID(extraData.getServerID());// 服务器id
        gameRoleInfo.setServerName(extraData.getServerName());// 服务器
        gameRoleInfo.setGameRoleName(extraData.getRoleName());// 角色名称
        gameRoleInfo.setGameRoleID(extraData.getRoleID());// 角色ID
        gameRoleInfo.setGameUserLevel(extraData.getRoleLevel());// 玩家等级
        gameRoleInfo.setVipLevel(extraData.getVipLevel() + "");// 成就或vip等级
        gameRoleInfo.setGameBalance(extraData.getMoneyNum() + "");// 余额
        gameRoleInfo.setPartyName(extraData.getPartyName());// 帮会
        // A positive creation time is treated as milliseconds and cut to whole seconds, so 5500
        // becomes "5". Zero or a negative value falls back to the current time in seconds.
        if (extraData.getRoleCreateTime() > 0) { // 转换为秒
            gameRoleInfo.setRoleCreateTime(extraData.getRoleCreateTime() / 1000 + "");
        } else {
            Date date = new Date();
            gameRoleInfo.setRoleCreateTime(date.getTime() / 1000 + "");
        }
        gameRoleInfo.setPartyId("0");
        gameRoleInfo.setGameRoleGender("男");
        gameRoleInfo.setGameRolePower(extraData.getRolePower() + "");
        gameRoleInfo.setPartyRoleId("0");
        gameRoleInfo.setPartyRoleName("0");
        gameRoleInfo.setProfessionId("0");
        gameRoleInfo.setProfession("0");
        gameRoleInfo.setFriendlist("无");
        Log.d("test", LFSDK.getInstance().getContext().toString());
        Log.d("test1",gameRoleInfo.toString());
        Log.d("test2",extraData.toString());


        // Data type 2 is the only case that passes true as the third argument; every other type
        // passes false. Both branches run the SDK call through LFSDK.runOnMainThread.
        if (extraData.getDataType() == 2) {
            LFSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().setGameRoleInfo(LFSDK.getInstance().getContext(), gameRoleInfo, true);
                }
            });
        } else {
            LFSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().setGameRoleInfo(LFSDK.getInstance().getContext(), gameRoleInfo, false);
                }
            });
        }

    }

    /**
     * Registers the init, login, logout, switch-account, pay and exit callbacks. Each handler
     * turns the outcome into an LFSDK call, for example init 1 or 2, logout 8 or 9, and payment 10
     * or 11.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance()
                // 设置初始化回调
                .setInitNotifier(new InitNotifier() {

                    // 初始化成功
                    @Override
                    public void onSuccess() {
                        LFSDK.getInstance().onResult(1, "初始化成功 new");
                    }

                    // 初始化失败
                    @Override
                    public void onFailed(String message, String trace) {
                        LFSDK.getInstance().onResult(2, "初始化失败");
                    }
                })
                // 设置登陆回调
                .setLoginNotifier(new LoginNotifier() {
                    // 登陆成功
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // 当用户在SDK登陆页面成功登陆之后会进入这里
                        if (null != userInfo) {
                            System.err.println("登陆成功" + userInfo.getUserName());

                            // The login payload is a JSON object built by string concatenation
                            // with token, product_code, uid and channelType. When userInfo is
                            // null, nothing at all is sent to LFSDK.
                            int channelType = Extend.getInstance().getChannelType();
                            LFSDK.getInstance().onLoginResult("{\"token\":\"" + userInfo.getToken() + "\",\"product_code\":\"" + productCode + "\",\"uid\":\"" + userInfo.getUID() + "\",\"channelType\":\"" + channelType + "\"}");
                        }
                    }

                    // 用户取消
                    @Override
                    public void onCancel() {
                        System.err.println("取消登陆");
                        LFSDK.getInstance().onResult(5, "取消登陆");
                    }

                    // 登陆失败。
                    @Override
                    public void onFailed(String message, String trace) {
                        System.err.println(message + "===," + "====" + trace);
                        // Cancel and failure both report code 5, so LFSDK cannot tell them apart
                        // by the code alone.
                        LFSDK.getInstance().onResult(5, "登陆失败");
                    }
                })
                // 设置注销回调
                .setLogoutNotifier(new LogoutNotifier() {
                    // 注销成功
                    @Override
                    public void onSuccess() {
                        LFSDK.getInstance().onResult(8, "注销成功");
                        // The result code is sent before onLogout, so listeners receive code 8
                        // first.
                        LFSDK.getInstance().onLogout();
                    }

                    // 注销失败
                    @Override
                    public void onFailed(String message, String trace) {
                        LFSDK.getInstance().onResult(9, "注销失败");
                    }
                });
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {//切换账号成功
                if (null != userInfo) {
                    int channelType = Extend.getInstance().getChannelType();
                    // Sends the same JSON shape as a login, but through onSwitchAccount instead of
                    // onLoginResult.
                    LFSDK.getInstance().onSwitchAccount("{\"token\":\"" + userInfo.getToken() + "\",\"product_code\":\"" + productCode + "\",\"uid\":\"" + userInfo.getUID() + "\",\"channelType\":\"" + channelType + "\"}");
                }
            }

            @Override
            public void onFailed(String message, String trace) {//切换账号失败
                // Failure and cancel here share code 5 with the login failures.
                LFSDK.getInstance().onResult(5, "切换账号失败");
            }

            @Override
            public void onCancel() {//用户取消。
                LFSDK.getInstance().onResult(5, "取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // The order ids and extras from the callback are not passed on; only the code and
                // message reach LFSDK.
                LFSDK.getInstance().onResult(10, "支付成功");
            }

            @Override
            public void onCancel(String cpOrderID) {
                LFSDK.getInstance().onResult(11, "支付取消");
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                LFSDK.getInstance().onResult(11, "支付失败");
            }
        }).setExitNotifier(new ExitNotifier() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onSuccess() {
                // onExit is called before System.exit(0) ends the process, so its work must finish
                // synchronously.
                LFSDK.getInstance().onExit("success");
                System.exit(0);
            }

            // A failed exit is ignored, which leaves the game running with no result code.
            @Override
            public void onFailed(String message, String trace) {

            }
        });
    }
}
