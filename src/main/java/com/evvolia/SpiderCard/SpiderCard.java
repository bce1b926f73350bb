/*
 * Runs the game inside a Play Games sign-in activity and connects native code to Android services.
 * Native code posts message codes to mHandler. Its switch turns each code into a store or web
 * intent, a leaderboard or achievement call, an ad change, a cloud save or a real-time multiplayer
 * step. Results go back through the static native done methods, mostly as a 13-byte mJniMsg buffer
 * whose first byte is a lowercase J_ code or a number such as 103. Multiplayer state lives in
 * mRoomId, mMyId and mParticipants, which the room callbacks fill, and peers exchange fixed
 * 13-byte packets led by an uppercase P_ code.
 */
package com.evvolia.SpiderCard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.example.games.basegameutils.SaveGame;
import com.evvolia.admob.EvvoliaAdMob;
import com.evvolia.door.callShop;
import com.evvolia.util.CrossManager;
import com.evvolia.util.MoreManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SpiderCard extends BaseGameActivity implements RoomUpdateListener, RoomStatusUpdateListener, RealTimeMessageReceivedListener, OnInvitationReceivedListener, GoogleApiClient.ConnectionCallbacks{


	/**
	 * Static handle to the running activity, assigned in onCreate. The handler cases, the static
	 * ad methods and the wait-dialog helpers reach the activity through it, so it must be set
	 * before any of them runs.
	 */
	public static SpiderCard mAct = null;

	/**
	 * Local files that mirror the two cloud snapshots. The save messages and isCompareStageResult
	 * read them whole, and loadFromSnapshot overwrites them.
	 */
	public static String mStrResultSaveGamePath = null;
	public static String mStrEtcSaveGamePath = null;

	public String mstrPid = null;
	public String mStrToast = null;
	
	String mPackageName = "";
	private static final String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private static final String MY_INTERAD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private static final String MY_MIDAD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	private Handler timeOutHandler;
	String m_strLanguage = null;	
	Toast m_ToastMsg = null;

	EvvoliaAdMob myAdmob = null;
	public CrossManager crossManager;
	public MoreManager moreManager;
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
	
	/**
	 * Kinds passed to loadFromSnapshot and isCompareStageResult. When loading, any value other
	 * than SAVEDGAMEKIND_RESULT is treated as the other save.
	 */
	public final int SAVEDGAMEKIND_RESULT = 0;
	public final int SAVEDGAMEKIND_ETC = 1;

	SaveGame mSaveGame = new SaveGame();
	/**
	 * Snapshot names in Play Games, one per local file. Snapshots are opened with createIfNotFound
	 * set to true, so the first save creates them.
	 */
	private String mCurrentSaveName_Result = "Spidercard_Result";
	private String mCurrentSaveName_Etc = "Spidercard_Etc";

	/**
	 * Set only by the sign-in callbacks. Every guarded handler case checks it together with
	 * isSignedIn before it uses the API client.
	 */
	public boolean m_bConnected = false;
	/**
	 * Request codes for startActivityForResult. onActivityResult switches on these three, and
	 * finishActivity uses them to close the matching screens.
	 */
	final static int RC_SELECT_PLAYERS = 10000;
	final static int RC_INVITATION_INBOX = 10001;
	final static int RC_WAITING_ROOM = 10002;
	private static final int RC_SAVE_SNAPSHOT = 9004;
	private static final int RC_LOAD_SNAPSHOT = 9005;
	/**
	 * The one shared progress dialog; null means none is showing or requested. showWaitDialog only
	 * creates one when this is null, so repeated calls do not stack dialogs.
	 */
	static ProgressDialog waitDialog = null;

	/**
	 * Id of the newest invitation received. MSG_ACCEPT_INVITE joins it and clears it, and
	 * onInvitationRemoved and showWaitingRoom also clear it.
	 */
	String mIncomingInvitationId = null;	
		
	/**
	 * When false, onRoomCreated leaves a newly created room instead of showing the waiting room.
	 * MSG_EXITWATINGROOM clears it, and startQuickGame and the invitation inbox path set it again.
	 */
	boolean m_bQuickStartGame = true;

	public final int THREAD_NONE = 0;
	public final int THREAD_CH_CHANGE = 1;
	
	public final int THREAD_FRIST_WH = 2;
	public final int THREAD_FORMATION = 3;
	
	
	public final int THREAD_GAME_START = 4;

	
	public int mThreadType = THREAD_NONE;

	/**
	 * Message codes for mHandler. The instance ones still work as case labels because final int
	 * fields initialised with literals are compile-time constants.
	 */
	public static final int MSG_LEADERBOARD_VIEW = 70;
	public static final int MSG_ACHIEVEMENTS_VIEW = 71;
	public static final int MSG_ACHIEVEMENTS_RECODE = 78;

	
	/**
	 * Values of msg.arg1 for MSG_ACHIEVEMENTS_RECODE, each of which picks one achievement id from
	 * the string resources. Any other value unlocks nothing.
	 */
	public final int achievement_get3stars = 0;
	public final int achievement_get30stars = 1;
	public final int achievement_get300stars = 2;
	public final int achievement_get600stars = 3;
	public final int achievement_get1200stars = 4;
	
	public final int achievement_multiplayer10win = 5;
	public final int achievement_multiplayer100win = 6;
	
	public final int achievement_easy_5minutesclear = 7;
	public final int achievement_normal_5minutesclear = 8;
	public final int achievement_hard_5minutesclear = 9;
	
	public final int achievement_easy_2minutesclear = 10;
	public final int achievement_normal_2minutesclear = 11;
	public final int achievement_hard_2minutesclear = 12;
	
	/**
	 * Leaderboard submit codes, with the score in msg.arg1. The three best-time boards multiply it
	 * by 1000 before submitting, so arg1 95 goes up as 95000. The star and multiplayer boards send
	 * it unchanged.
	 */
	public static final int MSG_LEADERRECORD_EASYBESTPOINT = 73;
	public static final int MSG_LEADERRECORD_NORMALBESTPOINT = 74;
	public static final int MSG_LEADERRECORD_HARDBESTPOINT = 75;
	public static final int MSG_LEADERRECORD_STAGETOTALSTAR = 76;
	public static final int MSG_LEADERRECORD_MULTIPOINT = 77;


	/**
	 * Network country code from the telephony service, read in onCreate. sendNationCode sends its
	 * two bytes to the opponent.
	 */
	public String strContry = "";


	public static final int MSG_EXITWATINGROOM = 123;	

	public final int MSG_CASINO = 31;

	public final int MSG_HOLDEM = 32;

	public final int MSG_GOOLOGIN = 40;
	public final int MSG_GOOLOGOUT = 41;
	public final int MSG_SAVEDGAME_RESULTSAVE = 42;
	public final int MSG_SAVEDGAME_ETCSAVE = 43;
	public final int MSG_SAVEDGAME_LOAD = 45;
	public static final int MSG_UPDATE = 121;
	public static final int MSG_VER = 122;
	/**
	 * Store kinds that select the branch in MSG_MOREGAMES. TEST_MODE and SAMSUNG_STORE have no
	 * branch, so a MOREGAMES message under either kind opens nothing.
	 */
	static private final int TEST_MODE =0;
	private static final int T_STORE = 1;
	private static final int OLLEH_MARKET = 2;
	private static final int OZ_STORE = 3;
	private static final int GOOGLE_MARKET = 4;	
	private static final int NAVER_STORE = 5;	
	private static final int SAMSUNG_STORE = 6;	
	public static int m_nMarketKind = GOOGLE_MARKET;
	public int m_nNationKind;
	/**
	 * Language codes that onCreate passes to doneLangageCode.
	 */
	public final int NATIONKIND_ENG = 0;
	public final int NATIONKIND_KR = 1;
	public final int NATIONKIND_JP = 2;
	public final int NATIONKIND_ZH_TW = 3;
	public final int NATIONKIND_ES = 4;
	public final int NATIONKIND_RU = 5;
	public final int NATIONKIND_PT = 6;
	public final int NATIONKIND_DE = 7;
	public final int NATIONKIND_FR = 8;
	public final int NATIONKIND_ZH_CN = 9;
	public final int NATIONKIND_IT = 10;
	public final int NATIONKIND_TH = 11;
	public final int NATIONKIND_IN = 12;
	public final int NATIONKIND_VI = 13;
	public final int NATIONKIND_HI = 14;
	public final int NATIONKIND_TR = 15;
	
	public final int MSG_CHECKAGREED = 30;
	public final int MSG_NATION = 50;
	public final int MSG_MULTIGAME = 52;
	public final int MSG_GAME_STANDBY = 53;
	public final int MSG_GAME_CLEARNUM = 54;
	public final int MSG_GAME_EXIT = 55;
	public final int MSG_GAME_REMATCH = 56;
	public final int MSG_GAME_RESULTEXIT = 57;
	public final int MSG_GAME_TIMEOVER= 58;
	public final int MSG_INVITEFRIEND_VIEW = 60;
	public final int MSG_INVITATION_VIEW = 61;
	public final int MSG_ACCEPT_INVITE = 64;
	public final int MSG_GOOGLEPLUS_CONTROL = 65;
	public final int GooglePlus_Vision_Y_Click_Y = 1;	
	public final int GooglePlus_Vision_Y_Click_N = 2;	
	public final int GooglePlus_Vision_N_Click_Y = 3;	
	public final int GooglePlus_Vision_N_Click_N = 4;
	public final int MSG_DISCONNECT = 66;
	
	public static final int MSG_TOAST = 93;
	
	public static final int MSG_SHOWMIDAD = 80;
	public static final int MSG_HIDEMIDAD = 81;
	public static final int MSG_SHOWAD = 82;
	public static final int MSG_HIDEAD = 83;
	public static final int MSG_FULLAD = 84;
	public static final int MSG_WORLDSOLITAIRE = 20;
	public final int MSG_FACEBOOK_LINK = 90;
	public static final int MSG_YOUTUBE_LINK = 91;
	public static final int MSG_SHARELINK = 92;	
	
	public static final int MSG_HELP = 118;

	public final int MSG_RECOMMAND = 101;
	public final int MSG_REVIEW = 102;
	public final int MSG_MOREGAMES = 103;
	public final int MSG_GMOBIRIXLINK = 104;
	public final int MSG_PROMOTION = 113;
	public final int MSG_GAMERESULT = 114;

	public boolean bMulitGame = false;

	public Handler mHandler;

	/**
	 * The handler is built when the activity object is constructed, so it binds to the looper of
	 * the constructing thread. The framework constructs activities on the main thread, which lets
	 * its cases start activities and show dialogs.
	 */
	public SpiderCard(){
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				// The outer catch swallows any exception from a case. A failed intent or API call
				// therefore drops that one message silently, and the handler keeps running.
				try {

					switch (msg.what) {
					// These three cases open the store page of another package through callShop.
					case MSG_WORLDSOLITAIRE: {
						mAct.startActivity(callShop.shopProductGoogle("com.evvolia.threeinsolitaire"));						
					}
						break;	
					case MSG_CASINO: {
						mAct.startActivity(callShop.shopProductGoogle("com.evvolia.casinoking"));						
					}
						break;		
					case MSG_HOLDEM: {
						mAct.startActivity(callShop.shopProductGoogle("com.evvolia.holdemking"));						
					}
						break;		
						case MSG_GOOLOGIN: {
							beginUserInitiatedSignIn();
						}
						break;
					case MSG_GOOLOGOUT: {
						signOut();
					}
					break;
					// Reads the result file one byte at a time and widens each byte to one char.
					// Bytes above 127 therefore become chars U+0080 to U+00FF rather than being
					// decoded. The text is then uploaded under the result snapshot name.
					case MSG_SAVEDGAME_RESULTSAVE: {
						String strSave = "";
						FileInputStream fis = null;
						try {
							fis = new FileInputStream(mStrResultSaveGamePath);
							int data = 0;

							while((data = fis.read()) != -1) {
								strSave += (char) data;
							}

						} catch (FileNotFoundException e) {
						} catch (IOException e) {
						} finally {
							// The upload sits in finally, so a read error part way through still
							// uploads the text read so far. If the file could not be opened, fis
							// stays null and nothing is uploaded.
							if(fis != null) {
								try {
									saveGameData(strSave, mCurrentSaveName_Result);
									fis.close();
								} catch (IOException e) {
								}
							}
						}
					}
					break;
					// Same as the result save, but for the other file and its own snapshot name.
					case MSG_SAVEDGAME_ETCSAVE: {
						String strSave = "";
						FileInputStream fis = null;

						try {
							fis = new FileInputStream(mStrEtcSaveGamePath);
							int data = 0;

							while((data = fis.read()) != -1) {
								strSave += (char) data;
							}

						} catch (FileNotFoundException e) {
						} catch (IOException e) {
						} finally {
							if(fis != null) {
								try {
									saveGameData(strSave, mCurrentSaveName_Etc);
									fis.close();
								} catch (IOException e) {
								}
							}
						}
					}
					break;
					// This case loads only the result snapshot.
					case MSG_SAVEDGAME_LOAD: {
						loadFromSnapshot(SAVEDGAMEKIND_RESULT);
					}
					break;
					case MSG_LEADERBOARD_VIEW: {
						// When not signed in, the wanted screen code is stored in
						// mSigninNextAction[0] and sign-in starts. onSignInSucceeded then reposts
						// the code, so this case runs again once connected.
						if(!m_bConnected || !isSignedIn()){
							mSigninNextAction[0] = MSG_LEADERBOARD_VIEW;
							SpiderCard.this.showWaitDialog();
							beginUserInitiatedSignIn();
							break;
						}
						startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),
								RE_LEADERBOARD);
					}
					break;
					case MSG_ACHIEVEMENTS_VIEW: {
						if(!m_bConnected || !isSignedIn()){
							mSigninNextAction[0] = MSG_ACHIEVEMENTS_VIEW;
							SpiderCard.this.showWaitDialog();
							beginUserInitiatedSignIn();
							break;
						}
						startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),
								RE_ACHIEVEMENTS);
					}
					break;
					// Unlocks on the API client without checking the sign-in state. A call made
					// while disconnected throws, and the outer catch drops it.
					case MSG_ACHIEVEMENTS_RECODE: {
						int arg1 = msg.arg1;
						switch(arg1){
						case achievement_get3stars:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_get3stars));
							break;
						case achievement_get30stars:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_get30stars));
							break;
						case achievement_get300stars:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_get300stars));
							break;
						case achievement_get600stars:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_get600stars));
							break;
						case achievement_get1200stars:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_get1200stars));
							break;
							
						case achievement_multiplayer10win:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_multiplayer10win));
							break;
						case achievement_multiplayer100win:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_multiplayer100win));
							break;
							
						case achievement_easy_5minutesclear:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_easy_5minutesclear));
							break;
						case achievement_normal_5minutesclear:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_normal_5minutesclear));
							break;
						case achievement_hard_5minutesclear:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_hard_5minutesclear));
							break;
						case achievement_easy_2minutesclear:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_easy_2minutesclear));
							break;
						case achievement_normal_2minutesclear:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_normal_2minutesclear));
							break;
						case achievement_hard_2minutesclear:
							Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_hard_2minutesclear));
							break;
						}
					}
					break;
					case MSG_LEADERRECORD_EASYBESTPOINT: {
						int sendPoint = msg.arg1;
						// Best times are multiplied by 1000 before submitting. An int arg1 above
						// about 2.1 million would overflow here.
						Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_easymodebesttime), sendPoint*1000);
					}
					break;
					case MSG_LEADERRECORD_NORMALBESTPOINT: {
						int sendPoint = msg.arg1;
						Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_normalmodebesttime), sendPoint*1000);
					}
					break;
					case MSG_LEADERRECORD_HARDBESTPOINT: {
						int sendPoint = msg.arg1;
						Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_hardmodebesttime), sendPoint*1000);
					}
					break;
					case MSG_LEADERRECORD_STAGETOTALSTAR: {
						int sendPoint = msg.arg1;
						Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_stagetotalstars), sendPoint);
					}
					break;
					case MSG_LEADERRECORD_MULTIPOINT: {
						int sendPoint = msg.arg1;
						Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_multiplayer_ranking), sendPoint);
					}
					break;
					case MSG_NATION: {
						sendNationCode();
					}
					break;
					// Unlike the screen cases, this one stores no pending action when sign-in is
					// needed. The quick game does not start after sign-in until the message is
					// sent again.
					case MSG_MULTIGAME: {
						if(!m_bConnected || !isSignedIn()){
							SpiderCard.this.showWaitDialog();
							beginUserInitiatedSignIn();
							bMulitGame = true;
							break;
						}
						SpiderCard.this.showWaitDialog();
						startQuickGame();
						bMulitGame = false;
						
					}
					break;
					// Each multiplayer case puts a P_ code in mSendMsg[0] and broadcasts it.
					// broadcastMessage clears bytes 0 and 1 after it sends.
					case MSG_GAME_STANDBY: {
						mSendMsg[0] = P_GAME_STANDBY;
						broadcastMessage();
					}
					break;
					case MSG_GAME_CLEARNUM: {
						int arg1 = msg.arg1;
						mSendMsg[0] = P_GAME_CLEARNUM;
						// The clear count is cast to a byte, so values above 127 wrap around: 200
						// goes out as -56. The receiver copies the byte unchanged into mJniMsg[1].
						mSendMsg[1] = (byte)arg1;
						broadcastMessage();
					}
					break;
					
					case MSG_GAME_TIMEOVER: {

						mSendMsg[0] = P_GAME_TIMEOVER;
						broadcastMessage();
					}
					break;
					
					// The exit packet is broadcast before leaving because broadcastMessage needs
					// mRoomId, and leaveRoom sets it to null.
					case MSG_GAME_EXIT: {
						mSendMsg[0] = P_GAME_EXIT;
						broadcastMessage();
						leaveRoom();
					}
					break;
					case MSG_GAME_REMATCH: {
						mSendMsg[0] = P_GAME_REMATCH;
						broadcastMessage();
					}
					break;
					case MSG_GAME_RESULTEXIT: {
						mSendMsg[0] = P_GAME_RESULTEXIT;
						broadcastMessage();
						leaveRoom();
					}
					break;
					case MSG_INVITEFRIEND_VIEW: {
						
						if(!m_bConnected || !isSignedIn()){
							SpiderCard.this.mSigninNextAction[0] = MSG_INVITEFRIEND_VIEW;
							SpiderCard.this.showWaitDialog();
							beginUserInitiatedSignIn();
							break;
						}
						SpiderCard.this.showWaitDialog();
						final Intent intent = Games.RealTimeMultiplayer.getSelectOpponentsIntent(SpiderCard.this.getApiClient(), 1,1);
						SpiderCard.this.startActivityForResult(intent, RC_SELECT_PLAYERS);
						
					}
					break;
					case MSG_INVITATION_VIEW: {
						
						if(!m_bConnected || !isSignedIn()){
							SpiderCard.this.mSigninNextAction[0] = MSG_INVITATION_VIEW;
							SpiderCard.this.showWaitDialog();
							beginUserInitiatedSignIn();
							break;
						}
						SpiderCard.this.showWaitDialog();
						Intent intent = Games.Invitations.getInvitationInboxIntent(SpiderCard.this.getApiClient());
						SpiderCard.this.startActivityForResult(intent, RC_INVITATION_INBOX);
						
					}
					break;
					// Joins the stored invitation and clears it, so a second accept joins with a
					// null id.
					case MSG_ACCEPT_INVITE: {
						acceptInviteToRoom(mIncomingInvitationId);
						mIncomingInvitationId= null;
					}
					break;
					// Sends code 101 to native code, then leaves any room and closes the wait
					// dialog.
					case MSG_DISCONNECT: {
						mJniMsg[0] = 101;
						doneGooPlayMessage(mJniMsg);
						leaveRoom();
						dissmissWaitDialog();
					}
					break;
					case MSG_TOAST:
					{
						// The previous toast is cancelled first, so rapid messages replace it
						// rather than queue behind it. msg.obj must hold the text.
						if(m_ToastMsg != null){
							m_ToastMsg.cancel();
						}
						m_ToastMsg = Toast.makeText(mAct, (String) msg.obj, Toast.LENGTH_SHORT);
						m_ToastMsg.show();
					}
						break;
					case MSG_FACEBOOK_LINK: {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://www.facebook.com/exampledev"));
						startActivity(intent);
					}
					break;
					case MSG_YOUTUBE_LINK: {
						goEvvoliaYouTube();
					}
					break;
					
					// Both codes fall through to the developer page in the store.
					case MSG_RECOMMAND:
					case MSG_GMOBIRIXLINK:
					{
						Intent intent = shopDeveloperSiteGoogle(mAct);
						startActivity(intent);
					}
					break;
					case MSG_REVIEW: { 
						mAct.startActivity(callShop.shopProductGoogle("com.evvolia.SpiderCard"));	
					}
					break;

					
					// msg.obj holds a package name for the store branches and a full URL for
					// NAVER_STORE.
					case MSG_MOREGAMES: {
						switch(m_nMarketKind){
						case T_STORE:
							mAct.startActivity(callShop.shopProductSK(mAct, (String) msg.obj));
							break;
						case OLLEH_MARKET:
							mAct.startActivity(callShop.shopProductKT((String) msg.obj));
							break;
						case OZ_STORE:
							mAct.startActivity(callShop.shopProductLG(mAct, (String) msg.obj));
							break;
						case GOOGLE_MARKET:
							mAct.startActivity(callShop.shopProductGoogle((String) msg.obj));
							break;
						case NAVER_STORE:
						{
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) msg.obj));
							startActivity(intent);
						}
							break;
						}
					}
						break;
						
					case MSG_HELP: {
						// Picks a rules page by the device language; any language not listed gets
						// the English page.
						m_strLanguage = Locale.getDefault().getLanguage();
						String url;
						if (m_strLanguage.equals("ko")) {
							url = "https://ko.wikipedia.org/wiki/%EC%8A%A4%ED%8C%8C%EC%9D%B4%EB%8D%94_%EC%B9%B4%EB%93%9C%EB%86%80%EC%9D%B4";
						} else if (m_strLanguage.equals("de")) {
							url = "https://de.wikipedia.org/wiki/Spider_(Patience)";
						} else if (m_strLanguage.equals("fr")) {
							url = "https://fr.wikipedia.org/wiki/Spider_(patience)";
						} else if (m_strLanguage.equals("it")) {
							url = "https://it.wikipedia.org/wiki/Spider_(gioco)";
						} else if (m_strLanguage.equals("ja")) {
							url = "https://ja.wikipedia.org/wiki/%E3%82%B9%E3%83%91%E3%82%A4%E3%83%80%E3%83%BC_(%E3%83%88%E3%83%A9%E3%83%B3%E3%83%97)";
						} else if (m_strLanguage.equals("pt")) {
							url = "https://pt.wikipedia.org/wiki/Paci%C3%AAncia_Spider";
						} else {
							url = "https://en.wikipedia.org/wiki/Spider_(solitaire)";
						}
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					}
					break;
					case MSG_SHOWMIDAD: {
						showmidAd();
					}
						break;	
					case MSG_HIDEMIDAD: {
						hidemidAd();
					}
						break;		
					case MSG_SHOWAD: {
						showAd();
					}
						break;		
					case MSG_HIDEAD: {
						hideAd();
					}
						break;		
					case MSG_FULLAD: {
						doFullAdOn();
					}
						break;
					// Shares the app name and a store link to this package through the system
					// chooser. Errors are only printed.
					case MSG_SHARELINK: {
						try {
							Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
							sharingIntent.setType("text/plain");
							sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mAct.getString(R.string.app_name));
							sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "\n" + "https://play.google.com/store/apps/details?id="+mAct.getPackageName()+"\n");
							mAct.startActivity(Intent.createChooser(sharingIntent, "Share via"));
						
						} catch (Exception e) {
							e.printStackTrace();
						}		
					}
						break;
						
					case MSG_VER: {
						PackageInfo packageInfo = null;
						// The version code goes to native code through doneVerCode. If the package
						// lookup fails, nothing is sent.
						try
						{
							// Only versionCode is read from the result.
							packageInfo = getPackageManager().getPackageInfo(mAct.getPackageName(), PackageManager.GET_META_DATA);
							
							int nVer = packageInfo.versionCode;	
							doneVerCode(nVer);
						}
						catch ( PackageManager.NameNotFoundException e )
						{
						}
					}
						break;	
						
					case MSG_EXITWATINGROOM:
					{
						// Acts only while the wait dialog exists. Clearing m_bQuickStartGame first
						// makes onRoomCreated leave a room whose creation is still pending.
						// finishActivity closes the inbox and waiting-room screens started with
						// those request codes.
						if (waitDialog != null){
							m_bQuickStartGame = false;
							finishActivity(RC_INVITATION_INBOX);
							finishActivity(RC_WAITING_ROOM);
							SpiderCard.this.dissmissWaitDialog();
							leaveRoom();
							}
					}
						break;
					}	
				} catch (Exception e) {
				}
				// Runs after every case, including cases that threw.
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Kinds of analytics tracker that getTracker can create.
	 */
	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Creates each tracker on its first request and caches it in mTrackers, so later calls return
	 * the same instance. synchronized stops two threads from creating the same kind twice.
	 * APP_TRACKER is built from a property id string, and the other kinds from XML configuration
	 * resources.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker tracker;
			if (trackerId == TrackerName.APP_TRACKER) {
				tracker = analytics.newTracker("UA-YYYYYYYY-Y");
			} else if (trackerId == TrackerName.GLOBAL_TRACKER) {
				tracker = analytics.newTracker(R.xml.global_tracker);
			} else {
				tracker = analytics.newTracker(R.xml.ecommerce_tracker);
			}
			mTrackers.put(trackerId, tracker);

		}
		return mTrackers.get(trackerId);
	}

	@Override 
	protected void onCreate ( Bundle savedInstanceState ) {         
		// The requested clients are set before super.onCreate, so they are in place when the base
		// class initialises.
		super.setRequestedClients(11);
		super.onCreate(savedInstanceState);         
		mAct = this;


		// An empty country code is reported to native code as "zz". Only "kr" and "jp" get country
		// codes 1 and 2; every other value gives 0.
		TelephonyManager mng = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		strContry = mng.getNetworkCountryIso();
		if(strContry.length() == 0){
			doneGooPlayNation("zz");
		}
		else
			doneGooPlayNation(strContry); 
		if( strContry.equals("kr") == true )
			doneCountryCode(1);
		else if( strContry.equals("jp") == true )
			doneCountryCode(2);
		else 
			doneCountryCode(0);

		m_strLanguage = Locale.getDefault().getLanguage();		
		// Any language not listed maps to NATIONKIND_ENG.
		if (m_strLanguage.equals("ko")) {
			doneLangageCode(NATIONKIND_KR);
		} else if (m_strLanguage.equals("ja")) {
			doneLangageCode(NATIONKIND_JP);
		} else if (m_strLanguage.equals("zh")) {
			// Only the exact locale string "zh_CN" counts as simplified Chinese. Every other zh
			// locale, such as zh_TW or zh_HK, maps to NATIONKIND_ZH_TW.
			if (Locale.getDefault().toString().equals("zh_CN")) {
				doneLangageCode(NATIONKIND_ZH_CN);
			} else {
				doneLangageCode(NATIONKIND_ZH_TW);
			}
		} else if (m_strLanguage.equals("es")) {
			doneLangageCode(NATIONKIND_ES);
		} else if (m_strLanguage.equals("ru")) {
			doneLangageCode(NATIONKIND_RU);
		} else if (m_strLanguage.equals("pt")) {
			doneLangageCode(NATIONKIND_PT);
		} else if (m_strLanguage.equals("de")) {
			doneLangageCode(NATIONKIND_DE);
		} else if (m_strLanguage.equals("fr")) {
			doneLangageCode(NATIONKIND_FR);
		} else if (m_strLanguage.equals("it")) {
			doneLangageCode(NATIONKIND_IT);
		} else if (m_strLanguage.equals("th")) {
			doneLangageCode(NATIONKIND_TH);
		} else if (m_strLanguage.equals("in")) {
			doneLangageCode(NATIONKIND_IN);
		} else if (m_strLanguage.equals("vi")) {
			doneLangageCode(NATIONKIND_VI);
		} else if (m_strLanguage.equals("hi")) {
			doneLangageCode(NATIONKIND_HI);
		} else if (m_strLanguage.equals("tr")) {
			doneLangageCode(NATIONKIND_TR);	
		} else {
			doneLangageCode(NATIONKIND_ENG);
		}
		keepScreenOn();
		mPackageName = this.getApplication().getPackageName();
		try {
			// If the EvvoliaAdMob constructor throws, myAdmob stays null. Every ad method checks
			// for that null. Both the banner and the middle ad use the middle-ad unit id.
			myAdmob = new EvvoliaAdMob(this);		
			myAdmob.createBannerAd(Gravity.TOP | Gravity.CENTER_HORIZONTAL, MY_MIDAD_UNIT_ID,80,800);
			myAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.TOP | Gravity.CENTER_HORIZONTAL, MY_MIDAD_UNIT_ID, null);
			myAdmob.createFullAd(MY_INTERAD_UNIT_ID);	
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// CrossManager must be initialised here, because the YouTube link posts to its static
		// handler and uses its activity.
		crossManager = new CrossManager();
		crossManager.init(this, "AOS_PACKAGE", "webp", "480");
		moreManager = new MoreManager();
		moreManager.init(mAct, "AOS_PACKAGE", "webp", 1);

        enableDebugLog(false);

	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Ad views follow the activity lifecycle. The null check covers a failed ad setup in
		// onCreate.
		if (myAdmob != null){
			myAdmob.resume();
		}		
	}
	@Override
	protected void onPause()
	{
		super.onPause();			
		if (myAdmob != null){
			myAdmob.pause();
		}	
	}
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	@Override
	protected void onStop() {
		
		// Stopping sends code 120 to native code and sends an exit packet to the opponent.
		// broadcastMessage returns at once when no room is joined, so outside multiplayer this
		// causes no network traffic.
		mJniMsg[0] = 120;
		doneGooPlayMessage(mJniMsg);	
		mSendMsg[0] = P_GAME_EXIT;
		broadcastMessage();
	
		super.onStop();
	}
	@Override
	protected void onDestroy() {
        if (myAdmob != null){
        	myAdmob.destroy();
        }		
		super.onDestroy();		
	}
	/**
	 * Sends mSendMsg reliably to every other participant whose status is joined, and returns at
	 * once unless a room, this player's id and the participant list are all set. After each send,
	 * bytes 0 and 1 are zeroed to clear the code for the next message, while bytes 2 onward keep
	 * their old values.
	 */
	void broadcastMessage()
	{
		if (mRoomId == null || mMyId == null || mParticipants==null)
			return;
		
    	for ( Participant p : mParticipants )
    	{
    		String pid = p.getParticipantId();
    		if ( pid.equals( mMyId ) || p.getStatus() != Participant.STATUS_JOINED  )
    			continue;

    		Games.RealTimeMultiplayer.sendReliableMessage( getApiClient(), null, mSendMsg, mRoomId, p.getParticipantId() );
    		mSendMsg[0] = 0;
    		mSendMsg[1] = 0;
    	} 
	}
	/**
	 * Like broadcastMessage, but it leaves the buffer untouched between sends and leaves the room
	 * afterwards.
	 */
	void broadcastMessage_Leaveroom()
	{
		if (mRoomId == null || mMyId == null || mParticipants==null)
			return;

    	for ( Participant p : mParticipants )
    	{
    		String pid = p.getParticipantId();
    		if (pid.equals( mMyId ) || p.getStatus() != Participant.STATUS_JOINED  )
    			continue;

    		Games.RealTimeMultiplayer.sendReliableMessage( getApiClient(), null, mSendMsg, mRoomId, p.getParticipantId() );
    	} 
    	leaveRoom() ;
	}

	/**
	 * Clearing mRoomId marks the room as left at once, so later broadcasts stop and a second call
	 * does nothing. mParticipants is cleared only when onLeftRoom arrives.
	 */
	public void leaveRoom()
	{
		if (mRoomId != null)
		{
			Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoomId);
			mRoomId = null;
		}
	}
	

	/**
	 * Asks for a room with exactly one auto-matched opponent. The result arrives in onRoomCreated,
	 * which shows the waiting room because m_bQuickStartGame is set here.
	 */
	public void startQuickGame() {
		// auto-match criteria to invite one random automatch opponent.
		Bundle am = RoomConfig.createAutoMatchCriteria(1, 1, 0);

		// build the room config:
		RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
		roomConfigBuilder.setAutoMatchCriteria(am);
		RoomConfig roomConfig = roomConfigBuilder.build();

		// create room:
		Games.RealTimeMultiplayer.create(getApiClient(), roomConfig);

		mbSendConfirm = false;
		mbRecvConfirm = false;
		
		bMulitGame = false;
		m_bQuickStartGame = true;
		
	}
	
	
	
	
	/**
	 * RoomConfig.builder takes this activity as the room update listener. This adds it as the
	 * message and room status listener, so every callback below receives events for the room.
	 */
	private RoomConfig.Builder makeBasicRoomConfigBuilder() {
		return RoomConfig.builder(this)
				.setMessageReceivedListener(this)
				.setRoomStatusUpdateListener(this);
	}

	boolean mbSendConfirm = false;
	boolean mbRecvConfirm = false;
	/**
	 * mRoomId is set on join, create and connect, and cleared by leaveRoom or a disconnect.
	 * mParticipants and mMyId are set when the room connects.
	 */
	String mRoomId = null;
	ArrayList<Participant> mParticipants = null;
	String mMyId = null;

	final int RE_LEADERBOARD = 2000;
	final int RE_ACHIEVEMENTS= 2001;

	/**
	 * Every packet and every native message buffer is 13 bytes. onRealTimeMessageReceived drops
	 * packets of any other length.
	 */
	final int MESSAGE_LEN = 13;

	final int MOVEMSG_LEN = 10;
	final int MOVEMSGFOR_BYTE_LEN = 100; 

	/**
	 * Derived sizes: 100 / 4 = 25 floats, and 2 ints * 4 = 8 bytes.
	 */
	final int MOVEMSGFOR_FLOAT_LEN = (MOVEMSGFOR_BYTE_LEN/4);

	final int YUTSTACK_INT_LEN = 2;
	final int YUTSTACK_BYTE_LEN = (YUTSTACK_INT_LEN * 4);

	/**
	 * Only element 0 is used. It holds the handler code to resend after sign-in, or 0 for none.
	 * The codes stored here (60, 61, 70, 71) all fit in a signed byte.
	 */
	public byte[] mSigninNextAction = new byte[4];
	/**
	 * mJniMsg goes to native code, mSendMsg to the opponent, and mRecvMsg holds the last 13-byte
	 * packet. The buffers are reused, so bytes that a message does not set keep their earlier
	 * values.
	 */
	public byte[] mJniMsg = new byte[MESSAGE_LEN];
	public byte[] mSendMsg = new byte[MESSAGE_LEN];
	public byte[] mRecvMsg = new byte[MESSAGE_LEN];

	public int[] mJniMsgInt = new int[3];


	/**
	 * Compares bytes 1 to 4 of the sent and received packets in order. It returns 1 if the sent
	 * byte is larger at the first difference, -1 if it is smaller, and 0 if all four are equal.
	 * For example, sent {_,3,7} against received {_,3,2} returns 1 at byte 2. Bytes are signed, so
	 * a value sent as 200 (-56) counts as smaller than 5.
	 */
	int checkBlackWhite()
	{
		if ( mSendMsg[1] > mRecvMsg[1] )
			return 1;
		if ( mSendMsg[1] < mRecvMsg[1] )
			return -1;
		if ( mSendMsg[2] > mRecvMsg[2] )
			return 1;
		if ( mSendMsg[2] < mRecvMsg[2] )
			return -1;
		if ( mSendMsg[3] > mRecvMsg[3] )
			return 1;
		if ( mSendMsg[3] < mRecvMsg[3] )
			return -1;
		if ( mSendMsg[4] > mRecvMsg[4] )
			return 1;
		if ( mSendMsg[4] < mRecvMsg[4] )
			return -1;
		return 0;
	}
	/**
	 * Returns the larger of the two byte-1 values, and the sent one on a tie. For example, 4 sent
	 * against 9 received gives 9.
	 */
	int SetPatten()
	{
		int stageKind = 0;
		if ( mSendMsg[1] > mRecvMsg[1] )
		{
			stageKind = mSendMsg[1];
		}
		else if ( mSendMsg[1] < mRecvMsg[1] )
		{
			stageKind = mRecvMsg[1];
		}
		else 
		{
			stageKind = mSendMsg[1];
		}
		return stageKind;
	}
	/**
	 * Packet type codes, placed in byte 0 of mSendMsg. The J_ codes below are the lowercase codes
	 * passed to native code in mJniMsg[0].
	 */
	public final byte P_NATION = 'N';           
	public final byte P_GAME_STANDBY = 'S';     // Get Ready
	public final byte P_GAME_CLEARNUM = 'P';
	public final byte P_GAME_EXIT = 'X';
	public final byte P_GAME_REMATCH = 'R'; 		// Rematch
	public final byte P_GAME_RESULTEXIT = 'U'; 		// Result
	public final byte P_GAME_TIMEOVER = 'T';
	public final byte P_DISCONNECT = 'D' ;
	public final byte J_BACK = 'b' ;
	public final byte J_GOO = 'g' ;
	public final byte J_NATION = 'n' ;
	public final byte J_WAIT = 'w' ;
	public final byte J_GAME_STANDBY = 's' ;		// Get Ready
	public final byte J_GAME_CLEARNUM = 'p' ;
	public final byte J_GAME_EXIT = 'x' ;
	public final byte J_GAME_ONSTART = 'o' ;
	public final byte J_GAME_ENEMYEXIT = 'z' ;
	public final byte J_GAME_REMATCH = 'r' ;		// Rematch
	public final byte J_GAME_RESULTEXIT = 'u' ;
	public final byte J_GAME_TIMEOVER = 't' ;
	public final byte J_DISCONNECT = 'd' ;		
	public final byte J_ERROR= 'e' ;
	public final byte J_INVITE= 'i' ;		// Invite
	public final byte J_SAVEDGAME_RELOAD = 'c';
	public final byte J_SAVEDGAME_ETCLOAD = 'k';
	public final byte J_SAVEDGAME_SAVE = 'v';
	
	// Big-endian conversion between an int and 4 bytes
	public static int ByteToInt(byte []src){
		// Masking with 0xFF stops negative bytes from sign-extending. For example,
		// {0x00,0x00,0x01,0x02} gives 258 and {0xFF,0xFF,0xFF,0xFF} gives -1.
		int s1 = src[0] & 0xFF;
		int s2 = src[1] & 0xFF;
		int s3 = src[2] & 0xFF;
		int s4 = src[3] & 0xFF;
		return (s1 << 24) + (s2 << 16) + (s3 << 8) + (s4 << 0);
	}	
	/**
	 * The inverse of ByteToInt: 258 becomes {0,0,1,2}. The compound |= narrows each shifted value
	 * to its low 8 bits, so negative ints round-trip too.
	 */
	public static byte[] IntToBytes(int n){
		byte[] buf = new byte[4];
		buf[0] |= (n & 0xFF000000) >> 24;
		buf[1] |= (n & 0xFF0000) >> 16;
		buf[2] |= (n & 0xFF00) >> 8;
		buf[3] |= (n & 0xFF);
		return buf;
	}	

	/**
	 * Packet layout: byte 0 is P_NATION and bytes 1 and 2 are the country code in the platform
	 * charset. A code that is not exactly two bytes long, such as the empty string, is replaced by
	 * "zz", so the receiver always reads two bytes.
	 */
	void sendNationCode()
	{
		mSendMsg[0] = P_NATION;
		byte[] temp = strContry.getBytes();
		if (temp.length != 2) {
			System.arraycopy("zz".getBytes(), 0, mSendMsg, 1, 2); 
			broadcastMessage();

		}
		else{
			System.arraycopy(temp, 0, mSendMsg, 1, 2); 
			broadcastMessage();		

		}	


	}
	/**
	 * Turns bytes 1 and 2 of the last packet into a two-character string for native code.
	 */
	void receiveNationCode()
	{
		byte[] receivebyte = new byte[2];
		System.arraycopy(mRecvMsg, 1, receivebyte, 0, 2);
		String temp= new String(receivebyte);		
		doneGooPlayEnemyNation(temp);
		
	}



	// Player Sign Activate Handler
	@Override
	public void onSignInFailed()
	{
		// Code 103 with byte 1 set to 0 tells native code the player is signed out; success sends
		// 103 with 1. Any pending post-sign-in screen is dropped.
		mJniMsg[0] = 103;
		mJniMsg[1] = 0;
		doneGooPlayMessage(mJniMsg);

		m_bConnected = false;
		
		dissmissWaitDialog();
		mSigninNextAction[0] = 0;
	}

	@Override
	public void onSignInSucceeded()
	{
		mJniMsg[0] = 103;
		mJniMsg[1] = 1;
		doneGooPlayMessage(mJniMsg);
		
		m_bConnected = true;
		
		dissmissWaitDialog();
	    // The saved screen request goes through the handler queue, so it runs after this callback
	    // returns and m_bConnected is already true.
	    if (mSigninNextAction[0] != 0) {
            Message msg = Message.obtain(mAct.mHandler, mSigninNextAction[0]);
            mAct.mHandler.sendMessage(msg);
        }
	    mSigninNextAction[0]=0;

		// The invitation listener is registered on every sign-in. If the game was launched from an
		// invitation, getInvitationId returns it and the room is joined straight away.
		Games.Invitations.registerInvitationListener(getApiClient(), this);
		if (getInvitationId() != null){
			RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
			roomConfigBuilder.setInvitationIdToAccept(getInvitationId());
			Games.RealTimeMultiplayer.join(getApiClient(), roomConfigBuilder.build());
		}
	}
	
	@Override
	public void onSignOutSucceeded()
	{
		mJniMsg[0] = 103;
		mJniMsg[1] = 0;
		doneGooPlayMessage(mJniMsg);
		m_bConnected = false;
		
		dissmissWaitDialog();
	    mSigninNextAction[0] = 0;
	}

	// Player Invite Handler
	@Override
	public void onInvitationReceived(Invitation invitation) 
	{
		// Only the newest invitation id is kept. Native code is told with J_INVITE, and
		// MSG_ACCEPT_INVITE joins it.
		mIncomingInvitationId = invitation.getInvitationId();
		mJniMsg[0] = J_INVITE;
		doneGooPlayMessage(mJniMsg);
	}

	@Override
	public void onInvitationRemoved(String invitationId) 
	{
		// Clears the stored id only if it matches the removed one, but always reports J_DISCONNECT
		// and leaves any current room.
		if (mIncomingInvitationId != null && mIncomingInvitationId.equals(invitationId))
		{
			mIncomingInvitationId = null;
		}
		mJniMsg[0] = J_DISCONNECT;
		doneGooPlayMessage(mJniMsg);
		leaveRoom();
	}
	
	// Room Entry Handler
	@Override
	public void onJoinedRoom(int statusCode, Room room) 
	{
		// A failed join reports J_ERROR, leaves any room and closes the dialog.
		if (statusCode != GamesStatusCodes.STATUS_OK)
		{
			mJniMsg[0] = J_ERROR;
			doneGooPlayMessage(mJniMsg);
			leaveRoom();
			dissmissWaitDialog();
		}
		else
		{
			// Recorded here too, so that leaving before the room connects still leaves it.
			mRoomId = room.getRoomId();
			showWaitingRoom(room);
		}

	}

	@Override
	public void onLeftRoom(int statusCode, String roomId)
	{
		// Clearing the list makes broadcastMessage send nothing until the next room connects.
		mParticipants = null;

	}

	@Override
	public void onRoomConnected(int statusCode, Room room)  
	{
		// Failure handling matches onJoinedRoom.
		if (statusCode != GamesStatusCodes.STATUS_OK)
		{
			mJniMsg[0] = J_ERROR;
			doneGooPlayMessage(mJniMsg);
			leaveRoom();
			dissmissWaitDialog();
		}
		else
		{
			// Reports the name of the first joined participant other than this player. The rooms
			// built here ask for one opponent, so the loop stops after one name.
			mParticipants = room.getParticipants();
			// No name is reported if the room was already left, because leaveRoom cleared mRoomId.
			if (mRoomId == null) 
				return;
	    	for ( Participant p : mParticipants )
	    	{
	    		String pid = p.getParticipantId();
	    		if (pid.equals( mMyId ) || p.getStatus() != Participant.STATUS_JOINED  )
	    			continue;
	    		String enemyName = p.getDisplayName();
	    		doneGooPlayEnemyName(enemyName);
	    		break;
	    	}
		}
	}

	@Override
	public void onRoomCreated(int statusCode, Room room)  
	{
		if (statusCode != GamesStatusCodes.STATUS_OK)
		{
			mJniMsg[0] = J_ERROR;
			doneGooPlayMessage(mJniMsg);
			leaveRoom();
			dissmissWaitDialog();
		}
		else
        {
			// The id is stored before the check so that even an unwanted room can be left. If
			// MSG_EXITWATINGROOM cleared m_bQuickStartGame while creation was pending, the room is
			// left instead of shown.
			mRoomId = room.getRoomId();
			if(m_bQuickStartGame == true)
			{
				showWaitingRoom(room);
			}
			else
				leaveRoom();
		}
	}
	
	@Override
	public void onConnectedToRoom(Room room)  
	{
		mRoomId = room.getRoomId();
		mParticipants = room.getParticipants();
		// mMyId is this player's participant id in the room. broadcastMessage and onRoomConnected
		// use it to skip this player.
		mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(getApiClient()));
	}

	@Override
	public void onDisconnectedFromRoom(Room room) 
	{
		// mRoomId is cleared without calling leave, so later broadcasts and leaveRoom do nothing.
		// Native code gets J_ERROR.
		mRoomId = null;
		mJniMsg[0] = J_ERROR;
		doneGooPlayMessage(mJniMsg);
		dissmissWaitDialog();
	}

	/**
	 * The remaining room status callbacks are required by the listener interfaces and do nothing.
	 */
	@Override
	public void onP2PConnected(String participantId)
	{
		
	}

	@Override
	public void onP2PDisconnected(String participantId)
	{
		
	}

	@Override
	public void onPeerDeclined(Room room, List<String> peerIds)
	{
		
	}

	@Override
	public void onPeerInvitedToRoom(Room room, List<String> peerIds)
	{
		
	}

	@Override
	public void onPeerJoined(Room room, List<String> peerIds)
	{
		
	}

	@Override
	public void onPeerLeft(Room room, List<String> peerIds)
	{
		
	}

	@Override
	public void onPeersConnected(Room room, List<String> peerIds)
	{
		
	}

	@Override
	public void onPeersDisconnected(Room room, List<String> peerIds)
	{
		
	}

	@Override
	public void onRoomAutoMatching(Room room)
	{
		
	}

	@Override
	public void onRoomConnecting(Room room)
	{
		
	}
	
	/**
	 * The waiting-room screen waits for 2 participants, this player plus one opponent. Its result
	 * returns through onActivityResult with RC_WAITING_ROOM.
	 */
	private void showWaitingRoom(Room room) {
		final int MIN_PLAYERS = 2;
	    Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent(getApiClient(), room, MIN_PLAYERS);
	    // minimum number of players required for our game
	    
	    mIncomingInvitationId=null;

	    startActivityForResult(i, RC_WAITING_ROOM);
	}
	
	@Override
	public void onRealTimeMessageReceived(RealTimeMessage message) 
	{
        byte[] buf = message.getMessageData();
        // Packets whose length is not 13 are dropped before mRecvMsg is touched, so it always
        // holds a full packet.
        if ( buf.length != MESSAGE_LEN )
        	return;
        System.arraycopy( buf, 0, mRecvMsg, 0, MESSAGE_LEN);
        // Each P_ code becomes its J_ code for native code. The opponent's exit becomes
        // J_GAME_ENEMYEXIT, only CLEARNUM forwards a payload byte, and P_NATION is decoded here.
        // Unknown codes are copied into mRecvMsg and otherwise ignored.
        switch(buf[0])
        { 
        	case P_DISCONNECT:
        		mJniMsg[0] = J_DISCONNECT;
        		doneGooPlayMessage(mJniMsg);
        		leaveRoom();
        		break; 
        	case P_GAME_STANDBY: 
        		mJniMsg[0] = J_GAME_STANDBY;
        		doneGooPlayMessage(mJniMsg);
        		break; 
        	case P_GAME_TIMEOVER: 
        		mJniMsg[0] = J_GAME_TIMEOVER;
        		doneGooPlayMessage(mJniMsg);
        		break; 
        	case P_GAME_CLEARNUM: 
        		mJniMsg[0] = J_GAME_CLEARNUM;
        		mJniMsg[1] = mRecvMsg[1];
        		doneGooPlayMessage(mJniMsg);
        		break; 
        	case P_GAME_EXIT: 
        		mJniMsg[0] = J_GAME_ENEMYEXIT;
        		doneGooPlayMessage(mJniMsg);
        		break; 
        	case P_GAME_REMATCH: 
        		mJniMsg[0] = J_GAME_REMATCH;
        		doneGooPlayMessage(mJniMsg);
        		break; 
        	case P_GAME_RESULTEXIT: 
        		mJniMsg[0] = J_GAME_RESULTEXIT;
        		doneGooPlayMessage(mJniMsg);
        		break; 
        	case P_NATION:
        		receiveNationCode();
						break;             
        	default : 
    			break;   
    	}
	}
	@Override 
	protected void onActivityResult ( int request, int response, Intent data ) {         
		// The base class sees every result first. Only the three multiplayer request codes are
		// handled here; leaderboard and achievement results need no action.
		super.onActivityResult ( request, response, data );
		switch (request) {

		case RC_SELECT_PLAYERS: {
			// A cancelled selection closes the dialog, leaves any room and sends J_BACK so native
			// code returns from the multiplayer screen.
			if (response == Activity.RESULT_CANCELED){
				dissmissWaitDialog();
				leaveRoom();
				mJniMsg[0] = J_BACK;
				doneGooPlayMessage(mJniMsg);
				finishActivity(RC_INVITATION_INBOX);
			}
			else if (response == Activity.RESULT_OK)
			{
				SpiderCard.this.showWaitDialog();
				// Get the invitee list.
				this.handleSelectPlayersResult(response, data);
			}
		}
		break;

		case RC_INVITATION_INBOX: {
			if (response == Activity.RESULT_CANCELED){
				dissmissWaitDialog();
				leaveRoom();
				mJniMsg[0] = J_BACK;
				doneGooPlayMessage(mJniMsg);
				finishActivity(RC_INVITATION_INBOX);
				
			}
			else if (response == Activity.RESULT_OK)
			{
				this.showWaitDialog();
				this.handleInvitationInboxResult(response, data);
			}
		}
		break;
		
		case RC_WAITING_ROOM: {
			// we got the result from the "waiting room" UI.
			if (response == Activity.RESULT_OK)
			{
				// ready to start playing
				this.dissmissWaitDialog();
				// The waiting room returns OK once enough players are connected. Native code gets
				// J_WAIT, and the country code goes out as the first packet.
				finishActivity(RC_WAITING_ROOM);
				
				mJniMsg[0] = J_WAIT;
				doneGooPlayMessage(mJniMsg);
				sendNationCode();

			}
			else if (response == GamesActivityResultCodes.RESULT_LEFT_ROOM)
			{
				// player indicated that they want to leave the room
				this.dissmissWaitDialog();
				finishActivity(RC_WAITING_ROOM);
				leaveRoom();
			}
			else if (response == Activity.RESULT_CANCELED)
			{
				// Dialog was cancelled 
				this.dissmissWaitDialog();
				finishActivity(RC_WAITING_ROOM);
				leaveRoom();
			}
		}
		break;
		
		}

	}
    /**
     * Sets m_bQuickStartGame so that the room this join produces is shown, then joins the
     * invitation picked in the inbox.
     */
    private void handleInvitationInboxResult(int response, Intent data) 
    {
    	if (response == Activity.RESULT_OK)
    	{
    		m_bQuickStartGame = true;
        	Invitation inv = data.getExtras().getParcelable(Multiplayer.EXTRA_INVITATION);
    		acceptInviteToRoom(inv.getInvitationId());
    	}
    }

	/**
	 * Builds a join config with the same listeners as the other paths and shows the wait dialog.
	 * The outcome arrives in onJoinedRoom.
	 */
	void acceptInviteToRoom(String invId)
	{
		RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
		roomConfigBuilder.setInvitationIdToAccept(invId)
						 .setMessageReceivedListener(this)
						 .setRoomStatusUpdateListener(this);
		this.showWaitDialog();
		Games.RealTimeMultiplayer.join(getApiClient(), roomConfigBuilder.build());
	}
	
	/**
	 * The auto-match counts default to 0 when absent. For example, a friend picked directly gives
	 * min 0 and max 0, so no auto-match criteria are added and only the invitees are asked.
	 */
	private void handleSelectPlayersResult(int response, Intent data) 
	{
	    if (response != Activity.RESULT_OK) 
		{
	        return;
	    }
	    ArrayList<String> invitees = data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);
	    Bundle autoMatchCriteria = null;
	    int minAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
	    int maxAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);
	    if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) 
	    {
	        autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0);
	    } 
	    // create the room
	    RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
	    rtmConfigBuilder.addPlayersToInvite(invitees);
	    rtmConfigBuilder.setMessageReceivedListener(this);
	    rtmConfigBuilder.setRoomStatusUpdateListener(this);
	    if (autoMatchCriteria != null) 
		{
	        rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
	    }

		this.showWaitDialog();
	    Games.RealTimeMultiplayer.create(getApiClient(), rtmConfigBuilder.build());
	}


	/**
	 * Calls into native code, which receives the results of this class's work. The J_ codes and
	 * numbers in mJniMsg[0] say what happened.
	 */
	public static native void doneJNIMessage(byte[] JNIMessage);
	public static native void doneGooPlayMessage(byte[] PlayMessage);
	public static native void doneGooPlayNation(String Nation);
	public static native void doneGooPlayEnemyName(String EnemyName);
	public static native void doneGooPlayEnemyNation(String EnemyNation);
	public static native void doneCountryCode(int nCode);
	public static native void doneVerCode(int nCode);
	
	public static native void doneLangageCode(int nCode);

	/**
	 * Static ad switches used by the handler. Each reaches the ads through mAct and does nothing
	 * when ad setup failed.
	 */
	public static void showAd(){
		if(mAct.myAdmob != null)	
			mAct.myAdmob.bannerOnlyView(true);
		return;
	}

	public static void hideAd(){
		if(mAct.myAdmob != null)	
			mAct.myAdmob.bannerOnlyView(false);
		return;
	}

	public static void showmidAd(){
		if (mAct.myAdmob != null){						
			mAct.myAdmob.admobsView(false,true,false);
		}		
	}
	public static void hidemidAd(){		
		if (mAct.myAdmob != null){					
			mAct.myAdmob.admobsView(true,false,false);					
		}		

	}	
	public static void doFullAdOn(){		
		if (mAct.myAdmob != null){	
			mAct.myAdmob.admobsView(true,false,true);	
		}
	}

	public static void doAlladOff(){		
		if (mAct.myAdmob != null){	
			mAct.myAdmob.admobsView(false,false,false);	
		}
	}		
	/**
	 * Keeps the display awake while this window is visible. onCreate sets it once.
	 */
	void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	void stopKeepingScreenOn() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	/**
	 * The dialog is created on the UI thread because sign-in and room callbacks, as well as the
	 * handler, call this method. The dialog is indeterminate and has an empty title.
	 */
	private void showWaitDialog()
	{
		if(waitDialog == null)
		{
			mAct.runOnUiThread(new Runnable() {

				@Override			
				public void run() {
					waitDialog = ProgressDialog.show(mAct, "", mAct.getResources().getString(R.string.please_wait), true);
				}
			});
		}
	}
	/**
	 * From a background thread, the dismissal is queued behind earlier UI tasks; on the UI thread,
	 * runOnUiThread runs it at once. waitDialog is reset to null even if the dialog was not
	 * showing, so the next showWaitDialog makes a new one.
	 */
	public void dissmissWaitDialog()
	{
		if(waitDialog != null)
		{
			mAct.runOnUiThread(new Runnable() {
				
				@Override			
				public void run() {
					mAct.runOnUiThread(new Runnable() {
					
						@Override			
						public void run() {
							if(waitDialog != null && waitDialog.isShowing()) 
							{
								waitDialog.dismiss();
								
							}
							waitDialog = null;
						}
					});
					
				}
			});
		}
	}

	/**
	 * Prefers the Play Store app: when its package is found, its launch intent becomes a browsable
	 * VIEW of the developer page. Otherwise, or when the package is missing, a plain VIEW intent
	 * lets any handler open the same address.
	 */
	public static final Intent shopDeveloperSiteGoogle(Activity activity) {		
		Uri uri;
		Intent it;	

		try
		{
			ApplicationInfo info = activity.getPackageManager().getApplicationInfo("com.android.vending", 0);	

			if(info.packageName.equals("com.android.vending"))
			{
				it = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
				it.setAction(Intent.ACTION_VIEW);
				it.addCategory(Intent.CATEGORY_BROWSABLE);

				uri = Uri.parse("https://play.google.com/store/apps/developer?id=exampledev");
				it.setData(uri);
			}
			else
			{
				uri = Uri.parse("https://play.google.com/store/apps/developer?id=exampledev");
				it = new Intent(Intent.ACTION_VIEW, uri );
			}
		}
		catch( PackageManager.NameNotFoundException nameNotFound)
		{
			uri = Uri.parse("https://play.google.com/store/apps/developer?id=exampledev");
			it = new Intent(Intent.ACTION_VIEW, uri );
		}

		return it;
	}

	/**
	 * This does nothing unless the player is signed in. The snapshot is opened, and any conflict
	 * resolved, on a background thread because await() blocks, and the write happens in
	 * onPostExecute on the UI thread.
	 */
	private void saveGameData(final String data, final String saveName) {
		if (!m_bConnected || !isSignedIn()) {
			return;
		}

		AsyncTask<Void, Void, Snapshot> task =
				new AsyncTask<Void, Void, Snapshot>() {
					@Override
					protected Snapshot doInBackground(Void... params) {
						Snapshots.OpenSnapshotResult result = null;
						try {
							result = Games.Snapshots.open(
									getApiClient(),
									saveName,
									true).await();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A failed or thrown open yields null; otherwise conflict resolution
						// starts with a retry count of 0.
						return result == null ? null : processSnapshotOpenResult(result, 0);
					}

					@Override
					protected void onPostExecute(Snapshot snapshotToWrite) {
						// A null snapshot means opening or conflict resolution failed, and nothing
						// is written.
						if (snapshotToWrite != null) {
							writeSnapshot(
									snapshotToWrite,
									data.getBytes(),
									null,
									null);
						}
					}};

		task.execute();

	}

	/**
	 * Replaces the snapshot contents with data, then commits and closes the snapshot with an empty
	 * metadata change. The commit completes asynchronously and its result is not acted on, and
	 * callers get null back rather than the pending result.
	 */
	public PendingResult<Snapshots.CommitSnapshotResult> writeSnapshot(Snapshot snapshot,
																	   byte[] data, Bitmap coverImage, String desc) {
		snapshot.getSnapshotContents().writeBytes(data);

		SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
				.build();

		try {
			Games.Snapshots.commitAndClose(getApiClient(), snapshot, metadataChange)
					.setResultCallback(new ResultCallback<Snapshots.CommitSnapshotResult>() {
						@Override
						public void onResult(Snapshots.CommitSnapshotResult committedResult) {
							if(committedResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {

							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Opens the chosen snapshot on a background thread. If isCompareStageResult accepts it, the
	 * snapshot is written over the local file and native code is told to reload. An empty
	 * snapshot, or a local file that cannot be opened for writing, sends only J_SAVEDGAME_SAVE. A
	 * failed open sends nothing.
	 */
	private void loadFromSnapshot(int kind) {
		if (!m_bConnected || !isSignedIn()) {
			return;
		}

		AsyncTask<Void, Void, Integer> task =
				new AsyncTask<Void, Void, Integer>() {
					@Override
					public Integer doInBackground(Void... params) {
						// A buffer of this thread's own, so that the UI thread's messages to native
						// code cannot overwrite it.
						byte[] jniMsg = new byte[MESSAGE_LEN];
						Snapshots.OpenSnapshotResult snapResult = null;

						// Conflicts are not resolved here; the snapshot is used only when the open
						// status reports success.
						if(kind == SAVEDGAMEKIND_RESULT)
							snapResult = Games.Snapshots.open(getApiClient(), mCurrentSaveName_Result, true).await();
						else
							snapResult = Games.Snapshots.open(getApiClient(), mCurrentSaveName_Etc, true).await();

						if(snapResult.getStatus().isSuccess()) {
							Snapshot snapshot = snapResult.getSnapshot();
							try {
								FileOutputStream fos = null;
								String jsonData = new String(snapshot.getSnapshotContents().readFully());
								// An empty snapshot holds no saved data, so native code gets only
								// J_SAVEDGAME_SAVE.
								if (jsonData.length() == 0) {
									jniMsg[0] = J_SAVEDGAME_SAVE;
									doneGooPlayMessage(jniMsg);
								} else {
									boolean flag = isCompareStageResult(jsonData, kind);

									// When the local copy is at least as long, nothing is written
									// and native code gets no message.
									if (flag) {
										try {
											if(kind == SAVEDGAMEKIND_RESULT)
											{
												fos = new FileOutputStream(mStrResultSaveGamePath);
												fos.write(jsonData.getBytes());
											}
											else
											{
												fos = new FileOutputStream(mStrEtcSaveGamePath);
												fos.write(jsonData.getBytes());
											}
										} catch (FileNotFoundException e) {
											jniMsg[0] = J_SAVEDGAME_SAVE;
											doneGooPlayMessage(jniMsg);
										} catch (IOException e) {
										} finally {
											// The reload message is sent from finally after the
											// stream closes, so it also follows a write that
											// failed part way through.
											if (fos != null) {
												try {
													fos.close();
													if(kind == SAVEDGAMEKIND_RESULT)
													{
														jniMsg[0] = J_SAVEDGAME_RELOAD;
														doneGooPlayMessage(jniMsg);
													}
													else
													{
														jniMsg[0] = J_SAVEDGAME_ETCLOAD;
														doneGooPlayMessage(jniMsg);
													}
													jniMsg[0] = J_SAVEDGAME_SAVE;
													doneGooPlayMessage(jniMsg);
												} catch (IOException e) {
												}
											}
										}
									}
								}
							} catch (IOException e) {

							}
							// The copy was only read, so it is discarded to free the save for
							// later opens.
							Games.Snapshots.discardAndClose(getApiClient(), snapshot);
						}
						// The status code goes to onPostExecute, which ignores it.
						return snapResult.getStatus().getStatusCode();
					}

					@Override
					public void onPostExecute(Integer result)  {

					}};

		task.execute();

	}

	/**
	 * OK and CONTENTS_UNAVAILABLE return the snapshot, and any other non-conflict status returns
	 * null. On a conflict, the copy with the later modified timestamp wins (the opened one on a
	 * tie), and the resolveConflict result is processed again. retryCount counts calls: 0 becomes
	 * 1, then 2, then 3, so a third conflict in a row stops the recursion, shows a toast and
	 * returns null.
	 */
	Snapshot processSnapshotOpenResult(Snapshots.OpenSnapshotResult result, int retryCount) {
		Snapshot resolvedSnapshot = null;
		retryCount++;
		int status = result.getStatus().getStatusCode();


		if (status == GamesStatusCodes.STATUS_OK) {
			return result.getSnapshot();
		} else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE ) {
			return result.getSnapshot();
		} else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
			Snapshot snapshot = result.getSnapshot();
			Snapshot conflictSnapshot = result.getConflictingSnapshot();

			resolvedSnapshot = snapshot;
			if (snapshot.getMetadata().getLastModifiedTimestamp() <
					conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
				resolvedSnapshot = conflictSnapshot;
			}

			Snapshots.OpenSnapshotResult resolveResult = Games.Snapshots.resolveConflict(
					getApiClient(), result.getConflictId(), resolvedSnapshot)
					.await();

			if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) {
				return processSnapshotOpenResult(resolveResult, retryCount);
			}
			else {
				final String message = "Could not resolve snapshot conflicts";
				// This runs on saveGameData's background thread, so the toast is shown from the UI
				// thread.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG);
						toast.show();
					}
				});
			}
		}
		
		return null;
	}

	private static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;
	/**
	 * Decides whether the cloud copy replaces the local file. The other-save kind always does. For
	 * the result kind, a missing local file means yes; otherwise the cloud text must be strictly
	 * longer. For example, 120 characters against a 100-byte file is taken, but 100 against 100 is
	 * not. A read error compares against the bytes read so far.
	 */
	private boolean isCompareStageResult(String data, int kind) {
		boolean flag = false;

		if(kind == SAVEDGAMEKIND_ETC)
		{
			return true;
		}
		else
		{
			FileInputStream fis = null;
			String strSave = "";

			try {
				fis = new FileInputStream(mStrResultSaveGamePath);
				int resultdata = 0;

				while((resultdata = fis.read()) != -1) {
					strSave += (char) resultdata;
				}
			} catch (FileNotFoundException e) {
				return true;
			} catch (IOException e) {
			} finally {
				if(fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
					}
				}
			}
			if(data.length() > strSave.length()) {
				flag = true;
			} else {
				flag = false;
			}
			return flag;

		}


	}
	@Override
	public void onConnected(Bundle connectionHint) {

	}

	@Override
	public void onConnectionSuspended(int cause) {

	}
	/**
	 * Runs on CrossManager's handler and uses its activity, so CrossManager must be initialised
	 * first, which onCreate does. It opens the channel in the YouTube app when that package has a
	 * launch intent. It falls back to a plain VIEW intent when the app is absent or cannot take
	 * the link.
	 */
	public static void goEvvoliaYouTube() {
		final String evvoliaYouTubeUrl = "https://www.youtube.com/user/exampledev";

		CrossManager.handler.post(new Runnable() {
			@Override
			public void run() {

				Intent intent = null;
				boolean YouTubeInstalled = false;

				PackageManager pm = CrossManager.activity.getPackageManager();
				Intent startLink  = pm.getLaunchIntentForPackage("com.google.android.youtube");

				if( startLink != null ){
					YouTubeInstalled = true;
				}

				if( YouTubeInstalled)
				{
					try {
						intent = new Intent(Intent.ACTION_VIEW);
						intent.setPackage("com.google.android.youtube");
						intent.setData(Uri.parse(evvoliaYouTubeUrl));
						CrossManager.activity.startActivity(intent);
					}catch (ActivityNotFoundException ex)  {
						Intent myIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse(evvoliaYouTubeUrl));
						CrossManager.activity.startActivity(myIntent);
					}
				} else  {
					Intent myIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse(evvoliaYouTubeUrl));
					CrossManager.activity.startActivity(myIntent);
				}
			}
		});
	}

}
