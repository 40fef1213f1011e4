/*
 * Keeps SDK settings, device identifiers, session state and UI flags in mutable static fields
 * shared by the whole program. initSetting fills the game, channel and package codes from bundled
 * config files and the device fields from system queries; every other field keeps its initializer
 * until some caller assigns it.
 */
package qs921.deepsea.util;

import android.content.Context;

import com.client.dialog.GameClientUtils;
import com.client.dialog.NetAssetUtils;

import qs921.deepsea.SecondUi.LogUtil;

/**
 * Every member is static, so all callers read and write one shared copy of each value.
 */
public final class DeviceInfo {

	// 标识符，是否初始化成功
	public static boolean initialized = false;

	public static String imei;

	/**
	 * Private like imsi and iccid, so its only use here is the debug log in initSetting.
	 */
	private static String macAddress;

	private static String imsi;

	private static String iccid;

	/**
	 * Holds the device system version from GameClientUtils.getDeviceVersion, not the SDK version, which is
	 * sdkVersionName.
	 */
	public static String version;
	// 操作系统名字
	public static String osName = "Android";

	public static String deviceModel;

	// SDK版本
	public static String sdkVersionName = "1.7.2";

	// appid
	public static String appId;

	// appkey
	public static String appKey;
	
	public static String appSecret;

	//服务器地址
	public static String serverUrl;
	// 更新地址
	public static String updateUrl;

	public static boolean debugMode = false;

	// 是否有网络连接
	public static boolean networkReady = false;

	// 用于统计获取配置的次数
	public static int loadCount = 0;
	
	// 应用名
	public static String appName;

	public static String versionCode;

	public static String channelId;

	public static String channelName;

	public static String gameId;

	public static String packageCode;

	// 是否已经显示登陆窗口
	public static boolean loginShown = false;

	// 是否已经显示充值窗口
	public static boolean payShown = false;

	// 是否开启日志
	public static boolean logEnabled = false;

	// 是否使用过更新
	public static boolean updateChecked = false;

	// 是否使用过弹窗
	public static boolean exitShown = false;

	//是否启用声音 配置取得
	public static boolean soundEnabled = false;

	//登陆、充值 请求失败次数
	public static int retryCount = 0;
	//背景颜色
	public static String colorRed = "#e60012";
	//背景颜色
	public static String colorOrange = "#FFA800";

	//游戏屏幕方向
	public static int screenOrientation = 1;
    /**
     * These session fields are null until assigned, unlike url and channelCode, which start as
     * empty strings.
     */
    public static String userId;
	public static String userToken;
	public static String roleId;
	public static String roleName;
	public static String serverId;
	public static String url = "";
	public static String channelCode="";
	public static boolean floatViewShown = false;
	
	/**
	 * Call this with a live Context before reading gameId, channelId, packageCode, imei, version,
	 * deviceModel or versionCode, which stay null until then; it does not set initialized.
	 */
	public static void initSetting(Context context){
		// The two ids are looked up by key in 921sdk.cnf, while the package code comes from a
		// separate param.cnf.
		gameId = NetAssetUtils.getParamCnfValuebyKey(context, "921sdk.cnf", "NTO_GAME_ID");
		channelId = NetAssetUtils.getParamCnfValuebyKey(context, "921sdk.cnf", "NTO_CHANNEL_ID");
		packageCode = NetAssetUtils.getParamCnfValuebyKey(context, "param.cnf", "PACKAGE_CODE");
		imei = GameClientUtils.getImei(context);
		macAddress = Utils.getLocalMacAddress(context);
		version = GameClientUtils.getDeviceVersion();
		deviceModel = Utils.getDeviceModel();
		imsi=Utils.getImsi(context);
		iccid=Utils.getIccid(context);
		Utils.getVersionName(context);
		versionCode=Utils.getVersionCode(context);
		LogUtil.d("imei:"+imei+"mac:"+macAddress+"imsi:"+imsi+"iccid:"+iccid+"model:"+deviceModel);
	}
}
